/*
 * Shows an order that is in transit. The order details response comes in through newInstance or a
 * post on the Otto bus and is parsed into an OrderDetailsVo. That is passed to the child
 * GoodsInfoFragment and written into the arrival time, current location, broker and driver names,
 * phones, ratings, price and portraits. Clicks on a portrait show the full image, the call buttons
 * dial the driver or broker, and the monitor button opens OrderMonitoringActivity for the order
 * number. Every click path reads orderDetails, which only getDetailsOttoEvent sets.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import cn.velmeno.shipper.lib.utils.IntentsUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;

import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;

@BindLayout(layoutResId = R.layout.fragment_order_details_on_the_way)
public class OrderDetailsOnTheWayFragment extends BaseFragment<OrderDetailsActivity, OrderDetailsOnTheWayFragment> {

	/**
	 * The response given to newInstance, kept by this instance alone; afterInjectView replays it.
	 * It is not kept in the arguments.
	 */
	private ResponseJsonBean mResponseJsonBean;

	@Bind(R.id.tv_currentLocation)
	TextView tvCurrentLocation;
	@Bind(R.id.tv_carSpeed)
	TextView tvCarSpeed;
	@Bind(R.id.tv_arriveTime)
	TextView tvArriveTime;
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
	@Bind(R.id.fbtn_go_monitor)
	FButton fbtnGoMonitor;

	/**
	 * Child fragment looked up in afterInjectView; getDetailsOttoEvent calls initView on it, so it
	 * must be found first.
	 */
	private GoodsInfoFragment fragment;
	private OrderDetailsVo orderDetails;

	public static OrderDetailsOnTheWayFragment newInstance(int index, ResponseJsonBean responseJsonBean) {
		OrderDetailsOnTheWayFragment fragment = new OrderDetailsOnTheWayFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		fragment.mResponseJsonBean = responseJsonBean;
		return fragment;
	}

	@Override
	public void afterInjectView(Bundle savedInstanceState) {
		// Looked up before the stored response is replayed, because the replay uses it.
		fragment = (GoodsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_goodsInfo);
		if (mResponseJsonBean != null) {
			getDetailsOttoEvent(mResponseJsonBean);
		}
	}

    @Subscribe
    public void getDetailsOttoEvent(ResponseJsonBean responseJsonBean) {
        String dataStr = responseJsonBean.getData(JSONObject.class).toString();
		Timber.d( "//////////////////////////" + dataStr);
        orderDetails = FastJsonUtils.parseToJavaObject(dataStr, OrderDetailsVo.class);
        fragment.initView(orderDetails);


		// goods_arrival_date is a numeric string that is parsed to a long and formatted by
		// DateTimeUtils.
		tvArriveTime.setText(DateTimeUtils.toDateStr(Long.valueOf(orderDetails.getGoods_arrival_date())));
		tvCurrentLocation.setText("当前位置：" + orderDetails.getDriver_current_address().trim());
		String brokerName = orderDetails.getBroker_name();
		// A non-empty name is cut to its first character followed by "先生". For example, a
		// three-character name shows as one character plus the suffix, and an empty name stays
		// empty.
		if (!"".equals(brokerName)) {
			brokerName = brokerName.substring(0, 1) + "先生";
		}
		tvBrokerName.setText(brokerName);
		tvBrokerMobile.setText(orderDetails.getBroker_tel().trim());

		String brokerAssess = orderDetails.getBroker_comprehensive_assess();
		// An empty assessment becomes "0.0" so Float.valueOf gets a number. For example, "" gives
		// a rating of 0 and "4.5" gives 4.5.
		if ("".equals(brokerAssess)) {
			brokerAssess = "0.0";
		}
		ratBarBrokerLevel.setRating(Float.valueOf(brokerAssess));

		// total is shown as given, followed by the "元" suffix.
		tvPrice.setText(orderDetails.getTotal() + "元");

		ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getBroker_portrait(), imgBrokerHead, R.drawable.ic_broker_head, R.drawable.ic_broker_head);

		String driverName = orderDetails.getDriver_name();
		// Same rule as the broker name, with "司机" as the suffix.
		if (!"".equals(driverName)) {
			driverName = driverName.substring(0, 1) + "司机";
		}
		tvDriverName.setText(driverName);
		tvCarNum.setText("车牌号 " + orderDetails.getCart_no());

		String driverAssess = orderDetails.getDriver_comprehensive_assess();
		// Same empty-to-"0.0" fallback as the broker rating.
		if ("".equals(driverAssess)) {
			driverAssess = "0.0";
		}
		ratBarDriverLevel.setRating(Float.valueOf(driverAssess));

		ClientAPICommon.newInstance(act).loadNetImg(orderDetails.getDriver_portrait(), imgDriverHead, R.drawable.ic_driver_head, R.drawable.ic_driver_head);
    }

	@Nullable
	@OnClick({R.id.fbtn_call_driver, R.id.img_driver_head, R.id.fbtn_call_broker, R.id.img_broker_head, R.id.fbtn_go_monitor})
	void onClickView(View view) {
    	switch (view.getId()) {
			case R.id.img_driver_head:
				// REQUEST_SERVER is joined in front of the stored portrait path to build the
				// address that showImg receives.
				act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getDriver_portrait()));
				break;
			case R.id.img_broker_head:
				act.showImg(ClientAPIAbstract.REQUEST_SERVER.concat(orderDetails.getBroker_portrait()));
				break;
			case R.id.fbtn_go_monitor:
				// Monitoring is opened by the order number alone.
				OrderMonitoringActivity.showMe(act, orderDetails.getOrder_sn());
			break;
			case R.id.fbtn_call_driver:
				// Dials the number from the parsed details as given, without trimming it.
				String num = orderDetails.getDriver_tel();
				IntentsUtils.dial(act, num);
				break;
			case R.id.fbtn_call_broker:
				String brokerTel = orderDetails.getBroker_tel();
				IntentsUtils.dial(act, brokerTel);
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
