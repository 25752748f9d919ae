// Stand-in for the AMap location SDK (com.amap.api.location; not served here, and there is no AMap device or server):
// a location report; getErrorCode() 0 means a fix. The stand-in's client only reports failures.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;

    AMapLocation(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The district of a fix; null here, as there is none. */
    public String getDistrict() {
        return null;
    }
}
