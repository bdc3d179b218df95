/*
 * Shows a dialog for picking a year, month, day, hour and minute that cannot fall before a start
 * time, and passes the choice to a callback as five strings. The static show() stores the hour
 * offset, base date and callback in static fields. onCreate() turns the first two into the start
 * time, and onActivityCreated() fills the five wheels, each starting at the start time's value.
 * One shared change listener cascades downward: a year change rebuilds the months, then the days,
 * hours and minutes. Each range begins at the start value only while every wheel above it still
 * matches the start time, and at its lowest value otherwise.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.utils.StringUtils;
import cn.velmeno.shipper.lib.utils.Timber;

import external.wheelview.OnWheelChangedListener;
import external.wheelview.WheelView;
import external.wheelview.adapter.ArrayWheelAdapter;
import external.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 发布物流 时间选择器
 */
public class PubGoodsDateTimePickDialog2 extends AbstractMuDialog {

    private static final String TAG = "PubGoodsDateTimePickDialog";

    private Button okBtn, cancelBtn;
    /**
     * Labels that mirror the current selection; onClick() reads the month, hour and minute from
     * these rather than from the wheels, so the cascade must keep them updated.
     */
    private TextView yearTitleTv, monthTitleTv, dayTitleTv,hourTitleTv,minuteTitleTv;

    private WheelView yearWheelView, monthWheelView, dayWheelView, whv_hour, whv_minute;

    /**
     * Base for the earliest selectable moment; null means the current time. show() sets it before
     * the fragment exists, and onCreate() reads it.
     */
    private static Date compareDate = null;
    /**
     * Hours added to the base in onCreate(); for example 2 at 23:30 moves the start to 01:30 of
     * the next day, so the start day, month or year can differ from today's.
     */
    private static int hourAdd = 0;

    /**
     * oK receives the picked values in year, month, day, hour, minute order.
     */
    public interface PubGoodsDateTimePickDialogCallback{
        public void oK(String year, String month, String day, String hour, String minute);

        public void cancel(String oldYear, String oldMonth, String oldDay);
    }

    /**
     * Also static. show() replaces both on each call, so onClick() reports to whatever the last
     * show() stored.
     */
    private static PubGoodsDateTimePickDialogCallback callback;
    /**
     * Instance most recently built by show().
     */
    private static PubGoodsDateTimePickDialog2 dialog;

    /**
     * These adapters are replaced whenever a wheel above them moves, and the listener always reads
     * the fields, so they refer to the adapters currently attached.
     */
    private DateNumericAdapter yearsAdapter;
    private DateArrayAdapter monthAdapter;
    private DateNumericAdapter dayAdapter;
    private TimeNumericAdapter hourAdapter;
    private TimeNumericAdapter minuteAdapter;

    /**
     * Start-time fields captured in onActivityCreated(); curMonth is 1-based. Each wheel starts
     * from its field only while the wheels above it match these values.
     */
    private int curYear, curMonth, curDay,curHour,curMinute;

    @Override
    public void onClick(View v) {
        // Year and day come from the adapters' current items, while month, hour and minute come
        // from the title labels.
        if (v == okBtn) {
            String yearStr = yearsAdapter.getItemText(yearWheelView
                    .getCurrentItem()).toString();
            String monthStr = monthTitleTv.getText().toString();
            String dayStr = dayAdapter.getItemText(dayWheelView
                    .getCurrentItem()).toString();
            // The hour label may hold a padded item such as "09" (initial text) or an unpadded "9"
            // (set by updateMinute); Integer.valueOf reads both as 9.
            String hour = hourTitleTv.getText().toString().trim();
            String minute = minuteTitleTv.getText().toString().trim();

            // 加上01,02,03前缀
            callback.oK(StringUtils.pan(Integer.valueOf(yearStr)), StringUtils.pan(Integer.valueOf(monthStr)),
                    StringUtils.pan(Integer.valueOf(dayStr)), StringUtils.pan(Integer.valueOf(hour)),
                    StringUtils.pan(Integer.valueOf(minute)));

            dismiss();
        } else if (v == cancelBtn) {
            dismiss();
        }
    }

