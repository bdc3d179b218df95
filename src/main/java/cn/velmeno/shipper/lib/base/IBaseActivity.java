/*
 * Base activity for the app's screens. onCreate plays the chosen transition and can lock portrait.
 * It then loads the layout named by a BindLayout annotation and binds ButterKnife views. After
 * that it sets up a reusable Intent and the shared HTTP client, registers with the activity
 * manager and can register on the Otto bus. onDestroy and finish undo or mirror these steps. The
 * other methods launch activities and services through the reusable Intent, read incoming extras
 * with fixed defaults, show toasts, check connectivity and swap fragments into a container,
 * including the loading, empty and network-error placeholders.
 */
package cn.velmeno.shipper.lib.base;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.app.IActivityManager;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.net.AsyncHttpUtils;
import cn.velmeno.shipper.lib.uihelper.loading.LoadingNetErrorFragment;
import cn.velmeno.shipper.lib.uihelper.loading.LoadingNoDataFragment;
import cn.velmeno.shipper.lib.uihelper.loading.LoadingWaitFragment;
import cn.velmeno.shipper.lib.utils.AnnotationUtils;
import cn.velmeno.shipper.lib.utils.DeviceUtils;
import cn.velmeno.shipper.lib.utils.Timber;

import com.loopj.android.http.AsyncHttpClient;
import cn.velmeno.shipper.R;

import java.io.Serializable;

/**
 * Activity基类，所有Activity都必须集成该类
 * */
public abstract class IBaseActivity<T extends Activity> extends AppCompatActivity {

    // 用于指定Activity切换时的动画
    public static enum ActivityTransitionMode {
        /**
         * 左进左出
         */
        LEFT,
        /**
         * 右进右出
         */
        RIGHT,
        /**
         * 上进上出
         */
        TOP,
        /**
         * 下进下出
         */
        BOTTOM,
        /**
         * 缩放
         */
        SCALE,
        /**
         * 淡入淡出
         */
        FADE
    }

    /**
     * 该Activity处理器
     */
    public T instance;

    /**
     * 用于发起一个Intent
     * */
    public Intent intent;

    /**
     * 该Activity异步网络请求处理器
     */
    public AsyncHttpClient client;

    /**
     * 该Activity管理
     */

    public IActivityManager mActivityManager;

    /**
     * 是否注册Otto
     * @return
     */
    public abstract boolean isRegisterOtto();

    /**
     * Otto是否需要手动unregister
     */
    public abstract boolean isUnregister();

    /**
     * 返回该Activity切换时的动画模式
     * @return ActivityTransitionMode
     */
    public abstract ActivityTransitionMode getActivitytransitionMode();

    /**
     * 是否竖屏
     *
     * @return
     */
    public abstract boolean isScreenVertical();

    /**
     * Defaults to false, so onCreate follows isScreenVertical() unless setScreenVertical(true)
     * runs before onCreate.
     */
    private boolean isScreenVertical = false;


