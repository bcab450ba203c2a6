/*
 * Shows the user's activity-tracker apps and devices fetched from the server as a list of
 * switches, and connects or disconnects each one through HTTP requests. onCreateView starts
 * GetApplist, and onResult parses the reply into parallel lists and builds the adapter. A switch
 * click stores the row's account id in the static id_s, then calls removeapp or ConnectApp, and
 * onResult reloads the list or opens a WebViewFragment depending on the reply. For the account id
 * "19", ConnectApp also connects to the S Health data store, requests read permission for step
 * count and exercise, and starts a StepCountReporter once both are granted. logActivitySummary
 * uploads a summary, then reports and stores the last sync date.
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
import com.callevex.torvaren.samsung.android.health.StepCountReporter;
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
 * Every HTTP reply comes back through the CallBack methods, and onResult tells the requests apart
 * by the request index passed to execute.
 */
public class AppAndDevicesFragmentAT extends BaseFragment implements CallBack {

    public static final String APP_TAG = "SimpleHealth";
    public static String TAG = AppAndDevicesFragmentAT.class.getSimpleName();
    /**
     * Static and shared by all instances, so the row clicked last wins. removeapp, ConnectApp and
     * the WebViewFragment arguments all read it, and the click handler sets it before calling
     * them.
     */
    public static String id_s;
    /**
     * Set only in ConnectApp's "19" branch to local midnight of the stored last sync date, or of
     * today. It is public static so that code outside this class can read it.
     */
    public static long syncStartDateTime;

    ListView a_t_gv;
    GridViewAdapterAT a_t_adapter;
    GridViewAdapterA a_gv_adapter;
    GridViewAdapterBGM bgm_adapter;
    GridViewAdapterBPM bpm_adapter;
    GridViewAdapterBWF bwf_adapter;
    GridViewAdapterNutrition nutri_adapter;
    WellnessPrefrences wellnessff;


    // Lists for AT
    ArrayList<String> t_developer_account_id, t_userappcredential_id, t_developer_provider_name, t_app_status, t_app_logo, t_user_app_type;

    // lists for other apps
    ArrayList<String> a_developer_account_id, a_userappcredential_id, a_developer_provider_name, a_app_status, a_app_logo, a_user_app_type;

    // List for Bgm
    ArrayList<String> bgm_developer_account_id, bgm_userappcredential_id, bgm_developer_provider_name, bgm_app_status, bgm_app_logo, bgm_user_app_type;

    // List for bpm
    ArrayList<String> bpm_developer_account_id, bpm_serappcredential_id, bpm_developer_provider_name, bpm_app_status, bpm_app_logo, bpm_user_app_type;

    // list for bwf
    ArrayList<String> bwf_developer_account_id, bwf_userappcredential_id, bwf_developer_provider_name, bwf_app_status, bwf_app_logo, bwf_user_app_type;

    // list for nutrition
    ArrayList<String> nutri_developer_account_id, nutri_userappcredential_id, nutri_developer_provider_name, nutri_app_status, nutri_app_logo, nutri_user_app_type;
    View v;
    public static int type = 0;
    /**
     * Static and created in onCreateView, so showpDialog needs onCreateView to have run first.
     * hidepDialog checks it for null.
     */
    private static ProgressDialog pDialog;

    // permissions keyset
    private Set<HealthPermissionManager.PermissionKey> mKeySet;

    // step count reporter
    private StepCountReporter mReporter;

    // instances of health data store
    private HealthDataStore mStore;

    private final int MENU_ITEM_PERMISSION_SETTING = 1;

    // for connection failure dialog
    private HealthConnectionErrorResult mConnError;

