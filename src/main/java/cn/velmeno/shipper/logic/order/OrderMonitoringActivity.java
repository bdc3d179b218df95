/*
 * Shows the monitoring screen for one shipment: a four-stage progress timeline, a status line, the
 * current address and a map marker at the vehicle's position. showMe puts the order number into
 * the Intent. afterInjectView sets up the sliding panel, then the marker and geocoder when the map
 * exists, and starts the request when a location manager exists. On success the response fills the
 * timeline and status and stores the coordinates in latLonPoint before getAddress starts an
 * asynchronous reverse geocode. The answer then arrives in onRegeocodeSearched, which moves the
 * camera and marker to that stored point. The parsed response is also kept for the contact-driver
 * button.
 */
package cn.velmeno.shipper.logic.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.lbs.BaseMapActivity;
import cn.velmeno.shipper.common.lbs.LocationConfig;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.utils.AMapUtil;
import cn.velmeno.shipper.common.vo.OrderMonitorVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.IntentsUtils;
import cn.velmeno.shipper.lib.utils.Timber;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import external.slidinguppanel.SlidingUpPanelLayout;

/**
 * 运单监控
 */
@BindLayout(layoutResId = R.layout.activity_order_monitoring)
public class OrderMonitoringActivity extends BaseMapActivity<OrderMonitoringActivity> implements GeocodeSearch.OnGeocodeSearchListener {

    @Bind(R.id.tv_currentLocation)
    TextView tvCurrentLocation;
    @Bind(R.id.img_sliding_indicator)
    ImageView imgSlidingIndicator;

    @Bind(R.id.img_position01)
    ImageView imgPosition01;
    @Bind(R.id.tv_arriveSendAdr)
    TextView tvArriveSendAdr;
    @Bind(R.id.tv_arriveSendAdrTime)
    TextView tvArriveSendAdrTime;
    @Bind(R.id.img_vLineDashed01)
    ImageView imgVLineDashed01;
    @Bind(R.id.img_position02)
    ImageView imgPosition02;
    @Bind(R.id.tv_goTheWay)
    TextView tvGoTheWay;
    @Bind(R.id.tv_goTheWayTime)
    TextView tvGoTheWayTime;
    @Bind(R.id.img_vLineDashed02)
    ImageView imgVLineDashed02;
    @Bind(R.id.img_position03)
    ImageView imgPosition03;
    @Bind(R.id.tv_arriveRecAdr)
    TextView tvArriveRecAdr;
    @Bind(R.id.tv_arriveRecAdrTime)
    TextView tvArriveRecAdrTime;
    @Bind(R.id.img_vLineDashed03)
    ImageView imgVLineDashed03;
    @Bind(R.id.img_position04)
    ImageView imgPosition04;
    @Bind(R.id.tv_arriveComplete)
    TextView tvArriveComplete;
    @Bind(R.id.tv_arriveCompleteTime)
    TextView tvArriveCompleteTime;
    @Bind(R.id.sliding_content)
    RelativeLayout slidingContent;
    @Bind(R.id.dragView)
    RelativeLayout dragView;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @Bind(R.id.tv_error)
    TextView tvError;

    /**
     * The key is prefixed with the class's simple name so it cannot clash with other extras on the
     * same Intent. It is written by showMe and read by getMonitorInfo.
     */
    public static final String ORDER_SN = OrderMonitoringActivity.class.getSimpleName() + "order_sn";

    /**
     * Created only in afterInjectView when aMap is not null, with this activity as its listener.
     * getAddress sends its queries through it.
     */
    private GeocodeSearch geocoderSearch;

    /**
     * Added to the map once in afterInjectView and then moved to each geocoded position rather
     * than replaced.
     */
    private Marker regeoMarker;

    /**
     * Stays null until the monitor request succeeds, so until then the contact-driver button does
     * nothing.
     */
    private OrderMonitorVo orderMonitorVo;

    /**
     * Replaces the base class's location settings with a default LocationConfig, changing only the
     * minimum time to -1.
     */
    @Override
    protected LocationConfig getLocationConfig() {
        LocationConfig locationConfig = new LocationConfig();
        locationConfig.setMinTime(-1);
        return locationConfig;
    }

