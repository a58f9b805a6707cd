/*
 * Empty MVP role interfaces for the sport settings screen, tied to the base contract.
 */
package com.braviza.haifit.ui.module.main.sport.setting;

import com.braviza.haifit.ui.base.contract.BaseContract;

public interface SportSettingContract {
    interface ISportSettingModel {

    }

    interface ISportSettingView extends BaseContract.IBaseView {

    }

    interface ISportSettingPresenter extends BaseContract.IBasePresenter {

    }
}