    // connection listener
    private final HealthDataStore.ConnectionListener mConnectionListener = new HealthDataStore.ConnectionListener() {
        @Override
        public void onConnected() {
            Log.d(APP_TAG, "Health data service is connected.");

            // create permission manager
            HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);

            // create report
            mReporter = new StepCountReporter(mStore);

            Log.d("TAGCHECKING", "printing here mKeySet...." + mKeySet.toString());

            try {
                // check whether the permissions that this application needs are acquired
                Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(mKeySet);

                // If any key is missing, both keys are requested again through a dialog in
                // mActivity, and mPermissionListener decides whether to start the reporter.
                // Otherwise step reading starts at once.
                if (resultMap.containsValue(Boolean.FALSE)) {
                    // request the permission to the user
                    pmsManager.requestPermissions(mKeySet, mActivity).setResultListener(mPermissionListener);
                } else {
                    // get the step count that this application can read.
                    mReporter.start();
                }
            } catch (Exception e) {
                Log.e(APP_TAG, e.getClass().getName() + " - " + e.getMessage());
                Log.e(APP_TAG, "Permission setting fails.");
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            Log.d(APP_TAG, "Health data service is not available.");
            showConnectionFailureDialog(error);
        }

        @Override
        public void onDisconnected() {
            Log.d(APP_TAG, "Health data service is disconnected.");
        }
    };

