/*
 * Connects OrderDetailsCancelFragment to its layout: looks up the cancel-time TextView and stores
 * it in the fragment field, and routes clicks on the re-publish button to onClickRePub. unbind
 * clears only the field; the click listener stays attached to its view.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class OrderDetailsCancelFragment$$ViewBinder<T extends OrderDetailsCancelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancelTime, "field 'tvCancelTime'");
    target.tvCancelTime = finder.castView(view, R.id.tv_cancelTime, "field 'tvCancelTime'");
    view = finder.findRequiredView(source, R.id.fbtn_order_rePub, "method 'onClickRePub'");
    // The debouncing listener ignores rapid repeat taps, so one burst opens the publish screen
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickRePub();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvCancelTime = null;
  }
}