    /**
     * Holds the start time after onCreate(); initDay() and updateDays() later overwrite its year,
     * month and day to measure month lengths. After onActivityCreated(), read the start only from
     * curYear through curMinute.
     */
    private Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onActivityCreated(), so the statics from show() are in place; adding hours
        // carries into the day, month and year when the sum passes midnight.
        calendar = Calendar.getInstance();
        if (null != compareDate) {
            calendar.setTime(compareDate);
        }
        // 加多少个小时
        calendar.add(Calendar.HOUR, hourAdd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mu_data_time_minute_pick_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the views are cached here; listeners and adapters are attached in
        // onActivityCreated().
        yearTitleTv = (TextView) view.findViewById(R.id.yearTitleTv);
        monthTitleTv = (TextView) view.findViewById(R.id.monthTitleTv);
        dayTitleTv = (TextView) view.findViewById(R.id.dayTitleTv);
        hourTitleTv = (TextView) view.findViewById(R.id.hourTitleTv);
        minuteTitleTv = (TextView) view.findViewById(R.id.minuteTitleTv);
        okBtn = (Button) view.findViewById(R.id.okBtn);
        cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

        yearWheelView = (WheelView) view.findViewById(R.id.year);
        monthWheelView = (WheelView) view.findViewById(R.id.month);
        dayWheelView = (WheelView) view.findViewById(R.id.day);

        whv_hour = (WheelView) view.findViewById(R.id.whv_hour);
        whv_minute = (WheelView) view.findViewById(R.id.whv_minute);
    }

    /**
     * 获取从当前月到12月的月份
     *
     * @param currentMonth
     * @return
     */
    private String[] generateMonthsAfterVisiable(int currentMonth) {
        // Lists months from currentMonth to 12 as unpadded strings; 11 gives {"11","12"}, 12 gives
        // a single entry.
        List<String> temp = new ArrayList<String>();
        for (int i = currentMonth;i <= 12; i++){
            temp.add(String.valueOf(i));
        }
        String[] months = temp.toArray(new String[temp.size()]);
        Timber.d("----------------" + months.toString());
        return months;
    }

    /**
     * 获取全部12个月的月份
     *
     * @return
     */
    private String[] generateMonthsAllVisiable() {
        // All twelve months, used for any year other than the start year.
        List<String> temp = new ArrayList<String>();
        for (int i = 1;i <= 12; i++){
            temp.add(String.valueOf(i));
        }
        String[] months = temp.toArray(new String[temp.size()]);
        Timber.d("----------------" + months.toString());
        return months;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on calendar from onCreate() and the views from onViewCreated(). The year and
        // month adapters must exist before initDay(), which reads both.
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // set current time
        yearWheelView.setVisibleItems(2);
        yearWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        yearWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        yearWheelView.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);

        curYear = calendar.get(Calendar.YEAR);
        // Only the start year and the year after it are offered; item 0 is the start year.
        yearsAdapter = new DateNumericAdapter(getActivity(), yearWheelView, curYear, curYear + 1, 0);
        yearWheelView.setViewAdapter(yearsAdapter);
        yearWheelView.setCurrentItem(0);

