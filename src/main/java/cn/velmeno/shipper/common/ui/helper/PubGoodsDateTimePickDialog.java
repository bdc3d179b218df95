/*
 * Shows a dialog of five linked wheels for picking a year, month, day, hour and quarter-hour
 * minute no earlier than a base time, then hands the picked parts to a callback. The static show
 * method stores the hour offset, base date and callback in static fields. onCreate turns them into
 * the shifted base calendar, onViewCreated looks up the views, and onActivityCreated builds the
 * wheels from year down to minute and wires one shared change listener. A change on any wheel
 * rebuilds every wheel below it through updateMonth, updateDays, updateHours and updateMinute,
 * resetting each to its first item, and title text views mirror each selection for the OK handler
 * to read back.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
 * 年月日时分选择
 */
public class PubGoodsDateTimePickDialog extends AbstractMuDialog {

    /**
     * Fragment tag under which show adds the dialog and looks up an earlier instance to remove.
     */
    private static final String TAG = "PubGoodsDateTimePickDialog" ;

    private TextView yearTitleTv;
    private TextView monthTitleTv;
    private TextView dayTitleTv;
    private TextView hourTitleTv;
    private TextView minuteTitleTv;
    private Button okBtn;
    private Button cancelBtn;

    /**
     * Holds the shifted base time from onCreate; initDay and updateDays later set its year, month
     * and day to measure month lengths, which is why the cur* fields are copied out of it in
     * onActivityCreated.
     */
    private Calendar calendar;
    private WheelView yearWheelView, monthWheelView, dayWheelView;
    private WheelView whv_hour,whv_minute;

    private TimeNumericAdapter hourAdapter;
    private DateNumericAdapter dayAdapter, yearsAdapter;
    private DateArrayAdapter monthAdapter, minuteAdapter;


    /**
     * The earliest selectable year, month (1-based), day, hour and minute; each lower wheel starts
     * at its cur* value only while all wider selections equal theirs, and otherwise starts at its
     * natural lowest value.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    private int curHour;
    private int curMinute;
    /**
     * Static, so the values passed to show are shared by every instance and must be in place
     * before the fragment's onCreate runs; show sets them before showing the dialog.
     */
    private static int hourAdd ;
    /**
     * Assigned after dialog.show and read only in onClick when OK is pressed.
     */
    private static PubGoodsDateTimePickDialogCallback callback ;

    //选择的基准时间，为空时取当前时间
    private static Date compareDate ;


    /**
     * The instance most recently created by show, which is also returned to the caller.
     */
    private static PubGoodsDateTimePickDialog dialog = null ;


