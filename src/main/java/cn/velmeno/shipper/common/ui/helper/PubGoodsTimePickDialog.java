/*
 * Shows an hour, minute and second picker in a dialog fragment and returns the chosen time through
 * a callback. show() stores the button text, date string and callback, puts the calendar in the
 * arguments and commits the dialog. onCreate reads the calendar back. onViewCreated builds the
 * wheels, sets them to the calendar's time and attaches one listener that all three wheels share.
 * That listener checks each change against the starting time and keeps hourStr, minuteStr and
 * secondStr in step with the wheels. Pressing OK dismisses the dialog and passes the three strings
 * to the callback.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.utils.StringUtils;

import external.wheelview.OnWheelChangedListener;
import external.wheelview.WheelView;
import external.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Picks hour, minute and second on three wheels, starting at the time in the given calendar and
 * never going below it. The calendar travels in the fragment's arguments, so a picker the system
 * restores still has it; the rest lives in static fields that show() sets. Each new show()
 * replaces the earlier dialog and callback.
 */
public class PubGoodsTimePickDialog extends AbstractMuDialog {
    private static final String TAG = PubGoodsTimePickDialog.class.getSimpleName();
    /**
     * Static, so each show() call overwrites these for every picker; the OK button always reports
     * to the callback from the latest show().
     */
    private static PubGoodsTimePickDialog dialog;
    private static PubGoodsTimePickDialogCallback callback;
    /**
     * Read in onViewCreated; when it is null or empty, the button keeps the text from the layout.
     */
    private static String mOkBtnStr;
    private static String mSelectedDate;
    /**
     * Filled in onCreate from the arguments; its HOUR_OF_DAY, MINUTE and SECOND give both the
     * starting wheel positions and the lower limit.
     */
    private Calendar calendar;

    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private Button okBtn;

    /**
     * One adapter per wheel, each ranging from 0 up, so a wheel's index is the same as the number
     * it shows.
     */
    private TimeNumericAdapter hourAdapter;
    private TimeNumericAdapter minuteAdapter;
    private TimeNumericAdapter secondAdapter;

    /**
     * Decimal text of the wheel indexes, set once in onViewCreated and then by the change
     * listener; onClick parses them back.
     */
    private String hourStr;
    private String minuteStr;
    private String secondStr;

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored; dismiss is requested before the callback runs.
        if (v == okBtn) {
            dismiss();
            // The three strings are always plain decimal numbers taken from wheel positions, so
            // Integer.valueOf can parse them.
            callback.oK(StringUtils.pan(Integer.valueOf(hourStr)), StringUtils.pan(Integer.valueOf(minuteStr)), StringUtils.pan(Integer.valueOf(secondStr)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the value stored under "calendar" is a Calendar, as show() puts it
        // there.
        calendar = (Calendar) getArguments().getSerializable("calendar");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mu_time_pick_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_hour = (TextView) view.findViewById(R.id.tv_hour);
        tv_minute = (TextView) view.findViewById(R.id.tv_minute);
        tv_second = (TextView) view.findViewById(R.id.tv_second);

        okBtn = (Button) view.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(this);
        if (!TextUtils.isEmpty(mOkBtnStr)) {
            okBtn.setText(mOkBtnStr);
        }

        final WheelView whv_hour = (WheelView) view.findViewById(R.id.whv_hour);
        final WheelView whv_minute = (WheelView) view.findViewById(R.id.whv_minute);
        final WheelView whv_second = (WheelView) view.findViewById(R.id.whv_second);

        // Number of rows each of the three wheels shows at once.
        int count = 3;

        //小时
        whv_hour.setVisibleItems(count);
        whv_hour.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_hour.setWheelForeground(R.drawable.wheel_val_holo);
        whv_hour.setShadowColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        // The calendar comes from show() through the arguments. HOUR_OF_DAY is in 0..23, which
        // matches the adapter's range.
        final int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        Log.d(TAG, "当前时：" + curHour);
        // The "%02d" format prints single digits with a leading zero, so hour 7 shows as 07.
        hourAdapter = new TimeNumericAdapter(getActivity(), whv_hour, 0, 23, curHour + 1, "%02d");
        whv_hour.setViewAdapter(hourAdapter);
        whv_hour.setCurrentItem(curHour);

        //分钟
        whv_minute.setVisibleItems(count);
        whv_minute.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_minute.setWheelForeground(R.drawable.wheel_val_holo);
        whv_minute.setShadowColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        final int curMinute = calendar.get(Calendar.MINUTE);
        Log.d(TAG, "当前分：" + curMinute);
        minuteAdapter = new TimeNumericAdapter(getActivity(), whv_minute, 0, 59, curMinute, "%02d");
        whv_minute.setViewAdapter(minuteAdapter);
        whv_minute.setCurrentItem(curMinute);

        //秒
        whv_second.setVisibleItems(count);
        whv_second.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_second.setWheelForeground(R.drawable.wheel_val_holo);
        whv_second.setShadowColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        final int curSecond = calendar.get(Calendar.SECOND);
        Log.d(TAG, "当前秒：" + curSecond);
        secondAdapter = new TimeNumericAdapter(getActivity(), whv_second, 0, 59, curSecond, "%02d");
        whv_second.setViewAdapter(secondAdapter);
        whv_second.setCurrentItem(curSecond);


        // One listener serves all three wheels and tells them apart by identity; it also calls
        // itself for the wheel below, passing 0 as oldValue, which the body never reads.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == whv_hour) {
                    // A value below the starting hour is not accepted: the wheel scrolls back to
                    // the start and the stored string stays as it was. Minutes and seconds have
                    // their limits only while the wheels above them are at the start, so each
                    // accepted change checks the wheel below again.
                    if (newValue < curHour) {
                        whv_hour.setCurrentItem(curHour, true);
                    } else {
                        hourStr = "" + whv_hour.getCurrentItem();
                        tv_hour.setText(hourStr + "时");
                        // Example with a start of 14:30:45: the user turns the hour to 15, the
                        // minute to 10, then the hour back to 14; this re-check finds minute 10
                        // below 30 with the hour at 14 and scrolls the minute back to 30.
                        onChanged(whv_minute, 0, whv_minute.getCurrentItem());
                    }
                } else if (wheel == whv_minute) {
                    // The minute limit applies only in the starting hour; in any later hour all 60
                    // values are accepted.
                    if (newValue < curMinute && whv_hour.getCurrentItem() == curHour) {
                        whv_minute.setCurrentItem(curMinute, true);
                    } else {
                        minuteStr = "" + whv_minute.getCurrentItem();
                        tv_minute.setText(minuteStr + "分");
                        // Re-checks the second wheel in turn, so an hour change cascades down
                        // through both lower wheels.
                        onChanged(whv_second, 0, whv_second.getCurrentItem());
                    }
                } else if (wheel == whv_second) {
                    // Seconds are limited only while both hour and minute are at their starting
                    // values.
                    if (newValue < curSecond && whv_hour.getCurrentItem() == curHour && whv_minute.getCurrentItem() == curMinute) {
                        whv_second.setCurrentItem(curSecond, true);
                    } else {
                        // The chained calls pass getCurrentItem() as newValue, so this path also
                        // stores the wheel's position.
                        secondStr = "" + newValue;
                        tv_second.setText(secondStr + "秒");
                    }
                }

            }
        };