    /**
     * Order matters here: the transition is set and the isScreenVertical() portrait lock applied
     * before super.onCreate, while the layout, ButterKnife binding and the rest need the created
     * activity and come after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(isScreenVertical()){
            DeviceUtils.setScreenPortrait(this);//强制竖屏
        }

        //Android动画适配
        if (getActivitytransitionMode() != null) {
            // Each mode maps to a fixed pair of enter and exit animation resources; a null mode
            // skips the call and leaves the default transition.
            switch (getActivitytransitionMode()) {
                case LEFT:
                    this.overridePendingTransition(R.anim.transition_left_in,
                            R.anim.transition_left_out);
                    break;
                case RIGHT:
                    this.overridePendingTransition(R.anim.transition_right_in,
                            R.anim.transition_right_out);
                    break;
                case TOP:
                    this.overridePendingTransition(R.anim.transition_top_in,
                            R.anim.transition_top_out);
                    break;
                case BOTTOM:
                    this.overridePendingTransition(R.anim.transition_bottom_in,
                            R.anim.transition_bottom_out);
                    break;
                case SCALE:
                    this.overridePendingTransition(R.anim.transition_scale_in,
                            R.anim.transition_scale_out);
                    break;
                case FADE:
                    this.overridePendingTransition(R.anim.transition_fade_in,
                            R.anim.transition_fade_out);
                    break;
            }
        }
        super.onCreate(savedInstanceState);

        // instance must be set before dealAnnotationLayoutRes, which reads the annotation from
        // instance.getClass(), the concrete subclass, and before the Otto registration below.
        instance = (T) this;
        dealAnnotationLayoutRes();//处理自定义注解类，获取layoutId，并且初始化ButterKnife

        // This second portrait lock follows the field set by setScreenVertical, so portrait can be
        // forced even when isScreenVertical() returns false.
        if(isScreenVertical){
            DeviceUtils.setScreenPortrait(this);//强制竖屏
        }
        // One Intent is created per activity and reused by every launch helper below; each helper
        // only changes its target class, so extras put on it stay for later launches until
        // removed.
        intent = new Intent();//初始化Intent

        // Requests made with this client are cancelled for this activity in onDestroy.
        client = AsyncHttpUtils.getClient();
        mActivityManager = IActivityManager.getAppManager();
        mActivityManager.addActivity(this);

        // Registration uses instance, the concrete subclass, so its subscriber methods are found;
        // unregistering later also needs isUnregister() to return true.
        if (isRegisterOtto()) {
            BusProvider.getInstance().register(instance);
            Timber.d(instance.getClass().getSimpleName() + "已经注册Otto");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy; afterwards intent is null, so the launch helpers
        // need to run between onCreate and onDestroy.
        if (intent != null) {
            if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                intent.getExtras().clear();
            }
            intent = null;
        }

        // Cancels pending requests started with this activity as context, interrupting ones
        // already running because the second argument is true.
        if (client != null) client.cancelRequests(instance, true);

        if (isRegisterOtto() && isUnregister()) BusProvider.getInstance().unregister(instance);

        super.onDestroy();
    }

    /**
     * finish applies the same mode-to-animation pairs as onCreate before calling super.finish, so
     * closing uses the same resource pair as opening.
     */
    @Override
    public void finish() {
        if (getActivitytransitionMode() != null) {
            switch (getActivitytransitionMode()) {
                case LEFT:
                    this.overridePendingTransition(R.anim.transition_left_in,
                            R.anim.transition_left_out);
                    break;
                case RIGHT:
                    this.overridePendingTransition(R.anim.transition_right_in,
                            R.anim.transition_right_out);
                    break;
                case TOP:
                    this.overridePendingTransition(R.anim.transition_top_in,
                            R.anim.transition_top_out);
                    break;
                case BOTTOM:
                    this.overridePendingTransition(R.anim.transition_bottom_in,
                            R.anim.transition_bottom_out);
                    break;
                case SCALE:
                    this.overridePendingTransition(R.anim.transition_scale_in,
                            R.anim.transition_scale_out);
                    break;
                case FADE:
                    this.overridePendingTransition(R.anim.transition_fade_in,
                            R.anim.transition_fade_out);
                    break;
            }
        }

        super.finish();
    }


    /**
     * Reads BindLayout from the concrete class; when the annotation is absent or its layoutResId
     * is 0, the default, no content view is set and ButterKnife is not bound, leaving both to the
     * subclass.
     */
    private void dealAnnotationLayoutRes(){
        BindLayout bindLayout = AnnotationUtils.getDefinedAnnotationType(instance.getClass(),BindLayout.class);
        if (bindLayout != null) {
            int layoutId=getLayoutRes(bindLayout.layoutResId());
            if(layoutId!=0){
                setContentView(layoutId);
                // Binding follows setContentView so the annotated views exist in the hierarchy.
                ButterKnife.bind(this);
            }
        }
    }

    private int getLayoutRes(@LayoutRes int layout){
        return layout;
    }

    /**
     * 发起一个内部Activity跳转
     *
     * @param clazz
     */
    public <K> void startActivity(Class<K> clazz) {
        // Retargets the shared intent to clazz and starts it; extras from earlier calls are still
        // attached.
        startActivity(intent.setClass(this, clazz));
    }

    /**
     * 发起一个内部Activity跳转,并且结束当前Activity
     *
     * @param clazz
     */
    public <K> void startActivityThenKill(Class<K> clazz) {
        startActivity(intent.setClass(this, clazz));
        finish();
    }

