/*
 * Stand-in for the AMap map SDK: how a new marker looks (anchor within its image, and the image).
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0);

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