        // set current time
        monthWheelView.setVisibleItems(3);
        monthWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        monthWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        monthWheelView.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);

        // Calendar months are 0-based, so adding 1 matches the 1-to-12 labels; item 0 of the month
        // wheel is then the start month.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, generateMonthsAfterVisiable(curMonth), 0);
        monthWheelView.setViewAdapter(monthAdapter);
        monthWheelView.setCurrentItem(0);

        dayWheelView.setVisibleItems(3);
        dayWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        dayWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        dayWheelView.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);
        
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        Timber.d("---------------" + curDay);
        // At this point both selected values are the start year and month, so the days begin at
        // curDay.
        initDay();

        whv_hour.setVisibleItems(3);
        whv_hour.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_hour.setWheelForeground(R.drawable.wheel_val_holo);
        whv_hour.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);

        curHour = calendar.get(Calendar.HOUR_OF_DAY);
        Timber.d("----------" + curHour);
        // Hours run from the start hour to 23 in two-digit form, e.g. start 15 gives 15 to 23.
        // Item 0 is a valid start because the initial year, month and day all match the start.
        hourAdapter = new TimeNumericAdapter(getActivity(), whv_hour, curHour, 23, 0,"%02d");
        whv_hour.setViewAdapter(hourAdapter);
        whv_hour.setCurrentItem(0);

        whv_minute.setVisibleItems(3);
        whv_minute.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_minute.setWheelForeground(R.drawable.wheel_val_holo);
        whv_minute.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);

        curMinute = calendar.get(Calendar.MINUTE);
        // Minutes likewise run from the start minute to 59, e.g. 40 to 59.
        minuteAdapter = new TimeNumericAdapter(getActivity(), whv_minute, curMinute, 59, 0, "%02d");
        whv_minute.setViewAdapter(minuteAdapter);
        whv_minute.setCurrentItem(0);

        // Each branch rebuilds only the wheels below the one that moved, and each rebuild resets
        // those wheels to item 0.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 年份的确定
                if (wheel == yearWheelView) {
                    Timber.d("------------------///" + newValue);
                    // updateMonth() chains into updateDays(), updateHours() and updateMinute(), so
                    // one year change resets all four lower wheels.
                    updateMonth(Integer.valueOf(yearsAdapter.getSelectedItemText()));
                }
                // 月份的确定
                else if (wheel == monthWheelView) {
                    updateDays(Integer.valueOf(monthAdapter.getSelectedItemText()));
                }
                // 日期的确定
                else if (wheel == dayWheelView) {
                    updateHours(Integer.valueOf(dayAdapter.getSelectedItemText()));
                }
                // 小时的确定
                else if (wheel == whv_hour){
                    // Hour items are two-digit text such as "07", which Integer.valueOf turns into
                    // 7.
                    updateMinute(Integer.valueOf(hourAdapter.getItemText(newValue).toString()));
                }
                // 分钟的确定
                else if (wheel == whv_minute){
                    // The minute wheel has nothing below it, so only its label changes.
                    minuteTitleTv.setText(minuteAdapter.getItemText(newValue));
                }
            }
        };

        // Registering the listener only after all adapters are set keeps the setup calls above
        // from starting the cascade.
        yearWheelView.addChangingListener(listener);
        monthWheelView.addChangingListener(listener);
        dayWheelView.addChangingListener(listener);
        whv_hour.addChangingListener(listener);
        whv_minute.addChangingListener(listener);

        // Labels are seeded from item 0 of each wheel; the year label gets a suffix, which
        // onClick() does not parse because it reads the year from the adapter.
        yearTitleTv.setText(yearsAdapter.getSelectedItemText() + "年");
        monthTitleTv.setText(monthAdapter.getSelectedItemText());
        dayTitleTv.setText(dayAdapter.getSelectedItemText());
        hourTitleTv.setText(hourAdapter.getItemText(0));
        minuteTitleTv.setText(minuteAdapter.getItemText(0));
    }

    /**
     * 显示某个小时的分钟面板滚动条
     * @param selectedHours
     */
    void updateMinute(int selectedHours) {
        // Minutes start at curMinute only when this hour and the selected year, month and day all
        // equal the start; with a start of 15:40, hour 15 on the start day gives 40 to 59, and any
        // other hour gives 00 to 59.
        hourTitleTv.setText(selectedHours + "");
        int min = 0;
        // 如果是当前日期的当前小时
        if (selectedHours == curHour
                && Integer.valueOf(yearsAdapter.getSelectedItemText()) == curYear
                && Integer.valueOf(monthAdapter.getSelectedItemText()) == curMonth
                && Integer.valueOf(dayAdapter.getSelectedItemText()) == curDay){
            min = curMinute;
        }

        // A fresh adapter each time, so item 0 is always the lowest allowed minute.
        minuteAdapter = new TimeNumericAdapter(getActivity(), whv_minute, min, 59, 0, "%02d");
        whv_minute.setViewAdapter(minuteAdapter);
        whv_minute.setCurrentItem(0);
        hourTitleTv.setText(selectedHours + "");
    }

    /**
     * 当不同的年份下面显示不同的月份的时候，重新设置月份滚动条的adapter
     * @param selectedYear
     */
    void updateMonth(int selectedYear) {
        // In the start year the months begin at curMonth; the second year shows 1 to 12. Either
        // way item 0 is then passed to updateDays().
        yearTitleTv.setText(selectedYear + "年");
        if(selectedYear == curYear){
            monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, generateMonthsAfterVisiable(curMonth),0);
            monthWheelView.setViewAdapter(monthAdapter);
            monthWheelView.setCurrentItem(0);
        }else {
            monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, generateMonthsAllVisiable(), 0);
            monthWheelView.setViewAdapter(monthAdapter);
            monthWheelView.setCurrentItem(0);
        }
        updateDays(Integer.valueOf(monthAdapter.getSelectedItemText()));
    }

    /**
     * 当不同的日期显示不同的时候滚动条，重新设置小时滚动条的adapter
     * @param selectedDay
     */
    void updateHours(int selectedDay) {
        // Hours start at curHour only on the start day of the start month and year; on any other
        // day they run from 0 to 23.
        dayTitleTv.setText("" + StringUtils.pan(selectedDay));
        int min = 0;
        // 如果是当前年月的当前日
        if (selectedDay == curDay
                && Integer.valueOf(yearsAdapter.getSelectedItemText()) == curYear
                && Integer.valueOf(monthAdapter.getSelectedItemText()) == curMonth){
            min = curHour;
        }
        hourAdapter = new TimeNumericAdapter(getActivity(), whv_hour, min, 23, 0,"%02d");
        whv_hour.setViewAdapter(hourAdapter);
        whv_hour.setCurrentItem(0);
        // getSelectedIndex() returns the index last passed to getItem(), which is 0 on this new
        // adapter unless getItem() has already run, so this passes the first listed hour.
        updateMinute(Integer.valueOf(hourAdapter.getItemText(hourAdapter.getSelectedIndex()).toString()));

    }

    /**
     * 显示第一次选择月的时候显示的最大天数
     */
    void initDay(){
        // Used only at setup to build the first day range, e.g. day 20 of a 30-day month gives 20
        // to 30.
        int y = Integer.valueOf(yearsAdapter.getSelectedItemText());
        int m = Integer.valueOf(monthAdapter.getSelectedItemText());
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m - 1);
        // getActualMaximum gives the length of the chosen month, including 29 for February in a
        // leap year.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only the month is compared here; at setup the year wheel is on the start year, so the
        // result matches what updateDays() would choose.
        if (m == curMonth) {
            Timber.d("////////////////===========来了");
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, curDay, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        } else {
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, 1, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        }
    }

    /**
     * 不同的月份显示不同的天数据
     * @param selectedMonth
     */
    void updateDays(int selectedMonth) {
        // Rebuilds the day wheel for the selected month, then hands its first day to
        // updateHours().
        monthTitleTv.setText(selectedMonth + "");
        int y = Integer.valueOf(yearsAdapter.getSelectedItemText());
        int m = selectedMonth;
        // 先置为1号，避免月份切换时日期溢出到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH,m - 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 如果选择是当前年的当前月的时候
        if (y == curYear && m == curMonth) {
            Timber.d("////////////////===========来了");
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, curDay, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        } else {
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, 1, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        }
        // Item 0 is the first allowed day, the same item the wheel was just set to.
        updateHours(Integer.valueOf(dayAdapter.getItemText(0).toString()));
    }

    /**
     * Array wheel adapter.
     * <p/>
     * 设置wheel item的text的属性
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        /**
         * Index of the row last requested through getItem().
         */
        int currentItem;

        // 当前索引值
        int currentValue;
        private WheelView wheelView;

        /**
         * Constructor
         */
        public DateArrayAdapter(Context context, WheelView whv, String[] items, int current) {
            super(context, items);
            // currentValue is always passed 0 in this class.
            this.currentValue = current;
            this.wheelView = whv;
        }


        @Override
        protected void configureTextView(TextView view) {
            // Both this line and the branch below set grey51, so every row gets the same color.
            view.setTextColor(getResources().getColor(R.color.grey51));
            view.setTextSize(17);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(5, 10, 5, 10);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            if (currentItem == currentValue) {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index of the row being requested before the base class builds it.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        public String getSelectedItemText(){
            // Reads the text at the bound wheel's current item, so the cascade never stores the
            // selected value itself.
            return getItemText(wheelView.getCurrentItem()).toString();
        }
    }

    /**
     * Numeric Wheel adapter.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        // 当前索引值
        int currentItem;

        // 当前索引值
        int currentValue;
        private WheelView wheelView;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, WheelView whv, int minValue, int maxValue, int current) {
            // Items run from minValue to maxValue, e.g. curYear to curYear + 1 for the year wheel.
            super(context, minValue, maxValue);
            this.currentValue = current;
            this.wheelView = whv;
        }

        @Override
        protected void configureTextView(TextView view) {
            view.setTextColor(getResources().getColor(R.color.grey51));
            view.setTextSize(17);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(10, 10, 10, 10);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            // The same grey51 as above, so this comparison does not change the row's look.
            if (currentItem == currentValue) {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        public String getSelectedItemText(){
            // Same lookup as in DateArrayAdapter: the text at the bound wheel's current item.
            return getItemText(wheelView.getCurrentItem()).toString();
        }
    }


    /**
     * Every use in this class goes through the six-argument constructor, whose currentValue
     * becomes the wheel's minimum value.
     */
    public class TimeNumericAdapter extends NumericWheelAdapter {

        private int current;
        private WheelView whv;
        private int selectedIndex;
        private ArrayList<TextView> itemViews = new ArrayList<TextView>();

        /**
         * Constructor
         */
        public TimeNumericAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        public TimeNumericAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }
        public TimeNumericAdapter(Context context, WheelView whv, int currentValue, int maxValue,
                                  int current) {
            // This form drops whv and current, so those fields keep their defaults.
            super(context, currentValue, maxValue);
        }

        /**
         * Constructor
         */
        public TimeNumericAdapter(Context context, WheelView whv,int currentValue, int maxValue,
                                  int current, String format) {
            // Only this form stores the wheel and current; the format such as "%02d" pads the
            // labels.
            super(context, currentValue, maxValue, format);
            this.whv = whv;
            this.current = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            // Both branches apply grey51, so every row gets the same color.
            if (selectedIndex == current) {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            } else {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            }
            view.setTextSize(17);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(5, 10, 5, 10);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setTypeface(Typeface.SANS_SERIF);
            // itemViews grows by one per configured view and is never cleared, so its positions
            // follow configuration order, not wheel position.
            itemViews.add(view);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Holds the last requested row index, which getSelectedIndex() returns.
            selectedIndex = index;
            return super.getItem(index, cachedView, parent);
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public TextView getSpecilItemTextView(int index) {
            // ArrayList.get throws IndexOutOfBoundsException if fewer views than index + 1 have
            // been configured.
            return itemViews.get(index);
        }

    }

    /**
     *
     * @param act		上下文环境
     * @param mHourAdd			几个小时之后
     * @param mCompareDate      比较时间
     * @param mCallback			回调
     * @return
     */
    public static PubGoodsDateTimePickDialog2 show(FragmentActivity act,
                                                 int mHourAdd,
                                                 Date mCompareDate,
                                                 PubGoodsDateTimePickDialogCallback mCallback) {
        // These must be set before the fragment is created, because onCreate() reads them.
        hourAdd = mHourAdd;
        compareDate = mCompareDate;
        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
        // Any picker already shown under TAG is removed in the same transaction, so only one stays
        // on screen.
        Fragment prev = act.getSupportFragmentManager().findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        dialog = new PubGoodsDateTimePickDialog2();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog_Them);
        // show(ft, TAG) commits the transaction, and the dialog's lifecycle runs after this method
        // returns, so setting the callback on the next line still comes before any click.
        dialog.show(ft, TAG);
        callback = mCallback;
        return dialog;
    }
}
