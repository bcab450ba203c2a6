/*
 * Shows the user's nutrition apps from the server as a switch list and connects or disconnects one
 * when its switch is flipped. Every HTTP request is built with this fragment, or a wrapper that
 * forwards to it, as its callback, and onResult chooses what to do by the request index sent with
 * the request. The tapped account id is kept in id_s, so the connect, disconnect and web view
 * steps all use the row tapped last. For the id "21", connecting also opens a health data store
 * connection, checks food intake read permission and starts FoodIntakeReporter. logNutritionData
 * uploads food data and, on success, records the upload date that the next connect reads as the
 * sync start.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvaren.apps.R;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPAsyncTaskJsonArray;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.httputils.ParseJsonAccordingToRIndex;
import com.callevex.torvaren.listadapter.GridViewAdapterA;
import com.callevex.torvaren.listadapter.GridViewAdapterAT;
import com.callevex.torvaren.listadapter.GridViewAdapterBGM;
import com.callevex.torvaren.listadapter.GridViewAdapterBPM;
import com.callevex.torvaren.listadapter.GridViewAdapterBWF;
import com.callevex.torvaren.listadapter.GridViewAdapterNutrition;
import com.callevex.torvaren.samsung.android.health.FoodIntakeReporter;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so each HTTPAsyncTask can hand its reply, error, cancel or network failure
 * straight back to this fragment.
 */
