/*
 * Stand-in for the AMap map SDK: makes marker images. A hue is in degrees, 0 = red.
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
