/*
 * Binds the list page widgets into an MBaseListFragment: the loading spinner, the load-more list,
 * the swipe-refresh layout and the no-network, failure and no-data panels with their buttons. It
 * implements the ViewBinder contract directly, so nothing is bound for the parent class. Lookups
 * are optional, so views absent from the layout leave null fields. The three buttons send clicks
 * to target.onClickView through debounced listeners, and unbind clears every field it set.
 */
package cn.velmeno.shipper.common.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class MBaseListFragment$$ViewBinder<T extends cn.velmeno.shipper.common.base.MBaseListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * No parent binder is called here, unlike the activity binder; only the fields declared in
   * MBaseListFragment are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findOptionalView yields null for a missing id, and castView stores that null without raising
    // an error.
    view = finder.findOptionalView(source, R.id.progress_wheel, null);
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findOptionalView(source, R.id.rLayout_loading, null);
    target.rLayoutLoading = finder.castView(view, R.id.rLayout_loading, "field 'rLayoutLoading'");
    // lv_addmore and swiperefresh are bound here because MBaseListFragment uses them directly in
    // onViewCreated and in its page callback.
    view = finder.findOptionalView(source, R.id.lv_addmore, null);
    target.lvAddmore = finder.castView(view, R.id.lv_addmore, "field 'lvAddmore'");
    view = finder.findOptionalView(source, R.id.swiperefresh, null);
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
    view = finder.findOptionalView(source, R.id.tv_notOpenNet, null);
    target.tvNotOpenNet = finder.castView(view, R.id.tv_notOpenNet, "field 'tvNotOpenNet'");
    view = finder.findOptionalView(source, R.id.btn_notOpenNet, null);
    target.btnNotOpenNet = finder.castView(view, R.id.btn_notOpenNet, "field 'btnNotOpenNet'");
    // Guarded by the button just looked up. A layout without this button gets no listener and no
    // click routing.
    if (view != null) {
      // The debouncing listener ignores rapid repeat clicks, so one tap triggers at most one
      // onClickView call.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClickView(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.lLayout_notOpenNet, null);
    target.lLayoutNotOpenNet = finder.castView(view, R.id.lLayout_notOpenNet, "field 'lLayoutNotOpenNet'");
    view = finder.findOptionalView(source, R.id.btn_loadFail, null);
    target.btnLoadFail = finder.castView(view, R.id.btn_loadFail, "field 'btnLoadFail'");
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClickView(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.lLayout_loadFail, null);
    target.lLayoutLoadFail = finder.castView(view, R.id.lLayout_loadFail, "field 'lLayoutLoadFail'");
    view = finder.findOptionalView(source, R.id.tv_noData, null);
    target.tvNoData = finder.castView(view, R.id.tv_noData, "field 'tvNoData'");
    view = finder.findOptionalView(source, R.id.btn_noData, null);
    target.btnNoData = finder.castView(view, R.id.btn_noData, "field 'btnNoData'");
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClickView(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.lLayout_noData, null);
    target.lLayoutNoData = finder.castView(view, R.id.lLayout_noData, "field 'lLayoutNoData'");
  }

  /**
   * Clears every field set in bind so that the fragment no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {

    target.progressWheel = null;
    target.rLayoutLoading = null;
    target.lvAddmore = null;
    target.swiperefresh = null;
    target.tvNotOpenNet = null;
    target.btnNotOpenNet = null;
    target.lLayoutNotOpenNet = null;
    target.btnLoadFail = null;
    target.lLayoutLoadFail = null;
    target.tvNoData = null;
    target.btnNoData = null;
    target.lLayoutNoData = null;
  }
}
