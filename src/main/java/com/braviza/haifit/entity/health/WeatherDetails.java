package com.braviza.haifit.entity.health;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Forecast of one day inside {@link WeatherBean}: lowest and highest temperature in degrees
 * Celsius, as text (the server sends them as strings).
 */
public class WeatherDetails implements Parcelable {

    private String min;
    private String max;

    public WeatherDetails() {
    }

    protected WeatherDetails(Parcel in) {
        min = in.readString();
        max = in.readString();
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(min);
        dest.writeString(max);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeatherDetails> CREATOR = new Creator<WeatherDetails>() {
        @Override
        public WeatherDetails createFromParcel(Parcel in) {
            return new WeatherDetails(in);
        }

        @Override
        public WeatherDetails[] newArray(int size) {
            return new WeatherDetails[size];
        }
    };
}
