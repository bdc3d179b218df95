/*
 * Signs the user in with a mobile number and password, and offers links to registration and
 * password recovery. login applies the same number and password checks as the recovery screen,
 * then sends the MD5 of the password. On success it saves the token, mobile, login flag and push
 * alias, opens MainActivity and finishes. The static showMeAndResLogin clears the stored login
 * state, opens this screen with CLEAR_TOP and finishes every tracked activity.
 */
package cn.velmeno.shipper.logic.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIPersonalRelated;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.app.IActivityManager;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.MD5Util;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.utils.RegexUtil;
import cn.velmeno.shipper.lib.widget.MuInputEditText;
import cn.velmeno.shipper.logic.main.MainActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.Stack;

@BindLayout(layoutResId = R.layout.activity_login)
public class LoginActivity extends BaseActivity<LoginActivity> {
    /**
     * A static handle to the current login screen, assigned in afterInjectView so it points at the
     * instance that bound its views last.
     */
    public static LoginActivity lg = null;

    @Bind(R.id.edt_login_mobile)
    MuInputEditText edtLoginMobile;
    @Bind(R.id.edt_login_password)
    MuInputEditText edtLoginPassword;

    @Override
    public void initCustomABar() {

    }

    @Override
    public void customABarOnclick(View v) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        lg = instance;
        //----------自动填充手机号码start----------
        String loginMobile = mApplication.getLoginMobile();
        // When a remembered mobile is present, the box is prefilled and focus jumps to the
        // password field.
        if (!loginMobile.equals("")) {
            edtLoginMobile.setText(loginMobile);
            edtLoginPassword.requestFocus();
        }
        //----------自动填充手机号码end----------
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({
            R.id.fbtn_login_submit,
            R.id.fbtn_login_goRegisiter,
            R.id.tv_login_getPassword
    })
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fbtn_login_submit:
                login();
                break;
            case R.id.fbtn_login_goRegisiter:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_login_getPassword:
                startActivity(GetBackPasswordActivity.class);
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty number, number pattern, empty
     * password, length, then character set.
     */
    private void login() {
        final String mobile = edtLoginMobile.getText().toString();
        String pwd = edtLoginPassword.getText().toString();
        if (mobile.equals("")) {
            toastShowShort("请输入手机号码");
        } else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", mobile)) {
            toastShowShort("请输入正确的手机号码!");
        } else if (TextUtils.isEmpty(pwd)) {
            toastShowShort("请输入密码");
        } else if (!RegexUtil.Validate(".{6,12}", pwd)) {
            toastShowShort(getString(R.string.pwd_length_hint));
        } else if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", pwd)) {
            toastShowShort("只能是数字，字母组成！");
        } else {
            //----------业务逻辑代码----------
            ClientAPIPersonalRelated.newInstance(instance).login(mobile, MD5Util.getMD5Str(pwd),
                    new ClientAPIAbstract.MyHttpRequestCallback() {
                        // The network reply is handled entirely through these callbacks, which
                        // show a dialog, report errors, store the session and dismiss the dialog.
                        @Override
                        public void notOpenLocalNet() {
                            toastShowShort("请确认是否已经打开WiFi或者流量网络");
                        }

                        @Override
                        public void onStart() {
                            showSpotsDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                            // A null message is replaced with "" so the equals calls below cannot
                            // throw. Any code not listed gives the generic "cannot log in" toast.
                            String message = responseJsonBean.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            if (message != null && message.equals("user_account_or_password_error")) {
                                toastShowShort("用户名或密码错误");
                            } else if (message.equals("user_no_exist_error")) {
                                toastShowShort("该用户不存在");
                            } else if (message.equals("password_error")) {
                                toastShowShort("密码错误");
                            } else {
                                toastShowShort("无法登录");
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                            // Stores the session data under fixed preference keys. The push alias
                            // is read from the user_alias field of the response data object.
                            PreferencesUtils.putString(instance, "token",
                                    responseJsonBean.getToken());
                            //----------记住手机号码start----------
                            PreferencesUtils.putString(instance, "login_mobile", mobile);
                            //----------记住手机号码end----------

                            PreferencesUtils.putBoolean(instance, "is_login", true);
                            PreferencesUtils.putString(instance, "umeng_msg_push_alias",
                                    responseJsonBean.getData(JSONObject.class).getString("user_alias"));

                            // Copies any notification_custom_msg extra from the intent that
                            // started login onto the inherited intent field, before MainActivity
                            // is started.
                            intent.putExtra("notification_custom_msg", getIntent().getStringExtra("notification_custom_msg"));
                            startActivity(MainActivity.class);
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            spotsDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public boolean isScreenVertical() {

        return true;
    }

    @Override
    public boolean isRegisterOtto() {

        return true;
    }

    @Override
    public boolean isUnregister() {

        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {

        return null;
    }

    /**
     * Clears the is_login flag and the regist_device_token entry, so the next user's device token
     * is registered again. It then starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP from the
     * given context.
     */
    public static void showMeAndResLogin(Context context) {
        PreferencesUtils.remove(context, "is_login");
        // 下一个登录的用户重新登记推送设备号
        PreferencesUtils.remove(context, "regist_device_token");
        // 应用程序恢复到最初状态
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
        Stack<Activity> activityList = IActivityManager.getAppManager().getList();
        // Walks the activity manager's stack and finishes each entry that is not null and not
        // already finishing. This returns the app to its starting state with only the login screen
        // left.
        for (int i = 0; i < activityList.size(); i++) {
            Activity act = activityList.get(i);
            if (act != null) {
                if (!act.isFinishing())
                    act.finish();
            }
        }
    }
}
