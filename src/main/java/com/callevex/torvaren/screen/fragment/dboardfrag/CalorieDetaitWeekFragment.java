/*
 * Shows a seven-day window of calorie totals with a range label, a bar chart and a per-day list.
 * Previous and next arrows, or right and left swipes, move the window by a week, and a tap on the
 * label returns to the week ending on the server's current date. onCreateView computes the first
 * window and sets up the chart. onResume and every navigation action call goalrequest, and its
 * HTTP result reaches onResult, which passes the response's data array to fillStepDetailMonth.
 * That method fills parallel per-day arrays, sums them, shows the calorie total and goal
 * percentage, and rebuilds the chart through setData and the list through UsersAdapter.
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
import com.github.mikephil.charting.utils.ValueFormatter;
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

public class CalorieDetaitWeekFragment extends BaseFragment implements
		OnChartValueSelectedListener, CallBack {

	public static String TAG = StepDetailMonthFragment.class.getSimpleName();
	SimpleDateFormat simpleDateFormat, ShowingDateFormat;
	ImageView dbrd_pre_date, dbrd_next_date;
	/**
	 * The later day of the window as yyyy-MM-dd. It is static, so every instance of this fragment
	 * shares it and the last one to change it wins.
	 */
	static String startdate_str = null;
	TextView dbrd_today_date;
	LinearLayout gesturelayout;
	/**
	 * The earlier day of the window as yyyy-MM-dd, six days before startdate_str.
	 */
	String endDate_str;
	/**
	 * Parallel per-day arrays, indexed the same way as the response's data array and reallocated
	 * on every response.
	 */
	String[] sleepmin_str_array, actimin_str_array, date_str_array,
			step_str_array, calories_str_array, distance_str_array;

	/**
	 * c tracks the later day of the window and c1 the earlier one; the navigation methods move
	 * both in seven-day steps.
	 */
	Calendar c;
	String showing_requested_date, shwoing_end_date;
	SimpleDateFormat df;
	/**
	 * temp_date mirrors c. current_date is the server's current date, which nextDateEvent uses as
	 * the upper limit.
	 */
	Date temp_date, current_date;
	Calendar c1;
	String formattedDate;
	TextView step_week_tab_completed_step_tv, step_week_tab_per_step_tv;
	int com_brned_calorie = 0;
	int completeds_step =0 ;
	int completed_activmin = 0;
	int completed_sleep = 0;
	WellnessPrefrences wellnesprefrences_;
	/**
	 * Replaced on each onCreateView. The show and hide helpers act on this fragment's most
	 * recently created dialog.
	 */
	private ProgressDialog pDialog;
	View v;
	CustomListview Listview;

	@Override
	@SuppressLint("NewApi")
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable
	ViewGroup container, @Nullable
	Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.calorie_detail_week_tab_xml, null);

		ShowingDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

		dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
		gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);

		// setBackground needs API 16; older devices fall back to setBackgroundDrawable with the
		// same shared drawables from NavigationDrawerActivity.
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

		Listview = (CustomListview) v.findViewById(R.id.calorie_detail_monht_lv);
		step_week_tab_completed_step_tv = (TextView) v
				.findViewById(R.id.calorie_week_tab_completed_calorie_tv);
		step_week_tab_per_step_tv = (TextView) v
				.findViewById(R.id.calorie_week_tab_per_calorie_tv);
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		pDialog = new ProgressDialog(mActivity);
		// Progress dialog shown while http requests run
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		// This unpadded local date (year, then month plus one, then day) is only a fallback. The
		// try block below replaces it unless parsing throws.
		Calendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day_month = calendar.get(Calendar.DAY_OF_MONTH);
		startdate_str = year + "-" + month + "-" + day_month;

		Log.d(TAG, "Checking here...requeste date" + startdate_str);

		c = Calendar.getInstance();
		c1 = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());

		// The server date from preferences is formatted and parsed back to get the Date that ends
		// the first window.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

		String date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnesprefrences_
						.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time"
				+ date_string);
		try {
			Date dateObject = sdf.parse(date_string);
			current_date = dateObject;
			c.setTime(dateObject);
			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			startdate_str = simpleDateFormat.format(temp_date);

			showing_requested_date = ShowingDateFormat.format(temp_date);
			Date t;
			// Re-parsing the day-only string gives midnight of that day, so subtracting six days
			// gives a seven-day inclusive window. For example, a window ending on day 20 starts on
			// day 14.
			t = simpleDateFormat.parse(startdate_str);
			c1.setTime(t);
			c1.add(Calendar.DATE, -6);
			Date t1 = c1.getTime();
			endDate_str = simpleDateFormat.format(t1);

			shwoing_end_date = ShowingDateFormat.format(t1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// If parsing failed above, both display strings are still null and the label reads "null
		// to null".
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);
		dbrd_pre_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				preDateEvent();
			}
		});

		// The totals are reset here, before every new request and again in fillStepDetailMonth, so
		// they only ever hold the latest response.
		com_brned_calorie = 0;;
		completeds_step = 0;;
		completed_activmin = 0;
		completed_sleep = 0;

		// Recomputes the window exactly as onCreateView does, from a fresh read of the server
		// date, and then fetches it. This is the only path besides creation that refreshes
		// current_date.
		dbrd_today_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				com_brned_calorie = 0;;
				completeds_step = 0;;
				completed_activmin = 0;
				completed_sleep = 0;

				c = Calendar.getInstance();
				c1 = Calendar.getInstance();
				df = new SimpleDateFormat("dd-MMM-yyyy");
				formattedDate = df.format(c.getTime());

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");

				String date_string = sdf
						.format(DateUtility
								.CurrentDatefromServer(wellnesprefrences_
										.getWellness_ServerDate()));
				Log.i(TAG, "Current server time ######after changing time"
						+ date_string);
				try {
					Date dateObject = sdf.parse(date_string);
					current_date = dateObject;
					c.setTime(dateObject);
					temp_date = c.getTime();
					simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					startdate_str = simpleDateFormat.format(temp_date);

					showing_requested_date = ShowingDateFormat.format(temp_date);
					Date t;
					t = simpleDateFormat.parse(startdate_str);
					c1.setTime(t);
					c1.add(Calendar.DATE, -6);
					Date t1 = c1.getTime();
					endDate_str = simpleDateFormat.format(t1);

					shwoing_end_date = ShowingDateFormat.format(t1);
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

		// A right swipe acts like the previous arrow and a left swipe like the next arrow;
		// vertical swipes do nothing.
		gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(mActivity) {
			public void onSwipeRight() {
				preDateEvent();
			}

			public void onSwipeLeft() {
				nextDateEvent();
			}

			public void onSwipeBottom() {
			}

			public void onSwipeTop() {

			}
		});
		///// Start graphe from here

		mChart = (BarChart) v.findViewById(R.id.chart1);
		mChart.setOnChartValueSelectedListener(this);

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

		// Both scale axes are disabled at a minimum scale of 1, so the user cannot zoom the week's
		// bars.
		mChart.setScaleXEnabled(false);
		mChart.setScaleYEnabled(false);
		mChart.setScaleMinima(1f, 1f);

		mChart.setHorizontalScrollBarEnabled(true);
		Log.d("Weektab", "Hello Here Check what is comming..."
				+ NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getAssets(), new Throwable());
		// The font is loaded from the activity's assets and reused for the axes and, in setData,
		// for the bar value labels.
		mTf = Typeface
				.createFromAsset(
						NavigationDrawerActivity.NavigationDrawerActivity_Object
								.getAssets(), "OpenSans-Regular.ttf");
		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);
		ValueFormatter custom = new MyValueFormatter();
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setStartAtZero(true);
		// Both Y axes are disabled, so the bars are drawn without axis labels. The formatter,
		// label count and spacing set below only show if an axis is enabled again.
		leftAxis.setEnabled(false);
		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);
		rightAxis.setStartAtZero(true);
		leftAxis.setTypeface(mTf);
		leftAxis.setLabelCount(8);
		leftAxis.setValueFormatter(custom);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		leftAxis.setSpaceTop(15f);
		rightAxis.setTypeface(mTf);
		leftAxis.setLabelCount(8);
		rightAxis.setValueFormatter(custom);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		rightAxis.setSpaceTop(15f);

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

		// The window fields survive while the fragment instance lives, so returning to it reloads
		// the week the user last viewed rather than the current one.
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);

		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses the dialog so it does not outlive the view that requested it.
		pDialog.dismiss();
	}

	/**
	 * Shows the progress dialog and starts a GET for the current window. onResult, onError,
	 * onNetworkEroor or onCancel must follow to hide the dialog again.
	 */
	public void goalrequest(int request_index) {
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();

		// Credentials are read from preferences and set on HttpUtility before each request.
		HttpUtility.setAuthString(username, usepwd);
		// The earlier date is appended directly after the base URL, and the later date is sent as
		// endDate.
		String url = Url.getactivitiessummary + endDate_str + "&&"
				+ "endDate=" + startdate_str;

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		// The request index travels as a string, and onResult acts only on REQUEST_INDEX_ONE, the
		// index every caller in this class passes.
		asyncTask.execute(url, request_index + "");
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// The status code must be numeric; Integer.valueOf throws NumberFormatException otherwise,
		// and the dialog would not be hidden.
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
		// A 401 response gets its own message; every other status code shares one generic message.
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
			JSONArray response;
			try {
				JSONObject response1 = new JSONObject(result);
				// When "data" is missing or null nothing is redrawn, so the previous week's chart,
				// list and totals stay on screen.
				if (!response1.isNull("data")) {
					response = response1.getJSONArray("data");
					Log.i(TAG,
							"Check resonse for StepDetailMonth data...between month"
									+ response);
					fillStepDetailMonth(response);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	}

	private void fillStepDetailMonth(JSONArray dataObjectArray) {
		Log.d(TAG, "Checking...here dataObject.." + dataObjectArray);
		
		com_brned_calorie = 0;;
		completeds_step = 0;;
		completed_activmin = 0;
		completed_sleep = 0;
		
		// Every array gets the response's length. If a key is missing, getString throws, so that
		// day's later fields stay null and none of its totals are added.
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

				// Each day is truncated to an int before it is added, so "12.9" adds 12. A value
				// that is not numeric throws NumberFormatException, which is caught and logged
				// like a JSONException.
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

		step_week_tab_completed_step_tv.setText(InsertCommaUtil
				.insertCommas(com_brned_calorie + ""));
		// The stored daily calorie goal must be a numeric string. A non-numeric value throws
		// NumberFormatException here, which is not caught.
		int one_day_step_goal = Float.valueOf(wellnesprefrences_
				.getWellness_me_data_ug_caloriesBurn()).intValue();
		Log.d(TAG, "Check here.sdmf...stepgoal" + one_day_step_goal
				+ "and also check completed step " + completeds_step);

		// weekly goal is the daily calorie goal times seven
		int thirddaystepgoal = one_day_step_goal * 7;
		int step_percent;
		if (thirddaystepgoal == 0) {
			step_percent = 0;
		} else {
			// Integer percentage of the weekly goal. For example, 10,500 calories against a daily
			// goal of 2,000 gives 10,500 × 100 / 14,000 = 75. A zero goal shows 0% instead of
			// dividing by zero.
			step_percent = com_brned_calorie* 100 / thirddaystepgoal;
		}
		step_week_tab_per_step_tv
				.setText(InsertCommaUtil.insertCommas(step_percent + "") + "%");

		mChart.invalidate();

		// One x label per returned day. The range of 0 only feeds the random value that setData
		// computes.
		setData(date_str_array.length, (float) 0.0);

		// Flips each data set's value-drawing flag from its default on every rebuild. Each rebuild
		// creates a new BarDataSet, so the flip is always applied to that default.
		for (DataSet<?> set : mChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());

		mChart.invalidate();
		mChart.enableScroll();

		MyMarkerView mv = new MyMarkerView(mActivity,
				R.layout.custom_marker_view);
		// The adapter and marker view are replaced on every response. The length passed in reaches
		// ArrayAdapter as its resource argument, but getView inflates its own row layout.
		UsersAdapter us = new UsersAdapter(mActivity, step_str_array.length);
		Listview.setAdapter(us);
		mChart.setMarkerView(mv);
	}
	
	/**
	 * Reads the outer fragment's calories and date arrays directly, not its own item list, so
	 * getCount and each row follow the latest response.
	 */
	public class UsersAdapter extends ArrayAdapter<String>
	{
		

		public UsersAdapter(Context context,int resource) {
			super(context,resource);
		}
		
		 @Override
		    public int getCount() {
		        return calories_str_array.length;
		    }
		 
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		 
		            // A new row is inflated on every call and convertView is not reused.
		            convertView = LayoutInflater.from(getContext()).inflate(R.layout.steps_details_row_view, parent, false);
		 
		        TextView month_text_tv = (TextView)convertView.findViewById(R.id.month_text_tv);
		        TextView step_text_tv = (TextView)convertView.findViewById(R.id.step_text_tv);
		        
		        
		        month_text_tv.setText(date_str_array[position]);
		     
		        try 
		        {
		        	// A numeric calorie string is shown truncated with commas. If the value is
		        	// null or not numeric, the parse throws and the catch shows the raw string
		        	// passed through insertCommas twice.
		        	step_text_tv.setText(InsertCommaUtil.insertCommas(Float.valueOf(
		        			calories_str_array[position]).intValue() +""));
		        }
		        catch (Exception e) 
		        {
		        	step_text_tv.setText(InsertCommaUtil.insertCommas(
		        			InsertCommaUtil.insertCommas(calories_str_array[position])  +""));
				}
		        return convertView;
		    }
		
	}

	private void showpDialog() {
		// Skipped while the activity is finishing. Otherwise the show is posted to the activity's
		// UI thread, so this works from whatever thread calls it.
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

	private void hidepDialog() {

		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			// Dismissal is posted to the UI thread only when the dialog is showing and the
			// activity is not finishing.
			if (pDialog.isShowing() && pDialog != null) {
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

	protected BarChart mChart;
	private Typeface mTf;

	/**
	 * Moves the window back seven days. For example, a window of days 14 to 20 becomes 7 to 13.
	 * The earlier day is recomputed as the new later day minus six, and then the new window is
	 * fetched.
	 */
	public void preDateEvent() {
		com_brned_calorie = 0;;
		completeds_step = 0;;
		completed_activmin = 0;
		completed_sleep = 0;
		
		// The label is set before the fields change, so it briefly shows the old range until it is
		// set again below.
		c.add(Calendar.DATE, -7);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);

		temp_date = c.getTime();
		startdate_str = simpleDateFormat.format(temp_date);

		showing_requested_date = ShowingDateFormat.format(temp_date);
		try {

			Date t;
			t = simpleDateFormat.parse(startdate_str);
			c1.setTime(t);
			c1.add(Calendar.DATE, -6);
			Date t1 = c1.getTime();
			endDate_str = simpleDateFormat.format(t1);

			shwoing_end_date = ShowingDateFormat.format(t1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "Checking..here.pair object startDate " + startdate_str
				+ " endDate_str" + endDate_str);
		dbrd_today_date.setText(shwoing_end_date + " to "
				+ showing_requested_date);

		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

	}

	public void nextDateEvent() {
		com_brned_calorie = 0;;
		completeds_step = 0;;
		completed_activmin = 0;
		completed_sleep = 0;
		
		// Compares day, month and year through the deprecated Date getters. When the window
		// already ends on the server's current date, only the label is refreshed and no request is
		// made, so the user cannot move past that date.
		if (current_date.getDate() == temp_date.getDate()
				&& current_date.getMonth() == temp_date.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {
			dbrd_today_date.setText(shwoing_end_date + " to "
					+ showing_requested_date);

		} else {
			c.add(Calendar.DATE, 7);
			formattedDate = df.format(c.getTime());

			temp_date = c.getTime();
			startdate_str = simpleDateFormat.format(temp_date);
			showing_requested_date = ShowingDateFormat.format(temp_date);

			try {
				Date t;
				// The earlier day here is the old earlier day plus seven rather than the later day
				// minus six; both give the same day.
				t = simpleDateFormat.parse(endDate_str);
				c1.setTime(t);
				c1.add(Calendar.DATE, 7);
				Date t1 = c1.getTime();

				endDate_str = simpleDateFormat.format(t1);
				shwoing_end_date = ShowingDateFormat.format(t1);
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

	/**
	 * Builds the chart from the per-day arrays. Labels come from date_str_array, with null shown
	 * as an empty label, and bar heights come from calories_str_array.
	 */
	private void setData(int count, float range) {

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			int i1 = i + 1;
			xVals.add(date_str_array[i] == null ? "" : date_str_array[i]);
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		for (int i = 0; i < count; i++) {
			float mult = (range + 1);
			// This random value is computed but never used for any bar.
			float val = (float) (Math.random() * mult);
			String val_Str = calories_str_array[i];
			// A missing or non-numeric calorie string leaves that bar out.
			if (val_Str == null)
				continue;
			float val_float;
			try {
				val_float = Float.parseFloat(val_Str);
			} catch (NumberFormatException e) {
				continue;
			}
			Log.d(TAG, "Checing here..." + val_float);
			// A bar's x index is its day's position, so a day without a bar still keeps its label
			// and its slot.
			yVals1.add(new BarEntry(val_float, i));
		}

		BarDataSet set1;

		set1 = new BarDataSet(yVals1, "DataSet");
		set1.setBarSpacePercent(35f);
		// All bars share one fixed colour.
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

		// The selected bar's bounds, position and the visible index range are only logged;
		// selection changes nothing on screen.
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
	public void onNothingSelected() {};
}
