/*
 * Shows the exercise log for one selected day in a swipe-menu expandable list, with that day's
 * total minutes and calories above it. getActivityLogs sends an HTTPAsyncTask request for
 * requested_date, and onResult parses the reply. fillactivitylogs then fills six parallel arrays,
 * indexed by group position, and builds a new AppAdapter that reads those arrays directly. The
 * previous, today and next controls move the Calendar c one day at a time, rewrite requested_date
 * and fetch again. A swipe delete sends a delete request, trims every array at that position, and
 * refetches once the server answers. onCreateView must run before onResume, because it creates
 * pDialog, the date formats and the list that later calls use.
 */
package com.callevex.torvaren.screendesing.frag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableListView;
import com.callevex.torvaren.baoyz.swipemenulistview.ContentViewWrapper;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenu;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuItem;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.activitylog.ActivityLogMainTab;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so HTTPAsyncTask can report back through onResult, onError, onCancel and
 * onNetworkEroor. The request index passed with each request tells a log fetch (REQUEST_INDEX_ONE)
 * apart from a delete (REQUEST_INDEX_TWO).
 */
public class ExcerciesFragment extends BaseFragment implements CallBack {
    /**
     * Screen width in pixels, set in onCreateView from the activity's display metrics; the
     * indicator bounds use it, and so do createMenu2 and createMenu3 for half-width menu items.
     */
    int width = 0;
    /**
     * Server id of each log entry, at the same index as the matching name, calories, minutes and
     * steps; the delete handler appends it to the removal URL.
     */
    String[] activity_log_Id;
    private AppAdapter mAdapter;
    /**
     * Static day totals, overwritten from the "totaldata" object of each fetch reply; the minutes
     * starts as "0" so it has a value before the first reply.
     */
    public static String ex_duration_minute = "0";
    /**
     * Day sent as the date query parameter; after onCreateView it always holds the yyyy-MM-dd form
     * produced by simpleDateFormat.
     */
    public static String requested_date = null;
    public static String ex_calories;
    public static String ex_distance;
    public static String ex_steps;
    private List<Item> mylist;
    /**
     * Activity type id of each entry; the child view compares it with a fixed value to choose
     * between a steps line and a minutes line.
     */
    String[] activityI_id_string;
    String[] activity_log_name_string;
    String[] activity_log_calories;
    String[] activity_log_mets;
    String[] activity_log_minute;
    String[] activity_log_steps;
    JSONObject dataObject;
    JSONArray dataObjectArray;
    TextView ex_am_day;
    TextView ex_calorie_day;
    /**
     * Cursor for the displayed day; preDateEvent and nextDateEvent add -1 or +1 day to it, and the
     * Today control resets it to the server date.
     */
    Calendar c;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * temp_date is the day being shown, and current_date is the server's "today"; comparing them
     * decides the Today and Yesterday labels.
     */
    Date temp_date;
    Date current_date;
    SimpleDateFormat simpleDateFormat;
    WellnessPrefrences wellnessPrefrences;
    View v;
    TextView dbrd_today_date;
    ImageView dbrd_pre_date, dbrd_next_date;
    public static String TAG = DashBoardFragmentDateTab.class.getSimpleName();
    /**
     * Static so the static ShowPDialog and HidePDialog can reach it; it is created in
     * onCreateView, so those methods need that call to have happened first.
     */
    public static ProgressDialog pDialog;
    /**
     * Filled off the UI thread by MyTempraryValue from three arrays stored in preferences.
     */
    public static ArrayList<String> temp_normal_activity_array, temp_normal_activity_id_array,
            temp_normal_activity_mets_array;
    /**
     * A second preferences instance; this one supplies the server date and the stored arrays,
     * while wellnessPrefrences supplies the credentials.
     */
    WellnessPrefrences wellnessprefe;
    private SwipeMenuExpandableListView listView;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the view and wires every listener, but fetches nothing itself; the first fetch
        // happens in onResume.
        v = inflater.inflate(R.layout.activity_log_xml, null);
        wellnessprefe = new WellnessPrefrences(mActivity);
        setHasOptionsMenu(true);
        try {
            HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        } catch (Exception e) {
            Log.d(TAG, "Exception in ing keyboard", e);
        }
        wellnessPrefrences = new WellnessPrefrences(mActivity);

