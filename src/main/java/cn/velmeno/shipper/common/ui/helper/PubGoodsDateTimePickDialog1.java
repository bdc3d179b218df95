/*
 * A dialog with five wheels (year, month, day, hour and minute) for picking a date and time that
 * cannot be earlier than a start time. show() stores the start inputs and the callback in static
 * fields and adds the fragment. onCreate turns those inputs into the start calendar, and
 * onViewCreated looks up the views. onActivityCreated then builds the wheel adapters, sets each
 * wheel to the start values and attaches one shared listener. That listener snaps any earlier pick
 * back and copies the accepted values into the title views, which the OK button reads before
 * calling callback.oK.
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

import external.wheelview.OnWheelChangedListener;
import external.wheelview.WheelView;
import external.wheelview.adapter.ArrayWheelAdapter;
import external.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器对话框
 */
public class PubGoodsDateTimePickDialog1 extends AbstractMuDialog {

	/**
	 * Fragment tag that show() uses to find and remove a dialog that is already showing before it
	 * adds a new one.
	 */
	private static final String TAG = "PubGoodsDateTimePickDialog";
	/**
	 * Holds the instance most recently created by show().
	 */
	private static PubGoodsDateTimePickDialog1 dialog;

	private Button okBtn, cancelBtn;
	/**
	 * Static, so it is shared by every instance and holds whatever the latest show() set.
	 */
	private static PubGoodsDateTimePickDialogCallback callback;
	/**
	 * 起始时间, 当前时间增加的小时
	 */
	private static int hourAdd;
	/**
	 * Base time for the start calendar; when it is null, onCreate starts from the current time.
	 */
	private static Date compareDate;

	private TextView yearTitleTv, monthTitleTv, dayTitleTv, hourTitleTv,
			minuteTitleTv;

    private WheelView yearWheelView, monthWheelView, dayWheelView;
	private DateNumericAdapter yearsAdapter;
	private DateArrayAdapter monthAdapter;
	private DateNumericAdapter dayAdapter;

	/**
	 * Start time: compareDate, or now, plus hourAdd hours. Every floor in the wheel listener
	 * compares against it.
	 */
	private Calendar calendar;
	private WheelView whv_hour, whv_minute;
	private TimeNumericAdapter hourAdapter, minuteAdapter;

