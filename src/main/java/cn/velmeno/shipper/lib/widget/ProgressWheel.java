package cn.velmeno.shipper.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载进度圈（materialish-progress ProgressWheel）
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
