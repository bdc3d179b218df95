/*
 * Shows the quotes an order has received. The order details response comes in through newInstance
 * or a post on the Otto bus. It is parsed into an OrderDetailsVo for the child GoodsInfoFragment,
 * and its quote_list fills the quote count and a list showing at most three quotes. Every parsed
 * quote is kept in quoteListData, so the more-quotes button can put the full list on the host
 * activity's intent for MoreQuoteActivity. A posted OrderDetailsQuoteItemVo confirms that quote
 * over the network. orderDetails is set only by getDetailsOttoEvent, so the confirm and republish
 * paths need it to have run first.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.ui.helper.MuCustomViewDialog;
import cn.velmeno.shipper.common.vo.OrderDetailsQuoteItemVo;
import cn.velmeno.shipper.common.vo.OrderDetailsVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.uihelper.UIHelper;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.order.adapter.OrderQuoteListAdapter;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

@BindLayout(layoutResId = R.layout.fragment_order_details_look_quote)
public class OrderDetailsLookQuoteFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsLookQuoteFragment> {
	/**
	 * Extra key under which the full quote list is put on act.intent before MoreQuoteActivity
	 * starts.
	 */
	public static final String QUOTE_LIST = "quote_list";

	/**
	 * The response given to newInstance, kept by this instance alone; afterInjectView replays it.
	 * It is not stored in the arguments Bundle.
	 */
	private ResponseJsonBean mResponseJsonBean;

	@Bind(R.id.lv_quoteNum)
	ListView lvQuoteNum;
	@Bind(R.id.tv1)
	TextView tv1;
	@Bind(R.id.tv_quoteNum)
	TextView tvQuoteNum;
	@Bind(R.id.tv_myExpectPrice)
	TextView tvMyExpectPrice;
	@Bind(R.id.btn_moreQuote)
	Button btnMoreQuote;

	/**
	 * Child fragment found in afterInjectView; getDetailsOttoEvent calls initView on it, so the
	 * lookup must come before any response is handled.
	 */
	private GoodsInfoFragment fragment;
	private OrderDetailsVo orderDetails;

	/**
	 * Every quote of the latest response, not just the three shown; it is cleared and refilled on
	 * each response.
	 */
	ArrayList<OrderDetailsQuoteItemVo> quoteListData = new ArrayList<OrderDetailsQuoteItemVo>();


	/**
	 * Only "index" goes into the arguments. The response goes into the new instance's field.
	 */
	public static OrderDetailsLookQuoteFragment newInstance(int index, ResponseJsonBean responseJsonBean) {
		OrderDetailsLookQuoteFragment fragment = new OrderDetailsLookQuoteFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		fragment.mResponseJsonBean = responseJsonBean;
		return fragment;
	}

	@Override
	public void afterInjectView(Bundle savedInstanceState) {
		// Looked up before the stored response is replayed, because the replay calls
		// fragment.initView.
		fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);
		if (mResponseJsonBean != null) {
			getDetailsOttoEvent(mResponseJsonBean);
		}
	}

	@OnClick({R.id.btn_moreQuote})
	void lookMoreQuote() {
		// The list is put on the host activity's existing intent, not on a new one.
		act.intent.putParcelableArrayListExtra(QUOTE_LIST, quoteListData);
		startActivity(MoreQuoteActivity.class);
	}

    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean responseJsonBean) {
        // The data object is read twice: here as a string for the VO, and again below for the raw
        // quote_list array.
        String dataStr = responseJsonBean.getData(JSONObject.class).toString();
		Timber.d( "//////////////////////////" + dataStr);
        orderDetails = FastJsonUtils.parseToJavaObject(dataStr, OrderDetailsVo.class);
        fragment.initView(orderDetails);
		tvMyExpectPrice.setText(orderDetails.getConsignor_quote() + "元");


		JSONArray quoteList = responseJsonBean.getData(JSONObject.class).getJSONArray("quote_list");
		// With no quote_list key nothing below runs, so the count, button and list keep what they
		// showed before.
		if (quoteList != null) {
			tvQuoteNum.setText(quoteList.size() + "");
			// Example: with 5 quotes the count reads "5" and the button is visible. The list shows
			// quotes 0 to 2, and quoteListData holds all 5. With 3 or fewer quotes the button is
			// gone.
			if (quoteList.size() > 3) {
				btnMoreQuote.setVisibility(View.VISIBLE);
			} else {
				btnMoreQuote.setVisibility(View.GONE);
			}
			OrderDetailsQuoteItemVo quoteItem;
			// Holds only the first three quotes; this is what the adapter shows.
			ArrayList<OrderDetailsQuoteItemVo> data = new ArrayList<OrderDetailsQuoteItemVo>();
			quoteListData.clear();
			for (int i = 0; i < quoteList.size(); i++) {
				quoteItem = FastJsonUtils.parseToJavaObject(quoteList.get(i), OrderDetailsQuoteItemVo.class);
				quoteListData.add(quoteItem);
				if (i < 3) {
					data.add(quoteItem);
				}
			}
			OrderQuoteListAdapter adapter = new OrderQuoteListAdapter(instance, data);
			lvQuoteNum.setAdapter(adapter);
			// Resizes the list to its rows after the adapter is attached, so the helper can
			// measure the new rows.
			UIHelper.setListViewHeightBasedOnChildren(lvQuoteNum);
			adapter.notifyDataSetChanged();
		}
    }

	/**
	 * Carries no data; it is posted on the bus only to signal that a quote was confirmed.
	 */
	public static class ConfirmOrderOttoEvent {
		public ConfirmOrderOttoEvent() {
		}
	}

	@Subscribe
	public void confirmOrder(OrderDetailsQuoteItemVo quoteItemVo) {
		ClientAPIOrderRelated.newInstance(act).confirmOrder(orderDetails.getOrder_sn(), quoteItemVo.getQuote_id(), act.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {

			@Override
			public void onStart() {
				act.showSpotsDialog();
			}

			@Override
			public void notOpenLocalNet() {
				act.toastShowShort("请确认是否已经打开WiFi或者流量网络");
			}

			@Override
			public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
				act.toastShowShort("成交失败");
			}

			@Override
			public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
				act.toastShowShort("运单成交成功");
				// The event is posted before the host activity finishes.
				BusProvider.getInstance().post(new ConfirmOrderOttoEvent());
				act.finish();
			}

			@Override
			public void onFinish() {
				act.spotsDialog.dismiss();
			}
		});
	}


	@OnClick({R.id.fbtn_order_rePub, R.id.fbtn_pub_cancle})
	void onClickFbtnView(View view) {
    	switch (view.getId()) {
    		//重新发布
			case R.id.fbtn_order_rePub:
				// Both republish extras go on act.intent before PubGoodsActivity opens. The order
				// number comes from the parsed details.
				act.intent.putExtra("re_pub", "re_pub");
				act.intent.putExtra("re_pub_order_sn", orderDetails.getOrder_sn());
				startActivity(PubGoodsActivity.class);
				break;
			//撤销运单
			case R.id.fbtn_pub_cancle:
				// Cancelling asks first. Only ok calls act.cancelOrder, and it passes the
				// activity's own orderSn, not the one in orderDetails. cancle does nothing.
				MuCustomViewDialog.show(act, "提示", R.layout.dialog_update_hint, new MuCustomViewDialog.MuCustomViewDialogCallback() {

					@Override
					public void ok(View[] responseVies) {
						act.cancelOrder(act.orderSn);
					}

					@Override
					public void cancle() {
					}
				}, new int[]{R.id.tv_downloadVersion_description}, new String[]{"您确定要撤销运单吗？"}, true);
				break;
			default:
				break;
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
}
