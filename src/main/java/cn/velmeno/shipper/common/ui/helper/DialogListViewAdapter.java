/*
 * List adapter that shows each string in a centred TextView, reusing the recycled view when it is
 * a TextView and otherwise creating one.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 选择对话框的选项适配器
 */
public class DialogListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;

    public DialogListViewAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not asked for any position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 10 dp converted to pixels: at density 1.5 this is 15 px, truncated by the int cast.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(items.get(position));
        return textView;
    }
}
