/*
 * Connects each view field of the order evaluation screen to its layout widget and routes the
 * submit button's clicks to the activity's click handler. bind looks up each view by resource id,
 * casts it to the field's type and stores it on the target. After binding the base class views, it
 * attaches a listener to the submit button. unbind clears the same fields after the base class has
 * cleared its own, so the activity stops holding those widgets.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;

/**
 * The type parameter allows the same binder to serve OrderEvaluateActivity or a subclass, while
 * the base binder handles the fields declared in BaseActivity.
 */
public class OrderEvaluateActivity$$ViewBinder<T extends OrderEvaluateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class views are bound first, so the inherited fields are set before this screen's
    // own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with a message built from the quoted description if the id is missing
    // from the inflated layout, so a renamed or removed widget shows up at bind time instead of
    // later as a null field.
    view = finder.findRequiredView(source, R.id.img_driver_head, "field 'imgDriverHead'");
    // castView converts the view to the field's declared type; a widget whose type differs from
    // the field's type is reported with the same description.
    target.imgDriverHead = finder.castView(view, R.id.img_driver_head, "field 'imgDriverHead'");
    view = finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driverName, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    target.ratBarDriverLevel = finder.castView(view, R.id.ratBar_driverLevel, "field 'ratBarDriverLevel'");
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.ratBar_carryLevel, "field 'ratBarCarryLevel'");
    target.ratBarCarryLevel = finder.castView(view, R.id.ratBar_carryLevel, "field 'ratBarCarryLevel'");
    view = finder.findRequiredView(source, R.id.ratBar_arriveLevel, "field 'ratBarArriveLevel'");
    target.ratBarArriveLevel = finder.castView(view, R.id.ratBar_arriveLevel, "field 'ratBarArriveLevel'");
    view = finder.findRequiredView(source, R.id.img_brokerHead, "field 'imgBrokerHead'");
    target.imgBrokerHead = finder.castView(view, R.id.img_brokerHead, "field 'imgBrokerHead'");
    view = finder.findRequiredView(source, R.id.tv_brokerName, "field 'tvBrokerName'");
    target.tvBrokerName = finder.castView(view, R.id.tv_brokerName, "field 'tvBrokerName'");
    view = finder.findRequiredView(source, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    target.ratBarBrokerLevel = finder.castView(view, R.id.ratBar_brokerLevel, "field 'ratBarBrokerLevel'");
    view = finder.findRequiredView(source, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
    target.tvBrokerMobile = finder.castView(view, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
    view = finder.findRequiredView(source, R.id.ratBar_attitudeLevel, "field 'ratBarAttitudeLevel'");
    target.ratBarAttitudeLevel = finder.castView(view, R.id.ratBar_attitudeLevel, "field 'ratBarAttitudeLevel'");
    view = finder.findRequiredView(source, R.id.ratBar_priceLevel, "field 'ratBarPriceLevel'");
    target.ratBarPriceLevel = finder.castView(view, R.id.ratBar_priceLevel, "field 'ratBarPriceLevel'");
    view = finder.findRequiredView(source, R.id.edt_driverContent, "field 'edtDriverContent'");
    target.edtDriverContent = finder.castView(view, R.id.edt_driverContent, "field 'edtDriverContent'");
    view = finder.findRequiredView(source, R.id.edt_brokerContent, "field 'edtBrokerContent'");
    target.edtBrokerContent = finder.castView(view, R.id.edt_brokerContent, "field 'edtBrokerContent'");
    // The description names the target method instead of a field, because this view is only used
    // to attach the listener and is never stored on the activity.
    view = finder.findRequiredView(source, R.id.fbtn_submit, "method 'onClickView'");
    // DebouncingOnClickListener drops extra clicks that arrive before it resets itself, which
    // keeps a rapid double tap from sending the evaluation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields that bind assigned are cleared here; the listener on the submit button is
    // left in place.
    target.imgDriverHead = null;
    target.tvDriverName = null;
    target.ratBarDriverLevel = null;
    target.tvCarNum = null;
    target.ratBarCarryLevel = null;
    target.ratBarArriveLevel = null;
    target.imgBrokerHead = null;
    target.tvBrokerName = null;
    target.ratBarBrokerLevel = null;
    target.tvBrokerMobile = null;
    target.ratBarAttitudeLevel = null;
    target.ratBarPriceLevel = null;
    target.edtDriverContent = null;
    target.edtBrokerContent = null;
  }
}
