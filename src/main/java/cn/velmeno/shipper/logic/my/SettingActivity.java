/*
 * Shows the settings screen: a voice-hint toggle saved to preferences, the bound mobile number,
 * and the app version with an update check. Its rows open password change, mobile rebinding,
 * agreement and about pages. afterInjectView wires the toggle callback and fills the text views.
 * onResume re-syncs the toggle from mApplication each time the screen returns to the front, and
 * onClickView routes taps by view id. Logging out asks for confirmation, removes the is_login
 * preference and hands control to LoginActivity.
 */
package cn.velmeno.shipper.logic.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.ui.helper.MuCustomViewDialog;
import cn.velmeno.shipper.common.ui.helper.UIHelper;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.widget.Togglebutton;

@BindLayout(layoutResId = R.layout.activity_setting)
public class SettingActivity extends BaseActivity<SettingActivity> {


	//是否开启语音提示
	@Bind(R.id.tgbtn_voiceHint)
	Togglebutton tgbtnVoiceHint;

	//当前版本
	@Bind(R.id.tv_version)
	TextView tvVersion;


	//绑定手机号
	@Bind(R.id.tv_bindMobile)
	TextView tvBindMobile;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding looks views up in the content view, so it has to follow super.onCreate.
		ButterKnife.bind(this);
	}

	@Override
	public void initCustomABar() {
		abTitleTV.setText("系统设置");
	}

	@Override
	public void customABarOnclick(View v) {

	}


	@Override
	public void afterInjectView(Bundle savedInstanceState) {
		// Each change the toggle reports is written to is_open_voice straight away; there is no
		// separate save step.
		tgbtnVoiceHint.setOnCheckedCallback(new Togglebutton.OnCheckedCallback() {
			@Override
			public void checkedStatus(boolean checkedStatus) {
				if (checkedStatus) {
					//开启
					PreferencesUtils.putBoolean(instance, "is_open_voice", true);
				} else {
					PreferencesUtils.putBoolean(instance, "is_open_voice", false);
				}
			}
		});

		tvBindMobile.setText(mApplication.getLoginMobile());
		// Called here with false, false when the screen opens, and with true, true when the update
		// row is tapped. Both calls fill tvVersion.
		UIHelper.checkAppUpdateInfo(instance, tvVersion, false, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the toggle shows the current
		// mApplication.isOpenVoice value rather than a stale one.
		tgbtnVoiceHint.toggle(mApplication.isOpenVoice());
	}

	@OnClick({R.id.rLayout_modityPassword, R.id.rLayout_bindMobile, R.id.rLayout_updateApk, R.id.rLayout_protocol, R.id.rLayout_aboutUs, R.id.fbtn_logout})
	public void onClickView(View v) {
		switch (v.getId()) {
			case R.id.rLayout_modityPassword:
				//修改密码
				startActivity(ModifyPasswordActivity.class);
				break;
			case R.id.rLayout_bindMobile:
				//绑定手机号
				startActivity(UpdateBindMobile.class);
				break;
			case R.id.rLayout_updateApk:
				//检测版本
				UIHelper.checkAppUpdateInfo(instance, tvVersion, true, true);
				break;
			case R.id.rLayout_protocol:
				//用户协议
				jumpToWebBrower("用户协议", "file:///android_asset/html/agree.html");
				break;
			case R.id.rLayout_aboutUs:
				//关于我们
				jumpToWebBrower("关于我们", "file:///android_asset/html/aboutUs.html");
				break;
			case R.id.fbtn_logout:
				//退出登录
				MuCustomViewDialog.show(instance, "提示", R.layout.dialog_update_hint, new MuCustomViewDialog.MuCustomViewDialogCallback() {
					@Override
					public void ok(View[] v) {
						PreferencesUtils.remove(instance, "is_login");
						LoginActivity.showMeAndResLogin(instance);
					}

					@Override
					public void cancle() {

					}
				}, new int[]{R.id.tv_downloadVersion_description}, new String[]{"您确定要退出吗？"}, true);

				break;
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

	/**
	 * Returns false here, unlike RegisterActivity, which returns true.
	 */
	@Override
	public boolean isScreenVertical() {
		return false;
	}

	@Override
	public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
		return null;
	}
}
