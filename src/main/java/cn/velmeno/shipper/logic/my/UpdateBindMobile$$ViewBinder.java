/*
 * Wires the views of UpdateBindMobile to its fields and its click handler. bind runs the base
 * binder first. It then looks up each of six view IDs in source, casts the view to the field's
 * type and stores it on the target. The three tappable views also get a listener that forwards to
 * target.onClickView. unbind clears those same six fields, so the fields are only usable between
 * bind and unbind.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.lib.widget.MuInputEditText;

public class UpdateBindMobile$$ViewBinder<T extends UpdateBindMobile> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited fields are bound along with these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the ID is missing from source. The description string only names
    // the field in that error, and castView uses it the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_bindMb, "field 'tvBindMb'");
    target.tvBindMb = (TextView) finder.castView(view, R.id.tv_bindMb, "field 'tvBindMb'");
    view = finder.findRequiredView(source, R.id.edt_bindMobile, "field 'edtBindMobile'");
    target.edtBindMobile = (MuInputEditText) finder.castView(view, R.id.edt_bindMobile, "field 'edtBindMobile'");
    view = finder.findRequiredView(source, R.id.edtr_authCode, "field 'edtrAuthCode'");
    target.edtrAuthCode = (MuInputEditText) finder.castView(view, R.id.edtr_authCode, "field 'edtrAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_callAuthCode, "field 'tvCallAuthCode' and method 'onClickView'");
    target.tvCallAuthCode = (TextView) finder.castView(view, R.id.tv_callAuthCode, "field 'tvCallAuthCode'");
    // The debouncing listener drops quick repeated taps before they reach onClickView, which all
    // three buttons share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_getAuthCode, "field 'btnGetAuthCode' and method 'onClickView'");
    target.btnGetAuthCode = (Button) finder.castView(view, R.id.btn_getAuthCode, "field 'btnGetAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbtn_submit, "field 'fbtnSubmit' and method 'onClickView'");
    target.fbtnSubmit = (FButton) finder.castView(view, R.id.fbtn_submit, "field 'fbtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Called with the same target that was bound, so the parent's fields are cleared too.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvBindMb = null;
    target.edtBindMobile = null;
    target.edtrAuthCode = null;
    target.tvCallAuthCode = null;
    target.btnGetAuthCode = null;
    target.fbtnSubmit = null;
  }
}
