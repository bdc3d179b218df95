/*
 * Assigns the fragment's ListView from the layout's listView id, failing with an error if it is
 * missing, and clears the field again on unbind.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;

public class MoreQuoteActivityFragment$$ViewBinder<T extends MoreQuoteActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
