/*
 * Connects the views in OrderDetailsCompleteFragment's layout to its fields and sends clicks to
 * its handlers. bind looks up each view id in source through the Finder, casts the view to the
 * field's type and stores it. The five bill images send clicks to onClickBillImg, and the two head
 * images send clicks to onClickHeadPic. unbind sets the same eighteen fields back to null. The
 * fragment calls these through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so its view fields hold views only between those two calls.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

/**
 * T is bounded by the fragment type, so bind can write the fragment's package-private fields and
 * call its handlers directly.
 */
public class OrderDetailsCompleteFragment$$ViewBinder<T extends OrderDetailsCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its cast
    // and before the variable is overwritten by the next lookup.
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // the description string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_repImgs, "field 'tvRepImgs'");
    target.tvRepImgs = finder.castView(view, R.id.tv_repImgs, "field 'tvRepImgs'");
    // The description names both the field and the method, because this view supplies the field
    // and also triggers the click handler.
    view = finder.findRequiredView(source, R.id.img_billPic01, "field 'imgBillPic01' and method 'onClickBillImg'");
    target.imgBillPic01 = finder.castView(view, R.id.img_billPic01, "field 'imgBillPic01'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so quick repeated taps do not open the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed through so that onClickBillImg can tell the five images apart
        // by id.
        target.onClickBillImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_billPic02, "field 'imgBillPic02' and method 'onClickBillImg'");
    target.imgBillPic02 = finder.castView(view, R.id.img_billPic02, "field 'imgBillPic02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBillImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_billPic03, "field 'imgBillPic03' and method 'onClickBillImg'");
    target.imgBillPic03 = finder.castView(view, R.id.img_billPic03, "field 'imgBillPic03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBillImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_billPic04, "field 'imgBillPic04' and method 'onClickBillImg'");
    target.imgBillPic04 = finder.castView(view, R.id.img_billPic04, "field 'imgBillPic04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBillImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_billPic05, "field 'imgBillPic05' and method 'onClickBillImg'");
    target.imgBillPic05 = finder.castView(view, R.id.img_billPic05, "field 'imgBillPic05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBillImg(p0);
      }
    });
    // The layout has no listener and is bound only so the fragment can show it when receipt images
    // exist.
    view = finder.findRequiredView(source, R.id.lLayout_repBill, "field 'lLayoutRepBill'");
    target.lLayoutRepBill = finder.castView(view, R.id.lLayout_repBill, "field 'lLayoutRepBill'");
    view = finder.findRequiredView(source, R.id.img_driver_head, "field 'imgDriverHead'");
    target.imgDriverHead = finder.castView(view, R.id.img_driver_head, "field 'imgDriverHead'");
    // The driver head uses the same handler as the broker head, and onClickHeadPic separates the
    // two by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickHeadPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driverName, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    target.ratBarDriverLevel = finder.castView(view, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    view = finder.findRequiredView(source, R.id.tv_evaluateHint, "field 'tvEvaluateHint'");
    target.tvEvaluateHint = finder.castView(view, R.id.tv_evaluateHint, "field 'tvEvaluateHint'");
    view = finder.findRequiredView(source, R.id.tv_evaluateContent, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluateContent, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.img_brokerHead, "field 'imgBrokerHead'");
    target.imgBrokerHead = finder.castView(view, R.id.img_brokerHead, "field 'imgBrokerHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickHeadPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brokerName, "field 'tvBrokerName'");
    target.tvBrokerName = finder.castView(view, R.id.tv_brokerName, "field 'tvBrokerName'");
    view = finder.findRequiredView(source, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    target.ratBarBrokerLevel = finder.castView(view, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    view = finder.findRequiredView(source, R.id.tv_brokerEvaluateHint, "field 'tvBrokerEvaluateHint'");
    target.tvBrokerEvaluateHint = finder.castView(view, R.id.tv_brokerEvaluateHint, "field 'tvBrokerEvaluateHint'");
    view = finder.findRequiredView(source, R.id.tv_brokerEvaluateContent, "field 'tvBrokerEvaluateContent'");
    target.tvBrokerEvaluateContent = finder.castView(view, R.id.tv_brokerEvaluateContent, "field 'tvBrokerEvaluateContent'");
    view = finder.findRequiredView(source, R.id.tv_statusHint, "field 'tvStatusHint'");
    target.tvStatusHint = finder.castView(view, R.id.tv_statusHint, "field 'tvStatusHint'");
  }

  /**
   * Only the fields are cleared here, and the click listeners stay on the views. After this call,
   * any fragment code that touches these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvRepImgs = null;
    target.imgBillPic01 = null;
    target.imgBillPic02 = null;
    target.imgBillPic03 = null;
    target.imgBillPic04 = null;
    target.imgBillPic05 = null;
    target.lLayoutRepBill = null;
    target.imgDriverHead = null;
    target.tvDriverName = null;
    target.ratBarDriverLevel = null;
    target.tvEvaluateHint = null;
    target.tvEvaluateContent = null;
    target.imgBrokerHead = null;
    target.tvBrokerName = null;
    target.ratBarBrokerLevel = null;
    target.tvBrokerEvaluateHint = null;
    target.tvBrokerEvaluateContent = null;
    target.tvStatusHint = null;
  }
}
