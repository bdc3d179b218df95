/*
 * Base fragment for paged lists: it wires pull-to-refresh and scroll-to-bottom on an
 * AddMoreListView to a NLlistFragmentCallbackListner. onViewCreated sets the refresh colours,
 * installs both listeners, then calls nListFragmentEntrance if a callback is already set, so
 * setCallbackListner must be called before the view is created for that entrance to run.
 */
package cn.velmeno.shipper.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.ui.helper.NLlistFragmentCallbackListner;
import cn.velmeno.shipper.common.widget.AddMoreListView;
import cn.velmeno.shipper.lib.base.IBaseActivity;

/**
 * @ClassName: BaseListFragment
 * @Description:主要优化list界面
 */
public abstract class BaseListFragment<T extends IBaseActivity, K extends Fragment> extends BaseFragment<T, K> {

    @Nullable
    @Bind(R.id.lv_addmore)
    public AddMoreListView lvAddmore;

    @Nullable
    @Bind(R.id.swiperefresh)
    public SwipeRefreshLayout swiperefresh;

    // 给addmorelistview回调
    public NLlistFragmentCallbackListner callbackListner;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must contain lv_addmore and swiperefresh, because both are used directly
        // below.
        super.onViewCreated(view, savedInstanceState);
        // 设置下拉刷新按钮上的颜色模式
        swiperefresh.setColorSchemeResources(R.color.SpringGreen3, R.color.RoyalBlue2, R.color.orange, R.color.grey71);

        //监听，加载更多
        lvAddmore.setOnBottonListener(new AddMoreListView.OnBottonListener() {

            @Override
            public void loadMore() {
                // 没有回调，抛异常
                if (callbackListner == null) {
                    // A missing callback turns a user scroll or pull into a NullPointerException,
                    // so set the callback before the user can interact.
                    throw new NullPointerException("没有设定监听回调");
                }
                callbackListner.onLoadMore();
            }
        });

        //监听，加载最新数据
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 没有回调，抛异常
                if (callbackListner == null) {
                    throw new NullPointerException("没有设定监听回调");
                }
                callbackListner.onRefresh();
            }
        });

        // 入口方法
        if (callbackListner != null) {
            callbackListner.nListFragmentEntrance(lvAddmore, swiperefresh);
        }
    }

    /**
     * 设置监听回调
     *
     * @param callbackListner
     */
    public void setCallbackListner(NLlistFragmentCallbackListner callbackListner) {
        // Replaces any earlier callback; later refresh and load-more events go to the new one.
        this.callbackListner = callbackListner;
    }
}
