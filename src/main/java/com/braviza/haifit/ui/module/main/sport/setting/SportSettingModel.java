/*
 * The model for the settings screen, with no behaviour beyond holding its presenter.
 */
package com.braviza.haifit.ui.module.main.sport.setting;

import com.braviza.haifit.ui.base.model.BaseModel;

public class SportSettingModel extends BaseModel<SportSettingContract.ISportSettingPresenter> implements SportSettingContract.ISportSettingModel {

    SportSettingModel(SportSettingContract.ISportSettingPresenter iPresenter) {
        super(iPresenter);
    }
}
