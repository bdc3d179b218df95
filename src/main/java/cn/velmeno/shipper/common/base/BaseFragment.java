/*
 * Fragment base that gives subclasses one setup hook, afterInjectView, called from
 * onActivityCreated with the same bundle, which is null on a first creation.
 */
package cn.velmeno.shipper.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.base.IBaseFragment;

/**
 * 应用Fragment基类：视图绑定完成、所在Activity创建完成后调用afterInjectView
 */
public abstract class BaseFragment<T extends IBaseActivity, K extends Fragment> extends IBaseFragment<T, K> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super so that the base class finishes its own work first.
        afterInjectView(savedInstanceState);
    }

    public abstract void afterInjectView(Bundle savedInstanceState);
}
