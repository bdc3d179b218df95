/*
 * Shows a finished order: the completion time, up to five receipt images, and the rating, name and
 * first review of the driver and of the broker. The data arrives as a ResponseJsonBean, either
 * given to newInstance and rendered in afterInjectView, or posted on the Otto bus to
 * getDetailsOttoEvent. getDetailsOttoEvent parses the data into an OrderDetailsVo, passes it to
 * the child GoodsInfoFragment and fills the views. It keeps orderDetails and reImgListShow, which
 * the click handlers later use to open images through act. Rendering needs the views bound in
 * onCreateView and the child fragment found in afterInjectView.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.Timber;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreateView takes its root from super.onCreateView and binds the fields below to that root.
 */
@BindLayout(layoutResId = R.layout.fragment_order_details_complete)
public class OrderDetailsCompleteFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsCompleteFragment> {

    /**
     * The response given to this instance's newInstance call, which afterInjectView renders.
     */
    private ResponseJsonBean mResponseJsonBean;

    @Bind(R.id.tv_repImgs)
    TextView tvRepImgs;
    @Bind(R.id.img_billPic01)
    ImageView imgBillPic01;
    @Bind(R.id.img_billPic02)
    ImageView imgBillPic02;
    @Bind(R.id.img_billPic03)
    ImageView imgBillPic03;
    @Bind(R.id.img_billPic04)
    ImageView imgBillPic04;
    @Bind(R.id.img_billPic05)
    ImageView imgBillPic05;
    @Bind(R.id.lLayout_repBill)
    LinearLayout lLayoutRepBill;
    @Bind(R.id.img_driver_head)
    ImageView imgDriverHead;
    @Bind(R.id.tv_driverName)
    TextView tvDriverName;
    @Bind(R.id.ratBar_driverLevel)
    RatingBar ratBarDriverLevel;
    @Bind(R.id.tv_evaluateHint)
    TextView tvEvaluateHint;
    @Bind(R.id.tv_evaluateContent)
    TextView tvEvaluateContent;
    @Bind(R.id.img_brokerHead)
    ImageView imgBrokerHead;
    @Bind(R.id.tv_brokerName)
    TextView tvBrokerName;
    @Bind(R.id.ratBar_brokerLevel)
    RatingBar ratBarBrokerLevel;
    @Bind(R.id.tv_brokerEvaluateHint)
    TextView tvBrokerEvaluateHint;
    @Bind(R.id.tv_brokerEvaluateContent)
    TextView tvBrokerEvaluateContent;
    @Bind(R.id.tv_statusHint)
    TextView tvStatusHint;

    /**
     * The child fragment stays null until afterInjectView looks it up. getDetailsOttoEvent calls
     * initView on it.
     */
    private GoodsInfoFragment fragment;

    /**
     * This holds the details from the most recent render. onClickHeadPic reads the portrait paths
     * from it when a head image is tapped.
     */
    private OrderDetailsVo orderDetails;
    /**
     * These are the full receipt URLs, each the relative path prefixed with REQUEST_SERVER, in the
     * same order as the bill image slots 01 to 05. The list is rebuilt only when the response has
     * at least one receipt image.
     */
    private List<String> reImgListShow;

    /**
     * The response goes into the new instance's field rather than the Bundle, so only "index"
     * comes back with the arguments when the fragment is recreated.
     */
    public static OrderDetailsCompleteFragment newInstance(int index, ResponseJsonBean responseJsonBean) {
        OrderDetailsCompleteFragment fragment = new OrderDetailsCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);

        fragment.mResponseJsonBean = responseJsonBean;

