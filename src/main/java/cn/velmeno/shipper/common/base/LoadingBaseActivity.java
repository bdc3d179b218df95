/*
 * Base for activities that switch one screen between a loading spinner, a load-failure panel, a
 * no-data panel, a no-network panel and the real content held in fragmentContainer. The views are
 * injected through @Bind, and the three action buttons all go to onClickView, which hands off to
 * the abstract handlers that subclasses supply. Each onResume starts a network check on a Handler:
 * while no connection is reported it checks again every 500 ms, and it updates the no-network
 * texts after each check. Subclasses decide when to call the show methods, and each of those
 * methods shows exactly one panel.
 */
package cn.velmeno.shipper.common.base;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.utils.DeviceUtils;
import cn.velmeno.shipper.lib.utils.SystemSettingsUtils;
import cn.velmeno.shipper.lib.widget.ProgressWheel;

/**
 * 类描述：加载界面Activity
 */
public abstract class LoadingBaseActivity<T extends IBaseActivity> extends BaseActivity<T> {


    /**
     * 加载页面的控件
     */
    @Bind(R.id.progress_wheel)
    @Nullable
    public ProgressWheel progressWheel;         //旋转进度条

    @Bind(R.id.rLayout_loading)
    @Nullable
    public RelativeLayout rLayoutLoading;       //加载中布局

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

    /**
     * Holds the page content and is shown only by showContent. Every other show method hides it.
     */
    @Bind(R.id.fragment_container)
    @Nullable
    public FrameLayout fragmentContainer;

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the no-network texts are updated again after the user comes
        // back from system settings.
        timingRefreshNet();
    }


    /**
     * All three buttons share one handler, and view.getId() picks the action.
     */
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
                // A result of 0 from checkNetworkConnection is treated as "no network". In that
                // case the button opens system settings; any other value counts as connected, and
                // the subclass retries through dealWifiOrNetOpen.
                int connection = DeviceUtils.checkNetworkConnection(instance);
                if (connection == 0) {       //没有打开网络
                    SystemSettingsUtils.openSettingUI(instance);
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
        // Each show method sets all five panels, so only one is visible afterwards no matter which
        // panel was shown before. Every panel field must be bound, because none of them is
        // null-checked here.
        rLayoutLoading.setVisibility(View.VISIBLE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * 显示正常页面数据
     */
    public void showContent() {
        rLayoutLoading.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败提示
     */
    public void showLoadFail() {
        rLayoutLoading.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.VISIBLE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * 显示没有加载完成数据
     */
    public void showNoData() {
        rLayoutLoading.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.VISIBLE);
        lLayoutNotOpenNet.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * 显示没开启网络提示
     */
    public void showNotOpenNet() {
        rLayoutLoading.setVisibility(View.GONE);
        lLayoutLoadFail.setVisibility(View.GONE);
        lLayoutNoData.setVisibility(View.GONE);
        lLayoutNotOpenNet.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }


    /**
     * 检测网络状态并更新提示文字，无网络时每500毫秒重新检测
     */
    private void timingRefreshNet() {
        // new Handler() uses the looper of the calling thread. Since onResume runs on the main
        // thread, handleMessage may safely change button and text views.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // obj carries the boxed connection result sent by the runnable below. A message
                // with no obj is ignored.
                if (msg.obj != null) {
                    // Nonzero means a network is present: the button reads as reload and the text
                    // says the network is open. Zero switches both texts to the settings prompt.
                    int netType = (int) msg.obj;
                    if (netType != 0) {
                        btnNotOpenNet.setText(getString(R.string.re_load));
                        tvNotOpenNet.setText(getString(R.string.net_local_opened));
                    } else {
                        btnNotOpenNet.setText(getString(R.string.no_local_net_setting));
                        tvNotOpenNet.setText(getString(R.string.net_local_no));
                    }
                }
            }
        };

        // The first check runs as soon as the main looper gets to it, not inside onResume itself.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The loop ends once instance is null, which stops the rescheduling below.
                if (instance == null) return;
                int connection = DeviceUtils.checkNetworkConnection(instance);
                // While the result is 0, the runnable reposts itself every 500 ms and keeps
                // polling. The first nonzero result is sent once and ends the loop. Example:
                // offline for 1.2 s gives checks at 0, 500 and 1000 ms, all reporting 0, then a
                // nonzero result at 1500 ms with no further repost.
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
     * Called when the no-network button is pressed and a connection is present. Subclasses reload
     * their data here.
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

}
