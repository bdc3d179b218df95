/*
 * Stand-in for the wheel widget: what a WheelView shows, one view per item.
 */
package external.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view for an item, reusing convertView when it is not null; null if index is out of range.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
