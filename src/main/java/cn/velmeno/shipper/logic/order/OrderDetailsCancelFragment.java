/*
 * Shows a cancelled order: each ResponseJsonBean posted on the bus is parsed into OrderDetailsVo,
 * the cancel time is written to the screen and the VO is handed to the child GoodsInfoFragment.
 * Re-publishing puts the order number on the host activity's intent and starts PubGoodsActivity;
 * when that posts AddOrderOttoEvent, the host activity finishes. A response given to newInstance
 * is rendered at once, but OrderDetailsActivity passes null and relies on the bus.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DateTimeUtils;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;

/**
 * 已取消
 */
@BindLayout(layoutResId = R.layout.fragment_order_details_cancel)
public class OrderDetailsCancelFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsCancelFragment> {


    @Bind(R.id.tv_cancelTime)
    TextView tvCancelTime;
    private GoodsInfoFragment fragment;
    private OrderDetailsVo orderDetails;

    /**
     * The response given to this instance's newInstance call.
     */
    private ResponseJsonBean mResponseJsonBean;

    public static OrderDetailsCancelFragment newInstance(int index, ResponseJsonBean responseJsonBean) {
        OrderDetailsCancelFragment f = new OrderDetailsCancelFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        f.mResponseJsonBean = responseJsonBean;
        return f;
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
        // Child fragment declared in the layout; getDetailsOttoEvent needs it to be found here
        // first.
        fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);
        if (mResponseJsonBean != null) {
            getDetailsOttoEvent(mResponseJsonBean);
        }
    }

    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean jsonBean) {
        JSONObject data = jsonBean.getData(JSONObject.class);
        String dataStr = data.toString();
        Timber.d("//////////////////////////"+dataStr);
        // Kept in a field because onClickRePub later reads the order number from it.
        orderDetails = FastJsonUtils.parseToJavaObject(dataStr, OrderDetailsVo.class);

        // 运单于...取消
        tvCancelTime.setText("运单于 " + DateTimeUtils.toDateStr(Long.valueOf(orderDetails.getCancel_time())) + " 取消");
        // The goods section is filled from the same parsed VO, after cancel_time has been turned
        // into a long and formatted as a date.
        fragment.initView(orderDetails);//初始化展示页面

    }


    /**
     * 重新发布
     */
    @OnClick(R.id.fbtn_order_rePub)
    void onClickRePub() {
        // 将运单号进行传输
        act.intent.putExtra("re_pub","re_pub_add");
        // The "re_pub" flag and order number go on the activity's intent before the publish screen
        // is started.
        act.intent.putExtra("re_pub_order_sn",orderDetails.getOrder_sn());
        startActivity(PubGoodsActivity.class);


    }
    //重新发布运单
    @Subscribe
    public void  addOrderOttoEvent(PubGoodsActivity.AddOrderOttoEvent event){

        // Closes the host activity, not just this fragment, once the re-published order has been
        // added.
        act.finish();
    }
}