        // Registered after the starting positions were set, so those setCurrentItem calls ran
        // without the limit checks.
        whv_hour.addChangingListener(listener);
        whv_minute.addChangingListener(listener);
        whv_second.addChangingListener(listener);

        // Fills the strings from the starting positions, so OK has values even when the user never
        // scrolls and the listener never fires.
        hourStr = "" + whv_hour.getCurrentItem();
        minuteStr = "" + whv_minute.getCurrentItem();
        secondStr = "" + whv_second.getCurrentItem();

        tv_hour.setText(hourStr + "时");
        tv_minute.setText(minuteStr + "分");
        tv_second.setText(secondStr + "秒");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The statics are assigned before the fragment is created because onViewCreated reads them;
     * the calendar goes into the arguments.
     * Removing the fragment with the same tag in the same transaction keeps only one picker on
     * screen.
     */
    public static PubGoodsTimePickDialog show(FragmentActivity act, Calendar mCalendar,String selectedDateStr, String okBtnStr, PubGoodsTimePickDialogCallback mCallback) {
        mOkBtnStr = okBtnStr;
        mSelectedDate = selectedDateStr;

        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();

        Fragment prev = act.getSupportFragmentManager().findFragmentByTag("MuTimePickDialog");
        if (prev != null) {
            ft.remove(prev);
        }

        dialog = new PubGoodsTimePickDialog();
        Bundle args = new Bundle();
        args.putSerializable("calendar", mCalendar);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog_Them);
        dialog.show(ft, "MuTimePickDialog");
        // DialogFragment.show commits the transaction without running it at once, so no click can
        // reach onClick before this assignment.
        callback = mCallback;
        return dialog;
    }

    /**
     * Non-static inner class so configureTextView can call the enclosing fragment's getActivity();
     * it also remembers the last index built and every text view it styled.
     */
    public class TimeNumericAdapter extends NumericWheelAdapter {
        /**
         * Index from the most recent getItem call, compared against current when a view is styled.
         */
        private int selectedIndex;
        /**
         * Grows by one on each configureTextView call and is never cleared, so positions follow
         * the order in which views were styled.
         */
        private ArrayList<TextView> itemViews = new ArrayList<TextView>();
        private WheelView whv;
        /**
         * Set only by the six-argument constructor; the other constructors leave it 0 and whv
         * null.
         */
        private int current;

        public TimeNumericAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        public TimeNumericAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }

        public TimeNumericAdapter(Context context, final WheelView wheelView, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
        }

        public TimeNumericAdapter(Context context, final WheelView wheelView, int minValue, int maxValue, int current, String format) {
            super(context, minValue, maxValue, format);
            this.whv = wheelView;
            this.current = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            if (selectedIndex == current) {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            } else {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            }
            // setTextSize(float) is in sp, while the padding values are in pixels.
            view.setTextSize(17F);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(5, 20, 5, 20);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setTypeface(Typeface.SANS_SERIF);
            itemViews.add(view);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Stored before super.getItem, so configureTextView sees this index if the parent
            // calls it while building this item.
            selectedIndex = index;
            return super.getItem(index, cachedView, parent);
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public TextView getSpecilItemTextView(int index) {
            // Throws IndexOutOfBoundsException when index is not below the number of styled views.
            return itemViews.get(index);
        }
    }

    /**
     * Receives each field after StringUtils.pan, in hour, minute, second order.
     */
    public interface PubGoodsTimePickDialogCallback {
        public void oK(String hourStr, String minuteStr, String secondStr);
    }
}
