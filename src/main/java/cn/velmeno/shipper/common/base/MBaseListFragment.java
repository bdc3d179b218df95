/*
 * Base for fragments that show a paged list inside a swipe-refresh layout and switch between a
 * loading spinner, the list, a failure panel, a no-data panel and a no-network panel.
 * onViewCreated wires pull-to-refresh to pullToRefresh and reaching the list bottom to
 * onBottomLoadMore; subclasses implement both and issue requests with a PageCallback. PageCallback
 * looks at the load type it was built with (EMPTY, REFRESH or MORE). It uses that type to choose
 * whether a page replaces or extends the shared list, and which panel, toast or footer text to
 * show. Each onResume also starts a 500 ms network poll that keeps the no-network texts current.
 */
package cn.velmeno.shipper.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.widget.AddMoreListView;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.base.IBaseListAdapter;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.DeviceUtils;
import cn.velmeno.shipper.lib.utils.SystemSettingsUtils;
import cn.velmeno.shipper.lib.widget.ProgressWheel;

/**
 * 类描述：带列表的加载界面Fragment
 */
public abstract class MBaseListFragment<T extends IBaseActivity, K extends Fragment> extends BaseFragment<T, K> {


    /**
     * 加载页面的控件
     */
    @Bind(R.id.progress_wheel)
    @Nullable
    public ProgressWheel progressWheel;         //旋转进度条

    @Bind(R.id.rLayout_loading)
    @Nullable
    public RelativeLayout rLayoutLoading;       //加载中布局


    /**
     * The footer of this list shows the load-more state, and PageCallback sets or removes it after
     * each page.
     */
    @Bind(R.id.lv_addmore)
    @Nullable
    public AddMoreListView lvAddmore;           //listview加载更多

    /**
     * Wraps the list, so hiding it in the show methods also hides the list. Its spinner is stopped
     * in PageCallback.onFinish.
     */
    @Bind(R.id.swiperefresh)
    @Nullable
    public SwipeRefreshLayout swiperefresh;     //下拉刷新

    @Bind(R.id.tv_notOpenNet)
    @Nullable
    public TextView tvNotOpenNet;               //没有网后显示一行文字

    @Bind(R.id.btn_notOpenNet)
    @Nullable
    public Button btnNotOpenNet;                //打开网络设置或重新加载

    @Bind(R.id.lLayout_notOpenNet)
    @Nullable
    public LinearLayout lLayoutNotOpenNet;      //网络未连接

    @Bind(R.id.btn_loadFail)
    @Nullable
    public Button btnLoadFail;                  //点击重新获取

    @Bind(R.id.lLayout_loadFail)
    @Nullable
    public LinearLayout lLayoutLoadFail;        //加载失败

    @Bind(R.id.tv_noData)
    @Nullable
    public TextView tvNoData;                    //暂无数据的文字信息
    @Bind(R.id.btn_noData)
    @Nullable
    public Button btnNoData;                    //继续点击

