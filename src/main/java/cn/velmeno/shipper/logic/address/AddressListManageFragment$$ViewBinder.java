/*
 * Wires the address list fragment's views after the base list binder has run: it finds the list
 * view with id lv_addmore and passes each item click's position to the fragment's onClickListItem,
 * ignoring the row view and row id.
 */
package cn.velmeno.shipper.logic.address;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.MBaseListFragment$$ViewBinder;

public class AddressListManageFragment$$ViewBinder<T extends AddressListManageFragment> extends MBaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lv_addmore, "method 'onClickListItem'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onClickListItem(p2);
        }
      });
  }

  /**
   * Only delegates to the base unbind, because this binder assigns no fields of its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
