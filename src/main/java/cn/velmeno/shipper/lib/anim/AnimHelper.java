/*
 * Loads an animation resource on each call and starts it on the given view immediately.
 */
package cn.velmeno.shipper.lib.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 动画工具
 */
public class AnimHelper {

    public static void startViewAnim(Context ctx, int animResId, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(ctx, animResId));
    }
}
