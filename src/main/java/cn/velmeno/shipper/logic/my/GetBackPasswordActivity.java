/*
 * Resets a forgotten password in three steps: the user enters a mobile number, asks for an SMS
 * code, then enters that code and a new password. onClickView reads the inputs, checks them in a
 * fixed order and either shows a toast for the first failure or starts a network call. The code
 * request starts a 60-second countdown that keeps the code button disabled. The reset request
 * sends the MD5 of the new password and closes the screen on success. The phoneNum, pwd and
 * authCode fields carry checked input from onClickView to submit.
 */
package cn.velmeno.shipper.logic.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPICommon;
import cn.velmeno.shipper.common.net.ClientAPIPersonalRelated;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.MD5Util;
import cn.velmeno.shipper.lib.utils.RegexUtil;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;

/**
 * 找回密码
 */
@BindLayout(layoutResId = R.layout.activity_get_back_password)
public class GetBackPasswordActivity extends BaseActivity<GetBackPasswordActivity> {

  @Bind(R.id.edt_register_mobile)
  EditText edtRegisterMobile;
  @Bind(R.id.edt_register_authCode)
  EditText edtRegisterAuthCode;
  @Bind(R.id.btn_register_getAuthCode)
  Button btnRegisterGetAuthCode;
  @Bind(R.id.edt_register_password)
  EditText edtRegisterPassword;
  @Bind(R.id.cbox_pwdVisibility)
  CheckBox cboxPwdVisibility;
  @Bind(R.id.fbtn_getBackPassword)
  FButton fbtnGetBackPassword;

  /**
   * phoneNum is refreshed on every click, but pwd and authCode are set only once the reset
   * button's earlier checks pass, so submit always reads values from the same click.
   */
  private String phoneNum, pwd;
  private String authCode;

  @Override
  public void initCustomABar() {
    abTitleTV.setText("找回密码");
  }

  @Override
  public void customABarOnclick(View v) {

  }

  @Override
  public void afterInjectView(Bundle savedInstanceState) {

  }