        dbrd_pre_date = (ImageView) v.findViewById(R.id.dbrd_pre_date);
        dbrd_today_date = (TextView) v.findViewById(R.id.dbrd_today_date);
        dbrd_next_date = (ImageView) v.findViewById(R.id.dbrd_next_date);
        final int sdk = android.os.Build.VERSION.SDK_INT;
        // setBackground exists only from API 16 (Jelly Bean), so older devices use the older
        // setBackgroundDrawable with the same arrow drawables.
        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
        } else {
            dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
            dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
        }

        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        // The dialog cannot be cancelled, so it stays up until a callback calls HidePDialog.
        pDialog.setCancelable(false);


        //todat date is fetch from here
        GregorianCalendar date = new GregorianCalendar();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);

        requested_date = String.valueOf(year) + "-" + month + "-" + day;
        Log.d(TAG, "Checking here...requeste date" + requested_date);

        ex_am_day = (TextView) v.findViewById(R.id.ex_am_day);
        ex_calorie_day = (TextView) v.findViewById(R.id.ex_calorie_day);
        c = Calendar.getInstance();
        df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(c.getTime());
        // The server-derived date is formatted and then parsed back with sdf. The resulting Date
        // becomes the Today baseline and the starting point of c, so navigation counts from the
        // server's day, not the device clock.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnessprefe.getWellness_ServerDate()));
        Log.i(TAG, "Current server time ######after changing time" + date_string);
        try {
            Date dateObject = sdf.parse(date_string);
            current_date = dateObject;
            c.setTime(dateObject);
            temp_date = c.getTime();
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Log.d(TAG, "Checking here...requeste date" + requested_date);
            requested_date = simpleDateFormat.format(temp_date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        dbrd_pre_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The totals are cleared before the fetch so the previous day's figures are not
                // shown while the request is pending.
                ex_am_day.setText("0");
                ex_calorie_day.setText("0");
                preDateEvent();
            }
        });
        dbrd_today_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Resets the cursor to the server date and refetches. Once the label reads
                // "Today", nextDateEvent ignores further taps.
                dbrd_today_date.setText("Today");
                c = Calendar.getInstance();
                String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnessprefe.getWellness_ServerDate()));
                Date d = null;
                Log.i(TAG, "Current server time ######after changing time" + date_string);
                try {
                    d = sdf.parse(date_string);
                    current_date = d;
                    current_date = d;
                    c.setTime(current_date);
                } catch (ParseException e1) {
                }

                Log.i(TAG, "Current server time ######after changing time" + d);
                temp_date = c.getTime();
                Log.i(TAG, "HomeFragmentContext variable checking perform 4" + mActivity);

                requested_date = simpleDateFormat.format(temp_date);
                Log.i(TAG, "Check requested date " + requested_date);
                getActivityLogs(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }
        });

        dbrd_next_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                nextDateEvent();
            }
        });
        mylist = new ArrayList<Item>();
        // The button's listener l calls the adapter's notifyDataSetChanged(true) overload.
        v.findViewById(R.id.btn).setOnClickListener(l);
        listView = (SwipeMenuExpandableListView) v.findViewById(R.id.listView1);
        StateListDrawable states = new StateListDrawable();
        Drawable icon_bangleup = FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
        Drawable icon_bangledown = FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
        states.addState(new int[]{android.R.attr.state_expanded}, icon_bangledown);
        states.addState(new int[]{android.R.attr.state_empty}, icon_bangleup);
        states.addState(new int[]{}, icon_bangledown);

        ViewTreeObserver vto = listView.getViewTreeObserver();
        // Runs after every layout pass and places the group indicator from 40 px left of the
        // list's right edge to its width. Because it runs after layout, its bounds take effect
        // after the ones set just below.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                listView.setIndicatorBounds(listView.getRight() - 40, listView.getWidth());
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Example: on a 1080 px wide screen with density 3, 50 dp is 150 px and 10 dp is 30
            // px, so the indicator spans 930 to 1050. The relative variant exists only from API
            // 18.
            listView.setIndicatorBounds(width - GetPixelsFromDips(50), width - GetPixelsFromDips(10));
        } else {
            listView.setIndicatorBoundsRelative(width - GetPixelsFromDips(50), width - GetPixelsFromDips(10));
        }
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean status = false;
                int itemType = ExpandableListView.getPackedPositionType(id);
                if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    int childPosition = ExpandableListView.getPackedPositionChild(id);
                    int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                    status = true;
                } else if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                    status = true;
                }
                return status;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                ImageView icon = (ImageView) v.findViewById(R.id.hai);
                for (int i = 0; i < (activity_log_name_string.length); i++) {
                    if (i == groupPosition) {
                        if (parent.isGroupExpanded(groupPosition)) {
                            parent.collapseGroup(groupPosition);
                            icon.setImageResource(R.drawable.uparrow);
                        } else {
                            parent.expandGroup(groupPosition);
                            icon.setImageResource(R.drawable.down_arrow);
                        }
                    } else {
                        parent.collapseGroup(i);
                    }
                    listView.invalidate();
                }
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false leaves child taps to the list's default handling.
                return false;
            }
        });
        // Groups get no menu, and isGroupSwipable returns false as well. Children get a menu only
        // when their view type is 0. Each group has one child at position 0, and 0 % 3 is 0, so
        // every child gets the delete item.
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

            @Override
            public void createGroup(SwipeMenu menu) {
            }

            @Override
            public void createChild(SwipeMenu menu) {
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                    default:
                        break;
                }
            }

            // create menu for child with viewType 0
            private void createMenu1(SwipeMenu menu) {
                DisplayMetrics metrics = new DisplayMetrics();
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                SwipeMenuItem item1 = new SwipeMenuItem(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
                item1.setWidth(width / 2);
                item1.setIcon(R.drawable.icon_delete);
                menu.addMenuItem(item1);

            }

            private void createMenu2(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
                item1.setWidth(width / 2);
                item1.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(item1);
            }

            private void createMenu3(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
                item1.setWidth(width / 2);
                item1.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(item1);
            }
        };
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {

            @Override
            public boolean onMenuItemClick(int groupPostion, int childPostion, SwipeMenu menu, int index) {
                String msg = "Group " + groupPostion;
                if (childPostion != SwipeMenuExpandableListView.GROUP_MENU_CHILD_POSITION)
                    msg += " , child " + childPostion;
                msg += " , menu index:" + index + " was clicked";
                switch (index) {
                    case 0:
                        deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, activity_log_Id[groupPostion]);
                        //remove activity_log_minute
                        List<String> temp_log_minute = new ArrayList<String>();
                        Collections.addAll(temp_log_minute, activity_log_minute);
                        temp_log_minute.remove(groupPostion);
                        activity_log_minute = temp_log_minute.toArray(new String[temp_log_minute.size()]);
                        //delete activity id array
                        List<String> temp_activityI_id_string = new ArrayList<String>();
                        Collections.addAll(temp_activityI_id_string, activityI_id_string);
                        temp_activityI_id_string.remove(groupPostion);
                        activityI_id_string = temp_activityI_id_string.toArray(new String[temp_activityI_id_string.size()]);
                        //delete activity_log_name_string
                        List<String> activity_log_name_string_temp = new ArrayList<String>();
                        Collections.addAll(activity_log_name_string_temp, activity_log_name_string);
                        activity_log_name_string_temp.remove(groupPostion);
                        activity_log_name_string = activity_log_name_string_temp.toArray(new String[activity_log_name_string_temp.size()]);
                        //delete activity calories
                        List<String> temp_activity_log_calories = new ArrayList<String>();
                        Collections.addAll(temp_activity_log_calories, activity_log_calories);
                        temp_activity_log_calories.remove(groupPostion);
                        activity_log_calories = temp_activity_log_calories.toArray(new String[temp_activity_log_calories.size()]);
                        //delete activity steps
                        List<String> temp_activity_log_steps = new ArrayList<String>();
                        Collections.addAll(temp_activity_log_steps, activity_log_steps);
                        temp_activity_log_steps.remove(groupPostion);
                        activity_log_steps = temp_activity_log_steps.toArray(new String[temp_activity_log_steps.size()]);
                        mAdapter.notifyDataSetChanged();
                        listView.setAdapter(mAdapter);
                        //delete activity log id
                        List<String> temp_activity_log_Id = new ArrayList<String>();
                        Collections.addAll(temp_activity_log_Id, activity_log_Id);
                        temp_activity_log_Id.remove(groupPostion);
                        activity_log_Id = temp_activity_log_Id.toArray(new String[temp_activity_log_Id.size()]);
                        mAdapter.notifyDataSetChanged();
                        listView.setAdapter(mAdapter);
                        break;
                }
                return false;

            }
        });
        return v;
    }

    /**
     * mAdapter is assigned only in fillactivitylogs, so this depends on a log reply having arrived
     * first.
     */
    View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAdapter.notifyDataSetChanged(true);
        }
    };

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.pluse_ex_menu_id);
        View v = MenuItemCompat.getActionView(menuItem);
        LinearLayout b = (LinearLayout) v.findViewById(R.id.plus_excercies);
        TextView close_text = (TextView) v.findViewById(R.id.excercise_text_menu);
        close_text.setText("Exercise");
        b.setOnClickListener(new View.OnClickListener() {
                                 public void onClick(View v) {
                                     Fragment fragment = null;
                                     fragment = new ActivityLogMainTab();
                                     FragmentManager fm = mActivity.getSupportFragmentManager();
                                     try {
                                         HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                                     } catch (Exception e) {
                                         Log.d(TAG, "Exception in ing keyboard", e);
                                     }
                                     fm.beginTransaction().replace(R.id.container_body, fragment).commit();
                                     String title = NavigationDrawerActivity.NavigationDrawerActivity_Object.getString(R.string.title_excercies_log);
                                     NavigationDrawerActivity.tool_bar_text_view.setText(title);
                                 }
                             }
        );
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_for_ex, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean isHandled = false;
        int id = item.getItemId();

        switch (id) {
            case R.id.action_editnewsfeed:
                Fragment fragment = null;
                fragment = new ActivityLogMainTab();
                FragmentManager fm = mActivity.getSupportFragmentManager();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                fm.beginTransaction().replace(R.id.container_body, fragment).commit();
                String title = getString(R.string.title_excercies_log);
                NavigationDrawerActivity.tool_bar_text_view.setText(title);
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivityLogs(HTTPConstantUtil.REQUEST_INDEX_ONE);
        //load the stored activity name, id and mets arrays in the background
        new MyTempraryValue().execute(new String[]{"TempValueArray"});
    }

    /**
     * Reads the stored arrays off the UI thread; the argument is passed through as the result, and
     * the pre- and post-execute steps add nothing.
     */
    private class MyTempraryValue extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {

        }

        protected String doInBackground(String... strings) {
            String val = strings[0];
            getTempValueArray(val);
            return val;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Acts only on the exact key "TempValueArray"; any other value leaves the static arrays as
     * they were.
     */
    public void getTempValueArray(String val) {
        if (val.equals("TempValueArray")) {
            temp_normal_activity_array = wellnessprefe.getArray("NormalActivityName");
            temp_normal_activity_id_array = wellnessprefe.getArray("NormalActivityId");
            temp_normal_activity_mets_array = wellnessprefe.getArray("NormalActivityMets");
        }
    }

    /**
     * Steps back one day, shows the dd-MMM-yyyy label and fetches, then overrides the label when a
     * rule applies. Example: with current_date on day 10, stepping to day 9 shows "Yesterday" and
     * stepping to day 8 keeps the formatted date.
     */
    public void preDateEvent() {
        c.add(Calendar.DATE, -1);
        formattedDate = df.format(c.getTime());
        dbrd_today_date.setText(formattedDate);
        temp_date = c.getTime();
        requested_date = simpleDateFormat.format(temp_date);
        Log.i(TAG, "contexts variable checking perform 2" + mActivity);
        Log.i(TAG, "Check requested date " + requested_date);
        getActivityLogs(HTTPConstantUtil.REQUEST_INDEX_ONE);
        // The labels compare day of month, month and year. "Yesterday" matches
        // only when both dates fall in the same month, so on the first of a month the previous day
        // keeps its formatted date.
        if (current_date.getDate() == temp_date.getDate() && current_date.getMonth() == temp_date.getMonth() && current_date.getYear() == temp_date.getYear()) {
            dbrd_today_date.setText("Today");
        } else if (((current_date.getDate() - 1 == temp_date.getDate()) && current_date.getMonth() == temp_date.getMonth() && current_date.getYear() == temp_date.getYear())) {
            dbrd_today_date.setText("Yesterday");
        }
    }

    /**
     * Appends the log id to the removal URL and sets the stored username and password as the auth
     * string. The request index is passed as a string so the callback receives it back as
     * REQUEST_INDEX_TWO.
     */
    public void deleteActivityLog(int requestIndex, String id) {
        String Request_Url = Url.remove_activity_urln + id;
        Log.i(TAG, "Checking What Url is going in ActivityLog" + Request_Url);
        ShowPDialog();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        final String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        JSONObject post = new JSONObject();
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, post, HTTPConstantUtil.GET, 4, "", true);
        asyncTask.execute(Request_Url, requestIndex + "");

    }

    /**
     * Builds the URL with "?date=" followed by requested_date, sets the same credentials and
     * reports back with the index it was given.
     */
    public void getActivityLogs(int requestIndex) {
        String Request_Url = Url.getactivity_logs_urln + "?date=" + requested_date;
        Log.i(TAG, "Checking What Url is going in ActivityLog" + Request_Url);
        ShowPDialog();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        final String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        JSONObject post = new JSONObject();
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, post, HTTPConstantUtil.GET, 4, "", true);
        asyncTask.execute(Request_Url, requestIndex + "");
    }

    /**
     * The text check ignores case and surrounding spaces, so forward steps stop at the server's
     * today. Example: from "Yesterday", one tap reaches current_date's day and sets "Today", and
     * later taps do nothing. Unlike preDateEvent, the label is settled before the fetch.
     */
    public void nextDateEvent() {
        if (!dbrd_today_date.getText().toString().trim().equalsIgnoreCase("today")) {
            ex_am_day.setText("0");
            ex_calorie_day.setText("0");
            c.add(Calendar.DATE, 1);
            formattedDate = df.format(c.getTime());
            dbrd_today_date.setText(formattedDate);
            temp_date = c.getTime();
            requested_date = simpleDateFormat.format(temp_date);
            Log.i(TAG, "contexts variable checking perform 3" + mActivity);
            Log.i(TAG, "Check requested date " + requested_date);
            if (current_date.getDate() == temp_date.getDate() && current_date.getMonth() == temp_date.getMonth() && current_date.getYear() == temp_date.getYear()) {
                dbrd_today_date.setText("Today");
            } else if (((current_date.getDate() - 1 == temp_date.getDate()) && current_date.getMonth() == temp_date.getMonth() && current_date.getYear() == temp_date.getYear())) {
                dbrd_today_date.setText("Yesterday");
            }
            getActivityLogs(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }
    }

    public void btnClick(View view) {
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 50 dp at density 2.625 is
     * 131.25, plus 0.5 is 131.75, which truncates to 131.
     */
    public int GetPixelsFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    @Override
    public void onResult(String result, int request_index) {
        HidePDialog();
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            ex_am_day.setText("0");
            ex_calorie_day.setText("0");
            try {
                JSONObject resObject = new JSONObject(result);
                if (!(resObject.getString("data").equalsIgnoreCase("null"))) {
                    dataObject = new JSONObject(resObject.getString("data"));
                    if (!dataObject.isNull("totaldata")) {
                        JSONObject jsonobject = new JSONObject();
                        jsonobject = dataObject.getJSONObject("totaldata");
                        ex_duration_minute = jsonobject.getString("durationMm");
                        ex_calories = jsonobject.getString("calories");
                        ex_distance = jsonobject.getString("distance");
                        ex_steps = jsonobject.getString("steps");
                        ex_am_day.setText(ex_duration_minute);
                        ex_calorie_day.setText(ex_calories);
                    }
                    if (!dataObject.isNull("logs")) {
                        dataObjectArray = dataObject.getJSONArray("logs");
                    } else {
                        dataObjectArray = new JSONArray();
                    }
                    if (dataObjectArray != null) {
                        fillactivitylogs(dataObjectArray);
                    }
                } else {
                    dataObject = null;
                    fillactivitylogs(new JSONArray());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {
            try {
                JSONObject jsnobject = new JSONObject(result);
                if (!jsnobject.isNull("status")) {
                    Log.d(TAG, "Checking...here...your are..comming.. to watch");
                    getActivityLogs(HTTPConstantUtil.REQUEST_INDEX_ONE);
                } else {
                    Log.d(TAG, "Here..error is comming...");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Reallocates all six arrays at the reply's length so they stay parallel, then builds a fresh
     * adapter. If any entry lacks one of the keys read, getString throws: the remaining slots stay
     * null and no new adapter is set.
     */
    public void fillactivitylogs(JSONArray dataObject) {
        JSONObject temp;
        try {
            Log.d(TAG, "Checking here data object...." + dataObject);
            activity_log_name_string = new String[dataObject.length()];
            activityI_id_string = new String[dataObject.length()];
            activity_log_calories = new String[dataObject.length()];
            activity_log_minute = new String[dataObject.length()];
            activity_log_Id = new String[dataObject.length()];
            activity_log_steps = new String[dataObject.length()];
            for (int i = 0; i < dataObject.length(); i++) {
                temp = (JSONObject) dataObject.get(i);
                activityI_id_string[i] = temp.getString("activityId").toString();
                activity_log_name_string[i] = temp.getString("name").toString();
                activity_log_calories[i] = temp.getString("calories").toString();
                activity_log_minute[i] = temp.getString("durationMm");
                activity_log_steps[i] = temp.getString("steps").toString();
                activity_log_Id[i] = temp.getString("activityLogId");
                Log.d(TAG, "Checking here...." + activityI_id_string[i] + ":" + activity_log_name_string[i] + ":" + activity_log_calories[i] + ":" + activity_log_minute[i]);

            }
            mAdapter = new AppAdapter();
            listView.setAdapter(mAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        HidePDialog();
    }

    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        int st_code = Integer.valueOf(statuscode);
        HidePDialog();
        erorMessagemethod(st_code);
    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        HidePDialog();
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,
                DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }

    /**
     * 401 gets one dialog message and every other code gets a second one.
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

    /**
     * Shows the dialog only when it is not already up, so a delete followed by its refetch shares
     * one dialog.
     */
    public static void ShowPDialog() {
        if (pDialog.isShowing()) {

        } else {
            pDialog.show();
        }
    }

    /**
     * Dismisses the dialog without checking for other pending requests, so the first reply to
     * arrive hides it.
     */
    public static void HidePDialog() {
        pDialog.dismiss();
    }

    /**
     * Reads the fragment's parallel arrays directly. Each log entry is one group with exactly one
     * child, which shows either its steps or its minutes.
     */
    class AppAdapter extends BaseSwipeMenuExpandableListAdapter {


        @Override
        public boolean isGroupSwipable(int groupPosition) {
            return false;
        }

        @Override
        public boolean isChildSwipable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return childPosition % 3;
        }

        @Override
        public int getChildTypeCount() {
            return 3;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return groupPosition % 3;
        }

        @Override
        public int getGroupTypeCount() {
            return 3;
        }

        @Override
        public int getGroupCount() {
            return activity_log_name_string.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return activity_log_name_string[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return "The " + childPosition + "'th child in " + groupPosition + "'th group.";
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView,
                                                          ViewGroup parent) {
            boolean reUseable = true;
            convertView = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.listgroup_itme,
                    null);
            TextView tv = (TextView) convertView.findViewById(R.id.ex_page_group_id);
            if (activity_log_calories != null || activity_log_calories.length > 0) {
                tv.setText(activity_log_name_string[groupPosition]);
            }
            return new ContentViewWrapper(convertView, reUseable);
        }

        @Override
        public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                                          ViewGroup parent) {
            boolean reUseable = false;
            convertView = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.itemchild_excercies,
                    null);
            if (activityI_id_string[groupPosition].equals("823")) {
                TextView tv1 = (TextView) convertView.findViewById(R.id.excercise_duration_id);
                tv1.setText("Steps");
                TextView tv2 = (TextView) convertView.findViewById(R.id.ex_page_lv_child);
                tv2.setText(activity_log_steps[groupPosition] + " Steps");
            } else {
                TextView tv1 = (TextView) convertView.findViewById(R.id.excercise_duration_id);
                tv1.setText("Minutes");
                TextView tv2 = (TextView) convertView.findViewById(R.id.ex_page_lv_child);
                tv2.setText(activity_log_minute[groupPosition] + " Mins");

            }

            return new ContentViewWrapper(convertView, reUseable);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ViewHolder {
            ImageView iv_icon;
            TextView tv_name;

            public ViewHolder(View view) {
                iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(this);
            }
        }
    }
}
