/*
 * Declares the view, presenter and model roles of the sport tab. The presenter starts location and
 * receives fixes and the addresses found for them. The view receives each fix from AMap. The model
 * turns a Location into a GoogleLocation address and activates the watch with the country,
 * coordinates, MAC and watch id.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.braviza.haifit.entity.GoogleLocation;
import com.braviza.haifit.ui.base.contract.BaseContract;

/**
 * 运动页面契约
 */
public interface SportContract {

    interface ISportView extends BaseContract.IBaseView {
        /**
         * 定位成功
         */
        void onLocationChanged(AMapLocation aMapLocation);
    }

    interface ISportPresenter extends BaseContract.IBasePresenter {
        void startLocation();

        void onLocationChanged(AMapLocation aMapLocation);

        /**
         * 位置解析结果，googleLocation 为 null 表示没有解析出地址
         */
        void onLocationAddress(Location location, GoogleLocation googleLocation);
    }

    /**
     * Both model methods report back through the presenter and return nothing.
     */
    interface ISportModel {
        /**
         * 解析位置的地址
         */
        void getLocationAddress(Location location);

        /**
         * 激活设备
         */
        void activeDevice(String country, double latitude, double longitude, String mac, String watchId);
    }
}
