/*
 * Stand-in for the AMap map SDK: a marker on the map. It has no position (and is not drawn) until
 * setPosition is called.
 */
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions options;
    private final Runnable onChange;
    private LatLng position;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public float getHue() {
        return options.icon.hue;
    }
}
