/*
 * Stand-in for the AMap search SDK: the geocoding service. Answers arrive on the main looper
 * through the listener set at answer time, with result code 0 unless said below.
 * <ul>
 * <li>Forward: the point is computed from the city and address text (the same text always gives
 * the same point, inside China's latitude/longitude box). Address text without a letter (blank,
 * or only digits and signs) finds no match: an empty list. With no network connection the answer
 * is the SDK's network error, code 27.</li>
 * <li>Reverse: the configured location fix (see LocationManagerProxy) answers its address; any
 * other point answers its coordinates as "lat,lng".</li>
 * </ul>
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NETWORK_ERROR = 27;

    private static final double MIN_LAT = 18.0, LAT_SPAN = 35.0, MIN_LNG = 73.0, LNG_SPAN = 62.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;
    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> matches = new ArrayList<GeocodeAddress>();
        String name = query.getLocationName();
        if (name != null && name.matches("(?s).*\\p{L}.*")) {
            String text = (query.getCity() == null ? "" : query.getCity().trim()) + name.trim();
            int hash = text.hashCode();
            double lat = MIN_LAT + LAT_SPAN * ((hash >>> 16) / 65536.0);
            double lng = MIN_LNG + LNG_SPAN * ((hash & 0xffff) / 65536.0);
            matches.add(new GeocodeAddress(new LatLonPoint(round6(lat), round6(lng))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    listener.onGeocodeSearched(new GeocodeResult(matches), net != null && net.isConnected() ? CODE_SUCCESS : CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(formatAddress(point))), CODE_SUCCESS);
                }
            }
        });
    }

    private static String formatAddress(LatLonPoint point) {
        AMapLocation fix = LocationManagerProxy.currentFix("lbs");
        if (Math.abs(fix.getLatitude() - point.getLatitude()) < 1e-6
                && Math.abs(fix.getLongitude() - point.getLongitude()) < 1e-6) {
            return fix.getAddress();
        }
        return String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