	@Override
	public void onClick(View v) {
		if (v == okBtn) {
			// The year is read from the adapter, not from yearTitleTv, because the title ends in 年
			// and would not parse as an integer.
			String yearStr = yearsAdapter.getItemText(yearWheelView.getCurrentItem()).toString();
			String monthStr = monthTitleTv.getText().toString();
			String dayStr = dayAdapter.getItemText(dayWheelView.getCurrentItem()).toString();

			// The hour and minute titles hold StringUtils.pan of the wheel index, and they are
			// parsed back here, so Integer.valueOf throws if that text is not numeric.
			String hour = hourTitleTv.getText().toString().trim();
			String minute = minuteTitleTv.getText().toString().trim();

			// callback is static and set by show(), so this reports to the caller of the latest
			// show().
			callback.oK(StringUtils.pan(Integer.valueOf(yearStr)),
					StringUtils.pan(Integer.valueOf(monthStr)),
					StringUtils.pan(Integer.valueOf(dayStr)),
					StringUtils.pan(Integer.valueOf(hour)),
					StringUtils.pan(Integer.valueOf(minute)));
			// Dismisses this instance, the one whose button was pressed.
			dismiss();
		} else if (v == cancelBtn) {
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after show() has stored hourAdd and compareDate, because it reads those static
		// fields.
		calendar = Calendar.getInstance();
		if (compareDate != null) {
			calendar.setTime(compareDate);
		}
		// Calendar.add rolls into the larger fields. For example, 23:00 with hourAdd 2 becomes
		// 01:00 on the next day, which can also change the month or year.
		calendar.add(Calendar.HOUR, hourAdd);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mu_data_time_minute_pick_dialog1,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		yearWheelView.setVisibleItems(3);
		yearWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		yearWheelView.setWheelForeground(R.drawable.wheel_val_holo);
		yearWheelView.setShadowColor(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);
		int curYear = calendar.get(Calendar.YEAR);
		// 41 years, from start year minus 20 to start year plus 20, so index 20 is always the
		// start year. The listener's checks of "<= 20" rely on this.
		yearsAdapter = new DateNumericAdapter(getActivity(), yearWheelView,
				curYear - 20, curYear + 20, 20);
		yearWheelView.setViewAdapter(yearsAdapter);
		yearWheelView.setCurrentItem(20);

		monthWheelView.setVisibleItems(3);
		monthWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		monthWheelView.setWheelForeground(R.drawable.wheel_val_holo);
		monthWheelView.setShadowColor(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);
		// Calendar.MONTH counts from 0, so curMonth runs 1 to 12 and its wheel index is
		// curMonth-1.
		final int curMonth = calendar.get(Calendar.MONTH) + 1;
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView,
				months, curMonth);
		monthWheelView.setViewAdapter(monthAdapter);
		monthWheelView.setCurrentItem(curMonth - 1);

		dayWheelView.setVisibleItems(3);
		dayWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		dayWheelView.setWheelForeground(R.drawable.wheel_val_holo);
		dayWheelView.setShadowColor(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);
		// The day adapter is built here from the year and month wheels, so those wheels must
		// already be set before the day can be placed.
		updateDays(yearWheelView, monthWheelView, dayWheelView);
		dayWheelView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		whv_hour.setVisibleItems(3);
		whv_hour.setWheelBackground(R.drawable.wheel_bg_holo);
		whv_hour.setWheelForeground(R.drawable.wheel_val_holo);
		whv_hour.setShadowColor(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);

		// HOUR_OF_DAY runs 0 to 23, which matches the wheel range, so the index equals the hour.
		final int curHour = calendar.get(Calendar.HOUR_OF_DAY);
		hourAdapter = new TimeNumericAdapter(getActivity(), whv_hour, 0, 23,
				curHour + 1, "%02d");
		whv_hour.setViewAdapter(hourAdapter);
		whv_hour.setCurrentItem(curHour);

		whv_minute.setVisibleItems(3);
		whv_minute.setWheelBackground(R.drawable.wheel_bg_holo);
		whv_minute.setWheelForeground(R.drawable.wheel_val_holo);
		whv_minute.setShadowColor(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);

		final int curMinute = calendar.get(Calendar.MINUTE);
		minuteAdapter = new TimeNumericAdapter(getActivity(), whv_minute, 0,
				59, curMinute, "%02d");
		whv_minute.setViewAdapter(minuteAdapter);
		whv_minute.setCurrentItem(curMinute);

		// Keeps the selection from going earlier than the start time
		OnWheelChangedListener listener = new OnWheelChangedListener() {

            // Starts at 0 and changes only when a day pick is accepted. The hour and minute floors
            // read the day from this field, not from the day wheel.
            int picDay;

            @Override
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {

				if (wheel == yearWheelView) {
                    // Earlier years cannot be picked, so the wheel snaps back to the start year.
                    // The wheels below have floors only in the start year, so the month is checked
                    // again.
                    if(newValue<20){
                        yearWheelView.setCurrentItem(20);
                    }else {
                        yearTitleTv.setText(yearsAdapter.getItemText(newValue)
                                + "年");
                        onChanged(monthWheelView, 0, monthWheelView.getCurrentItem());
                    }

				} else if (wheel == monthWheelView) {
					// For example, with a start month of May (curMonth 5), picking index 2 (March)
					// in the start year snaps back to index 4.
					if (newValue < curMonth-1 && yearWheelView.getCurrentItem()<=20) {
						monthWheelView.setCurrentItem(curMonth-1);
					} else {
						// The day count is rebuilt whenever a month is accepted, so the day wheel
						// always fits that month's length.
						updateDays(yearWheelView, monthWheelView, dayWheelView);
						// Moving back to the start month of the start year resets day, hour and
						// minute to the start values, because earlier picks may lie before the
						// start time.
						if (newValue == curMonth-1 && yearWheelView.getCurrentItem() <= 20) {
							dayWheelView.setCurrentItem(calendar
									.get(Calendar.DAY_OF_MONTH) - 1);
							whv_hour.setCurrentItem(curHour, true);
							whv_minute.setCurrentItem(curMinute, true);
						}

						// OK reads the month from this title, so it must be refreshed on every
						// accepted month.
						monthTitleTv.setText(monthAdapter.getSelectedItemText());
					}
				} else if (wheel == dayWheelView) {
                    // Days before the start day snap back only while the month and year are at or
                    // before the start's. Day index is day-1.
                    if (newValue < calendar.get(Calendar.DAY_OF_MONTH) - 1 && monthWheelView.getCurrentItem() <= curMonth - 1 && yearWheelView.getCurrentItem() <= 20) {
                        dayWheelView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
					} else {
						// Landing exactly on the start day of the start month resets hour and
						// minute, because an earlier pick may fall before the start time.
						if (newValue == calendar.get(Calendar.DAY_OF_MONTH) - 1 && monthWheelView.getCurrentItem() == curMonth-1 && yearWheelView.getCurrentItem() <= 20) {
							whv_hour.setCurrentItem(curHour, true);
							whv_minute.setCurrentItem(curMinute, true);

						}
                        // The day pick is stored so the hour and minute checks can test it.
                        picDay=dayWheelView.getCurrentItem();
                        System.out.println("----------picDay===" + picDay);
                        dayTitleTv.setText(dayAdapter.getItemText(newValue));
					}
				} else if (wheel == whv_hour) {
                    // The hour floor applies only while the chosen day, month and year are all at or
                    // before the start's, so later days can pick any hour from 00. The minute floor
                    // needs the start hour too, so the minute is checked again.
                    if (newValue < curHour && picDay <= calendar.get(Calendar.DAY_OF_MONTH) - 1 && monthWheelView.getCurrentItem() <= curMonth -1 && yearWheelView.getCurrentItem() <= 20) {
                        // For example, with a start of 14:30 on the start day, picking 09 snaps
                        // back to 14.
                        whv_hour.setCurrentItem(curHour, true);
					} else {
						hourTitleTv.setText(StringUtils.pan(Integer.valueOf(""
								+ whv_hour.getCurrentItem())));
						// A later hour lifts the minute floor, and returning to the start hour
						// restores it, so the minute is checked again.
						onChanged(whv_minute, 0, whv_minute.getCurrentItem());
					}
				} else if (wheel == whv_minute) {
					// The minute floor applies only when hour, day, month and year are all at or
					// before the start's. For example, at hour 14 with a start minute of 30,
					// picking 10 snaps back to 30.
					if (newValue < curMinute && whv_hour.getCurrentItem() <= curHour && picDay <= calendar.get(Calendar.DAY_OF_MONTH) - 1 && monthWheelView.getCurrentItem() <= curMonth - 1 && yearWheelView.getCurrentItem() <= 20) {
						whv_minute.setCurrentItem(curMinute, true);
					} else {
						minuteTitleTv.setText(StringUtils.pan(Integer
								.valueOf(""
										+ whv_minute
												.getCurrentItem())));
					}
				}
			}
		};

		// The listener is added only after the initial setCurrentItem calls, so those starting
		// positions are not checked or copied into the titles.
		yearWheelView.addChangingListener(listener);
		monthWheelView.addChangingListener(listener);
		dayWheelView.addChangingListener(listener);
		whv_hour.addChangingListener(listener);
		whv_minute.addChangingListener(listener);
		// Fills the titles once from the starting selections, because the listener did not run for
		// them.
		yearTitleTv.setText(yearsAdapter.getSelectedItemText() + "年");
		monthTitleTv.setText(monthAdapter.getSelectedItemText());
		dayTitleTv.setText(dayAdapter.getSelectedItemText());
		hourTitleTv.setText(StringUtils.pan(Integer.valueOf("" + whv_hour.getCurrentItem())));
		minuteTitleTv.setText(StringUtils.pan(Integer.valueOf("" + whv_minute.getCurrentItem())));
	}

	
	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// A calendar of its own, from the 1st, so the start time stays as it is and a shorter
		// month does not roll over into the next.
		Calendar selected = Calendar.getInstance();
		// Setting the day to 1 first keeps a later month or year change from rolling over, for
		// example from the 31st into a 30-day month.
		selected.set(Calendar.DAY_OF_MONTH, 1);
		// Reads the year wheel's selection through yearsAdapter.
		selected.set(Calendar.YEAR, Integer.valueOf(yearsAdapter.getSelectedItemText()));
		// The wheel index 0 to 11 matches Calendar.MONTH directly.
		selected.set(Calendar.MONTH, month.getCurrentItem());
		// Takes leap years into account, for example 29 for February in a leap year.
		int maxDays = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Replaces the dayAdapter field, so onClick and the listener always read the adapter for
		// the current month.
		dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, 1,
				maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		day.setViewAdapter(dayAdapter);
		// Keeps the chosen day where it fits and clamps it otherwise. For example, index 30 (day
		// 31) with a 28-day February gives curDay 28 and index 27.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * The static fields must be set before the fragment's onCreate runs, which is why they are
	 * assigned before show().
	 */
	public static PubGoodsDateTimePickDialog1 show(FragmentActivity act,int mHourAdd, Date mCompareDate,
			PubGoodsDateTimePickDialogCallback mCallback) {
		hourAdd=mHourAdd;
		compareDate=mCompareDate;
		FragmentTransaction ft = act.getSupportFragmentManager()
				.beginTransaction();
		Fragment prev = act.getSupportFragmentManager()
				.findFragmentByTag(TAG);
		// Removing the old fragment in the same transaction leaves at most one dialog under TAG.
		if (prev != null) {
			ft.remove(prev);
		}

		dialog = new PubGoodsDateTimePickDialog1();
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog_Them); // 必须
		dialog.show(ft, TAG);
		// Assigned after show(), which is still before any button press can reach onClick.
		callback = mCallback;
		return dialog;
	}

	/**
	 * Text adapter for the month wheel that styles each item and reports the selected text.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		int currentItem;
		int currentValue;
		private WheelView wheelView;

		public DateArrayAdapter(Context context, WheelView wheelView,
				String[] items, int current) {
			super(context, items);
			// current is the 1-based start month, and it is compared with currentItem when an item
			// is styled.
			this.currentValue = current;
			this.wheelView = wheelView;
		}

		@Override
		protected void configureTextView(TextView view) {
			view.setTextColor(getResources().getColor(R.color.grey51));
			view.setTextSize(17);
			view.setGravity(Gravity.CENTER);
			view.setLines(1);
			view.setPadding(5, 20, 5, 20);

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			// currentItem is the index most recently passed to getItem, not the wheel's selection.
			if (currentItem == currentValue) {
				view.setTextColor(getActivity().getResources().getColor(
						R.color.grey51));
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index before delegating, so configureTextView can compare it with
			// currentValue.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}

		/**
		 * Reads the wheel's current index, so the text follows the wheel rather than the last item
		 * rendered.
		 */
		public String getSelectedItemText() {
			return getItemText(wheelView.getCurrentItem()).toString();
		}
	}

	/**
	 * Numeric adapter for the year and day wheels. It has the same styling and selection lookup as
	 * DateArrayAdapter, but its items are generated from a minimum and maximum.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {

		int currentItem;
		int currentValue;
		private WheelView wheelView;

		public DateNumericAdapter(Context context, WheelView wheelView,
				int minValue, int maxValue, int current) {
			// Item text runs from minValue to maxValue, so index 0 is minValue; a day wheel from 1
			// shows "1" at index 0.
			super(context, minValue, maxValue);
			this.currentValue = current;
			this.wheelView = wheelView;
		}

		@Override
		protected void configureTextView(TextView view) {
			view.setTextColor(getResources().getColor(R.color.grey51));
			view.setTextSize(17);
			view.setGravity(Gravity.CENTER);
			view.setLines(1);
			view.setPadding(20, 20, 20, 20);

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			if (currentItem == currentValue) {
				view.setTextColor(getActivity().getResources().getColor(
						R.color.grey51));
			}

			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}

		public String getSelectedItemText() {
			return getItemText(wheelView.getCurrentItem()).toString();
		}
	}

	/**
	 * Numeric adapter for the hour and minute wheels; onActivityCreated uses the "%02d" format for
	 * two-digit labels.
	 */
	public class TimeNumericAdapter extends NumericWheelAdapter {

		private int selectedIndex;
        private int current;
		private WheelView whv;
		/**
		 * Gains one entry for every configureTextView call and is never cleared.
		 */
		private ArrayList<TextView> itemViews = new ArrayList<TextView>();

		public TimeNumericAdapter(Context context, int minValue, int maxValue) {
			super(context, minValue, maxValue);
		}

		public TimeNumericAdapter(Context context, int minValue, int maxValue,
				String format) {
			super(context, minValue, maxValue, format);
		}

		/**
		 * Stores neither wheelView nor current, so whv stays null and current stays 0.
		 */
		public TimeNumericAdapter(Context context, WheelView wheelView,
				int minValue, int maxValue, int current) {
			super(context, minValue, maxValue);

		}

		public TimeNumericAdapter(Context context, WheelView wheelView,
				int minValue, int maxValue, int current, String format) {
			super(context, minValue, maxValue, format);
			this.whv = wheelView;
			this.current = current;
		}

		@Override
		protected void configureTextView(TextView view) {

			// selectedIndex holds the index last passed to getItem. Both branches set grey51.
			if (selectedIndex == current) {
				view.setTextColor(getActivity().getResources().getColor(
						R.color.grey51));
			} else {
				view.setTextColor(getActivity().getResources().getColor(
						R.color.grey51));
			}

			view.setTextSize(17);
			view.setGravity(Gravity.CENTER);
			view.setLines(1);
			view.setPadding(5, 20, 5, 20);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			view.setTypeface(Typeface.SANS_SERIF);
			// Views are appended in the order they are configured, so a position in this list is
			// not a wheel value.
			itemViews.add(view);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Recorded before delegating, so configureTextView can read it.
			selectedIndex = index;
			return super.getItem(index, cachedView, parent);
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}

		/**
		 * Looks up by position in itemViews, in configuration order, and throws
		 * IndexOutOfBoundsException past its size.
		 */
		public TextView getSpecilItemTextView(int index) {
			return itemViews.get(index);
		}

	}

	/**
	 * Receiver that the caller passes to show() for the dialog's result.
	 */
	public interface PubGoodsDateTimePickDialogCallback {
		/**
		 * Receives the five parts, each given as StringUtils.pan of the picked integer.
		 */
		void oK(String year, String month, String day, String hour,
				String minute);

		void cancel(String year, String month, String day);
	}

}
