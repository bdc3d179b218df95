/*
 * Binds the register screen's views to RegisterActivity fields when the screen is created and
 * clears them on teardown, using ButterKnife view binding. bind first lets the base binder attach
 * its own views, then looks up each id in source and casts it into the matching field. The
 * verification-code button, password-visibility box, agreement text and submit button also get a
 * debouncing click listener that forwards to clickView, where the action is chosen by view id.
 * unbind nulls the eight fields, but the listeners stay on the views.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class RegisterActivity$$ViewBinder<T extends cn.velmeno.shipper.logic.my.RegisterActivity> extends cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and its message names the
   * field. A layout missing any of these ids therefore fails here, not later as a null field.
   * target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edt_register_mobile, "field 'edtRegisterMobile'");
    target.edtRegisterMobile = finder.castView(view, R.id.edt_register_mobile, "field 'edtRegisterMobile'");
    view = finder.findRequiredView(source, R.id.edt_register_authCode, "field 'edtRegisterAuthCode'");
    target.edtRegisterAuthCode = finder.castView(view, R.id.edt_register_authCode, "field 'edtRegisterAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_register_getAuthCode, "field 'btnRegisterGetAuthCode' and method 'clickView'");
    target.btnRegisterGetAuthCode = finder.castView(view, R.id.btn_register_getAuthCode, "field 'btnRegisterGetAuthCode'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread runs again,
    // so a fast double tap reaches clickView only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_register_password, "field 'edtRegisterPassword'");
    target.edtRegisterPassword = finder.castView(view, R.id.edt_register_password, "field 'edtRegisterPassword'");
    view = finder.findRequiredView(source, R.id.cbox_pwdVisibility, "field 'cboxPwdVisibility' and method 'clickView'");
    target.cboxPwdVisibility = finder.castView(view, R.id.cbox_pwdVisibility, "field 'cboxPwdVisibility'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickView(p0);
        }
      });
    // checkBox gets no listener; clickView only reads its checked state when submit is tapped.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'clickView'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fbtn_register_submit, "field 'fbtnRegisterSubmit' and method 'clickView'");
    target.fbtnRegisterSubmit = finder.castView(view, R.id.fbtn_register_submit, "field 'fbtnRegisterSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickView(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; any later access to them
    // throws NullPointerException.
    super.unbind(target);

    target.edtRegisterMobile = null;
    target.edtRegisterAuthCode = null;
    target.btnRegisterGetAuthCode = null;
    target.edtRegisterPassword = null;
    target.cboxPwdVisibility = null;
    target.checkBox = null;
    target.tvXieyi = null;
    target.fbtnRegisterSubmit = null;
  }
}
