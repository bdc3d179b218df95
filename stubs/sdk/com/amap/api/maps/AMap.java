/*
 * Stand-in for the AMap map SDK: the map model behind a MapView. It keeps the markers and the
 * camera (centre and zoom); getMarkers and getCameraTarget let tests read them back.
 */
package com.amap.api.maps;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {

    private final List<Marker> markers = new ArrayList<Marker>();
    private final Runnable redraw;
    private LatLng cameraTarget = new LatLng(LocationManagerProxy.DEFAULT_LAT, LocationManagerProxy.DEFAULT_LNG);
    private float zoom = 10;

    AMap(Runnable redraw) {
        this.redraw = redraw;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /**
     * There is no animation: the camera is at its target at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        zoom = update.zoom;
        redraw.run();
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    float getZoom() {
        return zoom;
    }
}
