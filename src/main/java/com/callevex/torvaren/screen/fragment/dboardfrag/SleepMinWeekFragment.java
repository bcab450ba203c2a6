/*
 * Shows one week of sleep minutes as a bar chart, with a per-day list and weekly totals, fetched
 * from the server for a seven-day range that ends on a chosen day. The range starts as the
 * server's current day and the six days before it. The arrow buttons and horizontal swipes move it
 * by seven days, tapping the label jumps back to the current week, and onResume reloads it. Each
 * move rewrites the shared range fields and calls goalrequest, whose asynchronous reply arrives
 * through the CallBack methods. onResult parses the data array into parallel string arrays, which
 * fillStepDetailMonth sums, draws through setData and hands to UsersAdapter; one static progress
 * dialog is shown before each request and hidden on every kind of reply.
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
 * 
 * This class is used to make graph of weekly sleep minutes
 * Swiping switches between weeks
 *
 */
public class SleepMinWeekFragment extends BaseFragment implements
		OnChartValueSelectedListener, CallBack {

	/**
	 * Bar chart of daily sleep minutes; it is configured once in onCreateView and its data is
	 * replaced on every successful response.
	 */
	protected BarChart mChart;
	public static String TAG = StepDetailMonthFragment.class.getSimpleName();
	CustomListview Listview;
	private static ProgressDialog pDialog;
	Calendar c;
	ImageView dbrd_pre_date, dbrd_next_date;
	TextView dbrd_today_date;
	SimpleDateFormat ShowingDateFormat;
	SimpleDateFormat df;
	SimpleDateFormat simpleDateFormat;
	Calendar c1;
	LinearLayout gesturelayout;
	WellnessPrefrences wellnesprefrences_;
	/**
	 * Day reported by the server when the view is created or the label is tapped; nextDateEvent
	 * will not move past the week that ends on it.
	 */
	Date current_date; // current date....
	/**
	 * Newest day of the week on screen, kept in step with calendar c as the week moves.
	 */
	Date temp_date;
	/**
	 * Parallel arrays filled from one response, where index i holds the values of the i-th row of
	 * the data array; the chart and the list both read them by that index.
	 */
	String[] date_str_array;
	String[] step_str_array;
	String[] sleepmin_str_array;
	String[] actimin_str_array;
	String[] calories_str_array;
	String[] distance_str_array;

	String formattedDate;
	/**
	 * Weekly totals, reset before each request and rebuilt by fillStepDetailMonth; only
	 * completed_sleep is shown on screen.
	 */
	int com_brned_calorie = 0;
	int completeds_step = 0;
	int completed_activmin = 0;
	int completed_sleep = 0;
	View v;

	TextView step_week_tab_completed_step_tv;
	TextView step_week_tab_per_step_tv;
	/**
	 * Newest day of the range as yyyy-MM-dd, sent as the endDate query value.
	 */
	static String startdate_str = null;
	/**
	 * Oldest day of the range, six days before startdate_str, sent first in the query.
	 */
	String endDate_str;
	String showing_requested_date;
	String shwoing_end_date;

	/**
	 * Typeface loaded from the app assets and used for the x-axis labels and the bar value text.
	 */
	private Typeface mTf;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The range fields and the label must be set here before onResume builds the first request
		// from them.
		View v = inflater.inflate(R.layout.sleep_detail_week_tab_xml, null);
		ShowingDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

		dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
		gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);
		// setBackground was added in API level 16, so older devices fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);

		} else {
			dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
		}
		
		
		Listview = (CustomListview) v.findViewById(R.id.sleep_detail_monht_lv);

		step_week_tab_completed_step_tv = (TextView) v
				.findViewById(R.id.sleep_week_tab_completed_sleep_tv);
		step_week_tab_per_step_tv = (TextView) v
				.findViewById(R.id.sleep_week_tab_per_sleep_tv);

		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		Calendar cal = new GregorianCalendar();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Provisional range end taken from the device clock; it is replaced by the server day
		// below whenever parsing succeeds.
		this.startdate_str = year + "-" + month + "-" + day;
		Log.d(TAG, "Checking here...requeste date" + this.startdate_str);
		c = Calendar.getInstance();
		c1 = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		// The server date is formatted and then parsed again so that current_date and calendar c
		// hold the same instant; only its day part feeds the range strings.
		String date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnesprefrences_
						.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time" + date_string);

		try {
			current_date = sdf.parse(date_string);
			c.setTime(current_date);
			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			startdate_str = simpleDateFormat.format(temp_date);
			showing_requested_date = ShowingDateFormat.format(temp_date);
			// calculate last date of week
			Date temp_date_ = simpleDateFormat.parse(startdate_str);
			c1.setTime(temp_date_);
			c1.add(Calendar.DATE, -6);// To get previous date
			temp_date_ = c1.getTime();
			endDate_str = simpleDateFormat.format(temp_date_);
			shwoing_end_date = ShowingDateFormat.format(temp_date_);

		} catch (ParseException e) {
			e.printStackTrace();
		}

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
		// Tapping the label repeats the initial range setup from the server day, snapping the
		// chart back to the current week, and fetches it again.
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
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");
				String date_string = sdf.format(DateUtility
						.CurrentDatefromServer(wellnesprefrences_
								.getWellness_ServerDate()));
				Log.i(TAG, "Current server time ######after changing time"
						+ date_string);
				try {
					current_date = sdf.parse(date_string);
					c.setTime(current_date); // assigning the current date
					temp_date = c.getTime();
					simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					startdate_str = simpleDateFormat.format(temp_date);
					showing_requested_date = ShowingDateFormat
							.format(temp_date);
					// calculate last date of week
					Date temp_date_ = simpleDateFormat.parse(startdate_str);
					c1.setTime(temp_date_);
					c1.add(Calendar.DATE, -6);// To get previous date
					temp_date_ = c1.getTime();
					endDate_str = simpleDateFormat.format(temp_date_);
					shwoing_end_date = ShowingDateFormat.format(temp_date_);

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
			public void onClick(View v) {
				nextDateEvent();
			}
		});

		// set gesture listener to graph view
		gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(mActivity) {
			public void onSwipeTop() {

			}

			public void onSwipeRight() {
				preDateEvent();
			}

			public void onSwipeLeft() {
				nextDateEvent();
			}

			public void onSwipeBottom() {

			}

		});

		mChart = (BarChart) v.findViewById(R.id.chart1);
		mChart.setOnChartValueSelectedListener(this);
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(false);
		mChart.enableScroll();
		mChart.setDescription("");
		// Value labels are drawn only while no more than eight entries are visible, which a
		// seven-day week stays within.
		mChart.setMaxVisibleValueCount(8);
		mChart.setPinchZoom(false);
		mChart.setDrawGridBackground(false);

		// Scaling is off on both axes, so the week always fills the chart width.
		mChart.setScaleXEnabled(false);
		mChart.setScaleYEnabled(false);
		mChart.setScaleMinima(1f, 1f);
		mChart.setHorizontalScrollBarEnabled(true);

		Log.d("Weektab", "Hello Here Check what is comming..."
				+ getActivity().getAssets(), new Throwable());
		mTf = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.ttf");

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);
		@SuppressWarnings("unused")
		MyValueFormatter custom = new MyValueFormatter();

		YAxis leftAxis = mChart.getAxisLeft();
		// Both y axes are hidden; the bars start at zero and are read through their value labels
		// and the list below.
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
	public void onResume() {
		super.onResume();
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		// Every resume refetches the current range, so a return to this tab reloads whichever week
		// was last shown.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	@Override
	public void onDestroyView() {
		// The dialog is static, so it is dismissed and cleared here; hidepDialog checks for null
		// because of this.
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
		super.onDestroyView();
	}

	public void goalrequest(int request_code) {
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		// Credentials are read from preferences and set on HttpUtility before each request is
		// built.
		HttpUtility.setAuthString(username, usepwd);
		// The oldest day goes right after the base URL and the newest day as the endDate
		// parameter.
		String geturl = Url.getactivitiessummary + endDate_str + "&&"
				+ "endDate=" + startdate_str;
		HTTPAsyncTask asynTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		// The request code travels as the second string argument; onResult acts only when its
		// index equals REQUEST_INDEX_ONE.
		asynTask.execute(new String[] { geturl, request_code + "" });

	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// The status text is parsed as an integer before a message is chosen from it.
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

	public void erorMessagemethod(int st_code) {
		// A 401 status gets its own message; every other status shares a second one.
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
	public void onResult(String response_result, int request_index) {
		hidepDialog();
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
			try {
				JSONObject response_resul = new JSONObject(response_result);
				// A missing or null data key leaves the previous chart, list and totals unchanged.
				if (!response_resul.isNull("data")) {
					JSONArray dataObjectArray = response_resul
							.getJSONArray("data");
					Log.i(TAG,
							"Check resonse for StepDetailMonth data...between month"
									+ dataObjectArray);
					fillStepDetailMonth(dataObjectArray);
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Resets the totals, fills the parallel arrays, shows the sleep total and goal percentage,
	 * then rebuilds the chart and the list.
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
			JSONObject jsonObject;
			try {
				// A row missing any of the six keys throws here; the fields read before the
				// missing key stay set, later ones stay null, and none of that row's values are
				// added to the totals.
				jsonObject = dataObjectArray.getJSONObject(i);
				date_str_array[i] = jsonObject.getString("date");
				step_str_array[i] = jsonObject.getString("step");
				sleepmin_str_array[i] = jsonObject.getString("sleepmin");
				actimin_str_array[i] = jsonObject.getString("actmin");
				calories_str_array[i] = jsonObject.getString("calories");
				distance_str_array[i] = jsonObject.getString("distance");
				com_brned_calorie = com_brned_calorie
						+ toIntValue(calories_str_array[i]);
				completeds_step = completeds_step
						+ toIntValue(step_str_array[i]);
				completed_activmin = completed_activmin
						+ toIntValue(actimin_str_array[i]);
				completed_sleep = completed_sleep
						+ toIntValue(sleepmin_str_array[i]);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(completed_sleep>0){
			// Whole-minute totals are split into hours and leftover minutes, for example 1000
			// minutes shows as 16 Hrs and 40 Mins.
			int hours = completed_sleep / 60; // since both are ints, you get an int
			int minutes = completed_sleep % 60;
			step_week_tab_completed_step_tv.setText(Html.fromHtml("<b>"
					+ hours + "</b><small>Hrs </small><br/>"
					+ "<b>" + minutes + "</b><small> Mins</small><br />"));
		}else{
			step_week_tab_completed_step_tv.setText(Html.fromHtml("<b>"
					+ 0 + "</b> <small>Hrs </small><br/>"
					+ "<b>" + 0 + "</b><small> Mins</small><br />"));
		}
		
		// The stored daily sleep goal is a decimal string that is cut to an int and multiplied by
		// seven for the week; with a goal of 480 the weekly target is 3360, and 1680 completed
		// minutes show as 50%.
		int one_day_step_goal = Float.valueOf(
				wellnesprefrences_.getWellness_me_data_ug_sleep()).intValue();
		Log.d(TAG, "Check here.sdmf..." + "stepgoal" + one_day_step_goal
				+ "and also check completed step " + completeds_step);
		one_day_step_goal = one_day_step_goal * 7;// this is because there are
													// 7 days in a week
		int step_percent; // percentage of the weekly sleep goal completed
		// A zero goal would divide by zero, so the percentage is forced to 0.
		if (one_day_step_goal == 0) {
			step_percent = 0;
		} else {
			step_percent = (completed_sleep * 100) / one_day_step_goal;
		}
		step_week_tab_per_step_tv.setText(InsertCommaUtil.insertCommas(String
				.valueOf(step_percent)) + "%");

		mChart.invalidate();
		// One x slot is made per response row; setData leaves out the bars whose minute value
		// cannot be read.
		setData(date_str_array.length, (float) 00);
		// Each data set's draw-values flag is flipped, so a freshly built set shows the opposite
		// of its default setting.
		for (DataSet<?> set : mChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());

		mChart.invalidate();
		mChart.enableScroll();

		// fill the list below the graph with the daily values
		MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
		// The list is rebuilt from the arrays just filled, one row per response row.
		UsersAdapter us = new UsersAdapter(mActivity, sleepmin_str_array.length);
		Listview.setAdapter(us);
		mChart.setMarkerView(mv);

	}

	/**
	 * Cuts a decimal string to a whole number, so "7.9" becomes 7, and any text that is not a
	 * number counts as 0.
	 */
	private static int toIntValue(String value) {
		try {
			return Float.valueOf(value).intValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// adapter for the list of daily sleep minutes below the graph
	public class UsersAdapter extends ArrayAdapter<String> {
		public UsersAdapter(Context context, int resource) {
			super(context, resource);
		}

		@Override
		public int getCount() {

			return sleepmin_str_array.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for every position; convertView is not reused.
			View customView = LayoutInflater.from(getContext()).inflate(
					R.layout.steps_details_row_view, parent, false);
			TextView month_text_tv = (TextView) customView
					.findViewById(R.id.month_text_tv);
			TextView step_text_tv = (TextView) customView
					.findViewById(R.id.step_text_tv);
			month_text_tv.setText(date_str_array[position]);
			// Decimal minute strings are cut to whole numbers before commas are inserted; if that
			// throws, the raw string is shown instead.
			try {

				step_text_tv.setText(InsertCommaUtil
						.insertCommas(String.valueOf((Float
								.valueOf(sleepmin_str_array[position])
								.intValue()))));
			} catch (Exception e) {
				step_text_tv.setText(InsertCommaUtil
						.insertCommas(sleepmin_str_array[position]) + "");
			}

			return customView;

		}
	}

	/**
	 * Shows the shared dialog on the UI thread unless the activity is finishing or the dialog is
	 * already up, so overlapping requests show it only once.
	 */
	private static void showpDialog() {

		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing() && !pDialog.isShowing()) {

			NavigationDrawerActivity.NavigationDrawerActivity_Object
					.runOnUiThread(new Runnable() {
						public void run() {
							pDialog.show();
						}
					});
		}
	}

	/**
	 * Hides the dialog on the UI thread; called from every result, error, network and cancel path.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing() && pDialog != null && pDialog.isShowing()) {
			NavigationDrawerActivity.NavigationDrawerActivity_Object
					.runOnUiThread(new Runnable() {
						public void run() {
							pDialog.dismiss();
						}
					});
		}
	}

	/**
	 * Moves calendar c back seven days, recomputes both ends of the range from it, updates the
	 * label and fetches the new week.
	 */
	public void preDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;
		// Calendar c keeps the newest day across moves, so repeated steps go back one further week
		// each time.
		c.add(Calendar.DATE, -7); // go back one week

		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		temp_date = c.getTime();
		this.startdate_str = simpleDateFormat.format(temp_date);
		showing_requested_date = ShowingDateFormat.format(temp_date);
		// calculate last date of week
		Date temp_date_;
		try {
			temp_date_ = simpleDateFormat.parse(startdate_str);

			c1.setTime(temp_date_);
			c1.add(Calendar.DATE, -6);// To get previous date
			temp_date_ = c1.getTime();

			endDate_str = simpleDateFormat.format(temp_date_);
			shwoing_end_date = ShowingDateFormat.format(temp_date_);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Checking..here.pair object" + "startDate " + startdate_str
				+ " endDate_str" + endDate_str);
		// The label is written again here, after both days have been recomputed.
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

	}

	/**
	 * Moves forward one week, unless the newest day on screen already matches the server day by
	 * date, month and year, in which case only the label is refreshed.
	 */
	public void nextDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;
		if (current_date.getDate() != temp_date.getDate()
				|| current_date.getMonth() != temp_date.getMonth()
				|| current_date.getYear() != temp_date.getYear()) {

			c.add(Calendar.DATE, 7); // go forward one week

			formattedDate = df.format(c.getTime());
			temp_date = c.getTime();
			this.startdate_str = simpleDateFormat.format(temp_date);
			showing_requested_date = ShowingDateFormat.format(temp_date);
			// calculate last date of week
			Date temp_date_;
			try {
				// The oldest day is pushed forward seven days from its own last value, which keeps
				// the six-day gap to the newest day.
				temp_date_ = simpleDateFormat.parse(endDate_str);
				c1.setTime(temp_date_);
				c1.add(Calendar.DATE, 7);// To get next date
				temp_date_ = c1.getTime();
				endDate_str = simpleDateFormat.format(temp_date_);
				shwoing_end_date = ShowingDateFormat.format(temp_date_);
				Log.d(TAG, "Checking here end date..." + endDate_str);

			} catch (ParseException e) {

				e.printStackTrace();
			}
			Log.d(TAG, "Checking..here.pair object" + "startDate "
					+ startdate_str + " endDate_str" + endDate_str);
			dbrd_today_date.setText(shwoing_end_date + " to "
					+ showing_requested_date);
			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

		} else

		{
			dbrd_today_date.setText(shwoing_end_date + " to "
					+ showing_requested_date);
		}
	}

	/**
	 * Builds one x label per row, using an empty label for a null date, and one bar per row whose
	 * minutes parse as a float, placed at that row's x index.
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
			// A missing or non-numeric sleepmin leaves that bar out.
			if (sleepmin_str_array[i] == null)
				continue;
			float val_Str;
			try {
				val_Str = Float.parseFloat(sleepmin_str_array[i]);
			} catch (NumberFormatException e) {
				continue;
			}
			Log.d(TAG, "Checing here..." + val_Str);
			yVals1.add(new BarEntry(val_Str, i));

		}

		BarDataSet set1;

		set1 = new BarDataSet(yVals1, "DataSet");
		// Bars fill 65% of each slot, leaving 35% as space, and their labels pass through
		// MyValueFormatter.
		set1.setBarSpacePercent(35f);
		set1.setBarSpacePercent(35f);
		set1.setColor(Color.parseColor("#51D2C2"));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		BarData data = new BarData(xVals, dataSets);
		data.setValueFormatter(new MyValueFormatter());
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);

		mChart.setData(data);
	}

	@SuppressLint("NewApi")
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		// The chart only ever holds bar data, so the selected entry can be cast to BarEntry;
		// selecting a bar only logs its bounds, position and visible x range.
		if (e == null)
			return;

		RectF bounds = mChart.getBarBounds((BarEntry) e);
		PointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);
		Log.i("bounds", bounds.toString());
		Log.i("position", position.toString());
		Log.i("x-index", "low: " + mChart.getLowestVisibleXIndex() + ", high: "
				+ mChart.getHighestVisibleXIndex());

	}

	@Override
	public void onNothingSelected() {

	}

}
