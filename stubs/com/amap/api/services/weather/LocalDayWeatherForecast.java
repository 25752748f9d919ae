// Stand-in for the AMap search SDK's com.amap.api.services.weather.LocalDayWeatherForecast (not served here):
// one day of a weather forecast. Nothing here makes forecasts, so every value is null.
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    /** "yyyy-MM-dd". */
    public String getDate() {
        return null;
    }

    public String getDayWeather() {
        return null;
    }

    public String getDayTemp() {
        return null;
    }

    public String getNightTemp() {
        return null;
    }
}
