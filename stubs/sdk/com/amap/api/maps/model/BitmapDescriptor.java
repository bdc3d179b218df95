/*
 * Stand-in for the AMap map SDK: a marker image. The stand-in draws markers as dots of this hue.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
