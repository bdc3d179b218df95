/*
 * Lets the user search for waybills by number, shows the results in a list or an empty-state
 * panel, and opens a details screen for a tapped row. A text watcher sets the button label to
 * search or cancel depending on whether the field has text. The click handler reads that label
 * back to choose between closing the screen and sending the request. getOrderDetails posts the
 * trimmed number with the user token, and its success callback replaces the list data and builds a
 * new adapter over it. onItemClick then reads that same list by position.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.MyOrderListVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.widget.MuInputEditText;
import cn.velmeno.shipper.logic.order.adapter.OrderSearchListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单搜索界面
 */
@BindLayout(layoutResId = R.layout.activity_search_order_by_number)
public class SearchOrderByNumberActivity extends BaseActivity<SearchOrderByNumberActivity> {
  /**
   * 选择的运单对象传递键KEY
   */
   private final static String ORDER_LIST_ITEM = "order_list_item";

  @Bind(R.id.btn_search)
  Button btnSearch;
  @Bind(R.id.mEdt_orderSearchNumber)
  MuInputEditText mEdtOrderSearchNumber;//输入框
  @Bind(R.id.listView)
  ListView listView;
  @Bind(R.id.tv_noData)
  TextView tvNoData;
  @Bind(R.id.btn_noData)
  Button btnNoData;
  @Bind(R.id.lLayout_noData)
  LinearLayout lLayoutNoData;

  /**
   * The trimmed input from the latest search, which getOrderDetails sends as the number to look
   * up.
   */
  private String orderSn;
  /**
   * This list is swapped for each successful response's list, and a new adapter wraps that same
   * object, so row positions line up with list indexes.
   */
  private List<MyOrderListVo.DataEntity> listData = new ArrayList<MyOrderListVo.DataEntity>();
  private OrderSearchListAdapter adapter;
  public int selectPosition;

  @Override
  public void initCustomABar() {

  }

  /**
   * 按钮为“取消”时关闭界面，为“搜索”时按运单号搜索
   *
   * @param v
   */
  @Override
  @OnClick(R.id.btn_search)
  public void customABarOnclick(View v) {
    switch (v.getId()) {
      case R.id.btn_search:
            // An empty field shows "取消", so the button closes the screen. With text it shows "搜索"
            // and triggers a search.
            if(btnSearch.getText().toString().equals("取消")){
              finish();
            }else if("搜索".equals(btnSearch.getText().toString().trim())){
                orderSn = mEdtOrderSearchNumber.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and sends no request.
                if(TextUtils.isEmpty(orderSn)) {
                    toastShowShort("请输入运单号");
                    return;
                }
                // Earlier results are cleared before the request goes out. The list can only hold
                // items after onSuccess has created an adapter, so adapter is set here.
                if (listData != null && !listData.isEmpty()){
                  listData.clear();
                  adapter.notifyDataSetChanged();
                }
                this.getOrderDetails();
            }
       break;
    }
  }

  /**
   * 普通加载，获取运单
   */
  private void getOrderDetails() {
    // onStart opens the progress dialog and onFinish dismisses it. notOpenLocalNet reports that no
    // network is available.
    ClientAPIOrderRelated.newInstance(instance).searchOrder(orderSn,mApplication.getToken(),new ClientAPIAbstract.MyHttpRequestCallback() {
          @Override
          public void notOpenLocalNet() {
            toastShowShort("请确认是否已经打开WiFi或者流量网络");
          }

          @Override
          public void onStart() {
            showSpotsDialog();
          }

          @Override
          public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
            toastShowShort("获取运单失败");
          }

          @Override
          public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean){
                // The data part of the response is turned back into a string and parsed as
                // MyOrderListVo. Its inner list is the search result.
                MyOrderListVo myOrderListVo = FastJsonUtils.parseToJavaObject(responseJsonBean.getData().toString(), MyOrderListVo.class);
                List <MyOrderListVo.DataEntity> orderList = myOrderListVo.getData();

                listData = orderList;
                // With results, the list replaces the empty panel and the input is cleared.
                // Clearing fires afterTextChanged, which switches the button back to "取消".
                if (listData != null && !listData.isEmpty()){
                  adapter = new OrderSearchListAdapter(instance,listData);
                  listView.setAdapter(adapter);
                  adapter.notifyDataSetChanged();

                  listView.setVisibility(View.VISIBLE);
                  lLayoutNoData .setVisibility(View.GONE);
                  mEdtOrderSearchNumber.setText("");

                }else{
                  // A null or empty result shows the not-found message with the no-data button
                  // hidden, and the list is hidden too.
                  tvNoData.setText("没有你要查找的运单！");
                  btnNoData.setVisibility(View.GONE);
                  lLayoutNoData .setVisibility(View.VISIBLE);
                  listView.setVisibility(View.GONE);
                }
          }

          @Override
          public void onFinish() {
            spotsDialog.dismiss();
          }
        }
    );
  }

  /**
   * 跳转运单详情
   * @param position
   */
  @Nullable
  @OnItemClick(R.id.listView)
  void onItemClick(final int position) {
    // The position comes from the list's item click, so it indexes the list the current adapter
    // displays.
    MyOrderListVo.DataEntity itemInfo = listData.get(position);

    selectPosition = position;
    // 跳转
    this.intent.putExtra(ORDER_LIST_ITEM, itemInfo);
    startActivity(OrderDetailsActivity.class);
  }

  @Override
  public void afterInjectView(Bundle savedInstanceState) {
    mEdtOrderSearchNumber.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {

      }

      @Override
      public void afterTextChanged(Editable s)
      {
        // This is the only place that sets the button label, and the click handler depends on
        // these exact two strings.
        if (s.length() > 0) {
          btnSearch.setText("搜索");
        } else {
          btnSearch.setText("取消");
        }
      }
    });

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
}
