/*
 * Binds SettingActivity's views for ButterKnife. Three fields are looked up and cast, and six row
 * or button views get debouncing click listeners that all forward to onClickView, which branches
 * on the view id. The six click-only views are found but kept in no field, so unbind has only
 * three fields to null. The base BaseActivity$$ViewBinder runs first in both bind and unbind.
 */
package cn.velmeno.shipper.logic.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class SettingActivity$$ViewBinder<T extends cn.velmeno.shipper.logic.my.SettingActivity> extends cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The toggle, version text and bound-mobile text are bound for field access only; taps on them
    // never reach onClickView.
    view = finder.findRequiredView(source, R.id.tgbtn_voiceHint, "field 'tgbtnVoiceHint'");
    target.tgbtnVoiceHint = finder.castView(view, R.id.tgbtn_voiceHint, "field 'tgbtnVoiceHint'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_bindMobile, "field 'tvBindMobile'");
    target.tvBindMobile = finder.castView(view, R.id.tv_bindMobile, "field 'tvBindMobile'");
    // This description names only the method, so a missing id reports that onClickView needed the
    // view.
    view = finder.findRequiredView(source, R.id.rLayout_modityPassword, "method 'onClickView'");
    // Each view gets its own listener instance, but all call the same target method. Behaviour
    // differs only by the view id tested inside onClickView.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rLayout_updateApk, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rLayout_protocol, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rLayout_aboutUs, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fbtn_logout, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rLayout_bindMobile, "method 'onClickView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickView(p0);
        }
      });
  }

  /**
   * Listeners attached in bind stay on the views; only the three field references are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tgbtnVoiceHint = null;
    target.tvVersion = null;
    target.tvBindMobile = null;
  }
}
