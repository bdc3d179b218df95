/*
 * Shows a year/month/day wheel picker as a dialog fragment. The earliest date it lets the user
 * pick is a base time (the given date, or now) plus a number of hours. The static show method
 * stores its arguments in static fields and opens a new instance; onCreate builds the
 * earliest-time calendar from them, onViewCreated finds the views, and onActivityCreated fills the
 * wheels and attaches one change listener to all three. The listener snaps a wheel back when its
 * value falls before the earliest date, and passes each accepted change down to the wheels below
 * it. Tapping OK hands the chosen texts and the earliest-time calendar to the stored callback.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.utils.StringUtils;

import external.wheelview.OnWheelChangedListener;
import external.wheelview.WheelView;
import external.wheelview.adapter.ArrayWheelAdapter;
import external.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * 发货时间日期选择器
 */
public class PubGoodsDatePickDialog extends AbstractMuDialog {

	private static PubGoodsDatePickDialog dialog;

	/**
	 * Base time read in onCreate; when null the current time is used instead.
	 */
	private static Date compareDate;

	/**
	 * Hours added to the base time to get the earliest selectable moment; zero keeps the base day
	 * selectable.
	 */
	private static int hourAdd;

	/**
	 * Custom OK label; null or empty keeps the text from the layout.
	 */
	private static String mOkBtnStr;

	@Override
	public void onClick(View v) {
		if (v == okBtn) {
			// Each value is the displayed text of the wheel's current item, so the month is
			// already one-based ("3" for March) and the day is the day number, not the index.
			String yearStr = yearsAdapter.getItemText(yearWheelView.getCurrentItem()).toString();
			String monthStr = monthAdapter.getItemText(monthWheelView.getCurrentItem()).toString();
			String dayStr = dayAdapter.getItemText(dayWheelView.getCurrentItem()).toString();
			// The calendar passed along is the earliest allowed time, not the chosen date; the
			// chosen date exists only in the three strings.
			callback.oK(StringUtils.pan(Integer.valueOf(yearStr)), StringUtils.pan(Integer.valueOf(monthStr)),
					StringUtils.pan(Integer.valueOf(dayStr)), calendar);
			dismiss();
		}
	}

	private Button okBtn;

	// 年、月、日滚轮
	private WheelView yearWheelView, monthWheelView, dayWheelView;

	// 滚轮头部显示的信息
	private TextView yearTitleTv, monthTitleTv, dayTitleTv;

	private DateNumericAdapter yearsAdapter;

	private DateArrayAdapter monthAdapter;

	private DateNumericAdapter dayAdapter;

