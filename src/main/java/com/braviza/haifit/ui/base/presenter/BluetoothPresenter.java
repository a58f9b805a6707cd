/*
 * Adds connection checks that ask global state instead of the model, so they work before
 * getModel() has created one.
 */
package com.braviza.haifit.ui.base.presenter;

import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.base.model.BaseModel;
import com.braviza.haifit.ui.base.model.BluetoothModel;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

/**
 * Presenter of a screen that talks to the watch.
 */
public abstract class BluetoothPresenter<V extends BaseContract.IBaseView, M extends BaseModel> extends BasePresenter<V, M> {

    public BluetoothPresenter(V view) {
        super(view);
    }

    /**
     * True only when a watch MAC is stored and BleManager reports that device connected.
     */
    public boolean isConnectDevice() {
        return BluetoothModel.isDeviceConnected();
    }

    public boolean isJLDevice() {
        return HaiFitApplication.getAppInstance().isJLDevice();
    }
}
