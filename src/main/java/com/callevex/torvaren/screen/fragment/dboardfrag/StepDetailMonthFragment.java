/*
 * Shows one month of step data at a time, fetched from a server for the month that contains the
 * date on a stored `Calendar`. `onCreateView` sets that calendar from the stored server date,
 * derives the month's start and end with `DateAndTimeUtil.getDateRange`, and configures the chart.
 * `onResume`, the arrows, swipes and a tap on the month label all call `goalrequest`.
 * `goalrequest` starts a GET whose result comes back through the `CallBack` methods. `onResult`
 * hands the `data` array to `fillStepDetailMonth`, which fills parallel arrays, sums totals and
 * refreshes the labels, the bar chart and the list. Navigation state lives in `c`, `temp_date`,
 * `current_date`, `startDate` and `endDate`, and one static progress dialog is shared by every
 * instance.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.CustomListview;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateAndTimeUtil;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.OnSwipeTouchListenerr;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom.MyMarkerView;
import com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom.MyValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the bar chart's selection listener and as the receiver of `HTTPAsyncTask` results,
 * so the request methods pass `this` as the callback.
 */
public class StepDetailMonthFragment extends BaseFragment implements
		OnChartValueSelectedListener, CallBack {
     
	public static String TAG = StepDetailMonthFragment.class.getSimpleName();
	protected BarChart mChart;
	/**
	 * Static, so every instance of this fragment uses the same dialog; the static `showpDialog`
	 * and `hidepDialog` can only reach it through this field.
	 */
	private static ProgressDialog pDialog;
	/**
	 * Parallel arrays: index i in each holds one field of item i of the response's `data` array,
	 * and all six are recreated with that array's length on every fill.
	 */
	String[] date_str_array, step_str_array, sleepmin_str_array,
			actimin_str_array, calories_str_array, distance_str_array;
	/**
	 * After a successful setup this holds the shown date as yyyy-MM-dd; in this class it is only
	 * written and logged.
	 */
	static String requested_date = null;
	SimpleDateFormat simpleDateFormat, df;
	ImageView dbrd_pre_date, dbrd_next_date;
	TextView dbrd_today_date;
	View v;
	private Typeface mTf;
	/**
	 * `current_date` is the server's "today" and stays fixed while navigating; `temp_date` is the
	 * date inside the month currently shown, and `nextDateEvent` compares the two.
	 */
	Date current_date, temp_date;
	/**
	 * Calendar moved one month at a time by the navigation methods; the label is always read from
	 * it.
	 */
	Calendar c;
	/**
	 * `startDate` and `endDate` bound the requested month; they come from the `toString()` of the
	 * `Pair` that `getDateRange` returns and are placed as-is into the request URL.
	 */
	String startDate;
	String endDate;
	LinearLayout gesturelayout;
	CustomListview Listview;
	/**
	 * Running totals over the response items, zeroed before each navigation step and again at the
	 * start of each fill so a new month never adds to the previous one.
	 */
	int com_brned_calorie = 0;
	int completeds_step = 0;
	int completed_activmin = 0;
	int completed_sleep = 0;
	String formattedDate;

	WellnessPrefrences wellnesprefrences_;
	TextView step_month_tab_completed_step_tv, step_month_tab_percent_step_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.steps_detail_month_tab_xml, null);

		dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
		gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);

		// `setBackground` exists only from API 16 (Jelly Bean), so older devices use the older
		// `setBackgroundDrawable` to show the same arrow icons.
		int sdk = Build.VERSION.SDK_INT;
		if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
			dbrd_next_date
					.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date
					.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
		} else {
			dbrd_next_date
					.setBackground(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date
					.setBackground(NavigationDrawerActivity.icon_bangleleft);
		}

		Listview = (CustomListview) v.findViewById(R.id.stpe_detail_monht_lv);
		step_month_tab_completed_step_tv = (TextView) v
				.findViewById(R.id.step_month_tab_completed_step_tv);
		step_month_tab_percent_step_tv = (TextView) v
				.findViewById(R.id.step_month_tab_percent_step_tv);

		// Preferences supply the server date, the login credentials and the daily step goal used
		// below.
		wellnesprefrences_ = new WellnessPrefrences(mActivity);

		// Not cancelable, so the dialog stays up until `hidepDialog` runs from one of the
		// callbacks.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		// Builds an unpadded device-date string, e.g. month 3 and day 5 give year-3-5; a
		// successful parse below overwrites it with zero-padded yyyy-MM-dd.
		Calendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		requested_date = new StringBuilder().append(year).append("-")
				.append(month).append("-").append(day).toString();

		Log.d(TAG, "Checking here...requeste date" + requested_date);

		c = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());

		// Formatting the stored server date and parsing it back gives the `Date` that becomes both
		// "today" and the first shown date.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnesprefrences_
						.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time"
				+ date_string);

		// If parsing fails, `current_date`, `temp_date`, `startDate` and `simpleDateFormat` stay
		// null while `c` keeps the device's current time.
		try {
			Date current_date_object = sdf.parse(date_string);

			current_date = current_date_object;
			c.setTime(current_date);
			temp_date = c.getTime();

			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			requested_date = simpleDateFormat.format(temp_date);

			// The range is derived from the shown date, so every later request covers the month
			// containing `temp_date`.
			Pair date = DateAndTimeUtil.getDateRange(temp_date);

			startDate = date.first.toString();
			endDate = date.second.toString();

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// `Calendar.MONTH` is zero-based, so it indexes `monthname` directly; for example, index 0
		// plus the year gives the first month's name and the year.
		dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)]
				+ " " + c.get(Calendar.YEAR));

		dbrd_pre_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				preDateEvent();

			}
		});

		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;
		// Tapping the label jumps back to the server's current month and requests it at once.
		dbrd_today_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				com_brned_calorie = 0;
				completeds_step = 0;
				completed_activmin = 0;
				completed_sleep = 0;

				// A fresh `Calendar` discards any months stepped through with the arrows before
				// the server date is applied.
				c = Calendar.getInstance();

				String date_string = sdf.format(DateUtility
						.CurrentDatefromServer(wellnesprefrences_
								.getWellness_ServerDate()));
				Log.i(TAG, "Current server time ######after changing time"
						+ date_string);
				Date current_date_object = null;

				try {
					current_date_object = sdf.parse(date_string);

					current_date = current_date_object;
					current_date = current_date_object;
					c.setTime(current_date);

				} catch (ParseException e) {
				}
				Log.i(TAG, "Current server time ######after changing time"
						+ current_date_object);

				temp_date = c.getTime();
				Log.i(TAG, "HomeFragmentContext variable checking perform 4"
						+ mActivity);

				// Reuses the yyyy-MM-dd formatter created in `onCreateView`, which exists only if
				// the first parse there succeeded.
				requested_date = simpleDateFormat.format(temp_date);
				Log.i(TAG, "Check requested date " + requested_date);

				dbrd_today_date.setText(DateAndTimeUtil.monthname[c
						.get(Calendar.MONTH)]
						+ " " + c.get(Calendar.YEAR));
				
				Pair date = DateAndTimeUtil.getDateRange(temp_date);

				startDate = date.first.toString();
				endDate = date.second.toString();
				
				Log.d(TAG, "Checking..here.pair object startDate " + startDate
						+ " endDate" + endDate);

				
				goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
				


			}
		});
		dbrd_next_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextDateEvent();

			}
		});
		
		// A swipe right shows the previous month and a swipe left the next, matching the two
		// arrows; vertical swipes do nothing.
		gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(mActivity) {
	        @Override
	        public void onSwipeTop() {
	        }
	        @Override
	        public void onSwipeRight() {
	        	preDateEvent();
	        }
	        @Override
	        public void onSwipeLeft() {
	          nextDateEvent();
	        }
	        @Override
	        public void onSwipeBottom() {
	        }

	      });

		mChart = (BarChart) v.findViewById(R.id.chart1);
		mChart.setOnChartValueSelectedListener(this);

		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(false);

		mChart.enableScroll();

		mChart.setDescription("");

		// if more than 60 entries are displayed in the chart, no values will be
		// drawn
		mChart.setMaxVisibleValueCount(60);

		// scaling can now only be done on x- and y-axis separately
		mChart.setPinchZoom(false);

		mChart.setDrawGridBackground(false);

		// With both scale axes locked, the x minimum scale of 3 keeps the chart zoomed to about a
		// third of its bars, so the rest is reached by scrolling.
		mChart.setScaleXEnabled(false);
		mChart.setScaleYEnabled(false);
		mChart.setScaleMinima(3f, 1f);
		mChart.setHorizontalScrollBarEnabled(true);

		Log.d("Weektab",
				"Hello Here Check what is comming..."
						+ getActivity().getAssets(), new Throwable());
		// The font is loaded once here and applied to the x-axis labels and, in `setData`, to the
		// value text.
		mTf = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.ttf");

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);

		new MyValueFormatter();

		// Both y axes are hidden; starting at zero keeps each bar's height in proportion to its
		// step count.
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setStartAtZero(true);

		leftAxis.setEnabled(false);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);
		rightAxis.setStartAtZero(true);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l.setForm(Legend.LegendForm.SQUARE);
		l.setFormSize(9f);
		l.setTextSize(11f);
		l.setXEntrySpace(4f);

		mChart.invalidate();

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed before the reference is dropped so no window stays attached to
		// the destroyed view.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		pDialog = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	    // Each resume repeats the request for whatever `startDate` and `endDate` hold, so
	    // returning to the screen reloads the shown month.
	    goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	/**
	 * Sets basic auth from the stored username and password, then starts a GET with an empty JSON
	 * body; `i` is passed to the task as a string, and `onResult` acts only on
	 * `REQUEST_INDEX_ONE`, the value every caller here uses.
	 */
	public void goalrequest(int i) {

		showpDialog();

		JSONObject postData = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);

		// The URL is the base address followed by the start date, the literal "&&endDate=" and the
		// end date.
		String url = Url.getactivitiessummary + startDate + "&&"
				+ "endDate=" + endDate;

		HTTPAsyncTask HTTPAsyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		HTTPAsyncTask.execute(url,
				new StringBuilder().append(i).toString());

	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	@Override
	public void onError(String statuscode, int requestindex) {

		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// `Integer.valueOf` throws `NumberFormatException` on a non-numeric status, and then the
		// dialog is not hidden.
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();

		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int request_index) {

		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * A 401 gets its own message; any other status code gets the generic one.
	 */
	public void erorMessagemethod(int st_code) {
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG3);

		}
	}

	@Override
	public void onResult(String result, int request_index) {
		hidepDialog();

		// Results with any other index are ignored, though the dialog has already been hidden.
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
			try {
				
				
				JSONObject response1 = new JSONObject(result);
				
				// A missing or null `data` field leaves the arrays, labels, chart and list showing
				// the previous month.
				if (!response1.isNull("data")) {
					
					JSONArray response = response1.getJSONArray("data");
				
				
					Log.i(TAG, "Check resonse for StepDetailMonth data...between month"+response );
					fillStepDetailMonth(response);
					
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds everything from one response: it fills the arrays, sums the totals, writes the step
	 * total and the month percentage, rebuilds the chart and attaches a fresh list adapter.
	 */
	private void fillStepDetailMonth(JSONArray dataObjectArray) {
		Log.d(TAG, "Checking...here dataObject.." + dataObjectArray);
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;

		date_str_array = new String[dataObjectArray.length()];
		step_str_array = new String[dataObjectArray.length()];
		sleepmin_str_array = new String[dataObjectArray.length()];
		actimin_str_array = new String[dataObjectArray.length()];
		calories_str_array = new String[dataObjectArray.length()];
		distance_str_array = new String[dataObjectArray.length()];

		
		// Each item has its own try, so one bad item does not stop the loop; its fields read
		// before the failure stay set and the later ones stay null.
		for (int i = 0; i < dataObjectArray.length(); i++) {

			try {
				JSONObject jsonObject = dataObjectArray.getJSONObject(i);
				date_str_array[i] = jsonObject.getString("date");
				step_str_array[i] = jsonObject.getString("step");

				calories_str_array[i] = jsonObject.getString("calories");
				distance_str_array[i] = jsonObject.getString("distance");
				sleepmin_str_array[i] = jsonObject.getString("sleepmin");
				actimin_str_array[i] = jsonObject.getString("actmin");

				// Values are parsed as float and truncated, so "123.9" counts as 123. A
				// non-numeric value throws NumberFormatException, which is caught and logged like
				// a JSONException.
				com_brned_calorie = com_brned_calorie
						+ Float.valueOf(calories_str_array[i]).intValue();
				completeds_step = completeds_step
						+ Float.valueOf(step_str_array[i]).intValue();
				completed_activmin = completed_activmin
						+ Float.valueOf(actimin_str_array[i]).intValue();
				completed_sleep = completed_sleep
						+ Float.valueOf(sleepmin_str_array[i]).intValue();

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
		
        
		
		// Only the step total is shown; the calorie, activity and sleep totals are computed but
		// not displayed here.
		step_month_tab_completed_step_tv.setText(InsertCommaUtil
				.insertCommas(new StringBuilder()
						.append(completeds_step).toString())
				+ "");

		// The daily goal is stored as text and truncated to an int, so "8000.5" gives 8000.
		int one_day_step_goal = Float.valueOf(wellnesprefrences_
				.getWellness_me_data_ug_steps()).intValue();
		Log.d(TAG, "Check here.sdmf...stepgoal" + one_day_step_goal
				+ "and also check completed step " + completeds_step);

		int step_percent;
		// The month goal is always 30 daily goals, whatever the month's length. For a goal of
		// 10000 the month goal is 300000, and 150000 steps give 15000000 / 300000 = 50 percent,
		// with integer division dropping any fraction.
		int thirddaystepgoal = one_day_step_goal * 30;
		// A zero goal shows 0 percent instead of dividing by zero.
		if (thirddaystepgoal == 0) {
			step_percent = 0;
		} else {
			step_percent = (completeds_step * 100) / thirddaystepgoal;
		}

		step_month_tab_percent_step_tv.setText((InsertCommaUtil
				.insertCommas(new StringBuilder().append(step_percent)
						.toString()))
				+ "" + "%");

		mChart.invalidate();
		// One bar slot per response item; the second argument does not affect any bar height.
		setData(date_str_array.length, 0);
		// Flips each data set's value-drawing flag from whatever the newly built set starts with,
		// since `setData` has just replaced the chart data.
		for (DataSet<?> set : mChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());

		mChart.invalidate();

		mChart.enableScroll();

		MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
		// `getCount` is overridden, so rows come straight from the arrays rather than from the
		// adapter's own list.
		UsersAdapter us = new UsersAdapter(mActivity,step_str_array.length);

		Listview.setAdapter(us);

		mChart.setMarkerView(mv);

	}

	/**
	 * Posts the show to the UI thread of the activity held in the static reference, and skips it
	 * when that activity is finishing or the dialog is already up.
	 */
	private static void showpDialog() {

		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (!pDialog.isShowing())
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								pDialog.show();
							}
						});
		}

	}

	/**
	 * Same guards as `showpDialog`, plus a null check, since the callbacks may arrive after
	 * `onDestroyView` has cleared the dialog.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (pDialog != null && pDialog.isShowing())
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								pDialog.dismiss();
							}
						});
		}
	}

	/**
	 * Steps back one month with no lower limit, refreshes the label, recomputes the range and
	 * requests it.
	 */
	public void preDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;
		// `Calendar.add` clamps the day to the target month's length, e.g. day 31 moved into a
		// 30-day month becomes 30, and later moves keep day 30.
		c.add(Calendar.MONTH, -1);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)]
				+ " " + c.get(Calendar.YEAR));
		temp_date = c.getTime();
		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG, "contexts variable checking perform 2" + mActivity);
		Log.i(TAG, "Check requested date " + requested_date);
		
		if (current_date
				.getDate() == temp_date
				.getDate()
				&& current_date.getMonth() == temp_date
						.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {

			dbrd_today_date.setText(DateAndTimeUtil.monthname[c
					.get(Calendar.MONTH)]
					+ " " + c.get(Calendar.YEAR));
		} else {
			if ((current_date.getDate() - 1) == temp_date.getDate()
					&& current_date.getMonth() == temp_date.getMonth()) {

				if (current_date.getYear() == temp_date.getYear()) {

				}
			}
		}
		
		// The new range is taken from the moved date, so it covers the newly shown month.
		Pair date = DateAndTimeUtil.getDateRange(temp_date);

		startDate = date.first.toString();
		endDate = date.second.toString();
		
		Log.d(TAG, "Checking..here.pair object startDate " + startDate
				+ " endDate" + endDate);

		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	public void nextDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;

		// Advancing is blocked only when temp_date matches current_date in month and year. In
		// that case no request is sent.
		if (current_date.getMonth() == temp_date
						.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {

			dbrd_today_date.setText(DateAndTimeUtil.monthname[c
					.get(Calendar.MONTH)]
					+ " " + c.get(Calendar.YEAR));
		} else {
			// Moving forward clamps the day in the same way, e.g. day 31 into a 28-day month
			// becomes 28.
			c.add(Calendar.MONTH, 1);
			formattedDate = df.format(c.getTime());
			dbrd_today_date.setText(DateAndTimeUtil.monthname[c
					.get(Calendar.MONTH)]
					+ " " + c.get(Calendar.YEAR));
			temp_date = c.getTime();
			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG, "contexts variable checking perform 3" + mActivity);
			Log.i(TAG, "Check requested date " + requested_date);

			if (current_date.getDate() == temp_date.getDate()
					&& current_date.getMonth() == temp_date.getMonth()) {
				dbrd_today_date.setText(DateAndTimeUtil.monthname[c
						.get(Calendar.MONTH)]
						+ " " + c.get(Calendar.YEAR));
			} else {
				if ((current_date.getDate() - 1) == temp_date.getDate()) {
					if (current_date.getMonth() == temp_date.getMonth()) {

					}
				}
			}
			
			// As in `preDateEvent`, the range follows the new month before the request is sent.
			Pair date = DateAndTimeUtil.getDateRange(temp_date);

			startDate = date.first.toString();
			endDate = date.second.toString();
			
			Log.d(TAG, "Checking..here.pair object startDate " + startDate
					+ " endDate" + endDate);

			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
	}

	/**
	 * Builds one x label per item (a null date becomes an empty label) and one bar per parseable
	 * step value, placed at the item's index; a skipped item leaves its label with no bar.
	 */
	private void setData(int count, float range) {

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {

			xVals.add(date_str_array[i] == null ? "" : date_str_array[i]);

		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		for (int i = 0; i < count; i++) {
			float mult = (range + 1);
			float val = (float) (Math.random() * mult);

			// A missing or non-numeric step leaves that bar out.
			if (step_str_array[i] == null)
				continue;
			float val_Str;
			try {
				val_Str = Float.parseFloat(step_str_array[i]);
			} catch (NumberFormatException e) {
				continue;
			}

			Log.d(TAG, "Checing here..." + val_Str);
			yVals1.add(new BarEntry(val_Str, i));
		}

		BarDataSet set1;

		set1 = new BarDataSet(yVals1, "DataSet");
		set1.setBarSpacePercent(35f);
		// Every bar uses this single fixed teal color.
		set1.setColor(Color.parseColor("#50D2C2"));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		// The labels and the single data set are combined, then `MyValueFormatter`, the text size
		// and the loaded font are applied to the printed values.
		BarData data = new BarData(xVals, dataSets);
		data.setValueFormatter(new MyValueFormatter());
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);

		mChart.setData(data);
	}

	/**
	 * Only logs where the selected bar sits; the cast holds because this chart contains only
	 * `BarEntry` values.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		if (e == null)
			return;
		RectF bounds = mChart.getBarBounds((BarEntry) e);
		PointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);
		Log.i("bounds", bounds.toString());
		Log.i("position", position.toString());
		Log.i("x-index", "low: " + mChart.getLowestVisibleXIndex() + ", high: "
				+ mChart.getHighestVisibleXIndex());

	}

	/**
	 * Clearing the selection needs no action here.
	 */
	@Override
	public void onNothingSelected() {
	}
	/**
	 * An inner class, so it can read the fragment's arrays directly instead of holding its own
	 * copy.
	 */
	public class UsersAdapter extends ArrayAdapter<String> {



	public UsersAdapter(Context context, int resource) {

	super(context, resource);

	}


	@Override

	public int getCount() {

	// The row count always matches the latest response, since the arrays are replaced on every
	// fill.
	return step_str_array.length;

	}


	@Override

	public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row view is inflated on every call; any `convertView` passed in is replaced.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.steps_details_row_view, parent, false);
		

		

	// Populate the data into the template view using the data object
	
		TextView month_text_tv = (TextView) convertView.findViewById(R.id.month_text_tv);
		TextView step_text_tv = (TextView) convertView.findViewById(R.id.step_text_tv);
		
		month_text_tv.setText(date_str_array[position]);
		
		try{
			// Steps are shown truncated and comma-grouped; if parsing fails, the raw string is
			// passed on instead, and a null entry becomes the text "null" through `StringBuilder`.
			int steps=Float.valueOf(step_str_array[position]).intValue();
			step_text_tv.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(steps).toString()));
		}catch(Exception e)
		{
			step_text_tv.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(step_str_array[position]).toString()));
		}
		

	// Return the completed view to render on screen

	return convertView;

	}

	}

}
