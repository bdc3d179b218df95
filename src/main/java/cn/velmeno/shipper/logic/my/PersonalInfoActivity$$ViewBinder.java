/*
 * Connects PersonalInfoActivity to its layout. bind finds the mobile, fax, email and address
 * inputs and the region label by resource id and stores them in the activity's fields. It then
 * makes the region-selection row call onClickView with the tapped view. unbind nulls those five
 * fields, and each method defers to the parent binder first.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Any id missing from the layout makes findRequiredView fail with the quoted field description
    // at bind time.
    view = finder.findRequiredView(source, R.id.edt_myMobile, "field 'edtMyMobile'");
    target.edtMyMobile = finder.castView(view, R.id.edt_myMobile, "field 'edtMyMobile'");
    view = finder.findRequiredView(source, R.id.edt_myFax, "field 'edtMyFax'");
    target.edtMyFax = finder.castView(view, R.id.edt_myFax, "field 'edtMyFax'");
    view = finder.findRequiredView(source, R.id.edt_myEmail, "field 'edtMyEmail'");
    target.edtMyEmail = finder.castView(view, R.id.edt_myEmail, "field 'edtMyEmail'");
    view = finder.findRequiredView(source, R.id.edt_myAdr, "field 'edtMyAdr'");
    target.edtMyAdr = finder.castView(view, R.id.edt_myAdr, "field 'edtMyAdr'");
    view = finder.findRequiredView(source, R.id.tv_adrToCounty, "field 'tvAdrToCounty'");
    target.tvAdrToCounty = finder.castView(view, R.id.tv_adrToCounty, "field 'tvAdrToCounty'");
    view = finder.findRequiredView(source, R.id.rLayout_addAdr_select, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The tapped view p0 is passed on to match onClickView's View parameter, and the
          // debouncing listener drops rapid repeat taps.
          target.onClickView(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.edtMyMobile = null;
    target.edtMyFax = null;
    target.edtMyEmail = null;
    target.edtMyAdr = null;
    target.tvAdrToCounty = null;
  }
}
