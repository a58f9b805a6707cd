package com.braviza.haifit.entity.device;

/**
 * One day of weather sent to the watch: weather type and the day's low and high temperature.
 */
public class WeatherInfo {

    private int weatherType;
    private int lowTemp;
    private int highTemp;

    public WeatherInfo(int weatherType, int lowTemp, int highTemp) {
        this.weatherType = weatherType;
        this.lowTemp = lowTemp;
        this.highTemp = highTemp;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public int getLowTemp() {
        return lowTemp;
    }

    public int getHighTemp() {
        return highTemp;
    }
}
