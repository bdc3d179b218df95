/*
 * Shows a list that loads more at its bottom and reloads on a swipe, with both gestures forwarded
 * to a callback set from outside. newInstance puts the index in the arguments and keeps the
 * adapter in a plain field. afterInjectView attaches that adapter and the two listeners. Both
 * listeners throw when no callback has been set, so setCallbackListner must be called before the
 * user pulls down or reaches the end.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.BaseAdapter;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.common.widget.AddMoreListView;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;

/**
 * This is a list with pull-to-refresh and load-more. Each instance shows the adapter given to the
 * newInstance call that made it.
 */
@BindLayout(layoutResId = R.layout.fragment_normal_list)
public class SingleListFragment<T extends IBaseActivity, K extends Fragment> extends BaseFragment<T, K> {

    @Bind(R.id.lv_addmore)
    AddMoreListView lvAddmore;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Set by newInstance and not stored in the arguments; afterInjectView needs it non-null.
     */
    public BaseAdapter mAdapter;

    public static SingleListFragment newInstance(int index, BaseAdapter adapter) {
        SingleListFragment f = new SingleListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        f.mAdapter = adapter;
        return f;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {

        // Fails at once when the fragment has no adapter, before the list tries to use it.
        if (mAdapter == null)
            throw new NullPointerException("adapter == null");

        lvAddmore.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        lvAddmore.setOnBottonListener(new AddMoreListView.OnBottonListener() {
            @Override
            public void loadMore() {
                // The callback is looked up when the gesture happens, so setCallbackListner may be
                // called after the view is built as long as it comes before the first gesture.
                if (callbackListner == null) {
                    throw new NullPointerException("没有设定监听回调");
                } else {
                    callbackListner.onLoadMore();
                }
            }
        });

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (callbackListner == null) {
                    throw new NullPointerException("没有设定监听回调");
                } else {
                    callbackListner.onRefresh();
                }
            }
        });
    }

    /**
     * Public and read only when a gesture happens; both listeners throw a NullPointerException
     * while it is null.
     */
    public NLlistFragmentCallbackListner callbackListner;

    public void setCallbackListner(NLlistFragmentCallbackListner callbackListner) {
        this.callbackListner = callbackListner;
    }

    @Override
    public boolean isRegisterOtto() {
        return true;
    }

    @Override
    public boolean isUnregister() {
        return true;
    }

}
