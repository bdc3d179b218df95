package cn.velmeno.shipper.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扁平按钮（info.hoang8f FButton）
 */
public class FButton extends info.hoang8f.widget.FButton {

    public FButton(Context context) {
        super(context);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
