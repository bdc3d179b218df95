/*
 * Shows the driver and broker of one order and collects the shipper's ratings and comments for
 * them. The order arrives as a parcelable extra; after views are injected, initData fills the
 * header from it. Tapping submit calls submitEvaluateInfo, which checks the inputs in a fixed
 * order, builds an OrderEvaluateParam and sends it through ClientAPIOrderRelated. On success it
 * posts an EvaluateOttoEvent on the bus and closes the screen.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.common.vo.params.OrderEvaluateParam;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.StringUtils;

@BindLayout(layoutResId = R.layout.activity_order_evaluate)
public class OrderEvaluateActivity extends BaseActivity<OrderEvaluateActivity> {

    /**
     * The extra key is the class's simple name joined with a suffix, giving
     * "OrderEvaluateActivityorder_details"; callers must put the order under this exact key.
     */
    public static final String ORDER_DETAILS = OrderEvaluateActivity.class.getSimpleName() + "order_details";

    @Bind(R.id.img_driver_head)
    ImageView imgDriverHead;
    @Bind(R.id.tv_driverName)
    TextView tvDriverName;
    @Bind(R.id.ratBar_driverLevel)
    RatingBar ratBarDriverLevel;
    @Bind(R.id.tv_carNum)
    TextView tvCarNum;
    @Bind(R.id.ratBar_carryLevel)
    RatingBar ratBarCarryLevel;
    @Bind(R.id.ratBar_arriveLevel)
    RatingBar ratBarArriveLevel;
    @Bind(R.id.img_brokerHead)
    ImageView imgBrokerHead;
    @Bind(R.id.tv_brokerName)
    TextView tvBrokerName;
    @Bind(R.id.ratBar_brokerLevel)
    RatingBar ratBarBrokerLevel;
    @Bind(R.id.tv_brokerMobile)
    TextView tvBrokerMobile;
    @Bind(R.id.ratBar_attitudeLevel)
    RatingBar ratBarAttitudeLevel;
    @Bind(R.id.ratBar_priceLevel)
    RatingBar ratBarPriceLevel;

    @Bind(R.id.edt_driverContent)
    EditText edtDriverContent;
    @Bind(R.id.edt_brokerContent)
    EditText edtBrokerContent;

    /**
     * The value stays null when the extra is absent; in that case initData is skipped and the
     * header keeps its layout defaults.
     */
    private OrderDetailsVo orderDetailsVo;

    @Override
    public void initCustomABar() {
        abTitleTV.setText("运单评价");
    }

    @Override
    public void customABarOnclick(View v) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {

        orderDetailsVo = getParcelableExtra(ORDER_DETAILS);

        if (orderDetailsVo != null) {
            initData();
        }
    }

    /**
     * Package-private rather than private, so the binder in the same package can call it from its
     * click listener.
     */
    @OnClick(R.id.fbtn_submit)
    void onClickView() {

        submitEvaluateInfo();
    }

    //提交评价信息
    private void submitEvaluateInfo() {

        // Ratings and trimmed comments are read all at once before validation; a RatingBar that
        // was never touched reports 0, and that value is treated as "not rated".
        float carryLevel = ratBarCarryLevel.getRating();
        float arriveLevel = ratBarArriveLevel.getRating();
        String driverDes = edtDriverContent.getText().toString().trim();
        float attitudeLevel = ratBarAttitudeLevel.getRating();
        float priceLevel = ratBarPriceLevel.getRating();
        String brokerDes = edtBrokerContent.getText().toString().trim();

        // Checks run in on-screen order and stop at the first failure, showing one toast each
        // time: driver ratings, then driver comment, then broker ratings, then broker comment. A
        // failed comment check also moves focus to that field.
        if (0 == carryLevel) {
            toastShowShort("请评价运输质量");
        } else if (0 == arriveLevel) {
            toastShowShort("请评价是否准时到达");
        } else if (TextUtils.isEmpty(driverDes)) {
            toastShowShort("请输入对司机的其他评价");
            edtDriverContent.requestFocus();
        } else if (0 == attitudeLevel) {
            toastShowShort("请评价合伙人服务态度");
        } else if (0 == priceLevel) {
            toastShowShort("请评价价格是否合理");
        } else if (TextUtils.isEmpty(brokerDes)) {
            toastShowShort("请输入对合伙人的其他评价");
            edtBrokerContent.requestFocus();
        } else {

            OrderEvaluateParam params = new OrderEvaluateParam();
            params.token = mApplication.getToken();
            params.order_sn = orderDetailsVo.getOrder_sn();
            // Ratings are sent as strings of the float value, so 4 stars becomes "4.0" and 3.5
            // stars becomes "3.5".
            params.driver_item_2 = String.valueOf(carryLevel);
            params.driver_item_3 = String.valueOf(arriveLevel);
            params.driver_content = driverDes;
            params.broker_item_1 = String.valueOf(attitudeLevel);
            params.broker_item_4 = String.valueOf(priceLevel);
            params.broker_content = brokerDes;
            // A new form token is made on every submit attempt, so repeated taps after a failure
            // each carry a different token.
            params.form_token = StringUtils.uuidGenerator();

            ClientAPIOrderRelated.newInstance(instance).assessOrder(params, new ClientAPIAbstract.MyHttpRequestCallback() {
                @Override
                public void notOpenLocalNet() {
                    toastShowShort("请确认是否已经打开WiFi或者流量网络");
                }

                @Override
                public void onStart() {
                    // The progress dialog opened here is closed in onFinish, which runs whether
                    // the request failed or succeeded.
                    showSpotsDialog();
                }

                @Override
                public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                    toastShowShort("评价失败");
                }

                @Override
                public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                    toastShowShort("感谢您的评价！");
                    //发送评价完成事件并关闭本页面
                    BusProvider.getInstance().post(new EvaluateOttoEvent());
                    finish();
                }

                @Override
                public void onFinish() {
                    spotsDialog.dismiss();
                }
            });
        }
    }

    //评价提交成功后通过总线发送的事件
    public static class EvaluateOttoEvent {

    }


    /**
     * Fills the header from the order. Names are shortened to their first character plus a title,
     * so a name "Abc" becomes "A" followed by the driver or broker suffix.
     */
    private void initData() {
        //司机姓名及评分
        String driverName = orderDetailsVo.getDriver_name();
        if (driverName != null && driverName.length() > 0) {
            tvDriverName.setText(driverName.substring(0, 1) + "司机");
        } else {
            // An empty or null driver name still shows the bare title. An empty broker name leaves
            // the broker field as the layout set it.
            tvDriverName.setText("司机");
        }
        String driverRat = orderDetailsVo.getDriver_comprehensive_assess();
        if (TextUtils.isEmpty(driverRat)) {
            // A missing overall rating is replaced with "0.0" so the bar shows zero stars.
            driverRat = "0.0";
        }
        ratBarDriverLevel.setRating(Float.valueOf(driverRat));
        //车牌号
        tvCarNum.setText("车牌号  " + orderDetailsVo.getCart_no());
        //司机头像
        ClientAPICommon.newInstance(instance).loadNetImg(orderDetailsVo.getDriver_portrait(), imgDriverHead, R.drawable.ic_driver_head, R.drawable.ic_driver_head);
        //合伙人头像
        ClientAPICommon.newInstance(instance).loadNetImg(orderDetailsVo.getBroker_portrait(), imgBrokerHead, R.drawable.ic_broker_head, R.drawable.ic_broker_head);
        //合伙人姓名
        String brokerName = orderDetailsVo.getBroker_name();
        if (brokerName != null && brokerName.length() > 0) {
            tvBrokerName.setText(brokerName.substring(0, 1) + "先生");
        }
        //合伙人评分
        String brokerRat = orderDetailsVo.getBroker_comprehensive_assess();
        if (TextUtils.isEmpty(brokerRat)) {
            brokerRat = "0.0";
        }
        ratBarBrokerLevel.setRating(Float.valueOf(brokerRat));
        //合伙人手机号
        tvBrokerMobile.setText(orderDetailsVo.getBroker_tel());
    }

    @Override
    public boolean isRegisterOtto() {
        // Returning true here and from isUnregister asks the base activity to register this screen
        // on the event bus and to unregister it later.
        return true;
    }

    @Override
    public boolean isUnregister() {
        return true;
    }

    @Override
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        // Returning null selects no transition mode for this screen.
        return null;
    }
}
