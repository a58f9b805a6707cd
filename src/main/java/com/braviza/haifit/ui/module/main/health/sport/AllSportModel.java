/*
 * Answers the presenter's query synchronously from the SportData store. Results are filtered to
 * the device id that DeviceManager reports when querySports is called.
 */
package com.braviza.haifit.ui.module.main.health.sport;

import com.braviza.haifit.data.SportData;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.model.BaseModel;

import java.util.List;

/**
 * The bound device's workouts from the database.
 */
public class AllSportModel extends BaseModel<AllSportContract.IAllSportPresenter> implements AllSportContract.IAllSportModel {

    AllSportModel(AllSportContract.IAllSportPresenter presenter) {
        super(presenter);
    }

    @Override
    public List<SportModeInfo> querySports() {
        return SportData.getInstance().getSportModeInfo(DeviceManager.getInstance().getDeviceId());
    }
}
