/*
 * Runs the registration screen: it checks the mobile number, verification code, agreement checkbox
 * and password, requests a verification code, and submits the registration. Every tap arrives in
 * clickView, which reads the phone field into phoneNum before branching. submit and its success
 * callback reuse that stored value. A successful registration writes the returned token, sign,
 * mobile, login flag and push alias to preferences. It then opens MainActivity and closes this
 * screen, plus the login screen if it is still open. TimeCount drives a 60-second cooldown on the
 * get-code button.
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
import android.widget.TextView;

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
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.utils.RegexUtil;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.lib.widget.FButton;
import cn.velmeno.shipper.logic.main.MainActivity;

import com.alibaba.fastjson.JSONObject;

@BindLayout(layoutResId = R.layout.activity_register)
public class RegisterActivity extends BaseActivity<RegisterActivity> {


	//手机号
	@Bind(R.id.edt_register_mobile)
	EditText edtRegisterMobile;

	//验证码
	@Bind(R.id.edt_register_authCode)
	EditText edtRegisterAuthCode;

	//获取验证码按钮
	@Bind(R.id.btn_register_getAuthCode)
	Button btnRegisterGetAuthCode;

	//登录密码
	@Bind(R.id.edt_register_password)
	EditText edtRegisterPassword;

	//当前密码可见性
	@Bind(R.id.cbox_pwdVisibility)
	CheckBox cboxPwdVisibility;


	//同意协议
	@Bind(R.id.checkBox)
	CheckBox checkBox;

	//用户协议
	@Bind(R.id.tv_xieyi)
	TextView tvXieyi;

	//提交
	@Bind(R.id.fbtn_register_submit)
	FButton fbtnRegisterSubmit;


	//验证码
	private String authCode;
	/**
	 * phoneNum is refreshed on every click, but pwd and authCode only when the submit checks reach
	 * their step. submit and its callback read all three, so they must be set by clickView before
	 * submit runs.
	 */
	private String phoneNum;
	private String pwd;

	@Override
	public void initCustomABar() {
		abTitleTV.setText("注册");
		// The text action button is relabelled as login, and customABarOnclick handles a tap on it
		// by finishing this screen.
		abActionTextBtn.setVisibility(View.VISIBLE);
		abActionTextBtn.setText("登录");
	}

	@Override
	public void customABarOnclick(View view) {
		switch (view.getId()) {
			case R.id.abActionTextBtn:
				finish();
				break;
		}
	}

	@Override
	public void afterInjectView(Bundle savedInstanceState) {
		abBackIBtn.setVisibility(View.VISIBLE);
	}


	@OnClick({R.id.btn_register_getAuthCode, R.id.fbtn_register_submit, R.id.tv_xieyi, R.id.cbox_pwdVisibility})
	public void clickView(View v) {
		// Read before the switch so the get-code and submit branches both check the field's
		// current text.
		phoneNum = edtRegisterMobile.getText().toString();
		switch (v.getId()) {
			case R.id.cbox_pwdVisibility:
				// A CheckBox toggles before its click listener runs, so isChecked already shows
				// the new state. The code passes 1 when checked and 0 when not.
				if (cboxPwdVisibility.isChecked()) {
					UIHelper.setPasswordVisibility(edtRegisterPassword, 1);
				} else {
					UIHelper.setPasswordVisibility(edtRegisterPassword, 0);
				}
				break;
			case R.id.tv_xieyi:
				jumpToWebBrower("用户协议", "file:///android_asset/html/agree.html");

				break;
			case R.id.fbtn_register_submit:
				// The checks run in a fixed order and stop at the first failure, showing one
				// toast: empty mobile, mobile pattern, empty code, agreement unchecked, empty
				// password, length, characters.
				if (phoneNum.equals("")) {
					toastShowShort("请输入手机号码");
				} else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phoneNum)) {
					toastShowShort("请输入正确的手机号码!");
				} else {
					authCode = edtRegisterAuthCode.getText().toString();
					if (authCode.equals("")) {
						toastShowShort("请输入验证码");
					} else if (!checkBox.isChecked()) {
						toastShowShort("请同意网车货主使用协议");
					} else {
						pwd = edtRegisterPassword.getText().toString();
						if (TextUtils.isEmpty(pwd)) {
							toastShowShort("请输入密码");
						} else if (!RegexUtil.Validate(".{6,12}", pwd)) {
							toastShowShort("注意，密码为6-12位的数字、字母");
						} else if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", pwd)) {
							toastShowShort("只能是数字，字母组成！");
						} else {
							submit();
						}
					}
				}
				break;
			case R.id.btn_register_getAuthCode:
				if (phoneNum.equals("")) {
					toastShowShort("请输入手机号码");
				} else if (!RegexUtil.Validate("^((13[0-9])|(14[57])|(15[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phoneNum)) {
					toastShowShort("请输入正确的手机号码!");
				} else {
					// A new timer is made per request and not kept in a field. It counts down
					// 60000 ms in 1000 ms steps, whatever the request's outcome.
					TimeCount mTimeCount = new TimeCount(60000, 1000);
					mTimeCount.start();
					getAuthCode(phoneNum);
				}
				break;
			default:
				break;

		}

	}

	/**
	 * Inner, not static, so it can reach btnRegisterGetAuthCode on the enclosing activity.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the resend label, colours and background, and re-enables the button so a
			// new code can be requested.
			btnRegisterGetAuthCode.setText("重发验证码");
			btnRegisterGetAuthCode.setTextColor(getResources().getColor(R.color.fbtn_blue));
			btnRegisterGetAuthCode.setBackgroundResource(R.drawable.btn_register_get_authcode_selector);
			btnRegisterGetAuthCode.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59800 ms shows as 59. Disabling the button on each
			// tick blocks new requests until onFinish.
			btnRegisterGetAuthCode.setText(millisUntilFinished / 1000 + "秒后重发");
			btnRegisterGetAuthCode.setBackgroundResource(R.drawable.round_bg_grey);
			btnRegisterGetAuthCode.setTextColor(Color.parseColor("#999999"));
			btnRegisterGetAuthCode.setEnabled(false);
		}
	}


	private void submit() {
		// Sends the mobile, the password after MD5Util.getMD5Str, the code and a fixed "aa". The
		// progress dialog is shown in onStart and dismissed in onFinish.
		ClientAPIPersonalRelated.newInstance(instance).register(phoneNum, MD5Util.getMD5Str(pwd), authCode, "aa", new ClientAPIAbstract.MyHttpRequestCallback() {
			@Override
			public void notOpenLocalNet() {
				toastShowShort("请确认是否已经打开WiFi或者流量网络");

			}

			@Override
			public void onStart() {
				showSpotsDialog();
			}

			@Override
			public void onFinish() {
				spotsDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, ResponseJsonBean jsonBean) {
				String message = jsonBean.getMessage();
				// Known server messages map to specific toasts: user exists, wrong code, expired
				// code. Any other message, or null, gets the generic failure. The third test needs
				// no null check because calling equals on the literal handles null.
				if (message != null && message.equals("consignor_exist_error")) {
					toastShowShort("该用户已经存在");
				}else if(message!=null && "verify_code_error".equals(message)){
					toastShowShort("验证码错误");
				}else if("verify_code_expire_error".equals(message)){
					toastShowShort("验证码过期，请重新获取");
				} else {
					toastShowShort("注册失败");
				}
			}

			@Override
			public void onSuccess(int statusCode, ResponseJsonBean jsonBean) {
				toastShowShort("注册成功");
				// getData parses the payload as a JSON object, and user_alias is read from it for
				// the alias preference.
				PreferencesUtils.putString(instance, "token", jsonBean.getToken());
				PreferencesUtils.putString(instance, "sign", jsonBean.getSign());
				PreferencesUtils.putString(instance, "login_mobile", phoneNum);
				PreferencesUtils.putBoolean(instance, "is_login", true);
				//友盟推送别名
				PreferencesUtils.putString(instance, "umeng_msg_push_alias", jsonBean.getData(JSONObject.class).getString("user_alias"));

				// Preferences are written first, so the login state is stored before MainActivity
				// starts.
				startActivity(MainActivity.class);
				finish();

				//如果用户从登录界面跳转()意味着直接finish掉登录界面
				if (LoginActivity.lg != null) {
					LoginActivity.lg.finish();
				}
			}
		});
	}


	/**
	 * 获取验证码
	 */
	private void getAuthCode(String phoneNum) {
		// The cooldown started in clickView keeps running whichever callback fires. On success,
		// focus moves to the code field.
		ClientAPICommon.newInstance(instance).sendVertifyCode(phoneNum, new ClientAPIAbstract.MyHttpRequestCallback() {
			@Override
			public void notOpenLocalNet() {
				toastShowShort("请确认是否已经打开WiFi或者流量网络");

			}

			@Override
			public void onStart() {
				showSpotsDialog();
			}

			@Override
			public void onFinish() {
				spotsDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, ResponseJsonBean jsonBean) {
				toastShowShort("获取验证码失败");
			}

			@Override
			public void onSuccess(int statusCode, ResponseJsonBean jsonBean) {
				Timber.d("请求获取验证码成功");
				toastShowShort("验证码已发送，注意查收");
				edtRegisterAuthCode.requestFocus();
			}
		});
	}


	/**
	 * No isRegisterOtto or isUnregister registration, vertical screen, and no transition mode.
	 */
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
