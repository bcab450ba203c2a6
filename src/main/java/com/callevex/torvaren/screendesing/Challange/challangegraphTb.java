/*
 * Shows a challenge's logged values as a horizontally scrollable bar chart, with daily, weekly and
 * monthly buttons, a log-data button and a quit or re-join button. onCreateView wires the buttons
 * and, for a signed-up user, requests the daily graph. getchallanggraph and
 * changeChallangeSignupStatu both send a GET through HTTPAsyncTask tagged with a request index,
 * and onResult branches on that index. Index two navigates away after a signup change. Indexes
 * three, one and four fill the daily, weekly or monthly date and step arrays, set whichgraph,
 * rebuild the chart through reninitin and draw it with setData. The fragment reads shared
 * challenge state from static fields of ChallangeActivityFragment, and reninitin must run before
 * setData because it assigns mChart.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.db.chart.Tools;
import com.db.chart.view.BarChartView;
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
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.screendesing.frag.ChallangeFragment;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom.MyMarkerView;
import com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom.MyValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives chart tap events as OnChartValueSelectedListener and HTTP outcomes as CallBack; the
 * request index passed to execute comes back in every callback and selects the branch.
 */
public class challangegraphTb extends BaseFragment implements OnChartValueSelectedListener,
		CallBack {

	/**
	 * Static, so every instance shares this one dialog; hidepDialog tolerates it being null.
	 */
	public static ProgressDialog pDialog;
	public static String TAG = ChallangeComposeMessage.class.getSimpleName();
	BarChartView challange_graph;
	private Typeface mTf;
	TextView name;
	TextView mTextViewTwo, mTextViewMetricTwo;
	WellnessPrefrences wellnessprefences;
	Button log_data, challange_graph_quite_rejoin_btn;

	Button challange_graph_daily, challange_graph_weekly,
			challange_graph_monthly;
	/**
	 * Sent unchanged as the timeType query parameter by getchallanggraph.
	 */
	String TIMETYPE_DAILY = "daily";
	String TIMETYPE_MONTHLY = "monthly";
	String TIMETYPE_WEEKLY = "weekly";
	/**
	 * Three parallel date and value pairs: logdate/logstep hold weekly data (index one),
	 * logdate1/logstep1 daily (index three), logdate2/logstep2 monthly (index four). Each starts
	 * empty, so a chart can be built with zero bars before any response arrives.
	 */
	String[] logdate = new String[0], logdate1 = new String[0], logdate2 = new String[0];
	float[] logstep = new float[0], logstep1 = new float[0], logstep2 = new float[0];
	protected BarChart mChart;
	/**
	 * 1 selects daily labels, 2 weekly, any other value (including the initial 0) monthly; setData
	 * reads it to pick the x-axis label array.
	 */
	int whichgraph;
	View v;
	/**
	 * Background of the period button whose data is on screen; the other two get inactivecolor.
	 */
	int activecolor = Color.parseColor("#D2D2D5");
	int inactivecolor = Color.parseColor("#F8F8F8");

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Kept in a field because reninitin looks the chart up in this view each time it runs.
		v = inflater.inflate(R.layout.challange_graph_xml, container, false);
		// Supplies the user name and password that both request methods put on HttpUtility before
		// sending.
		wellnessprefences = new WellnessPrefrences(
				NavigationDrawerActivity.NavigationDrawerActivity_Object);
		challange_graph = (BarChartView) v.findViewById(R.id.challange_graph);
		mTextViewTwo = (TextView) v.findViewById(R.id.value);
		mTextViewMetricTwo = (TextView) v.findViewById(R.id.metric);
		log_data = (Button) v.findViewById(R.id.log_data);
		challange_graph_daily = (Button) v
				.findViewById(R.id.challange_graph_daily);
		challange_graph_weekly = (Button) v
				.findViewById(R.id.challange_graph_weekly);
		challange_graph_monthly = (Button) v
				.findViewById(R.id.challange_graph_monthly);
		// Each period button shows the shared progress dialog and requests its period; the request
		// index decides which onResult branch parses the reply.
		challange_graph_daily.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChallangeActivityFragment.showpDialog();
				getchallanggraph(HTTPConstantUtil.REQUEST_INDEX_THREE, TIMETYPE_DAILY,
						ChallangeActivityFragment.unitMeasurement);

			}
		});
		challange_graph_weekly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChallangeActivityFragment.showpDialog();
				getchallanggraph(HTTPConstantUtil.REQUEST_INDEX_ONE, TIMETYPE_WEEKLY,
						ChallangeActivityFragment.unitMeasurement);

			}
		});

		challange_graph_monthly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChallangeActivityFragment.showpDialog();
				getchallanggraph(HTTPConstantUtil.REQUEST_INDEX_FOUR, TIMETYPE_MONTHLY,
						ChallangeActivityFragment.unitMeasurement);

			}
		});
		challange_graph_quite_rejoin_btn = (Button) v
				.findViewById(R.id.challange_graph_quite_rejoin_btn);
		log_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
		// setOnClickListener keeps one listener per view, so this one replaces the empty listener
		// set just above.
		log_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Matching is case-insensitive and needs unitMeasurement to be non-null. "Answer"
				// and "Weight" both open ChallangeLogFragment with only the label differing, while
				// any other unit opens ExcerciesFragment and also retitles the toolbar.
				if (ChallangeActivityFragment.unitMeasurement
						.equalsIgnoreCase("Answer")) {
					log_data.setText("Log Answer");

					FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
							.getSupportFragmentManager();
					ChallangeLogFragment clf = new ChallangeLogFragment();
					/** Closiing keyboard **/
					try {
						HideKeyBoardUtil
								.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					} catch (Exception ex) {
						Log.d(TAG, "Exception in ing keyboard", ex);
					}
					/** Closing keyboard end **/

					fm.beginTransaction().replace(R.id.container_body, clf)
							.commit();

				} else if (ChallangeActivityFragment.unitMeasurement
						.equalsIgnoreCase("Weight")) {
					log_data.setText("Log Weight");

					FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
							.getSupportFragmentManager();
					ChallangeLogFragment clf = new ChallangeLogFragment();
					/** Closiing keyboard **/
					try {
						HideKeyBoardUtil
								.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					} catch (Exception ex) {
						Log.d(TAG, "Exception in ing keyboard", ex);
					}
					/** Closing keyboard end **/

					fm.beginTransaction().replace(R.id.container_body, clf)
							.commit();

				} else {

					log_data.setText("Log Activity");

					FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
							.getSupportFragmentManager();
					Fragment fragment = new ExcerciesFragment();

					/** Closiing keyboard **/
					try {
						HideKeyBoardUtil
								.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					} catch (Exception ex) {
						Log.d(TAG, "Exception in ing keyboard", ex);
					}
					/** Closing keyboard end **/
					fm.beginTransaction().replace(R.id.container_body, fragment)
							.commit();
					String title = getString(R.string.title_excercies);

					NavigationDrawerActivity.tool_bar_text_view.setText(title);
				}

			}
		});
		// Sets the label at creation so it matches the unit before the first click, with the same
		// three cases as the click handler.
		if (ChallangeActivityFragment.unitMeasurement
				.equalsIgnoreCase("Answer")) {
			log_data.setText("Log Answer");
		} else if (ChallangeActivityFragment.unitMeasurement
				.equalsIgnoreCase("Weight")) {
			log_data.setText("Log Weight");

		} else {

			log_data.setText("Log Activity");

		}

		challange_graph_quite_rejoin_btn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

					}
				});

		// The value labels start hidden. On SDK 12 and later they are hidden by alpha so the tap
		// handler below can fade them with animate(); older SDKs fall back to invisibility.
		if (Build.VERSION.SDK_INT >= 12) {
			mTextViewTwo.setAlpha(0.0f);
			mTextViewMetricTwo.setAlpha(0.0f);
		} else {
			mTextViewTwo.setVisibility(View.INVISIBLE);
			mTextViewMetricTwo.setVisibility(View.INVISIBLE);
		}

		// A tap fades both labels back to fully transparent over 100 ms; below SDK 12 nothing
		// happens.
		mTextViewTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 12) {
					mTextViewTwo.animate().alpha(0f).setDuration(100);
					mTextViewMetricTwo.animate().alpha(0f).setDuration(100);
				}
			}
		});
		// Configures mChart before any request goes out, so onValueSelected and onResult find a
		// chart in place.
		reninitin();
		// An "INACTIVE" signup turns the button into an orange re-join button whose tag "ACTIVE"
		// is the status it will send, hides logging and the period buttons, and requests no graph.
		// Otherwise the daily graph is requested and the tag becomes "INACTIVE", the status that
		// quitting sends.
		if (ChallangeActivityFragment.isSignedup.equals("INACTIVE")) {
			challange_graph_quite_rejoin_btn.setText("Re-join Challenge");
			challange_graph_quite_rejoin_btn.setBackgroundColor(Color
					.parseColor("#FF902B"));
			challange_graph_quite_rejoin_btn.setTag("ACTIVE");
			log_data.setVisibility(View.INVISIBLE);
			challange_graph_monthly.setVisibility(View.INVISIBLE);
			challange_graph_weekly.setVisibility(View.INVISIBLE);
			challange_graph_daily.setVisibility(View.INVISIBLE);

		}

		else {
			challange_graph_quite_rejoin_btn.setText("Quit Challenge");
			getchallanggraph(HTTPConstantUtil.REQUEST_INDEX_THREE, TIMETYPE_DAILY,
					ChallangeActivityFragment.unitMeasurement);
			challange_graph_quite_rejoin_btn.setBackgroundColor(Color
					.parseColor("#F05050"));
			challange_graph_quite_rejoin_btn.setTag("INACTIVE");
		}

		// The button's tag holds the signup status to send to the server
		challange_graph_quite_rejoin_btn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag was set from isSignedup above, so it always holds the opposite
						// of the current status. Either branch sends it unchanged with request
						// index two, whose result makes onResult leave this screen.
						String status = (String) challange_graph_quite_rejoin_btn
								.getTag();
						ChallangeActivityFragment.showpDialog();
						if (status.equalsIgnoreCase("ACTIVE")) {
							changeChallangeSignupStatu(HTTPConstantUtil.REQUEST_INDEX_TWO,
									status);
						} else {
							changeChallangeSignupStatu(HTTPConstantUtil.REQUEST_INDEX_TWO,
									status);
						}
					}
				});


			// Repeats the status setup and adds visibility rules. A Weight challenge keeps only
			// the daily button. In the "Current" category the log button is shown unless
			// manualActivityLogs is the string "false".
			if (ChallangeActivityFragment.isSignedup.equals("INACTIVE")) {
				challange_graph_quite_rejoin_btn.setText("Re-join Challenge");
				challange_graph_quite_rejoin_btn.setBackgroundColor(Color
						.parseColor("#FF902B"));
				challange_graph_quite_rejoin_btn.setTag("ACTIVE");
				log_data.setVisibility(View.INVISIBLE);
				challange_graph_monthly.setVisibility(View.INVISIBLE);
				challange_graph_weekly.setVisibility(View.INVISIBLE);
				challange_graph_daily.setVisibility(View.INVISIBLE);

			}

			else {
				challange_graph_quite_rejoin_btn.setText("Quit Challenge");
				challange_graph_quite_rejoin_btn.setVisibility(View.VISIBLE);
				getchallanggraph(HTTPConstantUtil.REQUEST_INDEX_THREE, TIMETYPE_DAILY,
						ChallangeActivityFragment.unitMeasurement);
				challange_graph_quite_rejoin_btn.setVisibility(View.VISIBLE);
				challange_graph_quite_rejoin_btn.setBackgroundColor(Color
						.parseColor("#F05050"));
				challange_graph_quite_rejoin_btn.setTag("INACTIVE");
				challange_graph_monthly.setVisibility(View.VISIBLE);
				challange_graph_weekly.setVisibility(View.VISIBLE);
				challange_graph_daily.setVisibility(View.VISIBLE);

				if (ChallangeActivityFragment.unitMeasurement
						.equalsIgnoreCase("Weight")) {
					challange_graph_monthly.setVisibility(View.GONE);
					challange_graph_weekly.setVisibility(View.GONE);
					challange_graph_daily.setVisibility(View.VISIBLE);
				} else {
					challange_graph_monthly.setVisibility(View.VISIBLE);
					challange_graph_weekly.setVisibility(View.VISIBLE);
					challange_graph_daily.setVisibility(View.VISIBLE);
				}

				if (ChallangeActivityFragment.displayCategory.equalsIgnoreCase("Current")) {
					if (ChallangeActivityFragment.manualActivityLogs.equalsIgnoreCase("false"))
					{
						log_data.setVisibility(View.INVISIBLE);
					} else {
						log_data.setVisibility(View.VISIBLE);

					}

				}
			}

			// Applies after the signup branches, so a finished challenge hides logging and the
			// quit or re-join button whatever its status.
			if (ChallangeActivityFragment.displayCategory.equalsIgnoreCase("Finish")) {
				log_data.setVisibility(View.INVISIBLE);
				challange_graph_quite_rejoin_btn.setVisibility(View.INVISIBLE);
			}



		return v;
	}

	/**
	 * Builds the URL as Url.changechallngsignupstatus + challengeId_ + "&status=" + tagstatus. For
	 * example, tagstatus "INACTIVE" produces a URL ending in "&status=INACTIVE". postData is empty
	 * because the request is a GET, and the credentials must be set on HttpUtility before the task
	 * is created.
	 */
	public void changeChallangeSignupStatu(int request_index, String tagstatus) {

		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefences.getWellness360_userpwd();
		String username = wellnessprefences.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask getallchallange_task = new HTTPAsyncTask(mActivity, this,
				null, postData, HTTPConstantUtil.GET, 0, "", true);

		String url_graph_name = Url.changechallngsignupstatus
				+ ChallangeActivityFragment.challengeId_ + "&" + "status="
				+ tagstatus;

		Log.d(TAG, "Checking....here urlll.for graph of challange."
				+ url_graph_name);
		getallchallange_task.execute(url_graph_name, String.valueOf(request_index));

	}
	/**
	 * Builds count bars, labelled from the array that whichgraph selects, with heights logstep[i]
	 * at x index i. count must not exceed the length of either array; callers pass the length of
	 * one pair's date array together with that same pair's values. Example: whichgraph 1, logdate1
	 * {"Mon","Tue"} and logstep1 {1200, 800} give two bars, Mon at 1200 and Tue at 800.
	 */
	private void setData(int count, float range, float[] logstep) {

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			if (whichgraph == 1)
				xVals.add(logdate1[i]);
			else if (whichgraph == 2)
				xVals.add(logdate[i]);
			else
				xVals.add(logdate2[i]);
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		for (int i = 0; i < count; i++) {
			float mult = (range + 1);
			float val = (float) (Math.random() * mult);
			String val_Str = logstep[i] + "";
			Log.d(TAG, "Checing here..." + val_Str);
			yVals1.add(new BarEntry(logstep[i], i));
		}

		// A single data set; a bar space of 5 percent leaves thin gaps between bars.
		BarDataSet set1 = new BarDataSet(yVals1, "DataSet");
		set1.setBarSpacePercent(5f);

		set1.setColor(Color.parseColor("#FCAB53"));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		// The MyValueFormatter set here is replaced by the formatter assigned further down,
		// because setValueFormatter keeps only the last one given.
		BarData data = new BarData(xVals, dataSets);
		data.setValueFormatter(new MyValueFormatter());
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);
		
		// The pattern groups thousands and drops decimals with DecimalFormat's half-even rounding,
		// so 1234.6 becomes "1,235" before it is passed to InsertCommaUtil.insertCommas.
		ValueFormatter valuformater = new ValueFormatter() {
			private DecimalFormat mFormat = new DecimalFormat("###,###,###,###");

			@Override
			public String getFormattedValue(float value) {
				String checkformatedvalue = InsertCommaUtil.insertCommas(mFormat
						.format(value)+"");
				Log.d(TAG, "Checking here..formated value....."
						+ checkformatedvalue);

				return checkformatedvalue;

			}
		};
		data.setValueFormatter(valuformater);

		mChart.setData(data);
	}

	/**
	 * Only logs where the tapped bar sits. A null entry means nothing was hit. The cast holds
	 * because setData adds only BarEntry objects.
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

		Log.i("x-index", "low: " + mChart.getLowestVisibleXIndex() + ", high: "
				+ mChart.getHighestVisibleXIndex());

	}

	@Override
	public void onNothingSelected() {

	}

	/**
	 * Builds the URL as Url.getchallangeloggraph + challengeId_ + "&timeType=" + timetype +
	 * "&activityType=" + activitype. For example, the daily button with unit "Weight" ends the URL
	 * with "&timeType=daily&activityType=Weight". request_index must be one of the indexes
	 * onResult handles for the reply to be drawn.
	 */
	public void getchallanggraph(int request_index, String timetype,
			String activitype) {

		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefences.getWellness360_userpwd();
		String username = wellnessprefences.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask getallchallange_task = new HTTPAsyncTask(mActivity, this,
				null, postData, HTTPConstantUtil.GET, 0, "", true);

		String url_graph_name = Url.getchallangeloggraph
				+ ChallangeActivityFragment.challengeId_ + "&timeType="
				+ timetype + "&activityType=" + activitype;

		Log.d(TAG, "Checking....here urlll.for graph of challange."
				+ url_graph_name);
		getallchallange_task.execute(url_graph_name, String.valueOf(request_index));

	}

	/**
	 * Both this fragment's dialog and ChallangeActivityFragment's are hidden, because either may
	 * be showing for the cancelled request.
	 */
	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
		ChallangeActivityFragment.hidepDialog();
	}

	@Override
	public void onError(String statuscode, int request_index) {
		hidepDialog();
		ChallangeActivityFragment.hidepDialog();

		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// A status code that is not numeric makes Integer.valueOf throw NumberFormatException, and
		// no message dialog is shown.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int request_index) {

		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		ChallangeActivityFragment.hidepDialog();

		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}

	/**
	 * Requires pDialog to be non-null. show is posted to the UI thread so callers on other threads
	 * may use it, and nothing is shown once the activity is finishing.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								pDialog.show();
							}
						});

			}
		}

	}

	/**
	 * Skips quietly when the activity is finishing, the dialog was never created or it is not
	 * showing; dismiss is posted to the UI thread.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (pDialog != null) {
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
	}

	/**
	 * 401 gets its own message; every other code shares one generic message.
	 */
	public void erorMessagemethod(int st_code) {
		ChallangeActivityFragment.hidepDialog();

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

	/**
	 * The index checks are separate ifs, so each one handles only the response tagged with its own
	 * index.
	 */
	@Override
	public void onResult(String result, int request_index) {
		Log.d(TAG, "Checking response..." + result);
		ChallangeActivityFragment.hidepDialog();
		if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
			// After a signup change, CURRENT_SCREEN decides where to return. The "_CH" dashboard
			// and profile values are rewritten without the suffix and their fragments restored,
			// and anything else goes back to ChallangeFragment.
			if (NavigationDrawerActivity.CURRENT_SCREEN
					.equalsIgnoreCase("DASH_BOARD_SCREEN_CH")) {
				Log.d(TAG,
						"Checking..here what is happning..from dboard");
				NavigationDrawerActivity.CURRENT_SCREEN = "DASH_BOARD_SCREEN";

				Fragment fragment = new DashBoardFragmentDateTab();
				FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getSupportFragmentManager();

				fm.beginTransaction().replace(R.id.container_body, fragment)
						.commit();
				String title = getString(R.string.title_dashboard);

				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getSupportActionBar().show();

				NavigationDrawerActivity.tool_bar_text_view.setText(title);
			} else if (NavigationDrawerActivity.CURRENT_SCREEN
					.equalsIgnoreCase("PROFILE_SCREEN_MAIN_CH")) {
				Log.d(TAG, "Checking..here what is happning..from profile");
				/** Closiing keyboard **/
				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception ex) {
					Log.d(TAG, "Exception in ing keyboard", ex);
				}
				/** Closing keyboard end **/
				NavigationDrawerActivity.CURRENT_SCREEN = "PROFILE_SCREEN_MAIN";
				FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getSupportFragmentManager();

				Fragment f = new ProfileFragment();
				fm.beginTransaction().replace(R.id.container_body, f).commit();
				NavigationDrawerActivity.tool_bar_text_view.setText("Profile");
			} else {
				NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_ACTIVITYFRAG";
				ChallangeFragment cf = new ChallangeFragment();
				FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getSupportFragmentManager();

				/** Closiing keyboard **/
				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception ex) {
					Log.d(TAG, "Exception in ing keyboard", ex);
				}
				/** Closing keyboard end **/

				fm.beginTransaction().replace(R.id.container_body, cf).commit();

			}

		}

		// Weekly result. It highlights the weekly button, sets whichgraph to 2 so setData labels
		// bars from logdate, and rebuilds the chart before parsing.
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
			ChallangeActivityFragment.hidepDialog();
			challange_graph_daily.setBackgroundColor(inactivecolor);
			challange_graph_weekly.setBackgroundColor(activecolor);
			challange_graph_monthly.setBackgroundColor(inactivecolor);
			whichgraph = 2;
			reninitin();
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);

			try {
				JSONObject jsonobject = new JSONObject(result);

				// A null "data" leaves the weekly arrays from an earlier reply, or empty at first.
				// A missing logDate becomes the label "null" and a missing logStep becomes 0. A
				// non-numeric logStep makes Float.valueOf throw NumberFormatException, which the
				// JSONException catch below does not handle.
				if (!jsonobject.isNull("data")) {

					JSONArray jsonarray = jsonobject.getJSONArray("data");
					logdate = new String[jsonarray.length()];
					logstep = new float[jsonarray.length()];

					for (int i = 0; i < jsonarray.length(); i++) {

						String logdate_str;
						if (!jsonarray.getJSONObject(i).isNull("logDate")) {
							logdate_str = jsonarray.getJSONObject(i).getString(
									"logDate");
						} else {
							logdate_str = "null";
						}

						String logstepo_str;
						if (!jsonarray.getJSONObject(i).isNull("logStep")) {
							logstepo_str = jsonarray.getJSONObject(i)
									.getString("logStep");
						} else {
							logstepo_str = "0";
						}

						logdate[i] = logdate_str;
						float f = Float.valueOf(logstepo_str);
						logstep[i] = f;

					} // End for loop

				} // if condition close

				Paint gridPaint = new Paint();
				gridPaint.setColor(Color.parseColor("#e7e7e7"));
				gridPaint.setStyle(Paint.Style.STROKE);
				gridPaint.setAntiAlias(true);
				gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			mChart.invalidate();
			// Runs even when parsing failed, drawing whatever the weekly arrays hold; range 0 does
			// not affect the bar heights.
			setData(logdate.length, 0, logstep);
			// setData has just built a fresh data set, so this flips its value-drawing flag to the
			// opposite of the set's default.
			for (DataSet<?> set : mChart.getData().getDataSets())
				set.setDrawValues(!set.isDrawValuesEnabled());

			mChart.invalidate();
			mChart.enableScroll();
			// A new marker view is attached after each load to show values for tapped bars.
			MyMarkerView mv = new MyMarkerView(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.custom_marker_view);

			mChart.setMarkerView(mv);

		}

		// Daily result, the same steps as the weekly branch, writing logdate1 and logstep1 with
		// whichgraph 1.
		if (HTTPConstantUtil.REQUEST_INDEX_THREE == request_index) {

			challange_graph_daily.setBackgroundColor(activecolor);
			challange_graph_weekly.setBackgroundColor(inactivecolor);
			challange_graph_monthly.setBackgroundColor(inactivecolor);
			whichgraph = 1;
			reninitin();
			ChallangeActivityFragment.hidepDialog();
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);

			try {
				JSONObject jsonobject = new JSONObject(result);

				if (!jsonobject.isNull("data")) {

					JSONArray jsonarray = jsonobject.getJSONArray("data");
					logdate1 = new String[jsonarray.length()];
					logstep1 = new float[jsonarray.length()];

					for (int i = 0; i < jsonarray.length(); i++) {

						String logdate_str;
						if (!jsonarray.getJSONObject(i).isNull("logDate")) {
							logdate_str = jsonarray.getJSONObject(i).getString(
									"logDate");
						} else {
							logdate_str = "null";
						}

						String logstepo_str;
						if (!jsonarray.getJSONObject(i).isNull("logStep")) {
							logstepo_str = jsonarray.getJSONObject(i)
									.getString("logStep");
						} else {
							logstepo_str = "0";
						}

						logdate1[i] = logdate_str;
						float f = Float.valueOf(logstepo_str);
						logstep1[i] = f;

					} // End for loop

				} // if condition close

				Paint gridPaint = new Paint();
				gridPaint.setColor(Color.parseColor("#e7e7e7"));
				gridPaint.setStyle(Paint.Style.STROKE);
				gridPaint.setAntiAlias(true);
				gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			mChart.invalidate();
			setData(logdate1.length, 0, logstep1);
			for (DataSet<?> set1 : mChart.getData().getDataSets())
				set1.setDrawValues(!set1.isDrawValuesEnabled());

			mChart.invalidate();
			mChart.enableScroll();
			MyMarkerView mv = new MyMarkerView(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.custom_marker_view);

			mChart.setMarkerView(mv);

		}

		// Monthly result, the same steps, writing logdate2 and logstep2 with whichgraph 3.
		if (HTTPConstantUtil.REQUEST_INDEX_FOUR == request_index) {

			challange_graph_daily.setBackgroundColor(inactivecolor);
			challange_graph_weekly.setBackgroundColor(inactivecolor);
			challange_graph_monthly.setBackgroundColor(activecolor);
			whichgraph = 3;
			ChallangeActivityFragment.hidepDialog();
			reninitin();

			HideKeyBoardUtil.hideSoftKeyboard(mActivity);

			try {
				JSONObject jsonobject = new JSONObject(result);

				if (!jsonobject.isNull("data")) {

					JSONArray jsonarray = jsonobject.getJSONArray("data");
					logdate2 = new String[jsonarray.length()];
					logstep2 = new float[jsonarray.length()];

					for (int i = 0; i < jsonarray.length(); i++) {

						String logdate_str;
						if (!jsonarray.getJSONObject(i).isNull("logDate")) {
							logdate_str = jsonarray.getJSONObject(i).getString(
									"logDate");
						} else {
							logdate_str = "null";
						}

						String logstepo_str;
						if (!jsonarray.getJSONObject(i).isNull("logStep")) {
							logstepo_str = jsonarray.getJSONObject(i)
									.getString("logStep");
						} else {
							logstepo_str = "0";
						}

						logdate2[i] = logdate_str;
						float f = Float.valueOf(logstepo_str);
						logstep2[i] = f;

					} // End for loop

				} // if condition close

				Paint gridPaint = new Paint();
				gridPaint.setColor(Color.parseColor("#e7e7e7"));
				gridPaint.setStyle(Paint.Style.STROKE);
				gridPaint.setAntiAlias(true);
				gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			mChart.invalidate();
			setData(logdate2.length, 0, logstep2);
			for (DataSet<?> set1 : mChart.getData().getDataSets())
				set1.setDrawValues(!set1.isDrawValuesEnabled());

			mChart.invalidate();
			mChart.enableScroll();
			MyMarkerView mv = new MyMarkerView(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.custom_marker_view);

			mChart.setMarkerView(mv);

		}

	}

	/**
	 * Re-fetches the chart from v, so it needs onCreateView to have run, and reapplies the same
	 * settings on every load. Scaling works only along x, and setScaleMinima(3, 1) zooms x
	 * threefold so the bars scroll horizontally. Both y axes are turned off.
	 */
	public void reninitin() {
		mChart = (BarChart) v.findViewById(R.id.chart1);
		mChart.setOnChartValueSelectedListener(this);
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(false);
		mChart.enableScroll();
		mChart.setDescription("");
		mChart.setMaxVisibleValueCount(60);
		mChart.setPinchZoom(false);
		mChart.setDrawGridBackground(false);
		mChart.setScaleXEnabled(true);
		mChart.setScaleYEnabled(false);
		mChart.setScaleMinima(3F, 1F);
		mChart.setHorizontalScrollBarEnabled(true);

		// Passing a new Throwable makes the log carry a stack trace showing which caller rebuilt
		// the chart.
		Log.d("Weektab", "Hello Here Check what is comming..."
				+ NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getAssets(), new Throwable());
		// Loads the typeface from the activity's assets on each call; it is used for the x-axis
		// labels here and for bar values in setData.
		mTf = Typeface.createFromAsset(NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getAssets(), "OpenSans-Regular.ttf");

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);

		ValueFormatter custom = new MyValueFormatter();

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setStartAtZero(false);
		leftAxis.setEnabled(false);

		ValueFormatter valuformater = new ValueFormatter() {
			private DecimalFormat mFormat = new DecimalFormat("###,###,###,###");

			@Override
			public String getFormattedValue(float value) {
				String checkformatedvalue = InsertCommaUtil.insertCommas(mFormat
						.format(value)+"");
				Log.d(TAG, "Checking here..formated value....."
						+ checkformatedvalue);

				return checkformatedvalue;

			}
		};

		leftAxis.setValueFormatter(valuformater);
		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);
		rightAxis.setStartAtZero(false);

		Legend l = mChart.getLegend();
		// The legend goes at the lower left with a small square swatch.
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l.setForm(Legend.LegendForm.SQUARE);
		l.setFormSize(9f);
		l.setTextSize(11f);
		l.setXEntrySpace(4f);

		mChart.invalidate();

	}

}