	// 可选择的最早时间（比较时间加上推后的小时数）
	private Calendar calendar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calendar.HOUR addition rolls into later days, so a base of 21:00 with hourAdd 5 gives
		// 02:00 the next day, and that next day becomes the earliest selectable date.
		calendar = Calendar.getInstance();
		if (compareDate != null) {
			calendar.setTime(compareDate);
		}
		calendar.add(Calendar.HOUR, hourAdd);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up in onViewCreated and configured in onActivityCreated, which runs
		// after calendar has been built here in onCreate.
		return inflater.inflate(R.layout.mu_data_pick_dialog, container, false);
	}

	/**
	 * 找到View
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		yearTitleTv = (TextView) view.findViewById(R.id.yearTitleTv);
		monthTitleTv = (TextView) view.findViewById(R.id.monthTitleTv);
		dayTitleTv = (TextView) view.findViewById(R.id.dayTitleTv);

		okBtn = (Button) view.findViewById(R.id.okBtn);

		yearWheelView = (WheelView) view.findViewById(R.id.year);
		monthWheelView = (WheelView) view.findViewById(R.id.month);
		dayWheelView = (WheelView) view.findViewById(R.id.day);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!TextUtils.isEmpty(mOkBtnStr)) {
			okBtn.setText(mOkBtnStr);
		}
		okBtn.setOnClickListener(this);

		final int curYear, curMonth;
		yearWheelView.setVisibleItems(3); // Number of items
		yearWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		yearWheelView.setWheelForeground(R.drawable.wheel_val_holo);
		yearWheelView.setShadowColor(android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent);
		// The year wheel spans curYear-20 to curYear+20, 41 items, so index 20 is always the
		// earliest allowed year; the listener relies on that fixed index.
		curYear = calendar.get(Calendar.YEAR);
		yearsAdapter = new DateNumericAdapter(getActivity(), yearWheelView, curYear - 20, curYear + 20, 20); // 当前的年份
		yearWheelView.setViewAdapter(yearsAdapter);
		yearWheelView.setCurrentItem(20);

		// month
		monthWheelView.setVisibleItems(3); // Number of items
		monthWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		monthWheelView.setWheelForeground(R.drawable.wheel_val_holo);
		monthWheelView.setShadowColor(android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent);
		// Calendar.MONTH is zero-based and matches the index into months, so a calendar in March
		// gives 2, and index 2 shows "3".
		curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
		monthAdapter = new DateArrayAdapter(getActivity(), monthWheelView, months, curMonth);
		monthWheelView.setViewAdapter(monthAdapter);
		monthWheelView.setCurrentItem(curMonth);

		// day
		dayWheelView.setVisibleItems(3); // Number of items
		dayWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		dayWheelView.setWheelForeground(R.drawable.wheel_val_holo);
		dayWheelView.setShadowColor(android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent);
		// Must run after the year and month wheels have their current items, because it reads both
		// to size the day wheel; it also creates dayAdapter, which the title line below needs.
		updateDays(yearWheelView, monthWheelView, dayWheelView);
		// Day index is day number minus one, e.g. the 15th is index 14.
		dayWheelView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		// 设置滚轮头部的文字
		yearTitleTv.setText(yearsAdapter.getSelectedItemText() + "年");
		monthTitleTv.setText(monthAdapter.getSelectedItemText() + "月");
		dayTitleTv.setText(dayAdapter.getSelectedItemText() + "日");

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == yearWheelView) {
					// Index 20 is that year. Scrolling to an earlier year snaps back to it, and
					// the title only changes for index 20 or later. Months and days are limited
					// only in the earliest year and month, so each accepted change checks the
					// wheel below again.
					if (newValue < 20) {
						yearWheelView.setCurrentItem(20);
					} else {
						yearTitleTv.setText(yearsAdapter.getItemText(newValue) + "年");
						onChanged(monthWheelView, 0, monthWheelView.getCurrentItem());
					}
				} else if (wheel == monthWheelView) {
					// Earlier months are blocked only while the earliest year (index 20) is
					// selected; in later years every month is allowed.
					if (newValue < curMonth && yearWheelView.getCurrentItem() == 20) { // 禁止选中过去的月份
						monthWheelView.setCurrentItem(curMonth);
					} else {
						monthTitleTv.setText(monthAdapter.getSelectedItemText() + "月");
						// Rebuilding the days before rechecking them matters: the new month can
						// have fewer days, and the day check below then uses the clamped index.
						updateDays(yearWheelView, monthWheelView, dayWheelView);
						onChanged(dayWheelView, 0, dayWheelView.getCurrentItem());
					}
				} else if (wheel == dayWheelView) {
					// Three conditions together: earliest year, earliest month, and an index
					// before the earliest day.
					if (newValue < calendar.get(Calendar.DAY_OF_MONTH) - 1 && yearWheelView.getCurrentItem() == 20
							&& monthWheelView.getCurrentItem() == curMonth) { // 禁止选中过去的日期
						dayWheelView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
					} else {
						dayTitleTv.setText(dayAdapter.getItemText(newValue) + "日");
					}
				}
			}
		};
		yearWheelView.addChangingListener(listener);
		monthWheelView.addChangingListener(listener);
		dayWheelView.addChangingListener(listener);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// A fresh calendar, separate from the field, used only to compute the month length; the
		// field calendar is not changed here.
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// 先置为1号，避免切换到天数较少的月份时日期溢出到下个月
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, Integer.valueOf(yearsAdapter.getSelectedItemText()));
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// Gives e.g. 29 for February of a leap year and 28 otherwise.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayAdapter = new DateNumericAdapter(getActivity(), dayWheelView, 1, maxDays,
				today - 1);
		day.setViewAdapter(dayAdapter);
		// Clamps the old selection to the new month: day index 30 (the 31st) moving to a 30-day
		// month gives min(30, 31) = 30, so index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;
		private WheelView wheelView;

		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, WheelView wheelView, int minValue, int maxValue, int current) {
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
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			if (currentItem == currentValue) {
				view.setTextColor(getActivity().getResources().getColor(R.color.grey51));
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index being built so configureTextView can compare it with currentValue.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}

		/**
		 * Reads the text at the wheel's current item, so the result follows the wheel position
		 * rather than any stored value.
		 */
		public String getSelectedItemText() {
			return getItemText(wheelView.getCurrentItem()).toString();
		}
	}

	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;
		private WheelView wheelView;

		/**
		 * Constructor
		 */
		public DateArrayAdapter(Context context, WheelView wheelView, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			this.wheelView = wheelView;
		}

		@Override
		protected void configureTextView(TextView view) {
			view.setTextColor(getResources().getColor(R.color.grey51));
			view.setTextSize(17);
			view.setGravity(Gravity.CENTER);
			view.setLines(1);
			// Narrower side padding than the numeric adapter's 20 pixels.
			view.setPadding(5, 20, 5, 20);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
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

		public String getSelectedItemText() {
			return getItemText(wheelView.getCurrentItem()).toString();
		}
	}

	/**
	 * Implemented by the caller of show and called once per OK tap, just before the dialog
	 * dismisses itself.
	 */
	public interface PubGoodsDatePickDialogCallback {
		/**
		 * @param year 年
		 * @param month 月
		 * @param day 日
		 * @param calendar 可选择的最早时间
		 */
		void oK(String year, String month, String day, Calendar calendar);
	}

	/**
	 * Shared by all instances and replaced on every show call; it is only read when OK is tapped.
	 */
	private static PubGoodsDatePickDialogCallback callback;

	/**
	 * @param mHourAdd 发布的时间往后推的时间，如果想选择今天，则mHourAdd传0
	 * @param mCompareDate 需要跟哪一个时间比较 如果不传则是当前时间
	 * @param okBtnStr 确定按钮的文字
	 * @param mCallback 选择回调
	 */
	public static PubGoodsDatePickDialog show(FragmentActivity act, int mHourAdd, Date mCompareDate, String okBtnStr,
			PubGoodsDatePickDialogCallback mCallback) {
		// These statics must be set before the new instance reaches onCreate and
		// onActivityCreated, which read them instead of fragment arguments.
		mOkBtnStr = okBtnStr;
		hourAdd = mHourAdd;
		compareDate = mCompareDate;
		FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
		// Any fragment already tagged "dialog" is removed in the same transaction that adds the
		// new picker.
		Fragment prev = act.getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		// The static field always points at the most recently shown picker.
		dialog = new PubGoodsDatePickDialog();
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog_Them);
		dialog.show(ft, "dialog");
		callback = mCallback;
		return dialog;
	}

}
