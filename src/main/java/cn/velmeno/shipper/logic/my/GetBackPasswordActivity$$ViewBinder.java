/*
 * Binds the password-recovery screen's views to the fields of a GetBackPasswordActivity and routes
 * clicks to it. bind fills six view fields by id and gives three of those views a debounced click
 * listener. Each listener forwards to the activity's single onClickView handler. unbind sets the
 * same six fields back to null after the base class has released its own bindings.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class GetBackPasswordActivity$$ViewBinder<T extends GetBackPasswordActivity> extends cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that fields declared in BaseActivity are bound before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edt_register_mobile, "field 'edtRegisterMobile'");
    target.edtRegisterMobile = finder.castView(view, R.id.edt_register_mobile, "field 'edtRegisterMobile'");
    view = finder.findRequiredView(source, R.id.edt_register_authCode, "field 'edtRegisterAuthCode'");
    target.edtRegisterAuthCode = finder.castView(view, R.id.edt_register_authCode, "field 'edtRegisterAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_register_getAuthCode, "field 'btnRegisterGetAuthCode' and method 'onClickView'");
    target.btnRegisterGetAuthCode = finder.castView(view, R.id.btn_register_getAuthCode, "field 'btnRegisterGetAuthCode'");
    // The code button, the visibility checkbox and the reset button all share one handler, and
    // onClickView tells them apart by switching on the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_register_password, "field 'edtRegisterPassword'");
    target.edtRegisterPassword = finder.castView(view, R.id.edt_register_password, "field 'edtRegisterPassword'");
    view = finder.findRequiredView(source, R.id.cbox_pwdVisibility, "field 'cboxPwdVisibility' and method 'onClickView'");
    target.cboxPwdVisibility = finder.castView(view, R.id.cbox_pwdVisibility, "field 'cboxPwdVisibility'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fbtn_getBackPassword, "field 'fbtnGetBackPassword' and method 'onClickView'");
    target.fbtnGetBackPassword = finder.castView(view, R.id.fbtn_getBackPassword, "field 'fbtnGetBackPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields set in bind are cleared; the base class clears its own fields in
    // super.unbind.
    super.unbind(target);

    target.edtRegisterMobile = null;
    target.edtRegisterAuthCode = null;
    target.btnRegisterGetAuthCode = null;
    target.edtRegisterPassword = null;
    target.cboxPwdVisibility = null;
    target.fbtnGetBackPassword = null;
  }
}
