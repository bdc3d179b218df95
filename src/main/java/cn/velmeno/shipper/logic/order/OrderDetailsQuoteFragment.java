/*
 * Shows an order's details with actions to cancel or republish it. The response from newInstance
 * or the Otto bus is parsed into an OrderDetailsVo and handed to the child GoodsInfoFragment, and
 * an expired order gets an orange warning. One button asks for confirmation and then cancels
 * through the host activity. The other puts the order number on the host's intent and opens
 * PubGoodsActivity. Views are bound in onCreateView and released in onDestroyView.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.ui.helper.MuCustomViewDialog;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;

/**
 * <p>
 * Description:<订单详情>
 * </p>
 */
@BindLayout(layoutResId = R.layout.fragment_order_details_quote)
public class OrderDetailsQuoteFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsQuoteFragment> {
    /**
     * Found in afterInjectView, and it must be set before getDetailsOttoEvent calls initView on
     * it.
     */
    private GoodsInfoFragment fragment;
    /**
     * Set from each response and read by the republish branch for the order number.
     */
    private OrderDetailsVo orderDetails;
    @Bind({R.id.tv_statusHint})
    TextView tvStatusHint;
    /**
     * The response passed to newInstance, kept by this instance alone. It is not stored in the
     * arguments Bundle.
     */
    private ResponseJsonBean mResponseJsonBean;

    /**
     * pos goes into the arguments under "index", while the response lives only in the field, so a
     * recreated instance renders on the next bus event.
     */
    public static OrderDetailsQuoteFragment newInstance(int pos, ResponseJsonBean responseJsonBean) {
        OrderDetailsQuoteFragment f = new OrderDetailsQuoteFragment();
        Bundle args = new Bundle();
        args.putInt("index", pos);
        f.setArguments(args);
        f.mResponseJsonBean = responseJsonBean;
        return f;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);
        if (mResponseJsonBean != null) {
            getDetailsOttoEvent(mResponseJsonBean);
        }
    }

    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean responseJsonBean) {
        String jsonStr = responseJsonBean.getData(JSONObject.class).toString();
        Timber.d("//////////////////////////" + jsonStr);
        orderDetails = FastJsonUtils.parseToJavaObject(jsonStr, OrderDetailsVo.class);
        fragment.initView(orderDetails);
        Timber.d("---------" + orderDetails.getIs_expire());
        // Only an is_expire of 2 changes the hint; any other value keeps the layout's text and
        // colour.
        if (orderDetails.getIs_expire() == 2) {
            tvStatusHint.setText("运单已过装车时间，请修改后重新发布!！");
            tvStatusHint.setTextColor(getResources().getColor(R.color.orange));
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the field and the button listeners to the view that super inflated.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvStatusHint through the binder's unbind, so the field does not outlive the view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fbtn_pub_cancle, R.id.fbtn_order_rePub})
    void onClickFbtnView(View view) {
        switch (view.getId()) {
            case R.id.fbtn_pub_cancle:
                // The id array and the string array are passed side by side; here the single id
                // receives the confirmation question.
                MuCustomViewDialog.show(act, "提示", R.layout.dialog_update_hint, new MuCustomViewDialog.MuCustomViewDialogCallback() {

                    @Override
                    public void ok(View[] responseVies) {
                        // The order id comes from the host activity's orderSn, not from
                        // orderDetails.
                        act.cancelOrder(act.orderSn);
                    }

                    @Override
                    public void cancle() {
                    }
                }, new int[]{R.id.tv_downloadVersion_description}, new String[]{"您确定要撤销运单吗？"}, true);
                break;
            case R.id.fbtn_order_rePub:
                // Both extras go on the host activity's intent before PubGoodsActivity is started,
                // and orderDetails must already be parsed to supply the order number.
                act.intent.putExtra("re_pub", "re_pub");
                act.intent.putExtra("re_pub_order_sn", orderDetails.getOrder_sn());
                startActivity(PubGoodsActivity.class);
                break;
        }
    }
}
