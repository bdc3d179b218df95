/*
 * Shows the driver and broker side of an order's details. A ResponseJsonBean, handed in through
 * newInstance or posted on the Otto bus, is parsed into an OrderDetailsVo, forwarded to the child
 * GoodsInfoFragment and written into the bound views. The integer flag from the arguments picks
 * which panels are hidden and which status line appears. afterInjectView has to run first, because
 * it finds the child fragment and reads the flag that getDetailsOttoEvent depends on. onClickView
 * then uses the parsed details to show portraits, dial the driver or broker, or open live
 * monitoring.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.ui.helper.HtmlHelper;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.IntentsUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;

import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;

@BindLayout(layoutResId = R.layout.fragment_order_details_others)
public class OrderDetailsOthersFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsOthersFragment> {
    /**
     * This instance's flag, read back from the arguments Bundle ("flg") in afterInjectView.
     */
    private int mflg;
    /**
     * Holds the last parsed details, set by getDetailsOttoEvent and read by every branch of
     * onClickView.
     */
    private OrderDetailsVo orderDetails;
    /**
     * The child GoodsInfoFragment declared in this layout; it is found in afterInjectView and
     * given each new OrderDetailsVo.
     */
    private GoodsInfoFragment fragment;
    /**
     * The fields from here to fbtnGoMonitor are filled and cleared by
     * OrderDetailsOthersFragment$$ViewBinder, which is why they are not private.
     */
    @Bind(R.id.tv_arriveTime)
    TextView tvArriveTime;
    @Bind(R.id.img_driver_head)
    ImageView imgDriverHead;
    @Bind(R.id.tv_driverName)
    TextView tvDriverName;
    @Bind(R.id.ratBar_driverLevel)
    RatingBar ratBarDriverLevel;
    @Bind(R.id.tv_carNum)
    TextView tvCarNum;
    @Bind(R.id.fbtn_call_driver)
    FButton fbtnCallDriver;
    @Bind(R.id.img_broker_head)
    ImageView imgBrokerHead;
    @Bind(R.id.tv_brokerName)
    TextView tvBrokerName;
    @Bind(R.id.ratBar_brokerLevel)
    RatingBar ratBarBrokerLevel;
    @Bind(R.id.tv_brokerMobile)
    TextView tvBrokerMobile;
    @Bind(R.id.tv_priceHint)
    TextView tvPriceHint;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.fbtn_call_broker)
    FButton fbtnCallBroker;
    @Bind(R.id.rLayout_r)
    RelativeLayout rLayoutR;
    @Bind(R.id.lLayout_driver)
    LinearLayout lLayoutDriver;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.lLayout_broker)
    LinearLayout lLayoutBroker;
    @Bind(R.id.fbtn_go_monitor)
    FButton fbtnGoMonitor;
    /**
     * The response passed to newInstance, kept by this instance alone; afterInjectView renders it.
     */
    private ResponseJsonBean mResponseJsonBean;

    /**
     * pos goes into the arguments under "index" and flg under "flg". The response goes into the
     * new instance's field, so a fragment the system recreates from its Bundle gets pos and flg
     * back but waits for the response on the bus.
     */
    public static OrderDetailsOthersFragment newInstance(int pos, int flg, ResponseJsonBean responseJsonBean) {
        OrderDetailsOthersFragment f = new OrderDetailsOthersFragment();
        Bundle args = new Bundle();
        args.putInt("index", pos);
        args.putInt("flg", flg);
        f.setArguments(args);
        f.mResponseJsonBean = responseJsonBean;
        return f;
    }

    /**
     * Returning true here and below opts the fragment into Otto registration and unregistration,
     * which is how getDetailsOttoEvent receives posted responses.
     */
    @Override
    public boolean isRegisterOtto() {
        return true;
    }

    @Override
    public boolean isUnregister() {
        return true;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // Looked up before any rendering, because getDetailsOttoEvent calls fragment.initView.
        fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);
        // Read before rendering, because both switches in getDetailsOttoEvent branch on it.
        mflg = getArguments().getInt("flg");
        // This is null when the fragment was recreated from its Bundle, so rendering then waits
        // for a bus event.
        if (mResponseJsonBean != null) {
            getDetailsOttoEvent(mResponseJsonBean);
        }
    }

    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean responseJsonBean) {
        // The data payload is serialised back to a JSON string and parsed again into an
        // OrderDetailsVo with FastJson.
        String jsonStr = responseJsonBean.getData(JSONObject.class).toString();
        Timber.d("//////////////////////////" + jsonStr);
        orderDetails = FastJsonUtils.parseToJavaObject(jsonStr, OrderDetailsVo.class);
        fragment.initView(orderDetails);

        // Values 1 and 2 keep every panel, and 3 and 4 hide the monitor button. Value 5 also hides
        // the driver block and the divider line. Any other value leaves visibility unchanged.
        switch (mflg) {
            case 1:
            case 2:
                break;
            case 3:
            case 4:
                fbtnGoMonitor.setVisibility(View.GONE);
                break;
            case 5:
                lLayoutDriver.setVisibility(View.GONE);
                fbtnGoMonitor.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                break;
        }

        String brokerName = orderDetails.getBroker_name();
        // A non-empty name is cut to its first character plus the suffix, so "张三" becomes "张先生";
        // an empty name stays empty.
        if (!"".equals(brokerName)) {
            brokerName = brokerName.substring(0, 1) + "先生";
        }
        tvBrokerName.setText(brokerName);
        tvBrokerMobile.setText(orderDetails.getBroker_tel().trim());
        String brokerStars = orderDetails.getBroker_comprehensive_assess();
        // An empty rating becomes "0.0" so that Float.valueOf always gets a number; "4.5" sets the
        // bar to 4.5.
        if ("".equals(brokerStars)) {
            brokerStars = "0.0";
        }
        ratBarBrokerLevel.setRating(Float.valueOf(brokerStars));
        // The total gets the currency unit appended, so 300 shows as "300元".
        tvPrice.setText(orderDetails.getTotal() + "元");
        ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getBroker_portrait(), imgBrokerHead, R.drawable.ic_broker_head, R.drawable.ic_broker_head);
        String driverName = orderDetails.getDriver_name();
        if (!"".equals(driverName)) {
            // The shortened driver name is reused in the status line below.
            driverName = driverName.substring(0, 1) + "司机";
        }
        tvDriverName.setText(driverName);
        tvCarNum.setText("车牌号 " + orderDetails.getCart_no());
        String driverStars = orderDetails.getDriver_comprehensive_assess();
        if ("".equals(driverStars)) {
            driverStars = "0.0";
        }
        ratBarDriverLevel.setRating(Float.valueOf(driverStars));
        ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getDriver_portrait(), imgDriverHead, R.drawable.ic_driver_head, R.drawable.ic_driver_head);


        // Cases 1 and 3 build HTML from the driver name, a time string parsed as Long, formatted
        // by DateTimeUtils and coloured orange by HtmlHelper, and the place reached. Cases 2, 4
        // and 5 set plain text. A flag outside 1 to 5 leaves the text unchanged.
        switch (mflg) {
            case 1:
                tvArriveTime.setText(Html.fromHtml(driverName + "已于 " + HtmlHelper.setStrOrange(DateTimeUtils.toDateStr(Long.valueOf(orderDetails.getDriver_reach_time()))) + " 抵达收货地"));
                break;
            case 2:
                tvArriveTime.setText("货物已经装车完毕，正在运往途中……");
                break;
            case 3:
                tvArriveTime.setText(Html.fromHtml(driverName + "已于 " + HtmlHelper.setStrOrange(DateTimeUtils.toDateStr(Long.valueOf(orderDetails.getDriver_coming_time()))) + " 到达发货地"));
                break;
            case 4:
                tvArriveTime.setText("合伙人正在为您安排装货……");
                break;
            case 5:
                tvArriveTime.setText("合伙人正在为您安排司机，请耐心等待");
                break;
        }
    }

    /**
     * Dispatches on the five ids the binder attaches listeners to. Every branch reads
     * orderDetails, so each one depends on getDetailsOttoEvent having run.
     */
    @Nullable
    @OnClick({R.id.img_driver_head, R.id.fbtn_go_monitor, R.id.fbtn_call_driver, R.id.img_broker_head, R.id.fbtn_call_broker})
    void onClickView(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.img_driver_head:
                // The portrait path is appended to REQUEST_SERVER to build the address passed to
                // showImg.
                act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getDriver_portrait()));
                break;
            case R.id.fbtn_go_monitor:
                /** 进入实时监控页面*/
                OrderMonitoringActivity.showMe(act, orderDetails.getOrder_sn());
                break;
            case R.id.fbtn_call_driver:
                // The number is dialled as stored; only the broker number shown in tvBrokerMobile
                // is trimmed.
                phone = orderDetails.getDriver_tel();
                IntentsUtils.dial(act, phone);
                break;
            case R.id.img_broker_head:
                act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getBroker_portrait()));
                break;
            case R.id.fbtn_call_broker:
                phone = orderDetails.getBroker_tel();
                IntentsUtils.dial(act, phone);
                break;
        }
    }
}
