/*
 * Builds the user's profile screen: name and photo, lifetime and best totals, current and finished
 * challenges, badges, and day-by-day charts for steps, distance, active minutes, sleep and
 * calories in and out. onCreateView binds the views, hides the four bar-chart readouts and starts
 * five HTTP GET requests, each tagged with its own request index. Replies come back through the
 * CallBack methods, and onResult sorts them by that index into the list, array and string fields.
 * The three inner adapters, the chart tap handlers and the row click handlers all read those same
 * fields. Tapping a challenge row copies that row's map into a Bundle and swaps in
 * ChallangeActivityFragment. A static progress dialog is shown while the activities request runs.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.db.chart.Tools;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.BarSet;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.BarChartView;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.db.chart.view.Tooltip;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.controller.ExpandableHeightGridView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom.MyMarkerView;
import com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom.MyValueFormatter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so every HTTPAsyncTask started here reports into onResult, onError,
 * onNetworkEroor or onCancel. Replies are told apart by the integer index each request was started
 * with, not by their content, so each index must map to exactly one request.
 */
public class ProfileFragment extends BaseFragment implements CallBack {
    public static String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Stored in onAttach and then used by onCreateView for the preferences, the progress dialog
     * and the image loader. It relies on the framework calling onAttach before onCreateView.
     */
    Activity mActivity;
    View v;
/**
 * Loaded from the assets in onCreateView, before any request starts. It is read only by
 * generateLineData, which runs from an index-five result, so it is set by the time it is needed.
 */
private Typeface mTf;
    protected LineChart mChart;
    /**
     * These six strings hold the raw text of the achievement reply (index one): the best single
     * values and the lifetime sums for calories, distance and steps. They are written once per
     * reply and copied straight into the text views.
     */
    String profile_best_calorie;
    String profile_best_distance;
    String profile_best_steps;
    String profile_lifetime_calorie;
    String profile_lifitime_distance;
    String profile_lifetime_steps;
    /**
     * Static, so every instance of this fragment shares one dialog. Each onCreateView replaces it
     * with a dialog tied to the current activity. showpDialog and hidepDialog are static as well
     * and read only this field.
     */
    public static ProgressDialog pDialog;
    TextView profilefrag_user_name_tv, profilefrag_user_lifetimesteps_tv, profilefrag_user_lifetimecalorie_tv, profilefrag_user_lifetimedistance_tv, profilefrag_user_dunit_tv;
    TextView profile_best_cals_tv, profile_lifetime_cals_tv, profile_best_distance_tv, profile_lifetime_distance_tv, profile_best_steps_tv, profile_lifetime_steps_tv;
    ImageView profilefrag_user_iv, profile_best_cals_iv, profile_best_distance_iv, profile_best_steps_iv, profile_lifetime_cals_iv, profile_lifetime_distance_iv, profile_lifetime_steps_iv;
    /**
     * The current and finished challenge lists. Their adapters are set and re-measured each time
     * an index-two reply arrives.
     */
    ListView profilefrag_active_challange_lv, profilefrag_completed_challenges_lv;
    ExpandableHeightGridView profilefrag_badges_gv;
/**
 * One chart from the com.db.chart library shows calories in and out. The four bar charts show
 * steps, distance, active minutes and sleep. linechart_data, declared further down, is a separate
 * MPAndroidChart view that generateLineData fills with the same calorie data.
 */
LineChartView profc_caninout_chart;
    BarChartView profc_step_chart;
 BarChartView profc_distance_chart;
 BarChartView profc_activeminut_chart;
 BarChartView profc_sleep_chart;
 
