/*
 * Binds LoginActivity's two input fields and attaches debounced click listeners for three views,
 * all routed to onClickView. The submit, register and recover-password views are looked up only to
 * receive clicks, so no field holds them. unbind runs the base class cleanup and then clears the
 * two input fields.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edt_login_mobile, "field 'edtLoginMobile'");
    target.edtLoginMobile = finder.castView(view, R.id.edt_login_mobile, "field 'edtLoginMobile'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    // This view is required by id but not stored. Its only use is the listener, which passes the
    // clicked view on so onClickView can switch on its id.
    view = finder.findRequiredView(source, R.id.fbtn_login_submit, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fbtn_login_goRegisiter, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_getPassword, "method 'onClickView'");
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
    // Only the two fields assigned in bind are nulled here.
    super.unbind(target);

    target.edtLoginMobile = null;
    target.edtLoginPassword = null;
  }
}
