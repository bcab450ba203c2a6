/*
 * Shows one month of sleep minutes as a bar chart, a per-day list and a header with the month's
 * total and its percent of goal. onCreateView sets the month from the stored server date and sets
 * startDate and endDate. onResume, the arrow buttons, swipes and a tap on the label call
 * goalrequest, which fetches a summary for that range through HTTPAsyncTask with this fragment as
 * the CallBack. onResult parses the data array in fillStepDetailMonth, which fills the parallel
 * arrays, sums them, and refreshes the header, chart and list. The calendar c, current_date and
 * temp_date carry the shown month between navigation calls, so onCreateView must run before any
 * request.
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
 * Acts as its own chart selection listener and as the CallBack the HTTP task reports to, so
 * results, HTTP errors, network errors and cancels all arrive in this class.
 */
public class SleepDetailMonthFragment extends BaseFragment implements
		OnChartValueSelectedListener,CallBack {

	public static String TAG=SleepDetailMonthFragment.class.getSimpleName();

	/**
	 * Static, so every instance shares one dialog; onCreateView creates it, onDestroyView
	 * dismisses and nulls it, and the static show and hide helpers use it.
	 */
	private static ProgressDialog pDialog;

	WellnessPrefrences wellnesprefrences_;


	SimpleDateFormat simpleDateFormat;
	/**
	 * Static and shared across instances; it holds the shown date as yyyy-MM-dd text and is
	 * rebuilt on each navigation, but in this class it is only written and logged.
	 */
	static  String requested_date = null;
	/**
	 * current_date is the server's current date and bounds forward navigation; temp_date is the
	 * shown month's date, copied from c after each move.
	 */
	Date current_date,temp_date;
	/**
	 * Moved one month at a time by the navigation methods; its month and year drive the header
	 * label.
	 */
	Calendar c;
	SimpleDateFormat df;
	String formattedDate;
	TextView dbrd_today_date;

	ImageView dbrd_pre_date;
	ImageView dbrd_next_date;

	TextView step_month_tab_completed_step_tv;
	TextView step_month_tab_percent_step_tv;
	CustomListview Listview;
	LinearLayout gesturelayout;

	/**
	 * Parallel arrays with one slot per element of the response's data array, so index i in each
	 * refers to the same day; the chart and the list read the date and sleepmin arrays.
	 */
	String[] date_str_array; String[]  step_str_array;
	String[] sleepmin_str_array;
	String[] actimin_str_array;String[] calories_str_array;
	String[] distance_str_array;

	/**
	 * Month totals, reset to zero before each navigation and each parse so that a new response
	 * never adds onto the previous month's sums.
	 */
	int com_brned_calorie = 0;
	int completeds_step = 0;
	int completed_activmin = 0;
	int completed_sleep = 0;

	/**
	 * Query range for the shown month, taken from DateAndTimeUtil.getDateRange; goalrequest
	 * concatenates both into its URL.
	 */
	String startDate ;
	String endDate ;
	View v;
	protected BarChart mChart;
	private Typeface mTf;

	/**
	 * Wires the views, builds the dialog, fixes the month from the server date, sets the query
	 * range and configures the chart; it sends no request itself, because onResume sends the first
	 * one.
	 */
	@Nullable@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable  final ViewGroup 	 container,
			@Nullable  final Bundle savedInstanceState) {
		View  v = inflater.inflate(R.layout.sleep_detail_month_tab_xml,null);

		dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
		gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);
		// setBackground needs API 16, so older devices get the same arrow drawables through
		// setBackgroundDrawable.
		int sdk = Build.VERSION.SDK_INT;
		if(sdk<16){
			dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
		} else {
			dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
		}

		Listview = (CustomListview) v.findViewById(R.id.sleepmin_detail_monht_lv);
		step_month_tab_completed_step_tv = (TextView) v.findViewById(R.id.sleepmin_month_tab_completed_sleepmin_tv);
		step_month_tab_percent_step_tv = (TextView) v.findViewById(R.id.sleepmin_month_tab_percent_sleepmin_tv);

		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		// Seeds requested_date from the device clock with unpadded month and day, giving text like
		// year-3-5; the try block below overwrites it with the server date when parsing succeeds.
		Calendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		requested_date = year + "-" + month + "-" + day;
		Log.d(TAG, "Checking here...requeste date" +requested_date);

		// hh is a 12-hour field and the pattern has no am/pm marker, so the format-then-parse
		// round trip below can move the time of day; the day, month and year come through
		// unchanged.
		final  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		c = Calendar.getInstance();

		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());

		// The stored server date is formatted and parsed back so that c, current_date and
		// temp_date all start from server time instead of the device clock.
		String date_string = sdf.format(
				DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
		Log.i(TAG,"Current server time ######after changing time"+date_string);
		try {
			Date dateObject = sdf.parse(date_string);
			current_date=dateObject;
			c.setTime(dateObject);
			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			requested_date = simpleDateFormat.format(temp_date);
			Pair<String, String> date = DateAndTimeUtil.getDateRange(temp_date);
			// The query carries these as yyyy-MM-dd text.
			startDate = date.first.toString();
			endDate = date.second.toString(); 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// monthname is indexed by Calendar.MONTH, which counts from 0 for January, so the label
		// reads as a month name followed by the four-digit year.
		dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)])+" "+c.get(Calendar.YEAR));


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

		// Tapping the month label jumps back to the current server month
		dbrd_today_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				com_brned_calorie = 0;
				completeds_step = 0;
				completed_activmin = 0;
				completed_sleep = 0;


				// A fresh Calendar replaces c so that later previous and next moves count from the
				// server month again.
				c = Calendar.getInstance();

				String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate())); 
				Date dateObject=null;
				Log.i(TAG, "Current server time ######after changing time"+date_string);
				try {
					dateObject = sdf.parse(date_string);
					current_date=dateObject;
					current_date=dateObject;
					c.setTime(dateObject);
				} catch (ParseException e) {
				}
				Log.i(TAG, "Current server time ######after changing time"+dateObject);
				temp_date = c.getTime();
				Log.i(TAG, "HomeFragmentContext variable checking perform 4"+mActivity);
				// Relies on simpleDateFormat, which onCreateView's try block created.
				requested_date = simpleDateFormat.format(temp_date);
				Log.i(TAG, "Check requested date "+requested_date);
				dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[(c.get(Calendar.MONTH))]) +" "+c.get(Calendar.YEAR));
				Pair<String, String> date = DateAndTimeUtil.getDateRange(temp_date);
				startDate = date.first.toString();
				endDate = date.second.toString(); 

				Log.d(TAG, "Checking..here.pair object startDate "+startDate +" "+"endDate"+endDate);
				goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE); 

			}
		});


		dbrd_next_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextDateEvent();
			}
		});

		// Swiping right goes to the previous month and swiping left to the next, matching the two
		// arrow buttons; vertical swipes do nothing.
		gesturelayout.setOnTouchListener( new OnSwipeTouchListenerr(mActivity) {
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
		mChart.setScaleXEnabled(false);
		mChart.setScaleYEnabled(false);
		// Both scale directions are disabled, while setScaleMinima stretches the x axis threefold,
		// so a month of bars is wider than the view and is read by scrolling horizontally.
		mChart.setScaleMinima(3f, 1f);

		mChart.setHorizontalScrollBarEnabled(true);

		// Passing a new Throwable makes this log entry carry the current stack trace.
		Log.d("Weektab",
				"Hello Here Check what is comming..."
						+ getActivity().getAssets(), new Throwable());
		// Loaded once per view, the font is reused for the x labels here and the bar value text in
		// setData.
		mTf = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.ttf");

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);

		new MyValueFormatter();

		// Both y axes are hidden and start at zero, so bars rise from a zero baseline with no
		// scale labels.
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
	public void onResume() {
		super.onResume();
		// Each resume fetches again whatever month startDate and endDate hold, so returning to the
		// screen refreshes it without moving back to the current month.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE); 
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		// Nulling the static dialog drops its tie to the old activity; the next onCreateView
		// builds a new one.
		pDialog = null;
	}

	// Requests the activity summary for the range startDate..endDate
	public void goalrequest(int requestIndex) {
		// Shows the dialog first; the result, error, network-error and cancel callbacks each hide
		// it.
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		// Credentials come from preferences and are set on HttpUtility before the task is built.
		HttpUtility.setAuthString(username, usepwd);
		// The start date is appended straight after Url.getactivitiessummary, followed by && and
		// endDate= and the end date.
		String url=Url.getactivitiessummary+startDate+"&&"+"endDate="+endDate;
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData,
				HTTPConstantUtil.GET, 0, "",true);
		// The request index goes as the second string and comes back in onResult, which acts only
		// on REQUEST_INDEX_ONE.
		asyncTask.execute(new String[] { url + "",
				requestIndex+"" });
	}



	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " +statuscode);
		// Parsed to an int so that erorMessagemethod can tell a 401 from the other codes.
		int st_code =Integer.valueOf(statuscode);
		hidepDialog();
		erorMessagemethod(st_code);
	}
	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}

	/**
	 * 401 gets its own message and every other code shares a second one; both go through the
	 * drawer activity's static instance, not mActivity.
	 */
	public void erorMessagemethod(int st_code) {
		if(st_code==401){
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}

	@Override
	public void onResult(String result, int request_index) {
		hidepDialog();
		// A missing or null data field leaves the previous month's display in place, and malformed
		// JSON is only logged.
		if(HTTPConstantUtil.REQUEST_INDEX_ONE ==request_index){
			JSONObject response1;
			try {
				response1 = new JSONObject(result); 
				if(!response1.isNull("data")){
					JSONArray dataObjectArray =response1.getJSONArray("data");
					Log.i(TAG, "Check resonse for StepDetailMonth data...between month" + dataObjectArray);
					fillStepDetailMonth(dataObjectArray);
				}                   

			} catch (JSONException e) {
				e.printStackTrace();
			} 

		} 
	}


	/**
	 * Rebuilds all six arrays at the response length, so no slot is left from an earlier month; a
	 * row that fails part way keeps null in its unread slots, and only the sums added before the
	 * failure count.
	 */
	private void fillStepDetailMonth(JSONArray dataObjectArray) {
		Log.d(TAG, "Checking...here dataObject.." +dataObjectArray);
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
				calories_str_array[i] = jsonObject.getString("calories");
				distance_str_array[i] = jsonObject.getString("distance");
				sleepmin_str_array[i] = jsonObject.getString("sleepmin");
				actimin_str_array[i] = jsonObject.getString("actmin");

				// Each value is truncated before it is summed, so 7.9 adds 7. A non-numeric string
				// throws NumberFormatException, which is caught and logged like a JSONException.
				com_brned_calorie += Float.valueOf(calories_str_array[i]).intValue();
				completeds_step += Float.valueOf(step_str_array[i]).intValue();
				completed_activmin += Float.valueOf(actimin_str_array[i]).intValue();
				completed_sleep += Float.valueOf(sleepmin_str_array[i]).intValue();

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} 
		// Total minutes split into hours and minutes: 125 gives 2 Hrs and 5 Mins; a zero or
		// negative total shows 0 and 0.
		if(completed_sleep > 0){
			int hour = completed_sleep/60;
			int minute = completed_sleep%60;
			step_month_tab_completed_step_tv.setText(Html.fromHtml("<b>"+hour+"</b><small>Hrs </small><br/>" + "<b>"+minute+"</b><small> Mins</small><br />"));
		} else {

			step_month_tab_completed_step_tv.setText(Html.fromHtml("<b>"+0+"</b> <small>Hrs </small><br/>" + "<b>"+0+"</b><small> Mins</small><br />"));
		}


		// The daily sleep goal is stored as text and is truncated to a whole number of minutes.
		int one_day_step_goal =Float.valueOf( wellnesprefrences_.getWellness_me_data_ug_sleep()).intValue();
		Log.d(TAG, "Check here.sdmf...stepgoal" +one_day_step_goal +"and also check completed step "+completed_sleep);
		int value = one_day_step_goal* 30; // monthly goal, taken as 30 days
		int step_percent = 0;
		if(value==0)
		{
			step_percent=0;
		}
		else
		{
			// Integer division rounds down: 9000 minutes against a 480-minute daily goal, 14400
			// for the month, gives 900000 / 14400 = 62; the zero check above prevents division by
			// zero.
			step_percent = ((completed_sleep * 100)/(value));

		}
		step_month_tab_percent_step_tv.setText(InsertCommaUtil.insertCommas(String.valueOf(step_percent))+"%");
		mChart.invalidate();
		// The bar count equals the number of days in the response.
		setData(date_str_array.length, 0f);
		for (DataSet<?> set : mChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());
		mChart.invalidate();
		mChart.enableScroll();
		MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);         
		// The second argument reaches ArrayAdapter as its layout resource, but getView inflates
		// its own row layout, and the row count comes from getCount, so the arrays must be filled
		// before the adapter is set.
		UsersAdapter us = new UsersAdapter(mActivity, sleepmin_str_array.length);
		Listview.setAdapter(us);
		mChart.setMarkerView(mv);

	}
	/**
	 * Both helpers skip work while the drawer activity is finishing and post the show or dismiss
	 * to its UI thread, so HTTP callbacks can call them; showpDialog relies on onCreateView having
	 * created pDialog.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!pDialog.isShowing())
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					public void run(){
						pDialog.show(); 
					}

				});
		}
	}
	/**
	 * The null check covers callbacks that arrive after onDestroyView has cleared the dialog;
	 * isShowing is tested now, but the dismiss runs later on the UI thread.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (pDialog !=null && pDialog.isShowing())
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					public void run(){
						pDialog.dismiss(); 
					}
				});

		}
	}

	public void preDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;
		// Calendar rolls the year, so January goes back to December of the previous year, and a
		// day past the end of the shorter month is clamped to its last day; backward moves have no
		// lower limit.
		c.add(Calendar.MONTH, -1);
		formattedDate = df.format(c.getTime());  

		dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[c
				.get(Calendar.MONTH)]) +" "+c.get(Calendar.YEAR));
		temp_date = c.getTime();
		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG, "contexts variable checking perform 2"+mActivity);
		Log.i(TAG, "Check requested date "+requested_date);

		if (current_date.getDate() == temp_date.getDate()
				&& current_date.getMonth() == (temp_date.getMonth()) 
				&& current_date.getYear() == (temp_date.getYear())) {
			dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[(c
					.get(Calendar.MONTH))]) +" "+c.get(Calendar.YEAR));

		} else if (current_date.getDate() - 1 == temp_date.getDate()
				&& current_date.getMonth() == (temp_date.getMonth()) ) {
			if(current_date.getYear() == (temp_date.getYear()))
			;
		}

		// Each backward move computes a new range for the shown month and fetches it.
		Pair<String, String> date = DateAndTimeUtil.getDateRange(temp_date);
		startDate = date.first.toString();
		endDate = date.second.toString();
		Log.d(TAG, "Checking..here.pair object startDate "+startDate +" "+"endDate"+endDate);
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE); 

	}
	/**
	 * Comparing only month and year, a shown month equal to the server month just rewrites the
	 * label and sends no request.
	 */
	public void nextDateEvent() {
		com_brned_calorie = 0;
		completeds_step = 0;
		completed_activmin = 0;
		completed_sleep = 0;
		// Never move past the current month
		if (current_date.getMonth() == (temp_date.getMonth()) 
				&& current_date.getYear() == (temp_date.getYear())) {
			dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[(c.get(Calendar.MONTH))]) +" "+c.get(Calendar.YEAR));


		} else {
			// Otherwise c moves forward one month, with the same day clamping as preDateEvent, and
			// the new month's range is fetched.
			c.add(Calendar.MONTH, 1);
			formattedDate = df.format(c.getTime());  
			dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[(c.get(Calendar.MONTH))]) +" "+c.get(Calendar.YEAR)); 
			temp_date = c.getTime();
			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG, "contexts variable checking perform 3"+mActivity);
			Log.i(TAG, "Check requested date "+requested_date);

			if (current_date.getDate() == temp_date.getDate()
					&& current_date.getMonth() == (temp_date.getMonth())) {
				dbrd_today_date.setText(String.valueOf(DateAndTimeUtil.monthname[(c.get(Calendar.MONTH))]) +" "+c.get(Calendar.YEAR));
			} else if (current_date.getDate() - 1 == temp_date.getDate()
					&& current_date.getMonth() == (temp_date.getMonth()) 
					) {
				 if(current_date.getYear() == (temp_date.getYear()))  
				 ; 
			}

			Pair<String, String> date = DateAndTimeUtil.getDateRange(temp_date);
			startDate = date.first.toString();
			endDate = date.second.toString();
			Log.d(TAG, "Checking..here.pair object startDate "+startDate +" "+"endDate"+endDate);
			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE); 

		}

	} 


	/**
	 * An inner class, so it reads the fragment's arrays directly; its rows come from
	 * sleepmin_str_array through getCount, not from the adapter's own list, which stays empty.
	 */
	public class UsersAdapter extends ArrayAdapter<String> {

		public UsersAdapter(Context context, int resource) {
			super(context, resource);
		}

		@Override
		public int getCount() {

			return sleepmin_str_array.length;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// convertView is ignored and a new row is inflated on every call, so rows are never
			// recycled.
			convertView = inflater.inflate(R.layout.steps_details_row_view, parent,false);
			TextView month_text_tv = (TextView) convertView.findViewById(R.id.month_text_tv);
			TextView step_text_tv = (TextView) convertView.findViewById(R.id.step_text_tv);
			month_text_tv.setText(date_str_array[position]);

			try {
				// Minutes are shown as whole numbers, so 432.7 shows 432; if parsing throws, the
				// raw string goes to insertCommas instead.
				step_text_tv.setText(InsertCommaUtil.insertCommas(String.valueOf(Float.valueOf(sleepmin_str_array[position]).intValue())));
			} catch (Exception e) {
				step_text_tv.setText(String.valueOf(InsertCommaUtil.insertCommas(sleepmin_str_array[position])));
			}

			return convertView;

		}
	}


	@SuppressLint("NewApi")
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {


		// Only logs the tapped bar's bounds, its position against the left axis and the visible
		// x-index range; a null entry returns before any of that.
		if (e == null)
			return;

		// The cast holds because setData only ever adds BarEntry values to the chart.
		RectF bounds = mChart.getBarBounds((BarEntry) e);
		PointF position = mChart.getPosition(e,
				YAxis.AxisDependency.LEFT);

		Log.i("bounds", bounds.toString());
		Log.i("position", position.toString());

		Log.i("x-index",
				"low: " + mChart.getLowestVisibleXIndex() + ", high: "
						+ mChart.getHighestVisibleXIndex());

	}

	@Override
	public void onNothingSelected() {
	}


	private void setData(int count, float range) {

		ArrayList<String> xVals = new ArrayList<String>();

		for (int i = 0; i < count; i++) { 
			// One label per day, with empty text for a null date, so labels stay aligned with the
			// bar indices.
			xVals.add((date_str_array[i] == null ? "" : date_str_array[i]));
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		for (int i = 0; i < count; i++) {
			float mult = (range + 1);
			float val = (float) (Math.random() * mult);
			// A non-numeric or null sleepmin leaves that bar out.
			if (sleepmin_str_array[i] == null)
				continue;
			float val_Str;
			try {
				val_Str = Float.parseFloat( sleepmin_str_array[i]);
			} catch (NumberFormatException e) {
				continue;
			}
			Log.d(TAG, "Checing here..." +val_Str); 
			// Each entry keeps its own index i, so a skipped day leaves a gap at that position and
			// the later bars do not shift left.
			yVals1.add(new BarEntry(val_Str,i));
		}

		BarDataSet set1;

		set1 = new BarDataSet(yVals1, "DataSet");
		// All bars share one data set and one colour; 35 percent of each slot is left as space
		// between bars.
		set1.setBarSpacePercent(35f);
		set1.setColor(Color.parseColor("#50D2C2"));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1); 

		BarData data = new BarData(xVals, dataSets);

		data.setValueFormatter(new MyValueFormatter());
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);
		// Setting new data replaces the whole chart contents, so the previous month's bars
		// disappear.
		mChart.setData(data);

	}

}