    /**
     * Shared by the header photo, both challenge adapters and the badge adapter. Every image URL
     * is built from the stored image prefix plus a path.
     */
    ImageLoader imageloader;
    /**
     * The source of the login credentials, user id, names, picture name, distance and weight
     * units, and the image URL prefix. It must be created before any request or label reads it.
     */
    WellnessPrefrences wellnessPrefrences;
    /**
     * Parallel arrays filled by index-three replies, with slot i of each taken from the same badge
     * object. The badge adapter reads only the logo array. Until the first reply fills it, the
     * logo array is null and the grid shows no cells.
     */
    String[] badges_logo_array, badges_totalcount_array;
    /**
     * Parallel per-category lists, rebuilt from scratch on every index-two reply that has data.
     * Rows are displayed from Current_challange_list and Finish_challange_list, not from these
     * lists.
     */
    ArrayList<String> cur_challange_name_array;
    ArrayList<String> cur_challange_image_array;
    /**
     * This list and com_challange_name_array are created at declaration. That lets the size log in
     * the index-two branch work even when the reply has no data and the loop that rebuilds them
     * never runs.
     */
    ArrayList<String> cur_challange_goal_array = new ArrayList<String>();
    ArrayList<String> cur_challange_unitmeaser_array;
    ArrayList<String> cur_challange_urscore_array;
    ArrayList<String> com_challange_name_array = new ArrayList<String>();
    ArrayList<String> com_challange_image_array;
    ArrayList<String> com_challange_goal_array;
    ArrayList<String> com_challange_unitmeaser_array;
    ArrayList<String> com_challange_urscore_array;
    String[] alphabts = {"A", "B", "C"};
    int layout;
    /**
     * Each metric comes in two forms: the text from the activities reply (index four) and a float
     * copy used for the bars. Index i in every one of these arrays is the same day, and
     * user_graph_date_array holds its formatted label.
     */
    String[] user_graph_step_array;
    float[] user_graph_step_array_f;
    String[] user_graph_distance_array;
    float[] user_graph_distance_array_f;
    String[] user_graph_sleep_array;
    float[] user_graph_sleep_array_f;
    String[] user_graph_calorie_array;
    float[] user_graph_calorie_array_f;
    String[] user_graph_date_array;
    float[] user_graph_date_array_f;
    /**
     * Filled by index-five replies. A missing or null calin or calout becomes "0", and
     * user_graph_calori_DATE holds the dd-MMM labels shared by both calorie charts.
     */
    String[] user_graph_calori_IN;
    float[] user_graph_calori_IN_f;
    String[] user_graph_calori_OUT;
    float[] user_graph_calori_OUT_f;
    String[] user_graph_calori_DATE;
    String[] user_graph_activeminut_graph_array;
    float[] user_graph_activeminut_graph_array_f;
    /**
     * One map per challenge, holding the same string keys in both lists. The row click handlers
     * index into these lists with the tapped position. That works because each adapter's getCount
     * and getView read the same list in the same order.
     */
    ArrayList<HashMap<String, String>> Current_challange_list = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> Finish_challange_list = new ArrayList<HashMap<String, String>>();
    /**
     * Scrolled back to the top 600 ms after the index-two, index-four and index-five replies.
     */
    ScrollView scroll_view_for_profile;
    /**
     * Both labels show the stored distance unit next to the lifetime and best distance values.
     */
    TextView set_profile_distance_unit, set_bestachive_distance_unit;
/**
 * Four value/label pairs, one for each bar chart in the order steps, distance, active minutes,
 * sleep. They start hidden and fade in with the tapped bar's value. Tapping a value fades its pair
 * out again.
 */
TextView mTextViewTwo;
    TextView mTextViewMetricTwo;
    TextView mTextViewTwo1;
    TextView mTextViewMetricTwo1;
    TextView mTextViewTwo2;
    TextView mTextViewMetricTwo2;
    TextView mTextViewTwo3;
    TextView mTextViewMetricTwo3;
    /**
     * Keeps the activity so the view setup and request code can use it as a Context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity=activity;
    }

    /**
     * Binds every view, fills the header from preferences and wires the readout and row listeners.
     * It also fires the five requests. Their replies can arrive in any order, so nothing here may
     * depend on one reply landing before another.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Writes this screen's key into the activity's static CURRENT_SCREEN field. Both row click
        // handlers overwrite it with PROFILE_SCREEN_MAIN_CH before they navigate away.
        NavigationDrawerActivity.CURRENT_SCREEN="PROFILE_SCREEN_MAIN";
        // Without this the framework does not call onCreateOptionsMenu for this fragment, and the
        // edit icon would not appear.
        this.setHasOptionsMenu(true);
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        v = inflater.inflate(R.layout.profile_fragment, null);
        mTextViewTwo=(TextView)v.findViewById(R.id.value);
        mTextViewMetricTwo=(TextView)v.findViewById(R.id.metric);
        mTextViewTwo1=(TextView)v.findViewById(R.id.value1);
        mTextViewMetricTwo1=(TextView)v. findViewById(R.id.metric1);
        mTextViewTwo2=(TextView)v.findViewById(R.id.value2);
        mTextViewMetricTwo2=(TextView)v.findViewById(R.id.metric2);
        mTextViewTwo3=(TextView)v.findViewById(R.id.value3);
        mTextViewMetricTwo3=(TextView)v.findViewById(R.id.metric3);
        // The MPAndroidChart view that generateLineData configures. It must be bound here, before
        // any index-five reply can call that method.
        linechart_data = (LineChart) v.findViewById(R.id.linechart_data);
        set_profile_distance_unit = (TextView) v.findViewById(R.id.set_profile_distance_unit);
        set_bestachive_distance_unit = (TextView) v.findViewById(R.id.set_bestachive_distance_unit);
        scroll_view_for_profile = (ScrollView) v.findViewById(R.id.scroll_view_for_profile);
profc_step_chart = (BarChartView) v.findViewById(R.id.profc_step_chart);  
profc_distance_chart = (BarChartView) v.findViewById(R.id.profc_distance_chart); 
 profc_activeminut_chart = (BarChartView) v.findViewById(R.id.profc_activeminut_chart); 
 profc_sleep_chart = (BarChartView) v.findViewById(R.id.profc_sleep_chart); 
 profc_caninout_chart = (LineChartView) v.findViewById(R.id.profc_caninout_chart); 


        profilefrag_user_name_tv = (TextView) v.findViewById(R.id.profilefrag_user_name_tv);
        profilefrag_active_challange_lv = (ListView) v.findViewById(R.id.profilefrag_active_challange_lv);
        profilefrag_completed_challenges_lv = (ListView) v.findViewById(R.id.profilefrag_completed_challenges_lv);
        profilefrag_badges_gv = (ExpandableHeightGridView) v.findViewById(R.id.profilefrag_badges_gv);
        profilefrag_user_iv = (ImageView) v.findViewById(R.id.profilefrag_user_iv);
        profilefrag_user_lifetimesteps_tv = (TextView) v.findViewById(R.id.profilefrag_user_lifetimesteps_tv);
        profilefrag_user_lifetimedistance_tv = (TextView) v.findViewById(R.id.profilefrag_user_lifetimedistance_tv);
        profilefrag_user_lifetimecalorie_tv = (TextView) v.findViewById(R.id.profilefrag_user_lifetimecalorie_tv);
        profilefrag_user_dunit_tv = (TextView) v.findViewById(R.id.profilefrag_user_dunit_tv);
        profile_best_cals_tv = (TextView) v.findViewById(R.id.profile_best_cals_tv);
        profile_best_distance_tv = (TextView) v.findViewById(R.id.profile_best_distance_tv);
        profile_best_steps_tv = (TextView) v.findViewById(R.id.profile_best_steps_tv);
        profile_best_cals_iv = (ImageView) v.findViewById(R.id.profile_best_cals_iv);
        profile_best_distance_iv = (ImageView) v.findViewById(R.id.profile_best_distance_iv);
        profile_best_steps_iv = (ImageView) v.findViewById(R.id.profile_best_steps_iv);
        profile_lifetime_cals_tv = (TextView) v.findViewById(R.id.profile_lifttime_cals_tv);
        profile_lifetime_distance_tv = (TextView) v.findViewById(R.id.profile_lifttime_distance_tv);
        profile_lifetime_steps_tv = (TextView) v.findViewById(R.id.profile_lifttime_steps_tv);
        profile_lifetime_cals_iv = (ImageView) v.findViewById(R.id.profile_lifttime_cals_iv);
        profile_lifetime_distance_iv = (ImageView) v.findViewById(R.id.profile_lifttime_distance_iv);
        profile_lifetime_steps_iv = (ImageView) v.findViewById(R.id.profile_lifttime_steps_iv);
        wellnessPrefrences = new WellnessPrefrences(mActivity);
        // The leading space keeps the unit apart from the number shown before it.
        set_profile_distance_unit.setText(" " + wellnessPrefrences.getWellness_me_data_up_distanceUnit());
        set_bestachive_distance_unit.setText(" " + wellnessPrefrences.getWellness_me_data_up_distanceUnit());

        // From API 12 the readouts are hidden with alpha, because the tap handlers then fade them
        // with ViewPropertyAnimator. Older devices fall back to INVISIBLE, and the chart handlers
        // make them VISIBLE again.
        if (Build.VERSION.SDK_INT >= 12) {
            mTextViewTwo.setAlpha(0f);
            mTextViewMetricTwo.setAlpha(0f);
            mTextViewTwo1.setAlpha(0f);
            mTextViewMetricTwo1.setAlpha(0f);
            mTextViewTwo2.setAlpha(0f);
            mTextViewMetricTwo2.setAlpha(0f);
            mTextViewTwo3.setAlpha(0f);
            mTextViewMetricTwo3.setAlpha(0f);
        } else {
            mTextViewTwo.setVisibility(View.INVISIBLE);
            mTextViewMetricTwo.setVisibility(View.INVISIBLE);
            mTextViewTwo1.setVisibility(View.INVISIBLE);
            mTextViewMetricTwo1.setVisibility(View.INVISIBLE);
            mTextViewTwo2.setVisibility(View.INVISIBLE);
            mTextViewMetricTwo2.setVisibility(View.INVISIBLE);
            mTextViewTwo3.setVisibility(View.INVISIBLE);
            mTextViewMetricTwo3.setVisibility(View.INVISIBLE);
        }
 // Tapping the steps value fades it and its label out over 100 ms. Below API 12 nothing happens,
 // so a readout shown with VISIBLE stays on screen.
 mTextViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 12) {
                    mTextViewTwo.animate().alpha(0f).setDuration(100);
                    mTextViewMetricTwo.animate().alpha(0f).setDuration(100);
                    
                }
            }
        });
        mTextViewTwo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 12) {
                    mTextViewTwo1.animate().alpha(0f).setDuration(100);
                    mTextViewMetricTwo1.animate().alpha(0f).setDuration(100);
                }
            }
        });
        mTextViewTwo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 12) {
                    mTextViewTwo2.animate().alpha(0f).setDuration(100);
                    mTextViewMetricTwo2.animate().alpha(0f).setDuration(100);
                }
            }
        });
        mTextViewTwo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 12) {
                	mTextViewTwo3.animate().alpha(0f).setDuration(100);
                	mTextViewMetricTwo3.animate().alpha(0f).setDuration(100);
                   
                }
            }
        });
        
        // Not cancelable, so the user cannot dismiss it. Only hidepDialog closes it, which runs
        // when the activities request finishes, fails or is cancelled.
        pDialog = new ProgressDialog(mActivity);
        // Html.fromHtml renders the message as bold serif text.
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);
mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        imageloader = new ImageLoader(mActivity);
        String urlloadinimage = wellnessPrefrences.getWellness_me_data_userPic() + "";
        String username = wellnessPrefrences.getWellness_me_data_firstName();
        String userlastname = wellnessPrefrences.getWellness_me_data_lastName();
        String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
        // Joining with an empty string turns a null picture name into the text null, so the URL is
        // always built. The same prefix-plus-path pattern is used by the adapters.
        String url = "https://" + urlprefix + ".s3.amazonaws.com/" + urlloadinimage;
        String user_distance_unit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
        imageloader.DisplayImage(url, profilefrag_user_iv, "userPic");
        // If a stored name is null, string concatenation shows it as the text null.
        profilefrag_user_name_tv.setText(username + " " + userlastname);
        profilefrag_user_dunit_tv.setText(" " + user_distance_unit);
        // The five loads start together and can finish in any order. Each result comes back
        // through onResult with the index given here.
        getuserprofileachivement(HTTPConstantUtil.REQUEST_INDEX_ONE);
        getuserchallangedetail(HTTPConstantUtil.REQUEST_INDEX_TWO);
        getuserbadgesdetail(HTTPConstantUtil.REQUEST_INDEX_THREE);
        getuseractivities(HTTPConstantUtil.REQUEST_INDEX_FOUR);
        getcalorieinout(HTTPConstantUtil.REQUEST_INDEX_FIVE);
        // A finished-challenge row copies its map into a Bundle and replaces this screen with
        // ChallangeActivityFragment. Two keys are renamed on the way: challengeName becomes
        // ChallengeName and challengeSubHeading_ becomes ChallengeAbout. Finished maps carry no
        // manualActivityLogs, so that key is not passed.
        profilefrag_completed_challenges_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NavigationDrawerActivity.CURRENT_SCREEN = "PROFILE_SCREEN_MAIN_CH";
                ChallangeActivityFragment challangeactivityfragment = new ChallangeActivityFragment();
                // The manager comes from the activity's static reference, not from this fragment,
                // so the new fragment goes into the activity's container_body.
                FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                // Optional fields hold the text null when the reply had no value, because onResult
                // fills every key with a string.
                String challengeId_ = Finish_challange_list.get(i).get("challengeId_");
                String ChallengeTeamId = Finish_challange_list.get(i).get("challengeTeamId");
                String challengeGoal = Finish_challange_list.get(i).get("challengeGoal");
                String ChallengeName = Finish_challange_list.get(i).get("challengeName");
                String ChallengeAbout = Finish_challange_list.get(i).get("challengeSubHeading_");
                String goalType = Finish_challange_list.get(i).get("goalType");
                String headerImage = Finish_challange_list.get(i).get("headerImage");
                String prize = Finish_challange_list.get(i).get("prize");
                String point = Finish_challange_list.get(i).get("point");
                String challengeStartDate = Finish_challange_list.get(i).get("challengeStartDate");
                String challengeEndDate = Finish_challange_list.get(i).get("challengeEndDate");
                String userType = Finish_challange_list.get(i).get("userType");
                String unitMeasurement = Finish_challange_list.get(i).get("unitMeasurement");
                String isSignedup = Finish_challange_list.get(i).get("isSignedup");
                String createByUser = Finish_challange_list.get(i).get("createByUser");
                String createdBy = Finish_challange_list.get(i).get("createdBy");
                String enrollmentEndDate = Finish_challange_list.get(i).get("enrollmentEndDate");
                String enrollmentStartDate = Finish_challange_list.get(i).get("enrollmentStartDate");
                String upchlngmem = Finish_challange_list.get(i).get("upchlngmem");
                String upchlngteams = Finish_challange_list.get(i).get("upchlngteams");
                String challengeType = Finish_challange_list.get(i).get("challengeType");

                Bundle b = new Bundle();
                b.putString("challengeId_", challengeId_);
                b.putString("challengeTeamId", ChallengeTeamId);
                b.putString("challengeGoal", challengeGoal);
                b.putString("ChallengeName", ChallengeName);
                b.putString("ChallengeAbout", ChallengeAbout);
                b.putString("goalType", goalType);
                b.putString("headerImage", headerImage);
                b.putString("prize", prize);
                b.putString("point", point);
                b.putString("challengeStartDate", challengeStartDate);
                b.putString("challengeEndDate", challengeEndDate);
                b.putString("userType", userType);
                b.putString("unitMeasurement", unitMeasurement);
                b.putString("isSignedup", isSignedup);
                b.putString("createByUser", createByUser);
                b.putString("createdBy", createdBy);
                b.putString("enrollmentEndDate", enrollmentEndDate);
                b.putString("enrollmentStartDate", enrollmentStartDate);
                b.putString("upchlngmem", upchlngmem);
                b.putString("upchlngteams", upchlngteams);
                b.putString("challengeType", challengeType);
                // Tells the next screen which list the row came from. The current-row handler
                // passes Current here instead.
                b.putString("displayCategory", "Finish");
                challangeactivityfragment.setArguments(b);
                // A failure to hide the keyboard is only logged, so navigation still goes ahead.
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    android.util.Log.d(TAG, "Exception in ing keyboard", e);

                }
                // The replace is not added to the back stack, so Back does not pop back to this
                // profile through the fragment stack.
                fm.beginTransaction().replace(R.id.container_body, challangeactivityfragment)
                        .commit();
            }
        });
        // Same as the finished-row handler, but reads Current_challange_list, adds
        // manualActivityLogs and passes Current. It also switches the toolbar to a back arrow and
        // the challenges title.
        profilefrag_active_challange_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NavigationDrawerActivity.CURRENT_SCREEN = "PROFILE_SCREEN_MAIN_CH";
                ChallangeActivityFragment challangeactivityfragment = new ChallangeActivityFragment();
                FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                String challengeId_ = Current_challange_list.get(i).get("challengeId_");
                String ChallengeTeamId = Current_challange_list.get(i).get("challengeTeamId");
                String challengeGoal = Current_challange_list.get(i).get("challengeGoal");
                String ChallengeName = Current_challange_list.get(i).get("challengeName");
                String ChallengeAbout = Current_challange_list.get(i).get("challengeSubHeading_");
                String goalType = Current_challange_list.get(i).get("goalType");
                String headerImage = Current_challange_list.get(i).get("headerImage");
                String prize = Current_challange_list.get(i).get("prize");
                String point = Current_challange_list.get(i).get("point");
                String challengeStartDate = Current_challange_list.get(i).get("challengeStartDate");
                String challengeEndDate = Current_challange_list.get(i).get("challengeEndDate");
                String userType = Current_challange_list.get(i).get("userType");
                String unitMeasurement = Current_challange_list.get(i).get("unitMeasurement");
                String isSignedup = Current_challange_list.get(i).get("isSignedup");
                String createByUser = Current_challange_list.get(i).get("createByUser");
                String createdBy = Current_challange_list.get(i).get("createdBy");
                String enrollmentEndDate = Current_challange_list.get(i).get("enrollmentEndDate");
                String enrollmentStartDate = Current_challange_list.get(i).get("enrollmentStartDate");
                String upchlngmem = Current_challange_list.get(i).get("upchlngmem");
                String upchlngteams = Current_challange_list.get(i).get("upchlngteams");
                String challengeType = Current_challange_list.get(i).get("challengeType");
                String manualActivityLogs = Current_challange_list.get(i).get("manualActivityLogs");
                Bundle b = new Bundle();
                b.putString("challengeId_", challengeId_);
                b.putString("challengeTeamId", ChallengeTeamId);
                b.putString("challengeGoal", challengeGoal);
                b.putString("ChallengeName", ChallengeName);
                b.putString("ChallengeAbout", ChallengeAbout);
                b.putString("goalType", goalType);
                b.putString("headerImage", headerImage);
                b.putString("prize", prize);
                b.putString("point", point);
                b.putString("challengeStartDate", challengeStartDate);
                b.putString("challengeEndDate", challengeEndDate);
                b.putString("userType", userType);
                b.putString("unitMeasurement", unitMeasurement);
                b.putString("isSignedup", isSignedup);
                b.putString("createByUser", createByUser);
                b.putString("createdBy", createdBy);
                b.putString("enrollmentEndDate", enrollmentEndDate);
                b.putString("enrollmentStartDate", enrollmentStartDate);
                b.putString("upchlngmem", upchlngmem);
                b.putString("upchlngteams", upchlngteams);
                b.putString("challengeType", challengeType);
                b.putString("displayCategory", "Current");
                b.putString("manualActivityLogs", manualActivityLogs);
                challangeactivityfragment.setArguments(b);

                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    android.util.Log.d(TAG, "Exception in ing keyboard", e);

                }
                fm.beginTransaction().replace(R.id.container_body, challangeactivityfragment)
                        .commit();
            // commit only schedules the replace, so this fragment is still attached here and
            // getString can read its resources.
            String TOOLBAR_TEXT_VALUE = getString(R.string.title_challanges);
            NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
            NavigationDrawerActivity.tool_bar_text_view.setText(TOOLBAR_TEXT_VALUE);
            }
        });
       
return v;
    }

    /**
     * Inflates the shared dashboard menu, hides the settings item and gives the edit item a
     * font-icon drawable.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard_menuoption, menu);
        menu.findItem(R.id.action_setting).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
        // The icon is set after the menu is inflated, because findItem needs the inflated item.
        menu.findItem(R.id.action_editnewsfeed).setIcon(
                FontIconDrawable.inflate(mActivity, R.xml.icon_wsedit));
    }

    /**
     * The edit item replaces this screen with EditProfileFragment, again without a back-stack
     * entry. Any other item goes to the superclass, whose answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case R.id.action_editnewsfeed:
                Fragment fragment = new EditProfileFragment();
                FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
                        .getSupportFragmentManager();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    android.util.Log.d(TAG, "Exception in ing keyboard", e);

                }
                fm.beginTransaction().replace(R.id.container_body, fragment)
                        .commit();
                flag = true;
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    /**
     * A cancelled request hides the dialog whichever request it was.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

    /**
     * Only the activities request (index four) shows the dialog, so only its failure hides it
     * here. Every failing request still shows an error dialog of its own.
     */
    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        if (requestindex == HTTPConstantUtil.REQUEST_INDEX_FOUR) {
            hidepDialog();
        }
        // statuscode must be numeric text. Integer.valueOf throws NumberFormatException on
        // anything else, and the error dialog is then not shown.
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        erorMessagemethod(st_code);
    }

    /**
     * Hides the dialog and shows the network message for any request index. If several of the five
     * requests fail this way, one dialog appears for each.
     */
    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        Log.d(TAG, "We are experience some problem");
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                DialogBoxUtil.DIALOG_INFO_MESSAG,
                DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }

    /**
     * Picks the dialog text from the status code: 401 selects DIALOG_NETWORK_MESSAG2 and every
     * other code selects DIALOG_NETWORK_MESSAG3.
     */
    public void erorMessagemethod(int st_code) {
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

    /**
     * Requests calories in and out for this user, with the user id appended to the URL. The index
     * passed in travels as the task's second string argument and returns as request_index in
     * onResult. The JSON body is empty.
     */
    public void getcalorieinout(int i) {
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        // All five request methods set the same static credentials from preferences just before
        // starting, so the order in which they run does not change what is sent.
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(Url.profilegetcalorieinout + wellnessPrefrences.getWellness_me_data_userId(), i + "");
    }

    /**
     * The only request that opens the progress dialog. Its reply, error or cancellation closes it
     * again.
     */
    public void getuseractivities(int i) {
        showpDialog();
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(Url.profilegetactivitiesofprofile + wellnessPrefrences.getWellness_me_data_userId(), i + "");
    }

    /**
     * Unlike the other four requests, nothing user-specific is appended to this URL. Only the
     * credentials set above travel with it.
     */
    public void getuserprofileachivement(int i) {
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(Url.profilegetMyAchievementn, i + "");
    }

    /**
     * Loads the user's challenges. Its index-two reply is split into the current and finished
     * lists.
     */
    public void getuserchallangedetail(int i) {
        String user_id = wellnessPrefrences.getWellness_me_data_userId();
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(Url.profilegetChallangedetail + user_id, i + "");
    }

    /**
     * Loads the badge list for this user id. Its index-three reply fills the badge arrays and the
     * grid.
     */
    public void getuserbadgesdetail(int i) {
        String user_id = wellnessPrefrences.getWellness_me_data_userId();
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(Url.profilegetUserBadges + user_id, i + "");
    }

    /**
     * Needs pDialog and the static activity reference to be set already. It does nothing while the
     * activity is finishing or the dialog is already showing. The show itself is posted to the UI
     * thread, so callers need not be on it.
     */
    private static void showpDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (!pDialog.isShowing())
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.show();

                    }
                });
        }
    }

    /**
     * Mirrors showpDialog: it skips a finishing activity or a dialog that is not showing, and
     * posts the dismiss to the UI thread. pDialog must already exist, because isShowing is called
     * on it before the null test.
     */
    private static void hidepDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (pDialog.isShowing() && pDialog != null)
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();

                    }
                });
        }
    }


    /**
     * Sends each reply to the branch for its request index. Each branch parses on its own and
     * catches JSONException by printing the stack trace. Fields filled before the failing key stay
     * filled, and the rest keep their earlier values.
     */
    @Override
    public void onResult(String result, int request_index) {
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            try {
                // isNull is true both for a missing data key and for a JSON null. In either case
                // the totals are left unchanged.
                JSONObject jsonobject1 = new JSONObject(result);
                if (!jsonobject1.isNull("data")) {
                    JSONObject jsonobject = new JSONObject();
                    jsonobject = jsonobject1.getJSONObject("data");
                    // getString throws JSONException if any of these six keys is missing. The
                    // branch then stops before any text view is set.
                    profile_lifetime_steps = jsonobject.getString("ssteps");
                    profile_lifetime_calorie = jsonobject.getString("scal");
                    profile_lifitime_distance = jsonobject.getString("sdis");
                    profile_best_steps = jsonobject.getString("steps");
                    profile_best_calorie = jsonobject.getString("cal");
                    profile_best_distance = jsonobject.getString("dis");
                    profile_lifetime_steps_tv.setText(profile_lifetime_steps);
                    profile_lifetime_cals_tv.setText(profile_lifetime_calorie);
                    wellnessPrefrences.getWellness_me_data_up_distanceUnit();
                    // An unparsable distance stays 0, which passes the whole-number test below, so
                    // the card shows 0. For example, 12.0 parses to 12.0, whose remainder by 1 is
                    // 0, and the card shows 12; 12.5 shows the raw text 12.5.
                    float profile_life_time_distance_float = 0;
                    try {
                        profile_life_time_distance_float = Float.valueOf(profile_lifitime_distance);
                    } catch (Exception e) {

                    }

                    // whole numbers are shown without a decimal part
                    if ((profile_life_time_distance_float % 1) == 0) {
                        int val_int = (int) profile_life_time_distance_float;
                        profile_lifetime_distance_tv.setText(val_int + "");
                    } else {
                        profile_lifetime_distance_tv.setText(profile_lifitime_distance);
                    }


                    // The header shows the raw lifetime text. For 12.0 the header reads 12.0 while
                    // the card below reads 12.
                    profilefrag_user_lifetimesteps_tv.setText(profile_lifetime_steps);
                    profilefrag_user_lifetimecalorie_tv.setText(profile_lifetime_calorie);
                    profilefrag_user_lifetimedistance_tv.setText(profile_lifitime_distance);

                    // The best distance follows the same rule as the lifetime one: 7.0 is shown as
                    // 7, 7.25 as the raw text, and unparsable text as 0.
                    float profile_life_time_distance_float1 = 0;
                    try {
                        profile_life_time_distance_float1 = Float.valueOf(profile_best_distance);
                    } catch (Exception e) {

                    }
                    if ((profile_life_time_distance_float1 % 1) == 0) {
                        int val_int = (int) profile_life_time_distance_float1;
                        profile_best_distance_tv.setText(val_int + "");
                    } else {
                        profile_best_distance_tv.setText(profile_best_distance);
                    }
                    profile_best_steps_tv.setText(profile_best_steps);
                    profile_best_cals_tv.setText(profile_best_calorie);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
            // Each reply with data replaces every list and map list, so a repeated reply does not
            // add rows on top of old ones.
            try {
                JSONObject jsonboject = new JSONObject(result);
                if (!jsonboject.isNull("data")) {
                    JSONArray jsonArray = jsonboject.getJSONArray("data");
                    cur_challange_name_array = new ArrayList<String>();
                    cur_challange_image_array = new ArrayList<String>();
                    cur_challange_goal_array = new ArrayList<String>();
                    cur_challange_unitmeaser_array = new ArrayList<String>();
                    cur_challange_urscore_array = new ArrayList<String>();
                    com_challange_name_array = new ArrayList<String>();
                    com_challange_image_array = new ArrayList<String>();
                    com_challange_goal_array = new ArrayList<String>();
                    com_challange_unitmeaser_array = new ArrayList<String>();
                    com_challange_urscore_array = new ArrayList<String>();
                    Current_challange_list = new ArrayList<HashMap<String, String>>();
                    Finish_challange_list = new ArrayList<HashMap<String, String>>();

                    // Each element goes to the current or the finished list by an exact,
                    // case-sensitive match on displayCategory. Any other value is skipped. A
                    // missing required key aborts the whole loop through the JSONException
                    // handler, and the adapters below are then not set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("displayCategory").equals("Current")) {
                            cur_challange_name_array.add(jsonArray.getJSONObject(i).getString("challengeName"));
                            cur_challange_image_array.add(jsonArray.getJSONObject(i).getString("thumbnailImage"));
                            cur_challange_goal_array.add(jsonArray.getJSONObject(i).getString("challengeGoal"));
                            cur_challange_unitmeaser_array.add(jsonArray.getJSONObject(i).getString("unitMeasurement"));
                            // A null score counts as 0. The float is then sent to insertCommas,
                            // without its decimal part when it is whole: 1500.0 is passed as 1500,
                            // while 12.5 is passed as 12.5.
                            String yourScore = "0";
                            if (!jsonArray.getJSONObject(i).isNull("yourScore")) {
                                yourScore = jsonArray.getJSONObject(i).getString("yourScore");
                            }
                            // A score that is not numeric throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            float val = Float.valueOf(yourScore);
                            if ((val % 1) == 0) {
                                int val_int = (int) val;
                                cur_challange_urscore_array.add(InsertCommaUtil.insertCommas(val_int + ""));
                            } else {
                                cur_challange_urscore_array.add(InsertCommaUtil.insertCommas(val + ""));
                            }
                            cur_challange_urscore_array.add(jsonArray.getJSONObject(i).getString("yourScore"));
                            // teamScore is required here: getString throws if it is missing. For
                            // team challenges the adapters later split it into score and team
                            // name.
                            String teamScore = jsonArray.getJSONObject(i).getString("teamScore");
                            String unitmeasurement_ = jsonArray.getJSONObject(i).getString("unitMeasurement");
                            jsonArray.getJSONObject(i).getString("displayCategory");
                            String yourScore_ = jsonArray.getJSONObject(i).getString("yourScore");
                            String challengeName_ = jsonArray.getJSONObject(i).getString("challengeName");
                            String challengeStartDate_ = jsonArray.getJSONObject(i).getString("challengeStartDate");
                            String challengeEndDate_ = jsonArray.getJSONObject(i).getString("challengeEndDate");
                            String thumbnailImage_ = jsonArray.getJSONObject(i).getString("thumbnailImage");
                            String challengeId_ = jsonArray.getJSONObject(i).getString("challengeId");
                            // Optional fields default to the text null rather than Java null, so
                            // every map value is a real string. Code reading these values must
                            // compare against "null".
                            String challengeGoal = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeGoal"))
                                challengeGoal = jsonArray.getJSONObject(i).getString("challengeGoal");
                            String challengeSubHeading_ = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeSubHeading"))
                                challengeSubHeading_ = jsonArray.getJSONObject(i).getString("challengeSubHeading");
                            String challengeTeamId_ = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeTeamId"))
                                challengeTeamId_ = jsonArray.getJSONObject(i).getString("challengeTeamId");
                            String goalType = "null";
                            if (!jsonArray.getJSONObject(i).isNull("goalType"))
                                goalType = jsonArray.getJSONObject(i).getString("goalType");
                            String headerImage = "null";
                            if (!jsonArray.getJSONObject(i).isNull("headerImage"))
                                headerImage = jsonArray.getJSONObject(i).getString("headerImage");
                            String prize = "null";
                            if (!jsonArray.getJSONObject(i).isNull("prizeText"))
                                prize = jsonArray.getJSONObject(i).getString("prizeText");
                            String point = "null";
                            if (!jsonArray.getJSONObject(i).isNull("numberOfPoints"))
                                point = jsonArray.getJSONObject(i).getString("numberOfPoints");
                            String userType = "null";
                            if (!jsonArray.getJSONObject(i).isNull("userType"))
                                userType = jsonArray.getJSONObject(i).getString("userType");
                            String unitMeasurement = "null";
                            if (!jsonArray.getJSONObject(i).isNull("unitMeasurement"))
                                unitMeasurement = jsonArray.getJSONObject(i).getString("unitMeasurement");
                            String isSignedup = "null";
                            if (!jsonArray.getJSONObject(i).isNull("isSignedup"))
                                isSignedup = jsonArray.getJSONObject(i).getString("isSignedup");
                            String createByUser = "null";
                            if (!jsonArray.getJSONObject(i).isNull("createByUser"))
                                createByUser = jsonArray.getJSONObject(i).getString("createByUser");
                            String createdBy = "null";
                            if (!jsonArray.getJSONObject(i).isNull("createdBy"))
                                createdBy = jsonArray.getJSONObject(i).getString("createdBy");
                            String enrollmentEndDate = "null";
                            if (!jsonArray.getJSONObject(i).isNull("enrollmentEndDate"))
                                enrollmentEndDate = jsonArray.getJSONObject(i).getString("enrollmentEndDate");
                            String enrollmentStartDate = "null";
                            if (!jsonArray.getJSONObject(i).isNull("enrollmentStartDate"))
                                enrollmentStartDate = jsonArray.getJSONObject(i).getString("enrollmentStartDate");
                            String upchlngmem = "null";
                            if (!jsonArray.getJSONObject(i).isNull("upchlngmem"))
                                upchlngmem = jsonArray.getJSONObject(i).getString("upchlngmem");
                            String upchlngteams = "null";
                            if (!jsonArray.getJSONObject(i).isNull("upchlngteams"))
                                upchlngteams = jsonArray.getJSONObject(i).getString("upchlngteams");
                            String challengeType = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeType"))
                                challengeType = jsonArray.getJSONObject(i).getString("challengeType");
                            String manualActivityLogs = "null";
                            if (!jsonArray.getJSONObject(i).isNull("manualActivityLogs"))
                                manualActivityLogs = jsonArray.getJSONObject(i).getString("manualActivityLogs");
                            // Two unit keys are stored. unitmeasurement holds the required raw
                            // value and drives the adapters' unit cases. unitMeasurement holds the
                            // defaulted copy that the click handlers pass on. The underscore key
                            // names challengeId_ and challengeSubHeading_ are what those handlers
                            // read.
                            HashMap<String, String> challange_hash = new HashMap<String, String>();
                            String challengeunitprefeix = "";
                            challange_hash.put("unitmeasurement", unitmeasurement_);
                            challange_hash.put("yourScore", yourScore_);
                            challange_hash.put("challengeName", challengeName_);
                            challange_hash.put("challengeStartDate", challengeStartDate_);
                            challange_hash.put("challengeEndDate", challengeEndDate_);
                            challange_hash.put("thumbnailImage", thumbnailImage_);
                            challange_hash.put("challengeId_", challengeId_);
                            challange_hash.put("challengeTeamId", challengeTeamId_);
                            challange_hash.put("challengeSubHeading_", challengeSubHeading_);
                            challange_hash.put("challengeGoal", challengeGoal);
                            challange_hash.put("goalType", goalType);
                            challange_hash.put("headerImage", headerImage);
                            challange_hash.put("prize", prize);
                            challange_hash.put("point", point);
                            challange_hash.put("userType", userType);
                            challange_hash.put("unitMeasurement", unitMeasurement);
                            challange_hash.put("isSignedup", isSignedup);
                            challange_hash.put("createByUser", createByUser);
                            challange_hash.put("createdBy", createdBy);
                            challange_hash.put("enrollmentEndDate", enrollmentEndDate);
                            challange_hash.put("enrollmentStartDate", enrollmentStartDate);
                            challange_hash.put("upchlngmem", upchlngmem);
                            challange_hash.put("upchlngteams", upchlngteams);
                            challange_hash.put("challengeType", challengeType);
                            challange_hash.put("manualActivityLogs", manualActivityLogs);
                            challange_hash.put("teamScore", teamScore);

                            // Weight and Distance challenges, matched without regard to case, take
                            // their unit prefix from the stored weight or distance unit. Any other
                            // type stores an empty prefix. getView shows this value under
                            // challengeunitprefeix.
                            if (unitmeasurement_.equalsIgnoreCase("Weight")) {
                                android.util.Log.d(TAG, "Here getting weight unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_weightUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            } else if (unitmeasurement_.equalsIgnoreCase("Distance")) {
                                android.util.Log.d(TAG, "Here getting Distance unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_distanceUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            } else {
                                challengeunitprefeix = "";
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            }
                            Current_challange_list.add(challange_hash);
                        } else if (jsonArray.getJSONObject(i).getString("displayCategory").equals("Finish")) {
                            // The finished branch builds the same map as the current one, except
                            // that it has no manualActivityLogs key.
                            com_challange_name_array.add(jsonArray.getJSONObject(i).getString("challengeName"));
                            com_challange_image_array.add(jsonArray.getJSONObject(i).getString("thumbnailImage"));
                            com_challange_goal_array.add(jsonArray.getJSONObject(i).getString("challengeGoal"));
                            com_challange_unitmeaser_array.add(jsonArray.getJSONObject(i).getString("unitMeasurement"));
                            String yourScore = "0";
                            if (!jsonArray.getJSONObject(i).isNull("yourScore")) {
                                yourScore = jsonArray.getJSONObject(i).getString("yourScore");
                            }
                            // The same rule as for current challenges: a null score becomes 0, a
                            // whole score loses its .0, and non-numeric text throws
                            // NumberFormatException.
                            float val = Float.valueOf(yourScore);
                            if ((val % 1) == 0) {
                                int val_int = (int) val;
                                com_challange_urscore_array.add(InsertCommaUtil.insertCommas(val_int + ""));
                            } else {
                                com_challange_urscore_array.add(InsertCommaUtil.insertCommas(val + ""));
                            }
                            String teamScore = jsonArray.getJSONObject(i).getString("teamScore");
                            String unitmeasurement_ = jsonArray.getJSONObject(i).getString("unitMeasurement");
                            jsonArray.getJSONObject(i).getString("displayCategory");
                            String yourScore_ = jsonArray.getJSONObject(i).getString("yourScore");
                            String challengeName_ = jsonArray.getJSONObject(i).getString("challengeName");
                            String challengeStartDate_ = jsonArray.getJSONObject(i).getString("challengeStartDate");
                            String challengeEndDate_ = jsonArray.getJSONObject(i).getString("challengeEndDate");
                            String thumbnailImage_ = jsonArray.getJSONObject(i).getString("thumbnailImage");
                            String challengeId_ = jsonArray.getJSONObject(i).getString("challengeId");
                            String challengeGoal = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeGoal"))
                                challengeGoal = jsonArray.getJSONObject(i).getString("challengeGoal");
                            String challengeSubHeading_ = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeSubHeading"))
                                challengeSubHeading_ = jsonArray.getJSONObject(i).getString("challengeSubHeading");
                            String challengeTeamId_ = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeTeamId"))
                                challengeTeamId_ = jsonArray.getJSONObject(i).getString("challengeTeamId");
                            String goalType = "null";
                            if (!jsonArray.getJSONObject(i).isNull("goalType"))
                                goalType = jsonArray.getJSONObject(i).getString("goalType");
                            String headerImage = "null";
                            if (!jsonArray.getJSONObject(i).isNull("headerImage"))
                                headerImage = jsonArray.getJSONObject(i).getString("headerImage");
                            String prize = "null";
                            if (!jsonArray.getJSONObject(i).isNull("prizeText"))
                                prize = jsonArray.getJSONObject(i).getString("prizeText");
                            String point = "null";
                            if (!jsonArray.getJSONObject(i).isNull("numberOfPoints"))
                                point = jsonArray.getJSONObject(i).getString("numberOfPoints");
                            String userType = "null";
                            if (!jsonArray.getJSONObject(i).isNull("userType"))
                                userType = jsonArray.getJSONObject(i).getString("userType");
                            String unitMeasurement = "null";
                            if (!jsonArray.getJSONObject(i).isNull("unitMeasurement"))
                                unitMeasurement = jsonArray.getJSONObject(i).getString("unitMeasurement");
                            String isSignedup = "null";
                            if (!jsonArray.getJSONObject(i).isNull("isSignedup"))
                                isSignedup = jsonArray.getJSONObject(i).getString("isSignedup");
                            String createByUser = "null";
                            if (!jsonArray.getJSONObject(i).isNull("createByUser"))
                                createByUser = jsonArray.getJSONObject(i).getString("createByUser");
                            String createdBy = "null";
                            if (!jsonArray.getJSONObject(i).isNull("createdBy"))
                                createdBy = jsonArray.getJSONObject(i).getString("createdBy");
                            String enrollmentEndDate = "null";
                            if (!jsonArray.getJSONObject(i).isNull("enrollmentEndDate"))
                                enrollmentEndDate = jsonArray.getJSONObject(i).getString("enrollmentEndDate");
                            String enrollmentStartDate = "null";
                            if (!jsonArray.getJSONObject(i).isNull("enrollmentStartDate"))
                                enrollmentStartDate = jsonArray.getJSONObject(i).getString("enrollmentStartDate");
                            String upchlngmem = "null";
                            if (!jsonArray.getJSONObject(i).isNull("upchlngmem"))
                                upchlngmem = jsonArray.getJSONObject(i).getString("upchlngmem");
                            String upchlngteams = "null";
                            if (!jsonArray.getJSONObject(i).isNull("upchlngteams"))
                                upchlngteams = jsonArray.getJSONObject(i).getString("upchlngteams");
                            String challengeType = "null";
                            if (!jsonArray.getJSONObject(i).isNull("challengeType"))
                                challengeType = jsonArray.getJSONObject(i).getString("challengeType");


                            HashMap<String, String> challange_hash = new HashMap<String, String>();
                            String challengeunitprefeix = "";
                            challange_hash.put("unitmeasurement", unitmeasurement_);
                            challange_hash.put("yourScore", yourScore_);
                            challange_hash.put("challengeName", challengeName_);
                            challange_hash.put("challengeStartDate", challengeStartDate_);
                            challange_hash.put("challengeEndDate", challengeEndDate_);
                            challange_hash.put("thumbnailImage", thumbnailImage_);
                            challange_hash.put("challengeId_", challengeId_);
                            challange_hash.put("challengeTeamId", challengeTeamId_);
                            challange_hash.put("challengeSubHeading_", challengeSubHeading_);
                            challange_hash.put("challengeGoal", challengeGoal);
                            challange_hash.put("goalType", goalType);
                            challange_hash.put("headerImage", headerImage);
                            challange_hash.put("prize", prize);
                            challange_hash.put("point", point);
                            challange_hash.put("userType", userType);
                            challange_hash.put("unitMeasurement", unitMeasurement);
                            challange_hash.put("isSignedup", isSignedup);
                            challange_hash.put("createByUser", createByUser);
                            challange_hash.put("createdBy", createdBy);
                            challange_hash.put("enrollmentEndDate", enrollmentEndDate);
                            challange_hash.put("enrollmentStartDate", enrollmentStartDate);
                            challange_hash.put("upchlngmem", upchlngmem);
                            challange_hash.put("upchlngteams", upchlngteams);
                            challange_hash.put("challengeType", challengeType);
                            challange_hash.put("teamScore", teamScore);

                            if (unitmeasurement_.equalsIgnoreCase("Weight")) {
                                android.util.Log.d(TAG, "Here getting weight unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_weightUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            } else if (unitmeasurement_.equalsIgnoreCase("Distance")) {
                                android.util.Log.d(TAG, "Here getting Distance unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_distanceUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            } else {
                                challengeunitprefeix = "";
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            }

                            // Finished maps are appended in reply order, which is the order the
                            // finished list displays and the order its click handler indexes.
                            Finish_challange_list.add(challange_hash);
                        }
                    }
                }
                // Both adapters are created even when data was null, and they then show the lists
                // kept from before. The resource id 0 is never used, because getView inflates its
                // own row layout and getCount is overridden.
                activechalangeadapter activechallangeadapter_ = new activechalangeadapter(mActivity, 0);
                completchallangeadapter completchallangeadapter_ = new completchallangeadapter(mActivity, 0);
                synchronized (profilefrag_active_challange_lv) {

                    profilefrag_active_challange_lv.setAdapter(activechallangeadapter_);
                }
                // The list's height is recomputed only after the new adapter is in place.
                Utility.setListViewHeightBasedOnChildren(profilefrag_active_challange_lv);
                // Holds the calling thread for 500 ms between filling the current list and the
                // finished list.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reads the lists declared with initial values, so a reply without data still logs
                // sizes instead of failing.
                Log.d(TAG,"Checking size of profile current challange"+cur_challange_goal_array.size()+" check finishchall"+com_challange_name_array.size());
                synchronized (profilefrag_completed_challenges_lv) {
                    profilefrag_completed_challenges_lv.setAdapter(completchallangeadapter_);
                }
                Utility.setListViewHeightBasedOnChildren(profilefrag_completed_challenges_lv);
                // Scrolls to the top 600 ms later, after the lists have grown. The index-four and
                // index-five branches post the same scroll.
                scroll_view_for_profile.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.d(TAG, "priting...log before..scrolling...");
                        scroll_view_for_profile.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 600);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (HTTPConstantUtil.REQUEST_INDEX_THREE == request_index) {
            // A reply with data replaces both badge arrays. Without data the arrays keep their
            // previous contents, or stay null, which gives the grid zero cells.
            try {
                JSONObject jsonboject = new JSONObject(result);
                if (!jsonboject.isNull("data")) {

                    JSONArray jsonarray = jsonboject.getJSONArray("data");
                    // Both arrays are sized from the same data array, so slot i of the logo array
                    // and of the count array describe one badge.
                    badges_logo_array = new String[jsonarray.length()];
                    badges_totalcount_array = new String[jsonarray.length()];
                    for (int i = 0; i < jsonarray.length(); i++) {
                        badges_logo_array[i] = jsonarray.getJSONObject(i).getString("SLogo");
                        badges_totalcount_array[i] = jsonarray.getJSONObject(i).getString("totalbadges");
                    }
                }
                android.util.Log.d(TAG, "Checking here grid..adapter...");
                profilebadgesadapter profilebadgesadapter_ = new profilebadgesadapter(mActivity, 0);
                // A fresh adapter makes the grid redraw from the badge arrays as they are now.
                profilefrag_badges_gv.setAdapter(profilebadgesadapter_);
                profilefrag_badges_gv.setExpanded(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (HTTPConstantUtil.REQUEST_INDEX_FOUR == request_index) {
            // Closed before parsing, so the dialog goes away even if the reply cannot be read.
            hidepDialog();
            try {
                JSONObject jsonboject = new JSONObject(result);
                if (!jsonboject.isNull("data")) {
                    JSONArray jsonarray = jsonboject.getJSONArray("data");
                    // Every per-day array gets the reply's length, which keeps the date labels and
                    // each float series the same length, as the BarSet constructors below need.
                    user_graph_activeminut_graph_array = new String[jsonarray.length()];
                    user_graph_calorie_array = new String[jsonarray.length()];
                    user_graph_distance_array = new String[jsonarray.length()];
                    user_graph_sleep_array = new String[jsonarray.length()];
                    user_graph_date_array = new String[jsonarray.length()];
                    user_graph_step_array = new String[jsonarray.length()];
                    user_graph_activeminut_graph_array_f = new float[jsonarray.length()];
                    user_graph_calorie_array_f = new float[jsonarray.length()];
                    user_graph_distance_array_f = new float[jsonarray.length()];
                    user_graph_sleep_array_f = new float[jsonarray.length()];
                    user_graph_date_array_f = new float[jsonarray.length()];
                    user_graph_step_array_f = new float[jsonarray.length()];

                    // getString throws for any missing key, and Float.valueOf throws for text that
                    // is not a number. Either aborts the loop; only the JSONException is caught
                    // here.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        user_graph_activeminut_graph_array[i] = jsonarray.getJSONObject(i).getString("actmin");
                        user_graph_calorie_array[i] = jsonarray.getJSONObject(i).getString("calories");
                        user_graph_distance_array[i] = jsonarray.getJSONObject(i).getString("distance");
                        user_graph_sleep_array[i] = jsonarray.getJSONObject(i).getString("sleepmin");
                        // Turns the server's yyyy-MM-dd date into a dd-MMM label, the text shown
                        // under each bar.
                        user_graph_date_array[i] = conversimpleDateformat((jsonarray.getJSONObject(i).getString("date")));

                        user_graph_step_array[i] = jsonarray.getJSONObject(i).getString("step");
                        float activeminute = Float.valueOf(user_graph_activeminut_graph_array[i]);
                        float calorie = Float.valueOf(user_graph_calorie_array[i]);
                        float distance = Float.valueOf(user_graph_distance_array[i]);
                        float sleep = Float.valueOf(user_graph_sleep_array[i]);
                        float step = Float.valueOf(user_graph_step_array[i]);
                        user_graph_activeminut_graph_array_f[i] = activeminute;
                        user_graph_calorie_array_f[i] = calorie;
                        user_graph_distance_array_f[i] = distance;
                        user_graph_sleep_array_f[i] = sleep;
                        user_graph_step_array_f[i] = step;
                    }
                }

                android.util.Log.d(TAG, "Checking here grid..adapter...");
                // This branch also re-sets the badge grid with a fresh adapter. Whichever of
                // replies three and four arrives last, the grid ends up drawn from the current
                // badge arrays.
                profilebadgesadapter profilebadgesadapter_ = new profilebadgesadapter(mActivity, 0);
                // The bar charts are built only once at least one day has arrived. Before any
                // index-four reply with data the arrays are null, and an empty reply gives length
                // 0.
                if (user_graph_activeminut_graph_array_f != null && user_graph_activeminut_graph_array_f.length > 0) {
                    // One paint is shared by the vertical grid lines of all four bar charts. Its
                    // stroke width is 0.7 dp converted to pixels.
                    Paint gridPaint = new Paint();
                    gridPaint.setColor(Color.parseColor("#e7e7e7"));
                    gridPaint.setStyle(Paint.Style.STROKE);
                    gridPaint.setAntiAlias(true);
                    gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));

                    BarChartView chart = profc_step_chart;

                    // Each chart gets its own tooltip from the same layout. On API 14 and above
                    // the tooltip fades in and out by alpha.
                    Tooltip tooltip = new Tooltip(this.getActivity(), R.layout.barchart_two_tooltip);

                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        tooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
                        tooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
                    }

                    // Labels and values come from arrays of equal length, filled in the same loop.
                    // Bar i is labelled with day i's date.
                    BarSet stepdata_set = new BarSet(user_graph_date_array, user_graph_step_array_f);
                    stepdata_set.setColor(Color.parseColor("#2C94CF"));
                    // Spacing and corner radius are given in dp and converted to pixels. The same
                    // values are repeated for all four bar charts.
                    profc_step_chart.setSetSpacing(Tools.fromDpToPx(-35));
                    profc_step_chart.setBarSpacing(Tools.fromDpToPx(25));
                    profc_step_chart.setRoundCorners(Tools.fromDpToPx(2));
                    // axis range from the digit count of the largest value
                    int value = (int) maxINfloat(user_graph_step_array_f);
                    int length = (int) (Math.log10(value) + 1);
                    int sign = sign(length);
                    // Only a negative length is changed: it is reset to 0, which selects the
                    // smallest axis, 0 to 10 in steps of 2.
                    if ((sign == 0) || (sign) <= 0) {
                        if (sign < 0) {
                            length = 0;
                        }
                    }
                    // The digit count picks the axis top (differece) and the step (max) passed to
                    // setAxisBorderValues, which rounds the top up to a whole number of steps (the
                    // chart rejects any other). A largest value of 4350 has 4 digits, so the axis runs
                    // 0 to 10000 in steps of 1000. A largest value of 56 gives 0 to 90 in steps of
                    // 10, and 0 to 9 gives 0 to 10 in steps of 2. Seven or more digits fall to 0
                    // to 10000, so values that large lie above the axis top.
                    int max = 2;
                    int differece = 10;
                    Log.d(TAG, "Checking...here...lenght..." + length);
                    if (length == 0) {
                        max = 2;
                        differece = 10;
                    } else if (length == 1) {
                        max = 2;
                        differece = 10;
                    } else if (length == 2) {
                        max = 10;
                        differece = 90;
                    } else if (length == 3) {
                        max = 100;
                        differece = 990;
                    } else if (length == 4) {
                        max = 1000;
                        differece = 9990;
                    } else if (length == 5) {
                        max = 10000;
                        differece = 99990;
                    } else if (length == 6) {
                        max = 100000;
                        differece = 999990;
                    } else {
                        max = 10000;
                        differece = 9990;
                    }
                    // The chained calls set a vertical grid, hide the x axis line and show the y
                    // axis line. The same rounding also covers the cases the axis note above
                    // skips: three digits give 0 to 1000 in steps of 100, five give 0 to 100000,
                    // and six give 0 to 1000000.
                    profc_step_chart.setBorderSpacing(0)
                            .setGrid(ChartView.GridType.VERTICAL, gridPaint)
                            .setXAxis(false)
                            .setYAxis(true)
                            .setAxisBorderValues(0, (differece + max - 1) / max * max, max);
                    // Data is added before show, and show draws it. The tap listener is attached
                    // after that.
                    chart.addData(stepdata_set);
                    profc_step_chart.setTooltips(tooltip);
                    profc_step_chart.show();
                    profc_step_chart.setOnEntryClickListener(new OnEntryClickListener() {
                        @Override
                        public void onClick(int setIndex, int entryIndex, Rect rect) {
                            // entryIndex points into the same float array the bars came from. The
                            // value is cut to an int before the commas are added, so 4350.7 shows
                            // as 4350.
                            mTextViewTwo.setText(InsertCommaUtil.insertCommas(Integer.toString((int)user_graph_step_array_f[entryIndex])));
                            // The readout is faded in over 200 ms on API 12 and above, and made
                            // VISIBLE on older devices, matching how onCreateView hid it.
                            if (Build.VERSION.SDK_INT >= 12) {
                            	mTextViewTwo.animate().alpha(1f).setDuration(200);
                            	mTextViewMetricTwo.animate().alpha(1f).setDuration(200);
                            } else {
                            mTextViewTwo. setVisibility(View.VISIBLE);
                            mTextViewMetricTwo. setVisibility(View.VISIBLE);
                            }
                        }
                    });
                   






                        // The distance chart repeats the step chart's steps. It reuses
                        // stepdata_set and gridPaint and gives the chart its own tooltip.
                        BarChartView barchart2 = profc_distance_chart;

                        Tooltip tooltip1 = new Tooltip(this.getActivity(), R.layout.barchart_two_tooltip);

                        if (android.os.Build.VERSION.SDK_INT >= 14) {
                            tooltip1.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
                            tooltip1.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
                        }
                         stepdata_set = new BarSet(user_graph_date_array, user_graph_distance_array_f);
                        stepdata_set.setColor(Color.parseColor("#2C94CF"));
                        profc_distance_chart.setSetSpacing(Tools.fromDpToPx(-35));
                        profc_distance_chart.setBarSpacing(Tools.fromDpToPx(25));
                        profc_distance_chart.setRoundCorners(Tools.fromDpToPx(2));
                         // Small distances shrink the axis. A maximum of 3.8 is cut to 3, log10
                         // gives 0.48, so length is 1 and the axis runs 0 to 10 in steps of 2. A
                         // maximum of 0.6 is cut to 0 and lands on the same axis.
                         value = (int) maxINfloat(user_graph_distance_array_f);
                         length = (int) (Math.log10(value) + 1);
                         sign = sign(length);
                        if ((sign == 0) || (sign) <= 0) {
                            if (sign < 0) {
                                length = 0;
                            }
                        }
                         max = 2;
                         differece = 10;
                        if (length == 0) {
                            max = 2;
                            differece = 10;
                        } else if (length == 1) {
                            max = 2;
                            differece = 10;
                        } else if (length == 2) {
                            max = 10;
                            differece = 90;
                        } else if (length == 3) {
                            max = 100;
                            differece = 990;
                        } else if (length == 4) {
                            max = 1000;
                            differece = 9990;
                        } else if (length == 5) {
                            max = 10000;
                            differece = 99990;
                        } else if (length == 6) {
                            max = 100000;
                            differece = 999990;
                        } else {
                            max = 10000;
                            differece = 9990;
                        }
                        profc_distance_chart.setBorderSpacing(0)
                                .setGrid(ChartView.GridType.VERTICAL, gridPaint)
                                .setXAxis(false)
                                .setYAxis(true)
                                .setAxisBorderValues(0, (differece + max - 1) / max * max, max);
                        barchart2.addData(stepdata_set);
                        profc_distance_chart.setTooltips(tooltip1);
                        profc_distance_chart.show();
                        profc_distance_chart.setOnEntryClickListener(new OnEntryClickListener() {
                            @Override
                            public void onClick(int setIndex, int entryIndex, Rect rect) {
                                // The distance readout also drops the decimals, so a 3.8 bar shows
                                // 3.
                                mTextViewTwo1.setText(InsertCommaUtil.insertCommas(Integer.toString((int)user_graph_distance_array_f[entryIndex])));
                                if (Build.VERSION.SDK_INT >= 12) {
                                	mTextViewTwo1.animate().alpha(1f).setDuration(200);
                                	mTextViewMetricTwo1.animate().alpha(1f).setDuration(200);
                                } else {
                                	mTextViewTwo1. setVisibility(View.VISIBLE);
                                	mTextViewMetricTwo1. setVisibility(View.VISIBLE);
                                }
                            }
                        });




                            // Active minutes use the same chart setup and the same digit-count
                            // axis as steps. A maximum of 45 gives 0 to 90 in steps of 10.
                            BarChartView barchart3 = profc_activeminut_chart;

                            Tooltip tooltip3 = new Tooltip(this.getActivity(), R.layout.barchart_two_tooltip);

                            if (android.os.Build.VERSION.SDK_INT >= 14) {
                                tooltip3.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
                                tooltip3.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
                            }
                             stepdata_set = new BarSet(user_graph_date_array, user_graph_activeminut_graph_array_f);
                            stepdata_set.setColor(Color.parseColor("#2C94CF"));
                            profc_activeminut_chart.setSetSpacing(Tools.fromDpToPx(-35));
                            profc_activeminut_chart.setBarSpacing(Tools.fromDpToPx(25));
                            profc_activeminut_chart.setRoundCorners(Tools.fromDpToPx(2));
                             value = (int) maxINfloat(user_graph_activeminut_graph_array_f);
                             length = (int) (Math.log10(value) + 1);
                            sign = sign(length);
                            if ((sign == 0) || (sign) <= 0) {
                                if (sign < 0) {
                                    length = 0;
                                }
                            }
                             max = 2;
                             differece = 10;
                            if (length == 0) {
                                max = 2;
                                differece = 10;
                            } else if (length == 1) {
                                max = 2;
                                differece = 10;
                            } else if (length == 2) {
                                max = 10;
                                differece = 90;
                            } else if (length == 3) {
                                max = 100;
                                differece = 990;
                            } else if (length == 4) {
                                max = 1000;
                                differece = 9990;
                            } else if (length == 5) {
                                max = 10000;
                                differece = 99990;
                            } else if (length == 6) {
                                max = 100000;
                                differece = 999990;
                            } else {
                                max = 10000;
                                differece = 9990;
                            }
                            profc_activeminut_chart.setBorderSpacing(0)
                                    .setGrid(ChartView.GridType.VERTICAL, gridPaint)
                                    .setXAxis(false)
                                    .setYAxis(true)
                                    .setAxisBorderValues(0, (differece + max - 1) / max * max, max);
                            barchart3.addData(stepdata_set);
                            profc_activeminut_chart.setTooltips(tooltip3);
                            profc_activeminut_chart.show();
                            profc_activeminut_chart.setOnEntryClickListener(new OnEntryClickListener() {
                                @Override
                                public void onClick(int setIndex, int entryIndex, Rect rect) {
                                    // The tapped bar's active minutes, cut to an int, go into the
                                    // third readout pair.
                                    mTextViewTwo2.setText(InsertCommaUtil.insertCommas(Integer.toString((int)user_graph_activeminut_graph_array_f[entryIndex])));
                                    if (Build.VERSION.SDK_INT >= 12) {
                                    	mTextViewTwo2.animate().alpha(1f).setDuration(200);
                                    	mTextViewMetricTwo2.animate().alpha(1f).setDuration(200);
                                    } else {
                                    	mTextViewTwo2. setVisibility(View.VISIBLE);
                                    	mTextViewMetricTwo2. setVisibility(View.VISIBLE);
                                    }
                                }
                            });



                                // The sleep chart also repeats the step chart's steps. It differs
                                // only in its fallback for seven or more digits.
                                BarChartView barchart = profc_sleep_chart;

                                Tooltip tooltip2 = new Tooltip(this.getActivity(), R.layout.barchart_two_tooltip);

                                if (android.os.Build.VERSION.SDK_INT >= 14) {
                                    tooltip2.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
                                    tooltip2.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
                                }
                                 stepdata_set = new BarSet(user_graph_date_array, user_graph_sleep_array_f);
                                stepdata_set.setColor(Color.parseColor("#2C94CF"));
                                profc_sleep_chart.setSetSpacing(Tools.fromDpToPx(-35));
                                profc_sleep_chart.setBarSpacing(Tools.fromDpToPx(25));
                                profc_sleep_chart.setRoundCorners(Tools.fromDpToPx(2));
                                 // A maximum of 480 sleep minutes has 3 digits, so the axis runs 0
                                 // to 1000 in steps of 100.
                                 value = (int) maxINfloat(user_graph_sleep_array_f);
                                 length = (int) (Math.log10(value) + 1);
                                 sign = sign(length);
                                if ((sign == 0) || (sign) <= 0) {
                                    if (sign < 0) {
                                        length = 0;
                                    }
                                }
                                 max = 2;
                                 differece = 10;
                                if (length == 0) {
                                    max = 2;
                                    differece = 10;
                                } else if (length == 1) {
                                    max = 2;
                                    differece = 10;
                                } else if (length == 2) {
                                    max = 10;
                                    differece = 90;
                                } else if (length == 3) {
                                    max = 100;
                                    differece = 990;
                                } else if (length == 4) {
                                    max = 1000;
                                    differece = 9990;
                                } else if (length == 5) {
                                    max = 10000;
                                    differece = 99990;
                                } else if (length == 6) {
                                    max = 100000;
                                    differece = 999990;
                                } else {
                                    // For seven or more digits, sleep uses a top of 1440 and a
                                    // step of 100. (1440 + 99) / 100 * 100 rounds this to 1500, so
                                    // the axis runs 0 to 1500.
                                    max = 100;
                                    differece = 1440;
                                }
                                profc_sleep_chart.setBorderSpacing(0)
                                        .setGrid(ChartView.GridType.VERTICAL, gridPaint)
                                        .setXAxis(false)
                                        .setYAxis(true)
                                        .setAxisBorderValues(0, (differece + max - 1) / max * max, max);
                                barchart.addData(stepdata_set);
                                profc_sleep_chart.setTooltips(tooltip2);
                                profc_sleep_chart.show();
                                profc_sleep_chart.setOnEntryClickListener(new OnEntryClickListener() {
                                    @Override
                                    public void onClick(int setIndex, int entryIndex, Rect rect) {
                                        // The tapped bar's sleep value, cut to an int, goes into
                                        // the fourth readout pair.
                                        mTextViewTwo3.setText(InsertCommaUtil.insertCommas(Integer.toString((int)user_graph_sleep_array_f[entryIndex])));
                                        if (Build.VERSION.SDK_INT >= 12) {
                                        	mTextViewTwo3.animate().alpha(1f).setDuration(200);
                                        	mTextViewMetricTwo3.animate().alpha(1f).setDuration(200);
                                        } else {
                                        	mTextViewTwo3. setVisibility(View.VISIBLE);
                                        	mTextViewMetricTwo3. setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    
                   
                    // Re-sets the badge grid, as noted where this adapter was created.
                    profilefrag_badges_gv.setAdapter(profilebadgesadapter_);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted outside the try block, so the scroll to the top happens even when parsing
            // failed.
            scroll_view_for_profile.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.util.Log.d(TAG, "priting...log before..scrolling...");
                    scroll_view_for_profile.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 600);

        } else if (HTTPConstantUtil.REQUEST_INDEX_FIVE == request_index) {

            // Index five: calories in and out per day. A reply with data replaces all five arrays,
            // and both charts are drawn from them.
            try {
                JSONObject jsonboject = new JSONObject(result);
                if (!jsonboject.isNull("data")) {
                    JSONArray jsonarray = jsonboject.getJSONArray("data");
                    user_graph_calori_IN = new String[jsonarray.length()];
                    user_graph_calori_OUT = new String[jsonarray.length()];
                    user_graph_calori_DATE = new String[jsonarray.length()];
                    user_graph_calori_IN_f = new float[jsonarray.length()];
                    user_graph_calori_OUT_f = new float[jsonarray.length()];
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // A null or missing calout is stored as "0" so that Float.valueOf below
                        // still gets a number. calin is handled the same way.
                        if (!jsonarray.getJSONObject(i).isNull("calout")) {
                            user_graph_calori_OUT[i] = jsonarray.getJSONObject(i).getString("calout");
                            android.util.Log.d(TAG, "Helllo...............check calout" + user_graph_calori_OUT[i]);
                        } else {
                            user_graph_calori_OUT[i] = "0";
                        }
                        if (!jsonarray.getJSONObject(i).isNull("calin")) {
                            user_graph_calori_IN[i] = jsonarray.getJSONObject(i).getString("calin");
                            android.util.Log.d(TAG, "Helllo...............check calout" + user_graph_calori_IN[i]);
                        } else {
                            user_graph_calori_IN[i] = "0";
                        }
                        // The date key is required: getString throws JSONException if it is
                        // missing, and that aborts the loop.
                        user_graph_calori_DATE[i] = conversimpleDateformat((jsonarray.getJSONObject(i).getString("date")));

                        // The float arrays are filled from the strings just stored, so the text
                        // and float forms always agree for each day.
                        float calout_f = Float.valueOf(user_graph_calori_OUT[i]);
                        float calin_f = Float.valueOf(user_graph_calori_IN[i]);
                        user_graph_calori_OUT_f[i] = calout_f;
                        user_graph_calori_IN_f[i] = calin_f;
                    }
                }
                android.util.Log.d(TAG, "Checking here grid..adapter...");
                profilebadgesadapter profilebadgesadapter_ = new profilebadgesadapter(mActivity, 0);
                // Skipped while no reply with data has arrived, because the date array is still
                // null then.
                if (user_graph_calori_DATE != null) {
                for (int j = 0; j < user_graph_calori_DATE.length; j++) {
                    Log.d(TAG, "Checking here date.array in line chart..." + user_graph_calori_DATE[j]);
                }
                // Fills the MPAndroidChart view from the arrays just parsed, so it must run after
                // the loop above.
                generateLineData();

              // Calories out and calories in each become a line over the same date labels, with
              // their own line and dot colours.
              LineSet dataset1 = new LineSet(user_graph_calori_DATE, user_graph_calori_OUT_f);
                dataset1.setColor(Color.parseColor("#FF58C674"))
                        .setDotsStrokeThickness(Tools.fromDpToPx(2))
                        .setDotsStrokeColor(Color.parseColor("#FF58C674"))
                        .setDotsColor(Color.parseColor("#eef1f6"));
             LineSet dataset = new LineSet(user_graph_calori_DATE, user_graph_calori_IN_f);
                dataset.setColor(Color.parseColor("#FFA03436"))
                        .setDotsStrokeThickness(Tools.fromDpToPx(2))
                        .setDotsStrokeColor(Color.parseColor("#FFA03436"))
                        .setDotsColor(Color.parseColor("#eef1f6"));

                // Calories out is added first, then calories in.
                profc_caninout_chart.addData(dataset1);
                profc_caninout_chart.addData(dataset);

                // This grid paint belongs to the calorie chart only, with its own colour and a 1
                // dp stroke.
                Paint gridPaint = new Paint();
                gridPaint.setColor(Color.parseColor("#308E9196"));
                gridPaint.setStyle(Paint.Style.STROKE);
                gridPaint.setAntiAlias(true);
                gridPaint.setStrokeWidth(Tools.fromDpToPx(1f));
                // Unlike the bar charts, this axis is fixed at 0 to 1000 in steps of 100, whatever
                // the data.
                profc_caninout_chart.setBorderSpacing(1)
                        .setAxisBorderValues(0, 1000, 100)
                        .setXLabels(AxisController.LabelPosition.OUTSIDE)
                        .setYLabels(AxisController.LabelPosition.OUTSIDE)
                        .setLabelsColor(Color.parseColor("#FF8E9196"))
                        .setXAxis(true)
                        .setYAxis(true)
                        .setBorderSpacing(Tools.fromDpToPx(5))
                        .setGrid(ChartView.GridType.VERTICAL, gridPaint)
                        .setFontSize(30)
                        .setAxisLabelsSpacing(20);


                // The tooltip text goes into the view with id value in the tooltip layout.
                Tooltip tip = new Tooltip(this.getActivity(), R.layout.linechart_three_tooltip, R.id.value);

                // On API 14 and above the tooltip fades and scales in from zero size, and back out
                // to zero.
                if (Build.VERSION.SDK_INT >= 14) {
                    tip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));

                    tip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f));


                }
                profc_caninout_chart.setTooltips(tip);
                profc_caninout_chart.show();
                // Re-sets the badge grid here as well, so it ends up current whichever of replies
                // three, four and five comes last.
                profilefrag_badges_gv.setAdapter(profilebadgesadapter_);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted whether or not parsing succeeded, like the scroll in the index-four branch.
            scroll_view_for_profile.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.util.Log.d(TAG, "priting...log before..scrolling...");
                    scroll_view_for_profile.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 600);

        }
    }

    /**
     * An ArrayAdapter with no items of its own. getCount and getView read Current_challange_list
     * directly, so the list shows whatever that field holds when the rows are drawn.
     */
    public class activechalangeadapter extends ArrayAdapter<User> {
        public activechalangeadapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Row count is the size of the map list. onResult replaces this list before setting a new
         * adapter, so the rows shown and the positions clicked refer to the same list.
         */
        @Override
        public int getCount() {
            return Current_challange_list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. Every field is set again below, so nothing
            // left over from another row stays visible.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challange_active_tab, parent, false);
            }
            RoundedImageView view = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
            TextView active_challange_challangename = (TextView) convertView.findViewById(R.id.active_challange_challangename);
            TextView active_challange_yourscore = (TextView) convertView.findViewById(R.id.active_challange_yourscore);
            TextView active_challange_unit = (TextView) convertView.findViewById(R.id.active_challange_unitmesarmente);

            TextView active_challange_dis_or_weight = (TextView) convertView.findViewById(R.id.active_challange_dis_or_weight);
            RoundedImageView active_challange_thumbnail_pic = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
            android.util.Log.d(TAG, "pritning mmmyyy futtt....." + imageloader + active_challange_thumbnail_pic);
            // This first score text is replaced below in every case, because both userType
            // branches call setText again.
            active_challange_challangename.setText(Current_challange_list.get(position).get("challengeName") + "");
            active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Current_challange_list.get(position).get("yourScore") + ""));
            active_challange_unit.setText(Current_challange_list.get(position).get("unitmeasurement") + "");
            // The raw unit chooses the display case, matched without regard to case. The user type
            // chooses the name in brackets.
            String unitmesur = Current_challange_list.get(position).get("unitmeasurement");
            String userType = Current_challange_list.get(position).get("userType");

            String unitMeasurment = "";
            Double score_val;
            String your_score = "";
            // Only the exact text Individual shows the user's own score and name. Any other value
            // goes to the team branch, including the text null that onResult stores when userType
            // is missing.
            if (userType.equals("Individual")) {
                your_score = Current_challange_list.get(position).get("yourScore") + "";
                // The score is rounded to three decimals, half up. 12.34567 becomes 12.346, and a
                // whole score such as 1500 becomes the text 1500.0. Non-numeric text throws
                // NumberFormatException.
                Double toBeTruncated = new Double(your_score);
                Double truncatedDouble = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                score_val = truncatedDouble;
                if (unitmesur.equalsIgnoreCase("Answer")) {
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
                    wellnessPrefrences.getWellness_me_data_username();

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment +" " +"("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName() +")");


                } else if (unitmesur.equalsIgnoreCase("Weight")) {
                    String weightlossunittxt = "";
                    // The sign decides the wording and the absolute value is shown. 2.5 reads as
                    // 2.5 with the weight unit and lost; -2.5 reads as 2.5 with the weight unit
                    // and gained.
                    if (score_val >= 0) {
                        weightlossunittxt = "lost";
                    } else {
                        weightlossunittxt = "gained";
                    }
                    String weightunit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Math.abs(score_val) + "")+" "+ weightunit +" "+weightlossunittxt+" ("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName()+" "+")");
                } else if (unitmesur.equalsIgnoreCase("Distance")) {
                    // Distance scores show the user's stored distance unit before the raw unit
                    // name.
                    String unit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "")+" "+unit+" "+unitMeasurment+" ("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName() + ")");
                } else if (unitmesur.equalsIgnoreCase("Calories")) {
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "")+" "+unitMeasurment+" (" +wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName()+")");
                } else {
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "")+" "+ unitMeasurment +" ("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName()+")");
                }
            } else {
                // Team rows show the team's score and the team name taken from teamScore, not
                // yourScore.
                your_score = Current_challange_list.get(position).get("teamScore") + "";
                android.util.Log.d(TAG, "Testing befor spiliting..." + your_score);
                // team score arrives as "<score>&%^<team name>"
                String splitingval = "\\&\\%\\^";
                String teamname = "";

                // The reply must contain the separator. For 1250.5&%^Blue the split gives [1250.5,
                // Blue]. Without a separator the array has one element, and reading index 1 throws
                // ArrayIndexOutOfBoundsException.
                String[] teamScoreArray = your_score.toString().split(splitingval);
                android.util.Log.d(TAG, teamScoreArray[0] + ": Testing befor spiliting..." + teamScoreArray.length);
                your_score = teamScoreArray[0];
                teamname = teamScoreArray[1];
                Double toBeTruncated = new Double(your_score);
                // Rounded to three decimals, half up, the same as the individual score, before the
                // unit cases run.
                Double truncatedDouble = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                score_val = truncatedDouble;
                if (unitmesur.equalsIgnoreCase("Answer")) {
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
                    wellnessPrefrences.getWellness_me_data_username();

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " (" + teamname + ")");


                } else if (unitmesur.equalsIgnoreCase("Weight")) {
                    String weightlossunittxt = "";
                    if (score_val >= 0) {
                        weightlossunittxt = "lost";
                    } else {
                        weightlossunittxt = "gained";
                    }
                    String weightunit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Math.abs(score_val) + "") + " " + weightunit + " " + weightlossunittxt + " (" + teamname + ")");
                } else if (unitmesur.equalsIgnoreCase("Distance")) {
                    String unit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unit + " " + unitMeasurment + " (" + teamname + ")");
                } else if (unitmesur.equalsIgnoreCase("Calories")) {
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " (" + teamname + ")");
                } else {
                    unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " (" + teamname + ")");
                }
            }


            // Shows the unit prefix stored by onResult: the user's weight or distance unit, or
            // empty text for other challenge types.
            active_challange_dis_or_weight.setText(Current_challange_list.get(position).get("challengeunitprefeix") + "");
            String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
            // Thumbnails come from the challenge/header path under the prefix host. A missing name
            // gives a URL that ends in null.
            String url = "https://" + urlprefix + ".s3.amazonaws.com/challenge/header/" + Current_challange_list.get(position).get("thumbnailImage");
            android.util.Log.d(TAG, "Checking...hre...log...." + url + "userpicview " + active_challange_thumbnail_pic + " imageloader object " + imageloader);
            imageloader.DisplayImage(url, active_challange_thumbnail_pic, "userPic");

            return convertView;
        }
    }

    /**
     * Identical to the active adapter, but every read goes to Finish_challange_list, so each row
     * and its click handler use the same finished map.
     */
    public class completchallangeadapter extends ArrayAdapter<User> {
        public completchallangeadapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            // Row count is the finished list's size. The click handler for this list indexes the
            // same list by position.
            return Finish_challange_list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challange_active_tab, parent, false);
            }
            RoundedImageView view = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
            TextView active_challange_challangename = (TextView) convertView.findViewById(R.id.active_challange_challangename);
            TextView active_challange_yourscore = (TextView) convertView.findViewById(R.id.active_challange_yourscore);
            TextView active_challange_unit = (TextView) convertView.findViewById(R.id.active_challange_unitmesarmente);

            TextView active_challange_dis_or_weight = (TextView) convertView.findViewById(R.id.active_challange_dis_or_weight);
            RoundedImageView active_challange_thumbnail_pic = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
            android.util.Log.d(TAG, "pritning mmmyyy futtt....." + imageloader + active_challange_thumbnail_pic);
            active_challange_challangename.setText(Finish_challange_list.get(position).get("challengeName") + "");
            active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Finish_challange_list.get(position).get("yourScore") + ""));
            active_challange_unit.setText(Finish_challange_list.get(position).get("unitmeasurement") + "");
            String unitmesur = Finish_challange_list.get(position).get("unitmeasurement");
            String userType = Finish_challange_list.get(position).get("userType");
            String unitMeasurment = "";
            Double score_val;
            String your_score = "";
            // The same score rules as the active adapter: three-decimal rounding, sign wording for
            // weight, and a team name after the separator.
            if (userType.equals("Individual")) {
                your_score = Finish_challange_list.get(position).get("yourScore") + "";
                Double toBeTruncated = new Double(your_score);
                Double truncatedDouble = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                score_val = truncatedDouble;
                if (unitmesur.equalsIgnoreCase("Answer")) {
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                    wellnessPrefrences.getWellness_me_data_username();

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment +" " +"("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName() +")");


                } else if (unitmesur.equalsIgnoreCase("Weight")) {
                    String weightlossunittxt = "";
                    if (score_val >= 0) {
                        weightlossunittxt = "lost";
                    } else {
                        weightlossunittxt = "gained";
                    }
                    String weightunit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Math.abs(score_val) + "")+" "+ weightunit +" "+weightlossunittxt+" ("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName()+" "+")");
                } else if (unitmesur.equalsIgnoreCase("Distance")) {
                    String unit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "")+" "+unit+" "+unitMeasurment+" ("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName() + ")");
                } else if (unitmesur.equalsIgnoreCase("Calories")) {
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "")+" "+unitMeasurment+" (" +wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName()+")");
                } else {
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "")+" "+ unitMeasurment +" ("+wellnessPrefrences. getWellness_me_data_firstName()+" "+wellnessPrefrences. getWellness_me_data_lastName()+")");
                }
            } else {
                your_score = Finish_challange_list.get(position).get("teamScore") + "";
                android.util.Log.d(TAG, "Testing befor spiliting..." + your_score);
                // team score arrives as "<score>&%^<team name>"
                String splitingval = "\\&\\%\\^";
                String teamname = "";

                String[] teamScoreArray = your_score.toString().split(splitingval);
                android.util.Log.d(TAG, teamScoreArray[0] + ": Testing befor spiliting..." + teamScoreArray.length);
                your_score = teamScoreArray[0];
                // This assignment also needs the separator in teamScore, or index 1 does not
                // exist.
                teamname = teamScoreArray[1];
                Double toBeTruncated = new Double(your_score);
                Double truncatedDouble = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                score_val = truncatedDouble;
                if (unitmesur.equalsIgnoreCase("Answer")) {
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                    wellnessPrefrences.getWellness_me_data_username();

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " (" + teamname + ")");


                } else if (unitmesur.equalsIgnoreCase("Weight")) {
                    String weightlossunittxt = "";
                    if (score_val >= 0) {
                        weightlossunittxt = "lost";
                    } else {
                        weightlossunittxt = "gained";
                    }
                    String weightunit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Math.abs(score_val) + "") + " " + weightunit + " " + weightlossunittxt + " (" + teamname + ")");
                } else if (unitmesur.equalsIgnoreCase("Distance")) {
                    String unit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");

                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unit + " " + unitMeasurment + " (" + teamname + ")");
                } else if (unitmesur.equalsIgnoreCase("Calories")) {
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " (" + teamname + ")");
                } else {
                    unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                    active_challange_yourscore.setText(InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " (" + teamname + ")");
                }
            }
            // The same unit prefix and thumbnail handling as for active rows.
            active_challange_dis_or_weight.setText(Finish_challange_list.get(position).get("challengeunitprefeix") + "");
            String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
            String url = "https://" + urlprefix + ".s3.amazonaws.com/challenge/header/" + Finish_challange_list.get(position).get("thumbnailImage");
            android.util.Log.d(TAG, "Checking...hre...log...." + url + "userpicview " + active_challange_thumbnail_pic + " imageloader object " + imageloader);
            imageloader.DisplayImage(url, active_challange_thumbnail_pic, "userPic");
