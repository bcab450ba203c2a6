/*
 * Shows the blood pressure monitor apps a user can link and lets them switch each one on or off;
 * the options menu swaps in the other device categories. onCreateView builds the progress dialog
 * and calls GetApplist. GetApplist, removeapp and ConnectApp each start an HTTPAsyncTask tagged
 * with a request index, and the CallBack methods (onResult, onError, onCancel, onNetworkEroor)
 * receive the outcome and hide the dialog. onResult routes by index: index one fills the list
 * adapter, index two refetches the list, and index three refetches it or opens a WebViewFragment
 * depending on the returned status. The toggled row's account id is kept in id_s, which must be
 * set before removeapp or ConnectApp runs.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ListView;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.httputils.ParseJsonAccordingToRIndex;
import com.callevex.torvaren.listadapter.GridViewAdapterA;
import com.callevex.torvaren.listadapter.GridViewAdapterAT;
import com.callevex.torvaren.listadapter.GridViewAdapterBGM;
import com.callevex.torvaren.listadapter.GridViewAdapterBPM;
import com.callevex.torvaren.listadapter.GridViewAdapterBWF;
import com.callevex.torvaren.listadapter.GridViewAdapterNutrition;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAndDevicesFragmentBPM extends BaseFragment implements CallBack {
    /**
     * Log tag taken from the simple class name, so every log line from this screen shares one
     * filter key.
     */
    public static String TAG=AppAndDevicesFragmentBPM.class.getSimpleName();
    View v;
    ListView bpm_gv;
    WellnessPrefrences wellnessff;
    GridViewAdapterBPM bpm_adapter;
    GridViewAdapterAT a_t_adapter;
    GridViewAdapterA a_gv_adapter;
    GridViewAdapterBGM bgm_adapter;
    GridViewAdapterBWF bwf_adapter;
    GridViewAdapterNutrition nutri_adapter;
    /**
     * Parallel lists per category, filled from the parsed response in onResult; an entry at index
     * i in one list belongs with index i in its siblings, and the BPM ones are handed together to
     * the adapter, whose row position indexes them again in the click handler.
     */
    ArrayList<String> t_developer_account_id,t_userappcredential_id,t_developer_provider_name,t_app_status,t_app_logo,t_user_app_type;
    ArrayList<String> a_developer_account_id,a_userappcredential_id,a_developer_provider_name,a_app_status,a_app_logo,a_user_app_type;
    ArrayList<String> bgm_developer_account_id,bgm_userappcredential_id,bgm_developer_provider_name,bgm_app_status,bgm_app_logo,bgm_user_app_type;
    ArrayList<String> bpm_developer_account_id,bpm_serappcredential_id,bpm_developer_provider_name,bpm_app_status,bpm_app_logo,bpm_user_app_type;
    ArrayList<String> bwf_developer_account_id,bwf_userappcredential_id,bwf_developer_provider_name,bwf_app_status,bwf_app_logo,bwf_user_app_type;
    ArrayList<String> nutri_developer_account_id,nutri_userappcredential_id,nutri_developer_provider_name,nutri_app_status,nutri_app_logo,nutri_user_app_type;
    /**
     * Created in onCreateView and reused for every request; showpDialog and hidepDialog
     * dereference it, so no request may start before onCreateView has run.
     */
    private ProgressDialog pDialog;
    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it does nothing.
     */
    public AppAndDevicesFragmentBPM(){}
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ViewConfiguration keeps whether the device has a hardware menu key in the private field
        // sHasPermanentMenuKey; forcing it to false through reflection makes the action bar show
        // its overflow menu on such devices too.
        super.onCreate(savedInstanceState);
        // Any reflection failure, such as the field being absent on a given platform version, is
        // swallowed, and the default menu behaviour stays.
        try {
            ViewConfiguration config = ViewConfiguration.get(mActivity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {

        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be created before GetApplist below, because each request reads the stored username
        // and password from it.
        wellnessff=new WellnessPrefrences(mActivity);
        // Inflated with a null parent, so the root view's layout parameters from the XML are not
        // applied against the container.
        v=inflater.inflate(R.layout.app_and_device_xml, null);
        HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        //init the variable
        bpm_gv = (ListView) v.findViewById(R.id.app_and_device_list_v);

        //Init progess for getapplist
        pDialog=new ProgressDialog(mActivity);
        // Not cancelable, so the user cannot dismiss it while a request is running; only the
        // callbacks close it.
        pDialog.setCancelable(false);
        // This message is replaced as soon as showpDialog runs in GetApplist, since the dialog is
        // not yet showing at that point.
        pDialog.setMessage(Html.fromHtml("<b><font face='normal'>" + "fetching app list..." + "</font></b>"));
        // The first load starts here, after pDialog exists, because showpDialog would fail on a
        // null dialog.
        GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
        return v;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_menu_app_and_dev, menu);
        // Replaces the settings item's icon with a font-icon drawable built from an XML resource.
        menu.findItem(R.id.action_setting).setIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wellipse_ver));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for every category item; only unknown ids fall through to the superclass
        // result.
        boolean handle = true;
        FragmentManager fragmentManager=mActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        try {
            // The drawer activity is reached through a static reference; if hiding the keyboard
            // throws, the error is only logged and navigation still goes ahead.
            HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        }catch(Exception e){
            Log.d(TAG,"Exception in ing keyboard",e);
        }
        switch (item.getItemId()){
            case R.id.app_and_device_at:
                fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentAT());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Activity Tracker Devices");
                break;
            case R.id.app_and_device_bgm:
                fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentBGM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Bloode Glucose Monitor Apps");
                break;
            // Choosing this screen's own item replaces it with a fresh instance, which runs
            // onCreateView again and refetches the list.
            case R.id.app_and_device_bpm:
                fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentBPM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Blood Pressure Monitor Apps");
                break;
            case R.id.app_and_device_bwf:
                fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentBWF());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Wireless Scales");
                break;
            case R.id.app_and_device_nutrition:
                fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentNutrition());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Nutrition");
                break;
            case R.id.app_and_device_a:
                fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentA());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Other Devices");
                break;

            default:
                handle=super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }
    @Override
    public void onResult(String result, int requestindex) {
        // Hidden first, before any branching, so every result, including parse failures below,
        // leaves no dialog open.
        hidepDialog();
        Log.d(TAG,"Here you are in onresulet"+result +" viewing requestindex "+requestindex);

        if(requestindex==HTTPConstantUtil.REQUEST_INDEX_ONE){
            //WHEN REUEST ONE COMES I.E GETTING GETTING LIST
            Log.d(TAG,"Checking here in reuslt it is comming for getapplist...");
            //Parsing the result
            HashMap<String, ArrayList<String>> result_hashmap = ParseJsonAccordingToRIndex.parseJsone(result, requestindex);

            //Retriving the Tracker list starts from here
            t_developer_account_id = result_hashmap.get(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID);
            t_userappcredential_id = result_hashmap.get(HTTPConstantUtil.TRACKER_LIST_CD_ID);
            t_developer_provider_name = result_hashmap.get(HTTPConstantUtil.TRACKER_LIST_P_N);
            t_app_status = result_hashmap.get(HTTPConstantUtil.TRACKER_LIST_STS);
            t_app_logo = result_hashmap.get(HTTPConstantUtil.TRACKER_LIST_LOGO);
            t_user_app_type = result_hashmap.get(HTTPConstantUtil.TRACKER_LIST_TYPE);


            //Retriving the App list
            a_developer_account_id = result_hashmap.get(HTTPConstantUtil.APP_LIST_ACCOUNT_ID);
            a_userappcredential_id = result_hashmap.get(HTTPConstantUtil.APP_LIST_CD_ID);
            a_developer_provider_name = result_hashmap.get(HTTPConstantUtil.APP_LIST_P_N);
            a_app_status = result_hashmap.get(HTTPConstantUtil.APP_LIST_STS);
            a_app_logo = result_hashmap.get(HTTPConstantUtil.APP_LIST_LOGO);
            a_user_app_type = result_hashmap.get(HTTPConstantUtil.APP_LIST_TYPE);

            //Retriving the Blood Glucose Monitor App list
            bgm_developer_account_id = result_hashmap.get(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID);
            bgm_userappcredential_id= result_hashmap.get(HTTPConstantUtil.BGM_LIST_CD_ID);
            bgm_developer_provider_name= result_hashmap.get(HTTPConstantUtil.BGM_LIST_P_N);
            bgm_app_status= result_hashmap.get(HTTPConstantUtil.BGM_LIST_STS);
            bgm_app_logo = result_hashmap.get(HTTPConstantUtil.BGM_LIST_LOGO);
            bgm_user_app_type = result_hashmap.get(HTTPConstantUtil.BGM_LIST_TYPE);

            //Retriving the Blood Presure list
            bpm_developer_account_id = result_hashmap.get(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID);
            bpm_serappcredential_id = result_hashmap.get(HTTPConstantUtil.BPM_LIST_CD_ID);
            bpm_developer_provider_name = result_hashmap.get(HTTPConstantUtil.BPM_LIST_P_N);
            bpm_app_status = result_hashmap.get(HTTPConstantUtil.BPM_LIST_STS);
            bpm_app_logo = result_hashmap.get(HTTPConstantUtil.BPM_LIST_LOGO);
            bpm_user_app_type = result_hashmap.get(HTTPConstantUtil.BPM_LIST_TYPE);

            //Retriving the Wireless Scales
            bwf_developer_account_id = result_hashmap.get(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID);
            bwf_userappcredential_id = result_hashmap.get(HTTPConstantUtil.BWF_LIST_CD_ID);
            bwf_developer_provider_name = result_hashmap.get(HTTPConstantUtil.BWF_LIST_P_N);
            bwf_app_status = result_hashmap.get(HTTPConstantUtil.BWF_LIST_STS);
            bwf_app_logo = result_hashmap.get(HTTPConstantUtil.BWF_LIST_LOGO);
            bwf_user_app_type = result_hashmap.get(HTTPConstantUtil.BWF_LIST_TYPE);

            //Retriving the Nutrition
            nutri_developer_account_id = result_hashmap.get(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID);
            nutri_userappcredential_id = result_hashmap.get(HTTPConstantUtil.NUTRI_LIST_CD_ID);
            nutri_developer_provider_name = result_hashmap.get(HTTPConstantUtil.NUTRI_LIST_P_N);
            nutri_app_status = result_hashmap.get(HTTPConstantUtil.NUTRI_LIST_STS);
            nutri_app_logo = result_hashmap.get(HTTPConstantUtil.NUTRI_LIST_LOGO);
            nutri_user_app_type= result_hashmap.get(HTTPConstantUtil.NUTRI_LIST_TYPE);

            Log.d(TAG,"Checking here size of developer bpm"+bpm_developer_account_id);
            Log.d(TAG,"Checking here size of developer bpm"+bpm_serappcredential_id);
            Log.d(TAG,"Checking here size of developer bpm"+bpm_developer_provider_name);
            Log.d(TAG,"Checking here size of developer bpm"+bpm_app_status);

            //Loading the Blood Presure Appp
            bpm_adapter=new GridViewAdapterBPM(bpm_developer_account_id,bpm_serappcredential_id,bpm_developer_provider_name,bpm_app_status,bpm_app_logo,bpm_user_app_type,mActivity,new HandleClick() {
                @Override
                public void onClick(View v, int position, Boolean ischecd) {
                    Log.d(TAG,"Checking here clicking..is working or not...");
                    SwitchCompat manualSwitch = (SwitchCompat) v.findViewById(R.id.app_cn_dscn_img);
                    Log.d(TAG,"Checking here..switch value...and positon"+position);
                    // false means the user turned the switch off, so the app is disconnected; true
                    // means it was turned on, so a connect is requested. Example: toggling row 2
                    // off sets id_s to bpm_developer_account_id.get(2) and sends request index
                    // two.
                    if(ischecd==false){
                        //switch is off i.e need to call remove device
                        //get the app id
                        id_s=bpm_developer_account_id.get(position);
                        removeapp(HTTPConstantUtil.REQUEST_INDEX_TWO);
                    }else{
                        id_s=bpm_developer_account_id.get(position);
                        ConnectApp(HTTPConstantUtil.REQUEST_INDEX_THREE);
                    }
                }
            });
            bpm_gv.setAdapter(bpm_adapter);
        }else if(requestindex==HTTPConstantUtil.REQUEST_INDEX_TWO){
            //FOR REMOVE DEVICE
            //Calling parsejson for getting result from json
            String status=ParseJsonAccordingToRIndex.parsejsonforremoveing(result);
            Log.d(TAG,"Checking status while request for removing app"+status);
            //calling getapp list again
            GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);

        }else if(requestindex==HTTPConstantUtil.REQUEST_INDEX_THREE){
            //FOR CONNCET DEVICE
            Log.d(TAG,"Checking here when comming inside connectapp...");
            try {
                // A response that is not JSON, or has no "status" key, throws JSONException and
                // lands in the catch block below.
                JSONObject jsonobject=new JSONObject(result);
                String status=jsonobject.getString("status");
                Log.d(TAG,"Response ..checking..."+jsonobject);
                // "1" means connected, so the list is refreshed. "2" means the connection
                // continues in a WebViewFragment. "0" refreshes the list too, so a failed connect
                // shows the switch off again; any other value does nothing further.
                if(status.equals("1")){
                    //SuccessFully loaded
                    Log.d(TAG,"Refreshing the list calling GettingAppList....");
                    GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }else if(status.equals("2")){
                    //WebView
                    Log.d(TAG,"Moving to webviewFragment.........");
                    //Setting the screen value
                    NavigationDrawerActivity.CURRENT_SCREEN="APP_AND_DEVICES";
                    //cancel the dialog box
                    hidepDialog();
                    //calling webview fragment
                    Bundle args = new Bundle();
                    // Passes the toggled account id and the category "BPM" to the web view
                    // fragment through its arguments bundle.
                    args.putString("id",id_s);
                    args.putString("type","BPM");
                    WebViewFragment fragment= new WebViewFragment();
                    fragment.setArguments(args);
                    FragmentManager frgManager=mActivity.getSupportFragmentManager();
                    //hide the keyboard if available
                    try {
                        HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                    }catch(Exception e){
                        Log.d(TAG,"Exception in ing keyboard",e);
                    }
                    FragmentTransaction ft= frgManager.beginTransaction();
                    ft.replace(R.id.container_body,fragment);
                    // The fragment is shown and the transaction committed; this fragment is
                    // replaced in the container body, so the list is rebuilt when this screen is
                    // created again.
                    ft.show(fragment);
                    ft.commit();
                }else if(status.equals("0")){
                    GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On malformed JSON the user sees a generic message and the list is reloaded, so
                // the switch goes back to the server's state.
                DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
                GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
            }
        }
    }
    /**
     * Account id of the row most recently toggled; written by the click handler, read by
     * removeapp, ConnectApp and the status "2" branch of onResult.
     */
    String id_s;
    public void GetApplist(int requestIndex) {
        // Shows the loading dialog before the task starts; the matching hide happens in whichever
        // callback the task invokes.
        showpDialog(DialogBoxUtil.GETAPPLIST_DIALOG_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
        //creating youe request object
        JSONObject postData = new JSONObject();

        //Creating basic authentication for it.
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        // Every request method refreshes the auth string from the stored username and password
        // right before creating its task.
        HttpUtility.setAuthString(username, usepwd);

        //setting the URL
        String url = Url.getApplist;
        //setting up your task
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        //intializing the paramter
        asyncTask.execute(url, requestIndex + "");
    }
    public void removeapp(int requestIndex) {
        // Uses the disconnect message; if a dialog is already showing, showpDialog leaves its old
        // title and message in place.
        showpDialog(DialogBoxUtil.DISCON_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
        //creating youe request object
        JSONObject postData = new JSONObject();
        //Creating basic authentication for it.
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        //setting the URL
        String url = Url.removeapp;
        Log.d(TAG,"Checking here..id.."+id_s);
        // POST carrying id_s; its reply comes back to onResult under request index two.
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.POST, 2, id_s,true);
        asyncTask.execute(url, requestIndex + "");
    }
    public void ConnectApp(int requestIndex) {
        String authusername="YOUR_AUTH_USERNAME";
        String authpwd="YOUR_AUTH_PASSWORD";
        String auth_string=authusername+":"+authpwd;
        Log.d(TAG,"Checking here..authstring set");
        showpDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
        //creating youe request object
        JSONObject postData = new JSONObject();
        //Creating basic authentication for it.
        String usepwd = wellnessff.getWellness360_userpwd();
        String username = wellnessff.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);

        //setting the URL
        String url = Url.connectapp;
        Log.d(TAG,"Checking here...ids"+id_s);
        // POST carrying id_s, the same shape as removeapp; the reply comes back under request
        // index three, where its "status" field picks the next step.
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.POST, 2, id_s,true);
        asyncTask.execute(url, requestIndex + "");
    }
    @Override
    public void onCancel() {
        Log.d(TAG,"Here you are in on cancel");
        // A cancelled task shows no message; the dialog is only closed.
        hidepDialog();
    }
    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG,"here you are checking...401 status "+statuscode);
        // statuscode must be a decimal number; Integer.valueOf throws NumberFormatException on
        // anything else.
        int st_code=Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
    }
    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG,"We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
    }
    public void erorMessagemethod(int st_code) {
        // 401 gets a message asking the user to log in again; every other code, for example 500,
        // gets the generic retry message.
        if (st_code == 401) {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "It seems your password has been changed. Please login again");
        } else {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        }
    }
    private void showpDialog(String message, String title) {
        // Only an idle dialog is updated and shown, so overlapping requests keep the first
        // request's text and never call show twice.
        if (!pDialog.isShowing()) {
            pDialog.setTitle(Html.fromHtml("<b><font face='normal'>" + title + "</font></b>"));
            pDialog.setMessage(Html.fromHtml("<b><font face='normal'>" + message + "</font></b>"));
            pDialog.show();
        }
    }
    private void hidepDialog() {
        // Called from every result and error path, and again inside erorMessagemethod, so it can
        // run more than once per request.
        if (pDialog.isShowing() || pDialog != null) {
            pDialog.dismiss();
        }
    }
}
