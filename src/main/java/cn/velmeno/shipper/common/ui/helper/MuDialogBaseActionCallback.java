/*
 * Callback interface with one method, cancel, which receives a View.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.view.View;

/**
 * 弹出框回调
 */
public interface MuDialogBaseActionCallback {

    void cancel(View v);
}
