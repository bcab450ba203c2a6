/*
 * Shows a seven-day window of active-minute data fetched from a web API: a bar chart with one bar
 * per day, a list of daily values, the week's total, and that total as a percentage of a weekly
 * goal. The newest day of the window starts at the server date stored in preferences, and the
 * oldest day is six days earlier. The previous and next arrows, horizontal swipes and a tap on the
 * date label move or reset the window, and a move that changes or resets it fetches the data
 * again. goalrequest shows a shared progress dialog and starts an HTTP task with this fragment as
 * its callback. onResult hides the dialog and passes the JSON data array to fillStepDetailMonth,
 * which fills the parallel string arrays that setData and UsersAdapter read.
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

/*

  This class represents the Activity Minute week Tab Fragment.
  It is showinng complete Activity Minute week details.
  */

public class ActiveMinWeekFragment extends BaseFragment implements OnChartValueSelectedListener, CallBack {
    public static String TAG = StepDetailMonthFragment.class.getSimpleName();
    /**
     * The first view shows the week's summed active minutes and the second shows that sum as a
     * percentage of the weekly goal; both are set in fillStepDetailMonth.
     */
    TextView step_week_tab_completed_step_tv,step_week_tab_per_step_tv;
    /**
     * endDate_str holds the oldest day of the window as yyyy-MM-dd, and goalrequest places it
     * first in the URL.
     */
    String endDate_str,formattedDate;

    protected BarChart mChart;
    /**
     * Holds the newest day of the window as yyyy-MM-dd. It is static, so every instance of this
     * fragment shares and overwrites the same value.
     */
    static String startdate_str=null;
    /**
     * Parallel arrays indexed by the position of each day in the response's data array.
     * fillStepDetailMonth recreates them on each result, and setData and UsersAdapter read them by
     * the same index.
     */
    String[] date_str_array,step_str_array, sleepmin_str_array,actimin_str_array, calories_str_array,distance_str_array;
    private Typeface mTf;
    WellnessPrefrences wellnesprefrences_;
    /**
     * Static so that the static showpDialog and hidepDialog can reach it. onCreateView creates it
     * and onDestroyView sets it back to null.
     */
    private static ProgressDialog pDialog;
    CustomListview Listview;
    /**
     * Running totals for the shown window. They are zeroed before each navigation and again at the
     * start of fillStepDetailMonth, so they never carry over from one week to the next.
     */
    int com_brned_calorie=0,completeds_step=0,completed_activmin=0,completed_sleep=0;
    SimpleDateFormat simpleDateFormat;
    ImageView dbrd_pre_date,dbrd_next_date;
    LinearLayout gesturelayout;
    TextView dbrd_today_date;
    /**
     * The newest (showing_requested_date) and oldest (shwoing_end_date) days in dd-MMM-yyyy form,
     * joined as "oldest to newest" on the date label.
     */
    String showing_requested_date,shwoing_end_date;
    /**
     * c tracks the newest day and is shifted by seven days per navigation; c1 is scratch, used to
     * derive the oldest day from it.
     */
    Calendar c,c1;
    /**
     * The newest day of the window currently shown. nextDateEvent compares it with current_date to
     * decide whether a later week exists.
     */
    Date temp_date;
    SimpleDateFormat df;
    /**
     * The server's "today" parsed from preferences. It is the newest day the window may reach
     * going forward.
     */
    Date current_date;
    SimpleDateFormat ShowingDateFormat;

