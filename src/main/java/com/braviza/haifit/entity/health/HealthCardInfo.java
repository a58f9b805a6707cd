/*
 * Holds what one health-grid card shows: a fixed identity (fragment name plus title and logo
 * resources) and mutable latest values for each measure. Glucose, lipids, uric acid and
 * temperature each come with the unit code needed to format them. equals and hashCode look only at
 * fragmentName and ignore every other field, so a card built with the one-argument constructor can
 * find the full card in a list or hash-based collection. title and logo have no setters, so they
 * are fixed by the three-argument constructor or stay 0.
 */
package com.braviza.haifit.entity.health;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One card of the health grid: the detail fragment it opens, its title and icon, and the latest
 * value shown on it. Cards are equal when they open the same fragment, so a card can be found
 * with a probe built from the fragment name alone.
 */
public class HealthCardInfo {

    /**
     * The only final field and the sole basis of equality; it may be null, and two cards with null
     * names count as equal.
     */
    private final String fragmentName;
    /**
     * String resource id, which stays 0 on a card made with the one-argument constructor.
     */
    private int title;
    private int logo;
    private String time;
    private int heartRate;
    private int sleepHour;
    private int sleepMinute;
    /**
     * Kept as text, unlike the other measures, so it can hold a combined reading as one
     * preformatted string.
     */
    private String bloodPressure;
    private int bloodOxygen;
    private int bloodSugar;
    /**
     * Unit code for bloodSugar, stored on the card so the value can be formatted without looking
     * up the device's settings.
     */
    private int gluUnit;
    private int bloodLipids;
    private int tcUnit;
    private int uricAcid;
    private int uaUnit;
    /**
     * Kept as text, while its unit code tempUnit stays an int.
     */
    private String temp;
    private int tempUnit;
    private int ecg;

    /**
     * Builds a lookup probe: only the fragment name is set, and title, logo and every value stay
     * at their defaults.
     */
    public HealthCardInfo(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public HealthCardInfo(String fragmentName, @StringRes int title, @DrawableRes int logo) {
        this.fragmentName = fragmentName;
        this.title = title;
        this.logo = logo;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public int getTitle() {
        return title;
    }

    public int getLogo() {
        return logo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSleepHour() {
        return sleepHour;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public int getGluUnit() {
        return gluUnit;
    }

    public void setGluUnit(int gluUnit) {
        this.gluUnit = gluUnit;
    }

    public int getBloodLipids() {
        return bloodLipids;
    }

    public void setBloodLipids(int bloodLipids) {
        this.bloodLipids = bloodLipids;
    }

    public int getTcUnit() {
        return tcUnit;
    }

    public void setTcUnit(int tcUnit) {
        this.tcUnit = tcUnit;
    }

    public int getUricAcid() {
        return uricAcid;
    }

    public void setUricAcid(int uricAcid) {
        this.uricAcid = uricAcid;
    }

    public int getUaUnit() {
        return uaUnit;
    }

    public void setUaUnit(int uaUnit) {
        this.uaUnit = uaUnit;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getEcg() {
        return ecg;
    }

    public void setEcg(int ecg) {
        this.ecg = ecg;
    }

    @Override
    public boolean equals(Object o) {
        // Shortcut for comparing a card with itself.
        if (this == o) {
            return true;
        }
        // instanceof rejects null and other types, and it also accepts subclasses.
        if (!(o instanceof HealthCardInfo)) {
            return false;
        }
        String other = ((HealthCardInfo) o).fragmentName;
        // Null-safe comparison of the fragment names only, so cards that differ in every displayed
        // value are still equal.
        return fragmentName == null ? other == null : fragmentName.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes only the fragment name, matching equals, so equal cards share a hash; a null name
        // hashes to 0.
        return fragmentName == null ? 0 : fragmentName.hashCode();
    }
}