    // listener for permission
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener =
            new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
                @Override
                public void onResult(HealthPermissionManager.PermissionResult result) {
                    Log.d(APP_TAG, "Permission callback is received.");
                    Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();

                    // If even one key is denied, a notice dialog is shown and the reporter stays
                    // stopped.
                    if (resultMap.containsValue(Boolean.FALSE)) {
                        showPermissionAlarmDialog();
                    } else {
                        // get the step count that this application can read.
                        mReporter.start();
                    }
                }
            };

    /**
     * Android re-creates fragments through this public no-argument constructor, so it must stay.
     */
    public AppAndDevicesFragmentAT() {

    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ViewConfiguration config = ViewConfiguration.get(mActivity);
            // getDeclaredField throws if the field does not exist. The catch below ignores that,
            // and the menu keeps its default behaviour.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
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
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // GetApplist, removeapp and ConnectApp read the stored username and password from here.
        wellnessff = new WellnessPrefrences(mActivity);
        v = inflater.inflate(R.layout.app_and_device_xml, null);
        HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true);
        a_t_gv = (ListView) v.findViewById(R.id.app_and_device_list_v);
        // Each new view replaces the static dialog. showpDialog later overwrites the message set
        // here.
        pDialog = new ProgressDialog(mActivity);
        pDialog.setCancelable(false);
        pDialog.setMessage(Html.fromHtml("<b><font face='normal'>" + "fetching app list..." + "</font></b>"));
        // The reply arrives in onResult under REQUEST_INDEX_ONE and builds the adapter.
        GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
        // The listener is empty. Connect and disconnect go through the adapter's HandleClick
        // callback instead.
        a_t_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        return v;
    }


    @Override
    public void onResult(String result, int requestindex) {
        // The dialog is hidden before branching, so every reply closes the loading dialog.
        hidepDialog();
        Log.d(TAG, "Here you are in onresulet" + result + " viewing requestindex " + requestindex);
        if (requestindex == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            // parsing the response
            Log.d(TAG, "Checking here in reuslt it is comming for getapplist...");
            // The map is keyed by list name. A key missing from the reply gives a null list.
            HashMap<String, ArrayList<String>> responselist = ParseJsonAccordingToRIndex.parseJsone(result, requestindex);
            t_developer_account_id = responselist.get(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID);
            t_userappcredential_id = responselist.get(HTTPConstantUtil.TRACKER_LIST_CD_ID);
            t_developer_provider_name = responselist.get(HTTPConstantUtil.TRACKER_LIST_P_N);
            t_app_status = responselist.get(HTTPConstantUtil.TRACKER_LIST_STS);
            t_app_logo = responselist.get(HTTPConstantUtil.TRACKER_LIST_LOGO);
            t_user_app_type = responselist.get(HTTPConstantUtil.TRACKER_LIST_TYPE);

            a_developer_account_id = responselist.get(HTTPConstantUtil.APP_LIST_ACCOUNT_ID);
            a_userappcredential_id = responselist.get(HTTPConstantUtil.APP_LIST_CD_ID);
            a_developer_provider_name = responselist.get(HTTPConstantUtil.APP_LIST_P_N);
            a_app_status = responselist.get(HTTPConstantUtil.APP_LIST_STS);
            a_app_logo = responselist.get(HTTPConstantUtil.APP_LIST_LOGO);
            a_user_app_type = responselist.get(HTTPConstantUtil.APP_LIST_TYPE);

            bgm_developer_account_id = responselist.get(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID);
            bgm_userappcredential_id = responselist.get(HTTPConstantUtil.BGM_LIST_CD_ID);
            bgm_developer_provider_name = responselist.get(HTTPConstantUtil.BGM_LIST_P_N);
            bgm_app_status = responselist.get(HTTPConstantUtil.BGM_LIST_STS);
            bgm_app_logo = responselist.get(HTTPConstantUtil.BGM_LIST_LOGO);
            bgm_user_app_type = responselist.get(HTTPConstantUtil.BGM_LIST_TYPE);

            bpm_developer_account_id = responselist.get(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID);
            bpm_serappcredential_id = responselist.get(HTTPConstantUtil.BPM_LIST_CD_ID);
            bpm_developer_provider_name = responselist.get(HTTPConstantUtil.BPM_LIST_P_N);
            bpm_app_status = responselist.get(HTTPConstantUtil.BPM_LIST_STS);
            bpm_app_logo = responselist.get(HTTPConstantUtil.BPM_LIST_LOGO);
            bpm_user_app_type = responselist.get(HTTPConstantUtil.BPM_LIST_TYPE);

            bwf_developer_account_id = responselist.get(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID);
            bwf_userappcredential_id = responselist.get(HTTPConstantUtil.BWF_LIST_CD_ID);
            bwf_developer_provider_name = responselist.get(HTTPConstantUtil.BWF_LIST_P_N);
            bwf_app_status = responselist.get(HTTPConstantUtil.BWF_LIST_STS);
            bwf_app_logo = responselist.get(HTTPConstantUtil.BWF_LIST_LOGO);
            bwf_user_app_type = responselist.get(HTTPConstantUtil.BWF_LIST_TYPE);

            nutri_developer_account_id = responselist.get(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID);
            nutri_userappcredential_id = responselist.get(HTTPConstantUtil.NUTRI_LIST_CD_ID);
            nutri_developer_provider_name = responselist.get(HTTPConstantUtil.NUTRI_LIST_P_N);
            nutri_app_status = responselist.get(HTTPConstantUtil.NUTRI_LIST_STS);
            nutri_app_logo = responselist.get(HTTPConstantUtil.NUTRI_LIST_LOGO);
            nutri_user_app_type = responselist.get(HTTPConstantUtil.NUTRI_LIST_TYPE);


            // calling the Adapterooooo
            a_t_adapter = new GridViewAdapterAT(t_developer_account_id, t_userappcredential_id, t_developer_provider_name, t_app_status, t_app_logo, t_user_app_type, mActivity, new HandleClick() {
                @Override
                public void onClick(View v, int position, Boolean ischecd) {
                    Log.d(TAG, "Checking here clicking..is working or not...");

                    SwitchCompat compat = (SwitchCompat) v.findViewById(R.id.app_cn_dscn_img);
                    Log.d(TAG, "Checking here..switch value...and positon" + position);
                    // Unchecked means the user switched the row off, so the app is disconnected.
                    // position indexes t_developer_account_id, which is in the same order the
                    // adapter shows.
                    if (!ischecd) {
                        // call to disconect the app
                        id_s = t_developer_account_id.get(position);
                        removeapp(HTTPConstantUtil.REQUEST_INDEX_TWO);

                    } else {
                        // call to connect the app.
                        id_s = t_developer_account_id.get(position);
                        ConnectApp(HTTPConstantUtil.REQUEST_INDEX_THREE);
                    }
                }
            });
            a_t_gv.setAdapter(a_t_adapter);

        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO) {
            // response while removing the app.
            String status = ParseJsonAccordingToRIndex.parsejsonforremoveing(result);
            Log.d(TAG, "Checking status while request for removing app" + status);
            GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);

        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_THREE) {
            // response while connecting the app
            Log.d(TAG, "Checking here when comming inside connectapp...");
            try {
                JSONObject jsonobject = new JSONObject(result);
                // getString throws JSONException when "status" is missing; it is caught below, the
                // user is told and the list is reloaded.
                String status = jsonobject.getString("status");
                Log.d(TAG, "Response ..checking..." + jsonobject);
                // Status "1" and "0" reload the list, so a failed connect shows the switch off
                // again, and "2" opens the web view for id_s.
                if (status.equals("1")) {
                    //need to refresh the list.
                    Log.d(TAG, "Refreshing the list calling GettingAppList....");
                    GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);

                } else if (status.equals("2")) {
                    // directing to weview.
                    Log.d(TAG, "Moving to webviewFragment.........");
                    // Stores this screen's name in the activity's static marker before leaving for
                    // the web view.
                    NavigationDrawerActivity.CURRENT_SCREEN = "APP_AND_DEVICES";


                    //returning connectiing
                    hidepDialog();


                    // The web view receives the id being connected and the category type "AT".
                    Bundle args = new Bundle();
                    args.putString("id", id_s);
                    args.putString("type", "AT");
                    WebViewFragment fragment = new WebViewFragment();
                    fragment.setArguments(args);
                    FragmentManager frgManager = mActivity.getSupportFragmentManager();
                    try {
                        HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                    } catch (Exception e) {
                        Log.d(TAG, "Exception in ing keyboard", e);
                    }
                    FragmentTransaction ft = frgManager.beginTransaction();
                    // The web view takes this fragment's place in container_body.
                    ft.replace(R.id.container_body, fragment);
                    ft.show(fragment);
                    ft.commit();

                } else if (status.equals("0")) {
                    // Status "0" reloads the list, so the switch returns to the server's state.
                    GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
                GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }
        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_SIX) {

            try {
                // The reply to ConnectApp's second "19" request is only logged.
                Log.d(TAG, "appid 19 result...." + result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Sends a GET to Url.getApplist with the stored credentials. requestIndex is passed to execute
     * as a string and comes back to onResult with the reply.
     */
    public void GetApplist(int requestIndex) {

        showpDialog(DialogBoxUtil.GETAPPLIST_DIALOG_MESSAGE,
                DialogBoxUtil.DIALOG_LOADING_TITLE);

        JSONObject postData = new JSONObject();
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();

        // The auth string is set through a static call before the task is built, so this request
        // uses the current user's credentials.
        HttpUtility.setAuthString(username, usepwd);

        String url = Url.getApplist;

        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData,
                HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(url, "" + requestIndex);
    }

    /**
     * Posts a disconnect for the account in id_s, with id_s passed as the task's string argument.
     * id_s must be non-null, because it is compared after the request starts.
     */
    public void removeapp(int requestIndex) {

        showpDialog(DialogBoxUtil.DISCON_LOADING_MESSAGE,
                DialogBoxUtil.DIALOG_LOADING_TITLE);

        JSONObject postData = new JSONObject();
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();

        HttpUtility.setAuthString(username, usepwd);

        String url = Url.removeapp;

        Log.d(TAG, "Checking here..id.." + id_s + " and also check url for remov " + url);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData,
                HTTPConstantUtil.POST, 2, id_s, true);
        asyncTask.execute(url, "" + requestIndex);

        // The preference is set to "OFF" as soon as the request starts, without waiting for the
        // server's reply.
        if (id_s.equals("19")) {
            wellnessff.setWellness_me_data_sHealthactiveApp("OFF");
        }
    }


    /**
     * Posts a connect for id_s. For "19" it also calls the apps callback URL, marks the app
     * active, computes syncStartDateTime and starts the S Health connection.
     */
    public void ConnectApp(int requestIndex) {
        showpDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE,
                DialogBoxUtil.DIALOG_LOADING_TITLE);

        JSONObject postData = new JSONObject();
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();

        HttpUtility.setAuthString(username, usepwd);
        Log.d(TAG, "Checking here..authstring " + username);

        String url = Url.connectapp;
        Log.d(TAG, "Checking here...ids" + id_s);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.POST, 2, id_s, true);
        asyncTask.execute(url, "" + requestIndex);
        // calling and callback Url.

        if (id_s.equals("19")) {
            // Sends the appid as data to a GET on APPSCALLBACK_URL.
            HashMap<Object, Object> data = new HashMap<>();
            data.put("appid", 19L);
            String urlsecond = Url.APPSCALLBACK_URL;
            HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, this, data, null, HTTPConstantUtil.GET, 4, "", true);
            // This request is executed with REQUEST_INDEX_SIX, not with requestIndex.
            asyncTasksecond.execute(urlsecond, "" + HTTPConstantUtil.REQUEST_INDEX_SIX);
            Log.d(TAG, "ConnectApp Running..." + id_s);
            // Marked "ON" before either request has replied.
            wellnessff.setWellness_me_data_sHealthactiveApp("ON");
            String string_date = wellnessff.getWellness_me_data_sHealthLastSyncDate();
            Date d3 = null;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // A null value, the text "null" and an empty string all count as no previous sync,
                // so reading starts from today.
                if (string_date != null && !string_date.equals("null") && !string_date.equals("")) {
                    d3 = f.parse(string_date);
                    // The parsed day is cut down to local midnight. For example, a call at 14:35
                    // with no stored date gives today's 00:00:00.000 in the else branch.
                    Calendar lastsync = Calendar.getInstance();
                    lastsync.setTime(d3);
                    lastsync.set(Calendar.HOUR_OF_DAY, 00);
                    lastsync.set(Calendar.MINUTE, 00);
                    lastsync.set(Calendar.SECOND, 00);
                    lastsync.set(Calendar.MILLISECOND, 000);
                    syncStartDateTime = lastsync.getTimeInMillis();

                } else {
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 00);
                    today.set(Calendar.MINUTE, 00);
                    today.set(Calendar.SECOND, 00);
                    today.set(Calendar.MILLISECOND, 000);
                    syncStartDateTime = today.getTimeInMillis();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // check whether S Health is installed
            try {
                final PackageManager pm = mActivity.getPackageManager();
                List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                boolean flag = false;
                // Scans every installed package, with no early exit, for the S Health package
                // name. The flag becomes true if any package name matches, ignoring case.
                for (ApplicationInfo packageInfo : packages) {
                    if (packageInfo.packageName.toString().equalsIgnoreCase("com.sec.android.app.shealth")) {
                        flag = true;
                    }
                }
                if (flag) {
                    // The two READ keys are stored before connecting, because onConnected reads
                    // mKeySet.
                    mKeySet = new HashSet<>();
                    mKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ));
                    mKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ));
                    HealthDataService healthDataService = new HealthDataService();
                    healthDataService.initialize(mActivity);
                    // create object
                    if (mStore != null) {
                        mStore.disconnectService();
                    }
                    // Connection events go to mConnectionListener, which handles permissions and
                    // starts the reporter.
                    mStore = new HealthDataStore(mActivity, mConnectionListener);
                    // connect the objet.
                    mStore.connectService();

                } else {
                    // Without the S Health package, no store is created and only the install
                    // prompt is shown.
                    DialogBoxUtil.showDialogOK(mActivity, "INFO", "Please install Shealth app from Google Play Store and then try to connect.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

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
        DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");


    }


    /**
     * 401 gets the password-changed message. Every other code gets the generic problem message.
     */
    public void erorMessagemethod(int st_code) {
        if (st_code == 401) {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "It seems your password has been changed. Please login again");
        } else {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        }
    }


    /**
     * Only a dialog that is not already showing gets a new title and message, so a second request
     * while one is loading keeps the first text.
     */
    private void showpDialog(String message, String title) {


        if (!pDialog.isShowing()) {
            pDialog.setTitle(Html.fromHtml("<b><font face='normal'>" + title + "</font></b>"));
            pDialog.setMessage(Html.fromHtml("<b><font face='normal'>" + message + "</font></b>"));
            pDialog.show();
        }
    }

    /**
     * Safe to call when no dialog is showing. Every reply path calls it.
     */
    private void hidepDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

    }


    /**
     * Posts the activity summary; only once that upload has succeeded does it report today as the
     * last sync date for appsdeviceId and save it locally, so a failed upload is read again from the
     * old date on the next sync. Both requests use requestIndex, and their responses go to
     * onResult. wellnessff is rebuilt here so this does not depend on onCreateView having run.
     */
    public void logActivitySummary(final int requestIndex, final Long appsdeviceId, JSONArray activitySummary) {
        Log.d(TAG, "logActivitySummary Printing json...." + activitySummary);
        wellnessff = new WellnessPrefrences(mActivity);
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        Log.d(TAG, "logActivitySummary username : " + username);


        String url = Url.saveactivitysummary_urln;
        // The date is read once, so the server report and the saved preference always carry the
        // same day, even across midnight.
        final String currentdate = TimeUtils.getCurrentDate("yyyy-MM-dd");
        HTTPAsyncTaskJsonArray asyncTask = new HTTPAsyncTaskJsonArray(mActivity, new CallBack() {
            @Override
            public void onResult(String result, int requestindex) {
                // The upload reply first goes to this fragment's onResult under the caller's
                // requestIndex, and runs whichever branch matches that index.
                AppAndDevicesFragmentAT.this.onResult(result, requestindex);
                String urlsecond = Url.NEW_UPDATE_LAST_SYNC_DATE_URL;

                HashMap<Object, Object> data = new HashMap<Object, Object>();
                data.put("appsdeviceId", appsdeviceId);
                data.put("date", currentdate);
                HTTPAsyncTask asyncTasksecond;


                asyncTasksecond = new HTTPAsyncTask(mActivity, AppAndDevicesFragmentAT.this, data, null,
                        HTTPConstantUtil.GET, 4, "", true);
                // The last-sync request reuses requestIndex, so its reply also lands in onResult
                // under the same branch.
                asyncTasksecond.execute(urlsecond, "" + requestIndex);
                // The local date is saved right after the second request starts, without waiting
                // for its reply.
                wellnessff.setWellness_me_data_sHealthLastSyncDate(currentdate);
            }

            @Override
            public void onCancel() {
                AppAndDevicesFragmentAT.this.onCancel();
            }

            @Override
            public void onError(String statuscode, int requestindex) {
                // Upload errors are handled by the fragment's own handler, which hides the dialog
                // and shows the status-code message.
                AppAndDevicesFragmentAT.this.onError(statuscode, requestindex);
            }

            @Override
            public void onNetworkEroor(int request_index) {
                AppAndDevicesFragmentAT.this.onNetworkEroor(request_index);
            }
        }, null, activitySummary,
                HTTPConstantUtil.POST, 4, "", true);
        asyncTask.execute(url, "" + requestIndex);

    }


    /**
     * Show alarm dialog when the permissions that this application needs are not acquired.
     */
    private void showPermissionAlarmDialog() {
        // Returns early when the activity is finishing, so no dialog is opened on a window that is
        // closing.
        if (mActivity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        alert.setTitle("Notice");
        alert.setMessage("All permissions should be acquired");
        alert.setPositiveButton("OK", null);
        alert.show();
    }

    /**
     * Show connection fail dialog.
     */
    private void showConnectionFailureDialog(HealthConnectionErrorResult error) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        mConnError = error;
        String message = "Connection with S Health is not available";

        // A specific message is chosen only when the error can be resolved. Otherwise the general
        // "not available" text stays.
        if (mConnError.hasResolution()) {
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
                // Resolution is attempted only on OK, using the error stored in mConnError.
                if (mConnError.hasResolution()) {
                    mConnError.resolve(mActivity);
                }
            }
        });

        // A Cancel button is added only when a resolution exists. Otherwise OK is the only choice.
        if (error.hasResolution()) {
            alert.setNegativeButton("Cancel", null);
        }

        alert.show();
    }

    @Override
    public void onDestroy() {
        // The store is disconnected and set to null, so a later ConnectApp starts from a fresh
        // store.
        if (mStore != null) {
            mStore.disconnectService();
            mStore = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_menu_app_and_dev, menu);
        // Replaces the settings item's icon with a font icon drawn from an XML resource.
        menu.findItem(R.id.action_setting).setIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wellipse_ver));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean reVal = true;
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {

            // The keyboard is hidden before switching screens. A failure is only logged and does
            // not stop the switch.
            HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        } catch (Exception e) {
            Log.d(TAG, "Exception in ing keyboard", e);
        }
        switch (item.getItemId()) {
            case R.id.app_and_device_a:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentA());
                fragmentTransaction.commit();

                mActivity.getSupportActionBar().setTitle("Other Devices");
                break;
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
            case R.id.app_and_device_bwf:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBWF());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Wireless Scale");
                break;
            case R.id.app_and_device_bpm:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBPM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Activity Pres Mon App");
                break;
            case R.id.app_and_device_nutrition:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentNutrition());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Nutrition");
                break;

            default:
                // Unknown items go to the superclass, and the transaction that was begun is left
                // uncommitted.
                reVal = super.onOptionsItemSelected(item);
        }
        return reVal;
    }
}
