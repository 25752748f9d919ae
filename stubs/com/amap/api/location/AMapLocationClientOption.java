// Stand-in for the AMap location SDK (com.amap.api.location; not served here, and there is no AMap device or server):
// the client's options; the stand-in keeps none of them.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public enum GeoLanguage {
        DEFAULT
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setHttpTimeOut(long timeout) {
    }

    public void setInterval(long interval) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setSensorEnable(boolean sensorEnable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public void setLocationCacheEnable(boolean cacheEnable) {
    }

    public void setGeoLanguage(GeoLanguage language) {
    }
}
