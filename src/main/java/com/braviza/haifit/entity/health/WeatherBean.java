/*
 * Carries the weather response that Gson parses and passes it between Android components as a
 * Parcelable. The parcel constructor must read cid, then condCode, then the typed list of
 * WeatherDetails, in the same order that writeToParcel writes them. Changing one order without the
 * other mixes the fields up.
 */
package com.braviza.haifit.entity.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather of the user's city from app/weather/info (Gson). cid identifies the city for the next
 * request, condCode is the current condition, dayList the forecast from today on.
 */
public class WeatherBean implements Parcelable {

    private String cid;
    private String condCode;
    /**
     * Starts as an empty list, so a bean made with the no-argument constructor returns an empty
     * list rather than null.
     */
    private List<WeatherDetails> dayList = new ArrayList<>();

    public WeatherBean() {
    }

    protected WeatherBean(Parcel in) {
        cid = in.readString();
        condCode = in.readString();
        // Rebuilds the list that writeTypedList wrote, creating each element with
        // WeatherDetails.CREATOR.
        dayList = in.createTypedArrayList(WeatherDetails.CREATOR);
    }

    public String getCid() {
        return cid;
    }

    public String getCondCode() {
        return condCode;
    }

    public List<WeatherDetails> getDayList() {
        return dayList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(condCode);
        dest.writeTypedList(dayList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and parcelables, with no file
        // descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<WeatherBean> CREATOR = new Creator<WeatherBean>() {
        @Override
        public WeatherBean createFromParcel(Parcel in) {
            return new WeatherBean(in);
        }

        @Override
        public WeatherBean[] newArray(int size) {
            return new WeatherBean[size];
        }
    };
}