    /**
     * A null mCompareDate makes onCreate start from the current time, and mHourAdd is passed
     * straight to Calendar.add, so zero or negative offsets are applied as given.
     */
    public static PubGoodsDateTimePickDialog show(FragmentActivity act, int mHourAdd  , Date mCompareDate,PubGoodsDateTimePickDialogCallback mCallback){
        hourAdd = mHourAdd ;
        compareDate = mCompareDate ;

        // Removing the earlier picker and showing the new one share this transaction, so both take
        // effect together when it is committed by show.
        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
        Fragment prev = act.getSupportFragmentManager().findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        dialog = new PubGoodsDateTimePickDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.MyDialog_Them);
        dialog.show(ft, TAG);
        callback = mCallback ;
        return dialog ;
    }

    @Override
    public void onClick(View v) {
        // Year and day come from the adapters' current items, while month, hour and minute are
        // read back from the title views that the update methods keep in step with the wheels;
        // each is parsed with Integer.valueOf, so the minute title "00" becomes 0 before
        // StringUtils.pan.
        if (v == okBtn){
            String yearStr = yearsAdapter.getItemText(yearWheelView.getCurrentItem()).toString() ;
            String monthStr = monthTitleTv.getText().toString() ;
            String dayStr = dayAdapter.getItemText(dayWheelView.getCurrentItem()).toString() ;

            String hour = hourTitleTv.getText().toString().trim() ;
            String minute = minuteTitleTv.getText().toString().trim() ;

            callback.oK(StringUtils.pan(Integer.valueOf(yearStr)), StringUtils.pan(Integer.valueOf(monthStr)),
                    StringUtils.pan(Integer.valueOf(dayStr)), StringUtils.pan(Integer.valueOf(hour)), StringUtils.pan(Integer.valueOf(minute))) ;
            // The dialog closes only after the callback has returned; Cancel closes it without
            // calling the callback.
            dismiss();
        }else if (v == cancelBtn){
            dismiss();
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base time is compareDate, or now when it is null, shifted by hourAdd hours.
        // Calendar.add carries into the date, so 22:30 with hourAdd 3 gives 01:30 on the next day.
        // It is then rounded up to the next quarter hour, the minute wheel's step. Every cur* field
        // is read from this shifted time.
        calendar = Calendar.getInstance() ;
        if (compareDate != null){
            calendar.setTime(compareDate);
        }
        calendar.add(Calendar.HOUR,hourAdd);
        calendar.add(Calendar.MINUTE, (60 - calendar.get(Calendar.MINUTE)) % 15);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        return inflater.inflate(R.layout.mu_data_time_minute_pick_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only view lookups happen here; the wheels are configured in onActivityCreated, after
        // calendar has been prepared in onCreate.
        super.onViewCreated(view, savedInstanceState);
        yearTitleTv = (TextView) view.findViewById(R.id.yearTitleTv) ;
        monthTitleTv = (TextView) view.findViewById(R.id.monthTitleTv) ;
        dayTitleTv = (TextView) view.findViewById(R.id.dayTitleTv) ;
        hourTitleTv = (TextView) view.findViewById(R.id.hourTitleTv) ;
        minuteTitleTv = (TextView) view.findViewById(R.id.minuteTitleTv) ;

        okBtn = (Button) view.findViewById(R.id.okBtn) ;
        cancelBtn = (Button) view.findViewById(R.id.cancelBtn) ;

        yearWheelView = (WheelView) view.findViewById(R.id.year);
        monthWheelView = (WheelView) view.findViewById(R.id.month);
        dayWheelView = (WheelView) view.findViewById(R.id.day);
        whv_hour = (WheelView) view.findViewById(R.id.whv_hour);
        whv_minute = (WheelView) view.findViewById(R.id.whv_minute);
    }


    /**
     * The parameter shadows the field of the same name; it returns the month numbers from curMonth
     * through 12 as strings, e.g. curMonth 10 gives "10", "11", "12".
     */
    private String[] generateMonthsAfterVisiable(int curMonth){
        List<String> temp = new ArrayList<String>();
        for (int i = curMonth ; i <= 12 ;i++){
            temp.add(String.valueOf(i)) ;
        }
        String [] months = temp.toArray(new String[temp.size()]) ;
        Timber.d("----------------" + months.toString()) ;
        return months ;
    }


    /**
     * Used for any year other than the base year, giving "1" to "12".
     */
    private String[] generateMonthsAllVisiable(){
        List<String> temp = new ArrayList<String>();
        for (int i = 1 ; i <= 12 ;i++){
            temp.add(String.valueOf(i)) ;
        }
        String [] months = temp.toArray(new String[temp.size()]) ;
        Timber.d("----------------" + months.toString()) ;
        return months ;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The wheels are built from year down to minute because initDay reads the year and month
        // selections and updateMinute reads the year, month and day ones; building them in another
        // order would read adapters that are still null.
        super.onActivityCreated(savedInstanceState);


        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Two visible items match the year wheel's two values.
        yearWheelView.setVisibleItems(2);
        yearWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        yearWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        yearWheelView.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);
        curYear = calendar.get(Calendar.YEAR);
        // Years span only curYear and curYear + 1.
        yearsAdapter = new DateNumericAdapter(getActivity(), yearWheelView, curYear, curYear + 1, 0);
        yearWheelView.setViewAdapter(yearsAdapter);
        yearWheelView.setCurrentItem(0);

        monthWheelView.setVisibleItems(3);
        monthWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        monthWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        monthWheelView.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-to-12 text on the month
        // wheel.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, generateMonthsAfterVisiable(curMonth) , 0);
        monthWheelView.setViewAdapter(monthAdapter);
        monthWheelView.setCurrentItem(0);


        dayWheelView.setVisibleItems(3);
        dayWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        dayWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        dayWheelView.setShadowColor(android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        Timber.d("---------------" + curDay) ;
        // At this point both the year and month wheels sit on item 0, the base year and month, so
        // initDay starts the day range at curDay.
        initDay();

        whv_hour.setVisibleItems(3);
        whv_hour.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_hour.setWheelForeground(R.drawable.wheel_val_holo);
        whv_hour.setShadowColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        // HOUR_OF_DAY gives 0 to 23, matching the upper bound below; a base hour of 18 offers 18
        // through 23.
        curHour = calendar.get(Calendar.HOUR_OF_DAY);
        Timber.d("----------" + curHour) ;
        hourAdapter = new TimeNumericAdapter(getActivity(),whv_hour ,curHour, 23 ,0, "%02d");
        whv_hour.setViewAdapter(hourAdapter);
        whv_hour.setCurrentItem(0);

        whv_minute.setVisibleItems(3);
        whv_minute.setWheelBackground(R.drawable.wheel_bg_holo);
        whv_minute.setWheelForeground(R.drawable.wheel_val_holo);
        whv_minute.setShadowColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        // After the rounding in onCreate this is 0, 15, 30 or 45; a base minute of 50 rounds up by
        // 10 and carries into the next hour with minute 0.
        curMinute = calendar.get(Calendar.MINUTE);
        // updateMinute also writes the hour title, so both the hour and minute titles are set
        // here, before the listener exists.
        updateMinute(curHour);


        // One listener serves all five wheels and tells them apart by identity; each branch
        // rebuilds only the wheels below the one that moved, and each rebuild returns its wheel to
        // item 0, so changing the day resets both hour and minute.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == yearWheelView) {
                    Timber.d("------------------///" + newValue) ;
                    updateMonth(Integer.valueOf(yearsAdapter.getSelectedItemText()));
                }else if (wheel == monthWheelView) {
                    updateDays(Integer.valueOf(monthAdapter.getSelectedItemText()));
                } else if (wheel == dayWheelView) {
                    updateHours(Integer.valueOf(dayAdapter.getSelectedItemText()));
                } else if (wheel == whv_hour) {
                    // The hour and minute branches index their adapters with newValue, while the
                    // wider wheels read through getSelectedItemText.
                    updateMinute(Integer.valueOf(hourAdapter.getItemText(newValue).toString()));
                } else if (wheel == whv_minute) {
                    // Nothing lies below the minute wheel, so only its title changes.
                    minuteTitleTv.setText(minuteAdapter.getItemText(newValue)) ;
                }
            }
        };
        yearWheelView.addChangingListener(listener);
        monthWheelView.addChangingListener(listener);
        dayWheelView.addChangingListener(listener) ;
        whv_hour.addChangingListener(listener);
        whv_minute.addChangingListener(listener);


        // Initial titles for the first selections; the year title carries the 年 suffix, which
        // updateMonth also appends on later changes.
        yearTitleTv.setText(yearsAdapter.getSelectedItemText()+"年");
        monthTitleTv.setText(monthAdapter.getSelectedItemText());
        dayTitleTv.setText(dayAdapter.getSelectedItemText());
        // These titles must hold plain numbers because onClick parses them with Integer.valueOf.
        hourTitleTv.setText(hourAdapter.getItemText(0)) ;
        minuteTitleTv.setText(minuteAdapter.getItemText(0)) ;
    }


    /**
     * Minutes come in quarter steps. They are narrowed only at curHour on the base date, to the
     * quarters from curMinute on (0, 15, 30 or 45 after the rounding in onCreate): 15 gives "15",
     * "30", "45".
     */
    void updateMinute(int selectedHours){
        // Every path that changes the hour ends here, so this is where the hour title is kept
        // current.
        hourTitleTv.setText(""+selectedHours) ;

        String [] datas = null ;

        // Minutes are narrowed only when hour, day, month and year all equal the base values; a
        // difference in any of them offers all four quarters.
        if (selectedHours == curHour && Integer.valueOf(dayAdapter.getSelectedItemText()) == curDay
                && Integer.valueOf(monthAdapter.getSelectedItemText()) == curMonth
                && Integer.valueOf(yearsAdapter.getSelectedItemText()) == curYear){
            if (curMinute < 15){
                datas = new String[]{"00" , "15" , "30", "45"} ;
            }else if (curMinute < 30 ){
                datas = new String[]{ "15", "30", "45"};
            }else if (curMinute < 45){
                datas = new String [] { "30","45" };
            }else{
                datas = new String [] { "45" };
            }
        }else{
            datas = new String[]{"00" , "15" , "30", "45"} ;
        }

        // A fresh adapter replaces the old one on each call, and the wheel returns to item 0, the
        // earliest quarter offered.
        minuteAdapter = new DateArrayAdapter(getActivity(),whv_minute ,datas, 0,"%02d") ;
        whv_minute.setViewAdapter(minuteAdapter);
        whv_minute.setCurrentItem(0);
        minuteTitleTv.setText(minuteAdapter.getSelectedItemText()) ;

    }


    /**
     * For the base year the months start at curMonth, otherwise at 1, and the wheel goes back to
     * its first month before updateDays carries the change down; with base month 10, picking
     * curYear + 1 offers 1 to 12 and selects 1.
     */
    void updateMonth(int selectedYear){
        yearTitleTv.setText(selectedYear+"年");

        if (selectedYear == curYear){
            monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, generateMonthsAfterVisiable(curMonth), 0);
            monthWheelView.setViewAdapter(monthAdapter);
            monthWheelView.setCurrentItem(0);
        }else {
            monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, generateMonthsAllVisiable(), 0);
            monthWheelView.setViewAdapter(monthAdapter);
            monthWheelView.setCurrentItem(0);

        }
        updateDays(Integer.valueOf(monthAdapter.getSelectedItemText())) ;
    }



    /**
     * Sets the day title, then rebuilds the hour wheel from curHour on the base date or from 0 on
     * any other day, always up to 23.
     */
    void updateHours(int selectedDay) {
        dayTitleTv.setText("" + StringUtils.pan(selectedDay));
        int min ;
        if (selectedDay == curDay
                && Integer.valueOf(yearsAdapter.getSelectedItemText()) == curYear
                && Integer.valueOf(monthAdapter.getSelectedItemText()) == curMonth){
            min = curHour;
        }else{
            min = 0;
        }

        hourAdapter = new TimeNumericAdapter(getActivity(),whv_hour ,  min, 23 ,0, "%02d");
        whv_hour.setViewAdapter(hourAdapter);
        whv_hour.setCurrentItem(0);

        // getSelectedIndex returns the index from the adapter's latest getItem call, and the hour
        // value at that index is passed on to updateMinute.
        updateMinute(Integer.valueOf(hourAdapter.getItemText(hourAdapter.getSelectedIndex()).toString())) ;
    }



    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    void initDay(){
        // Used only for the first build of the day wheel, when the year and month wheels still sit
        // on curYear and curMonth.
        int y,m ;
        y = Integer.valueOf(yearsAdapter.getSelectedItemText()) ;
        m = Integer.valueOf(monthAdapter.getSelectedItemText()) ;
        calendar.set(Calendar.YEAR,y) ;
        calendar.set(Calendar.MONTH,m - 1) ;
        // getActualMaximum uses the year and month just set, so February in a leap year gives 29.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (m == curMonth){
            Timber.d("////////////////===========来了") ;
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, curDay, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        }else{
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, 1, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        }

    }



    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    void updateDays(int selectedMonth) {

        // The month title is what onClick reads for the month.
        monthTitleTv.setText(""+selectedMonth);

        int y,m ;
        y = Integer.valueOf(yearsAdapter.getSelectedItemText()) ;
        m = selectedMonth ;
        // 先置为1号，避免月份切换时日期溢出到下个月
        calendar.set(Calendar.DAY_OF_MONTH,1) ;
        calendar.set(Calendar.YEAR,y) ;
        calendar.set(Calendar.MONTH,m - 1) ;
        // Worked values: month 4 gives 30, and February gives 28 or 29 depending on the year set
        // just above.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        // The range starts at curDay only in the base year and month, e.g. curDay 28 in a 31-day
        // month gives 28 to 31; otherwise it is 1 to maxDays.
        if (y == curYear && m == curMonth){
            Timber.d("////////////////===========来了") ;
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, curDay, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        }else{
            dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, 1, maxDays, 0);
            dayWheelView.setViewAdapter(dayAdapter);
            dayWheelView.setCurrentItem(0, true);
        }

        // Item 0 is the selected day after the reset above, so its value is handed to updateHours
        // to continue the cascade.
        updateHours(Integer.valueOf(dayAdapter.getItemText(0).toString())) ;

    }

    /**
     * Numeric wheel adapter that styles each item view and remembers its wheel, so
     * getSelectedItemText can return the text at the wheel's current item.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        int currentItem;
        int currentValue;
        private WheelView wheelView ;

        public DateNumericAdapter(Context context, WheelView wheelView, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            this.wheelView = wheelView ;
        }

        @Override
        protected void configureTextView(TextView view) {
            view.setTextColor(getResources().getColor(R.color.grey51));
            view.setTextSize(17);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(10,10,10,10);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            // currentItem is the index from the latest getItem call, compared with the current
            // value given to the constructor.
            if (currentItem == currentValue) {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51)) ;
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Remembers the index being built before delegating to the base adapter.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        public String getSelectedItemText(){
            // Reads the wheel's current item on each call rather than a stored value, so it
            // reflects scrolling since the adapter was set; on the year wheel, item 1 is curYear +
            // 1.
            return getItemText(wheelView.getCurrentItem()).toString() ;
        }
    }


    /**
     * String-array counterpart used for the month and minute wheels; the five-argument constructor
     * passes a format string to the base adapter, and the minute wheel gives "%02d".
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;
        private WheelView wheelView ;

        public DateArrayAdapter(Context context, WheelView wheelView, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            this.wheelView = wheelView ;
        }

        public DateArrayAdapter(Context context, WheelView wheelView, String[] items, int current, String format) {
            super(context, items, format);
            this.currentValue = current;
            this.wheelView = wheelView ;
        }


        @Override
        protected void configureTextView(TextView view) {
            view.setTextColor(getResources().getColor(R.color.grey51));
            view.setTextSize(17);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(5,10,5,10);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            if (currentItem == currentValue) {
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51)) ;
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        public String getSelectedItemText(){
            // Like the numeric adapter, this returns the text at the wheel's current item, which
            // the cascade methods parse as an integer.
            return getItemText(wheelView.getCurrentItem()).toString() ;
        }
    }

    /**
     * Hour adapter; only the six-argument constructor stores the wheel and the current value, and
     * that constructor is the one this class uses.
     */
    public class TimeNumericAdapter extends NumericWheelAdapter{

        private int selectedIndex ;
        private int current ;
        private WheelView whv ;
        private ArrayList<TextView> itemViews = new ArrayList<TextView>() ;
        // Constructors
        public TimeNumericAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        public TimeNumericAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }

        public TimeNumericAdapter(Context context, WheelView wheelView, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
        }

        public TimeNumericAdapter(Context context, WheelView wheelView, int minValue, int maxValue, int current,String format) {
            super(context, minValue, maxValue, format);
            whv = wheelView ;
            this.current = current ;
        }


        @Override
        protected void configureTextView(TextView view) {
            if (selectedIndex == current){
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            }else{
                view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
            }
            view.setTextSize(17);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(5,10,5,10);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setTypeface(Typeface.SANS_SERIF);
            // Every styled view is appended, so the list grows with each call and its positions
            // follow the order in which views were styled, not the wheel indexes.
            itemViews.add(view) ;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index being built, which getSelectedIndex later returns.
            selectedIndex = index ;
            return super.getItem(index, cachedView , parent) ;
        }


        public int getSelectedIndex() {
            return selectedIndex;
        }


        public TextView getSpecilItemTextView(int index){
            // Throws IndexOutOfBoundsException when fewer views than index + 1 have been styled so
            // far.
            return itemViews.get(index) ;
        }
    }

    /**
     *  年月日时分选择的接口回调
     */
    public interface PubGoodsDateTimePickDialogCallback{
        /**
         * Receives the picked parts as strings, each passed through StringUtils.pan in onClick,
         * with the month counted from 1.
         */
        public void oK(String year,String month,String day,String hour,String minute) ;
        public void cancel(String year, String month, String day) ;
    }

}
