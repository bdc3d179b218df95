/*
 * Binds an order search row holder to its layout. bind looks up each of nine required views by
 * resource id in the source, casts each to the type of its holder field and assigns it, then wires
 * the order-status button to the holder's onClickView. unbind clears the same nine fields, so bind
 * must run before the fields are read, and after unbind they stay null until bind runs again.
 */
package cn.velmeno.shipper.logic.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.widget.FButton;

public class OrderSearchListAdapter$ViewHolder$$ViewBinder<T extends OrderSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the description string, when the id is not in the
        // source, so a layout that lacks any of these ids fails here rather than leaving a
        // half-filled holder; castView reports the field in the same way when the view found has
        // the wrong type.
        view = (View) finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
        target.tvOrderNum = (TextView) finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_orderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = (TextView) finder.castView(view, R.id.tv_orderStatus, "field 'tvOrderStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodsStart, "field 'tvGoodsStart'");
        target.tvGoodsStart = (TextView) finder.castView(view, R.id.tv_goodsStart, "field 'tvGoodsStart'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
        target.tvGoodsEnd = (TextView) finder.castView(view, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodsName, "field 'tvGoodsName'");
        target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goodsName, "field 'tvGoodsName'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
        target.tvGoodsWeight = (TextView) finder.castView(view, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
        target.tvGoodsVolume = (TextView) finder.castView(view, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
        view = (View) finder.findRequiredView(source, R.id.tv_orderTime, "field 'tvOrderTime'");
        target.tvOrderTime = (TextView) finder.castView(view, R.id.tv_orderTime, "field 'tvOrderTime'");
        // This button is looked up once and used twice: cast into the field and given the click
        // listener below.
        view = (View) finder.findRequiredView(source, R.id.fbtn_orderStatus, "field 'fbtnOrderStatus' and method 'onClickView'");
        target.fbtnOrderStatus = (FButton) finder.castView(view, R.id.fbtn_orderStatus, "field 'fbtnOrderStatus'");
        // The debouncing listener ignores clicks that follow one another too closely, so a quick
        // double tap calls onClickView once instead of opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickView();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listener set in bind stays on the button
        // view.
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
