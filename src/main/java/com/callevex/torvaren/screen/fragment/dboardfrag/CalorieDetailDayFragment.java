/*
 * Shows one day's calorie burn as a ring, a percentage, a burned total and a goal, and lets the
 * user step through days. onCreateView builds the views and sets the shared Calendar c and
 * requested_date to the server's current day. The arrows, swipes and the date label move c back a
 * day, forward a day or back to today; each then calls goalrequest. goalrequest sends a GET for
 * requested_date, and the CallBack methods hide the progress dialog and then either fill the views
 * or show an error dialog.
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

/**
 * Implements CallBack so that the HTTPAsyncTask started in goalrequest reports back through
 * onResult, onError, onNetworkEroor or onCancel.
 */
public class CalorieDetailDayFragment extends BaseFragment implements CallBack {

    ImageView dbrd_pre_date, dbrd_next_date;
    TextView dbrd_today_date;
    public static String TAG = CalorieDetailDayFragment.class.getSimpleName();

    //// Defined the initial variable for activity goal ring here ......

    private static ProgressDialog pDialog;
    WellnessPrefrences wellnesprefrences_;

    CircleProgressView caloriedetial_page_step_circle;

    TextView caloriedetial_page_cal_percent , caloridetial_page_completedcalories , caloridetial_page_calories_goal;

    /**
     * Holds the day being shown; preDateEvent and nextDateEvent step it, and the today handler
     * replaces it.
     */
    Calendar c;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * The yyyy-MM-dd day sent as the date query parameter; it is static, so every instance shares
     * it and onResume requests whatever it last held.
     */
    static String requested_date = null;
    SimpleDateFormat simpleDateFormat;
    /**
     * The day now requested, copied from c after every change.
     */
    Date temp_date;
    /**
     * The server's "today", used only to decide whether the label reads "Today" or "Yesterday".
     */
    Date current_date;
    View view;

