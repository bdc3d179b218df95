/*
 * Shows one shipper order by choosing a detail fragment from the list item passed in the intent,
 * then fetching the full order from the server. The fragments are created without data; the
 * fetched ResponseJsonBean reaches them only through the Otto bus post in getOrderDetails' success
 * callback, where subscribers such as OrderDetailsCancelFragment.getDetailsOttoEvent render it.
 * Loading, failure and no-network screens come from LoadingBaseActivity, and its retry hooks all
 * reissue the same request. cancelOrder is a separate call that posts CancelEvnet and closes the
 * screen on success.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.view.View;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.LoadingBaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.MyOrderListVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;

@BindLayout(layoutResId = R.layout.activity_order_details)
public class OrderDetailsActivity extends LoadingBaseActivity<OrderDetailsActivity> {

    /**
     * Order number taken from itemInfo; it keys the detail request.
     */
    public String orderSn;
    /**
     * List row received under the "order_list_item" extra; only its status flags are used to pick
     * the fragment.
     */
    public MyOrderListVo.DataEntity itemInfo;


    @Override
    public void initCustomABar() {
        abTitleTV.setText("运单详情");
    }

    @Override
    public void customABarOnclick(View v) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // The item must be present before any branching, since every status check below reads it.
        itemInfo = getParcelableExtra("order_list_item");
        orderSn = itemInfo.getOrder_sn();

        String error = itemInfo.getIs_exception();
        // A null flag is turned into "" so the equals checks below simply fall through instead of
        // matching.
        error = error == null ? "" : error;
        // The exception flag "2" takes priority: an order with it gets the error-report fragment
        // whatever its order_status is.
        if ("2".equals(error)) {
            switchToFragment(R.id.fragment_container, OrderDetailsErrorReportFragment.newInstance(0, null));
        } else {//  报事故除外的所有状态
            String order_status = itemInfo.getOrder_status();
            order_status = order_status == null ? "" : order_status;
            if ("1.0".equals(order_status)) {//取消状态

                switchToFragment(R.id.fragment_container, OrderDetailsCancelFragment.newInstance(0, null));

            } else if ("2.0".equals(order_status)) {//待报价状态
                // For "2.0", an is_expire of 2 sends the order to the quote fragment without
                // looking at the quote status.
                int is_expire = itemInfo.getIs_expire();
                if (is_expire == 2) {
                    switchToFragment(R.id.fragment_container, OrderDetailsQuoteFragment.newInstance(0, null));
                } else {
                    //报价状态
                    String order_quote_status_str = itemInfo.getOrder_quote_status();
                    order_quote_status_str = order_quote_status_str == null ? "" : order_quote_status_str;
                    // Otherwise only quote status "6" opens the read-only quote view; any other
                    // value, including a missing one, opens the quote fragment.
                    if ("6".equals(order_quote_status_str)) {
                        switchToFragment(R.id.fragment_container, OrderDetailsLookQuoteFragment.newInstance(0, null));
                    } else {
                        switchToFragment(R.id.fragment_container, OrderDetailsQuoteFragment.newInstance(0, null));
                    }
                }
            } else if ("3.0".equals(order_status)) {//待发货  状态

                // OrderDetailsOthersFragment is shared by several statuses and told apart by its
                // second argument: 3.0 gives 5, 4.0 gives 4, 5.0 gives 3, 6.0 gives 2 and 8.0
                // gives 1.
                switchToFragment(R.id.fragment_container, OrderDetailsOthersFragment.newInstance(0,5, null));

            } else if ("4.0".equals(order_status)) {//待甩挂  状态

                switchToFragment(R.id.fragment_container, OrderDetailsOthersFragment.newInstance(0,4, null));

            } else if ("5.0".equals(order_status)) {//待装车  状态

                switchToFragment(R.id.fragment_container, OrderDetailsOthersFragment.newInstance(0,3, null));

            } else if ("6.0".equals(order_status)) {//待报差  状态

                switchToFragment(R.id.fragment_container, OrderDetailsOthersFragment.newInstance(0,2, null));

            } else if ("7.0".equals(order_status) || "7.5".equals(order_status)) {//运送中  状态

                // "7.0" and "7.5" both map to the on-the-way fragment.
                switchToFragment(R.id.fragment_container, OrderDetailsOnTheWayFragment.newInstance(0, null));

            } else if ("8.0".equals(order_status)) {//已签收

                switchToFragment(R.id.fragment_container, OrderDetailsOthersFragment.newInstance(0,1, null));

            } else if ("9.0".equals(order_status)) {//待评价   状态

                String is_assessed_str = itemInfo.getIs_assessed();
                is_assessed_str = is_assessed_str == null ? "" : is_assessed_str;
                // Status "9.0" splits on is_assessed: "2" shows the completed view, anything else
                // the evaluation form.
                if ("2".equals(is_assessed_str)) {//已评价
                    switchToFragment(R.id.fragment_container, OrderDetailsCompleteFragment.newInstance(0, null));
                } else {
                    switchToFragment(R.id.fragment_container, OrderDetailsEvaluateFragment.newInstance(0, null));
                }

            }

        }

        // Runs even when no status matched and no fragment was placed; the request is started only
        // after the fragment has been chosen.
        getOrderDetails();
    }


    public void getOrderDetails() {
            // The token comes from the application object; callbacks drive the activity's loading,
            // failure and content states.
            ClientAPIOrderRelated.newInstance(instance).getOrderDetail(orderSn, mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
                @Override
                public void notOpenLocalNet() {
                    showNotOpenNet();
                }

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFailure(int statusCode, ResponseJsonBean jsonBean) {
                    showLoadFail();
                }

                @Override
                public void onSuccess(int statusCode, ResponseJsonBean jsonBean) {
                    showContent();
                    // The whole response is broadcast rather than passed to the fragment, so any
                    // registered subscriber of ResponseJsonBean receives it.
                    BusProvider.getInstance().post(jsonBean);
                }

                @Override
                public void onFinish() {
                }
            });
    }

    public void cancelOrder(String orderId) {
            // Uses a progress dialog and toasts instead of the full-screen loading states, so the
            // details already shown stay visible.
            ClientAPIOrderRelated.newInstance(instance).cancelOrder(orderId, mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
                @Override
                public void notOpenLocalNet() {
                    toastShowShort("请确认是否已经打开WiFi或者流量网络");
                }

                @Override
                public void onStart() {
                    showSpotsDialog();
                }

                @Override
                public void onFailure(int statusCode, ResponseJsonBean jsonBean) {
                    toastShowShort("撤销运单失败");
                }

                @Override
                public void onSuccess(int statusCode, ResponseJsonBean jsonBean) {
                    toastShowShort("撤销运单成功");
                    //通知运单已取消
                    BusProvider.getInstance().post(new CancelEvnet());
                    // The screen closes only on success; on failure the user stays on the details.
                    finish();
                }

                @Override
                public void onFinish() {
                    // The dialog shown in onStart is dismissed here.
                    spotsDialog.dismiss();
                }
            });

    }

    /**
     * Empty marker posted on the bus when an order has been cancelled here.
     */
    public static class CancelEvnet{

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
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }

    @Override
    public void dealWifiOrNetOpen() {
        // Each retry hook reissues the detail request.
        getOrderDetails();
    }

    @Override
    public void dealLoadFailure() {
        getOrderDetails();
    }

    @Override
    public void dealLoadNoData() {
        getOrderDetails();
    }
}
