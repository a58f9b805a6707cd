/*
 * Connects the workout list view to its model. getSports passes the model's result straight to the
 * view with no sorting or filtering. getUnitSetting borrows the unit lookup from
 * HealthDetailModel, so the list formats distance with the same setting as the health detail
 * screens.
 */
package com.braviza.haifit.ui.module.main.health.sport;

import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.module.main.health.HealthDetailModel;

/**
 * Shows every stored workout, newest first.
 */
public class AllSportPresenter extends BasePresenter<AllSportContract.IAllSportView, AllSportModel>
        implements AllSportContract.IAllSportPresenter {

    AllSportPresenter(AllSportContract.IAllSportView view) {
        super(view);
    }

    @Override
    protected AllSportModel initModel() {
        return new AllSportModel(this);
    }

    /**
     * Synchronous: the view is updated before this call returns.
     */
    void getSports() {
        getView().showSports(getModel().querySports());
    }

    UnitSetting getUnitSetting() {
        return HealthDetailModel.queryUnitSetting();
    }
}
