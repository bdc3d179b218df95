package cn.velmeno.shipper.lib.uihelper;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 通用界面工具
 */
public class UIHelper {

    protected UIHelper() {
    }

    public static void toastShowShort(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 密码是否可见：1 显示，0 隐藏
     */
    public static void setPasswordVisibility(EditText editText, int visibility) {
        editText.setTransformationMethod(visibility == 1 ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        moveEdtCursor(editText, editText.getText().length());
    }

    /**
     * 移动输入框光标
     */
    public static void moveEdtCursor(EditText editText, int position) {
        editText.setSelection(position);
    }

    /**
     * 根据子项高度设置ListView高度（嵌套在ScrollView中时）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
