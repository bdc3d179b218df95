/*
 * Base fragment paired with an IBaseActivity host. onAttach keeps the host as act, and onCreate
 * reads an optional index argument and may register on the Otto bus. onCreateView inflates the
 * layout named by BindLayout and binds ButterKnife to it. onDestroyView unbinds, and onDestroy
 * unregisters when both Otto flags are set. The launch helpers reuse the host's shared Intent, so
 * the host's onCreate must have run first.
 */
package cn.velmeno.shipper.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.event.BusProvider;
import cn.velmeno.shipper.lib.utils.AnnotationUtils;
import cn.velmeno.shipper.lib.utils.Timber;

/**
 * Fragment基类，所有的Fragment必须集成该类
 */
public abstract class IBaseFragment<T extends IBaseActivity, K extends Fragment> extends Fragment {

    public K instance;
    public T act;

    public static final String INDEX = "index";
    public int mIndex;

    public int getIndex() {
        return mIndex;
    }

    /**
     * 是否注册Otto
     *
     * @return
     */
    public abstract boolean isRegisterOtto();

    /**
     * Otto是否需要手动unregister
     */
    public abstract boolean isUnregister();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the index is -1; with arguments but no INDEX key, Bundle.getInt gives
        // 0.
        mIndex = getArguments() != null ? getArguments().getInt(INDEX)
                : -1;
        super.onCreate(savedInstanceState);
        instance = (K) this;

        if (isRegisterOtto()) {
            BusProvider.getInstance().register(instance);
            Timber.d(instance.getClass().getSimpleName() + "已经注册Otto了");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an IBaseActivity or this cast fails; act is set here, before onCreate
        // runs.
        act = (T) activity;
    }

    /**
     * Returns null when no layout is annotated, so a subclass without the annotation has no view
     * unless it overrides this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        int layoutId = dealAnnotationLayoutRes();
        if (layoutId != 0) {
            v = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, v);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView when the view goes away.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same rule as the activity: unregisters only when both flags return true.
        if (isRegisterOtto() && isUnregister())
            BusProvider.getInstance().unregister(instance);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(getClass().getSimpleName(), "=========IBaseFragment--请求码requestCode:" + requestCode);
    }

    /**
     * Unlike the activity version, this only returns the id, 0 when unannotated, and leaves
     * inflating to onCreateView.
     */
    private int dealAnnotationLayoutRes() {
        BindLayout bindLayout = AnnotationUtils.getDefinedAnnotationType(this.getClass(), BindLayout.class);
        int layoutId = 0;
        if (bindLayout != null) {
            layoutId = getLayoutRes(bindLayout.layoutResId());

        }
        return layoutId;
    }

    private int getLayoutRes(@LayoutRes int layout) {
        return layout;
    }

    /**
     * @param <Q>
     * @param clazz
     * @return
     */
    public <Q> Q getAct(Class<Q> clazz) {
        // Unchecked cast of getActivity(), which is null when the fragment is not attached.
        return (Q) getActivity();
    }

    public <K> K findViewById(int resId, Class<K> clazz) {
        // Looks up the id in the host activity's whole view hierarchy, not just this fragment's
        // view.
        return (K) getActivity().findViewById(resId);
    }

    /**
     * Fragment中使用startActivity
     *
     * @param <K>
     * @param clazz
     */
    public <K> void startActivity(Class<K> clazz) {
        // Starts through the fragment with the host's shared intent, so extras the host placed on
        // it travel along.
        startActivity(act.intent.setClass(act, clazz));
    }

    protected <T> void startActivityForResult(Class<T> clazz, int requestCode) {
        act.intent.setClass(act, clazz);
        // Started via the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(act.intent, requestCode);
    }
}
