/*
 * Stand-in for the wheel widget: a vertical picker wheel. It draws its adapter's item views
 * around the current item, which sits in the middle under the foreground drawable, with the
 * background behind and the shadow gradients above and below. A vertical drag moves the current
 * item one step per item height (released past half an item, one more step). Every change of the
 * current item, by code or by touch, is reported to the changing listeners.
 */
package external.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import external.wheelview.adapter.WheelViewAdapter;

public class WheelView extends View {

    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private Drawable wheelBackground;
    private Drawable wheelForeground;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    /** Item views kept for reuse, one per drawing slot. */
    private View[] slots = new View[0];
    private int itemHeight;
    private int scrollOffset;
    private float lastTouchY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        resetItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        resetItems();
    }

    public void setWheelBackground(int resource) {
        wheelBackground = getContext().getDrawable(resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        wheelForeground = getContext().getDrawable(resource);
        invalidate();
    }

    /**
     * The colours of the shadow gradients, from the wheel's edge towards its middle.
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index, clamped into the adapter's range. There is no animation.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollOffset = 0;
        invalidate();
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void resetItems() {
        // Enough slots for the visible items plus one more on each side while dragging.
        slots = new View[2 * (visibleItems / 2 + 2) + 1];
        itemHeight = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * The adapter's view for index, kept in the given slot and laid out at the given width
     * (0 = its own width); null if the adapter has no such item.
     */
    private View itemView(int index, int slot, int width) {
        View view = adapter.getItem(index, slots[slot], null);
        slots[slot] = view;
        if (view != null) {
            view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private int itemHeight() {
        if (itemHeight == 0) {
            View view = itemCount() == 0 ? null : itemView(Math.min(currentItem, itemCount() - 1), 0, getWidth());
            itemHeight = view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight()
                    : (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth();
        if (itemCount() > 0) {
            View view = itemView(Math.min(currentItem, itemCount() - 1), 0, 0);
            if (view != null) {
                desiredWidth = Math.max(desiredWidth, view.getMeasuredWidth());
            }
        }
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int ih = itemHeight();
        int middleTop = (height - ih) / 2;
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, width, height);
            wheelBackground.draw(canvas);
        }
        int half = slots.length / 2;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (index < 0 || index >= itemCount()) {
                continue;
            }
            View view = itemView(index, k + half, width);
            if (view != null) {
                canvas.save();
                canvas.translate(0, middleTop + scrollOffset + k * ih);
                view.draw(canvas);
                canvas.restore();
            }
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, middleTop);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, middleTop + ih, width, height);
            bottomShadow.draw(canvas);
        }
        if (wheelForeground != null) {
            wheelForeground.setBounds(0, middleTop, width, middleTop + ih);
            wheelForeground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        int ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                int steps = scrollOffset / ih;
                if (steps != 0) {
                    int rest = scrollOffset - steps * ih;
                    // Dragging down brings the earlier items into the middle.
                    setCurrentItem(currentItem - steps);
                    scrollOffset = rest;
                }
                if ((currentItem == 0 && scrollOffset > 0) || (currentItem == itemCount() - 1 && scrollOffset < 0)) {
                    scrollOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int offset = scrollOffset;
                scrollOffset = 0;
                if (Math.abs(offset) > ih / 2) {
                    setCurrentItem(currentItem - Integer.signum(offset));
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
