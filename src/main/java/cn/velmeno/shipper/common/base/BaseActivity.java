/*
 * Base activity for screens with an optional custom action bar, a loading dialog and helpers that
 * open web and image browser screens. onCreate caches MyApplication, reports app start to
 * PushAgent, then calls initCustomABar and afterInjectView in that order. Bar button clicks arrive
 * at initCustomABarA, which finishes on back and then hands every click to customABarOnclick. The
 * launch helpers put extras on the inherited intent and start the target through the inherited
 * startActivity(Class).
 */
package cn.velmeno.shipper.common.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.MyApplication;
import cn.velmeno.shipper.common.ui.helper.ImgBrowserActivity;
import cn.velmeno.shipper.common.ui.helper.WebBrowerActivity;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.module.spotsdialog.SpotsDialog;

import com.umeng.message.PushAgent;

import java.util.List;

/**
 * @ClassName: BaseActivity
 */
public abstract class BaseActivity<T extends Activity> extends IBaseActivity<T> {

    /**
     * Nullable because a layout may lack the bar; subclasses must check each bar field before use.
     */
    @Nullable
    @Bind(R.id.lLayout_customAbar)
    public LinearLayout customAbar;

    @Nullable
    @Bind(R.id.abTitleTV)
    public TextView abTitleTV;

    @Nullable
    @Bind(R.id.abBackIBtn)
    public ImageButton abBackIBtn;

    @Nullable
    @Bind(R.id.abActionIBtn)
    public ImageButton abActionIBtn;

    @Nullable
    @Bind(R.id.abActionTextBtn)
    public Button abActionTextBtn;

    @Nullable
    @Bind(R.id.abProgressBarImg)
    public ImageView abProgressBarImg;

    // activity上的dialog
    public SpotsDialog spotsDialog;
    public MyApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the application class to be MyApplication, otherwise the cast throws
        // ClassCastException.
        mApplication = (MyApplication) getApplicationContext();
        PushAgent.getInstance(instance).onAppStart();
        // initCustomABar runs before afterInjectView, so setup in afterInjectView can rely on the
        // bar being prepared.
        initCustomABar();
        afterInjectView(savedInstanceState);
    }

    /**
     * 初始化自定义标题栏
     */
    public abstract void initCustomABar();

    @Nullable
    @OnClick({R.id.abBackIBtn, R.id.abActionIBtn, R.id.abActionTextBtn})
    public void initCustomABarA(View view) {
        // Example: a back click calls finish() and then customABarOnclick too, so subclasses also
        // see back clicks; action clicks go only to customABarOnclick.
        switch (view.getId()) {
            case R.id.abBackIBtn:
                finish();
                break;
        }

        customABarOnclick(view);
    }

    /**
     * 初始化自定义标题栏的其他按钮的监听事件
     */
    public abstract void customABarOnclick(View view);

    public abstract void afterInjectView(Bundle savedInstanceState);

    /**
     * 显示可取消的加载dialog，关闭时取消本页请求
     */
    public void showSpotsDialog() {
        // Each call builds a new dialog, and the field then refers to it.
        spotsDialog = new SpotsDialog(instance);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        // Fires on every dismissal, by the user or by code, so dismissing after a response also
        // asks client to cancel requests for this activity.
        spotsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                client.cancelRequests(instance, true);
            }
        });
        spotsDialog.show();
    }

    /**
     * 显示带标题的可取消加载dialog，关闭时取消本页请求
     */
    public void showSpotsDialog(String title) {
        spotsDialog = new SpotsDialog(instance, title);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        spotsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                client.cancelRequests(instance, true);
            }
        });
        spotsDialog.show();
    }

    /**
     * 显示加载dialog，可设定是否可取消，关闭时取消本页请求
     */
    public void showSpotsDialog(boolean cancelable, boolean cancelSide) {
        // With false, false the user cannot close it; only code can dismiss it.
        spotsDialog = new SpotsDialog(instance);
        spotsDialog.setCancelable(cancelable);
        spotsDialog.setCanceledOnTouchOutside(cancelSide);
        spotsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                client.cancelRequests(instance, true);
            }
        });
        spotsDialog.show();
    }

    public void jumpToWebBrower(String title, String url) {
        // Extras are placed on the inherited intent field before startActivity(Class) launches
        // WebBrowerActivity.
        intent.putExtra(WebBrowerActivity.TITLE, title);
        intent.putExtra(WebBrowerActivity.URL, url);
        startActivity(WebBrowerActivity.class);
    }

    /**
     * 显示一张图片（大图显示）
     *
     * @param url 图片的网络地址
     */
    public void showImg(String url) {
        // A null or empty url is swapped for a fixed non-empty string, so the browser always
        // receives a one-element array.
        url = TextUtils.isEmpty(url) ? "http://www" : url;
        intent.putExtra(ImgBrowserActivity.IMG_URLS, new String[]{url});
        startActivity(ImgBrowserActivity.class);
    }

    /**
     * 图片大图显示
     *
     * @param urls
     */
    public void showImgs(String... urls) {
        // No position extra is set here; called with no arguments it passes an empty array.
        intent.putExtra(ImgBrowserActivity.IMG_URLS, urls);
        startActivity(ImgBrowserActivity.class);
    }

    /**
     * 图片大图显示
     *
     * @param postion
     * @param urls
     */
    public void showImgs(int postion, String... urls) {
        intent.putExtra(ImgBrowserActivity.IMG_URLS, urls);
        intent.putExtra(ImgBrowserActivity.IMG_POSITION, postion);
        startActivity(ImgBrowserActivity.class);
    }

    /**
     * 图片大图显示
     *
     * @param urls
     */
    public void showImgs(List<String> urls, int currentPosition) {
        // A null or empty list returns without launching anything.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Copied because the extra is stored as String[]; currentPosition is not range-checked,
        // e.g. [a, b, c] with 1 becomes IMG_URLS = [a, b, c] and IMG_POSITION = 1.
        String[] urlArray = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            urlArray[i] = urls.get(i);
        }

        intent.putExtra(ImgBrowserActivity.IMG_URLS, urlArray);
        intent.putExtra(ImgBrowserActivity.IMG_POSITION, currentPosition);
        startActivity(ImgBrowserActivity.class);
    }

    /**
     * 图片大图显示
     *
     * @param urls
     */
    public void showImgsLocal(List<String> urls, int currentPosition) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        String[] pathArray = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            pathArray[i] = urls.get(i);
        }

        // Same as showImgs(List, int), but the array goes under IMG_FILE_PATHS instead of
        // IMG_URLS.
        intent.putExtra(ImgBrowserActivity.IMG_FILE_PATHS, pathArray);
        intent.putExtra(ImgBrowserActivity.IMG_POSITION, currentPosition);
        startActivity(ImgBrowserActivity.class);
    }
}
