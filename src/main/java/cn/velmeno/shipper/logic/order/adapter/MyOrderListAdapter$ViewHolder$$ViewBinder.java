/*
 * Wires the views of one order-list row into a MyOrderListAdapter.ViewHolder and releases them
 * again. bind looks up each required view by its resource id in source, casts it into the matching
 * holder field, and hooks the status button so that a debounced click calls the holder's
 * onClickView. unbind nulls the same nine fields. bind has to run before any of the holder's view
 * fields are read.
 */
package cn.velmeno.shipper.logic.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.widget.FButton;

public class MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing from source,
        // and the quoted description names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_orderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_orderStatus, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_goodsStart, "field 'tvGoodsStart'");
        target.tvGoodsStart = finder.castView(view, R.id.tv_goodsStart, "field 'tvGoodsStart'");
        view = finder.findRequiredView(source, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
        target.tvGoodsEnd = finder.castView(view, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
        view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goodsName, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
        target.tvGoodsWeight = finder.castView(view, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
        view = finder.findRequiredView(source, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
        target.tvGoodsVolume = finder.castView(view, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
        view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_orderTime, "field 'tvOrderTime'");
        // The description names both the field and the click method, because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.fbtn_orderStatus, "field 'fbtnOrderStatus' and method 'onClickView'");
        target.fbtnOrderStatus = finder.castView(view, R.id.fbtn_orderStatus, "field 'fbtnOrderStatus'");
        // DebouncingOnClickListener ignores taps that arrive too soon after one it has just
        // handled, so a quick burst of taps reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvOrderNum = null;
        target.tvOrderStatus = null;
        target.tvGoodsStart = null;
        target.tvGoodsEnd = null;
        target.tvGoodsName = null;
        target.tvGoodsWeight = null;
        target.tvGoodsVolume = null;
        target.tvOrderTime = null;
        target.fbtnOrderStatus = null;
    }
}
