/*
 * Subclasses dmax's SpotsDialog, passing the context and an optional message straight to its
 * constructors.
 */
package cn.velmeno.shipper.module.spotsdialog;

import android.content.Context;

/**
 * 加载对话框（dmax SpotsDialog）
 */
public class SpotsDialog extends dmax.dialog.SpotsDialog {

    public SpotsDialog(Context context) {
        super(context);
    }

    public SpotsDialog(Context context, String message) {
        super(context, message);
    }
}