    LinearLayout gesturelayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.calorie_detail_day_tab_xml,null);

        dbrd_pre_date = (ImageView) view.findViewById(R.id.dbrd_pre_date);
        dbrd_next_date = (ImageView) view.findViewById(R.id.dbrd_next_date);

        dbrd_today_date = (TextView) view.findViewById(R.id.dbrd_today_date);

        gesturelayout = (LinearLayout) view.findViewById(R.id.gesturelayout);



        // View.setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
        } else {
            dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
        }


        wellnesprefrences_ = new WellnessPrefrences(mActivity);

        // Not cancelable, so the user cannot dismiss it while a request runs; the static show and
        // hide helpers share it.
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='"
                + "serif" + "'>" + "Please wait..." + "</font></b>"));
        pDialog.setCancelable(false);

        //// Defining the circle goal view here

        caloriedetial_page_step_circle = (CircleProgressView) view.findViewById(R.id.caloriedetial_page_step_circle);

        caloriedetial_page_cal_percent = (TextView) view.findViewById(R.id.caloriedetial_page_cal_percent);

        caloridetial_page_completedcalories = (TextView) view.findViewById(R.id.caloridetial_page_completedcalories);

        caloridetial_page_calories_goal = (TextView) view.findViewById(R.id.caloridetial_page_calories_goal);


        // Get an instance of the Calendar
        Calendar calendar = new GregorianCalendar();



        // Get the fields needed from Calendar here...

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);


        // This form is unpadded (month 3 gives "-3-", not "-03-"); it is replaced below once the
        // server date parses.
        requested_date = year + "-" + month + "-" + day;

        Log.d(TAG, "Checking here...requeste date" + requested_date);


        c = Calendar.getInstance();
        // Gives the label text for days other than today and yesterday: two-digit day, short month
        // name, four-digit year.
        df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(c.getTime());





        // Only the calendar day of the parsed value is used later (requested_date and the label
        // checks), so the time fields do not change the request.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // "Today" follows the server date kept in preferences, turned into a Date by DateUtility,
        // rather than the device clock alone.
        String gettime = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));

        Log.i(TAG, "Current server time ######after changing time" + gettime);




        // If parsing fails, c keeps the device time, requested_date keeps the unpadded form, and
        // current_date, temp_date and simpleDateFormat are not assigned here.
        try {
            Date dateObject = sdf.parse(gettime);
            current_date=dateObject;

            c.setTime(dateObject);

            temp_date=c.getTime();


            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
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

        // Tapping the label jumps back to the server's today from any day and fetches it.
        dbrd_today_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbrd_today_date.setText("Today");



                // Get an instance of the Calendar
                c = Calendar.getInstance();





                String gettime = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));

                Log.i(TAG, "Current server time ######after changing time" + gettime);


                Date dateObject = null;
                try {
                    dateObject = sdf.parse(gettime);
                    current_date=dateObject;
                    current_date=dateObject;
                    c.setTime(dateObject);
                } catch (ParseException e) {
                }



                Log.i(TAG, "Current server time ######after changing time" + dateObject);

                temp_date=c.getTime();
                Log.i(TAG, "HomeFragmentContext variable checking perform 4" + mActivity);
                // Uses the simpleDateFormat set in onCreateView, so this handler depends on that
                // earlier step.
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


        // A right swipe goes back a day and a left swipe goes forward, matching the arrows;
        // vertical swipes do nothing.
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




    /**
     * Steps c back one day, shows the formatted date and requests it. The label is then replaced
     * by "Today" or "Yesterday" when the new day matches; for example, going back from the
     * server's day 10 gives day 9, so the label reads "Yesterday".
     */
    public void preDateEvent(){

        c.add(Calendar.DATE, -1);
        formattedDate = df.format(c.getTime());


        dbrd_today_date.setText(formattedDate);
        temp_date=c.getTime();
        requested_date = simpleDateFormat.format(temp_date);



        Log.i(TAG, "contexts variable checking perform 2" + mActivity);
        Log.i(TAG, "Check requested date " + requested_date);



        // The request is sent before the label is adjusted; the label text has no effect on the
        // URL.
        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

        // Day of month, month and year are compared. "Yesterday" is the calendar day before,
        // also across month and year ends.
        if(current_date.getDate()==temp_date.getDate()&& current_date.getMonth()==temp_date.getMonth()&& current_date.getYear()==temp_date.getYear()){
            dbrd_today_date.setText("Today");
        }else if(TimeUtils.isYesterday(current_date, temp_date)){
            dbrd_today_date.setText("Yesterday");
        }



    }

    /**
     * Moves forward one day unless the label already reads "Today", so the user cannot step past
     * the server's today.
     */
    public void nextDateEvent(){
        // The check is on the label text, trimmed and case-insensitive. From "Yesterday" one step
        // reaches today and sets "Today", so the next tap does nothing.
        if (dbrd_today_date.getText().toString().trim().equalsIgnoreCase("today")) {

        } else {
            c.add(Calendar.DATE, 1);
            formattedDate = df.format(c.getTime());
            dbrd_today_date.setText(formattedDate);
            temp_date=c.getTime();
            requested_date = simpleDateFormat.format(temp_date);



            Log.i(TAG, "contexts variable checking perform 3" + mActivity);
            Log.i(TAG, "Check requested date " + requested_date);


            if(current_date.getDate()==temp_date.getDate()&& current_date.getMonth()==temp_date.getMonth()&& current_date.getYear()==temp_date.getYear()){
                dbrd_today_date.setText("Today");
            }else if(TimeUtils.isYesterday(current_date, temp_date)){
                dbrd_today_date.setText("Yesterday");
            }
            goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }
    }


    /**
     * Refreshes the shown day each time the fragment resumes, including the first time, after
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
    }

    @Override
    public void onDestroyView() {
        // Dismisses and clears the static dialog so it no longer refers to the dialog built for
        // this view; onCreateView builds a new one.
        super.onDestroyView();
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        pDialog = null;
    }




    /**
     * Shows the dialog, sets credentials from preferences and runs an HTTPAsyncTask GET on
     * goal_url with ?date=requested_date and an empty JSON body. The index i is passed as the
     * second execute argument.
     */
    public void goalrequest(int i) {
        //updating the progress dailog

        showpDialog();

        JSONObject postData = new JSONObject();
        String usepwd = wellnesprefrences_.getWellness360_userpwd();
        String username = wellnesprefrences_.getWellness_me_data_username();
        // HttpUtility holds the credentials statically, so they must be set before execute.
        HttpUtility.setAuthString(username, usepwd);

        String url = Url.goal_url +"?date="+ requested_date;

        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(url, i + "");


    }

    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();

    }

    /**
     * statuscode must be a numeric string, because Integer.valueOf throws on anything else.
     */
    @Override
    public void onError(String statuscode,int requestindex) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        int st_code = Integer.valueOf(statuscode);

        hidepDialog();

        erorMessagemethod(st_code);

    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        // showing dialog to user when network dailog is open ....>
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }

    /**
     * A 401 gets its own message; every other code gets a single shared message.
     */
    public void erorMessagemethod(int st_code) {
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }

    }

    /**
     * Fills the views only when status is the string "1". A missing or null status becomes "null",
     * and a JSONException is printed; in both cases the views keep their old values.
     */
    @Override
    public void onResult(String result, int request_index) {
        JSONObject response;

        hidepDialog();
        try {
            JSONObject response1 = new JSONObject(result);

            String status = !response1.isNull("status") ? response1.getString("status") : "null";

            if (status.equalsIgnoreCase("1")) {

                response = response1.getJSONObject("data");


                Log.i(TAG, "Check makeGoalRequest response for Goal..Hellonew. " + response);

                fillcalorieDetialFragment(response);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static so it can use the static dialog. It does nothing once the activity is finishing or
     * the dialog is already showing; otherwise it posts show() to the UI thread.
     */
    private static void showpDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (!pDialog.isShowing())
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable(){
                    public void run() {
                        pDialog.show();
                    }
                });
        }
    }

    /**
     * Checks for null because onDestroyView clears pDialog; the dismiss is posted to the UI
     * thread.
     */
    private static void hidepDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (pDialog != null)
                if (pDialog.isShowing()) {
                    NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                }
        }
    }



    /**
     * Fills the views in order, so an exception (missing key or non-numeric text) stops the
     * remaining updates. For example, a bad goal value leaves the goal text as it was, while the
     * ring and burned total are already updated.
     */
    private void fillcalorieDetialFragment(JSONObject dataObject) {


        try {

            String calories_lab= dataObject.getString("cals").toString();

            String cal_per = dataObject.getString("calpercent");





            int cal_per_int =0;
            // "Infinity" would become Integer.MAX_VALUE through intValue, so it and the zero
            // strings leave the percentage at 0; otherwise the double is truncated, so "87.6"
            // gives 87.
            if(!cal_per.equalsIgnoreCase("Infinity") && !cal_per.equalsIgnoreCase("0") && !cal_per.equalsIgnoreCase("0.0") )
            {  cal_per_int= Double.valueOf(cal_per).intValue();}






            // The burned total is truncated too, so "1234.9" shows as 1234 before commas are
            // inserted.
            int calories_int= Double.valueOf(calories_lab).intValue();


            caloriedetial_page_step_circle.setValue(cal_per_int);

            caloriedetial_page_cal_percent.setText(InsertCommaUtil.insertCommas(cal_per_int + "") + "%");

            caloridetial_page_completedcalories.setText(""+InsertCommaUtil.insertCommas(calories_int+""));





            WellnessPrefrences wellPrefrences = new WellnessPrefrences(NavigationDrawerActivity.NavigationDrawerActivity_Object);


            // The goal comes from preferences, not from the response, so it is the same for every
            // day shown.
            String calorie_goal=wellPrefrences.getWellness_me_data_ug_caloriesBurn();
            Log.d(TAG, "Checking here calorie..goal..." + calorie_goal);


            int calorie_goal_int= Double.valueOf(calorie_goal).intValue();

            caloridetial_page_calories_goal.setText(""+InsertCommaUtil.insertCommas(calorie_goal_int+""));





        }catch (Exception e){
            e.printStackTrace();
        }




    }
}
