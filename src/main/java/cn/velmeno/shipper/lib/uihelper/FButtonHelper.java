package cn.velmeno.shipper.lib.uihelper;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;

import cn.velmeno.shipper.lib.widget.FButton;

/** Flat UI FButton控件工具类 */
public class FButtonHelper {

    private FButtonHelper() {

    }

    /**
     * 设置Flat UI FButton控件自定义属性
     * @param context 上下文
     * @param fButton 要设置属性的FButton对象
     * @param buttonColor 按钮颜色
     * @param shadowColor 按钮阴影颜色
     * @param shadowHeight 阴影高度 px
     * @param enableShadowColor 开启阴影效果
     * @param cornerRadius 圆角幅度 px
     */
    public static void setFbtnCustomAttr(Context context, @NonNull FButton fButton, @ColorRes int buttonColor, @ColorRes int shadowColor, int shadowHeight, boolean enableShadowColor, int cornerRadius) {

        // A resource id of 0 keeps the button's current color. Nonzero ids are resolved to colors
        // through the context.
        if (buttonColor != 0) {
            fButton.setButtonColor(context.getResources().getColor(buttonColor));
        }

        if (shadowColor != 0) {
            fButton.setShadowColor(context.getResources().getColor(shadowColor));
        }

        fButton.setShadowEnabled(enableShadowColor);

        // Shadow height is always applied, even when it is 0.
        fButton.setShadowHeight(shadowHeight);

        // A radius of 0 keeps the existing corner radius.
        if (cornerRadius != 0) {
            fButton.setCornerRadius(cornerRadius);
        }

    }
}
