/*
 * Looks up each view of the order-details layout inside source, casts it to the type of its field
 * and stores it in the target fragment. It then attaches debounced click listeners to the two
 * portraits and the three buttons, and each of them forwards to onClickView. bind must run after
 * the layout is inflated and before the fragment touches any field. unbind reverses it by nulling
 * every field bind set, so the fragment no longer holds the views.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.widget.FButton;

/**
 * The type parameter lets one binder serve the fragment or any subclass, since target is reached
 * only through the fields and onClickView it inherits.
 */
public class OrderDetailsOthersFragment$$ViewBinder<T extends OrderDetailsOthersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below must come straight
    // after the lookup of the view it belongs to, or it would land on a different view.
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, and
    // castView fails the same way when the view is not of the field's type. A layout change
    // therefore shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_arriveTime, "field 'tvArriveTime'");
    target.tvArriveTime = (TextView) finder.castView(view, R.id.tv_arriveTime, "field 'tvArriveTime'");
    view = finder.findRequiredView(source, R.id.img_driver_head, "field 'imgDriverHead'");
    target.imgDriverHead = (ImageView) finder.castView(view, R.id.img_driver_head, "field 'imgDriverHead'");
    // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
    target.tvDriverName = (TextView) finder.castView(view, R.id.tv_driverName, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    target.ratBarDriverLevel = (RatingBar) finder.castView(view, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = (TextView) finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
    target.fbtnCallDriver = (FButton) finder.castView(view, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
    // The driver call button shares the same handler; onClickView tells the clicks apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_broker_head, "field 'imgBrokerHead'");
    target.imgBrokerHead = (ImageView) finder.castView(view, R.id.img_broker_head, "field 'imgBrokerHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rLayout_r, "field 'rLayoutR'");
    target.rLayoutR = (RelativeLayout) finder.castView(view, R.id.rLayout_r, "field 'rLayoutR'");
    view = finder.findRequiredView(source, R.id.lLayout_driver, "field 'lLayoutDriver'");
    target.lLayoutDriver = (LinearLayout) finder.castView(view, R.id.lLayout_driver, "field 'lLayoutDriver'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so it is stored without a cast.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.lLayout_broker, "field 'lLayoutBroker'");
    target.lLayoutBroker = (LinearLayout) finder.castView(view, R.id.lLayout_broker, "field 'lLayoutBroker'");
    view = finder.findRequiredView(source, R.id.fbtn_go_monitor, "field 'fbtnGoMonitor'");
    target.fbtnGoMonitor = (FButton) finder.castView(view, R.id.fbtn_go_monitor, "field 'fbtnGoMonitor'");
    // The monitor button is the fifth and last view given a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same 18 fields bind set; the click listeners already attached stay on their
    // views.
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
    target.lLayoutDriver = null;
    target.viewLine = null;
    target.lLayoutBroker = null;
    target.fbtnGoMonitor = null;
  }
}
