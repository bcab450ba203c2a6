/*
 * Shows a seven-day step summary that ends on the server's current date. It fetches activity
 * figures for that week and shows them as a bar chart, a per-day list, a step total and a percent
 * of the weekly goal. onCreateView builds the week window from the stored server date and wires
 * the buttons and swipes. onResume and the date label call goalrequest, whose async reply reaches
 * onResult. onResult passes the "data" array to fillStepDetailMonth, which fills shared parallel
 * arrays that setData and UsersAdapter both read. preDateEvent and nextDateEvent shift the shared
 * calendars by seven days and request again.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * Serves as both the chart's selection listener and the HTTP callback: goalrequest hands this
 * instance to HTTPAsyncTask, so onResult, onError, onNetworkEroor and onCancel receive the outcome
 * of that request.
 */
public class StepDetaitWeekFragment extends BaseFragment implements
		OnChartValueSelectedListener, CallBack {
	protected BarChart mChart;
	View v;
	CustomListview Listview;
	/**
	 * Parallel arrays in which index i holds the fields of the i-th element of the response's
	 * "data" array. They are null until the first result arrives and are reallocated on each
	 * result, so setData and UsersAdapter must only run after fillStepDetailMonth.
	 */
	String[] date_str_array, step_str_array;
	String[] calories_str_array;
	String[] distance_str_array;
	String[] sleepmin_str_array, actimin_str_array;
	/**
	 * Weekly totals summed in fillStepDetailMonth. They are reset before every navigation and
	 * again at the start of parsing, so a new week never adds to the old one; only the step total
	 * reaches the screen.
	 */
	int com_brned_calorie = 0, completeds_step = 0, completed_activmin = 0,
			completed_sleep = 0;
	SimpleDateFormat df, simpleDateFormat, ShowingDateFormat;
	String formattedDate;
	TextView dbrd_today_date, step_week_tab_completed_step_tv,
			step_week_tab_per_step_tv;
	String showing_requested_date, shwoing_end_date;
	ImageView dbrd_pre_date, dbrd_next_date;
	/**
	 * c carries the last day of the shown week and moves in seven-day steps. c1 is derived from it
	 * to hold the first day.
	 */
	Calendar c, c1;
	/**
	 * current_date is the server's "today", used by nextDateEvent as the forward limit. temp_date
	 * is the last day of the shown week.
	 */
	Date temp_date, current_date;
	/**
	 * Static, so it is shared by every instance of this fragment. It holds the later date of the
	 * window as yyyy-MM-dd, and goalrequest sends it as the endDate parameter.
	 */
	static String startdate_str = null;
	String endDate_str;
	WellnessPrefrences wellnesprefrences_;
	LinearLayout gesturelayout;
	public static String TAG = StepDetailMonthFragment.class.getSimpleName();
	/**
	 * Static progress dialog shared by all instances. It is created in onCreateView and nulled in
	 * onDestroyView; showpDialog dereferences it without a check, so requests must only start
	 * between those two calls.
	 */
	private static ProgressDialog pDialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.steps_detail_week_tab_xml, null);
		ShowingDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
		dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
		gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);

		dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
		dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
		Listview = (CustomListview) v.findViewById(R.id.stpe_detail_monht_lv);
		step_week_tab_completed_step_tv = (TextView) v
				.findViewById(R.id.step_week_tab_completed_step_tv);
		step_week_tab_per_step_tv = (TextView) v
				.findViewById(R.id.step_week_tab_per_step_tv);

		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		// This device-based date is only a fallback. The try block below replaces it with the
		// server date when parsing succeeds. Calendar.MONTH is zero-based, hence the +1, and no
		// zero padding is added, so March 5 gives "...-3-5".
		Calendar calendar = new GregorianCalendar();
		int thisYear = calendar.get(Calendar.YEAR);
		int thisMonth = calendar.get(Calendar.MONTH) + 1;
		int thisDate = calendar.get(Calendar.DATE);

		startdate_str = thisYear + "-" + thisMonth + "-" + thisDate;
		Log.d(TAG, "Checking here...requeste date" + startdate_str);
		c = Calendar.getInstance();
		c1 = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());
		Date dateObject;
		String date_string;
		// The server date is formatted and parsed back; only its calendar day matters below,
		// because the day is re-parsed without a time before the window is computed.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		// /----------here first we will set the current date------------
		date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnesprefrences_
						.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time"
				+ date_string);
		try {
			dateObject = sdf.parse(date_string);
			current_date = dateObject;
			c.setTime(dateObject);
			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			startdate_str = simpleDateFormat.format(temp_date);

			showing_requested_date = ShowingDateFormat.format(temp_date);
			// Re-parsing the day-only string gives midnight of the last day, and stepping back six
			// days makes the window seven days inclusive. For example, a last day of the 14th
			// gives a first day of the 8th.
			Date t = simpleDateFormat.parse(startdate_str);
			c1.setTime(t);
			c1.add(Calendar.DATE, -6);
			Date d = c1.getTime();
			endDate_str = simpleDateFormat.format(d);
			shwoing_end_date = ShowingDateFormat.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, the display strings keep their earlier values, which are null on
		// first creation.
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);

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
		// Tapping the date label snaps the window back to the server's current week, repeating the
		// computation above, and reloads it.
		dbrd_today_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				com_brned_calorie = 0;
				completeds_step = 0;
				completed_activmin = 0;
				completed_sleep = 0;

				c = Calendar.getInstance();
				c1 = Calendar.getInstance();
				df = new SimpleDateFormat("dd-MMM-yyyy");
				formattedDate = df.format(c.getTime());
				Date dateObject;
				String date_string;
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");
				// /----------here first we will set the current
				// date------------
				date_string = sdf
						.format(DateUtility
								.CurrentDatefromServer(wellnesprefrences_
										.getWellness_ServerDate()));
				Log.i(TAG, "Current server time ######after changing time"
						+ date_string);
				try {
					dateObject = sdf.parse(date_string);
					current_date = dateObject;
					c.setTime(dateObject);
					temp_date = c.getTime();
					simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					startdate_str = simpleDateFormat.format(temp_date);

					showing_requested_date = ShowingDateFormat
							.format(temp_date);
					Date t = simpleDateFormat.parse(startdate_str);
					c1.setTime(t);
					c1.add(Calendar.DATE, -6);
					Date d = c1.getTime();
					endDate_str = simpleDateFormat.format(d);
					shwoing_end_date = ShowingDateFormat.format(d);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				dbrd_today_date.setText(shwoing_end_date + " to "
						+ showing_requested_date);
				goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
		});

		dbrd_next_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				nextDateEvent();
			}
		});

		// A right swipe shows the earlier week and a left swipe the later one, matching the arrow
		// buttons; vertical swipes do nothing.
		gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(mActivity) {
			public void onSwipeRight() {
				preDateEvent();
			}

			public void onSwipeLeft() {
				nextDateEvent();
			}

			public void onSwipeTop() {
			}

			public void onSwipeBottom() {
			}
		});
		mChart = (BarChart) v.findViewById(R.id.chart1);
		mChart.setOnChartValueSelectedListener(this);

		// Scaling is disabled on both axes, so a seven-day week stays at full width. The
		// value-count cap of 8 is above the seven entries of a week, so values are not hidden by
		// it.
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(false);
		mChart.enableScroll();

		mChart.setDescription("");

		// if more than 8 entries are displayed in the chart, no values will be
		// drawn
		mChart.setMaxVisibleValueCount(8);

		// scaling can now only be done on x- and y-axis separately
		mChart.setPinchZoom(false);

		mChart.setDrawGridBackground(false);
		mChart.setScaleXEnabled(false);
		mChart.setScaleYEnabled(false);
		mChart.setScaleMinima(1f, 1f);
		mChart.setHorizontalScrollBarEnabled(true);

		Log.d("Weektab", "Hello Here Check what is comming..."
				+ getActivity().getAssets(), new Throwable());
		// setData applies this typeface to the bar values, so it has to be loaded here before any
		// result is drawn.
		mTf = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.ttf");

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);

		@SuppressWarnings("unused")
		MyValueFormatter custom = new MyValueFormatter();

		// Both Y axes are hidden; starting at zero keeps bar heights proportional to the step
		// counts.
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

	/**
	 * Every resume re-requests the week currently held in the fields, so coming back to the screen
	 * refreshes the same window rather than resetting to today.
	 */
	@Override
	public void onResume() {
		super.onResume();
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	/**
	 * The dialog is dismissed and cleared because it belongs to this view's context. After this,
	 * the static field is null until onCreateView runs again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		pDialog = null;
	}

	// *****Activity summary request for the selected week*****

	public void goalrequest(int i) {
		showpDialog();
		JSONObject postData = new JSONObject();
		// ****Creating Authentication String*****
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String url = Url.getactivitiessummary + endDate_str + "&&"
				+ "endDate=" + startdate_str;

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(url, i + "");
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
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

	// Method for checking the status_code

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
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
			try {
				// Parsing from here;
				JSONObject response1 = new JSONObject(result);
				JSONArray response;
				if (!response1.isNull("data")) {
					response = response1.getJSONArray("data");
					Log.i(TAG,
							"Check resonse for StepDetailMonth data...between month"
									+ response);
					fillStepDetailMonth(response);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fills the arrays and totals, then updates the labels, chart and list in that order. If an
	 * entry fails on a key, the fields after that key stay null for that index and none of the
	 * totals receive that day.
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

		for (int i = 0; i < dataObjectArray.length(); i++) {
			try {
				JSONObject jsonObject = dataObjectArray.getJSONObject(i);
				date_str_array[i] = jsonObject.getString("date");
				step_str_array[i] = jsonObject.getString("step");
				sleepmin_str_array[i] = jsonObject.getString("sleepmin");
				actimin_str_array[i] = jsonObject.getString("actmin");
				calories_str_array[i] = jsonObject.getString("calories");
				distance_str_array[i] = jsonObject.getString("distance");
				// Each day's value is truncated before it is added. "1234.7" adds 1234, so the
				// weekly total can fall short of the sum of the raw values. Non-numeric strings
				// throw NumberFormatException, which is caught and logged like a JSONException.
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
		step_week_tab_completed_step_tv
				.setText(InsertCommaUtil.insertCommas(completeds_step
						+ ""));

		// The stored daily goal is parsed as a float and truncated, so a value like "8000.0"
		// becomes 8000.
		int one_day_step_goal = Float.valueOf(
				wellnesprefrences_.getWellness_me_data_ug_steps()).intValue();
		Log.d(TAG, "Check here.sdmf...stepgoal" + one_day_step_goal
				+ "and also check completed step " + completeds_step);
		int stepgoal_in_weekly = one_day_step_goal * 7;
		int step_percent = 0;
		if (stepgoal_in_weekly == 0) {
			 step_percent = 0;
		} else {
			step_percent = completeds_step * 100 / stepgoal_in_weekly;
		}
		step_week_tab_per_step_tv.setText(InsertCommaUtil.insertCommas(step_percent+"") + "%");
		mChart.invalidate();

		// setData receives a range of 0, and the bar heights come from the parsed step strings.
		// Because setData builds a fresh data set each time, the loop flips the value-drawing flag
		// of that new set once per result.
		setData(date_str_array.length, 0);
		for (DataSet<?> set : mChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());
		mChart.invalidate();
		mChart.enableScroll();

		// Each result gets a new adapter whose row count is the current length of step_str_array.
		MyMarkerView mv = new MyMarkerView(mActivity,
				R.layout.custom_marker_view);
		UsersAdapter us = new UsersAdapter(mActivity, step_str_array.length);
		Listview.setAdapter(us);
		mChart.setMarkerView(mv);

	}

	/**
	 * Can be called from any thread: the show is posted to the drawer activity's UI thread, and it
	 * is skipped when that activity is finishing or the dialog is already showing.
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
	 * Unlike showpDialog, this checks for null, so a late callback after onDestroyView does not
	 * touch the cleared dialog.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (pDialog != null)
				if (pDialog.isShowing()) {
					NavigationDrawerActivity.NavigationDrawerActivity_Object
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									pDialog.dismiss();
								}
							});
				}
		}
	}

	// --------------Adapter for the list of daily steps---------------------------
	public class UsersAdapter extends ArrayAdapter<String> {

		public UsersAdapter(Context context, int resource) {
			super(context, resource);
		}

		@Override
		public int getCount() {
			return step_str_array.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.steps_details_row_view, parent, false);
			// Lookup view for data population
			TextView month_text_tv = (TextView) convertView
					.findViewById(R.id.month_text_tv);
			TextView step_text_tv = (TextView) convertView
					.findViewById(R.id.step_text_tv);
			// Populate the data into the template view
			month_text_tv.setText(date_str_array[position]);

			// Step strings like "1234.7" are truncated to "1234" before formatting. Text that does
			// not parse falls back to the raw string.
			try {
				step_text_tv
						.setText(InsertCommaUtil.insertCommas(Float.valueOf(step_str_array[position]).intValue() + ""));
			} catch (Exception e) {

				step_text_tv.setText(InsertCommaUtil.insertCommas(step_str_array[position]+""));

			}

			// Return the completed view to render on screen
			return convertView;
		}
	}

	/**
	 * Moves c back seven days and recomputes the first day as six days before the new last day.
	 * Going back has no lower limit.
	 */
	public void preDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;

		c.add(Calendar.DATE, -7);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		temp_date = c.getTime();
		startdate_str = simpleDateFormat.format(temp_date);
		showing_requested_date = ShowingDateFormat.format(temp_date);
		try {
			Date t = simpleDateFormat.parse(startdate_str);
			c1.setTime(t);
			c1.add(Calendar.DATE, -6);
			Date d = c1.getTime();
			endDate_str = simpleDateFormat.format(d);
			shwoing_end_date = ShowingDateFormat.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Checking..here.pair object startDate " + startdate_str
				+ " endDate_str" + endDate_str);
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	/**
	 * Compares day, month and year of the server's today and the shown last day. When they match,
	 * the window stays and no request is sent. Since every window is reached in whole-week steps
	 * from current_date, stepping forward lands exactly on it rather than passing it.
	 */
	public void nextDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;

		if (current_date.getDate() == temp_date.getDate()
				&& current_date.getMonth() == temp_date.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {
			dbrd_today_date.setText(shwoing_end_date + " to "
					+ showing_requested_date);
		} else {
			// Both ends move forward by seven days; the first day is derived from the previous
			// endDate_str, so a window of 8–14 becomes 15–21.
			c.add(Calendar.DATE, +7);
			formattedDate = df.format(c.getTime());
			temp_date = c.getTime();
			startdate_str = simpleDateFormat.format(temp_date);
			showing_requested_date = ShowingDateFormat.format(temp_date);

			try {

				Date t = simpleDateFormat.parse(endDate_str);
				c1.setTime(t);
				c1.add(Calendar.DATE, +7);
				Date d = c1.getTime();
				endDate_str = simpleDateFormat.format(d);
				shwoing_end_date = ShowingDateFormat.format(d);
				Log.d(TAG, "Checking here end date..." + endDate_str);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			Log.d(TAG, "Checking..here.pair object startDate " + startdate_str
					+ " endDate_str" + endDate_str);
			dbrd_today_date.setText(shwoing_end_date + " to "
					+ showing_requested_date);
			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

		}
	}

	// =================For chart view===================================

	private Typeface mTf;

	/**
	 * X labels come from the dates, with null dates shown as empty strings. Only parseable step
	 * strings become bars, but each keeps its index i, so a skipped day leaves a gap instead of
	 * shifting later bars. For example, steps ["100", null, "300"] give entries (100,0) and
	 * (300,2).
	 */
	private void setData(int count, float range) {

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			xVals.add(date_str_array[i] != null ? date_str_array[i] : "");
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		float mult = (range + 1);

		for (int i = 0; i < count; i++) {
			float val = (float) (Math.random() * mult);
			if (step_str_array[i] == null)
				continue;
			float val_Str;
			try {
				val_Str = Float.parseFloat(step_str_array[i]);
			} catch (NumberFormatException ex) {
				continue;
			}
			Log.d(TAG, "Checing here..." + val_Str);
			yVals1.add(new BarEntry(val_Str, i));
		}

		BarDataSet set1 = new BarDataSet(yVals1, "DataSet");
		set1.setBarSpacePercent(35f);

		set1.setColor(Color.parseColor("#51D2C2"));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		// create a data object with the datasets
		BarData data = new BarData(xVals, dataSets);
		data.setValueFormatter(new MyValueFormatter());
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);

		// set data
		mChart.setData(data);
	}

	/**
	 * A null entry is ignored. Otherwise the entry is cast to BarEntry, and its bar bounds, screen
	 * position and the visible x-index range are only written to the log.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		if (e == null)
			return;

		RectF bounds = mChart.getBarBounds((BarEntry) e);
		PointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

		Log.i("bounds", bounds.toString());
		Log.i("position", position.toString());

		Log.i("x-index",
				"low: " + mChart.getLowestVisibleXIndex() + ", high: "
						+ mChart.getHighestVisibleXIndex());
	}

	/**
	 * Clearing the selection needs no action, because selecting a value changes nothing on screen.
	 */
	@Override
	public void onNothingSelected() {
	}

}
