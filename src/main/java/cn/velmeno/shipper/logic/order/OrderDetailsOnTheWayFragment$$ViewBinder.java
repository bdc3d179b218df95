/*
 * Looks up the seventeen views of the on-the-way layout by id, casts each to its field's type, and
 * stores it in the fragment. Five of them get a debounced click listener: the two portrait images
 * and the call-driver, call-broker and monitor buttons. All five call onClickView, which switches
 * on the view id. unbind nulls the same seventeen fields and leaves the listeners in place. bind
 * has to run before the fragment reads any of these fields.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.widget.FButton;

public class OrderDetailsOnTheWayFragment$$ViewBinder<T extends cn.velmeno.shipper.logic.order.OrderDetailsOnTheWayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, with the description naming the field, if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_currentLocation, "field 'tvCurrentLocation'");
    // castView fails with the same description when the view in the layout is not the declared
    // widget type.
    target.tvCurrentLocation = (TextView) finder.castView(view, R.id.tv_currentLocation, "field 'tvCurrentLocation'");
    view = finder.findRequiredView(source, R.id.tv_carSpeed, "field 'tvCarSpeed'");
    target.tvCarSpeed = (TextView) finder.castView(view, R.id.tv_carSpeed, "field 'tvCarSpeed'");
    view = finder.findRequiredView(source, R.id.tv_arriveTime, "field 'tvArriveTime'");
    target.tvArriveTime = (TextView) finder.castView(view, R.id.tv_arriveTime, "field 'tvArriveTime'");
    view = finder.findRequiredView(source, R.id.img_driver_head, "field 'imgDriverHead'");
    target.imgDriverHead = (ImageView) finder.castView(view, R.id.img_driver_head, "field 'imgDriverHead'");
    // The debouncing listener suppresses rapid repeated taps, so a double tap on the portrait
    // calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tvDriverName, ratBarDriverLevel and tvCarNum are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
    target.tvDriverName = (TextView) finder.castView(view, R.id.tv_driverName, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    target.ratBarDriverLevel = (RatingBar) finder.castView(view, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = (TextView) finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
    target.fbtnCallDriver = (FButton) finder.castView(view, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
    // The call-driver button shares onClickView with the portrait; the handler's switch on the id
    // picks dialing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_broker_head, "field 'imgBrokerHead'");
    target.imgBrokerHead = (ImageView) finder.castView(view, R.id.img_broker_head, "field 'imgBrokerHead'");
    // The broker portrait uses the same handler as the driver portrait; the id decides which
    // portrait address is shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The broker name, rating, mobile, price hint and price views are display-only.
    view = finder.findRequiredView(source, R.id.tv_brokerName, "field 'tvBrokerName'");
    target.tvBrokerName = (TextView) finder.castView(view, R.id.tv_brokerName, "field 'tvBrokerName'");
    view = finder.findRequiredView(source, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    target.ratBarBrokerLevel = (RatingBar) finder.castView(view, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    view = finder.findRequiredView(source, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
    target.tvBrokerMobile = (TextView) finder.castView(view, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
    view = finder.findRequiredView(source, R.id.tv_priceHint, "field 'tvPriceHint'");
    target.tvPriceHint = (TextView) finder.castView(view, R.id.tv_priceHint, "field 'tvPriceHint'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.fbtn_call_broker, "field 'fbtnCallBroker'");
    target.fbtnCallBroker = (FButton) finder.castView(view, R.id.fbtn_call_broker, "field 'fbtnCallBroker'");
    // The call-broker button goes to the dial branch that reads the broker's phone number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rLayoutR is bound for the fragment but gets no listener.
    view = finder.findRequiredView(source, R.id.rLayout_r, "field 'rLayoutR'");
    target.rLayoutR = (RelativeLayout) finder.castView(view, R.id.rLayout_r, "field 'rLayoutR'");
    view = finder.findRequiredView(source, R.id.fbtn_go_monitor, "field 'fbtnGoMonitor'");
    target.fbtnGoMonitor = (FButton) finder.castView(view, R.id.fbtn_go_monitor, "field 'fbtnGoMonitor'");
    // The monitor button goes to the branch that opens order monitoring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields set in bind; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvCurrentLocation = null;
    target.tvCarSpeed = null;
    target.tvArriveTime = null;
    target.imgDriverHead = null;
    target.tvDriverName = null;
    target.ratBarDriverLevel = null;
    target.tvCarNum = null;
    target.fbtnCallDriver = null;
    target.imgBrokerHead = null;
    target.tvBrokerName = null;
    target.ratBarBrokerLevel = null;
    target.tvBrokerMobile = null;
    target.tvPriceHint = null;
    target.tvPrice = null;
    target.fbtnCallBroker = null;
    target.rLayoutR = null;
    target.fbtnGoMonitor = null;
  }
}