public class AppAndDevicesFragmentNutrition extends BaseFragment implements
        CallBack {

    public static String TAG = AppAndDevicesFragmentNutrition.class
            .getSimpleName();
    public static final String APP_TAG = "SimpleHealth";
    /**
     * Local midnight of the day syncing should start from, in epoch milliseconds; it stays 0 until
     * ConnectApp runs for the id "21". Being public and static, it can be read without holding
     * this fragment.
     */
    public static long nutritionsyncStartDateTime = 0;

    /**
     * Static, so all instances share one dialog; each onCreateView replaces it, and the latest one
     * is the one shown and hidden.
     */
    private static ProgressDialog pDialog;
    /**
     * Must be filled before connectService is called, because onConnected reads it as soon as the
     * store connects.
     */
    private Set<HealthPermissionManager.PermissionKey> nutriKeySet;
    /**
     * Created in onConnected; started either right away or from mPermissionListener once every
     * requested permission is granted.
     */
    private FoodIntakeReporter nutriReporter;
    private HealthDataStore nutriStore;
    /**
     * Kept in a field so the dialog's OK listener can call resolve on the same error later.
     */
    private HealthConnectionErrorResult nutriConnError;

    WellnessPrefrences wellnessff;

    int type = 0;
    View v;
    ListView a_t_gv;

    /**
     * Account id of the row whose switch was flipped last. removeapp and ConnectApp read it
     * instead of taking a parameter, and the status "2" branch passes it to the web view, so a
     * second tap before the reply arrives replaces it.
     */
    String id_s;

    ArrayList<String> t_developer_account_id;
    ArrayList<String> t_userappcredential_id;
    ArrayList<String> t_developer_provider_name;
    ArrayList<String> t_app_status;
    ArrayList<String> t_app_logo;
    ArrayList<String> t_user_app_type;

    ArrayList<String> a_developer_account_id;
    ArrayList<String> a_userappcredential_id;
    ArrayList<String> a_developer_provider_name;
    ArrayList<String> a_app_status;
    ArrayList<String> a_app_logo;
    ArrayList<String> a_user_app_type;

    ArrayList<String> bgm_developer_account_id;
    ArrayList<String> bgm_userappcredential_id;
    ArrayList<String> bgm_developer_provider_name;
    ArrayList<String> bgm_app_status;
    ArrayList<String> bgm_app_logo;
    ArrayList<String> bgm_user_app_type;

    ArrayList<String> bpm_developer_account_id;
    ArrayList<String> bpm_serappcredential_id;
    ArrayList<String> bpm_developer_provider_name;
    ArrayList<String> bpm_app_status;
    ArrayList<String> bpm_app_logo;
    ArrayList<String> bpm_user_app_type;

    ArrayList<String> bwf_developer_account_id;
    ArrayList<String> bwf_userappcredential_id;
    ArrayList<String> bwf_developer_provider_name;
    ArrayList<String> bwf_app_status;
    ArrayList<String> bwf_app_logo;
    ArrayList<String> bwf_user_app_type;

    /**
     * Parallel lists from the parsed reply: index i of each list describes row i, and the position
     * given to the click callback indexes them.
     */
    ArrayList<String> nutri_developer_account_id;
    ArrayList<String> nutri_userappcredential_id;
    ArrayList<String> nutri_developer_provider_name;
    ArrayList<String> nutri_app_status;
    ArrayList<String> nutri_app_logo;
    ArrayList<String> nutri_user_app_type;

    GridViewAdapterA a_gv_adapter;
    GridViewAdapterAT a_t_adapter;
    GridViewAdapterBGM bgm_adapter;
    GridViewAdapterBPM bpm_adapter;
    GridViewAdapterBWF bwf_adapter;
    GridViewAdapterNutrition nutri_adapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses reflection to set the private sHasPermanentMenuKey flag on the shared
        // ViewConfiguration to false, so the action bar shows its overflow menu even on devices
        // with a hardware menu key. If the field is missing or inaccessible, the exception is
        // swallowed and the default behaviour stays.
        super.onCreate(savedInstanceState);
        try {
            ViewConfiguration config = ViewConfiguration.get(mActivity);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        wellnessff = new WellnessPrefrences(mActivity);
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        v = inflater.inflate(R.layout.app_and_device_xml, null);
        HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        setHasOptionsMenu(true);

        a_t_gv = (ListView) v.findViewById(R.id.app_and_device_list_v);
        // Not cancelable, so the user can't dismiss it while a request runs; showpDialog
        // overwrites this message before each request.
        pDialog = new ProgressDialog(mActivity);
        pDialog.setCancelable(false);
        pDialog.setMessage(Html
                .fromHtml("<b><font face='normal'>" + "fetching app list..."
                        + "</font></b>"));
        // The first request fires as soon as the view exists; its reply arrives in onResult with
        // REQUEST_INDEX_ONE, which builds the list.
        GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
        // Row taps do nothing; connecting and disconnecting come only from the switch callback
        // given to the adapter.
        a_t_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        return v;
    }

    @Override
    public void onResult(String result, int requestindex) {
        Log.d(TAG,
                "Here you are in onresulet" + result + " viewing requestindex " + requestindex);
        // REQUEST_INDEX_ONE parses the app list once into a map with one entry per category and
        // field, then fills every category's lists from it.
        if (requestindex == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            hidepDialog();
            Log.d(TAG, "Checking here in reuslt it is comming for getapplist...");
            // HashMap.get returns null for a key the parser didn't put in, so any of the lists
            // below can be null and are passed on as they are.
            HashMap<String, ArrayList<String>> responselist = ParseJsonAccordingToRIndex
                    .parseJsone(result, requestindex);

            // START FOR ACTIVITY TRACKER LIST
            t_developer_account_id = responselist
                    .get(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID);
            t_userappcredential_id = responselist
                    .get(HTTPConstantUtil.TRACKER_LIST_CD_ID);
            t_developer_provider_name = responselist
                    .get(HTTPConstantUtil.TRACKER_LIST_P_N);
            t_app_status = responselist.get(HTTPConstantUtil.TRACKER_LIST_STS);
            t_app_logo = responselist.get(HTTPConstantUtil.TRACKER_LIST_LOGO);
            t_user_app_type = responselist
                    .get(HTTPConstantUtil.TRACKER_LIST_TYPE);

            // START FOR APP LIST
            a_developer_account_id = responselist
                    .get(HTTPConstantUtil.APP_LIST_ACCOUNT_ID);
            a_userappcredential_id = responselist
                    .get(HTTPConstantUtil.APP_LIST_CD_ID);
            a_developer_provider_name = responselist
                    .get(HTTPConstantUtil.APP_LIST_P_N);
            a_app_status = responselist.get(HTTPConstantUtil.APP_LIST_STS);
            a_app_logo = responselist.get(HTTPConstantUtil.APP_LIST_LOGO);
            a_user_app_type = responselist.get(HTTPConstantUtil.APP_LIST_TYPE);

            // START FOR BGM LIST
            bgm_developer_account_id = responselist
                    .get(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID);
            bgm_userappcredential_id = responselist
                    .get(HTTPConstantUtil.BGM_LIST_CD_ID);
            bgm_developer_provider_name = responselist
                    .get(HTTPConstantUtil.BGM_LIST_P_N);
            bgm_app_status = responselist.get(HTTPConstantUtil.BGM_LIST_STS);
            bgm_app_logo = responselist.get(HTTPConstantUtil.BGM_LIST_LOGO);
            bgm_user_app_type = responselist
                    .get(HTTPConstantUtil.BGM_LIST_TYPE);

            // START FOR BPM LIST
            bpm_developer_account_id = responselist
                    .get(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID);
            bpm_serappcredential_id = responselist
                    .get(HTTPConstantUtil.BPM_LIST_CD_ID);
            bpm_developer_provider_name = responselist
                    .get(HTTPConstantUtil.BPM_LIST_P_N);
            bpm_app_status = responselist.get(HTTPConstantUtil.BPM_LIST_STS);
            bpm_app_logo = responselist.get(HTTPConstantUtil.BPM_LIST_LOGO);
            bpm_user_app_type = responselist
                    .get(HTTPConstantUtil.BPM_LIST_TYPE);

            // START FOR BWF LIST
            bwf_developer_account_id = responselist
                    .get(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID);
            bwf_userappcredential_id = responselist
                    .get(HTTPConstantUtil.BWF_LIST_CD_ID);
            bwf_developer_provider_name = responselist
                    .get(HTTPConstantUtil.BWF_LIST_P_N);
            bwf_app_status = responselist.get(HTTPConstantUtil.BWF_LIST_STS);
            bwf_app_logo = responselist.get(HTTPConstantUtil.BWF_LIST_LOGO);
            bwf_user_app_type = responselist
                    .get(HTTPConstantUtil.BWF_LIST_TYPE);

            // START FOR NUTRITION LIST
            nutri_developer_account_id = responselist
                    .get(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID);
            nutri_userappcredential_id = responselist
                    .get(HTTPConstantUtil.NUTRI_LIST_CD_ID);
            nutri_developer_provider_name = responselist
                    .get(HTTPConstantUtil.NUTRI_LIST_P_N);
            nutri_app_status = responselist.get(HTTPConstantUtil.NUTRI_LIST_STS);
            nutri_app_logo = responselist.get(HTTPConstantUtil.NUTRI_LIST_LOGO);
            nutri_user_app_type = responselist
                    .get(HTTPConstantUtil.NUTRI_LIST_TYPE);

            // A new adapter is built on every refresh, so each switch takes its state from the
            // server's status rather than from what the user last tapped.
            nutri_adapter = new GridViewAdapterNutrition(
                    nutri_developer_account_id,
                    nutri_userappcredential_id, nutri_developer_provider_name,
                    nutri_app_status, nutri_app_logo, nutri_user_app_type,
                    mActivity, new HandleClick() {
                @Override
                public void onClick(View v, int position, Boolean ischecd) {
                    Log.d(TAG, "Checking here clicking..is working or not...");
                    SwitchCompat compat = (SwitchCompat) v
                            .findViewById(R.id.app_cn_dscn_img);
                    Log.d(TAG, "Checking here..switch value...and positon"
                            + position);
                    // ischecd is the switch's new state: turning a row off sends a remove request
                    // with REQUEST_INDEX_TWO, and turning it on sends a connect request with
                    // REQUEST_INDEX_THREE. id_s is set first because both methods read it.
                    if (!ischecd) {

                        id_s = nutri_developer_account_id.get(position);
                        removeapp(HTTPConstantUtil.REQUEST_INDEX_TWO);
                    } else {
                        id_s = nutri_developer_account_id.get(position);
                        ConnectApp(HTTPConstantUtil.REQUEST_INDEX_THREE);
                    }
                }
            });

            // Replaces whatever adapter the list had before, which drops the old switch views.
            a_t_gv.setAdapter(nutri_adapter);

        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO) {
            // The remove status is only logged; whatever it is, the list is reloaded so the
            // switches match the server again.
            String status = ParseJsonAccordingToRIndex
                    .parsejsonforremoveing(result);
            Log.d(TAG, "Checking status while request for removing app"
                    + status);
            // refresh the app list
            GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_THREE) {
            Log.d(TAG, "Checking here when comming inside connectapp...");

            try {
                JSONObject jsonobject = new JSONObject(result);
                String status = jsonobject.getString("status");
                Log.d(TAG, "Response ..checking..." + jsonobject);
                // Status "1" means the app is connected, so the list only needs refreshing. Status
                // "2" means the user must finish in a web view, which gets the id saved at tap
                // time. Status "0", or a reply without "status", hides the dialog, shows an error
                // and reloads the list, so the switch shows the app off again.
                if (status.equals("1")) {
                    Log.d(TAG, "Refreshing the list calling GettingAppList....");
                    // No hidepDialog here: showpDialog skips when the dialog is already showing,
                    // so the connect dialog stays up with its message until the list reply hides
                    // it.
                    GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
                } else if (status.equals("2")) {

                    Log.d(TAG, "Moving to webviewFragment.........");

                    // start the webview fragment
                    NavigationDrawerActivity.CURRENT_SCREEN = "APP_AND_DEVICES";
                    // Hidden before the swap because this fragment's view is going away and
                    // nothing else would dismiss it.
                    this.hidepDialog();
                    Bundle args = new Bundle();
                    args.putString("id", id_s);
                    args.putString("type", "Nutrition");
                    WebViewFragment fragment = new WebViewFragment();
                    fragment.setArguments(args);
                    FragmentManager frgManager = mActivity
                            .getSupportFragmentManager();
                    try {
                        HideKeyBoardUtil
                                .hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                    } catch (Exception e) {
                        Log.d(TAG, "Exception in ing keyboard", e);
                    }
                    FragmentTransaction ft = frgManager.beginTransaction();
                    // Replaces this fragment in container_body; with no addToBackStack call, the
                    // transaction is not put on the fragment back stack.
                    ft.replace(R.id.container_body, fragment);
                    ft.show(fragment);
                    ft.commit();
                } else if (status.equals("0")) {
                    hidepDialog();
                    DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
                    GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hidepDialog();
                DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
                GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }

        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_SIX) {
            try {
                Log.d(TAG, "Response 21..checking......." + result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the loading dialog, sets the auth string from the stored username and password, and
     * sends a GET with an empty JSON body. The index travels with the task as a string and comes
     * back to onResult to pick the branch.
     */
    public void GetApplist(int requestIndex) {

        showpDialog(DialogBoxUtil.GETAPPLIST_DIALOG_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
        JSONObject postData = new JSONObject();
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        // setAuthString is called on the class, so every request method sets it again from the
        // preferences just before creating its task.
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.getApplist;
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
                postData, HTTPConstantUtil.GET, 0, "", true);
        // The task gets the URL and the request index as its two string arguments; the index is
        // how onResult later tells the replies apart.
        asyncTask.execute(new String[]{url, requestIndex + ""});
    }

    /**
     * Sends a POST to the remove URL with id_s given to the task. For the id "21", the nutrition
     * preference is also turned OFF right away, without waiting for the server's reply.
     */
    public void removeapp(int requestIndex) {

        showpDialog(DialogBoxUtil.DISCON_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);

        JSONObject postData = new JSONObject();
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.removeapp;
        Log.d(TAG, "Checking here..id.." + id_s
                + " and also check url for remov " + url);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
                postData, HTTPConstantUtil.POST, 2, id_s, true);
        asyncTask.execute(new String[]{url, requestIndex + ""});
        // The id is compared as a string, so only an exact "21" matches.
        if (id_s.equals("21")) {
            wellnessff.setWellness_me_data_sHealthNutritionactiveApp("OFF");
        }
    }

    /**
     * Shows the connect dialog and sends a POST with id_s; the reply comes back with
     * REQUEST_INDEX_THREE. For the id "21", further steps run right after the request is sent, not
     * after its reply.
     */
    public void ConnectApp(int requestIndex) {

        showpDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
        JSONObject postData = new JSONObject();
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        Log.d(TAG, "Checking here..authstring " + username);

        String url = Url.connectapp;
        Log.d(TAG, "Checking here...ids" + id_s);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
                postData, HTTPConstantUtil.POST, 2, id_s, true);
        asyncTask.execute(new String[]{url, requestIndex + ""});

        // The id "21" gets extra handling: a callback request with index REQUEST_INDEX_SIX, the
        // preference set ON, a sync start time, and a health data store connection.
        if (id_s.equals("21")) {
            // The id goes in the data map as a long, and the reply comes back under
            // REQUEST_INDEX_SIX, where it is only logged.
            HashMap<Object, Object> data = new HashMap<Object, Object>();
            data.put("appid", (long) 21);
            String urlsecond = Url.APPSCALLBACK_URL;
            HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, this, data, null,
                    HTTPConstantUtil.GET, 4, "", true);
            asyncTasksecond.execute(new String[]{urlsecond, HTTPConstantUtil.REQUEST_INDEX_SIX + ""});
            Log.d(TAG, "ConnectApp Running..." + id_s);
            // The preference is set ON when the request is sent, before the server has answered
            // and before the health data store connects.
            wellnessff.setWellness_me_data_sHealthNutritionactiveApp("ON");

            // get the last nutrition sync date
            String string_date = wellnessff.getWellness_me_data_sHealthNutritionLastSyncDate();

            // The pattern uses the default time zone, so the midnight built below is local
            // midnight. A stored value that doesn't parse throws ParseException, which is only
            // printed, and nutritionsyncStartDateTime then keeps its earlier value, which is 0 if
            // nothing set it before.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // null, the literal text "null" and an empty string all count as no sync yet, so
                // the start falls back to today's midnight.
                if(string_date != null && !(string_date.equals("null")) && !(string_date.equals(""))) {
                    Date parsedDate = dateFormat.parse(string_date);
                    Calendar lastsync = Calendar.getInstance();
                    lastsync.setTime(parsedDate);
                    // Clearing hour, minute, second and millisecond moves the parsed day to its
                    // first instant, so the sync start is always a day boundary.
                    lastsync.set(Calendar.HOUR_OF_DAY, 0);
                    lastsync.set(Calendar.MINUTE, 0);
                    lastsync.set(Calendar.SECOND, 0);
                    lastsync.set(Calendar.MILLISECOND, 0);
                    nutritionsyncStartDateTime = lastsync.getTimeInMillis();
                }else {
                    //if nutrition last sync date is not available then log data from the beginning of the day
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);
                    nutritionsyncStartDateTime = today.getTimeInMillis();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Scans every installed package for the S Health package name, ignoring case. The loop
            // doesn't stop early, so any match sets the flag.
            try {
                PackageManager pm = mActivity.getPackageManager();
                List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                boolean isshelathpresent = false;
                for (ApplicationInfo packageInfo : packages) {
                    if (packageInfo.packageName.toString().equalsIgnoreCase("com.sec.android.app.shealth")) {
                        isshelathpresent = true;
                    }
                }
                if (isshelathpresent == true) {
                    // A new key set is built on each connect, holding only read permission for
                    // food intake; onConnected checks and requests exactly this set.
                    nutriKeySet = new HashSet<HealthPermissionManager.PermissionKey>();
                    nutriKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.food_intake", HealthPermissionManager.PermissionType.READ));

                    // The SDK is initialized before the store is created. Any exception from these
                    // calls is only printed, so the user sees no message and the reporter isn't
                    // started.
                    HealthDataService healthDataService = new HealthDataService();
                    healthDataService.initialize(mActivity);

                    // Create a HealthDataStore instance and set its listener

                    nutriStore = new HealthDataStore(mActivity, nutriConnectionListener);
                    // Request the connection to the health data store
                    nutriStore.connectService();
                } else {
                    // Without S Health no store connection is made, although the preference was
                    // already set ON and the server request already sent.
                    DialogBoxUtil.showDialogOK(mActivity, "INFO",
                            "Please install Shealth app from Google Play Store and then try to connect.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A cancelled request only hides the dialog; the list is not reloaded.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

    /**
     * statuscode must be numeric: Integer.valueOf throws NumberFormatException for anything else,
     * before the dialog is hidden.
     */
    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking... status " + statuscode);
        int st_code = Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(mActivity, "INFO",
                "We are experiencing some problem. Please try later !");
    }

    /**
     * 401 gets the changed-password message; every other code gets the generic problem message.
     * Both branches hide the dialog first.
     */
    public void erorMessagemethod(int st_code) {
        if (st_code == 401) {
            //CHANGE THIS MESSAGE IF ANTYHING CHANGES FROM SERVER
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "It seems your password has been changed. Please login again");
        } else {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        }
    }

    /**
     * Does nothing while a dialog is already showing, so when requests overlap the first request's
     * title and message stay until something hides it. Both strings are wrapped in bold HTML.
     */
    private void showpDialog(String message, String title) {
        if (!pDialog.isShowing()) {
            pDialog.setTitle(Html.fromHtml("<b><font face='normal'>"
                    + title + "</font></b>"));
            pDialog.setMessage(Html.fromHtml("<b><font face='normal'>"
                    + message
                    + "</font></b>"));
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing() || pDialog != null)
            pDialog.dismiss();
    }

    // uploads the nutrition data and, once that upload has succeeded, updates the last sync date
    public void logNutritionData(final int requestIndex, final Long appsdeviceId, JSONArray nutritionData) {
        // Reads the credentials again from a new preferences object and captures today's date
        // before the upload starts.
        Log.d(TAG, "logActivitySummary Printing json...." + nutritionData);

        wellnessff = new WellnessPrefrences(mActivity);
        final String usepwd = wellnessff.getWellness360_userpwd();
        final String username = wellnessff
                .getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        Log.d(TAG, "logActivitySummary username : " + username);

        String url = Url.savenutritionappdatasync_urln;
        // Captured before the upload, so the date sent to the server and stored afterwards is the
        // day the upload began, not the day the reply arrived.
        final String currentdate = TimeUtils.getCurrentDate("yyyy-MM-dd");
        // The wrapper CallBack forwards each event to this fragment. Only on success does it also
        // send the last-sync-date update and store the date, so after an error the stored date
        // stays as it was and the next ConnectApp starts from that older day.
        HTTPAsyncTaskJsonArray asyncTask = new HTTPAsyncTaskJsonArray(mActivity, new CallBack() {
            @Override
            public void onResult(String result, int requestindex) {
                // The reply is handled by the fragment's own onResult under the caller's index, so
                // which branch runs, if any, depends on the index the caller chose.
                AppAndDevicesFragmentNutrition.this.onResult(result, requestindex);
                String urlsecond = Url.NEW_UPDATE_LAST_SYNC_DATE_URL;

                // Set again because the shared auth string could have been replaced by another
                // request sent while the upload was running.
                HttpUtility.setAuthString(username, usepwd);

                HashMap<Object, Object> data = new HashMap<Object, Object>();
                data.put("appsdeviceId", appsdeviceId);
                data.put("date", currentdate);
                HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, AppAndDevicesFragmentNutrition.this,
                        data, null, HTTPConstantUtil.GET,
                        4, "", true);
                // Uses the same request index as the upload, so its reply also goes to onResult
                // under that index.
                asyncTasksecond.execute(new String[]{urlsecond, requestIndex + ""});

                // update preference with currentdate
                wellnessff.setWellness_me_data_sHealthNutritionLastSyncDate(currentdate);
            }

            @Override
            public void onCancel() {
                AppAndDevicesFragmentNutrition.this.onCancel();
            }

            @Override
            public void onError(String statuscode, int requestindex) {
                AppAndDevicesFragmentNutrition.this.onError(statuscode, requestindex);
            }

            @Override
            public void onNetworkEroor(int request_index) {
                AppAndDevicesFragmentNutrition.this.onNetworkEroor(request_index);
            }
        }, null,
                nutritionData, HTTPConstantUtil.POST, 4, "", true);
        asyncTask.execute(new String[]{url, requestIndex + ""});
    }

    /**
     * Sends a GET with the given appid in the data map; the reply reaches onResult under the index
     * the caller passes.
     */
    public void apiHitCount(int requestIndex, Long appid) {
        Log.d(TAG, "apiHitCount Printing json....");

            wellnessff = new WellnessPrefrences(mActivity);
            String usepwd = wellnessff.getWellness360_userpwd();
            String username = wellnessff
                    .getWellness_me_data_username();
            HttpUtility.setAuthString(username, usepwd);

            HashMap<Object, Object> data = new HashMap<Object, Object>();
            data.put("appid", appid);

            String urlsecond = Url.APIHITCOUNTSAVEANDUPDATE_URL;

            HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, this,
                    data, null, HTTPConstantUtil.GET,
                    4, "", true);
            asyncTasksecond.execute(new String[]{urlsecond, requestIndex + ""});
    }

    /**
     * Shown when at least one requested permission was refused. It is skipped when the activity is
     * finishing, because a dialog can't be attached to it then.
     */
    private void shownutriPermissionAlarmDialog() {
        if (!mActivity.isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
            alert.setTitle("Notice");
            alert.setMessage("All permissions should be acquired");
            alert.setPositiveButton("OK", null);
            alert.show();
        }
    }

    /**
     * A specific message is chosen only when the error has a resolution; otherwise the generic
     * message is shown. Pressing OK on a resolvable error calls resolve, and only resolvable
     * errors get a Cancel button.
     */
    private void shownutriConnectionFailureDialog(
            HealthConnectionErrorResult error) {

        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        nutriConnError = error;
        String message = "Connection with S Health is not available";

        if (nutriConnError.hasResolution()) {
            switch (error.getErrorCode()) {
                case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
                    message = "Please install S Health";
                    break;
                case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
                    message = "Please upgrade S Health";
                    break;
                case HealthConnectionErrorResult.PLATFORM_DISABLED:
                    message = "Please enable S Health";
                    break;
                case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
                    message = "Please agree with S Health policy";
                    break;
                default:
                    message = "Please make S Health available";
                    break;
            }
        }

        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (nutriConnError.hasResolution()) {
                    nutriConnError.resolve(null);
                }
            }
        });

        if (error.hasResolution()) {
            alert.setNegativeButton("Cancel", null);
        }

        alert.show();
    }

    /**
     * Field initializers run before any method can call ConnectApp, so the store always gets this
     * listener. onConnected builds a permission manager and a reporter on the connected store,
     * then either starts the reporter or requests permissions and leaves the start to
     * mPermissionListener.
     */
    private final HealthDataStore.ConnectionListener nutriConnectionListener = new HealthDataStore.ConnectionListener() {

        @Override
        public void onConnected() {
            Log.d(APP_TAG, "Health data service is connected.");
            HealthPermissionManager pmsManager = new HealthPermissionManager(nutriStore);
            nutriReporter = new FoodIntakeReporter(nutriStore);
            // nutriKeySet is non-null here because ConnectApp fills it before calling
            // connectService.
            Log.d("TAGCHECKING", "printing here mKeySet...." + nutriKeySet.toString());
            try {
                // Check whether the permissions that this application needs are acquired
                Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(nutriKeySet);
                // A single permission not yet acquired is enough to request the whole key set
                // again.
                if (resultMap.containsValue(Boolean.FALSE)) {
                    // Request the permission for reading food intake if it is not acquired
                    pmsManager.requestPermissions(nutriKeySet, mActivity)
                            .setResultListener(mPermissionListener);
                } else {
                    // Start reading the food intake data
                    nutriReporter.start();
                }
            } catch (Exception e) {
                // Any exception while checking or requesting permissions is only logged, and the
                // reporter is not started.
                Log.e(APP_TAG,
                        e.getClass().getName() + " - " + e.getMessage());
                Log.e(APP_TAG, "Permission setting fails.");
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            Log.d(APP_TAG, "Health data service is not available.");
            shownutriConnectionFailureDialog(error);
        }

        @Override
        public void onDisconnected() {
            Log.d(APP_TAG, "Health data service is disconnected.");
        }
    };

    /**
     * Receives the result of the permission request made in onConnected. If anything is still
     * refused, a notice is shown and reading doesn't start; otherwise the reporter created in
     * onConnected starts.
     */
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener = new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {

        @Override
        public void onResult(HealthPermissionManager.PermissionResult result) {
            Log.d(APP_TAG, "Permission callback is received.");
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
            Log.d("kkkkkk...............", resultMap + "");
            if (resultMap.containsValue(Boolean.FALSE)) {
                shownutriPermissionAlarmDialog();
            } else {
                // Start reading the food intake data
                nutriReporter.start();
            }
        }
    };

    /**
     * Adds the category menu and sets the settings item's icon from a font icon drawable.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_menu_app_and_dev, menu);
        menu.findItem(R.id.action_setting).setIcon(
                FontIconDrawable.inflate(mActivity, R.xml.icon_wellipse_ver));
    }

    /**
     * Hides the keyboard, then swaps container_body to the fragment for the chosen category and
     * sets the action bar title. The transaction is created up front but committed only in a
     * matching case; for other items it is left unused and the superclass handles the item.
     * Choosing nutrition creates a new instance of this fragment, which fetches the list again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        try {
            HideKeyBoardUtil
                    .hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        } catch (Exception e) {
            Log.d(TAG, "Exception in ing keyboard", e);
        }

        switch (item.getItemId()) {
            case R.id.app_and_device_at:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentAT());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Activity Tracker Devices");
                break;
            case R.id.app_and_device_bgm:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBGM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Bloode Gluc Mon App");
                break;
            case R.id.app_and_device_bpm:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBPM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Activity Pres Mon App");
                break;
            case R.id.app_and_device_bwf:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBWF());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Wireless Scale");
                break;
            case R.id.app_and_device_nutrition:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentNutrition());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Nutrition");
                break;
            case R.id.app_and_device_a:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentA());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Other Devices");
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
