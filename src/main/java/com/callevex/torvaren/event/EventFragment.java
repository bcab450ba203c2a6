/*
 * Loads an event list with an authenticated GET and shows it in a ListView, using credentials from
 * WellnessPrefrences, and opens EventDetailFragment for a tapped row. eventsList starts an
 * HTTPAsyncTask, which reports back through this class's CallBack methods: onResult on status 200,
 * onError with the raw status for other statuses, and onNetworkEroor when the connection failed.
 * onResult copies each field of the reply's "data" entries into parallel arrays and installs a new
 * Eventadapter; its rows and the click handler read those arrays by position. The progress dialog
 * and its show and hide helpers are static, and they post their work to NavigationDrawerActivity's
 * UI thread.
 */
package com.callevex.torvaren.event;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.util.WellnessPrefrences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventFragment extends BaseFragment implements CallBack {

    public static String TAG = EventFragment.class.getSimpleName();
    /**
     * Static, so the static helpers showpDialog and hidepDialog can reach it; each onCreateView
     * replaces it with a new dialog tied to that fragment's activity.
     */
    public static ProgressDialog pDialog;
    WellnessPrefrences wellnessPrefrences;
    ListView listView;
    /**
     * Parallel arrays filled by onResult: index i in every array describes the i-th entry of the
     * reply's "data" array, and the adapter and click handler read them by list position.
     */
    String[] slots_start_date;
    String[] slots_end_date;
    String[] isregistered;
    String[] displayCategory;
    String[] eventpoint;
    String[] eventname;
    String[] event_id;
    String[] slotId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.events_xml,container, false);
        wellnessPrefrences = new WellnessPrefrences(mActivity);
        // Not cancelable, so the dialog stays until hidepDialog dismisses it.
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);

        listView = (ListView)v.findViewById(R.id.events_list);
        TextView emptyeventstv = (TextView) v.findViewById(R.id.emptyeventstv);
        // Shown while no adapter is set or the adapter reports zero rows, for example when the
        // reply's data array is empty.
        listView.setEmptyView(emptyeventstv);

        int request_index = HTTPConstantUtil.REQUEST_INDEX_ONE;
        // The fetch starts at once; the list stays empty until onResult sets an adapter.
        eventsList(request_index);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NavigationDrawerActivity.CURRENT_SCREEN = "EVENT_DETAIL_SCREEN";
                Fragment fragmnet = null;
                fragmnet = new EventDetailFragment();
                FragmentManager fm = mActivity.getSupportFragmentManager();
                Bundle bundle = new Bundle();
                // Rows exist only after onResult has filled the arrays, so position always lies
                // within both event_id and slotId.
                bundle.putString("event_id_bundle",event_id[position]);
                bundle.putString("slotId_bundle",slotId[position]);
                fragmnet.setArguments(bundle);
                NavigationDrawerActivity.tool_bar_text_view.setText("Event Detail");
                // A failure to hide the keyboard is logged and ignored, so the fragment swap below
                // still runs.
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                // Replaces whatever is in container_body and does not add the swap to the back
                // stack.
                fm.beginTransaction().replace(R.id.container_body, fragmnet).commit();
            }
        });

        return v;
    }

    public void eventsList(int i) {
        // An empty JSON body with GET adds no query string, because the task builds one only from
        // a key/value map, so the request goes to GET_EVENTS_urln unchanged.
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        // Credentials must be set before the task runs, because the task is created with the auth
        // flag true.
        HttpUtility.setAuthString(username, usepwd);

        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);

        // The request index travels as a string in param[1] and is parsed back into an int by the
        // task.
        asyncTask.execute(Url.GET_EVENTS_urln, "" + i);
    }

    @Override
    public void onResult(String result, int request_index) {
        Log.d("event result", "Event : " + result);
        try {
            // A body that is not JSON throws JSONException, which is only printed.
            JSONObject jsonobject = new JSONObject(result);
            // With a missing or null "data" key, the arrays and the adapter stay as they were.
            if (!jsonobject.isNull("data")) {

                JSONArray jsonarray = jsonobject.getJSONArray("data");
                // All eight arrays are reallocated together so their lengths match; a key missing
                // from any entry throws, which leaves later slots null and the adapter unchanged.
                slots_start_date = new String[jsonarray.length()];
                slots_end_date = new String[jsonarray.length()];
                isregistered = new String[jsonarray.length()];
                displayCategory = new String[jsonarray.length()];
                eventpoint = new String[jsonarray.length()];
                eventname = new String[jsonarray.length()];
                event_id = new String[jsonarray.length()];
                slotId = new String[jsonarray.length()];
                for (int i = 0; i < jsonarray.length(); i++) {
                    slots_start_date[i] = jsonarray.getJSONObject(i).getString("slots_start_date");
                    slots_end_date[i] = jsonarray.getJSONObject(i).getString("slots_end_date");
                    isregistered[i] = jsonarray.getJSONObject(i).getString("isregistered");
                    displayCategory[i] = jsonarray.getJSONObject(i).getString("displayCategory");
                    eventpoint[i] = jsonarray.getJSONObject(i).getString("eventpoint");
                    eventname[i] = jsonarray.getJSONObject(i).getString("eventname");
                    event_id[i] = jsonarray.getJSONObject(i).getString("event_id");
                    slotId[i] = jsonarray.getJSONObject(i).getString("slotId");
                }

                // A fresh adapter is set on every result; resource 0 is never inflated because
                // getView supplies its own row layout.
                Eventadapter eventadapter = new Eventadapter(mActivity, 0);
                listView.setAdapter(eventadapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        // Cancellation only hides the progress dialog and shows no message.
        hidepDialog();
    }

    @Override
    public void onError(String statuscode, int requestindex) {
        // Any status other than 200 reaches this method from the task. The string is parsed to
        // choose the message.
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        // Example: "401" parses to 401 and gets the unauthorized message; "500" parses to 500 and
        // gets the general message.
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        erorMessagemethod(st_code);

    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                DialogBoxUtil.DIALOG_INFO_MESSAG , DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    private static void showpDialog() {
        // Skipped when the activity is finishing or the dialog is already up; show is posted to
        // the activity's UI thread.
        if ((!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() &&
                !pDialog.isShowing())) {
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialog.show();
                }
            });
        }
    }

    private static void hidepDialog() {

        // Dismissal is posted to the activity's UI thread and skipped when the activity is
        // finishing or nothing is showing.
        if ((!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() &&
                pDialog.isShowing()) && pDialog != null) {
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                }
            });
        }
    }

    public void erorMessagemethod(int st_code) {
        // Only 401 gets its own message; every other code, including 500, shares
        // DIALOG_NETWORK_MESSAG3.
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }

    /**
     * Holds no User items: getCount and getView read the fragment's arrays, so the row count is
     * the number of "data" entries in the last parsed reply.
     */
    public class Eventadapter extends ArrayAdapter<User> {

        public Eventadapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            return slots_start_date.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when the ListView passes one and inflates only when there is
            // none.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.events_custom_item_xml, parent, false);
            }
            TextView event_name_tv = (TextView) convertView.findViewById(R.id.event_name_textView);
            TextView event_point_tv = (TextView) convertView.findViewById(R.id.event_point_textView);
            TextView event_time_tv = (TextView) convertView.findViewById(R.id.event_time_textView);

            event_name_tv.setText(eventname[position]);
            // Example: an eventpoint of "50" shows as "50 Points".
            event_point_tv.setText(eventpoint[position]+" Points");

            // Builds "on <date> at <start time> to <end time>": the start timestamp is formatted
            // twice, once as day month year and once as 12-hour time, and only the time of the end
            // timestamp is shown.
            String date = "on "+TimeUtils.getStringDate(slots_start_date[position],"dd MMM yyyy")+" at "+TimeUtils.getStringDate(slots_start_date[position],"hh:mm a")+" to "+TimeUtils.getStringDate(slots_end_date[position],"hh:mm a");
            event_time_tv.setText(date);
            return convertView;
        }
    }
}
