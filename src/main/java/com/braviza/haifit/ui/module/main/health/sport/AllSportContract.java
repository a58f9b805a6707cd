/*
 * Declares the three roles of the workout list screen. The model returns workouts synchronously
 * and the view receives them in showSports. The presenter adds nothing to the base presenter
 * contract.
 */
package com.braviza.haifit.ui.module.main.health.sport;

import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * Contract of the list of all workouts.
 */
public interface AllSportContract {

    interface IAllSportView extends BaseContract.IBaseView {
        void showSports(List<SportModeInfo> sports);
    }

    interface IAllSportPresenter extends BaseContract.IBasePresenter {
    }

    interface IAllSportModel {
        List<SportModeInfo> querySports();
    }
}
