/*
 * Screen for changing the logged-in user's password. After views are injected, two checkboxes
 * toggle whether the old and new password fields show their text. Tapping submit runs clickView,
 * which checks both entries in a fixed order. Only if every check passes does it send the login
 * mobile, both passwords converted with MD5Util.getMD5Str and the session token through
 * ClientAPIPersonalRelated.resetPassword. The request callback shows a progress dialog on start,
 * dismisses it on finish and turns known server error messages into toasts.
 */
package cn.velmeno.shipper.logic.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIPersonalRelated;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.uihelper.UIHelper;
import cn.velmeno.shipper.lib.utils.MD5Util;
import cn.velmeno.shipper.lib.utils.RegexUtil;

/**
 * 修改密码
 */
@BindLayout(layoutResId = R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordActivity> {

    @Bind(R.id.edt_oldPwd)
    EditText edtOldPwd;

    @Bind(R.id.edt_newPwd)
    EditText edtNewPwd;

    @Bind(R.id.cbox_pwdVisibility)
    CheckBox cboxPwdVisibility;

    @Bind(R.id.cbox_oldPwdVisibility)
    CheckBox cboxOldPwdVisibility;

    /**
     * No action-bar button is made visible here, and customABarOnclick below handles no clicks.
     */
    @Override
    public void initCustomABar() {
        abTitleTV.setText("修改密码");
    }

    @Override
    public void customABarOnclick(View view) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // 设置监听事件
        cboxPwdVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    UIHelper.setPasswordVisibility(edtNewPwd, 1);
                } else {
                    UIHelper.setPasswordVisibility(edtNewPwd, 0);
                }
            }
        });

        // 设置监听事件
        cboxOldPwdVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    UIHelper.setPasswordVisibility(edtOldPwd, 1);
                } else {
                    UIHelper.setPasswordVisibility(edtOldPwd, 0);
                }
            }
        });
    }

    /**
     * Checks run on the old password first (empty, length pattern, character set), then on the new
     * password (same three), then that the two differ; the first failure shows its toast and
     * nothing is sent. Example: old "abc123" and new "abc123" pass every pattern but stop at the
     * equality check.
     */
    @OnClick(R.id.fbtn_submit)
    void clickView() {
        String oldPwd = edtOldPwd.getText().toString();
        String newPwd = edtNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            toastShowShort("请输入旧密码");
        } else {
            if (!RegexUtil.Validate(".{6,12}", oldPwd)) {
                toastShowShort(getString(R.string.pwd_length_hint));
                return;
            } else {
                // The class allows ASCII letters, digits and underscore only, so "pass-word" is
                // refused here even though its length passes.
                if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", oldPwd)) {
                    toastShowShort("只能是数字，字母组成！");
                    return;
                } else {
                    // An empty new password moves focus to its field so the user can type it; this
                    // branch has no return, but nothing follows the if chain, so the outcome is
                    // the same as returning.
                    if (TextUtils.isEmpty(newPwd)) {
                        toastShowShort("请输入新的密码");
                        edtNewPwd.requestFocus();
                    }else if (!RegexUtil.Validate(".{6,12}", newPwd)){
                        toastShowShort(getString(R.string.pwd_length_hint));
                        return;
                    }else if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", newPwd)){
                        toastShowShort("只能是数字，字母组成！");
                        return;
                    }else if(oldPwd.equals(newPwd)) {
                        toastShowShort("新密码和旧密码不能一样哦");
                        return;
                    } else {
                        //密码修改
                        ClientAPIPersonalRelated.newInstance(instance).resetPassword(mApplication.getLoginMobile(), MD5Util.getMD5Str(oldPwd), MD5Util.getMD5Str(newPwd), mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {
                            @Override
                            public void notOpenLocalNet() {
                                toastShowShort("请确认是否已经打开WiFi或者流量网络");
                            }

                            @Override
                            public void onStart() {
                                // Paired with onFinish, which dismisses the same spotsDialog.
                                showSpotsDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, ResponseJsonBean responseJsonBean) {
                                String msg = responseJsonBean.getMessage();
                                // A null message becomes empty so the equals checks below cannot
                                // throw; an empty or unrecognised message matches no branch and
                                // shows no toast.
                                if (msg == null) {
                                    msg = "";
                                }
                                if (msg.equals("no_user_error")) {
                                    toastShowShort("无效用户");
                                } else if (msg.equals("password_error")) {
                                    toastShowShort("旧密码输入错误");
                                } else if (msg.equals("user_password_encrypt_error") || msg.equals("update_password_fail")) {
                                    toastShowShort("更新密码失败");
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                                toastShowShort("密码更新成功");
                                // After a successful change the user is handed on through
                                // LoginActivity.showMeAndResLogin instead of staying on this
                                // screen.
                                LoginActivity.showMeAndResLogin(instance);
                            }

                            @Override
                            public void onFinish() {
                                spotsDialog.dismiss();
                            }
                        });

                    }
                }
            }
        }

    }

    /**
     * Constant answers to the base class hooks: both Otto flags false, vertical screen true, and
     * no transition mode.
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
