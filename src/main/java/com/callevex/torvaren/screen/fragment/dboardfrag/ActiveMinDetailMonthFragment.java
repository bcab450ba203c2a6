/*
 * Shows one month of active-minute data: a title with month and year, a bar chart with one bar per
 * returned day, a list of per-day rows, the month's total and its percent of a monthly goal. The
 * shown month is held in the Calendar c, which starts at the server date stored in preferences.
 * The previous and next arrows, left and right swipes and a tap on the title all move c and
 * recompute startDate and endDate through DateAndTimeUtil.getDateRange, then call goalrequest.
 * goalrequest starts an HTTPAsyncTask whose result comes back through the CallBack methods.
 * onResult hands the data array to fillStepDetailMonth, which fills the parallel string arrays
 * that setData and UsersAdapter then read.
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
 * Serves as the chart's selection listener and as the CallBack for its own HTTP tasks, so each
 * request it starts reports back to this same instance.
 */
public class ActiveMinDetailMonthFragment extends BaseFragment implements OnChartValueSelectedListener, CallBack {

    View v;
    /**
     * Log tag for every message this class writes, apart from the chart-setup and selection logs,
     * which use literal tags.
     */
    public static String TAG = ActiveMinDetailMonthFragment.class.getSimpleName();
    ImageView dbrd_pre_date, dbrd_next_date;
    TextView dbrd_today_date;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * Calendar for the shown month; every navigation step moves it, and the title, temp_date and
     * the request range are all read from it.
     */
    Calendar c;
    /**
     * Range strings from getDateRange for the shown period; goalrequest puts both into the query,
     * so they are set before each request.
     */
    String startDate, endDate;
    /**
     * Server date at the last reset, from onCreateView or a title tap; nextDateEvent will not move
     * past its month and year.
     */
    Date current_date;
    /**
     * Copy of c's time after the latest move; the navigation methods compare it with current_date.
     */
    Date temp_date;
    SimpleDateFormat simpleDateFormat;
    /**
     * Static, so every instance of this fragment shares the one value.
     */
    static String requested_date = null;
    /**
     * Running sums of the per-day values; they are zeroed before each month change and rebuilt in
     * fillStepDetailMonth, where only completed_activmin is shown.
     */
    int com_brned_calorie = 0, completeds_step = 0, completed_activmin = 0, completed_sleep = 0;
     WellnessPrefrences wellnesprefrences_;
    /**
     * Created in onCreateView and shown or hidden through showpDialog and hidepDialog around each
     * request.
     */
    private ProgressDialog pDialog;
    CustomListview  Listview;
    LinearLayout gesturelayout;
    TextView step_month_tab_completed_step_tv,step_month_tab_percent_step_tv;
    /**
     * Parallel arrays with one slot per element of the response's data array, so index i in each
     * belongs to the same day; they stay null until the first result arrives.
     */
    String date_str_array[], step_str_array[], calories_str_array[], distance_str_array[],sleepmin_str_array[], actimin_str_array[];
    /**
     * Bar chart configured in onCreateView; setData replaces its data on every result.
     */
    protected BarChart mChart;
    /**
     * Loaded from assets once per view and used for the x labels and the bar value text.
     */
    private Typeface mTf;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activemin_detail_month_tab_xml, null);

        dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
        dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
        dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
        gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);
        // Arrow drawables come from static fields on NavigationDrawerActivity.
        dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
        dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);

        Listview = (CustomListview) v.findViewById(R.id.activemin_detail_monht_lv);
        step_month_tab_completed_step_tv = (TextView) v.findViewById(R.id.activemin_month_tab_completed_activemin_tv);
        step_month_tab_percent_step_tv = (TextView) v.findViewById(R.id.activemin_month_tab_percent_activemin_tv);

        // Supplies the server date, the login credentials and the daily active-minute goal read
        // below.
        wellnesprefrences_ = new WellnessPrefrences(mActivity);
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);

        // Month and day are not zero-padded here, unlike the yyyy-MM-dd form that replaces this
        // value once the server date parses.
        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//Note: Jan = 0
        int date = calendar.get(Calendar.DATE);
        requested_date = year + "-" + month + "-" + date;
        Log.d(TAG, "Checking here...requeste date" + requested_date);


        c = Calendar.getInstance();
        df = new SimpleDateFormat("dd-MMM-yyyy");
        // Recomputed in dd-MMM-yyyy form after each month move.
        formattedDate = df.format(c.getTime());
        // Start from the date reported by the server
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // Formatting the server date with sdf and parsing it back gives a Date cut to whole
        // seconds; that Date becomes both current_date and the start of c.
        String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
        Log.i(TAG, "Current server time ######after changing time" + date_string);

        // If parsing fails, c keeps the device time and current_date, temp_date, simpleDateFormat,
        // startDate and endDate are not set here.
        try {
            Date dateObject = sdf.parse(date_string);
            current_date = dateObject;

            c.setTime(dateObject);
            temp_date = c.getTime();
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            requested_date = simpleDateFormat.format(temp_date);
            // The Pair is raw, so its two ends are read through toString into the string fields
            // used by the request.
            Pair dateRange = DateAndTimeUtil.getDateRange(temp_date);
            startDate = dateRange.first.toString();
            endDate = dateRange.second.toString();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // monthname is indexed by Calendar.MONTH, which is 0 for January, and the year follows the
        // month name.
        dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));

        dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preDateEvent();
            }
        });

        // Totals start at zero before the first result fills them.
        com_brned_calorie = 0;
        completeds_step = 0;
        completed_activmin = 0;
        completed_sleep = 0;

        // A tap on the title returns to the server's current month: it rereads the server date,
        // resets c, current_date and temp_date, and requests that month again.
        dbrd_today_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com_brned_calorie = 0;
                completeds_step = 0;
                completed_activmin = 0;
                completed_sleep = 0;

                // c is replaced before parsing, so a parse failure leaves it at the device time
                // rather than at the last shown month.
                c = Calendar.getInstance();
                // Uses the sdf declared in onCreateView, which the listener captures.
                String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
                Date dateObject = null;
                Log.i(TAG, "Current server time ######after changing time" + date_string);
                try {
                    dateObject = sdf.parse(date_string);
                    current_date = dateObject;


                    current_date = dateObject;

                    c.setTime(current_date);
                } catch (ParseException e) {
                    // on a parse failure the calendar stays at the device time
                }
                Log.i(TAG, "Current server time ######after changing time" + dateObject);


                temp_date = c.getTime();


                Log.i(TAG, "HomeFragmentContext variable checking perform 4" + mActivity);


                // simpleDateFormat is only set inside the first parse block of onCreateView, and
                // this line reuses that formatter.
                requested_date = simpleDateFormat.format(temp_date);
                Log.i(TAG, "Check requested date " + requested_date);

                dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));

                Pair dateRange = DateAndTimeUtil.getDateRange(temp_date);
                startDate = dateRange.first.toString();
                endDate = dateRange.second.toString();
                Log.d(TAG, "Checking..here.pair object startDate " + startDate + " endDate" + endDate);
                // REQUEST_INDEX_ONE is the only index onResult acts on.
                goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }
        });

        dbrd_next_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextDateEvent();
            }
        });
        // Swiping right goes back a month and swiping left goes forward, as the arrows do;
        // vertical swipes do nothing.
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


        // Chart setup: no shadows, values drawn inside the bars, no description, no grid
        // background and no pinch or axis scaling.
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
        // With both scale gestures turned off, a minimum x scale of 3 shows about a third of the x
        // range at once, and the rest is reached by scrolling.
        mChart.setScaleMinima(3f, 1f);
        mChart.setHorizontalScrollBarEnabled(true);


        Log.d("Weektab", "Hello Here Check what is comming..." + getActivity().getAssets(), new Throwable());
        mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        // Dates sit under the bars with no vertical grid lines.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(1);

        new MyValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        // Both y axes are hidden. Starting at zero keeps bar heights in proportion to the data.
        leftAxis.setStartAtZero(true);

        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(true);

        // The legend sits below the chart on the left with small square markers.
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
        // Each resume sends a new request for the current startDate and endDate, so the data
        // reloads whenever the fragment comes back on screen.
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the progress dialog from outliving the view.
        pDialog.dismiss();
    }

    /**
     * Shows the progress dialog, sets the shared auth string from the stored username and
     * password, and starts a GET for the summary between startDate and endDate; requestIndex is
     * handed to the task as a string next to the URL, and onResult compares the index it receives
     * with REQUEST_INDEX_ONE.
     */
    public void goalrequest( int requestIndex) {
        showpDialog();
        // Left empty because the request is a GET.
        JSONObject postData = new JSONObject();
        String usepwd = wellnesprefrences_.getWellness360_userpwd();
        String username = wellnesprefrences_.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        // The query is built by plain concatenation with no encoding: the base string, startDate,
        // then &&endDate= and endDate.
        String url = Url.getactivitiessummary + startDate + "&&" + "endDate=" + endDate;
        HTTPAsyncTask task_dash_board = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        task_dash_board.execute(new String[]{url, requestIndex + ""});

    }

    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();

    }

    @Override
    public void onError(String statuscode, int requestindex) {
        // statuscode arrives as a string and is turned into an int for erorMessagemethod.
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        int st_code = Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG,"We are experience some problem");
        hidepDialog();

        // A network failure shows the network info message on the activity held in
        // NavigationDrawerActivity's static field.
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,
                DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    /**
     * A 401 status gets DIALOG_NETWORK_MESSAG2; every other status code gets
     * DIALOG_NETWORK_MESSAG3.
     */
    public void erorMessagemethod(int st_code) {
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,
                    DialogBoxUtil.DIALOG_NETWORK_MESSAG2);

        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,
                    DialogBoxUtil.DIALOG_NETWORK_MESSAG3);

        }

    }

    @Override
    public void onResult(String result, int request_index) {
        JSONObject response;
        // The dialog is hidden before parsing, so it closes even when the body is not valid JSON.
        hidepDialog();
        if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
            try {
                response = new JSONObject(result);
                // A missing or JSON-null data field leaves the previous month's arrays, chart and
                // list as they were.
                if(!response.isNull("data")) {
                    JSONArray dataObject= response.getJSONArray("data");
                    Log.i(TAG, "Check resonse for StepDetailMonth data...between month" + dataObject);
                    fillStepDetailMonth(dataObject);
                }
            }

            catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Rebuilds every per-day array from the response, sums the totals, shows the month's active
     * minutes and percent of goal, then redraws the chart and replaces the list adapter. If an
     * element lacks a key, it gets null in the arrays from that key on and adds nothing to the
     * totals. A non-numeric value stops that element's sums at that field: the order is calories,
     * step, actmin, then sleep.
     */
    private void fillStepDetailMonth(JSONArray dataObjectArray) {
        Log.d(TAG, "Checking...here dataObject.." + dataObjectArray);

        com_brned_calorie = 0;
        completeds_step = 0;
        completed_activmin = 0;
        completed_sleep = 0;


        // The arrays are sized to the response length, so an empty data array gives zero-length
        // arrays, a zero total, a chart with no bars and an empty list.
        date_str_array = new String[dataObjectArray.length()];
        step_str_array = new String[dataObjectArray.length()];
        sleepmin_str_array = new String[dataObjectArray.length()];
        actimin_str_array = new String[dataObjectArray.length()];
        calories_str_array = new String[dataObjectArray.length()];
        distance_str_array = new String[dataObjectArray.length()];



        for (int dataObjectCount = 0; dataObjectCount < dataObjectArray.length(); dataObjectCount++) {
            try {
                JSONObject jsonObject = dataObjectArray.getJSONObject(dataObjectCount);

                date_str_array[dataObjectCount] = jsonObject.getString("date");
                step_str_array[dataObjectCount] = jsonObject.getString("step");
                calories_str_array[dataObjectCount] = jsonObject.getString("calories");
                distance_str_array[dataObjectCount] = jsonObject.getString("distance");
                sleepmin_str_array[dataObjectCount] = jsonObject.getString("sleepmin");
                actimin_str_array[dataObjectCount] = jsonObject.getString("actmin");



                // Each day's value is truncated toward zero before it is added, so 12.9 and 7.5
                // add 12 + 7 = 19, not 20.
                com_brned_calorie += Float.valueOf(calories_str_array[dataObjectCount]).intValue();
                completeds_step += Float.valueOf(step_str_array[dataObjectCount]).intValue();
                completed_activmin += Float.valueOf(actimin_str_array[dataObjectCount]).intValue();
                completed_sleep += Float.valueOf(sleepmin_str_array[dataObjectCount]).intValue();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // The total shown is the sum of actmin, passed through InsertCommaUtil.insertCommas.
        step_month_tab_completed_step_tv.setText(InsertCommaUtil.insertCommas("" + completed_activmin));
        // The daily goal is stored as a string, read as a float and truncated to an int.
        int one_day_step_goal = Float.valueOf(wellnesprefrences_.getWellness_me_data_ug_activeMinute()).intValue();
        Log.d(TAG, "Check here.sdmf...stepgoal" + one_day_step_goal + "and also check completed step " + completed_activmin);
        // monthly goal is taken as thirty daily goals
        int thirddaystepgoal = one_day_step_goal * 30;
        int step_percent;
        if (thirddaystepgoal == 0) {
            step_percent = 0;
        } else {
            // Integer division truncates: a daily goal of 30 gives 900, and 455 completed minutes
            // give 455 * 100 / 900 = 50 percent. The zero-goal branch keeps a zero goal from
            // dividing by zero.
            step_percent = ((completed_activmin) * 100) / (thirddaystepgoal);
        }



        step_month_tab_percent_step_tv.setText(InsertCommaUtil.insertCommas(step_percent + "") + "%");



        mChart.invalidate();
        // One slot per returned day; range is 0.
        setData(date_str_array.length, 0);

        // Each set's draw-values flag is flipped, so the state shown is the opposite of what the
        // data set had right after setData.
        for (DataSet<?> set : mChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());

        mChart.invalidate();
        mChart.enableScroll();


        MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);

        // The adapter's row count comes from getCount, which reads actimin_str_array.length, and
        // not from the value passed to the constructor.
        UsersAdapter us = new UsersAdapter(mActivity, actimin_str_array.length);

        Listview.setAdapter(us);

        // The marker view appears over a bar when it is tapped.
        mChart.setMarkerView(mv);
    }

    /**
     * Each instance uses the dialog created by its own onCreateView.
     * The show is posted to the UI thread because callers may run elsewhere, and it is skipped
     * while the host activity is finishing.
     */
    private void showpDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (!pDialog.isShowing()) {

                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.show();
                    }
                });

            }
        }
    }

    /**
     * Dismisses only a dialog that is showing, with the dismiss posted to the UI thread, and does
     * nothing once the host activity is finishing.
     */
    private void hidepDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (pDialog.isShowing()) {
                if (pDialog != null) {
                    NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Moves c back one month, updates the title, temp_date and requested_date, recomputes the
     * range and requests it; there is no lower limit on how far back it can go.
     */
    public void preDateEvent() {

        com_brned_calorie = 0;
        completeds_step = 0;
        completed_activmin = 0;
        completed_sleep = 0;

        // Calendar.add keeps the day of month where it can and clamps it otherwise, so the 31st
        // moved into a 30-day month becomes the 30th, and temp_date carries that day.
        c.add(Calendar.MONTH, -1);
        formattedDate = df.format(c.getTime());
        dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));

        temp_date = c.getTime();

        Log.i(TAG, "contexts variable checking perform 2" + mActivity);

        requested_date = simpleDateFormat.format(temp_date);
        Log.i(TAG, "Check requested date " + requested_date);

        // Date.getDate, getMonth and getYear read fields in the default time zone; these branches
        // only set the same title text again and change no other state.
        if (current_date.getDate() == (temp_date.getDate()) && current_date.getMonth() == temp_date.getMonth() && (current_date.getYear() == temp_date.getYear())) {
            dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));
        } else if ((current_date.getDate() - 1) == (temp_date.getDate()) && (current_date.getMonth() == temp_date.getMonth())) {

            if (!(current_date.getYear() == temp_date.getYear())) {

            }

        }

        Pair dateRange = DateAndTimeUtil.getDateRange(temp_date);
        startDate = dateRange.first.toString();
        endDate = dateRange.second.toString();
        Log.d(TAG, "Checking..here.pair object startDate " + startDate + " endDate" + endDate);
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

    }

    /**
     * Moves c forward one month and requests it, unless the shown month is already the month of
     * current_date.
     */
    public void nextDateEvent() {

        com_brned_calorie = 0;
        completeds_step = 0;
        completed_activmin = 0;
        completed_sleep = 0;

        // Forward movement stops once the shown date equals current_date in month and year.
        // In that case only the title is refreshed and no request is sent.
        if (current_date.getMonth() == temp_date.getMonth() && (current_date.getYear() == temp_date.getYear())) {
            dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));

        } else {
            // Adding a month clamps the day in the same way as in preDateEvent, so the 31st moved
            // into a 30-day month becomes the 30th.
            c.add(Calendar.MONTH, 1);
            formattedDate = df.format(c.getTime());

            dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));

            temp_date = c.getTime();
            requested_date = simpleDateFormat.format(temp_date);

            Log.i(TAG, "contexts variable checking perform 3" + mActivity);
            Log.i(TAG, "Check requested date " + requested_date);

            // Like the checks in preDateEvent, these branches only repeat the title already set
            // above.
            if (current_date.getDate() == (temp_date.getDate()) && current_date.getMonth() == temp_date.getMonth()) {

                dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));
            } else if ((current_date.getDate() - 1) == (temp_date.getDate())) {

                if (!(current_date.getMonth() == temp_date.getMonth())) {

                }

            }
            // The range for the new month is computed and requested in the same way as when moving
            // back.
            Pair dateRange = DateAndTimeUtil.getDateRange(temp_date);
            startDate = dateRange.first.toString();
            endDate = dateRange.second.toString();
            Log.d(TAG, "Checking..here.pair object startDate " + startDate + " endDate" + endDate);
            goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }
    }

    /**
     * The x labels are the raw date strings, and each bar's x index is its array position. Bar
     * heights come from actimin_str_array parsed as floats; a missing or non-numeric value has
     * no bar.
     */
    private void setData(int count, float range) {

        ArrayList<String> xVals = new ArrayList<String>();


        for (int i = 0; i < count; i++) {
            // count is date_str_array.length, as passed by fillStepDetailMonth; a null date
            // becomes an empty label.
            xVals.add(date_str_array[(i)] == null ? "" : date_str_array[(i)]);


        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < (count); i++) {
            float mult = (range + 1);
            float val = (float) (Math.random() * mult);
            // A missing or non-numeric actmin leaves that bar out.
            if (actimin_str_array[i] == null)
                continue;
            float val_Str;
            try {
                val_Str = Float.parseFloat(actimin_str_array[i]);
            } catch (NumberFormatException e) {
                continue;
            }
            Log.d(TAG, "Checing here..." + val_Str);

            // BarEntry takes the value and then the x index, so bar i sits over label i even when
            // an earlier day was skipped.
            yVals1.add(new BarEntry(val_Str, (i)));

        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "DataSet");
        // 35 percent of each slot's width is left as the gap between bars.
        set1.setBarSpacePercent(35f);

        set1.setColor((Color.parseColor("#50D2C2")));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        // MyValueFormatter sets the text of the value drawn on each bar.
        data.setValueFormatter(new MyValueFormatter());

        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);


        // This replaces the chart's data; fillStepDetailMonth invalidates the chart afterwards to
        // redraw it.
        mChart.setData(data);
    }

    /**
     * Only logs the tapped bar's rectangle, its screen position and the visible x index range; the
     * cast to BarEntry holds because setData adds only BarEntry values.
     */
    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // A null entry returns before the cast and the bounds lookup.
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
     * Clearing the selection needs no action.
     */
    @Override
    public void onNothingSelected() {
    }

    /**
     * Keeps no items of its own: getCount and getView read the fragment's arrays directly, so
     * those arrays are filled by fillStepDetailMonth before the adapter is attached.
     */
    public class UsersAdapter extends ArrayAdapter<String> {
        public UsersAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            // Rows follow the number of days in the last response.
            return actimin_str_array.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Lookup view for data population
            View view = LayoutInflater.from(getContext()).inflate(R.layout.steps_details_row_view, parent, false);
            // Each row shows the day's date string beside its active minutes.
            TextView month_text_tv = (TextView) view.findViewById(R.id.month_text_tv);
            TextView step_text_tv = (TextView) view.findViewById(R.id.step_text_tv);
            // Populate the data into the template view using the data object
            month_text_tv.setText(date_str_array[(position)]);

            try {
                // The value is shown as a truncated whole number, so "42.7" shows 42; if parsing
                // throws, the raw string is shown instead, and a null value prints as the text
                // null.
                step_text_tv.setText(InsertCommaUtil.insertCommas(Float.valueOf(actimin_str_array[position]).intValue() + ""));
            } catch (Exception e) {
                step_text_tv.setText(InsertCommaUtil.insertCommas(actimin_str_array[position] + ""));
            }


            // Return the completed view to render on screen
            return view;
        }
    }
}
