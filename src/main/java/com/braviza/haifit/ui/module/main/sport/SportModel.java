/*
 * Model of the sport page, which has two jobs. The first turns a location into a GoogleLocation on
 * a worker thread, using the platform geocoder, and always calls the presenter's
 * onLocationAddress, with null when no address is found. The second posts the watch activation on
 * a new thread and handles the answer on the main thread, where a success sets the device's active
 * state.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.entity.GoogleLocation;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.model.BaseModel;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Model of the sport page: the address of a fix (the platform geocoder, given in the form of a
 * Google geocoding answer) and the watch activation at the first located place.
 */
public class SportModel extends BaseModel<SportContract.ISportPresenter> implements SportContract.ISportModel {

    /**
     * Package-private, so only classes in this package can create it.
     */
    SportModel(SportPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getLocationAddress(Location location) {
        // The geocoder blocks, so it runs off the main thread; the presenter moves the result back.
        new Thread(() -> getPresenter().onLocationAddress(location, lookUpAddress(location)), "geocoder").start();
    }

    /**
     * Returns null when there is no geocoder, when the lookup throws, or when it finds no address.
     */
    private GoogleLocation lookUpAddress(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        // Address names come in the device's default locale.
        Geocoder geocoder = new Geocoder(HaiFitApplication.getAppInstance(), Locale.getDefault());
        List<Address> addresses;
        try {
            // Asks for at most one address, so only the nearest match is used.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            // An IOException or IllegalArgumentException is logged and turned into a null result,
            // so the thread ends without an exception.
            Logger.d("地址解析失败：" + e.getMessage());
            return null;
        }
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        // From the widest to the narrowest place: the presenter takes the last "political" part as
        // the district.
        JsonArray components = new JsonArray();
        // Empty names are skipped, so an address with only a country and a locality yields two
        // components.
        addComponent(components, address.getCountryName(), "country");
        addComponent(components, address.getAdminArea(), "administrative_area_level_1");
        addComponent(components, address.getLocality(), "locality");
        addComponent(components, address.getSubLocality(), "sublocality");
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject root = new JsonObject();
        root.add("results", results);
        // The JSON tree is shaped like a geocoding response with a single result, so Gson can map
        // it onto GoogleLocation.
        return new Gson().fromJson(root, GoogleLocation.class);
    }

    /**
     * Adds one component with long_name and the two types {type, "political"}; a null or empty
     * name adds nothing.
     */
    private void addComponent(JsonArray components, String name, String type) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        JsonObject component = new JsonObject();
        component.addProperty("long_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        // Every component carries "political", which the presenter uses to find the district.
        types.add("political");
        component.add("types", types);
        components.add(component);
    }

    @Override
    public void activeDevice(String country, double latitude, double longitude, String mac, String watchId) {
        // The five values are sent together as a single JSON body along with the user's access
        // token.
        Map<String, Object> param = new HashMap<>();
        param.put("country", country);
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        param.put("mac", mac);
        param.put("watchId", watchId);
        baseApi.activeDevice(UserManager.getInstance().getAccessToken(), getBody(JsonUtils.mapToJson(param)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    protected void saveResult(Object data) {
                        // The active state is set only after the server confirms the activation.
                        DeviceManager.getInstance().setActiveState(true);
                    }

                    @Override
                    protected void errorCode(int errorCode) {
                        // tried again at the next fix
                        Logger.d("设备激活失败：" + errorCode);
                    }
                });
    }
}
