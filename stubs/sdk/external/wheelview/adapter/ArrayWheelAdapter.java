/*
 * Stand-in for the wheel widget: the items of an array, as their text or through a format. With a
 * numeric format such as "%02d", items whose text is a whole number are formatted as that number.
 */
package external.wheelview.adapter;

import android.content.Context;

import java.util.Locale;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;
    private final String format;

    public ArrayWheelAdapter(Context context, T[] items) {
        this(context, items, null);
    }

    public ArrayWheelAdapter(Context context, T[] items, String format) {
        super(context);
        this.items = items;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        if (format == null || item == null) {
            return item == null ? null : item.toString();
        }
        Object arg = item;
        String text = item.toString();
        if (text.matches("-?\\d+")) {
            arg = Long.valueOf(text);
        }
        return String.format(Locale.US, format, arg);
    }
}
