/*
 * Shows one month of calorie data as a bar chart, a daily list, a monthly total and a percentage
 * of goal. onCreateView anchors the Calendar c at the server's current date from preferences, gets
 * the month's start and end from DateAndTimeUtil.getDateRange, labels the header and wires the
 * navigation controls. onResume and every navigation handler call goalrequest, which sends an
 * authenticated GET through HTTPAsyncTask with this fragment as the CallBack. onResult passes the
 * "data" array to fillStepDetailMonth, which fills parallel arrays, sums totals and rebuilds the
 * chart and list. The fields c, temp_date, startDate and endDate must be updated before each
 * goalrequest, because the URL is built from them.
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
 * The class is both the chart's selection listener and the HTTP callback, so chart taps and
 * request results come back to the methods below.
 */
public class CaloireDetailMonthFragment extends BaseFragment implements
        OnChartValueSelectedListener, CallBack {

    protected BarChart mChart;
    View v;
    TextView dbrd_today_date;
    SimpleDateFormat df;
    /**
     * startDate and endDate hold the shown month's range as strings from getDateRange's pair, and
     * goalrequest splices them into the URL; if the parse in onCreateView throws, they are still
     * null when onResume first runs.
     */
    String formattedDate, startDate, endDate;
    ImageView dbrd_pre_date, dbrd_next_date;
    // date and time variable
    Calendar c;
    /**
     * temp_date is the anchor of the month on screen and moves with c; current_date is the
     * server's current date and is the upper bound for forward navigation.
     */
    Date temp_date, current_date;
    SimpleDateFormat simpleDateFormat;
    LinearLayout gesturelayout;
    CustomListview Listview;

    WellnessPrefrences wellnesprefrences_;
    /**
     * Static, so its value is shared by every instance of this fragment and outlives any single
     * one; it is written as yyyy-MM-dd once the server date has been parsed.
     */
    static String requested_date = null;

    /**
     * Parallel arrays: index i in each of the six refers to the i-th object of the response's data
     * array, and all of them are reallocated at that length on every result.
     */
    String[] date_str_array;
    String[] step_str_array;
    String[] sleepmin_str_array;
    String[] actimin_str_array;
    String[] calories_str_array;
    String[] distance_str_array;
    public static String TAG = CaloireDetailMonthFragment.class.getSimpleName();
    /**
     * Static so that the static show and hide helpers can reach it; it is recreated in each
     * onCreateView and set to null in onDestroyView.
     */
    private static ProgressDialog pDialog;
    /**
     * Running totals for the shown month; they are set to zero before each navigation and at the
     * start of each fill, so one month's sums never add onto another's.
     */
    int com_brned_calorie = 0,completeds_step=0;
    int completed_activmin = 0;
    int completed_sleep = 0;
    /**
     * Bound to the layout's calorie-total and calorie-percent views; fillStepDetailMonth writes
     * the calorie sum and its percentage of the monthly goal into them.
     */
    TextView step_month_tab_completed_step_tv,
            step_month_tab_percent_step_tv;
    /**
     * Loaded once from assets in onCreateView, then applied to the x-axis, both y-axes and the bar
     * value labels.
     */
    private Typeface mTf;

    /**
     * Builds the view, anchors the month and configures the chart, but sends no request itself;
     * the first load comes from onResume, which runs after this returns.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.calorie_detail_month_tab_xml, null);
        dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
        dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
        dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
        gesturelayout = (LinearLayout) v.findViewById(R.id.gesturelayout);
        // setBackground only exists from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable; this branch is why NewApi is suppressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
        } else {
            dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
        }
        Listview = (CustomListview) v.findViewById(R.id.calorie_detail_monht_lv);

        step_month_tab_completed_step_tv = (TextView) v.findViewById(R.id.calorie_month_tab_completed_calorie_tv);
        step_month_tab_percent_step_tv = (TextView) v.findViewById(R.id.calorie_month_tab_percent_calorie_tv);

        wellnesprefrences_ = new WellnessPrefrences(mActivity);
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);

        // Calendar.MONTH is zero-based, hence the +1; this device-based value has no zero padding
        // and is replaced by the server-based value below whenever the parse succeeds.
        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        requested_date = year + "-" + month + "-" + day;
        Log.d(TAG, "Checking here...requeste date" + requested_date);
        c = Calendar.getInstance();
        df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(c.getTime());

        // The server date is formatted and then parsed back with the same pattern to produce the
        // Date that becomes both the anchor and the navigation bound.
        final SimpleDateFormat sdf = new SimpleDateFormat(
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
            requested_date = simpleDateFormat.format(temp_date);
            // The anchor can be any day of the month; getDateRange turns it into the pair whose
            // first and second are used as the request's start and end.
            Pair date = DateAndTimeUtil.getDateRange(temp_date);
            startDate = date.first.toString();
            endDate = date.second.toString();
        } catch (ParseException e) {

            e.printStackTrace();
        }

        // monthname is indexed by the zero-based Calendar.MONTH, so January reads index 0.
        dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                + c.get(Calendar.YEAR));
        dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                preDateEvent();
            }
        });

        // reset the monthly totals
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin = 0;
        completed_sleep = 0;
        // Tapping the header jumps back to the server's current month: it re-reads the server
        // date, resets c, temp_date and the range, then refetches. If the parse fails, c keeps
        // Calendar.getInstance(), the device's current time, and the rest proceeds from that.
        dbrd_today_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                com_brned_calorie = 0;
                completeds_step=0;
                completed_activmin = 0;
                completed_sleep = 0;
                c = Calendar.getInstance();
                String date_string = sdf
                        .format(DateUtility
                                .CurrentDatefromServer(wellnesprefrences_
                                        .getWellness_ServerDate()));
                Date dateObject = null;
                Log.i(TAG, "Current server time ######after changing time"
                        + date_string);
                try {
                    dateObject = sdf.parse(date_string);
                    current_date = dateObject;
                    current_date = dateObject;
                    c.setTime(dateObject);
                } catch (ParseException e) {

                }
                Log.i(TAG, "Current server time ######after changing time"
                        + dateObject);
                temp_date = c.getTime();
                Log.i(TAG,
                        "HomeFragmentContext variable checking perform 4"
                                + mActivity);
                // simpleDateFormat is only assigned inside onCreateView's try block, so this
                // handler relies on that block having run.
                requested_date = simpleDateFormat.format(temp_date);
                Log.i(TAG, "Check requested date " + requested_date);
                dbrd_today_date
                        .setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                                + c.get(Calendar.YEAR));
                Pair date = DateAndTimeUtil.getDateRange(temp_date);
                startDate = date.first.toString();
                endDate = date.second.toString();
                Log.d(TAG, "Checking..here.pair object startDate " + startDate + " endDate" + endDate);
                goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }
        });
        // The arrows and the horizontal swipes below share preDateEvent and nextDateEvent, so both
        // input paths move the month and refetch in the same way.
        dbrd_next_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                nextDateEvent();
            }
        });

        // Swiping right moves one month back and swiping left one month forward; vertical swipes
        // are ignored.
        gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(mActivity) {

            @Override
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

        // With setDrawValueAboveBar(false), value labels are drawn inside the top of each bar
        // instead of above it.
        mChart.setDrawValueAboveBar(false);

        mChart.enableScroll();

        mChart.setDescription("");

        // MPAndroidChart draws value labels only while fewer than this many entries are visible,
        // so a month of daily bars stays under the limit.
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);


        mChart.setDrawGridBackground(false);

        // disable zooming on both axes
        mChart.setScaleXEnabled(false);
        // With scaling disabled on both axes the user cannot zoom; the minimum scale of 3 on x set
        // next starts the chart zoomed so that about a third of the bars fit, and the rest are
        // reached by scrolling.
        mChart.setScaleYEnabled(false);

        //setting minimum scale(zoom) value
        mChart.setScaleMinima(3f, 1f);
        mChart.setHorizontalScrollBarEnabled(true);

        // Passing a new Throwable makes Log attach a stack trace to this debug line.
        Log.d("Weektab", "Hello Here Check what is comming..." + getActivity().getAssets(), new Throwable());
        // Typeface.createFromAsset throws a RuntimeException if the font file is absent from
        // assets.
        mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(1);

        // One MyValueFormatter instance serves both y-axes.
        ValueFormatter custom = new MyValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setStartAtZero(true);
        // Both y-axes are disabled, so their labels are not drawn; setStartAtZero keeps the bar
        // baseline at zero and setSpaceTop leaves 15 percent headroom above the tallest bar.
        leftAxis.setEnabled(false);
        leftAxis.setTypeface(mTf);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTf);
        rightAxis.setValueFormatter(custom);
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

    /**
     * Every resume refetches for the current startDate and endDate, so returning to this fragment
     * reloads the month last shown, not necessarily the current one.
     */
    @Override
    public void onResume() {
        super.onResume();
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
    }

    /**
     * Dismissing and nulling the static dialog here turns the show and hide helpers into no-ops
     * until the next onCreateView creates a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Shows the dialog, stores the saved credentials in HttpUtility for authentication, and builds
     * the URL as Url.getactivitiessummary + startDate + "&&endDate=" + endDate. It sends a GET
     * with a null header and an empty JSON body, and passes request_index as a string so that it
     * comes back in the callback.
     */
    public void goalrequest(int request_index) {
        showpDialog();
        java.util.HashMap<Object, Object> header = null;
        JSONObject postData = new JSONObject();
        String usepwd = wellnesprefrences_.getWellness360_userpwd();
        String username = wellnesprefrences_.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.getactivitiessummary + startDate + "&&" + "endDate=" + endDate;
        HTTPAsyncTask uploadingData_Object = new HTTPAsyncTask(mActivity,
                this, header, postData, HTTPConstantUtil.GET, 0, "", true);
        uploadingData_Object.execute(url, request_index + "");
    }

    /**
     * A cancelled request only hides the dialog and leaves the previous chart and list on screen.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

    /**
     * statuscode is parsed as a decimal integer; erorMessagemethod then picks one message for 401
     * and another for every other code.
     */
    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        int st_code = Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
    }

    /**
     * On a network failure the dialog is hidden and a fixed network message is shown on the
     * navigation activity.
     */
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
     * Only REQUEST_INDEX_ONE is handled. If "data" is missing or JSON null, or parsing throws,
     * nothing is redrawn and the previous month's chart, list and totals stay visible.
     */
    @Override
    public void onResult(String result, int request_index) {
        hidepDialog();
        if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
            try {
                JSONObject response1 = new JSONObject(result);
                if (!response1.isNull("data")) {
                    JSONArray response = response1.getJSONArray("data");
                    Log.i(TAG, "Check resonse for StepDetailMonth data...between month" + response);
                    fillStepDetailMonth(response);
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Example of the percentage: a daily goal of 2000 gives 60000 for the month, and a sum of
     * 45500 gives 45500*100/60000 = 75 by integer division, shown as "75%". The month is always
     * counted as 30 days, whatever its real length.
     */
    private void fillStepDetailMonth(JSONArray dataObjectArray) {
        Log.d(TAG, "Checking...here dataObject.." + dataObjectArray);
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin = 0;
        completed_sleep = 0;
        // The arrays are sized to the response before the loop, so an entry that fails part-way
        // leaves null slots that setData and the adapter must tolerate.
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
                // Each value is parsed as a float and truncated before it is added, so "1234.9"
                // adds 1234. Sums happen in field order, so if a later field throws, the earlier
                // additions from the same entry stay in the totals.
                com_brned_calorie += Float.valueOf(calories_str_array[i]).intValue();
                completeds_step += Float.valueOf(step_str_array[i]).intValue();
                completed_activmin += Float.valueOf(actimin_str_array[i]).intValue();
                completed_sleep += Float
                        .valueOf(sleepmin_str_array[i]).intValue();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        step_month_tab_completed_step_tv.setText(InsertCommaUtil
                .insertCommas(com_brned_calorie + "")
                + "");

        int one_day_step_goal = Float.valueOf(
                wellnesprefrences_.getWellness_me_data_ug_caloriesBurn())
                .intValue();

        Log.d(TAG, "Check here.sdmf...stepgoal" + one_day_step_goal + "and also check completed step " + com_brned_calorie);
        int thirddaystepgoal = one_day_step_goal * 30;
        int step_percent;
        // A goal of zero, or an empty preference parsed as 0, would divide by zero, so the
        // percentage is forced to 0 instead.
        if (thirddaystepgoal == 0) {
            step_percent = 0;
        } else {
            step_percent = com_brned_calorie * 100 / (thirddaystepgoal);
        }
        step_month_tab_percent_step_tv.setText(InsertCommaUtil
                .insertCommas(step_percent + "") + "%");

        mChart.invalidate();
     // count is the response length, so every date gets an x slot even when its calorie value
     // cannot be parsed.
     setData(date_str_array.length,0);
        // This flips each data set's value-label flag from its current state; since setData has
        // just created a fresh set, the result depends on the library's default for new sets.
        for (DataSet<?> set : mChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());


        mChart.invalidate();
        mChart.enableScroll();
        MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);

        // getCount is overridden below, so the row count follows calories_str_array rather than
        // the adapter's own item list, which stays empty.
        UsersAdapter us = new UsersAdapter(mActivity, calories_str_array.length);
        Listview.setAdapter(us);

        mChart.setMarkerView(mv);
    }

    /**
     * A non-static inner class that reads the fragment's arrays directly, so it always shows
     * whatever the latest fillStepDetailMonth stored there.
     */
    public class UsersAdapter extends ArrayAdapter<String> {
        public UsersAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            return calories_str_array.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.steps_details_row_view,
                    parent, false);

            TextView month_text_tv = (TextView) view.findViewById(R.id.month_text_tv);

            TextView step_text_tv = (TextView) view.findViewById(R.id.step_text_tv);
            month_text_tv.setText(date_str_array[position]);
            try {
                // The calorie value is shown as a truncated integer with commas; if parsing
                // throws, including on a null slot, the raw string goes to insertCommas instead,
                // and a null slot becomes the text null through string concatenation.
                step_text_tv.setText(InsertCommaUtil.insertCommas(Float.valueOf(calories_str_array[position]).intValue() + ""));
            } catch (Exception e) {
                step_text_tv.setText(InsertCommaUtil.insertCommas(calories_str_array[position] + ""));
            }

            return view;
        }

    }

    /**
     * The static dialog is copied into a local so that the posted Runnable shows that exact
     * instance even if the field is nulled afterwards; nothing happens while the navigation
     * activity is finishing.
     */
    private static void showpDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
                .isFinishing()) {
            final ProgressDialog dialog = pDialog;
            if (dialog != null && !dialog.isShowing())
                NavigationDrawerActivity.NavigationDrawerActivity_Object
                        .runOnUiThread(new Runnable() {
                            public void run() {
                                dialog
                                        .show();
                            }
                        });
        }
    }

    /**
     * Mirrors showpDialog: the dialog is dismissed on the UI thread only if it is showing at the
     * moment of the call, and skipped while the activity is finishing.
     */
    private static void hidepDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
                .isFinishing()) {
            final ProgressDialog dialog = pDialog;
            if (dialog != null)
                if (dialog.isShowing()) {
                    NavigationDrawerActivity.NavigationDrawerActivity_Object
                            .runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            });
                }
        }
    }

    // Pre date event method
    public void preDateEvent() {
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin = 0;
        completed_sleep = 0;
        // Calendar clamps the day when months differ in length: from day 31, one month back into a
        // 30-day month lands on day 30, and later moves keep day 30. There is no lower bound, so
        // each backward move refetches.
        c.add(Calendar.MONTH, -1);
        formattedDate = df.format(c.getTime());
        dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                + c.get(Calendar.YEAR));
        temp_date = c.getTime();
        requested_date = simpleDateFormat.format(temp_date);
        Log.i(TAG, "contexts variable checking perform 2" + mActivity);
        Log.i(TAG, "Check requested date " + requested_date);
        if (current_date.getDate() == temp_date.getDate()) {
            if (current_date.getMonth() == temp_date.getMonth()) {
                int value1 = current_date.getYear();
                int value2 = temp_date.getYear();
                if (value1 == value2) {
                    dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                            + c.get(Calendar.YEAR));
                }
            }
        } else if (current_date.getDate() - 1 == temp_date.getDate()) {
            if (current_date.getMonth() == temp_date.getMonth()) {
                int value1 = current_date.getYear();
                int value2 = temp_date.getYear();

            }
        }
        // The range is recomputed from the new anchor before the request, since goalrequest reads
        // startDate and endDate directly.
        Pair date = DateAndTimeUtil.getDateRange(temp_date);
        startDate = date.first.toString();
        endDate = date.second.toString();
        Log.d(TAG, "Checking..here.pair object startDate " + startDate + " endDate" + endDate);
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
    }

    // next date event method
    public void nextDateEvent() {
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin = 0;
        completed_sleep = 0;
        // Forward navigation stops once the shown anchor equals the server's current date on
        // month and year. This keeps the view from moving past the current month.
        if (current_date.getMonth() == temp_date.getMonth()
                && current_date.getYear() == temp_date.getYear()) {
            // At the bound, only the header is rewritten; no request is sent, so the chart and
            // list keep the data already shown. The comparison uses Date.getMonth and getYear on
            // both sides, so the 1900 offset in getYear cancels out.
            dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                    + c.get(Calendar.YEAR));
        } else {
            // Moving forward clamps the day in the same way as moving back, and temp_date takes
            // the new anchor so that the bound check on the next call sees it.
            c.add(Calendar.MONTH, 1);

            formattedDate = df.format(c.getTime());
            dbrd_today_date.setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                    + c.get(Calendar.YEAR));
            temp_date = c.getTime();

            requested_date = simpleDateFormat.format(temp_date);
            Log.i(TAG, "contexts variable checking perform 3" + mActivity);
            Log.i(TAG, "Check requested date " + requested_date);
            if (current_date.getDate() == temp_date.getDate()
                    && current_date.getMonth() == temp_date.getMonth()) {
                dbrd_today_date
                        .setText(DateAndTimeUtil.monthname[c.get(Calendar.MONTH)] + " "
                                + c.get(Calendar.YEAR));
            } else if (current_date.getDate() - 1 == temp_date.getDate()) {
                int value1 = current_date.getMonth();
                int value2 = temp_date.getMonth();
            }
            // As in preDateEvent, the new range must be stored before goalrequest reads it.
            Pair date = DateAndTimeUtil.getDateRange(temp_date);
            startDate = date.first.toString();
            endDate = date.second.toString();
            Log.d(TAG, "Checking..here.pair object startDate " + startDate + " endDate" + endDate);
            goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }
    }


    /**
     * Builds one x label per date, with "" for a null slot, and one BarEntry per parseable calorie
     * value at x index i. Skipped values leave a gap while later bars stay aligned: values "120",
     * "abc", "90" give entries (120, 0) and (90, 2) under three labels.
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
            yVals1.add(new BarEntry(val_float, i));
        }
        // A single data set in one color, with bar spacing set to 35 percent.
        BarDataSet set1 = new BarDataSet(yVals1, "DataSet");
        set1.setBarSpacePercent(35f);
        set1.setColor(Color.parseColor("#50D2C2"));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        // BarData pairs the x labels with the set, and the formatter, size and typeface apply to
        // every value label drawn on the bars.
        BarData data = new BarData(xVals, dataSets);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);

        mChart.setData(data);
    }

    /**
     * The cast to BarEntry holds because setData only ever adds BarEntry objects; selection is
     * logged, with bar bounds, pixel position and the visible x range, but changes nothing on
     * screen.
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
     * Clearing a selection needs no action, because selecting a bar changes nothing on screen.
     */
    @Override
    public void onNothingSelected() {
    }

}
