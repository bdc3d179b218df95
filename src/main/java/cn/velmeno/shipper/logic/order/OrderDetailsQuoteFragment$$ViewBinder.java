/*
 * Binds the status text view into tvStatusHint and hooks the cancel and republish buttons to
 * onClickFbtnView through debounced listeners; unbind clears the one field.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class OrderDetailsQuoteFragment$$ViewBinder<T extends OrderDetailsQuoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_statusHint, "field 'tvStatusHint'");
    target.tvStatusHint = (TextView) finder.castView(view, R.id.tv_statusHint, "field 'tvStatusHint'");
    // These buttons have no fields, so the description names the handler instead and appears in
    // the failure message if the id is missing.
    view = finder.findRequiredView(source, R.id.fbtn_pub_cancle, "method 'onClickFbtnView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFbtnView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbtn_order_rePub, "method 'onClickFbtnView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFbtnView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only tvStatusHint was stored, so it is the only field cleared.
    target.tvStatusHint = null;
  }
}
