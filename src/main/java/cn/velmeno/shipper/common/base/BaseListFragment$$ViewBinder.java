/*
 * Binds BaseListFragment's list and refresh fields to views found in source and nulls them on
 * unbind; either id may be missing, leaving its field null.
 */
package cn.velmeno.shipper.common.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.lv_addmore, null);
    target.lvAddmore = finder.castView(view, R.id.lv_addmore, "field 'lvAddmore'");
    view = finder.findOptionalView(source, R.id.swiperefresh, null);
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  @Override public void unbind(T target) {
    target.lvAddmore = null;
    target.swiperefresh = null;
  }
}
