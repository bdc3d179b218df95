/*
 * Subclasses the sothree SlidingUpPanelLayout unchanged, forwarding the context and, when inflated
 * from XML, the attribute set to its constructors.
 */
package external.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 上拉面板（com.sothree.slidinguppanel 3.0.0），PanelState 与 PanelSlideListener 由父类提供
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
