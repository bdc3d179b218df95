/*
 * Stand-in for the AMap location SDK: the listener that receives fixes from LocationManagerProxy.
 * It is also a platform LocationListener, so implementers write both onLocationChanged overloads.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
