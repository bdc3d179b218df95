/*
 * Stand-in for the AMap map SDK: the map view. It holds one AMap and draws a plain ground with a
 * dot for each placed marker, projected around the camera centre (Web Mercator scale: 256 pixels
 * for the whole world at zoom 0). The lifecycle calls only start and stop drawing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private final AMap map = new AMap(new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    });
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean live;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        live = true;
    }

    public void onResume() {
        live = true;
        invalidate();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        live = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!live) {
            return;
        }
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        double scale = 256 * Math.pow(2, map.getZoom()) / 360.0;
        LatLng centre = map.getCameraTarget();
        float radius = 12 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            float x = (float) (getWidth() / 2.0 + (p.longitude - centre.longitude) * scale);
            float y = (float) (getHeight() / 2.0 - (mercatorY(p.latitude) - mercatorY(centre.latitude)) * scale);
            paint.setColor(Color.HSVToColor(new float[]{marker.getHue(), 0.8f, 0.9f}));
            canvas.drawCircle(x + (0.5f - marker.getAnchorU()) * 2 * radius, y + (0.5f - marker.getAnchorV()) * 2 * radius, radius, paint);
        }
    }

    /**
     * Latitude in Mercator degrees, so that one degree of it has the same pixel size as a degree of
     * longitude.
     */
    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + rad / 2)));
    }
}
