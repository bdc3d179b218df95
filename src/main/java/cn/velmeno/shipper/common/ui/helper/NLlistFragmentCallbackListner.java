/*
 * Declares three callbacks: one receives a load-more list view and a swipe-refresh layout, and two
 * without arguments handle loading more and refreshing.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.velmeno.shipper.common.widget.AddMoreListView;

public interface NLlistFragmentCallbackListner {
    public void nListFragmentEntrance(AddMoreListView addMoreListView, SwipeRefreshLayout swipeRefreshLayout);
    public void onLoadMore();
    public void onRefresh();
}
