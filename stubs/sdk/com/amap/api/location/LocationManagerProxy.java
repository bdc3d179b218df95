/*
 * Stand-in for the AMap location SDK: the location device. Each requestLocationData call delivers
 * one fix on the main looper, unless the listener was removed or the proxy destroyed first. The fix
 * is read at delivery time from the system properties stub.location.lat, stub.location.lng and
 * stub.location.address, so runs and tests choose where the phone is.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class LocationManagerProxy {

    public static final String PROP_LAT = "stub.location.lat";
    public static final String PROP_LNG = "stub.location.lng";
    public static final String PROP_ADDRESS = "stub.location.address";

    public static final double DEFAULT_LAT = 39.9087;
    public static final double DEFAULT_LNG = 116.3975;
    public static final String DEFAULT_ADDRESS = "北京市东城区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<AMapLocationListener> listeners = new HashSet<AMapLocationListener>();
    private boolean gpsEnable;
    private boolean destroyed;

    private LocationManagerProxy() {
    }

    /**
     * One proxy per caller; destroying it does not touch other callers' proxies.
     */
    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * Asks for a fix. A minTime of -1 is a one-shot request; any other value is answered the same
     * way, with one fix. With GPS enabled at delivery time the fix reports the "gps" provider.
     */
    public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        if (destroyed || listener == null) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listeners.remove(listener)) {
                    listener.onLocationChanged(currentFix(gpsEnable ? "gps" : provider));
                }
            }
        });
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        destroyed = true;
        listeners.clear();
    }

    /**
     * The position configured for this run.
     */
    public static AMapLocation currentFix(String provider) {
        double lat = Double.parseDouble(System.getProperty(PROP_LAT, String.valueOf(DEFAULT_LAT)));
        double lng = Double.parseDouble(System.getProperty(PROP_LNG, String.valueOf(DEFAULT_LNG)));
        String address = System.getProperty(PROP_ADDRESS, DEFAULT_ADDRESS);
        return new AMapLocation(provider, lat, lng, address, new AMapLocException(0, "success"));
    }
}
