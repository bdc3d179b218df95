/*
 * Shows a dialog fragment that wraps a caller-supplied layout under a title, with OK and cancel
 * buttons. The show overloads build the arguments, remove any dialog tagged "muCustomViewDialog",
 * add the transaction to the back stack and show a new instance. The view inflates the content
 * layout and fills the listed TextViews with any given texts; the listed views are then collected
 * once the activity is created. OK hands those views to the static callback, while the cancel
 * button, the back key or an outside touch calls cancle.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.utils.HtmlUtils;
import cn.velmeno.shipper.lib.utils.Timber;

public class MuCustomViewDialog extends DialogFragment implements View.OnClickListener {

    /**
     * show puts the title, layout, ids and texts into the arguments, so a dialog that the fragment
     * manager recreates builds the same view again. The callback and cancelability are static, so
     * one dialog at a time is assumed.
     */
    private int[] mContentViewsId;
    private String mTitleStr;

    private View customView;

    private TextView titleTv;
    private Button btn_cancel;
    private Button btn_ok;
    /**
     * Set only by the seven-argument show and otherwise keeps its last value, false at first; it
     * drives setCancelable and the cancel button's visibility.
     */
    private static boolean dialogCancelAble;


    public interface MuCustomViewDialogCallback {
        void ok(View[] views);

        void cancle();
    }

    /**
     * Shared by every instance and replaced on each show.
     */
    private static MuCustomViewDialogCallback callback;
    private static MuCustomViewDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(dialogCancelAble);
        mTitleStr = getArguments().getString("titleStr");
        mContentViewsId = getArguments().getIntArray("contentViewsId");
        // Restored after the process was killed: the caller's callback is gone with it.
        if (callback == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mu_dialog_custom_view, container, false);
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.contentView);
        // customView is inflated fresh for each view of this dialog with no parent, which addView
        // requires.
        customView = LayoutInflater.from(getActivity()).inflate(getArguments().getInt("contentViewResId"), null);
        String[] contentViewText = getArguments().getStringArray("contentViewText");
        // Texts are applied only when contentViewText has the same length as contentViewsId. Ids
        // whose views are not TextViews, such as ImageViews, are skipped, and each text goes
        // through HtmlUtils.encode first.
        int lenght = mContentViewsId.length;
        for (int i = 0; i < lenght; i++) {
            if (contentViewText != null && contentViewText.length == lenght) {
                View textView = customView.findViewById(mContentViewsId[i]);
                if (textView instanceof TextView) {
                    TextView tView = (TextView) textView;
                    tView.setText(HtmlUtils.encode(contentViewText[i]));
                }
            }
        }
        contentView.addView(customView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTv = (TextView) view.findViewById(R.id.titleTv);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // A non-cancelable dialog offers only OK.
        if(!dialogCancelAble){
            btn_cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty title falls back to the default prompt text.
        titleTv.setText(TextUtils.isEmpty(mTitleStr) ? "提示" : mTitleStr);
        // Views are collected in the order of contentViewsId, so index i of the callback's array
        // matches id i; an id not found in the layout leaves null at that position.
        View[] responseVies = new View[mContentViewsId.length];
        for (int i = 0; i < responseVies.length; i++) {
            responseVies[i] = customView.findViewById(mContentViewsId[i]);
        }
        this.responseVies = responseVies;
    }


    private View[] responseVies;

    /**
     * 显示对话框
     *
     * @param act
     * @param titleStr
     * @param contentViewResId
     * @param mCallback
     * @param contentViewsId
     * @return
     */
    public static MuCustomViewDialog show(FragmentActivity act, String titleStr, int contentViewResId, MuCustomViewDialogCallback mCallback, int[] contentViewsId) {
        Bundle args = new Bundle();
        args.putString("titleStr", titleStr);
        args.putInt("contentViewResId", contentViewResId);
        args.putIntArray("contentViewsId", contentViewsId);
        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
        Fragment prev = act.getSupportFragmentManager().findFragmentByTag("muCustomViewDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // The dialog goes on the back stack, so dismissing it pops that entry.
        ft.addToBackStack(null);
        dialog = new MuCustomViewDialog();
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(ft, "muCustomViewDialog");
        // The callback is set after show; it is read only on clicks and cancels, which come after
        // the commit runs.
        callback = mCallback;
        return dialog;
    }

    /**
     * 显示窗口
     *
     * @param act
     * @param titleStr
     * @param contentViewResId
     * @param mCallback
     * @param contentViewsId   需要做填充的的View数组，可以是 TextView,ImageView
     * @param contentViewText  如果mContentViewsId中存在TextView,contentViewText 与mContentViewsId相对应且长度相同
     * @param cancleAble 是否可以手动取消
     * @return
     */


    public static MuCustomViewDialog show(FragmentActivity act, String titleStr, int contentViewResId, MuCustomViewDialogCallback mCallback, int[] contentViewsId, String[] contentViewText,boolean cancleAble) {
        // Stored before delegating, because onCreate reads it once the fragment is created.
        dialogCancelAble = cancleAble;
        return MuCustomViewDialog.show( act,  titleStr,  contentViewResId,  mCallback,  contentViewsId,contentViewText);

    }
    public static MuCustomViewDialog show(FragmentActivity act, String titleStr, int contentViewResId, MuCustomViewDialogCallback mCallback, int[] contentViewsId, String[] contentViewText) {
        MuCustomViewDialog dialog = MuCustomViewDialog.show(act, titleStr, contentViewResId, mCallback, contentViewsId);
        // The view is built from the arguments when the dialog is created, after this returns.
        dialog.getArguments().putStringArray("contentViewText", contentViewText);

        return dialog;
    }

    @Override
    public void onClick(View v) {
       // OK dismisses before calling back, while cancel calls back first.
       if(v==btn_ok){
           dismiss();
           callback.ok(responseVies);
       }else if(v==btn_cancel){
           callback.cancle();
           dismiss();
       }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Timber.d("/////////////////-------------------sagfdsfdsf");
        callback.cancle();
    }
}
