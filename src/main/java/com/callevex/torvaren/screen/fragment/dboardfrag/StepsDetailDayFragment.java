/*
 * Shows one day's step count, step percentage and step goal, and lets the user move between days
 * with arrow taps, horizontal swipes or a tap on the date label. onCreateView seeds a calendar
 * from the stored server date, and each move shifts that calendar, relabels the header and calls
 * goalrequest. goalrequest sends a GET for the chosen day, and the CallBack methods route the
 * reply: onResult fills the progress circle and labels, while onError and onNetworkEroor show a
 * dialog. A static progress dialog is shown before each request and hidden by each callback, so
 * onCreateView must run before any date move or request.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.callevex.torvaren.util.TimeUtils;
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

public class StepsDetailDayFragment extends BaseFragment implements CallBack {
	public static String TAG = StepsDetailDayFragment.class.getSimpleName();
	/**
	 * Calendar for the day on screen; the arrow and swipe handlers shift it one day at a time.
	 */
	Calendar c;
	SimpleDateFormat df;
	View view;
	WellnessPrefrences wellnesprefrences_;
	ImageView dbrd_pre_date;
	ImageView dbrd_next_date;
	TextView dbrd_today_date;
	String formattedDate;
	private static ProgressDialog pDialog;
	/**
	 * current_date holds the server's current day, used to decide the Today label; temp_date is
	 * the day on screen.
	 */
	Date current_date, temp_date;
	SimpleDateFormat simpleDateFormat;
	/**
	 * Query date in yyyy-MM-dd form; every request reads it, so it must be set before goalrequest
	 * runs.
	 */
	static String requested_date = null;
	ImageView testingimage_view;
	TextView stepdetial_page_completedstep;
	TextView stepdetial_page_step_percent;
	TextView stepdetial_page_step_goal;
	CircleProgressView stepdetial_page_step_circle;
	LinearLayout gesturelayout;

	@SuppressLint("NewApi")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.steps_detail_day_tab_xml, null);
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		dbrd_pre_date = (ImageView) view.findViewById(R.id.dbrd_pre_date);
		dbrd_next_date = (ImageView) view.findViewById(R.id.dbrd_next_date);
		dbrd_today_date = (TextView) view.findViewById(R.id.dbrd_today_date);
		testingimage_view = (ImageView) view
				.findViewById(R.id.testingimage_view);
		int sdk = Build.VERSION.SDK_INT;
		Log.d(TAG, "Checking sdk version" + sdk + "");

		// setBackground exists only from API 16 (Jelly Bean), so older devices use the older
		// setBackgroundDrawable call.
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
		gesturelayout = (LinearLayout) view.findViewById(R.id.gesturelayout);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		stepdetial_page_step_circle = (CircleProgressView) view
				.findViewById(R.id.stepdetial_page_step_circle);
		stepdetial_page_step_percent = (TextView) view
				.findViewById(R.id.stepdetial_page_step_percent);
		stepdetial_page_completedstep = (TextView) view
				.findViewById(R.id.stepdetial_page_completedstep);
		stepdetial_page_step_goal = (TextView) view
				.findViewById(R.id.stepdetial_page_step_goal);

		Calendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1; month and day are not zero-padded here.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		requested_date = year + "-" + month + "-" + day;
		Log.d(TAG, "Checking here...requeste date" + requested_date);
		c = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = df.format(c.getTime());
		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");
		// The server date from preferences is formatted and then parsed back, so that the calendar
		// and current_date start from the server's day rather than the device's day.
		String date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnesprefrences_
						.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time"
				+ date_string);
		Date dateObject;
		try {
			dateObject = sdf.parse(date_string);
			current_date = dateObject;
			c.setTime(dateObject);

			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Replaces the unpadded device date from above with the zero-padded server date in
			// yyyy-MM-dd form.
			requested_date = simpleDateFormat.format(temp_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preDateEvent();
			}
		});

		// Tapping the date label jumps back to the server's current day
		dbrd_today_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbrd_today_date.setText("Today");
				// The device time set here is overwritten by the server date on the next lines
				// when parsing succeeds.
				c = Calendar.getInstance();
				final SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");
				String date_string = sdf.format(DateUtility
						.CurrentDatefromServer(wellnesprefrences_
								.getWellness_ServerDate()));
				Log.i(TAG, "Current server time ######after changing time"
						+ date_string);
				Date dateObject = null;
				try {
					dateObject = sdf.parse(date_string);
					current_date = dateObject;
					current_date = dateObject;
					c.setTime(dateObject);

				} catch (ParseException e1) {
				}
				Log.i(TAG, "Current server time ######after changing time"
						+ dateObject);
				temp_date = c.getTime();
				Log.i(TAG,
						"HomeFragmentContext variable checking perform 4"
								+ mActivity);
				// Reuses the yyyy-MM-dd formatter created in onCreateView.
				requested_date = simpleDateFormat.format(temp_date);
				Log.i(TAG, "Check requested date " + requested_date);
				goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

			}
		});
		dbrd_next_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextDateEvent();
			}
		});
		gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(
				getActivity()) {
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
		return view;
	}

	/**
	 * Builds a bitmap the size of the view's layout params, paints its bottom-right 100 by 100
	 * pixel block in alternating opaque green (even x) and red (odd x) columns, then draws the
	 * view over it. The width and height must be positive pixel sizes of at least 100, since
	 * MATCH_PARENT or WRAP_CONTENT are negative and smaller sizes give negative pixel indexes.
	 */
	public static Bitmap loadBitmapFromView(ImageView v) {
		Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width,
				v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		for (int x = (v.getLayoutParams().width - 100); x < v.getLayoutParams().width; x++) {
			for (int y = (v.getLayoutParams().height - 100); y < v
					.getLayoutParams().height; y++) {
				Log.d(TAG, "painting pixel");
				if (x % 2 == 0)
					b.setPixel(x, y, 0xFF00FF00);
				else
					b.setPixel(x, y, 0xFFFF0000);

			}
		}

		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
		v.draw(c);

		return b;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the displayed day each time the fragment returns to the foreground.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is static, so it is dismissed and cleared here; the next onCreateView creates
		// a new one.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		pDialog = null;
	}

	public void preDateEvent() {
		// Moves back one day; df gives the header text and simpleDateFormat gives the query date.
		c.add(Calendar.DATE, -1);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(formattedDate);
		temp_date = c.getTime();
		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG, "contexts variable checking perform 2" + mActivity);
		Log.i(TAG, "Check requested date " + requested_date);
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
		// The deprecated Date getters compare day of month, month and year in the default time
		// zone, ignoring the time of day.
		if (current_date.getDate() == temp_date.getDate()
				&& current_date.getMonth() == temp_date.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {
			dbrd_today_date.setText("Today");

		} else {
			// This matches the calendar day before the current day, across month and year ends.
			if (TimeUtils.isYesterday(current_date, temp_date)) {
				dbrd_today_date.setText("Yesterday");
			}
		}

	}

	public void nextDateEvent()

	{
		// Moving forward stops once the header reads Today (case and whitespace ignored), so the
		// user cannot go past the server's current day.
		if (!dbrd_today_date.getText().toString().trim()
				.equalsIgnoreCase("today")) {
			c.add(Calendar.DATE, +1);
			formattedDate = df.format(c.getTime());
			dbrd_today_date.setText(formattedDate);
			temp_date = c.getTime();
			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG, "contexts variable checking perform 3" + mActivity);
			Log.i(TAG, "Check requested date " + requested_date);
			if (current_date.getDate() == temp_date.getDate()
					&& current_date.getMonth() == temp_date.getMonth()
					&& current_date.getYear() == temp_date.getYear()) {
				dbrd_today_date.setText("Today");

			} else {
				if (TimeUtils.isYesterday(current_date, temp_date)) {
					dbrd_today_date.setText("Yesterday");
				}
			}

			// Unlike preDateEvent, the request is sent only after the label is decided.
			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}

	}

	public void goalrequest(int requestIndex) {
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		// Credentials from preferences are set before the task is built, so every request carries
		// the current user's login.
		HttpUtility.setAuthString(username, usepwd);
		String url = Url.goal_url + "?date=" + requested_date;
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.GET, 0,
				"", true);
		// The request index is passed as text, and the callbacks hand it back.
		asyncTask.execute(url, requestIndex + "");
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// Integer.valueOf throws NumberFormatException if the status code is not numeric text.
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}

	public void erorMessagemethod(int st_code) {
		// A 401 response gets its own message; every other status code shares a second message.
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG2);

		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}

	@Override
	public void onResult(String result, int request_index) {
		hidepDialog();
		try {
			JSONObject response1 = new JSONObject(result);
			// A missing or JSON-null status becomes the text "null", which falls to the logging
			// branch, as does any value other than "1".
			String status = !response1.isNull("status") ? response1
					.getString("status") : "null";
			if (status.equalsIgnoreCase("1")) {
				// getJSONObject throws if data is absent or not an object; the catch below only
				// prints it.
				JSONObject response = response1.getJSONObject("data");
				Log.i(TAG,
						"Check makeGoalRequest response for Goal..Hellonew. "
								+ response);
				fillStepDetialFragment(response);

			} else {
				Log.d(TAG, "Problem loading in data...");
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	private static void showpDialog() {
		// Nothing is shown once the host activity is finishing; runOnUiThread runs at once on the
		// UI thread and posts the call otherwise.
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.show();
					}
				});
			}
		}

	}

	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (pDialog != null && pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				});
			}
		}
	}

	private void fillStepDetialFragment(JSONObject dataObject) {
		try {
			String steps_lab = dataObject.getString("steps").toString();
			// Steps may come as decimal text and are truncated toward zero, e.g. "1234.7" gives
			// 1234.
			int steps_int = Double.valueOf(steps_lab).intValue();
			String step_per = dataObject.getString("steppercent");
			int step_per_int = 0;
			// Double.valueOf("Infinity").intValue() would give Integer.MAX_VALUE, so that text is
			// mapped to 0 along with the zero forms; other values truncate, e.g. "56.9" gives 56.
			if ((step_per.equalsIgnoreCase("Infinity")|| step_per.equalsIgnoreCase("0")|| step_per
					.equalsIgnoreCase("0.0"))) {
				step_per_int = 0;
			}else{
				step_per_int = Double.valueOf(step_per).intValue();
			}
			
			
			WellnessPrefrences wellness = new WellnessPrefrences(
					NavigationDrawerActivity.NavigationDrawerActivity_Object);
			// The circle and percent label share the truncated integer, so both always show the
			// same whole percentage.
			stepdetial_page_step_circle.setValue(step_per_int);
			stepdetial_page_step_percent.setText(InsertCommaUtil
					.insertCommas(step_per_int + "") + "%");
			stepdetial_page_completedstep.setText(""
					+ InsertCommaUtil.insertCommas(steps_int + ""));
			Log.d(TAG, "Checking here....wellness prefrences data"
					+ wellness.getWellness_me_data_ug_steps());
			// The goal comes from stored preferences, not from this response, so it does not
			// change with the chosen day.
			stepdetial_page_step_goal.setText(""
					+ InsertCommaUtil.insertCommas(wellness
							.getWellness_me_data_ug_steps()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