        return fragment;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // The lookup is by container id in the child fragment manager and must run before any
        // render, because the render calls the child fragment.
        fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);

        // A response given to newInstance is rendered at once; otherwise the fragment waits for a
        // response posted on the bus.
        if (mResponseJsonBean != null) getDetailsOttoEvent(mResponseJsonBean);
    }

    /**
     * Otto calls this for each posted ResponseJsonBean while the fragment is registered, and
     * afterInjectView also calls it directly.
     */
    @Subscribe
    public void getDetailsOttoEvent(final ResponseJsonBean responseJsonBean) {
        Timber.d("--------------" + responseJsonBean.toString());

        // The data object is turned back into a JSON string so FastJsonUtils can map it onto
        // OrderDetailsVo.
        final String dataStr = responseJsonBean.getData(JSONObject.class).toString();
        orderDetails = FastJsonUtils.parseToJavaObject(dataStr, OrderDetailsVo.class);

        fragment.initView(orderDetails);

        String completeTime = orderDetails.getComplete_time();
        // A null or empty completion time becomes "0", so Long.valueOf receives a number and
        // toDateStr is given 0.
        if (TextUtils.isEmpty(completeTime)) completeTime = "0";
        // The label reads "waybill has ended:", followed by the formatted time.
        tvStatusHint.setText("运单已经结束： " + DateTimeUtils.toDateStr(Long.valueOf(completeTime)));

        //得到回单图片地址
        List<String> reImgList = orderDetails.getReceipt_image();

        if (reImgList == null || reImgList.isEmpty()) {
            // The label reads "receipt image info: none". In this case the image row and the slots
            // are not touched.
            tvRepImgs.setText("回单图片信息：无");
        } else {
            // For example, the paths ["a.jpg", "b.jpg"] become [REQUEST_SERVER + "a.jpg",
            // REQUEST_SERVER + "b.jpg"]. The full URLs go to showImgs, while loadNetImg below is
            // given the raw paths.
            reImgListShow = new ArrayList<>();
            for (String reImgUrl : reImgList) {
                reImgListShow.add(ClientAPIAbstract.REQUEST_SERVER + reImgUrl);
            }

            lLayoutRepBill.setVisibility(View.VISIBLE);

            final int imgSize = reImgList.size();
            // Both are 60 and are passed as the last two loadNetImg arguments for every slot.
            final int w = 60, h = 60;
            // The count decides how many slots are shown and filled, in order; for 3 images, slots
            // 01 to 03 get items 0 to 2 and slots 04 and 05 are left as they were. The default
            // branch handles five or more images, so a list of seven fills only five slots while
            // reImgListShow keeps all seven.
            switch (imgSize) {
                case 1:
                    imgBillPic01.setVisibility(View.VISIBLE);

                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(0), imgBillPic01,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    break;
                case 2:
                    imgBillPic01.setVisibility(View.VISIBLE);
                    imgBillPic02.setVisibility(View.VISIBLE);

                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(0), imgBillPic01,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(1), imgBillPic02,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    break;
                case 3:
                    imgBillPic01.setVisibility(View.VISIBLE);
                    imgBillPic02.setVisibility(View.VISIBLE);
                    imgBillPic03.setVisibility(View.VISIBLE);

                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(0), imgBillPic01,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(1), imgBillPic02,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(2), imgBillPic03,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    break;
                case 4:
                    imgBillPic01.setVisibility(View.VISIBLE);
                    imgBillPic02.setVisibility(View.VISIBLE);
                    imgBillPic03.setVisibility(View.VISIBLE);
                    imgBillPic04.setVisibility(View.VISIBLE);

                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(0), imgBillPic01,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(1), imgBillPic02,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(2), imgBillPic03,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(3), imgBillPic04,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    break;
                default:
                    imgBillPic01.setVisibility(View.VISIBLE);
                    imgBillPic02.setVisibility(View.VISIBLE);
                    imgBillPic03.setVisibility(View.VISIBLE);
                    imgBillPic04.setVisibility(View.VISIBLE);
                    imgBillPic05.setVisibility(View.VISIBLE);

                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(0), imgBillPic01,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(1), imgBillPic02,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(2), imgBillPic03,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(3), imgBillPic04,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    ClientAPICommon.newInstance(act).loadNetImg(reImgList.get(4), imgBillPic05,
                            R.drawable.ic_upload_img_n, R.drawable.ic_upload_img_p, w, h);
                    break;
            }
        }

        final JSONObject jsonObject = responseJsonBean.getData(JSONObject.class);
        //评价
        final JSONArray driver_assess = jsonObject.getJSONArray("driver_assess");
        final JSONArray broker_assess = jsonObject.getJSONArray("broker_assess");

        //司机
        //头像
        ClientAPICommon.newInstance(act).loadNetImg(
                orderDetails.getDriver_portrait(), imgDriverHead,
                R.drawable.ic_driver_head, R.drawable.ic_driver_head);
        //姓名
        String driverName = orderDetails.getDriver_name();
        // A non-empty name is cut to its first character plus "司机" (driver), so a name starting
        // with "A" shows as "A司机". An empty name is shown as it is.
        if (!"".equals(driverName)) driverName = driverName.substring(0, 1) + "司机";
        tvDriverName.setText(driverName);

        String driverComprehensive = orderDetails.getDriver_comprehensive_assess();
        // An empty rating string becomes "0.0" so Float.valueOf can parse it; for example, "4.5"
        // sets a rating of 4.5.
        if ("".equals(driverComprehensive)) driverComprehensive = "0.0";
        ratBarDriverLevel.setRating(Float.valueOf(driverComprehensive));

        // Only the first driver review is shown, and none when the list is empty or missing. The
        // "" + turns a missing content into the text "null".
        String driverContent = driver_assess == null || driver_assess.isEmpty() ? "" : driver_assess.getJSONObject(0).getString("content");
        tvEvaluateContent.setText("" + driverContent);


        //经纪人
        //头像
        ClientAPICommon.newInstance(act).loadNetImg(
                orderDetails.getBroker_portrait(), imgBrokerHead,
                R.drawable.ic_broker_head, R.drawable.ic_broker_head);
        //姓名
        String brokerName = orderDetails.getBroker_name();
        // Uses the same shortening as the driver name, but with the suffix "先生" (Mr.).
        if (!"".equals(brokerName)) brokerName = brokerName.substring(0, 1) + "先生";
        tvBrokerName.setText(brokerName);

        String brokerComprehensive = orderDetails.getBroker_comprehensive_assess();
        if ("".equals(brokerComprehensive)) brokerComprehensive = "0.0";
        ratBarBrokerLevel.setRating(Float.valueOf(brokerComprehensive));

        // As with the driver review, only the first broker review is shown.
        String brokerContent = broker_assess == null || broker_assess.isEmpty() ? "" : broker_assess.getJSONObject(0).getString("content");
        tvBrokerEvaluateContent.setText("" + brokerContent);
    }

    @Override
    public boolean isRegisterOtto() {
        // Returning true opts the fragment into Otto, which lets getDetailsOttoEvent receive
        // responses posted after creation.
        return true;
    }

    @Override
    public boolean isUnregister() {
        return true;
    }

    @Nullable
    @OnClick(value = {R.id.img_driver_head, R.id.img_brokerHead})
    void onClickHeadPic(View view) {
        // Portrait paths are relative, so the server prefix is added here, just as it is for the
        // receipt URLs. This handler relies on orderDetails having been set by an earlier render.
        final String host = ClientAPIAbstract.REQUEST_SERVER;
        switch (view.getId()) {
            case R.id.img_driver_head:
                act.showImg(host.concat(orderDetails.getDriver_portrait()));
                break;
            case R.id.img_brokerHead:
                act.showImg(host.concat(orderDetails.getBroker_portrait()));
                break;
        }
    }

    @OnClick(value = {R.id.img_billPic01, R.id.img_billPic02, R.id.img_billPic03, R.id.img_billPic04, R.id.img_billPic05})
    void onClickBillImg(View view) {
        // Each slot id maps to its position in reImgListShow, so the viewer opens at the tapped
        // image. A slot is visible only when the list has that many entries.
        switch (view.getId()) {
            case R.id.img_billPic01:
                act.showImgs(reImgListShow, 0);
                break;
            case R.id.img_billPic02:
                act.showImgs(reImgListShow, 1);
                break;
            case R.id.img_billPic03:
                act.showImgs(reImgListShow, 2);
                break;
            case R.id.img_billPic04:
                act.showImgs(reImgListShow, 3);
                break;
            case R.id.img_billPic05:
                act.showImgs(reImgListShow, 4);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has built the root, so every bound field is null until this
        // line.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed sets the view fields to null, so the fragment no
        // longer holds the destroyed views.
        ButterKnife.unbind(this);
    }
}
