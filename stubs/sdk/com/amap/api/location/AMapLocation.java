/*
 * Stand-in for the AMap location SDK: one position fix, a platform Location plus the formatted
 * address and the error state.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String address;
    private final AMapLocException exception;

    public AMapLocation(String provider, double latitude, double longitude, String address, AMapLocException exception) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        this.address = address;
        this.exception = exception;
    }

    public String getAddress() {
        return address;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