    /**
     * 启动一个带结果的Activity
     *
     * @param clazz
     * @param requestCode
     */
    protected <K> void startActivityForResult(Class<K> clazz, int requestCode) {
        intent.setClass(this, clazz);
        // The result comes back to this activity's onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动一个带结果的Activity,并且结束当前Activity
     *
     * @param clazz
     * @param requestCode
     */
    protected <K> void startActivityForResultThenKill(Class<K> clazz, int requestCode) {
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
        this.finish();
    }

    /**
     * 设置是否竖屏
     * @param isScreenVertical
     */
    public void setScreenVertical(boolean isScreenVertical) {
        this.isScreenVertical = isScreenVertical;
    }


    /**
     * Activity中实现findviewbyid
     * @param <K>
     * @param resId
     * @param clazz 控件类型
     * @return
     */
    public <K> K findViewById(int resId,Class<K> clazz) {
        // clazz only fixes the type K; the cast is unchecked, so a wrong type shows up as a
        // ClassCastException where the result is assigned.
        return (K) this.findViewById(resId);
    }


    /**
     * Activity中实现startService
     * @param <K>
     * @param clazz
     */
    public <K extends Service> void startService(Class<K> clazz) {
        intent.setClass(this,clazz);
        // Uses the same shared intent as the activity launches, so its extras reach the service
        // too.
        startService(intent);
    }


    /**
     * 短暂的Toast
     *
     * @param msg
     */
    public void toastShowShort(String msg) {
        // Uses the application context, so the toast does not depend on this activity's window.
        if (this != null) Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间的Toast
     *
     * @param msg
     */
    public void toastShowLong(String msg) {
        if (this != null) Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 提供Toast显示时间
     * @param msg
     * @param time
     */
    public void toastShowByTime(String msg,int time) {
        // time is passed straight to Toast.makeText as the duration, normally Toast.LENGTH_SHORT
        // or Toast.LENGTH_LONG.
        if (this != null) Toast.makeText(getApplicationContext(), msg, time).show();
    }

    /**
     * 检测网络
     *
     * @return
     */
    public boolean checkNetwork() {
        // Shows a short toast and returns false when no connection is reported; any other value
        // counts as connected.
        if (DeviceUtils.checkNetworkConnection(instance) == 0) {   //0表示没有网络
            toastShowShort("没有可用网络");
            return false;
        }
        return true;

    }


    //--------------------------------------------------------Intent相关数据传递功能

    /**
     * 获取传递过来的intent中的Serializable
     *
     * @param name
     * @return
     */
    protected <V extends Serializable> V getSerializableExtra(String name) {
        return (V) getIntent().getSerializableExtra(name);
    }

    /**
     * 获取传递过来的intent中的IntExtra
     *
     * @param name 数据的key
     * @return
     */
    protected int getIntExtra(String name) {
        // A missing key gives 0, the same as a stored 0, so callers cannot tell the two apart;
        // booleans likewise default to false and longs to 0.
        return getIntent().getIntExtra(name, 0);
    }

    /**
     * 获取传递过来的intent中的Parcelable
     *
     * @param name
     * @return
     */
    protected <T extends Parcelable> T getParcelableExtra(String name) {
        return (T) getIntent().getParcelableExtra(name);
    }

    /**
     * 获取传递过来的intent中的BooleanExtra
     *
     * @param name 数据的key
     * @return
     */
    protected boolean getBooleanExtra(String name) {
        return getIntent().getBooleanExtra(name, false);
    }

    /**
     * 获取传递过来的intent中的StringExtra
     *
     * @param name
     * @return
     */
    protected String getStringExtra(String name) {
        String value = getIntent().getStringExtra(name);
        // Never returns null: an absent key or a null value gives an empty string.
        return value == null ? "" : value;
    }

    public long getLongExtra(String key) {
        return getIntent().getLongExtra(key, 0);
    }

    /**
     * 获取传递过来的intent中的StringArrayExtra
     *
     * @param name
     * @return
     */
    protected String[] getStringArrayExtra(String name) {
        // Unlike getStringExtra, this returns null when the key is absent.
        return getIntent().getStringArrayExtra(name);
    }

    /**
     * 切换到Fragment
     */
    public void switchToFragment(@IdRes int fragmentContainer,@NonNull Fragment fragment){
        // Replaces whatever fragment is in the container; commit() schedules the transaction
        // rather than running it at once, and throws IllegalStateException if called after the
        // activity saved its state.
        getSupportFragmentManager().beginTransaction().replace(fragmentContainer, fragment).commit();
    }

    /**
     * 等待fragment
     * @param fragmentContainer
     * @return
     */
    public LoadingWaitFragment switchToLoadingWaitFragment(@IdRes int fragmentContainer){
        // Each placeholder helper creates a new fragment, puts it in the container through
        // switchToFragment and returns it so the caller can keep a reference.
        LoadingWaitFragment fragment= LoadingWaitFragment.newInstance();
        switchToFragment(fragmentContainer,fragment);
        return fragment;
    }

    /**
     * 无数据fragment
     * @param fragmentContainer
     * @return
     */
    public LoadingNoDataFragment switchToLoadingNoDataFragment(@IdRes int fragmentContainer){
        LoadingNoDataFragment fragment= LoadingNoDataFragment.newInstance();
        switchToFragment(fragmentContainer,fragment);
        return fragment;
    }

    /**
     * 网络异常fragment
     * @param fragmentContainer
     * @return
     */
    public LoadingNetErrorFragment switchToLoadingNetErrorFragment(@IdRes int fragmentContainer,@NonNull LoadingNetErrorFragment.NetErrorAction netErrorAction){
        // Both network helpers return LoadingNetErrorFragment and differ only in which newInstance
        // overload and action callback they pass.
        LoadingNetErrorFragment fragment= LoadingNetErrorFragment.newInstance(netErrorAction);
        switchToFragment(fragmentContainer,fragment);
        return fragment;
    }

    /**
     * 无网络fragment
     * @param fragmentContainer
     * @return
     */
    public LoadingNetErrorFragment switchToLoadingNetNoFragment(@IdRes int fragmentContainer,@NonNull LoadingNetErrorFragment.NetNoAction netNoAction){
        LoadingNetErrorFragment fragment= LoadingNetErrorFragment.newInstance(netNoAction);
        switchToFragment(fragmentContainer,fragment);
        return fragment;
    }

}