    /**
     * Written in onSuccess just before getAddress. onRegeocodeSearched reads this field, not the
     * coordinates in the result, to place the camera and marker.
     */
    private LatLonPoint latLonPoint;

    @Override
    public void initCustomABar() {
        // The action-bar text button is made visible here because it is the contact-driver control
        // handled in customABarOnclick.
        abTitleTV.setText("运单监控");
        abActionTextBtn.setVisibility(View.VISIBLE);
        abActionTextBtn.setText("联系司机");
    }

    @Override
    public void customABarOnclick(View v) {

        // Only the action-bar text button is handled, and clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.abActionTextBtn:
                if (orderMonitorVo != null) {
                    // Dials the driver's phone number from the last successful response.
                    IntentsUtils.dial(instance, orderMonitorVo.getDriver_tel());

                }
                break;
        }
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        super.afterInjectView(savedInstanceState);

        // The panel opens expanded, and from then on the listener below swaps the indicator arrow
        // on every collapse or expand.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelCollapsed(View panel) {
                // A collapsed panel shows the down arrow, and an expanded one shows the up arrow.
                imgSlidingIndicator.setImageResource(R.drawable.ic_arrow_down_round);

            }

            @Override
            public void onPanelExpanded(View panel) {
                imgSlidingIndicator.setImageResource(R.drawable.ic_arrow_up_round);
            }

            @Override
            public void onPanelAnchored(View panel) {
            }

            @Override
            public void onPanelHidden(View panel) {
            }
        });


        // Without a map, neither the marker nor the geocoder is created.
        if (aMap != null) {
            regeoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).
                    icon(BitmapDescriptorFactory
                            .defaultMarker(0)));

            geocoderSearch = new GeocodeSearch(instance);
            geocoderSearch.setOnGeocodeSearchListener(instance);
        }
        // The monitor data is requested only when the base class's location manager proxy exists;
        // otherwise the screen only logs and stays empty.
        if (mLocationManagerProxy == null) {
            Timber.d("mLocationManagerProxy == null");
        } else {
            getMonitorInfo();
        }
    }

    private void getMonitorInfo() {
        // Reads the extra written by showMe.
        String order_sn = getStringExtra(ORDER_SN);
        // Sends the order number with the application's session token. The callbacks run onStart,
        // then onSuccess or onFailure, and onFinish, and fill this screen directly.
        ClientAPIOrderRelated.newInstance(instance).orderMonitorInfo(order_sn, mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void notOpenLocalNet() {

                toastShowShort("请确认是否已经打开WiFi或者流量网络");
            }

            @Override
            public void onStart() {
                // The progress dialog opened here is dismissed in onFinish.
                showSpotsDialog();
            }

            @Override
            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("获取监控信息失败");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                // The whole response data is parsed into OrderMonitorVo and kept in the field for
                // later use by the dial button.
                orderMonitorVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData().toString(), OrderMonitorVo.class);
                String driver_coming_time = orderMonitorVo.getDriver_coming_time();
                String load_time = orderMonitorVo.getLoad_time();
                String driver_reach_time = orderMonitorVo.getDriver_reach_time();
                String complete_time = orderMonitorVo.getComplete_time();

                // A stage counts as reached when its time string is neither empty nor "0". The
                // string is read as a number with Long.valueOf and formatted by
                // DateTimeUtils.toDateStr. For example, a driver_coming_time of "0" leaves the
                // first row unchanged. Each stage is checked on its own, so a later stage can be
                // marked even when an earlier one is not.
                if (!TextUtils.isEmpty(driver_coming_time) && !"0".equals(driver_coming_time)) {
                    tvArriveSendAdrTime.setText(DateTimeUtils.toDateStr(Long.valueOf(driver_coming_time)));
                    imgPosition01.setImageResource(R.drawable.ic_position_arrive_orange);
                }

                if (!TextUtils.isEmpty(load_time) && !"0".equals(load_time)) {
                    tvGoTheWayTime.setText(DateTimeUtils.toDateStr(Long.valueOf(load_time)));
                    imgPosition02.setImageResource(R.drawable.ic_position_arrive_orange);
                    // Reaching stage two also darkens the dashed line that joins stages one and
                    // two. Stages three and four do the same for the segment above them.
                    imgVLineDashed01.setImageResource(R.drawable.ic_line_vertical_dashed_black);
                }

                if (!TextUtils.isEmpty(driver_reach_time) && !"0".equals(driver_reach_time)) {
                    tvArriveRecAdrTime.setText(DateTimeUtils.toDateStr(Long.valueOf(driver_reach_time)));
                    imgPosition03.setImageResource(R.drawable.ic_position_arrive_orange);
                    imgVLineDashed02.setImageResource(R.drawable.ic_line_vertical_dashed_black);
                }

                if (!TextUtils.isEmpty(complete_time) && !"0".equals(complete_time)) {
                    tvArriveCompleteTime.setText(DateTimeUtils.toDateStr(Long.valueOf(complete_time)));
                    imgPosition04.setImageResource(R.drawable.ic_position_arrive_orange);
                    imgVLineDashed03.setImageResource(R.drawable.ic_line_vertical_dashed_black);
                }

                tvCurrentLocation.setText(orderMonitorVo.getCurrent_address());

                String etype = orderMonitorVo.getException().getEtype();
                // Only etype "2" shows the exception text followed by its creation time. Otherwise
                // the last stage reached after loading names the state, else the in-transit text.
                if (etype != null && "2".equals(etype)) {
                    // The status joins the exception's description directly to its formatted
                    // creation time, with no separator between them.
                    tvError.setText("运单异常："+orderMonitorVo.getException().getDetail_desc() + DateTimeUtils.toDateStr(Long.valueOf(orderMonitorVo.getException().getCreate_time())));
                } else if (!TextUtils.isEmpty(complete_time) && !"0".equals(complete_time)) {
                    // The status line reuses the label text of the stage row instead of its own
                    // wording.
                    tvError.setText(tvArriveComplete.getText());
                } else if (!TextUtils.isEmpty(driver_reach_time) && !"0".equals(driver_reach_time)) {
                    tvError.setText(tvArriveRecAdr.getText());
                } else {
                    tvError.setText("正在运输途中");
                }
                // Both coordinates are trimmed before the emptiness check, so strings of only
                // spaces count as empty and skip the map update.
                String lng = orderMonitorVo.getCurrent_lng().trim();
                String lat = orderMonitorVo.getCurrent_lat().trim();
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    // LatLonPoint takes latitude first, the reverse of the order in which the two
                    // strings are read above.
                    latLonPoint = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lng));
                    getAddress(latLonPoint);
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the dialog opened in onStart always closes.
                spotsDialog.dismiss();
            }
        });
    }

    /**
     * Entry point for other screens: the order number passed here is the only input getMonitorInfo
     * needs.
     */
    public static void showMe(Context context, String order_sn) {
        Intent intent = new Intent(context, OrderMonitoringActivity.class);
        intent.putExtra(ORDER_SN, order_sn);
        context.startActivity(intent);
    }

    @Override
    public boolean isRegisterOtto() {
        return false;
    }

    @Override
    public boolean isUnregister() {
        return false;
    }

    @Override
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }

    /**
     * Only reverse geocoding is requested here, so forward results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A code of 0 means success. 27 is shown as a network-check toast, 32 is logged as an
        // invalid key, and any other code is logged together with its number.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The formatted address with the "附近" suffix is only logged. The screen shows the
                // current_address from the response in tvCurrentLocation.
                String address = result.getRegeocodeAddress().getFormatAddress()
                        + "附近";
                Timber.d(address);
                // Zooms to level 15 around the stored point and then moves the single marker
                // there.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        AMapUtil.convertToLatLng(latLonPoint), 15));
                regeoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));
            } else {
                // A successful code with no formatted address tells the user that nothing was
                // found.
                toastShowShort("对不起，没有搜索到相关数据！");
            }
        } else if (rCode == 27) {
            toastShowShort("搜索失败,请检查网络连接！");
        } else if (rCode == 32) {
            Timber.e("key验证无效！");
        } else {
            Timber.e("未知错误，请稍后重试!错误码为" + rCode);
        }
    }

    /**
     * 逆地理编码查询
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // Because this activity was registered as the listener in afterInjectView, the answer
        // comes back in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
}
