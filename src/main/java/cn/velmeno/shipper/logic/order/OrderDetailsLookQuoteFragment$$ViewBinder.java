/*
 * Looks up each required view of the quote fragment's layout in source, casts it, and stores it in
 * the matching field of the target fragment. It also attaches debounced click listeners that call
 * the fragment's lookMoreQuote or onClickFbtnView. bind has to run before the fragment reads any
 * of these fields, and unbind clears the same five fields again.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class OrderDetailsLookQuoteFragment$$ViewBinder<T extends cn.velmeno.shipper.logic.order.OrderDetailsLookQuoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field or method in the description string, when the id
    // is absent from the layout, so every id below must exist in it.
    view = finder.findRequiredView(source, R.id.lv_quoteNum, "field 'lvQuoteNum'");
    target.lvQuoteNum = (ListView) finder.castView(view, R.id.lv_quoteNum, "field 'lvQuoteNum'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_quoteNum, "field 'tvQuoteNum'");
    target.tvQuoteNum = (TextView) finder.castView(view, R.id.tv_quoteNum, "field 'tvQuoteNum'");
    view = finder.findRequiredView(source, R.id.tv_myExpectPrice, "field 'tvMyExpectPrice'");
    target.tvMyExpectPrice = (TextView) finder.castView(view, R.id.tv_myExpectPrice, "field 'tvMyExpectPrice'");
    view = finder.findRequiredView(source, R.id.btn_moreQuote, "field 'btnMoreQuote' and method 'lookMoreQuote'");
    target.btnMoreQuote = (Button) finder.castView(view, R.id.btn_moreQuote, "field 'btnMoreQuote'");
    // The listener goes on the same view that was just stored as btnMoreQuote, so the field and
    // the click handler share one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lookMoreQuote();
      }
    });
    // Both floating buttons call the one handler, which tells them apart by view id. Neither
    // button is kept in a field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fbtn_pub_cancle, "method 'onClickFbtnView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFbtnView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbtn_order_rePub, "method 'onClickFbtnView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFbtnView(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.lvQuoteNum = null;
    target.tv1 = null;
    target.tvQuoteNum = null;
    target.tvMyExpectPrice = null;
    target.btnMoreQuote = null;
  }
}
