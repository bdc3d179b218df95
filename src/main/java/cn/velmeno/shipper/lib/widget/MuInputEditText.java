/*
 * Extends EditText with state backgrounds, a clear icon and input validation. A focus listener
 * swaps the normal and focused backgrounds. A text watcher shows or hides the right-hand clear
 * icon, and a touch listener clears the text when that icon is tapped. An optional linked view is
 * disabled, dimmed or handed to a listener while the text is empty. The validate methods clear and
 * focus the field, toast a hint, show the error background and shake the view. Only the (Context,
 * AttributeSet) constructor runs init.
 */
package cn.velmeno.shipper.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.velmeno.shipper.lib.anim.AnimHelper;
import cn.velmeno.shipper.lib.utils.RegexUtil;

import cn.velmeno.shipper.R;

public class MuInputEditText extends EditText
	implements TextWatcher {

    protected static final String TAG = MuInputEditText.class.getSimpleName();

    /**
     * Loaded by every constructor. It is used both as the shown clear icon and, through its width,
     * in the tap hit test.
     */
    private Drawable clearDra = getResources().getDrawable(
	    R.drawable.ic_mu_inputedt_delecte);

    private Drawable single_bg_n;

    private Drawable single_bg_p;

    private Drawable single_bg_error;

    public MuInputEditText(Context context) {
	super(context);
    }

    public MuInputEditText(Context context, AttributeSet attrs) {
	super(context, attrs);
	init(context, attrs);
    }

    public MuInputEditText(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs) {
	// The TypedArray is recycled right after the three drawables are read. Any of them may be null
	// if its attribute is unset.
	TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.MuInputEditTextView);
	single_bg_n = attr.getDrawable(R.styleable.MuInputEditTextView_single_bg_n);
	single_bg_p = attr.getDrawable(R.styleable.MuInputEditTextView_single_bg_p);
	single_bg_error = attr.getDrawable(R.styleable.MuInputEditTextView_single_bg_error);
	attr.recycle();

	setBackgroundDrawable(single_bg_n);
	setOnFocusChangeListener(new OnFocusChangeListener() {

	    @Override
	    public void onFocusChange(View v, boolean hasFocus) {
		Drawable bg = null;
		if (hasFocus) {
		    bg = single_bg_p;
		    // The clear icon shows only while the field is focused and holds text; losing focus
		    // always hides it.
		    if (getText().toString().length() > 0)
			setClearDra(clearDra);
		    else
			setClearDra(null);
		} else {
		    bg = single_bg_n;
		    setClearDra(null);
		}
		setBackgroundDrawable(bg);
	    }
	});
	addTextChangedListener(this);
	setOnTouchListener(new OnTouchListener() {

	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		EditText et = (EditText) v;
		// 点击右侧清除图标时清空输入
		if (et.getCompoundDrawables()[2] != null) {
		    if (event.getAction() == MotionEvent.ACTION_UP)
			if (event.getX() > et.getWidth() - et.getPaddingRight()
				- clearDra.getIntrinsicWidth()) {
			    et.setText("");

			}
		}
		return false;
	    }
	});
    }

    @SuppressWarnings("deprecation")
    private void setClearDra(Drawable drawable) {
	if (drawable != null)
	    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
		    drawable.getIntrinsicHeight());
	// Passing null also removes any left, top and bottom compound drawables, because all four are
	// set here.
	setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
		null);
    }

    private View otherView;

    private float otherViewAlpha = 0.5f;

    /**
     * Dims and disables the view at once. afterTextChanged restores alpha 1 and enables it when
     * text appears, and returns it to this alpha when the text is emptied.
     */
    public void setOtherViewBgWhenTextChange(View view, float alpha) {
	otherView = view;
	otherViewAlpha = alpha;
	if (view != null) {
	    otherView.setAlpha(otherViewAlpha);
	    otherView.setEnabled(false);
	}
    }

    private OnOtherViewListener onOtherViewListener;

    /**
     * status is 1 after the text becomes non-empty and 2 after it becomes empty; the view argument
     * may be null.
     */
    public static interface OnOtherViewListener {
	void getOtherView(View v, int status);
    }

    public void setOtherViewBgWhenTextChange(View view,
	    OnOtherViewListener onOtherViewListener) {
	otherView = view;
	this.onOtherViewListener = onOtherViewListener;
	if (view != null)
	    otherView.setEnabled(false);
    }

    /**
     * Only swaps backgrounds by status; the initial background is left as is until the first text
     * change.
     */
    public void setOtherViewBgWhenTextChange(View view,
	    final int unEnableBgResId, final int enableBgResId) {
	otherView = view;
	this.onOtherViewListener = new OnOtherViewListener() {

	    @Override
	    public void getOtherView(View v, int status) {
		if (status == 1)
		    v.setBackgroundDrawable(getResources().getDrawable(
			    enableBgResId));
		else if (status == 2)
		    v.setBackgroundDrawable(getResources().getDrawable(
			    unEnableBgResId));
	    }
	};
	if (view != null)
	    otherView.setEnabled(false);
    }

    private boolean emptyFailed;

    /** 是否为空 */
    public boolean validateEmpty() {
	// Returns true when validation failed. The flag stays set so that afterTextChanged can restore
	// the focused background once the user types again.
	emptyFailed = false;
	String inputStr = getText().toString();
	if (TextUtils.isEmpty(inputStr)) {
	    setValidateError("不能为空");
	    emptyFailed = true;
	}
	return emptyFailed;
    }

    private boolean regexFailed;

    /**
     * 可传递正则。
     * 
     * @param patternStr
     *            ，RegexUtil里面有一写正则.
     * @param errorHintStr
     *            , 错误提示语.
     */
    public boolean validateRegex(String patternStr, String errorHintStr) {
	regexFailed = false;
	String inputStr = getText().toString();
	// A null pattern skips the check and reports success.
	if (patternStr != null
		&& !RegexUtil.Validate(patternStr, inputStr)) {
	    setValidateError(errorHintStr);
	    regexFailed = true;
	}
	return regexFailed;
    }

    public void setValidateError(String errorHintStr) {
	// Clearing the text fires afterTextChanged, which hides the clear icon and disables the linked
	// view. The error background is set after requestFocus, because the focus listener would
	// otherwise replace it with single_bg_p.
	setText("");
	setFocusable(true);
	requestFocus();
	setClearDra(null);
	Toast.makeText(getContext(), errorHintStr, Toast.LENGTH_SHORT).show();
	setBackgroundDrawable((single_bg_error != null ? single_bg_error
		: single_bg_p));
	AnimHelper.startViewAnim(getContext(), R.anim.mu_inputedt_shake, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore,
	    int lengthAfter) {
	super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void afterTextChanged(Editable s) {
	if (s != null)
	    if (s.toString().length() > 0) {
		setClearDra(clearDra);
		if (otherView != null) {
		    otherView.setEnabled(true);
		    otherView.setAlpha(1f);
		}
		if (onOtherViewListener != null) {
		    onOtherViewListener.getOtherView(otherView, 1);
		}
		if (emptyFailed || regexFailed) {
		    setBackgroundDrawable(single_bg_p);
		}
	    } else {
		setClearDra(null);
		if (otherView != null) {
		    otherView.setAlpha(otherViewAlpha);
		    otherView.setEnabled(false);
		}
		if (onOtherViewListener != null)
		    onOtherViewListener.getOtherView(otherView, 2);
	    }
    }

}
