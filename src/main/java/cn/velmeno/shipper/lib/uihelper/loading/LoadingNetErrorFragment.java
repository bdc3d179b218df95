/*
 * Shows one of two network-problem screens and wires their buttons to the action passed to
 * newInstance. An action that is a NetErrorAction gets the error layout and a button that calls it
 * back. Any other action gets the network-off layout, and its button opens system settings or
 * calls the action, depending on the connection status. For that second case, onResume polls the
 * connection and switches the button and hint texts to match.
 */
package cn.velmeno.shipper.lib.uihelper.loading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.velmeno.shipper.lib.utils.DeviceUtils;
import cn.velmeno.shipper.lib.utils.SystemSettingsUtils;

import cn.velmeno.shipper.R;

/**
 * 网络出错，加载等待Fragment
 */

public class LoadingNetErrorFragment extends Fragment {

    /**
     * Each instance keeps the action it was made with; it decides layout and behavior.
     */
    private NetErrorBaseAction mAction;

    /**
     * Set only in the NetNoAction branch of onViewCreated; the click listener and onResume's
     * handler read it.
     */
    private Button btnNetNo;

    private TextView tvNetNo;

    /**
     * The action goes into a field, not the arguments Bundle. onCreateView uses it to choose the
     * layout, and onViewCreated uses it to choose the listeners.
     */
    public static LoadingNetErrorFragment newInstance(NetErrorBaseAction action) {

        LoadingNetErrorFragment fragment = new LoadingNetErrorFragment();

        fragment.mAction = action;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int contentResId;

        // Any action that is not a NetErrorAction falls through to the network-off layout.
        if(mAction instanceof NetErrorAction) {

            contentResId = R.layout.loading_net_error_abnormality;
        } else {

            contentResId = R.layout.loading_net_error_shut;
        }

        return inflater.inflate(contentResId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(mAction instanceof NetErrorAction) {

            final NetErrorAction action = (NetErrorAction) mAction;

            final Button btnNetError = (Button) view.findViewById(R.id.fbtn_net_error);

            btnNetError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    action.onBtnNetErrorClick(btnNetError);
                }
            });

        } else {

            // Every action other than NetErrorAction is cast to NetNoAction here, matching the
            // layout chosen in onCreateView.
            final NetNoAction action = (NetNoAction) mAction;

            btnNetNo = (Button) view.findViewById(R.id.fbtn_net_no);

            tvNetNo = (TextView) view.findViewById(R.id.tv_net_no);

            btnNetNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 判断网络连接状态
                    int netStatus = DeviceUtils.checkNetworkConnection(getActivity());

                    // The code treats status 0 as no connection and sends the user to system
                    // settings. Any other status hands the button to the action.
                    if(netStatus == 0) {

                        // 打开本地网络设置
                        SystemSettingsUtils.openSettingUI(getActivity());

                    } else {

                        // 本地网络开启动作后
                        action.setLocalNetAfter(btnNetNo);

                    }
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the settings screen refreshes the prompt.
        if(mAction instanceof NetNoAction) {

            // 根据网络状态刷新界面提示
            final Handler handler = new Handler(){

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if(msg.obj != null) {
                        // obj holds the status that obtainMessage boxed; the what value 1 is not
                        // read.
                        int netStatus = (Integer) msg.obj;

                        if(netStatus != 0) {
                            btnNetNo.setText("重新获取");
                            tvNetNo.setText(getString(R.string.net_local_opened));
                        } else {
                            btnNetNo.setText("去开启");
                            tvNetNo.setText(getString(R.string.net_local_no));

                        }
                    }
                }
            };

            handler.post(new Runnable() {
                @Override
                public void run() {

                    // If the fragment is no longer attached, the check is skipped and polling
                    // stops.
                    if(getActivity() != null) {

                        int netStatus = DeviceUtils.checkNetworkConnection(getActivity());

                        handler.sendMessage(handler.obtainMessage(1, netStatus));

                        // Each pass posts a status message first, so the texts update even while
                        // offline. Checks then repeat every 500 ms until the status is non-zero.
                        if(netStatus == 0) {

                            // 网络未开启时，延时后再次检查
                            handler.postDelayed(this, 500);

                        }
                    }

                }
            });


        }
    }

    /** 网络出错界面基础动作 */
    public interface  NetErrorBaseAction {



    }

    /** 网络加载缓慢或抖动，操作动作 */
    public interface NetErrorAction extends NetErrorBaseAction {

        /** Btn_NetError 界面按钮动作 */
        void onBtnNetErrorClick(Button btnNetError);

    }

    /** 本地网络未打开的界面操作动作 */
    public interface  NetNoAction extends NetErrorBaseAction {

        /*** 设置本地网络打开后动作 */
        void setLocalNetAfter(Button btnNetNo);

    }

}
