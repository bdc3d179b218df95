/*
 * Shows the user's orders as a paged list narrowed by a status filter. Every load goes through
 * getOrderList, which chooses the page from the load type, sends the status, page, page size and
 * current token to the order API, and hands the parsed rows to a PageCallback built on listData
 * and the adapter. The first load, a filter change, the retry panels and five Otto events about
 * orders all load page one. Pull-to-refresh also loads page one, and reaching the bottom asks for
 * the page after the last one loaded.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.base.MBaseListFragment;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.MyOrderListVo;
import cn.velmeno.shipper.common.widget.MyOrderSearchPopWin;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.logic.main.MainActivity;
import cn.velmeno.shipper.logic.order.adapter.MyOrderListAdapter;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的运单列表，可按状态筛选
 */
@BindLayout(layoutResId = R.layout.fragment_my_order_list)
public class MyOrderListFragment extends MBaseListFragment<MainActivity, MyOrderListFragment> {

    /** 筛选条件，与 MyOrderSearchPopWin 的位置对应：全部、等待、完成、抵达、异常、撤销 */
    private static final String[] STATUS = {"", "wait", "complete", "arrive", "error", "cancel"};

    /**
     * Static, so one value is shared by every instance and outlives the fragment; each row tap
     * overwrites it with the tapped position.
     */
    public static int selectPosition;

    /**
     * Status sent with each request; the empty string, STATUS[0], asks for all orders. Only the
     * filter popup changes it.
     */
    private String status = "";
    /**
     * Last page that loaded successfully. It moves only when a reply arrives, so after pages 1 and
     * 2 load, a failed MORE request for page 3 leaves it at 2 and the next MORE asks for page 3
     * again.
     */
    private int page = 1;
    /**
     * This one list object is passed to the adapter and to every PageCallback.
     */
    private List<MyOrderListVo.DataEntity> listData = new ArrayList<MyOrderListVo.DataEntity>();
    private MyOrderListAdapter adapter;
    private MyOrderSearchPopWin popWin;

    public static MyOrderListFragment newInstance(int index) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        fragment.setArguments(args);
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
        // The adapter must exist before the getOrderList call at the end of this method, since
        // each request's PageCallback is built with it.
        adapter = new MyOrderListAdapter(instance, listData);
        lvAddmore.setAdapter(adapter);
        lvAddmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                // The tapped row goes into the host activity's intent under order_list_item before
                // OrderDetailsActivity starts; position indexes listData directly.
                act.intent.putExtra("order_list_item", listData.get(position));
                startActivity(OrderDetailsActivity.class);
            }
        });
        final CheckBox cbFilter = (CheckBox) getView().findViewById(R.id.cbox_orderFilter);
        popWin = new MyOrderSearchPopWin(act);
        popWin.setPop(0, cbFilter);
        cbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.showOrderPop(new MyOrderSearchPopWin.PopWinListItemCallback() {
                    @Override
                    public void onPopWinItemClick(int position, String text) {
                        // The popup's position indexes STATUS, so its rows must match STATUS in
                        // order and count; position 2 gives complete.
                        status = STATUS[position];
                        cbFilter.setText(text);
                        getOrderList(Constants.LoadNetListDataType.EMPTY);
                    }
                });
            }
        });
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Override
    public void pullToRefresh() {
        getOrderList(Constants.LoadNetListDataType.REFRESH);
    }

    @Override
    public void onBottomLoadMore() {
        getOrderList(Constants.LoadNetListDataType.MORE);
    }

    /**
     * The no-network, load-failure and no-data panels all retry with a fresh page-one load.
     */
    @Override
    public void dealWifiOrNetOpen() {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Override
    public void dealLoadFailure() {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Override
    public void dealLoadNoData() {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    private void getOrderList(final Constants.LoadNetListDataType loadNetDataType) {
        // Example: with page at 3, MORE requests page 4, while EMPTY and REFRESH request page 1.
        // loadPage is kept final so the reply records the page that was actually asked for.
        final int loadPage = loadNetDataType == Constants.LoadNetListDataType.MORE ? page + 1 : 1;
        ClientAPIOrderRelated.newInstance(act).orderList(status, loadPage, Constants.pageSize, act.mApplication.getToken(),
                new PageCallback<MyOrderListVo.DataEntity>(loadNetDataType, listData, adapter, "没有相关运单") {
                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean response) {
                        // A null list in the reply becomes an empty list, so showPage always gets
                        // a list, together with the reply's total.
                        MyOrderListVo orderList = FastJsonUtils.parseToJavaObject(response.getData(), MyOrderListVo.class);
                        page = loadPage;
                        showPage(orderList.getData() == null ? new ArrayList<MyOrderListVo.DataEntity>() : orderList.getData(),
                                orderList.getTotal());
                    }
                });
    }

    /*------------------------- 运单变化后刷新列表 -------------------------*/

    @Subscribe
    public void addOrderOttoEvent(PubGoodsActivity.AddOrderOttoEvent event) {
        // Published, updated, cancelled, confirmed and evaluated orders each reload page one with
        // the current status filter.
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Subscribe
    public void updateOrderOttoEvent(PubGoodsActivity.UpdateOrderOttoEvent event) {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Subscribe
    public void cancelOrderOttoEvent(OrderDetailsActivity.CancelEvnet event) {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Subscribe
    public void confirmOrderOttoEvent(OrderDetailsLookQuoteFragment.ConfirmOrderOttoEvent event) {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }

    @Subscribe
    public void evaluateOttoEvent(OrderEvaluateActivity.EvaluateOttoEvent event) {
        getOrderList(Constants.LoadNetListDataType.EMPTY);
    }
}
