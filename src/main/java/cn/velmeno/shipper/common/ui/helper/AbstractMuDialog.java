package cn.velmeno.shipper.common.ui.helper;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * 自定义对话框基类
 */
public abstract class AbstractMuDialog extends DialogFragment implements View.OnClickListener {
}
