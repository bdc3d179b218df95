/*
 * A Button that switches between checked and unchecked backgrounds from styled attributes on each
 * click and reports the new state to an optional callback. checkStatus holds the state the next
 * toggle call will apply, which is the inverse of what is shown. Only the (Context, AttributeSet)
 * constructor loads backgrounds and installs the click listener.
 */
package cn.velmeno.shipper.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.velmeno.shipper.R;

public class Togglebutton extends Button {

    private  OnCheckedCallback callback;

    private Drawable toggle_btn_checked_bg;

    private Drawable toggle_btn_unchecked_bg;

    // 默认false
    private boolean checkStatus = false;

    public Togglebutton(Context context) {
        super(context);
    }

    public Togglebutton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.MuToggleBtn);
        toggle_btn_checked_bg = attr.getDrawable(R.styleable.MuToggleBtn_toggle_btn_checked);
        toggle_btn_unchecked_bg = attr.getDrawable(R.styleable.MuToggleBtn_toggle_btn_unchecked);
        attr.recycle();
        // checkStatus starts false, so the unchecked background shows and checkStatus becomes
        // true.
        toggle(checkStatus);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == Togglebutton.this) {

                    // Example: the view is unchecked and checkStatus is true. toggle(true) shows
                    // the checked background and sets checkStatus to false, so the callback
                    // receives true, the state now shown.
                    toggle(checkStatus);
                    if (callback != null)
                        callback.checkedStatus(!checkStatus);
                }
            }
        });
    }

    public void setOnCheckedCallback(OnCheckedCallback onCheckedCallback) {
        callback = onCheckedCallback;
    }

    /**
     * true shows the checked background and false the unchecked one; either way checkStatus is
     * stored as the opposite of the argument.
     */
    public void toggle(boolean status) {
        if (status) {
            setBackgroundDrawable(toggle_btn_checked_bg);
            checkStatus = false;
        } else {
            setBackgroundDrawable(toggle_btn_unchecked_bg);
            checkStatus = true;
        }
    }

    public boolean getCheckStatus() {
        return checkStatus;
    }

    public static interface OnCheckedCallback {
        void checkedStatus(boolean checked);
    }

}
