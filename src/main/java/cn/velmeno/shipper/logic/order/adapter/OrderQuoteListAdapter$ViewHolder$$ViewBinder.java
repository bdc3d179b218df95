/*
 * Connects an OrderQuoteListAdapter.ViewHolder to the views of one inflated row and later detaches
 * it. bind finds seven required views by id in the source, casts each into the matching holder
 * field, and routes clicks on the deal and call buttons to the holder's onClickView. unbind clears
 * the same seven fields.
 */
package cn.velmeno.shipper.logic.order.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

public class OrderQuoteListAdapter$ViewHolder$$ViewBinder<T extends OrderQuoteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the id is missing from the source, with the quoted field name in
        // the error. castView then checks the view against the field's type.
        view = finder.findRequiredView(source, R.id.img_broker_head, "field 'imgBrokerHead'");
        target.imgBrokerHead = finder.castView(view, R.id.img_broker_head, "field 'imgBrokerHead'");
        view = finder.findRequiredView(source, R.id.tv_brokerName, "field 'tvBrokerName'");
        target.tvBrokerName = finder.castView(view, R.id.tv_brokerName, "field 'tvBrokerName'");
        view = finder.findRequiredView(source, R.id.ratBar_broker_level, "field 'ratBarBrokerLevel'");
        target.ratBarBrokerLevel = finder.castView(view, R.id.ratBar_broker_level, "field 'ratBarBrokerLevel'");
        view = finder.findRequiredView(source, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
        target.tvBrokerMobile = finder.castView(view, R.id.tv_brokerMobile, "field 'tvBrokerMobile'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.fbtn_dealQuote, "field 'fbtnDealQuote'");
        target.fbtnDealQuote = finder.castView(view, R.id.fbtn_dealQuote, "field 'fbtnDealQuote'");
        // The local view still holds the deal button here, so its listener must be attached before
        // the next lookup reassigns it. Debouncing drops a quick second tap, so a double tap opens
        // one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_call_broker, "field 'btnCallBroker'");
        target.btnCallBroker = finder.castView(view, R.id.btn_call_broker, "field 'btnCallBroker'");
        // The call button shares the handler, and onClickView tells the two buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Clearing the fields drops the holder's references to the row's views. The click listeners
     * set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.imgBrokerHead = null;
        target.tvBrokerName = null;
        target.ratBarBrokerLevel = null;
        target.tvBrokerMobile = null;
        target.tvPrice = null;
        target.fbtnDealQuote = null;
        target.btnCallBroker = null;
    }
}
