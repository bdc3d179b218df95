/*
 * Lets a logged-in user move their account to a new mobile number. Every tap on the SMS-code
 * button, the voice-code link or submit passes through onClickView first. It checks that the typed
 * number is non-empty, well formed and different from the stored login number, then routes to one
 * of three requests. The SMS path also starts a 60-second TimeCount that disables its button.
 * Submit sends the number, the typed code and the token, and on success stores the new number and
 * opens the login screen.
 */
package cn.velmeno.shipper.logic.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.net.ClientAPIOthers;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.RegexUtil;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.lib.widget.MuInputEditText;

/**
 * 修改绑定手机界面，前提：已经登陆过。
 */
@BindLayout(layoutResId = R.layout.activity_update_bind_mobile)
public class UpdateBindMobile extends BaseActivity<UpdateBindMobile> {

    /**
     * These six fields keep non-private access and these IDs because the generated binder assigns
     * them directly by name and type.
     */
    @Bind(R.id.tv_bindMb)
    TextView tvBindMb;

    @Bind(R.id.edt_bindMobile)
    MuInputEditText edtBindMobile;

    @Bind(R.id.edtr_authCode)
    MuInputEditText edtrAuthCode;

    @Bind(R.id.tv_callAuthCode)
    TextView tvCallAuthCode;

    @Bind(R.id.btn_getAuthCode)
    Button btnGetAuthCode;

