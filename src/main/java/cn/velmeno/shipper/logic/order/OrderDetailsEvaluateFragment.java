/*
 * Shows the delivered-order evaluation screen. It parses an order-details response into an
 * OrderDetailsVo, hands it to a child goods-info fragment, and fills in the arrival time, the
 * receipt thumbnails, and the driver's and broker's names, ratings and portraits plus the total.
 * The response comes either through newInstance, rendered in afterInjectView, or from the Otto
 * bus; both paths run getDetailsOttoEvent. The click handlers read the parsed orderDetails and the
 * receipt URL list, so they assume a response has already been rendered. An evaluation event
 * posted from OrderEvaluateActivity closes the host activity.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

@BindLayout(layoutResId = R.layout.fragment_order_details_evaluate)
public class OrderDetailsEvaluateFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsEvaluateFragment> {

    @Bind(R.id.tv_arriveTime)
    TextView tvArriveTime;
    @Bind(R.id.tv_operatorName)
    TextView tvOperatorName;
    @Bind(R.id.img_billPic01)
    ImageView imgBillPic01;
    @Bind(R.id.img_billPic02)
    ImageView imgBillPic02;
    @Bind(R.id.btn_goEvaluate)
    Button btnGoEvaluate;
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
    @Bind(R.id.tv_orderNum)
    TextView tvOrderNum;
    @Bind(R.id.tv_orderTime)
    TextView tvOrderTime;
    @Bind(R.id.tv_goodsStart)
    TextView tvGoodsStart;
    @Bind(R.id.tv_startLinkName)
    TextView tvStartLinkName;
    @Bind(R.id.tv_startLinkMobile)
    TextView tvStartLinkMobile;
    @Bind(R.id.tv_goodsEnd)
    TextView tvGoodsEnd;
    @Bind(R.id.tv_endLinkName)
    TextView tvEndLinkName;
    @Bind(R.id.tv_endLinkMobile)
    TextView tvEndLinkMobile;
    @Bind(R.id.tv_loadUpTime)
    TextView tvLoadUpTime;
    @Bind(R.id.tv_loadDownTime)
    TextView tvLoadDownTime;
    @Bind(R.id.tv_goodsName)
    TextView tvGoodsName;
    @Bind(R.id.tv_goodsType)
    TextView tvGoodsType;
    @Bind(R.id.tv_goodsWeight)
    TextView tvGoodsWeight;
    @Bind(R.id.tv_goodsVolume)
    TextView tvGoodsVolume;
    @Bind(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.img_insure)
    ImageView imgInsure;
    @Bind(R.id.img_bill)
    ImageView imgBill;
    @Bind(R.id.img_carry)
    ImageView imgCarry;
    @Bind(R.id.img_goodsPic01)
    ImageView imgGoodsPic01;
    @Bind(R.id.img_goodsPic02)
    ImageView imgGoodsPic02;
    @Bind(R.id.img_goodsPic03)
    ImageView imgGoodsPic03;
    @Bind(R.id.img_goodsPic04)
    ImageView imgGoodsPic04;
    @Bind(R.id.img_goodsPic05)
    ImageView imgGoodsPic05;
    @Bind(R.id.img_billPic03)
    ImageView imgBillPic03;
    @Bind(R.id.img_billPic04)
    ImageView imgBillPic04;
    @Bind(R.id.img_billPic05)
    ImageView imgBillPic05;
    @Bind(R.id.lLayout_repBill)
    LinearLayout lLayoutRepBill;

    /**
     * Child goods-info fragment found in afterInjectView. getDetailsOttoEvent passes it the same
     * parsed details shown here.
     */
    private GoodsInfoFragment fragment;
    /**
     * Holds the most recently parsed details and is null until the first response is handled.
     * goEvaluate and onClickView read it.
     */
    private OrderDetailsVo orderDetails;
    /**
     * Holds full receipt image URLs, server prefix included, in the order the response lists them.
     * Index n matches thumbnail n+1, which is the index onClickBillImg passes to the image
     * browser.
     */
    private List<String> billImgBrowse = new ArrayList<>();
    /**
     * The response from this instance's newInstance call, kept by this instance alone.
     */
    private ResponseJsonBean mResponseJsonBean;

    /**
     * Only the index goes into the arguments; the response goes into the new instance's field. A
     * fragment rebuilt from its arguments alone therefore has no response until the bus delivers
     * one.
     */
    public static OrderDetailsEvaluateFragment newInstance(int index, ResponseJsonBean responseJsonBean) {
        OrderDetailsEvaluateFragment evaluateFragment = new OrderDetailsEvaluateFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        evaluateFragment.setArguments(args);
        evaluateFragment.mResponseJsonBean = responseJsonBean;
        return evaluateFragment;
    }

    /**
     * The child fragment is looked up before rendering because getDetailsOttoEvent calls initView
     * on it.
     */
    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);
        // When newInstance supplied a response, the subscriber method is called directly so the
        // screen fills without waiting for a bus event. Otherwise the fields stay empty until one
        // arrives.
        if (mResponseJsonBean != null) {
            getDetailsOttoEvent(mResponseJsonBean);
        }
    }

    @Override
    public boolean isRegisterOtto() {
        return true;
    }

    /**
     * This is a second flag for the base class, covering the unregister side of the bus
     * registration.
     */
    @Override
    public boolean isUnregister() {
        return true;
    }

    /**
     * The parsed details are placed on the host activity's intent under
     * OrderEvaluateActivity.ORDER_DETAILS before the evaluation screen is started. Before any
     * response has been rendered, orderDetails is null.
     */
    @OnClick(R.id.btn_goEvaluate)
    public void goEvaluate() {
        act.intent.putExtra(OrderEvaluateActivity.ORDER_DETAILS, orderDetails);
        startActivity(OrderEvaluateActivity.class);
    }

    /**
     * This method serves both as the bus subscriber and as the direct render path from
     * afterInjectView. Every call re-parses the details and overwrites the views, so the latest
     * response wins.
     */
    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean data) {
        // The response's data is taken as a JSONObject and turned back into text so that
        // FastJsonUtils can map it onto OrderDetailsVo fields.
        String jsonStr = data.getData(JSONObject.class).toString();
        Timber.d("//////////////////////////" + jsonStr);
        orderDetails = FastJsonUtils.parseToJavaObject(jsonStr, OrderDetailsVo.class);
        fragment.initView(orderDetails);

        String arTime = orderDetails.getComplete_time();
        // TextUtils.isEmpty also returns true for null, so a missing completion time and an empty
        // one both fall back to "0", a timestamp of zero. Any other non-numeric text makes
        // Long.valueOf throw.
        if (TextUtils.isEmpty(arTime)) {
            arTime = "0";
        }
        // The formatted time is wrapped by HtmlHelper.setStrOrange and the whole sentence goes
        // through Html.fromHtml, so only the time is styled.
        String time = "运单已于 " + HtmlHelper.setStrOrange(DateTimeUtils.toDateStr(Long.valueOf(arTime))) + " 抵运";
        tvArriveTime.setText(Html.fromHtml(time));

        // Show up to five receipt thumbnails and keep the full URLs for the image browser
        List<String> reImgList = orderDetails.getReceipt_image();
        // A null or empty image list skips the thumbnails, and the else branch writes a fixed
        // notice into tvOperatorName instead.
        if (reImgList != null && !reImgList.isEmpty()) {
            lLayoutRepBill.setVisibility(View.VISIBLE);
            int imgSize = reImgList.size();
            // Clearing first keeps a repeated response from appending duplicate URLs, so positions
            // stay aligned with the thumbnails.
            billImgBrowse.clear();
            for (int i = 0; i < imgSize; i++) {
                String imgUrl = reImgList.get(i);
                // Only indices 0 to 4 have a thumbnail. A sixth image or later gets no switch case
                // but is still added to the browse list below, so the browser can show more images
                // than the thumbnails do.
                switch (i) {
                    case 0:
                        imgBillPic01.setVisibility(View.VISIBLE);
                        ClientAPICommon.newInstance(act).loadNetImg(imgUrl, imgBillPic01, 0, 0, 60, 60);
                        break;
                    case 1:
                        imgBillPic02.setVisibility(View.VISIBLE);
                        ClientAPICommon.newInstance(act).loadNetImg(imgUrl, imgBillPic02, 0, 0, 60, 60);
                        break;
                    case 2:
                        imgBillPic03.setVisibility(View.VISIBLE);
                        ClientAPICommon.newInstance(act).loadNetImg(imgUrl, imgBillPic03, 0, 0, 60, 60);
                        break;
                    case 3:
                        imgBillPic04.setVisibility(View.VISIBLE);
                        ClientAPICommon.newInstance(act).loadNetImg(imgUrl, imgBillPic04, 0, 0, 60, 60);
                        break;
                    case 4:
                        imgBillPic05.setVisibility(View.VISIBLE);
                        ClientAPICommon.newInstance(act).loadNetImg(imgUrl, imgBillPic05, 0, 0, 60, 60);
                        break;
                }
                // The thumbnail loader gets the raw URL, while the browse list stores it with the
                // server prefix. Adding at index i in ascending order is the same as appending.
                billImgBrowse.add(i, ClientAPIAbstract.REQUEST_SERVER.concat(imgUrl));
            }
        } else {
            tvOperatorName.setText("签收图片信息：无");
        }

        String brokerName = orderDetails.getBroker_name();
        // A non-empty name keeps only its first character followed by a fixed suffix; for a
        // three-character name, two characters are dropped. An empty name is shown as empty.
        if (!"".equals(brokerName)) {
            brokerName = brokerName.substring(0, 1).concat("先生");
        }
        tvBrokerName.setText(brokerName);
        tvBrokerMobile.setText(orderDetails.getBroker_tel().trim());

        String brokerAssess = orderDetails.getBroker_comprehensive_assess();
        // An empty assessment becomes "0.0" so that Float.valueOf yields a zero rating. A value
        // such as "4.5" sets 4.5.
        if ("".equals(brokerAssess)) {
            brokerAssess = "0.0";
        }
        ratBarBrokerLevel.setRating(Float.valueOf(brokerAssess));
        tvPrice.setText(orderDetails.getTotal() + "元");
        // The broker head drawable is passed twice, as both of the loader's fallback images for
        // the portrait.
        ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getBroker_portrait(), imgBrokerHead, R.drawable
                .ic_broker_head, R.drawable.ic_broker_head);

        // The driver's name gets the same rule as the broker's (first character plus a fixed
        // suffix) but with a different suffix.
        String driverName = orderDetails.getDriver_name();
        if (!"".equals(driverName)) {
            driverName = driverName.substring(0, 1).concat("司机");
        }
        tvDriverName.setText(driverName);
        tvCarNum.setText("车牌号 " + orderDetails.getCart_no());

        // This uses the same empty-to-"0.0" fallback as the broker rating before parsing.
        String driverAssess = orderDetails.getDriver_comprehensive_assess();
        if ("".equals(driverAssess)) {
            driverAssess = "0.0";
        }
        ratBarDriverLevel.setRating(Float.valueOf(driverAssess));

        ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getDriver_portrait(), imgDriverHead, R.drawable
                .ic_driver_head, R.drawable.ic_driver_head);

    }

    @OnClick({R.id.img_billPic01, R.id.img_billPic02, R.id.img_billPic03, R.id.img_billPic04, R.id.img_billPic05})
    void onClickBillImg(View view) {
        // An empty list means no receipt images were rendered, so a tap does nothing.
        if (billImgBrowse != null && !billImgBrowse.isEmpty()) {
            // Each thumbnail ID maps to its position, 0 to 4, in billImgBrowse. For example, the
            // third thumbnail opens the browser at index 2, the third receipt URL.
            int flg = 0;
            switch (view.getId()) {
                case R.id.img_billPic01:
                    flg = 0;
                    break;
                case R.id.img_billPic02:
                    flg = 1;
                    break;
                case R.id.img_billPic03:
                    flg = 2;
                    break;
                case R.id.img_billPic04:
                    flg = 3;
                    break;
                case R.id.img_billPic05:
                    flg = 4;
                    break;
            }
            act.showImgs(billImgBrowse, flg);
        }
    }

    /**
     * One handler serves all five contact and monitor views by switching on the clicked ID. Every
     * case reads orderDetails, so it relies on a response having been rendered.
     */
    @Nullable
    @OnClick({R.id.img_driver_head, R.id.fbtn_go_monitor, R.id.fbtn_call_driver, R.id.img_broker_head, R.id
            .fbtn_call_broker})
    void onClickView(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.img_driver_head:
                // Portrait URLs get the same server prefix as the receipt browse list before the
                // single-image viewer opens them.
                act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getDriver_portrait()));
                break;
            case R.id.fbtn_go_monitor:
                // This case only fires when the layout contains the optional monitor button; the
                // binder attaches no listener otherwise.
                OrderMonitoringActivity.showMe(act, orderDetails.getOrder_sn());
                break;
            case R.id.fbtn_call_driver:
                // The number is passed as stored in the details. The broker's number is trimmed
                // only for display, not here.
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

    @Subscribe
    public void evaluateOttoEvent(OrderEvaluateActivity.EvaluateOttoEvent event) {
        Timber.d("-------------评价成功，关掉详情页");
        act.finish();
    }
}
