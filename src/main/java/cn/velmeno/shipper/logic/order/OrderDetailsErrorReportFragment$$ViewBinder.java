/*
 * Connects the order exception report fragment's views to its fields and sends their taps to one
 * handler. bind finds each view by resource id inside source, casts it to the field's type and
 * stores it on target. Ten of those views also get a debouncing click listener that calls
 * target.onClickView with the tapped view, so all tap logic lives in the fragment. unbind clears
 * the same twenty-three fields, so they must be bound again before the fragment reads them.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class OrderDetailsErrorReportFragment$$ViewBinder<T extends OrderDetailsErrorReportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, with the quoted field text in its message, when source has no view
   * with that id, so a layout missing any of these ids stops binding at that point. The single
   * local view is reused: each listener is attached right after its find and cast, so moving a
   * setOnClickListener call down would attach it to the next view instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_errorState, "field 'tvErrorState'");
    // castView takes its result type from the field being assigned, so a layout widget of another
    // class fails here rather than later in the fragment.
    target.tvErrorState = finder.castView(view, R.id.tv_errorState, "field 'tvErrorState'");
    view = finder.findRequiredView(source, R.id.tv_currentLocation, "field 'tvCurrentLocation'");
    target.tvCurrentLocation = finder.castView(view, R.id.tv_currentLocation, "field 'tvCurrentLocation'");
    view = finder.findRequiredView(source, R.id.img_errorReportPic01, "field 'imgErrorReportPic01'");
    target.imgErrorReportPic01 = finder.castView(view, R.id.img_errorReportPic01, "field 'imgErrorReportPic01'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a fast double tap on a thumbnail calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener calls the same method; onClickView tells the views apart by p0.getId(),
        // so a new clickable view needs a case there as well as a listener here.
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_errorReportPic02, "field 'imgErrorReportPic02'");
    target.imgErrorReportPic02 = finder.castView(view, R.id.img_errorReportPic02, "field 'imgErrorReportPic02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_errorReportPic03, "field 'imgErrorReportPic03'");
    target.imgErrorReportPic03 = finder.castView(view, R.id.img_errorReportPic03, "field 'imgErrorReportPic03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_errorReportPic04, "field 'imgErrorReportPic04'");
    target.imgErrorReportPic04 = finder.castView(view, R.id.img_errorReportPic04, "field 'imgErrorReportPic04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The details button gets a listener like the images; onClickView opens the monitoring screen
    // for it.
    view = finder.findRequiredView(source, R.id.btn_errorDetails, "field 'btnErrorDetails'");
    target.btnErrorDetails = finder.castView(view, R.id.btn_errorDetails, "field 'btnErrorDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_driver_head, "field 'imgDriverHead'");
    target.imgDriverHead = finder.castView(view, R.id.img_driver_head, "field 'imgDriverHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driverName, "field 'tvDriverName'");
    // Rating bars, name and plate texts are display only and get no listener.
    view = finder.findRequiredView(source, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    target.ratBarDriverLevel = finder.castView(view, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    // Both call buttons route through onClickView, which reads the driver or broker phone number
    // when the tap happens.
    view = finder.findRequiredView(source, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
    target.fbtnCallDriver = finder.castView(view, R.id.fbtn_call_driver, "field 'fbtnCallDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_broker_head, "field 'imgBrokerHead'");
    target.imgBrokerHead = finder.castView(view, R.id.img_broker_head, "field 'imgBrokerHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brokerName, "field 'tvBrokerName'");
    target.tvBrokerName = finder.castView(view, R.id.tv_brokerName, "field 'tvBrokerName'");
    view = finder.findRequiredView(source, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    target.ratBarBrokerLevel = finder.castView(view, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    view = finder.findRequiredView(source, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
    target.tvBrokerMobile = finder.castView(view, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
    view = finder.findRequiredView(source, R.id.tv_priceHint, "field 'tvPriceHint'");
    target.tvPriceHint = finder.castView(view, R.id.tv_priceHint, "field 'tvPriceHint'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.fbtn_call_broker, "field 'fbtnCallBroker'");
    target.fbtnCallBroker = finder.castView(view, R.id.fbtn_call_broker, "field 'fbtnCallBroker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rLayoutR is looked up and stored but gets no listener and is not read elsewhere in the
    // fragment.
    view = finder.findRequiredView(source, R.id.rLayout_r, "field 'rLayoutR'");
    target.rLayoutR = finder.castView(view, R.id.rLayout_r, "field 'rLayoutR'");
    view = finder.findRequiredView(source, R.id.tv_errorDes, "field 'tvErrorDes'");
    target.tvErrorDes = finder.castView(view, R.id.tv_errorDes, "field 'tvErrorDes'");
    // The fifth thumbnail is bound after the other views rather than next to the first four; it
    // still gets the same listener as them.
    view = finder.findRequiredView(source, R.id.img_errorReportPic05, "field 'imgErrorReportPic05'");
    target.imgErrorReportPic05 = finder.castView(view, R.id.img_errorReportPic05, "field 'imgErrorReportPic05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The image row container is stored so the fragment can hide all five thumbnails at once.
    view = finder.findRequiredView(source, R.id.lLayout_errorImgs, "field 'lLayoutErrorImgs'");
    target.lLayoutErrorImgs = finder.castView(view, R.id.lLayout_errorImgs, "field 'lLayoutErrorImgs'");
  }

  /**
   * Only fields are set to null here; the listeners stay on the views, and nothing is read from
   * target, so calling it twice is harmless.
   */
  @Override public void unbind(T target) {
    target.tvErrorState = null;
    target.tvCurrentLocation = null;
    target.imgErrorReportPic01 = null;
    target.imgErrorReportPic02 = null;
    target.imgErrorReportPic03 = null;
    target.imgErrorReportPic04 = null;
    target.btnErrorDetails = null;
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
    target.tvErrorDes = null;
    target.imgErrorReportPic05 = null;
    target.lLayoutErrorImgs = null;
  }
}
