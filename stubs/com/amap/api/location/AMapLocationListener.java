// Stand-in for the AMap location SDK (com.amap.api.location; not served here, and there is no AMap device or server):
// hears the client's location reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
