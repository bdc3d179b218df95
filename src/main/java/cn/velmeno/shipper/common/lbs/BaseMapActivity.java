/*
 * Activity base that hosts an AMap MapView. It creates the map once views are bound and keeps aMap
 * as the map handle. It forwards resume, pause, state saving and destruction to the MapView, so
 * the map follows the activity lifecycle.
 */
package cn.velmeno.shipper.common.lbs;

import android.app.Activity;
import android.os.Bundle;

import butterknife.Bind;

import cn.velmeno.shipper.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/**
 * 带地图的Activity基类，布局中需有 R.id.map 的 MapView
 */
public abstract class BaseMapActivity<T extends Activity> extends BaseLocationActivity<T> {

    @Bind(R.id.map)
    public MapView mapView;
    protected AMap aMap;

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        super.afterInjectView(savedInstanceState);
        // The MapView gets onCreate first, so getMap then reads a created view.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, the reverse of the creation order.
        mapView.onDestroy();
        super.onDestroy();
    }
}
