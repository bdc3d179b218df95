/*
 * Lets the user type feedback and send it to the server. afterInjectView hooks a watcher that
 * shows the live character count. The submit button, wired through the ViewBinder, calls submit,
 * which fills a FeedbackParam with the token, the text and the app's version name and code, then
 * posts it through ClientAPIPersonalRelated. The callback shows a progress dialog on start and
 * dismisses it on finish, and on success it thanks the user and closes the screen.
 */
package cn.velmeno.shipper.logic.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIPersonalRelated;
import cn.velmeno.shipper.common.vo.params.FeedbackParam;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.ApkInfoUtil;
import cn.velmeno.shipper.lib.utils.Timber;

/**
 * 意见反馈
 * <p/>
 */
@BindLayout(layoutResId = R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity<FeedbackActivity> {

    @Bind(R.id.edt_feedback)
    EditText edtFeedback;
    @Bind(R.id.tv_inputCount)
    TextView tvInputCount;

    @Override
    public void initCustomABar() {
        abTitleTV.setText("建议反馈");
    }

    @Override
    public void customABarOnclick(View v) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        edtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The count is concatenated into a String because setText(int) would treat the
                // number as a resource id.
                tvInputCount.setText(""+length);
                // Reaching 120 characters only shows a toast, and this watcher does not trim the
                // text itself.
                if (length >= 120) {
                    toastShowShort("不能超过120个字");
                }
            }
        });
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

    @OnClick(R.id.fbtn_submit)
    public void submit(){// 提交
        FeedbackParam p = new FeedbackParam();
        p.token = mApplication.getToken();
        p.content = edtFeedback.getText().toString();
        p.name = ApkInfoUtil.getApkInfo(instance).getVersionName();
        // os and channel are fixed values sent with every feedback request.
        p.os = 2;
        p.channel = 0;
        p.version = String.valueOf(ApkInfoUtil.getApkInfo(instance).getVersionCode());
        p.token = mApplication.getToken();
        ClientAPIPersonalRelated.newInstance(instance).feedback(p, new ClientAPIAbstract.MyHttpRequestCallback() {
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
                // On failure the server message is logged and the screen stays open, so the typed
                // text is kept for another try.
                Timber.d(responseJsonBean.getMessage());
                toastShowShort("提交失败，稍后再试！");
            }

            @Override
            public void onSuccess(int statusCode, ResponseJsonBean responseJsonBean) {
                toastShowShort("感谢您的反馈！");
                // The screen is closed only after a successful post.
                finish();
            }

            @Override
            public void onFinish() {
                // This dismisses the dialog that showSpotsDialog opened in onStart.
                spotsDialog.dismiss();
            }
        });

    }
}