    @Override
    @SuppressLint("NewApi")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activemin_detail_week_tab_xml, null);
        ShowingDateFormat=new SimpleDateFormat("dd-MMM-yyyy");
        dbrd_pre_date=(ImageView)v.findViewById(R.id.dbrd_pre_date);
        dbrd_next_date=(ImageView)v.findViewById(R.id.dbrd_next_date);
        dbrd_today_date=(TextView)v.findViewById(R.id.dbrd_today_date);
        gesturelayout=(LinearLayout)v.findViewById(R.id.gesturelayout);
        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable for the same arrow icons.
        if (Build.VERSION.SDK_INT < 16) {
            dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
        } else {
            dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
        }
        Listview = (CustomListview)v.findViewById(R.id.actmin_detail_monht_lv);

        step_week_tab_completed_step_tv=(TextView)v.findViewById(R.id.actmin_week_tab_completed_actmin_tv);

        step_week_tab_per_step_tv=(TextView)v.findViewById(R.id.actmin_week_tab_per_actmin_tv);
        wellnesprefrences_=new WellnessPrefrences(mActivity);
        pDialog=new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);

        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);// Note: zero based!
        month = month+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        startdate_str=year+"-"+month+"-"+day;
        Log.d(TAG, "Checking here...requeste date" + startdate_str);

        c= Calendar.getInstance();
        c1= Calendar.getInstance();
        df=new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate=df.format(c.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // The stored server date is formatted and parsed back, and the result becomes
        // current_date, the day this screen treats as today.
        String date_string=sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
        Log.i(TAG, "Current server time ######after changing time" + date_string);
        try {
            current_date=sdf.parse(date_string);
        c.setTime(current_date);
        //change the date to yyyy-MM-dd
        temp_date=c.getTime();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startdate_str=simpleDateFormat.format(temp_date);

            showing_requested_date=ShowingDateFormat.format(temp_date);
        Date start_date_date=simpleDateFormat.parse(startdate_str);
            //taking end date here
            c1.setTime(start_date_date);
            // Going back six days makes the window seven days inclusive. With the newest day on
            // the 10th, the oldest is the 4th, and Calendar rolls into the previous month when
            // needed.
            c1.add(Calendar.DAY_OF_MONTH, -6);
            Date tempenddate=c1.getTime();
            endDate_str=simpleDateFormat.format(tempenddate);

            shwoing_end_date=ShowingDateFormat.format(tempenddate);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        dbrd_today_date.setText(shwoing_end_date+" to "+showing_requested_date);

        //Handling pre button clicke here
        dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preDateEvent();
            }
        });

        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin=0;
        completed_sleep=0;
        // Tapping the label returns to the week ending on the server's today. It repeats the setup
        // steps above, then fetches that week.
        dbrd_today_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com_brned_calorie=0;
                completeds_step=0;
                completed_activmin=0;
                completed_sleep=0;
                c= Calendar.getInstance();
                c1= Calendar.getInstance();
                df=new SimpleDateFormat("dd-MMM-yyyy");
                formattedDate=df.format(c.getTime());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String date_string=sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
                Log.i(TAG, "Current server time ######after changing time" + date_string);
                try {
                    current_date=sdf.parse(date_string);
                    c.setTime(current_date);
                    //change the date to yyyy-MM-dd
                    temp_date=c.getTime();
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    startdate_str=simpleDateFormat.format(temp_date);

                    showing_requested_date=ShowingDateFormat.format(temp_date);
                    Date start_date_date=simpleDateFormat.parse(startdate_str);
                    //taking end date here
                    c1.setTime(start_date_date);
                    c1.add(Calendar.DAY_OF_MONTH, -6);
                    Date tempenddate=c1.getTime();
                    endDate_str=simpleDateFormat.format(tempenddate);
                    shwoing_end_date=ShowingDateFormat.format(tempenddate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dbrd_today_date.setText(shwoing_end_date + " to " + showing_requested_date);
                goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }
        });

        //Handling next button clicke here
        dbrd_next_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextDateEvent();
            }
        });

        // A right swipe acts like the previous arrow and a left swipe like the next arrow;
        // vertical swipes do nothing.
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

        mChart = (BarChart)v.findViewById(R.id.chart1);
        // Selection callbacks go to onValueSelected below, which only logs.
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


        // With both scale directions off and the minima at 1, the chart stays at its full width
        // and height and the user cannot zoom.
        mChart.setScaleXEnabled(false);

        mChart.setScaleYEnabled(false);
        mChart.setScaleMinima(1f, 1f);

        mChart.setHorizontalScrollBarEnabled(true);
        Log.d("Weektab", "Hello Here Check what is comming..."+getActivity().getAssets(),new Throwable());
        // This font is used for the x-axis labels here and for the bar value labels in setData.
        mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");


        // The x axis is drawn under the bars; its labels are the raw date strings from the
        // response.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(1);

        ValueFormatter custom = new MyValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        // Both y axes are disabled, so their formatter does not affect what is drawn. Starting
        // at zero keeps bar heights in proportion to the data.
        leftAxis.setStartAtZero(true);

        leftAxis.setEnabled(false);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(true);
        leftAxis.setValueFormatter(custom);


        // The legend sits under the chart at the left and shows the single data set's label from
        // setData.
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);


        mChart.invalidate();

        return v;
    }

    //On resume of a fragment we are suppose to call API again and again, this is to refresh the API data.

    @Override
    public void onResume() {
        super.onResume();

        // The label and fetch use the window held in the fields, so returning to this fragment
        // reloads the week that was last shown rather than resetting to today.
        dbrd_today_date.setText(shwoing_end_date+" to "+showing_requested_date);
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is static, so it is dismissed and cleared here; the next onCreateView then
        // creates one for the current activity.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        pDialog = null;
    }

    //###################api method to get activity summary for users############START######
    public void goalrequest(int request_index) {

        // The dialog stays up until onResult, onError, onNetworkEroor or onCancel calls
        // hidepDialog.
        showpDialog();
        JSONObject postData = new JSONObject();
        String usepwd = wellnesprefrences_.getWellness360_userpwd();
        String username = wellnesprefrences_.getWellness_me_data_username();
        // The stored user name and password are set as the HTTP credentials before each request.
        HttpUtility.setAuthString(username, usepwd);

        // The oldest day is appended directly after the base URL, and the newest day goes in
        // endDate, so the request spans the whole seven-day window.
        String url =Url.getactivitiessummary+endDate_str+"&&"+"endDate="+startdate_str;

        // A GET with an empty JSON body. This fragment is the CallBack, and its methods below
        // handle the outcome.
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,null, postData, HTTPConstantUtil.GET,0, "", true);
        // The request index goes along with the URL; onResult acts only on REQUEST_INDEX_ONE, the
        // only index this fragment sends.
        asyncTask.execute(url, String.valueOf(request_index));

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
        // The status string from the task is turned into an int to choose the message shown.
        erorMessagemethod(st_code);
    }

    @Override
    public void onNetworkEroor(int requestIndex) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        // Dialogs use the drawer activity's static object rather than mActivity.
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    public void erorMessagemethod(int st_code) {
        // HTTP 401 (unauthorized) gets its own message; every other status code shares one generic
        // message.
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);

        }
    }


    @Override
    public void onResult(String result, int request_index) {
        hidepDialog();
        // Results with any other request index are ignored, and only the dialog is hidden.
        if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
            JSONObject response1;
            try {
                response1 = new JSONObject(result);
                // If "data" is missing or JSON null, nothing is redrawn, so the chart, list and
                // totals keep the previous week's content.
                if(!response1.isNull("data")) {
                    JSONArray response = response1.getJSONArray("data");
                    Log.i(TAG, "Check resonse for StepDetailMonth data...between month" + response);
                    fillStepDetailMonth(response);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //##############you are responsible to fill the data in respected fields####START####
    private void fillStepDetailMonth(JSONArray dataObjectArray) {
        Log.d(TAG, "Checking...here dataObject.." + dataObjectArray);
        // Totals restart at zero so they hold only this response.
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin=0;
        completed_sleep=0;
        // Each array has one slot per returned day. A slot stays null if reading that day's object
        // fails.
        date_str_array=new String[dataObjectArray.length()];
        step_str_array=new String[dataObjectArray.length()];
        sleepmin_str_array=new String[dataObjectArray.length()];
        actimin_str_array=new String[dataObjectArray.length()];
        calories_str_array=new String[dataObjectArray.length()];
        distance_str_array=new String[dataObjectArray.length()];

        for (int i = 0; i < dataObjectArray.length(); i++) {
            try {
                JSONObject jsonObject=dataObjectArray.getJSONObject(i);
                date_str_array[i]=jsonObject.getString("date");
                step_str_array[i]=jsonObject.getString("step");
                sleepmin_str_array[i]=jsonObject.getString("sleepmin");
                actimin_str_array[i] =jsonObject.getString("actmin");
                calories_str_array[i] =jsonObject.getString("calories");
                distance_str_array[i] =jsonObject.getString("distance");
                // Each value is parsed as a float and truncated before it is added. For example,
                // "12.7" adds 12. A field that fails to parse skips the sums that come after it
                // for that day, while the earlier sums for that day stay added.
                com_brned_calorie=com_brned_calorie+Float.valueOf(calories_str_array[i]).intValue();
                completeds_step=completeds_step+Float.valueOf(step_str_array[i]).intValue();
                completed_activmin=completed_activmin+Float.valueOf(actimin_str_array[i]).intValue();
                completed_sleep=completed_sleep+Float.valueOf(sleepmin_str_array[i]).intValue();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        step_week_tab_completed_step_tv.setText(InsertCommaUtil.insertCommas(completed_activmin + ""));

        // The daily active-minute goal is read from preferences and truncated to an int, then
        // multiplied by seven for the week.
        int one_day_step_goal = Float.valueOf(wellnesprefrences_.getWellness_me_data_ug_activeMinute()).intValue();
        Log.d(TAG, "Check here.sdmf...stepgoal" + one_day_step_goal + "and also check completed step " + completed_activmin);
        //here filling data for weekly goal
        int thirddaystepgoal = one_day_step_goal * 7;
        int step_percent ;
        // A zero goal would divide by zero, so it shows 0%.
        if(thirddaystepgoal==0){
          step_percent= 0;

        }else {
             // Integer division truncates the result. For example, 150 minutes against a daily
             // goal of 30 gives 15000 / 210 = 71%. Values above 100% are not capped.
             step_percent = (completed_activmin * 100) / thirddaystepgoal;
        }
        step_week_tab_per_step_tv.setText(InsertCommaUtil.insertCommas(step_percent + "") + "%");

        // Now filling data fo graph
        mChart.invalidate();

        // One x slot is used per returned day, and range 0 is passed to setData.
        setData(date_str_array.length, 0.0f);

        // Flips each data set's draw-values flag from whatever state setData left it in.
        for (DataSet<?> set : mChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());

        mChart.invalidate();

        mChart.enableScroll();
        ValueFormatter custom = new MyValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setStartAtZero(true);

        leftAxis.setEnabled(false);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setValueFormatter(custom);
        leftAxis.setValueFormatter(custom);

        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(true);
        // The marker view is what the chart shows over a tapped bar.
        final MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        // The list shows one row per returned day, read from the arrays filled above.
        final UsersAdapter us = new UsersAdapter(mActivity, actimin_str_array.length);
        Listview.setAdapter(us);

        mChart.setMarkerView(mv);
    }
    //##############you are responsible to fill the data in respected fields#########END//////////
    public class UsersAdapter extends ArrayAdapter<String> {

        /**
         * The second argument goes to ArrayAdapter as the resource id. getView below inflates its
         * own row layout instead.
         */
        public UsersAdapter(Context context, int viewResId) {
            super(context, viewResId);
        }

        @Override
        public int getCount() {
            // The row count comes from the fields rather than the adapter's own item list, so the
            // adapter reads whatever arrays are current.
            return actimin_str_array.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A new row is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.steps_details_row_view, parent, false);
            TextView month_text_tv = (TextView) view.findViewById(R.id.month_text_tv);
            TextView step_text_tv = (TextView) view.findViewById(R.id.step_text_tv);
            month_text_tv.setText(date_str_array[position]);
            try {
                // Shows the day's active minutes truncated to an int with commas, so "45.0" shows
                // as 45.
                step_text_tv.setText(InsertCommaUtil.insertCommas(Float.valueOf(actimin_str_array[position]).intValue() + ""));
            }catch(Exception ex){
                // If the value does not parse as a number, the raw string is passed to
                // insertCommas instead.
                step_text_tv.setText(InsertCommaUtil.insertCommas(actimin_str_array[position])+"");
            }
            return view;
        }
    }

    //#########dailog box programming starts here
    private static void showpDialog() {
        // Does nothing while the drawer activity is finishing. It relies on pDialog having been
        // created in onCreateView, and the show is posted to that activity's UI thread.
        if(!(NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())){
            if (!pDialog.isShowing()) {
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.show();

                    }
                });

            }

        }


    }

    private static void hidepDialog() {
        if(!(NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())){
            // The null check covers calls that arrive after onDestroyView has cleared the dialog.
            if (pDialog!=null && pDialog.isShowing()) {
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();

                    }
                });

            }
        }

    }

    public void preDateEvent() {
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin=0;
        completed_sleep=0;
        // Moves the newest day back seven days. The oldest day is then derived from it again, six
        // days earlier. For example, a window of the 4th to the 10th becomes one ending on the 3rd
        // and starting six days earlier in the previous month.
        c.add(Calendar.DAY_OF_MONTH, -7);
        formattedDate=df.format(c.getTime());
        dbrd_today_date.setText(shwoing_end_date + " to " + showing_requested_date);

        //change the date to yyyy-MM-dd
        temp_date=c.getTime();
        // Uses the formatter created in onCreateView, so onCreateView must have run first.
        startdate_str=simpleDateFormat.format(temp_date);

        showing_requested_date=ShowingDateFormat.format(temp_date);
        try {
            Date start_date_date=simpleDateFormat.parse(startdate_str);
            //taking end date here
            c1.setTime(start_date_date);
            c1.add(Calendar.DAY_OF_MONTH, -6);
            Date tempenddate=c1.getTime();
            endDate_str=simpleDateFormat.format(tempenddate);

            shwoing_end_date=ShowingDateFormat.format(tempenddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Checking..here.pair object startDate " + startdate_str + " endDate_str" + endDate_str);

        dbrd_today_date.setText(shwoing_end_date+" to "+showing_requested_date);
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
    }

    public void nextDateEvent() {
        com_brned_calorie=0;
        completeds_step=0;
        completed_activmin=0;
        completed_sleep=0;
        // The window already ends on the server's today when day of month, month and year all
        // match; time of day is ignored. In that case only the label is redrawn and nothing is
        // fetched.
        if(current_date.getDate()==temp_date.getDate()&&current_date.getMonth()==temp_date.getMonth()&&current_date.getYear()==temp_date.getYear()){
            dbrd_today_date.setText(shwoing_end_date+" to "+showing_requested_date);
        }
        else {
            // The newest day moves forward seven days. Every backward step was also seven days, so
            // forward steps land back on today.
            c.add(Calendar.DAY_OF_MONTH, 7);
            formattedDate = df.format(c.getTime());

            temp_date = c.getTime();
            startdate_str = simpleDateFormat.format(temp_date);

            showing_requested_date = ShowingDateFormat.format(temp_date);
            try {
                //taking end date here
                Date end_date_date = simpleDateFormat.parse(endDate_str);
                c1.setTime(end_date_date);
                c1.add(Calendar.DAY_OF_MONTH, 7);
                Date tempenddate = c1.getTime();
                endDate_str = simpleDateFormat.format(tempenddate);
                shwoing_end_date = ShowingDateFormat.format(tempenddate);
                Log.d(TAG, "Checking here end date..." + endDate_str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "Checking..here.pair object startDate " + startdate_str + " endDate_str" + endDate_str);

            dbrd_today_date.setText(shwoing_end_date+" to "+showing_requested_date);
            goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }

    }


    private  void setData(int count, float range) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // Every returned day gets an x label, including days whose bar is skipped; a null date
            // is shown as an empty label.
            xVals.add(date_str_array[i] == null ? "" : date_str_array[i]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < count; i++) {
            float mult = (range + 1);
            float val = (float) (Math.random() * mult);
            // The bar height comes from the day's active-minute string, not from val.
            String val_Str=actimin_str_array[i];
            // A missing or non-numeric active-minute string leaves that bar out.
            if (val_Str == null)
                continue;
            float val_flt;
            try {
                val_flt=Float.parseFloat(val_Str);
            } catch (NumberFormatException e) {
                continue;
            }
            Log.d(TAG, "Checing here..." + val_flt);
            // Each bar sits at x index i, so it lines up with its date label even when earlier
            // days were skipped.
            yVals1.add(new BarEntry(val_flt, i));
        }
        BarDataSet set1;


        // create a dataset and give it a type
        set1 = new BarDataSet(yVals1, "DataSet");
        // Leaves 35% of each x slot empty between bars.
        set1.setBarSpacePercent(35f);
        set1.setBarSpacePercent(35f);

        set1.setColor(Color.parseColor("#51D2C2"));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        // The value formatter and the font from onCreateView style the number drawn on each bar.
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);

        mChart.setData(data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // The chart can report a selection with no entry, so nothing is logged in that case.
        if (e == null)
            return;

        // Logs the tapped bar's rectangle, its pixel position on the left axis, and the range of x
        // indices currently on screen; nothing on screen changes.
        RectF bounds = mChart.getBarBounds((BarEntry) e);
        PointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        Log.i("x-index",
                "low: " + mChart.getLowestVisibleXIndex() + ", high: "
                        + mChart.getHighestVisibleXIndex());
    }

    /**
     * Clearing a selection needs no action because selecting one changes nothing.
     */
    @Override
    public void onNothingSelected() {

    }
}
