/*
 * Connects each address row's views to AdrListAdapter.ViewHolder: text views for contact name,
 * phone and full address, plus two layouts whose clicks both go to the holder's click method,
 * which tells them apart by view id. findRequiredView fails when an id is missing from the row
 * layout, so the layout and these ids must change together.
 */
package cn.velmeno.shipper.logic.address.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class AdrListAdapter$ViewHolder$$ViewBinder<T extends AdrListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_adrLinkName, "field 'tvAdrLinkName'");
    target.tvAdrLinkName = finder.castView(view, R.id.tv_adrLinkName, "field 'tvAdrLinkName'");
    view = finder.findRequiredView(source, R.id.tv_adrLinkMobile, "field 'tvAdrLinkMobile'");
    target.tvAdrLinkMobile = finder.castView(view, R.id.tv_adrLinkMobile, "field 'tvAdrLinkMobile'");
    view = finder.findRequiredView(source, R.id.tv_adrDetails, "field 'tvAdrDetails'");
    target.tvAdrDetails = finder.castView(view, R.id.tv_adrDetails, "field 'tvAdrDetails'");
    view = finder.findRequiredView(source, R.id.lLayout_start, "field 'lLayoutStart' and method 'click'");
    target.lLayoutStart = finder.castView(view, R.id.lLayout_start, "field 'lLayoutStart'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap does not open the publish screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lLayout_end, "field 'lLayoutEnd' and method 'click'");
    target.lLayoutEnd = finder.castView(view, R.id.lLayout_end, "field 'lLayoutEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears every bound view so the holder no longer references the row after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvAdrLinkName = null;
    target.tvAdrLinkMobile = null;
    target.tvAdrDetails = null;
    target.lLayoutStart = null;
    target.lLayoutEnd = null;
  }
}