return convertView;
        }
    }

    /**
     * Badge grid adapter. Its count is the length of badges_logo_array, or 0 until that array is
     * filled.
     */
    public class profilebadgesadapter extends ArrayAdapter<User> {
        public profilebadgesadapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            return badges_logo_array == null ? 0 : badges_logo_array.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is one badge logo, loaded from the image/badges path under the stored
            // prefix.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.profile_badges_lv_row, parent, false);
            }
            android.util.Log.d(TAG, "Checking here..grid...");
            ImageView profile_badges_logo_iv = (ImageView) convertView.findViewById(R.id.profile_badges_logo_iv);

            String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
            // position is less than badges_logo_array.length, because getCount returns that
            // length.
            String url = "https://" + urlprefix + ".s3.amazonaws.com/image/badges/" + badges_logo_array[position];
            imageloader.DisplayImage(url, profile_badges_logo_iv, "userPic");
return convertView;
        }
    }

 


    /**
     * Turns yyyy-MM-dd text into a dd-MMM label, using the default locale for the month name. If
     * parsing fails, the exception is printed and the null Date is then formatted, which throws
     * NullPointerException to the caller.
     */
    public String conversimpleDateformat(String date_server)
    {
        // New formatter objects are made on every call, so calls do not share any formatter state.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        Date d_a = null;
        try {
             d_a = input.parse(date_server);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat output = new SimpleDateFormat("dd-MMM");
        return output.format(d_a);
    }
    /**
     * Returns the largest value. An empty or null array returns 0. A NaN at index 1 or later
     * returns NaN at once, and a NaN at index 0 stays the result, because no comparison against
     * NaN is true. For {3, 9, 4} the result is 9.
     */
    public static float maxINfloat(float[] values) {

        if (values == null || values.length == 0) {
            return 0;
        }

        float max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (Float.isNaN(values[i])) {
                return Float.NaN;
            }
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }
    /**
     * Returns -1, 0 or 1. The chart code passes it the digit count, which is Integer.MIN_VALUE for
     * a maximum of 0 and so gives -1.
     */
    public int sign(int i) {
        return (i == 0) ? 0 : (i >> 31) != 0 ? -1 : 1;    // i >> 31 == i < 0, without the branch
    }
    public int sign(long i) {
        return (i == 0) ? 0 : (i >> 63) != 0 ? -1 : 1;    // i >> 63 == i < 0, without the branch
    }

    /**
     * NaN is rejected first, because f != f is true only for NaN. Zero, including -0.0, returns 0
     * before the multiply, since 0 times infinity would give NaN. Any other positive value times
     * positive infinity is positive infinity, and any negative value gives negative infinity.
     */
    public int sign(double f) {
        if (f != f)
            throw new IllegalArgumentException("NaN");
        return (f == 0) ? 0 : ((f *= Double.POSITIVE_INFINITY) == Double.POSITIVE_INFINITY) ? 1 : (f == Double.NEGATIVE_INFINITY) ? -1 : throwIAE("Unfathomed double");
    }
    /**
     * Declared to return int so that a throw can appear as one arm of the conditional expression
     * in sign(double).
     */
    private int throwIAE(String msg) {
        throw new IllegalArgumentException(msg);
    }

    private final String[] mLabelsThree = new String[] {
            conversimpleDateformat("2015-09-10"), conversimpleDateformat("2015-09-10"), conversimpleDateformat("2015-09-10"),
            conversimpleDateformat("2015-09-10"), conversimpleDateformat("2015-09-10"), conversimpleDateformat("2015-09-10"),
            conversimpleDateformat("2015-09-10")
    };

    private final float[][] mValuesThree = new float[][] {
            { 7100, 2000, 8, 7, 1, 4, 4 },
            { 1.5f, 2.5f, 1.5f, 5, 5.5f, 5.5f, 3 },
            { 8, 7.5f, 7.8f, 1.5f, 8, 8, .5f },
    };

    /**
     * Bound in onCreateView and set up entirely by generateLineData.
     */
    LineChart linechart_data;

    // Fills the MPAndroidChart line chart with calories out and in per date.
    protected LineData generateLineData() {

        // The x labels are the dd-MMM dates from the index-five reply, one for each day.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < user_graph_calori_DATE.length; i++) {

            xVals.add((user_graph_calori_DATE[i]) + "");
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        List<com.github.mikephil.charting.data.Entry> yVals2 = new ArrayList<Entry>();

        for (int i = 0; i < user_graph_calori_DATE.length; i++) {
            // Converting the float to text and back gives the same value. Each BarEntry takes a
            // value and the x index i, which ties point i to label i.
            float val_Str = Float.parseFloat(user_graph_calori_OUT_f[i] + "");
            Log.d(TAG, "Checing here..." + val_Str);
            yVals1.add(new BarEntry(val_Str, i));
        }


        // Calories out, drawn with a 5-pixel-wide line and circles with a white hole.
        LineDataSet set1a = new LineDataSet(yVals1, "DataSet");
        set1a.setLineWidth(5f);
        set1a.setCircleColor(Color.GREEN);
        set1a.setCircleColorHole(Color.WHITE);
        set1a.setCircleSize(5f);

        set1a.setColor(Color.parseColor("#FF4B14"));


        for (int i = 0; i < user_graph_calori_DATE.length; i++) {
            // Calories in is read from the string array rather than the float array. It gives the
            // same numbers, because the float array was parsed from these strings.
            float val_Str = Float.parseFloat(user_graph_calori_IN[i] + "");
            Log.d(TAG, "Checing here..." + val_Str);
            yVals2.add(new BarEntry(val_Str, i));
        }

        // Calories in uses the same line and circle sizes as calories out but its own colours.
        LineDataSet set2a = new LineDataSet(yVals2, "DataSet");
        set2a.setColor(Color.parseColor("#35E75F"));
        set2a.setLineWidth(5f);
        set2a.setCircleColor(Color.RED);
        set2a.setCircleColorHole(Color.WHITE);
        set2a.setCircleSize(5f);


        // Out is added before in, the same order as the legend labels and colours set below.
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1a);
        dataSets.add(set2a);

        // Both sets carry the label DataSet. The legend does not show it, because setLabels and
        // setColors below replace the legend entries.
        LineData data = new LineData(xVals, dataSets);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);
        // Dates sit along the bottom edge with no vertical grid lines. setSpaceBetweenLabels(1)
        // sets the spacing between the x labels.
        XAxis xAxis = linechart_data.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(1);

        YAxis leftAxis = linechart_data.getAxisLeft();
        
        // The left axis may start above zero, so it fits the data's range. The right axis is
        // turned off.
        leftAxis.setStartAtZero(false);
        leftAxis.setEnabled(true);

        YAxis rightAxis = linechart_data.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(true);

        data.setValueFormatter(new MyValueFormatter()); 
        data.setValueTextSize(10f); 
        data.setValueTypeface(mTf); 
        // Marker views are drawn, and touch scaling is turned off on both axes.
        linechart_data.setDrawMarkerViews(true);
        linechart_data.setScaleXEnabled(false);
        linechart_data.setScaleYEnabled(false); 
        // The minimum x scale of 3 means roughly a third of the dates fit across the chart's width
        // at a time.
        linechart_data.setScaleMinima(3f, 1f); 
        linechart_data.setHorizontalScrollBarEnabled(true);

        linechart_data.setBackgroundColor(Color.WHITE);
       
        // Tapping a point shows MyMarkerView with the custom_marker_view layout.
        MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        linechart_data.setMarkerView(mv);
       
      // The legend sits below the chart on the left, with square symbols.
      Legend l = linechart_data.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm( Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
       

        // The legend colours match each set's circle colour, not its line colour: green for out
        // and red for in, in the same order as the labels.
        List<Integer> VORDIPLOM_COLORS = new ArrayList<Integer>();

        VORDIPLOM_COLORS.add(Color.GREEN);
        VORDIPLOM_COLORS.add(Color.RED);
        l.setColors(VORDIPLOM_COLORS);
        l.setLabels(new String[]{"OUT Cal", "IN Cal"});
   linechart_data.setDescription("");
        // Values are turned off after setData, because that call installs the data whose drawing
        // is being disabled. invalidate then redraws the chart.
        linechart_data.setData(data);
        linechart_data.getData().setDrawValues(false);
        linechart_data.invalidate();

        // The chart already holds this data. The caller in onResult ignores the return value.
        return data;
    }
}
