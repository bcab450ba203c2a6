/*
 * Shows one day's sleep result and the user's sleep goal, and lets the user step through days. A
 * calendar cursor starts at the server's current date. Arrow taps, swipes and the date label move
 * it, and each move rewrites the yyyy-MM-dd requested date and issues a GET for that day's goal
 * data. The asynchronous reply comes back through the CallBack methods, which hide a progress
 * dialog held in a static field and either fill the circle and text views or show an error dialog.
 * The sleep goal itself is read from stored preferences, not from the response.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.at.grabner.circleprogress.CircleProgressView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.OnSwipeTouchListenerr;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SleepDetailDayFragment extends BaseFragment implements CallBack {
	View view;;

	/**
	 * Static, so one dialog is shared by the static show and hide helpers; it is created per view
	 * in onCreateView and cleared in onDestroyView.
	 */
	private static ProgressDialog pDialog;

	TextView sleepdetial_page_sleepdetail;
	TextView sleepdetial_page_step_goal;
	TextView sleepdetial_page_step_percent;
	TextView dbrd_today_date;
	CircleProgressView sleepdetial_page_step_circle;
	ImageView dbrd_pre_date;
	ImageView dbrd_next_date;
	WellnessPrefrences wellnesprefrences_;
	LinearLayout gesturelayout;
	String formattedDate;
	public static String TAG = SleepDetailDayFragment.class.getSimpleName();
	/**
	 * Cursor for the day being shown; preDateEvent and nextDateEvent move it by one day, and
	 * tapping the date label resets it to the server date.
	 */
	Calendar c;
	SimpleDateFormat df;
	/**
	 * The yyyy-MM-dd date sent as the query parameter; every navigation path rewrites it before
	 * calling goalrequest.
	 */
	static String requested_date = null;;
	Date temp_date;
	/**
	 * The server's current date, used by isDayBefore as the reference for the Today and Yesterday
	 * labels.
	 */
	Date current_date;
	SimpleDateFormat simpleDateFormat;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.sleep_detail_day_tab_xml, null);
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(android.text.Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		dbrd_pre_date = (ImageView) view.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) view.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) view.findViewById(R.id.dbrd_today_date);
		gesturelayout = (LinearLayout) view.findViewById(R.id.gesturelayout);

		// View.setBackground exists only from API 16 (Jelly Bean), so older devices use the
		// deprecated setBackgroundDrawable with the same drawables.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
		} else {
			dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
		}

		sleepdetial_page_step_circle = (CircleProgressView) view.findViewById(R.id.sleepdetial_page_step_circle);
		sleepdetial_page_step_percent = (TextView) view.findViewById(R.id.sleepdetial_page_step_percent);
		sleepdetial_page_sleepdetail = (TextView) view.findViewById(R.id.sleepdetial_page_sleepdetail);
		sleepdetial_page_step_goal = (TextView) view.findViewById(R.id.sleepdetial_page_step_goal);

		Calendar calendar = new GregorianCalendar();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so January (0) becomes 1; the result is unpadded, e.g. 7
		// rather than 07.
		month = month + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Fallback built from the device clock; it is replaced below by the server date when that
		// date parses.
		requested_date = year + "-" + month + "-" + day;
		Log.d(TAG, "Checking here...requeste date" + requested_date);
		c = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());

		// Formatting and reparsing the server date through this pattern drops milliseconds, so the
		// cursor starts on a whole second.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String temp = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));

		Log.i(TAG, "Current server time ######after changing time" + temp);

		try {
			Date d = sdf.parse(temp);
			current_date = d;
			c.setTime(d);
			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// simpleDateFormat is first created here and is reused by every navigation handler and
			// by isDayBefore.
			requested_date = simpleDateFormat.format(temp_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				preDateEvent();
			}
		});

		dbrd_today_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the label jumps back to the server's current date and fetches again,
				// whatever day was shown.
				dbrd_today_date.setText("Today");
				c = Calendar.getInstance();
				Date d = null;

				String temp = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
				Log.i(TAG, "Current server time ######after changing time" + temp);
				try {
					d = sdf.parse(temp);
					current_date = d;
					current_date = d;
					c.setTime(d);
				} catch (ParseException e) {
				}
				Log.i(TAG, "Current server time ######after changing time" + d);
				temp_date = c.getTime();
				Log.i(TAG, "HomeFragmentContext variable checking perform 4" + mActivity);
				requested_date = simpleDateFormat.format(temp_date);
				Log.i(TAG, "Check requested date " + requested_date);
				goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
		});
		dbrd_next_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nextDateEvent();
			}

		});
		// A right swipe moves one day back and a left swipe one day forward, matching the arrow
		// buttons; vertical swipes do nothing.
		gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(getActivity()) {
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
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the day held in requested_date is fetched again when the
		// fragment returns to the foreground.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		// Set to null so hidepDialog skips dismissal once the view is gone.
		pDialog = null;
	}

	public void preDateEvent() {
		// DAY_OF_MONTH arithmetic rolls over months and years, e.g. one day before the 1st lands
		// on the last day of the previous month.
		c.add(Calendar.DAY_OF_MONTH, -1);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(formattedDate);

		// get date from calendar
		temp_date = c.getTime();
		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG, "contexts variable checking perform 2" + mActivity);
		Log.i(TAG, "Check requested date " + requested_date);
		// The request is sent before the label is swapped for Today or Yesterday; that label
		// change does not alter requested_date.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

		// Whole calendar dates are compared, so month and year boundaries are labelled correctly.
		if (isDayBefore(temp_date, 0)) {
			dbrd_today_date.setText("Today");
		} else if (isDayBefore(temp_date, 1)) {
			dbrd_today_date.setText("Yesterday");
		}

	}

	public void nextDateEvent() {
		// The label text serves as the upper bound: when it reads Today (in any case), the cursor
		// is already at the server date and a forward step is ignored, so no later day is
		// requested.
		String today = dbrd_today_date.getText().toString().trim();

		if (!today.equalsIgnoreCase("today")) {

			c.add(Calendar.DAY_OF_MONTH, 1);
			formattedDate = df.format(c.getTime());
			dbrd_today_date.setText(formattedDate);
			// get date from calendar
			temp_date = c.getTime();
			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG, "contexts variable checking perform 3" + mActivity);
			Log.i(TAG, "Check requested date " + requested_date);

			if (isDayBefore(temp_date, 0)) {
				dbrd_today_date.setText("Today");

			} else if (isDayBefore(temp_date, 1)) {
				dbrd_today_date.setText("Yesterday");
			}

			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
	}

	/**
	 * True when day falls on the calendar date daysBefore days before current_date. Comparing
	 * yyyy-MM-dd strings ignores the time of day, so 0 means the server's today and 1 means
	 * yesterday.
	 */
	private boolean isDayBefore(Date day, int daysBefore) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(current_date);
		cal.add(Calendar.DAY_OF_MONTH, -daysBefore);
		return simpleDateFormat.format(cal.getTime()).equals(simpleDateFormat.format(day));
	}

	public void goalrequest(int i) {
		showpDialog();

		JSONObject postData = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		// Credentials are read from preferences before each request, so a changed login is used on
		// the next fetch.
		HttpUtility.setAuthString(username, usepwd);
		String url = Url.goal_url + "?date=" + requested_date;
		// GET with an empty JSON body; the date travels only in the query string.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(url, i + "");

	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String error, int request_index) {
		Log.d(TAG, "here you are checking...401 status " + error);
		// The error string is read as a numeric status code, which then selects the message in
		// erorMessagemethod.
		int st_code = Integer.valueOf(error);
		hidepDialog();
		erorMessagemethod(st_code);


	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	public void erorMessagemethod(int error) {
		// Status 401 shows one message and every other status a second one, both shown on the
		// navigation activity.
		if (error == 401) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);

		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}

	}

	@Override
	public void onResult(String result, int request_index) {
		hidepDialog();
		try {
			JSONObject response1 = new JSONObject(result);
			String status = null;
			// A missing or JSON-null status becomes the text "null", which fails the check below,
			// so only a status of "1" fills the views.
			status = !response1.isNull("status") ? response1.getString("status") : "null";

			// On success the data object is passed on; a JSONException from malformed text or a
			// missing data key is only printed, and the previous day's values stay on screen.
			if (status.equalsIgnoreCase("1")) {
				JSONObject response = response1.getJSONObject("data");
				Log.i(TAG, "Check makeGoalRequest response for Goal..Hellonew. " + response);
				fillStepDetialFragment(response);

			} else {
				Log.d(TAG, "problem in loading...data..");

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The dialog is shown by posting to the UI thread, so this can be called from any thread; it
	 * does nothing while the activity is finishing or the dialog is already showing.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.show();
					}
				});

			}
	}

	private static void hidepDialog() {

		// The null and isShowing checks let this run after onDestroyView, or when the dialog was
		// never shown.
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog != null && pDialog.isShowing()) {
			NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pDialog.dismiss();

				}
			});

		}
	}

	// Fill step Detial Fragment
	private void fillStepDetialFragment(JSONObject dataObject) {
		try {
			int sleep_per_int;
			String sleep_lab = dataObject.getString("sleepmin");
			String sleep_per = dataObject.getString("sleeppercent");

			// Double.valueOf("Infinity") gives positive infinity and intValue would turn that into
			// Integer.MAX_VALUE, so that text and zero are mapped to 0 directly; other values are
			// truncated, e.g. "85.7" becomes 85.
			if (sleep_per.equalsIgnoreCase("Infinity") || sleep_per.equalsIgnoreCase("0") || sleep_per.equalsIgnoreCase("0.0")) {
				sleep_per_int = 0;
			} else {
				sleep_per_int = Double.valueOf(sleep_per).intValue();
			}
			int actual_sleep_value = Double.valueOf(sleep_lab).intValue();
			// Total minutes are split into hours and remainder, e.g. 437.9 truncates to 437,
			// giving 7 Hrs 17 Mins.
			int sleepHours = actual_sleep_value / 60;
			int sleepMinutes = actual_sleep_value % 60;
			Log.i(TAG, "Checking actual_sleep_value" + actual_sleep_value);
			int sleeppercent = Float.valueOf(sleep_per).intValue();
			// Wellness SharedPrefrences
			WellnessPrefrences wellness = new WellnessPrefrences(NavigationDrawerActivity.NavigationDrawerActivity_Object);

			sleepdetial_page_step_circle.setValue(sleep_per_int);
			sleepdetial_page_step_percent.setText(InsertCommaUtil.insertCommas("" + sleep_per_int) + "%");
			String sleepval = sleepHours + " Hrs " + sleepMinutes + " Mins";
			sleepdetial_page_sleepdetail.setText(sleepval);
			Log.d(TAG, "Checking here....wellness prefrences data" + wellness.getWellness_me_data_ug_sleep());
			String sleepgoal_str = wellness.getWellness_me_data_ug_sleep();
			// Goal minutes come from stored preferences, not from the requested day, e.g. "480"
			// shows 8 Hrs 0 Mins.
			int sleepgoal_int = (int) Double.parseDouble(sleepgoal_str);
			int sleepGoalHours = sleepgoal_int / 60;
			int sleepGoalMinutes = sleepgoal_int % 60;
			sleepdetial_page_step_goal.setText(sleepGoalHours + " Hrs " + sleepGoalMinutes + " Mins");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
