/*
 * Provides subclasses with device location updates, reverse geocoding from coordinates to an
 * address, and forward geocoding from an address to coordinates. Each feature reports through its
 * own listener interface. afterInjectView must run before any request, because it gets the
 * location proxy and creates the geocode search with this activity as the listener.
 * getLocationInfo and the two geocode methods store their listener in a field and start the
 * request; the results come back to the matching on...Searched or onLocationChanged method.
 * onDestroy unregisters and destroys the location proxy.
 */
package cn.velmeno.shipper.common.lbs;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.lib.utils.Timber;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public abstract class BaseLocationActivity<T extends Activity> extends BaseActivity<T> implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    protected LocationManagerProxy mLocationManagerProxy;
    /**
     * Holds only the most recent callback passed to getLocationInfo. Every later location update
     * is reported to it.
     */
    private MLocationCallback mCallback;
    /**
     * Replaced on each getAddress call, so an older query's result is delivered to whichever
     * listener was stored last.
     */
    private OnSearchAdrListener onSearchAdrListener;
    /**
     * Replaced on each getLatlon call, so an older query's result is delivered to whichever
     * listener was stored last.
     */
    private OnSearchLonLatListener onSearchLonLatListener;
    private GeocodeSearch geocoderSearch;

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        init();
        // Registering this activity as the listener is what routes async geocode results into
        // onRegeocodeSearched and onGeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void init() {
        // The proxy must exist before getLocationInfo runs, so afterInjectView has to come first.
        mLocationManagerProxy = LocationManagerProxy.getInstance(instance);
    }

    /**
     * 当前位置信息
     */
    public void getLocationInfo(MLocationCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }

        //回调接口
        this.mCallback = callback;

        // 未提供定位参数时使用默认配置
        LocationConfig locationConfig = getLocationConfig() == null ? new LocationConfig() : getLocationConfig();

        // start is called before the request is made, so the callback always sees start before any
        // success or error.
        mCallback.start();
        // Passing this as the listener sends every update to onLocationChanged(AMapLocation).
        // Updates keep arriving at the configured time and distance intervals until stopLocation
        // removes them.
        mLocationManagerProxy.requestLocationData("lbs", locationConfig.getMinTime(), locationConfig.getMinDistance(), this);
        mLocationManagerProxy.setGpsEnable(locationConfig.isEnableGps());

    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Success needs a non-null location and error code 0. For example, a null location leads
        // to error(-1, "定位失败") and then finish. In both branches finish runs after the result.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            //定位成功
            Timber.d("获取定位信息成功");
            mCallback.success(amapLocation);
            mCallback.finish();

        } else {
            //定位失败
            Timber.d("获取定位信息失败");
            mCallback.error(amapLocation == null ? -1 : amapLocation.getAMapException().getErrorCode(),
                    amapLocation == null ? "定位失败" : amapLocation.getAMapException().getErrorMessage());
            mCallback.finish();

        }
    }


    /**
     * Only the AMapLocation overload reports results; this platform Location overload ignores its
     * input.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed before the proxy is destroyed so that this listener is unregistered
        // first. The field is then set to null.
        stopLocation();
    }

    /**
     * 销毁定位
     */
    private void stopLocation() {
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }


    /**
     * 根据经纬度获取地址信息
     */
    public void getAddress(LatLonPoint latLonPoint, OnSearchAdrListener onSearchAdrListener) {
        this.onSearchAdrListener = onSearchAdrListener;
        // The query uses a 200 radius and the "autonavi" coordinate type string.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 根据地址和城市名称转经纬度
     */
    public final void getLatlon(final String adrName, final String cityName, OnSearchLonLatListener onSearchLonLatListener) {
        this.onSearchLonLatListener = onSearchLonLatListener;
        GeocodeQuery query = new GeocodeQuery(adrName, cityName);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 根据经纬度获取地址信息
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // rCode 0 with a formatted address calls onAdrSuccess. An empty result passes 10. Code 27
        // is logged as a network failure and 32 as a key configuration failure, and each is passed
        // through. Any other code becomes -1.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAdr = result.getRegeocodeAddress();
                //回调接口
                if (onSearchAdrListener != null) {
                    onSearchAdrListener.onAdrSuccess(regeocodeAdr.getFormatAddress(),
                            regeocodeAdr.getProvince(),
                            regeocodeAdr.getCity(),
                            regeocodeAdr.getDistrict());
                }
            } else {
                Timber.d("没有搜到相关结果");
                onSearchAdrListener.onAdrFail(10);
            }
        } else if (rCode == 27) {
            Timber.d("搜索失败，请检查网络");
            onSearchAdrListener.onAdrFail(27);
        } else if (rCode == 32) {
            Timber.d("key配置失败");
            onSearchAdrListener.onAdrFail(32);
        } else {
            Timber.d("位置错误");
            onSearchAdrListener.onAdrFail(-1);
        }


    }

    /**
     * 地址转经纬度
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match in the geocode list is used, even if there are several.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (onSearchLonLatListener != null) {
                    LatLonPoint latLonPoint = address.getLatLonPoint();

                    Timber.d("----查询到的精度Lon=" + latLonPoint.getLongitude() + "-----维度=" + latLonPoint.getLatitude());
                    // Longitude is passed first, matching the (lon, lat) order of onLonLatSuccess.
                    onSearchLonLatListener.onLonLatSuccess(latLonPoint.getLongitude(), latLonPoint.getLatitude());
                }

            } else {
                Timber.d("没有搜到相关结果");
                onSearchLonLatListener.onLonLatFail(10);
            }
        } else if (rCode == 27) {
            Timber.d("搜索失败，请检查网络");
            // The failure codes mirror onRegeocodeSearched: 10 for an empty result, 27 and 32
            // passed through, and -1 for anything else.
            onSearchLonLatListener.onLonLatFail(27);
        } else if (rCode == 32) {
            Timber.d("key配置失败");
            onSearchLonLatListener.onLonLatFail(32);
        } else {
            Timber.d("位置错误");
            onSearchLonLatListener.onLonLatFail(-1);
        }
    }

    /**
     * 位置信息回调接口
     */
    public interface MLocationCallback {

        //开始定位
        void start();

        //定位成功
        void success(AMapLocation mAMapLocation);

        //定位失败
        void error(int errCode, String errMsg);

        //定位完成
        void finish();
    }

    /**
     * 根据经纬度获取地址的回调接口
     */
    public interface OnSearchAdrListener {

        //成功
        void onAdrSuccess(String adress, String provice, String city, String distr);

        //失败
        void onAdrFail(int errCode);
    }

    /**
     * 根据地址转经纬度回调
     */
    public interface OnSearchLonLatListener {

        //成功
        void onLonLatSuccess(double lon, double lat);

        //失败
        void onLonLatFail(int errCode);
    }

    /**
     * 获取定位的参数
     */
    protected abstract LocationConfig getLocationConfig();

}