  @OnClick({
      R.id.fbtn_getBackPassword,
      R.id.cbox_pwdVisibility,
      R.id.btn_register_getAuthCode
  })
  public void onClickView(View v) {
    // The number is read before the switch because both the reset branch and the code branch check
    // it.
    phoneNum = edtRegisterMobile.getText().toString();
    switch (v.getId()) {
      case R.id.fbtn_getBackPassword:
        if (phoneNum.equals("")) {
          toastShowShort("请输入手机号码");
        } else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$",
            phoneNum)) {
          toastShowShort("请输入正确的手机号码!");
        } else {
          // The checks run as nested steps: code not empty, then password not empty, its length,
          // and its character set. Only when all of them pass does submit run.
          authCode = edtRegisterAuthCode.getText().toString();
          if (authCode.equals("")) {
            toastShowShort("请输入验证码");
          } else {
            pwd = edtRegisterPassword.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
              toastShowShort("请输入密码");
            } else if (!RegexUtil.Validate(".{6,12}", pwd)) {
              toastShowShort(getString(R.string.pwd_length_hint));
            } else if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", pwd)) {
              toastShowShort("只能是数字，字母组成！");
            } else {
              submit();
            }
          }
        }
        break;

      case R.id.cbox_pwdVisibility:
        // A CheckBox toggles itself before its click listener fires, so isChecked here is the new
        // state: 1 is passed when it becomes checked and 0 when it becomes unchecked.
        if (cboxPwdVisibility.isChecked()) {
          UIHelper.setPasswordVisibility(edtRegisterPassword, 1);
        } else {
          UIHelper.setPasswordVisibility(edtRegisterPassword, 0);
        }
        break;

      case R.id.btn_register_getAuthCode:
        if (phoneNum.equals("")) {
          toastShowShort("请输入手机号码");
        } else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$",
            phoneNum)) {
          toastShowShort("请输入正确的手机号码!");
        } else {
          // The countdown is 60000 ms with 1000 ms ticks. It starts before the request is sent, so
          // the button is locked for the full minute even if sending the code fails.
          TimeCount time = new TimeCount(60000, 1000);
          time.start();
          getAuthCode(phoneNum);
        }
        break;
    }
  }

  /**
   * Sends the stored phone number, the MD5 of the password, the typed code and the application's
   * token. Feedback comes only through the callback below.
   */
  private void submit() {

    ClientAPIPersonalRelated.newInstance(instance).forgetPassword(phoneNum, MD5Util.getMD5Str(pwd),
        authCode, mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
          @Override public void notOpenLocalNet() {
            toastShowShort("请确认是否已经打开WiFi或者流量网络");
          }

          @Override public void onStart() {
            showSpotsDialog();
          }

          // A null or empty server message becomes "", and so does any code not listed, which
          // gives the generic "update failed" toast. Each listed code maps to its own toast.
          @Override public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
            String message = responseJsonBean.getMessage();
            if (TextUtils.isEmpty(message)) {
              message = "";
            }

            if ("no_user_error".equals(message)) {
              toastShowShort("没有该用户");
            } else if ("verify_code_error".equals(message)) {
              toastShowShort("验证码错误");
            } else if ("verify_code_expire_error".equals(message)) {
              toastShowShort("验证码过期，请重新获取");
            } else {
              toastShowShort("密码更新失败");
            }
          }

          @Override public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
            // On success the screen closes, which returns the user to whatever screen launched it.
            toastShowShort("重置密码成功");
            finish();
          }

          @Override public void onFinish() {
            // Closes the progress dialog that onStart opened, on the request's final callback.
            spotsDialog.dismiss();
          }
        });
  }

  /**
   * An inner class, so the countdown can reach the activity's code button and resources directly.
   */
  class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    }

    @Override public void onFinish() {//计时完毕时触发
      // When the timer ends, the button gets back its retry label, colours and enabled state.
      btnRegisterGetAuthCode.setText("重发验证码");
      btnRegisterGetAuthCode.setTextColor(getResources().getColor(R.color.fbtn_blue));
      btnRegisterGetAuthCode.setBackgroundResource(R.drawable.btn_register_get_authcode_selector);
      btnRegisterGetAuthCode.setEnabled(true);
    }

    @Override public void onTick(long millisUntilFinished) {//计时过程显示
      // Integer division shows whole seconds. The first tick comes just after start with roughly
      // 59999 ms left, so the label reads "59秒后重发".
      btnRegisterGetAuthCode.setText((millisUntilFinished / 1000) + "秒后重发");
      btnRegisterGetAuthCode.setBackgroundResource(R.drawable.round_bg_grey);
      btnRegisterGetAuthCode.setTextColor(Color.parseColor("#999999"));
      btnRegisterGetAuthCode.setEnabled(false);
    }
  }

  /**
   * The parameter shadows the phoneNum field. The caller passes the number that has just been
   * checked.
   */
  private void getAuthCode(String phoneNum) {
    ClientAPICommon.newInstance(instance).sendVertifyCode(phoneNum,
        new ClientAPIAbstract.MyHttpRequestCallback() {
          @Override public void notOpenLocalNet() {
            toastShowShort("请确认是否已经打开WiFi或者流量网络");
          }

          @Override public void onStart() {
            showSpotsDialog();
          }

          @Override public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
            toastShowShort("获取验证码失败");
          }

          @Override public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
            Timber.d("请求获取短信成功");
            toastShowShort("验证码已发送，注意查收");
            // After a successful send, focus moves to the code box so the user can type the SMS
            // code.
            edtRegisterAuthCode.requestFocus();//获取验证码框焦点
          }

          @Override public void onFinish() {
            spotsDialog.dismiss();
          }
        });
  }

  @Override public boolean isScreenVertical() {
    return true;
  }

  @Override public boolean isRegisterOtto() {
    return true;
  }

  @Override public boolean isUnregister() {
    return true;
  }

  @Override public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
    return null;
  }
}