    @Bind(R.id.lLayout_noData)
    @Nullable
    public LinearLayout lLayoutNoData;          //暂无数据


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // swiperefresh and lvAddmore are dereferenced right after this call. They must already be
        // bound, or these lines throw.
        super.onViewCreated(view, savedInstanceState);
        swiperefresh.setColorSchemeResources(R.color.SpringGreen3, R.color.RoyalBlue2, R.color.orange, R.color.grey71);
        // A pull gesture only forwards to pullToRefresh. The subclass is expected to request with
        // a REFRESH callback, whose onFinish clears the spinner.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh();
            }
        });
        // Reaching the bottom forwards to onBottomLoadMore, where a MORE request appends the next
        // page.
        lvAddmore.setOnBottonListener(new AddMoreListView.OnBottonListener() {
            @Override
            public void loadMore() {
                onBottomLoadMore();
            }
        });

    }




    @Override
    public void onResume() {
        super.onResume();
        // Restarts the network poll on each resume, so the texts reflect the state after a return
        // from system settings.
        timingRefreshNet();
    }


    @OnClick({R.id.btn_noData, R.id.btn_loadFail, R.id.btn_notOpenNet})
    @Nullable
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_noData:        //暂无数据
                dealLoadNoData();
                break;
            case R.id.btn_loadFail:
                dealLoadFailure();      //从新加载
                break;
            case R.id.btn_notOpenNet:
                // The fragment's activity supplies the context here. A result of 0 is treated as
                // no network and opens settings; any other value calls dealWifiOrNetOpen.
                int connection = DeviceUtils.checkNetworkConnection(getActivity());
                if (connection == 0) {       //没有打开网络
                    SystemSettingsUtils.openSettingUI(getActivity());
                } else {
                    dealWifiOrNetOpen();
                }
                break;
        }
    }


    /**
     * 显示加载
     */
    public void showLoading() {
        // Like the other show methods, this sets all five panels so that exactly one ends up
        // visible. swiperefresh stands in for the list, and all five fields must be bound.
        rLayoutLoading.setVisibility(View.VISIBLE);
        swiperefresh.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
    }

    /**
     * 显示list列表
     */
    public void showList() {
        rLayoutLoading.setVisibility(View.GONE);
        swiperefresh.setVisibility(View.VISIBLE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
    }

    /**
     * 显示加载失败提示
     */
    public void showLoadFail() {
        rLayoutLoading.setVisibility(View.GONE);
        swiperefresh.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.VISIBLE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
    }

    /**
     * 显示没有加载完成数据
     */
    public void showNoData() {
        rLayoutLoading.setVisibility(View.GONE);
        swiperefresh.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.VISIBLE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
    }

    /**
     * 显示没开启网络提示
     */
    public void showNotOpenNet() {
        rLayoutLoading.setVisibility(View.GONE);
        swiperefresh.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.VISIBLE);
    }


    /**
     * 检测网络状态并更新提示文字，无网络时每500毫秒重新检测
     */
    private void timingRefreshNet() {
        // Created on the thread that calls onResume, the main thread, so handleMessage can update
        // the button and text directly.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    // obj is the boxed connection result. Zero selects the settings prompt texts,
                    // and any other value selects reload texts.
                    int netType = (int) msg.obj;
                    if (netType != 0) {
                        btnNotOpenNet.setText(getString(R.string.re_load));
                        tvNotOpenNet.setText(getString(R.string.net_local_opened));
                    } else {
                        btnNotOpenNet.setText(getString(R.string.no_local_net_setting));
                        tvNotOpenNet.setText(getString(R.string.net_local_no_hint));
                    }
                }
            }
        };

        handler.post(new Runnable() {

            @Override
            public void run() {
                // The loop stops once the fragment is detached, because getActivity() is then null
                // and nothing is reposted.
                if (getActivity() == null) return;
                int connection = DeviceUtils.checkNetworkConnection(getActivity());
                // The runnable reposts itself every 500 ms while the result is 0. The first
                // nonzero result is reported once and ends the loop.
                if (0 == connection) {
                    handler.sendMessage(handler.obtainMessage(1, connection));
                    handler.postDelayed(this, 500);
                } else {
                    handler.sendMessage(handler.obtainMessage(1, connection));
                }
            }
        });
    }

    /**
     * 网络已打开时点击按钮的处理
     */
    public abstract void dealWifiOrNetOpen();

    /**
     * 当加载数据失败时处理
     */
    abstract public void dealLoadFailure();

    /**
     * 当数据加载完成为空处理
     */
    abstract public void dealLoadNoData();

    /**
     * 通过swiperefresh控件 下拉刷新的处理
     */
    public abstract void pullToRefresh();

    /**
     * 当listview滚动到底部后的加载处理
     */
    public abstract void onBottomLoadMore();


    /**
     * 分页列表请求的回调：首次加载和下拉刷新替换数据，加载更多追加数据，并切换加载、无数据、失败、无网络的提示
     */
    protected abstract class PageCallback<M extends Parcelable> implements ClientAPIAbstract.MyHttpRequestCallback {

        /**
         * Chosen per request: EMPTY for a first load, REFRESH for pull-to-refresh and MORE for the
         * next page. It decides every branch below.
         */
        private final Constants.LoadNetListDataType loadNetDataType;
        /**
         * The caller's list, changed in place: cleared and refilled for EMPTY and REFRESH,
         * appended to for MORE. The same list is then passed to the adapter.
         */
        private final List<M> listData;
        private final IBaseListAdapter<?, M> adapter;
        /**
         * Shown in the no-data panel when a first load or refresh returns no rows.
         */
        private final String noDataText;

        protected PageCallback(Constants.LoadNetListDataType loadNetDataType, List<M> listData,
                               IBaseListAdapter<?, M> adapter, String noDataText) {
            this.loadNetDataType = loadNetDataType;
            this.listData = listData;
            this.adapter = adapter;
            this.noDataText = noDataText;
        }

        /**
         * 显示收到的一页数据，total 为服务端的总条数
         */
        protected void showPage(List<M> data, String total) {
            // total is parsed with Long.valueOf, so a null or non-numeric string throws
            // NumberFormatException before any data is shown. The footer is configured from the
            // page size and this total.
            lvAddmore.setIsAddFooterView(Constants.pageSize, Long.valueOf(total));
            // For MORE, an empty page leaves listData unchanged and shows the end-of-list footer
            // text. A non-empty page is appended. Example: 20 rows shown plus a page of 20 gives
            // 40 rows.
            if (loadNetDataType == Constants.LoadNetListDataType.MORE) {
                if (data.isEmpty()) {
                    lvAddmore.setFooterViewText(1, "已经加载完，没有更多数据");
                } else {
                    listData.addAll(data);
                    lvAddmore.removeListFooterView();
                }
            } else {
                // For EMPTY and REFRESH, the page replaces the list. Example: a refresh returning
                // 0 rows clears the list and shows the no-data panel with noDataText. A refresh
                // returning 5 rows shows the list and a success toast.
                listData.clear();
                listData.addAll(data);
                lvAddmore.removeListFooterView();
                if (listData.isEmpty()) {
                    tvNoData.setText(noDataText);
                    btnNoData.setText("重新加载");
                    showNoData();
                } else {
                    showList();
                    if (loadNetDataType == Constants.LoadNetListDataType.REFRESH) act.toastShowShort("刷新成功");
                }
            }
            // Runs on every branch, including a MORE page that added nothing.
            adapter.notifyDataSetChanged(listData);
        }

        @Override
        public void onStart() {
            // Only a first load covers the screen with the spinner. Refresh and load-more keep the
            // current list visible.
            if (loadNetDataType == Constants.LoadNetListDataType.EMPTY) showLoading();
        }

        @Override
        public void onFailure(int statusCode, ResponseJsonBean response) {
            // Failure feedback follows the load type: the failure panel for a first load, a toast
            // for a refresh, and a retry footer text for load-more, so loaded rows stay on screen.
            switch (loadNetDataType) {
                case EMPTY:
                    showLoadFail();
                    break;
                case REFRESH:
                    act.toastShowShort("下拉刷新失败");
                    break;
                case MORE:
                    lvAddmore.setFooterViewText(2, "加载更多失败,点击重新加载");
                    break;
            }
        }

        @Override
        public void onFinish() {
            // Stops the pull-to-refresh spinner for every load type, including loads that did not
            // start from a pull.
            swiperefresh.setRefreshing(false);
        }

        @Override
        public void notOpenLocalNet() {
            // With no local network, a first load shows the no-network panel. Refresh and
            // load-more instead show a toast, stop the spinner and remove the footer, which keeps
            // the existing list visible.
            if (loadNetDataType == Constants.LoadNetListDataType.EMPTY) {
                showNotOpenNet();
            } else {
                act.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
                swiperefresh.setRefreshing(false);
                lvAddmore.removeListFooterView();
            }
        }
    }
}