    @Bind(R.id.fbtn_submit)
    FButton fbtnSubmit;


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
        return false;
    }

    @Override
    public void initCustomABar() {
        abTitleTV.setText("重新绑定手机");
    }

    @Override
    public void customABarOnclick(View v) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // Shows the number currently stored as the login mobile, the same value onClickView
        // compares the new number against.
        tvBindMb.setText(mApplication.getLoginMobile());
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        // Returning null supplies no transition mode to the base activity.
        return null;
    }

    @OnClick({R.id.btn_getAuthCode, R.id.tv_callAuthCode, R.id.fbtn_submit})
    void onClickView(View v) {
        // Validation runs before the switch, so all three buttons, including the voice-code link,
        // are blocked until a valid new number is entered. The input is trimmed, so spaces around
        // the number are ignored.
        String bindMobile = edtBindMobile.getText().toString().trim();
        if (bindMobile.equals("")) {
            toastShowShort("请输入手机号码");
            return;
        }
        // Accepts exactly 11 digits starting with 13x, 145, 147, 15x, 17x, 18x or 19x, for example
        // 13812345678. Any other prefix, such as 16x, is rejected here before any request is made.
        if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", bindMobile)) {
            toastShowShort("请输入正确的手机号码!");
            return;
        }
        //判断是否与当前绑定号码相同
        if (bindMobile.equals(mApplication.getLoginMobile())) {
            toastShowShort("新输入新的手机号码才能重新绑定");
            return;
        }

        switch (v.getId()) {
            case R.id.btn_getAuthCode:
                // The countdown starts before the request is sent and runs whether or not the
                // request succeeds, so the button stays locked for 60 seconds even after a failed
                // send.
                new TimeCount(60000, 1000).start();
                getAuthCode(bindMobile);
                break;

            case R.id.tv_callAuthCode:
                // The voice-code link has no countdown, so it can be tapped again at any time,
                // apart from debounced rapid taps.
                getCallAuthCode(bindMobile);
                break;

            case R.id.fbtn_submit:
                goBindMobile(bindMobile);
                break;
            default:
                break;
        }
    }

    private void goBindMobile(final String bindMobile) {
        // Unlike the number, the code is not trimmed; only a completely empty field is rejected
        // before the request goes out.
        String authCode = edtrAuthCode.getText().toString();
        if (authCode.equals("")) {
            toastShowShort("请输入验证码");
            return;
        }
        ClientAPIOthers.newInstance(instance)
                .changUserPhone(bindMobile, authCode, mApplication.getToken()
                        , new ClientAPIAbstract.MyHttpRequestCallback() {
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
                                String msg = responseJsonBean.getMessage();
                                // A switch on a null String throws NullPointerException, so a
                                // missing message is mapped to "" and falls into the default
                                // branch.
                                if (msg == null) {
                                    msg = "";
                                }
                                // Each known server message gets its own toast; any unrecognised
                                // message, including an empty one, shows the generic
                                // binding-failed toast.
                                switch (msg) {
                                    case "phone_is_some_error":     //新旧号码一样
                                        toastShowShort("新旧号码一样");
                                        break;
                                    case "no_user_error":           //无效用户
                                        toastShowShort("无效用户");
                                        break;
                                    case "phone_exist_error":       //要绑定号码已使用
                                        toastShowShort("要绑定号码已使用");
                                        break;
                                    case "change_phone_fail":       //绑定失败
                                        toastShowShort("绑定失败");
                                        break;
                                    case "verify_code_expire_error"://验证码过期
                                        toastShowShort("验证码过期");
                                        break;
                                    default:
                                        toastShowShort("绑定失败");
                                        break;
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                                toastShowShort("绑定新号码成功");
                                // The stored login number is replaced before the login screen is
                                // opened.
                                mApplication.updateLoginMobile(instance,bindMobile);
                                //回到登陆界面
                                LoginActivity.showMeAndResLogin(instance);
                            }

                            @Override
                            public void onFinish() {
                                // Dismisses spotsDialog when the request ends, the counterpart of
                                // showSpotsDialog in onStart.
                                spotsDialog.dismiss();
                            }
                        });
    }

    /**
     * 获取电话语音验证码
     *
     * @param phoneNumber 手机号码
     */
    private void getCallAuthCode(String phoneNumber) {
        // Unlike the SMS request, the voice request also sends the session token.
        ClientAPICommon.newInstance(instance)
                .sendVoiceVerifyCode(phoneNumber, mApplication.getToken(),
                        new ClientAPIAbstract.MyHttpRequestCallback() {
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
                                toastShowShort("获取语音验证码失败!");
                            }

                            @Override
                            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                                toastShowShort("注意接听电话，收听验证码！");
                            }

                            @Override
                            public void onFinish() {
                                spotsDialog.dismiss();
                            }
                        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     */
    private void getAuthCode(String phoneNumber) {
        ClientAPICommon.newInstance(instance)
                .sendVertifyCode(phoneNumber, new ClientAPIAbstract.MyHttpRequestCallback() {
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
                        toastShowShort("获取验证码失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                        Timber.d("请求获取验证码成功");
                        toastShowShort("验证码已发送，注意查收");
                        // Moving focus to the code field lets the user type the received code
                        // straight away.
                        edtrAuthCode.requestFocus();
                    }

                    @Override
                    public void onFinish() {
                        spotsDialog.dismiss();
                    }
                });
    }

    /**
     * This is a non-static inner class so its callbacks can reach btnGetAuthCode on this activity.
     * It only changes that button's look and enabled state.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time to whole seconds: with 45300 ms left
            // the button reads 45 followed by the resend text.
            btnGetAuthCode.setText(millisUntilFinished / 1000 + "秒后重发"); // 设置倒计时文字
            // Disabling the button on each tick keeps a second tap from starting another timer and
            // another SMS request while the countdown runs.
            btnGetAuthCode.setBackgroundResource(R.drawable.round_bg_grey);
            btnGetAuthCode.setTextColor(Color.parseColor("#999999"));
            //设置按钮为灰色，并不可点击
            btnGetAuthCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the look and re-enables the button once the 60 seconds run out, so the user
            // can request another SMS code.
            btnGetAuthCode.setText("重发验证码"); // 设置重发文字
            //重新设置文字颜色
            btnGetAuthCode.setTextColor(getResources().getColor(R.color.fbtn_blue));
            btnGetAuthCode.setBackgroundResource(R.drawable.btn_register_get_authcode_selector);
            //设置按钮可点击
            btnGetAuthCode.setEnabled(true);
        }

    }
}
