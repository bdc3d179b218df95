/*
 * Shows an order's exception report: broker and driver details, the price, and either an empty-run
 * notice or the fault type, description, current location and up to five photos. newInstance
 * stores a response bean in the new fragment. afterInjectView sets up the action bar dial button,
 * finds the child goods fragment and renders that bean through getDetailsOttoEvent, which as an
 * Otto subscriber also re-renders any bean posted later. That method fills orderDetails and
 * errorImgsShow, and onClickView reads both to open photos, the monitoring screen or the dialer.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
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
import cn.velmeno.shipper.common.vo.OrderDetailsErrorVo;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.IntentsUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@BindLayout(layoutResId = R.layout.fragment_order_details_error_report)
public class OrderDetailsErrorReportFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsErrorReportFragment> {

    @Bind(R.id.tv_errorState)
    TextView tvErrorState;

    @Bind(R.id.tv_currentLocation)
    TextView tvCurrentLocation;

    @Bind(R.id.img_errorReportPic01)
    ImageView imgErrorReportPic01;

    @Bind(R.id.img_errorReportPic02)
    ImageView imgErrorReportPic02;

    @Bind(R.id.img_errorReportPic03)
    ImageView imgErrorReportPic03;

    @Bind(R.id.img_errorReportPic04)
    ImageView imgErrorReportPic04;

    @Bind(R.id.img_errorReportPic05)
    ImageView imgErrorReportPic05;

    @Bind(R.id.btn_errorDetails)
    Button btnErrorDetails;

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

    @Bind(R.id.tv_errorDes)
    TextView tvErrorDes;

    @Bind(R.id.lLayout_errorImgs)
    LinearLayout lLayoutErrorImgs;

    /**
     * The bean given to this instance's newInstance call, which afterInjectView renders.
     */
    private ResponseJsonBean mResponseJsonBean;

    /**
     * Filled by getDetailsOttoEvent; onClickView reads portraits, phone numbers and the order
     * number from it.
     */
    private OrderDetailsVo orderDetails;
    /**
     * The child goods fragment, found in afterInjectView; getDetailsOttoEvent calls initView on
     * it, so it must be found before any bean is rendered.
     */
    private GoodsInfoFragment fragment;
    private OrderDetailsErrorVo orderDetailsErrorVo;

    /**
     * Full photo URLs in server order, so index i matches thumbnail slot i+1 and the position
     * passed to act.showImgs.
     */
    private List<String> errorImgsShow = new ArrayList<>();

    /**
     * The bean is not put in the Bundle. It goes into the new instance's field and does not
     * survive process death; only "index" does.
     */
    public static OrderDetailsErrorReportFragment newInstance(int index, ResponseJsonBean responseJsonBean) {
        OrderDetailsErrorReportFragment fragment = new OrderDetailsErrorReportFragment();
        Bundle bundle = new Bundle();
        // Only the index goes into the arguments; the bean is kept on the instance field below.
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        fragment.mResponseJsonBean = responseJsonBean;

        return fragment;
    }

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
        // The shared action bar text button is shown and given this fragment as its tag, so code
        // reading the tag can tell which fragment set it up.
        act.abActionTextBtn.setVisibility(View.VISIBLE);
        act.abActionTextBtn.setText("联系客服");
        act.abActionTextBtn.setTag(this);
        act.abActionTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the support number from string resources.
                IntentsUtils.dial(act, getString(R.string.me_tel));
            }
        });

        // The cast fails if the fragment_goodsInfo slot holds another fragment type.
        fragment = (GoodsInfoFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_goodsInfo);

        // With no bean from newInstance, the views keep their layout defaults until an Otto event
        // arrives.
        if (mResponseJsonBean != null)
            getDetailsOttoEvent(mResponseJsonBean);
    }

    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean responseJsonBean) {
        // The data object is read twice, here for the order fields and again below for the
        // exception array.
        String dataStr = responseJsonBean.getData(JSONObject.class).toString();
        Timber.d("//////////////////////////" + dataStr);
        orderDetails = FastJsonUtils.parseToJavaObject(dataStr, OrderDetailsVo.class);
        // orderDetails must be parsed before this call, because initView receives it.
        fragment.initView(orderDetails);

        String name = orderDetails.getBroker_name();
        // An empty name is left empty, so substring never runs on ""; a name such as "张三" becomes
        // "张先生".
        if (!"".equals(name))
            name = name.substring(0, 1) + "先生";
        tvBrokerName.setText(name);
        tvBrokerMobile.setText(orderDetails.getBroker_tel().trim());
        String broker_comprehensive_assess = orderDetails.getBroker_comprehensive_assess();
        // An empty score falls back to "0.0" so Float.valueOf gets a number; "4.5" gives a rating
        // of 4.5.
        if ("".equals(broker_comprehensive_assess))
            broker_comprehensive_assess = "0.0";
        ratBarBrokerLevel.setRating(Float.valueOf(broker_comprehensive_assess));
        // The total gets the currency character appended, e.g. "120" shows as "120元".
        tvPrice.setText(orderDetails.getTotal() + "元");

        ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getBroker_portrait(), imgBrokerHead,
                R.drawable.ic_broker_head, R.drawable.ic_broker_head);
        // The shortened driver name is also used in the empty-run sentence below.
        String driver_name = orderDetails.getDriver_name();
        if (!"".equals(driver_name))
            driver_name = driver_name.substring(0, 1) + "先生";
        tvDriverName.setText(driver_name);
        String driver_comprehensive_assess = orderDetails.getDriver_comprehensive_assess();
        tvCarNum.setText("车牌号 " + orderDetails.getCart_no());
        if ("".equals(driver_comprehensive_assess))
            driver_comprehensive_assess = "0.0";
        ratBarDriverLevel.setRating(Float.valueOf(driver_comprehensive_assess));
        ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getDriver_portrait(), imgDriverHead,
                R.drawable.ic_driver_head, R.drawable.ic_driver_head);

        // Only the first exception entry is shown; with no array or an empty one the exception
        // views keep their layout state.
        JSONArray jsonArray = responseJsonBean.getData(JSONObject.class).getJSONArray("exception");
        if (jsonArray != null && jsonArray.size() > 0) {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            orderDetailsErrorVo = FastJsonUtils.parseToJavaObject(jsonObject.toString(), OrderDetailsErrorVo.class);

            String errorType = orderDetailsErrorVo.getDesc();
            // A desc of "1" selects the empty-run report: one sentence with the time, and the
            // location, details button, fault state and photo row all hidden.
            if ("1".equals(errorType)) {
                // create_time is parsed as a long, formatted by DateTimeUtils and wrapped by
                // HtmlHelper, and Html.fromHtml turns that markup into styled text.
                tvErrorDes.setText(Html.fromHtml(driver_name + "已于 "
                        + HtmlHelper.setStrOrange(DateTimeUtils.toDateStr(Long.valueOf(orderDetailsErrorVo.getCreate_time())))
                        + " 提出放空申告"));
                tvCurrentLocation.setVisibility(View.GONE);
                btnErrorDetails.setVisibility(View.GONE);
                tvErrorState.setVisibility(View.GONE);
                lLayoutErrorImgs.setVisibility(View.GONE);
            } else {
                // Any other desc shows the fault type as exception and detail descriptions joined
                // by "-", plus the remark and the driver's current address.
                tvErrorState.setText("故障类型：" + orderDetailsErrorVo.getException_desc() + "-" + orderDetailsErrorVo.getDetail_desc());
                tvErrorDes.setText("故障详情：" + orderDetailsErrorVo.getRemark());
                tvCurrentLocation.setText("当前位置：" + orderDetails.getDriver_current_address());

                List<String> errorImgs = orderDetailsErrorVo.getImage();
                // With no photo paths the whole photo row is hidden.
                if (errorImgs != null && errorImgs.size() > 0) {
                    // Cleared first so a second posted bean with photos replaces the list rather
                    // than adding to it.
                    errorImgsShow.clear();
                    for (int i = 0; i < errorImgs.size(); i++) {
                        String errorImgUrl = errorImgs.get(i);
                        // Paths are relative; REQUEST_SERVER is prepended both for this list and
                        // for the thumbnail load.
                        errorImgsShow.add(ClientAPIAbstract.REQUEST_SERVER.concat(errorImgUrl));
                        // Index i fills slot i+1: three paths make slots 1 to 3 visible and leave
                        // slots 4 and 5 as they were; a sixth or later path is added to the list
                        // but gets no thumbnail.
                        switch (i) {
                            case 0:
                                imgErrorReportPic01.setVisibility(View.VISIBLE);
                                // Picasso decodes each photo at 100 by 100 pixels for the
                                // thumbnail.
                                Picasso.with(act).load(ClientAPIAbstract.REQUEST_SERVER.concat(errorImgUrl
                                )).resize(100, 100).into(imgErrorReportPic01);
                                break;

                            case 1:
                                imgErrorReportPic02.setVisibility(View.VISIBLE);
                                Picasso.with(act).load(ClientAPIAbstract.REQUEST_SERVER.concat(errorImgUrl
                                )).resize(100, 100).into(imgErrorReportPic02);
                                break;

                            case 2:
                                imgErrorReportPic03.setVisibility(View.VISIBLE);
                                Picasso.with(act).load(ClientAPIAbstract.REQUEST_SERVER.concat(errorImgUrl
                                )).resize(100, 100).into(imgErrorReportPic03);
                                break;

                            case 3:
                                imgErrorReportPic04.setVisibility(View.VISIBLE);
                                Picasso.with(act).load(ClientAPIAbstract.REQUEST_SERVER.concat(errorImgUrl
                                )).resize(100, 100).into(imgErrorReportPic04);
                                break;

                            case 4:
                                imgErrorReportPic05.setVisibility(View.VISIBLE);
                                Picasso.with(act).load(ClientAPIAbstract.REQUEST_SERVER.concat(errorImgUrl
                                )).resize(100, 100).into(imgErrorReportPic05);
                                break;
                        }
                    }
                } else {
                    lLayoutErrorImgs.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Holds the last number dialed by either call button.
     */
    String mobile = "";

    /**
     * All ten listeners set in the view binder call this method.
     */
    @Nullable
    @OnClick({R.id.img_driver_head, R.id.btn_errorDetails,
            R.id.img_errorReportPic01,
            R.id.img_errorReportPic02, R.id.img_errorReportPic03, R.id.img_errorReportPic04, R.id.img_errorReportPic05, R.id.fbtn_call_driver,
            R.id.img_broker_head, R.id.fbtn_call_broker})
    void onClickView(final View view) {

        // Thumbnail taps do nothing while no photo URL has been collected.
        boolean errorImgShow = false;
        if (errorImgsShow.size() > 0) {
            errorImgShow = true;
        }

        switch (view.getId()) {
            case R.id.img_driver_head: // 司机头像
                // The portrait path is relative and gets the server prefix before act.showImg.
                act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getDriver_portrait()));
                break;
            case R.id.btn_errorDetails: // 详情查看
                // Opens the monitoring screen for this order's number.
                OrderMonitoringActivity.showMe(act, orderDetails.getOrder_sn());
                break;
            case R.id.img_errorReportPic01:
                // Each thumbnail passes its slot index, e.g. the second thumbnail opens the viewer
                // at position 1.
                if (errorImgShow) showErrorReportImgs(0);
                break;
            case R.id.img_errorReportPic02:
                if (errorImgShow) showErrorReportImgs(1);
                break;
            case R.id.img_errorReportPic03:
                if (errorImgShow) showErrorReportImgs(2);
                break;
            case R.id.img_errorReportPic04:
                if (errorImgShow) showErrorReportImgs(3);
                break;
            case R.id.img_errorReportPic05:
                if (errorImgShow) showErrorReportImgs(4);
                break;
            case R.id.fbtn_call_driver:
                // The number is read at tap time, so it reflects the last rendered bean.
                mobile = orderDetails.getDriver_tel();
                IntentsUtils.dial(act, mobile);
                break;
            case R.id.img_broker_head: //经纪人头像
                act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getBroker_portrait()));
                break;
            case R.id.fbtn_call_broker:
                mobile = orderDetails.getBroker_tel();
                IntentsUtils.dial(act, mobile);
                break;
        }
    }

    /**
     * Passes the full URL list so the viewer starts at position but holds every photo of the
     * report.
     */
    private void showErrorReportImgs(int position) {
        act.showImgs(errorImgsShow, position);
    }
}
