/*
 * Binds BaseActivity's optional action-bar fields to views found in source and clears them again
 * on unbind. Each id is looked up optionally, so a layout lacking it leaves the field null; the
 * three buttons also get a DebouncingOnClickListener, which filters rapid repeat clicks,
 * forwarding to initCustomABarA.
 */
package cn.velmeno.shipper.common.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: a missing view is cast to a null field instead of failing.
    view = finder.findOptionalView(source, R.id.lLayout_customAbar, null);
    target.customAbar = finder.castView(view, R.id.lLayout_customAbar, "field 'customAbar'");
    view = finder.findOptionalView(source, R.id.abTitleTV, null);
    target.abTitleTV = finder.castView(view, R.id.abTitleTV, "field 'abTitleTV'");
    view = finder.findOptionalView(source, R.id.abBackIBtn, null);
    target.abBackIBtn = finder.castView(view, R.id.abBackIBtn, "field 'abBackIBtn'");
    // The listener is attached right after the lookup because the shared view variable is reused
    // for the next id; skipped when the button is absent.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.initCustomABarA(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.abActionIBtn, null);
    target.abActionIBtn = finder.castView(view, R.id.abActionIBtn, "field 'abActionIBtn'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.initCustomABarA(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.abActionTextBtn, null);
    target.abActionTextBtn = finder.castView(view, R.id.abActionTextBtn, "field 'abActionTextBtn'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.initCustomABarA(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.abProgressBarImg, null);
    target.abProgressBarImg = finder.castView(view, R.id.abProgressBarImg, "field 'abProgressBarImg'");
  }

  /**
   * Drops the view references so they are not held after unbinding; listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.customAbar = null;
    target.abTitleTV = null;
    target.abBackIBtn = null;
    target.abActionIBtn = null;
    target.abActionTextBtn = null;
    target.abProgressBarImg = null;
  }
}
