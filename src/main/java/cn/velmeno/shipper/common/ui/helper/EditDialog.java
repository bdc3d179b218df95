/*
 * Shows an input dialog fragment with a title, a text field and two buttons, and reports the
 * result through a callback. show stores the title and callback in static fields, removes any
 * dialog already tagged "EditDialog" in the same transaction, and shows a new instance. The view
 * reads those statics when it is built and calls the callback from each button. Because the fields
 * are static, the most recent show call decides the title and callback for every instance.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeno.shipper.R;

/**
 * 自定义输入dialog
 */
public class EditDialog extends DialogFragment {

    private static String mTitle;

    private static EditDialogCallback mCallback; //回调
    private EditText edt_content;
    private static EditDialog dialog;

    public interface EditDialogCallback {
        /**
         * okAction receives the field's text as typed, possibly empty; cancelAction receives the
         * dialog itself.
         */
        void okAction(String content);

        void cancelAction(DialogFragment dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextview = (TextView) view.findViewById(R.id.tv_title);
        titleTextview.setText(mTitle);


        edt_content = (EditText) view.findViewById(R.id.edt_content);

        //取消
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the callback before dismissing; OK below passes the text first
                // as well.
                mCallback.cancelAction(EditDialog.this);
                dismiss();
            }
        });
        //确认
        view.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.okAction(edt_content.getText().toString());
                dismiss();
            }
        });

        //键盘弹出时调整布局大小
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    /**
     * 显示对话框
     *
     * @param act
     * @param title      标题
     * @param mCallback  回调
     * @return 返回 Dialog
     */

    public static EditDialog show(FragmentActivity act, String title,
                                  EditDialogCallback mCallback) {
        // The title must be set before the dialog's view is built. The callback may be set after
        // show, because show commits the transaction asynchronously and the callback is used only
        // on clicks.
        mTitle = title;
        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
        Fragment prev = act.getSupportFragmentManager().findFragmentByTag("EditDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        dialog = new EditDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.blend_theme_dialog);
        dialog.show(ft, "EditDialog");
        EditDialog.mCallback = mCallback;

        return dialog;
    }
}
