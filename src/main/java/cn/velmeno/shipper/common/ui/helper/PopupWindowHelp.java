/*
 * Wraps one PopupWindow around a given content view, sized WRAP_CONTENT at first. setPopWinParams
 * then makes it focusable and outside-touchable with a background, an optional size and an
 * optional animation, and returns it.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow辅助类
 */
public class PopupWindowHelp {
    private static PopupWindowHelp popupWindowHelp ;
    private PopupWindow mPopWin;
    private View popContentView;
    private Context mContext;

    /**
     * Each call builds a new helper and replaces the static reference.
     */
    public static PopupWindowHelp newIntance(Activity context, View view){
        popupWindowHelp = new PopupWindowHelp(context,view);
        return popupWindowHelp;
    }

    private PopupWindowHelp(Activity context, View view) {
        mPopWin = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        this.popContentView = view;
    }

    //保持原来宽高  不设置为0，0
    public PopupWindow setPopWinParams(int popWinW, int popWinH, int popWindowBgResId, int animationStyleResId) {

          /* --popwindow属性动画必备属性--<p/>
         * 1.可获取焦点<p/>
         * 2.需要强制调用update方法<p/>
         * 3.需要设置宽、高<p/>
         * 4.需要设置非null背景<p/>
         * 5.需要设置outside为true<p/>
         */
        mPopWin.setFocusable(true);
        mPopWin.update();
        // Zero keeps the wrap-content size; e.g. (300, 0, bg, 0) gives a 300 px wide window of
        // wrapped height with the default animation.
        if (popWinW != 0) {
            mPopWin.setWidth(popWinW);
        }

        if (popWinH != 0) {
            mPopWin.setHeight(popWinH);
        }
        // getDrawable throws for an id that names no drawable, so popWindowBgResId cannot be 0 the
        // way the other optional arguments can.
        mPopWin.setBackgroundDrawable(mContext.getResources().getDrawable(popWindowBgResId));
        mPopWin.setOutsideTouchable(true);
        if (animationStyleResId != 0) {
            mPopWin.setAnimationStyle(animationStyleResId);
        }
        return mPopWin;
    }


    public PopupWindow getPopWin() {
        return mPopWin;
    }


}
