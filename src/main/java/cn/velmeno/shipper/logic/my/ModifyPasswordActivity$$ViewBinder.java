/*
 * Wires ModifyPasswordActivity's widgets to its inflated view tree. bind looks up the two password
 * inputs and the two visibility checkboxes by resource id and stores them in the activity's
 * fields, then makes the submit button call clickView. unbind clears those four fields again. Both
 * methods call the parent binder first, so the base activity's own views are handled before these.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, so a renamed view shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.edt_oldPwd, "field 'edtOldPwd'");
    target.edtOldPwd = finder.castView(view, R.id.edt_oldPwd, "field 'edtOldPwd'");
    view = finder.findRequiredView(source, R.id.edt_newPwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edt_newPwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.cbox_pwdVisibility, "field 'cboxPwdVisibility'");
    target.cboxPwdVisibility = finder.castView(view, R.id.cbox_pwdVisibility, "field 'cboxPwdVisibility'");
    view = finder.findRequiredView(source, R.id.cbox_oldPwdVisibility, "field 'cboxOldPwdVisibility'");
    target.cboxOldPwdVisibility = finder.castView(view, R.id.cbox_oldPwdVisibility, "field 'cboxOldPwdVisibility'");
    view = finder.findRequiredView(source, R.id.fbtn_submit, "method 'clickView'");
    // DebouncingOnClickListener drops taps arriving in quick succession, so a rapid double tap
    // does not start two submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickView();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.cboxPwdVisibility = null;
    target.cboxOldPwdVisibility = null;
  }
}
