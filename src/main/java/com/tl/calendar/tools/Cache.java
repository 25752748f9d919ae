/*
 * Holds app-wide state in one lazily created instance: the server clock offset, a network flag,
 * location coordinates with city, province and area, the city list version, myIntegral and two
 * calendars, each read and written through plain getters and setters.
 */
package com.tl.calendar.tools;

import java.util.Calendar;

public class Cache {
    /**
     * Created on the first getInstance call and reused after that; the private constructor stops
     * other code from making more.
     */
    private static Cache instance;
    /**
     * Server time minus device time in milliseconds, 0 until setServerTime runs.
     */
    private long mServerTimeDevValue = 0;
    /**
     * Preset coordinates returned until the location setters replace them.
     */
    private double currentLatitude = 39.904965;
    private double currentLongitude = 116.327764;
    /**
     * City, province, area and cityListVersion stay null until set, so readers must handle null.
     */
    private String currentCity = null;
    private boolean networkConnected;
    private Integer cityListVersion;
    private String currentProvince = null;
    private String currentArea = null;
    private int myIntegral = 0;
    private Calendar signCarAuthCalender;
    private Calendar signManEntranceCalender;

    private Cache() {
    }

    public static Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public void setServerTime(long serverTime) {
        // Example: server time 1,000,500 with a device clock of 1,000,000 stores 500; adding
        // getServerTimeAdjustmentValue to System.currentTimeMillis() then estimates server time.
        mServerTimeDevValue = serverTime - System.currentTimeMillis();
    }

    public long getServerTimeAdjustmentValue() {
        return mServerTimeDevValue;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public Integer getCityListVersion() {
        return cityListVersion;
    }

    public void setCityListVersion(Integer version) {
        this.cityListVersion = version;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(String currentProvince) {
        this.currentProvince = currentProvince;
    }

    public String getCurrentArea() {
        return currentArea;
    }

    public void setCurrentArea(String currentArea) {
        this.currentArea = currentArea;
    }

    public int getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(int myIntegral) {
        this.myIntegral = myIntegral;
    }

    public Calendar getSignCarAuthCalender() {
        return signCarAuthCalender;
    }

    public void setSignCarAuthCalender(Calendar signCarAuthCalender) {
        this.signCarAuthCalender = signCarAuthCalender;
    }

    public Calendar getSignManEntranceCalender() {
        return signManEntranceCalender;
    }

    public void setSignManEntranceCalender(Calendar signManEntranceCalender) {
        this.signManEntranceCalender = signManEntranceCalender;
    }
}
