package cn.velmeno.shipper.logic.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOthers;
import cn.velmeno.shipper.common.ui.helper.NotificationHelper;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.widget.BadgeView;
import cn.velmeno.shipper.logic.address.AddOrEditeAddressActivity;
import cn.velmeno.shipper.logic.address.AddressListManageFragment;
import cn.velmeno.shipper.logic.msg.MsgCentreListFragment;
import cn.velmeno.shipper.logic.my.FeedbackActivity;
import cn.velmeno.shipper.logic.my.LoginActivity;
import cn.velmeno.shipper.logic.my.PersonalInfoActivity;
import cn.velmeno.shipper.logic.my.SettingActivity;
import cn.velmeno.shipper.logic.order.MyOrderListFragment;
import cn.velmeno.shipper.logic.order.SearchOrderByNumberActivity;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;

import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;

/**
 * 首页：运单、地址、消息三个列表，未登录时转到登录
 */
@BindLayout(layoutResId = R.layout.activity_main)
public class MainActivity extends BaseActivity<MainActivity> implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.tab_order, R.id.tab_address, R.id.tab_msg};
    private static final int TAB_MSG = 2;

    private final Fragment[] fragments = new Fragment[3];
    private BadgeView msgBadge;
    private final Handler handler = new Handler();

    /** 定时获取未读消息数 */
    private final Runnable unReadTask = new Runnable() {
        @Override
        public void run() {
            getUnReadNum();
            handler.postDelayed(this, Constants.TIME_COUNT);
        }
    };

    @Override
    public void initCustomABar() {
    }

    @Override
    public void customABarOnclick(View view) {
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        if (!mApplication.isLogin()) {
            // 通知打开时登录后仍显示消息中心
            if (isMsgIntent(getIntent())) intent.putExtra(mApplication.NOTIFICATION_CUSTOM_MSG, "msg_hint");
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        for (int id : new int[]{R.id.tab_order, R.id.tab_address, R.id.tab_msg, R.id.btn_main_pub,
                R.id.btn_main_search, R.id.btn_main_info, R.id.btn_main_feedback, R.id.btn_main_setting, R.id.btn_main_addAdr}) {
            findViewById(id).setOnClickListener(this);
        }
        msgBadge = new BadgeView(instance, findViewById(R.id.tab_msg));
        msgBadge.setId(R.id.tv_unReadNum);
        selectTab(isMsgIntent(getIntent()) ? TAB_MSG : 0);
        handler.post(unReadTask);
        PushAgent.getInstance(instance).enable();
        registerDevice();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        if (isMsgIntent(newIntent)) selectTab(TAB_MSG);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(unReadTask);
        super.onDestroy();
    }

    /** 推送通知打开首页时显示消息中心 */
    private boolean isMsgIntent(Intent intent) {
        return intent.getStringExtra("notification_custom_msg") != null
                || "msg_hint".equals(intent.getStringExtra(NotificationHelper.NotificationInfo.ACTION_CONTENT_KEY));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_order:
                selectTab(0);
                break;
            case R.id.tab_address:
                selectTab(1);
                break;
            case R.id.tab_msg:
                selectTab(TAB_MSG);
                break;
            case R.id.btn_main_pub:
                // 新的Intent：不带列表页留在共用intent上的重新发布参数
                startActivity(new Intent(instance, PubGoodsActivity.class).putExtra("pub_normal", true));
                break;
            case R.id.btn_main_search:
                startActivity(SearchOrderByNumberActivity.class);
                break;
            case R.id.btn_main_info:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.btn_main_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.btn_main_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.btn_main_addAdr:
                intent.putExtra(AddOrEditeAddressActivity.OPERATE_TYPE, AddOrEditeAddressActivity.OPERATE_ADD_ADR);
                startActivity(AddOrEditeAddressActivity.class);
                break;
        }
    }

    /** 切换标签，列表第一次显示时才创建 */
    private void selectTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i] == null) {
                    fragments[i] = i == 0 ? MyOrderListFragment.newInstance(i)
                            : i == 1 ? AddressListManageFragment.newInstance(i) : MsgCentreListFragment.newInstance(i);
                    ft.add(R.id.main_container, fragments[i]);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        findViewById(R.id.btn_main_addAdr).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        ft.commit();
    }

    /** 获取未读消息数，更新消息标签上的数字 */
    public void getUnReadNum() {
        ClientAPIOthers.newInstance(instance).getUnReadNum(mApplication.getToken(), new SilentCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseJsonBean response) {
                int num = response.getData(JSONObject.class).getIntValue("num");
                if (num > 0) {
                    msgBadge.setText(String.valueOf(num));
                    msgBadge.show();
                } else {
                    msgBadge.setVisibility(View.GONE);
                }
            }
        });
    }

    /** 登录后向服务端登记推送设备号 */
    private void registerDevice() {
        final String deviceToken = PushAgent.getInstance(instance).getRegistrationId();
        if (TextUtils.isEmpty(deviceToken) || deviceToken.equals(PreferencesUtils.getString(instance,
                Constants.preferencesKey.REGIST_DEVICE_TOKEN_KEY, ""))) {
            return;
        }
        ClientAPIOthers.newInstance(instance).addDeviceNo(deviceToken, "2", mApplication.getToken(), new SilentCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseJsonBean response) {
                PreferencesUtils.putString(instance, Constants.preferencesKey.REGIST_DEVICE_TOKEN_KEY, deviceToken);
            }
        });
    }

    /** 后台请求：不显示加载框和提示 */
    private abstract static class SilentCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int statusCode, ResponseJsonBean response) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void notOpenLocalNet() {
        }
    }

    @Override
    public boolean isRegisterOtto() {
        return false;
    }

    @Override
    public boolean isUnregister() {
        return false;
    }

    @Override
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }
}
