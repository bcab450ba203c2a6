/*
 * Loads the user's connectable apps and devices from the server and lists the blood glucose
 * monitor (BGM) group in a ListView, with a switch on each row. Flipping a switch stores that
 * row's account id in id_s and sends a remove or connect request. Every response returns through
 * the CallBack methods and is routed by request index. A remove, or a connect with status 1 or 0,
 * reloads the list; a connect with status 2 opens WebViewFragment for that account. The options
 * menu swaps this screen for the other category fragments, and one progress dialog spans each
 * request.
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

/**
 * Receives the outcome of every HTTPAsyncTask it starts through onResult, onError, onNetworkEroor
 * or onCancel, with itself passed as the callback.
 */
public class AppAndDevicesFragmentBGM extends BaseFragment implements
		CallBack {

	/**
	 * Root view inflated in onCreateView; the click handler's own View parameter hides this field
	 * inside that handler.
	 */
	View v;
	public static String TAG = AppAndDevicesFragmentBGM.class.getSimpleName();

	GridViewAdapterBGM bgm_adapter;
	WellnessPrefrences wellnessff;

	/**
	 * Each instance of this fragment has its own dialog. Each onCreateView replaces it
	 * with a dialog bound to the current activity.
	 */
	private ProgressDialog	pDialog;


	/**
	 * Lists for each category, all reassigned from the parsed response on every REQUEST_INDEX_ONE
	 * result; a key missing from that map leaves the matching field null, because HashMap.get
	 * returns null.
	 */
	ArrayList<String> t_developer_account_id,t_developer_provider_name,t_app_logo,t_app_status,t_user_app_type,t_userappcredential_id;
	ArrayList<String> a_developer_account_id,a_developer_provider_name,a_app_logo,a_app_status,a_user_app_type,a_userappcredential_id;

	/**
	 * The six bgm lists go together into GridViewAdapterBGM, and a clicked row's position indexes
	 * bgm_developer_account_id to find the account to act on.
	 */
	ArrayList<String> bgm_developer_account_id,bgm_developer_provider_name,bgm_app_logo,bgm_app_status,bgm_user_app_type,bgm_userappcredential_id;
	ArrayList<String> bwf_developer_account_id,bwf_developer_provider_name,bwf_app_logo,bwf_app_status,bwf_user_app_type,bwf_userappcredential_id;
	ArrayList<String> bpm_developer_account_id,bpm_developer_provider_name,bpm_app_logo,bpm_app_status,bpm_user_app_type,bpm_serappcredential_id;
	ArrayList<String> nutri_developer_account_id,nutri_developer_provider_name,nutri_app_logo,nutri_app_status,nutri_user_app_type,nutri_userappcredential_id;
	GridViewAdapterBWF bwf_adapter;
	GridViewAdapterNutrition nutri_adapter;
	GridViewAdapterBPM bpm_adapter;
	GridViewAdapterA a_gv_adapter;
	GridViewAdapterAT a_t_adapter;
	/**
	 * Account id of the most recently toggled row. removeapp and ConnectApp send it, and a status
	 * 2 connect reply puts it in the WebViewFragment arguments. Toggling another row before a
	 * reply arrives overwrites it.
	 */
	String id_s;
	ListView bgm_gv;
	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		    // force the overflow menu even on devices with a hardware menu key
		try{

			// ViewConfiguration.get builds the per-context instance before the reflective write;
			// any exception in this block is swallowed, so on failure the default menu-key
			// behaviour stays.
			ViewConfiguration config = ViewConfiguration.get(mActivity);

			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

			if (menuKeyField != null)

			{

				// setAccessible lifts Java access checks so the non-public field can be written.
				menuKeyField.setAccessible(true);

				menuKeyField.setBoolean(config, false);

			}

		}catch(Exception e){}

	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		wellnessff = new WellnessPrefrences(mActivity);
		// Inflated with a null parent, so the layout's root is not attached to the container here;
		// the fragment manager adds the returned view.
		v = inflater.inflate(R.layout.app_and_device_xml, null);
		HideKeyBoardUtil.hideSoftKeyboard(mActivity);
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// invoked.
		setHasOptionsMenu(true);
		bgm_gv=(ListView) v.findViewById(R.id.app_and_device_list_v);

		// The dialog must exist before GetApplist below, because showpDialog and hidepDialog call
		// it without creating one. The message set here is replaced by showpDialog before the
		// dialog is shown.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setCancelable(false);
		pDialog.setMessage(Html.fromHtml("<b><font face='normal'>fetching app list...</font></b>"));

		// First fetch of the list; the reply arrives in onResult under REQUEST_INDEX_ONE.
		GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);

		return v;
	}



	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.option_menu_app_and_dev, menu);
		// Replaces the menu XML's icon for the settings item with a font-icon drawable.
		menu.findItem(R.id.action_setting).setIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wellipse_ver));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The transaction is begun before the switch, but it is committed only in the matched
		// cases; the default branch leaves it uncommitted.
		FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		boolean b = true;
		try {
			// Hides the keyboard through the activity's static reference; any exception is only
			// logged, so navigation still goes ahead.
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);
		}
		// Each known item replaces container_body with a new category fragment, sets the
		// action-bar title and returns true. Picking the BGM item builds a new instance of this
		// class, which fetches the list again.
		switch (item.getItemId()) {
            case R.id.app_and_device_at:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentAT());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Activity Tracker Devices");
				break;
			case R.id.app_and_device_bgm:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBGM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Bloode Glucose Monitor Apps");
				break;
			case R.id.app_and_device_bpm:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBPM());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Blood Pressure Monitor Apps");
				break;
            case R.id.app_and_device_bwf:
                fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentBWF());
                fragmentTransaction.commit();
                mActivity.getSupportActionBar().setTitle("Wireless Scales");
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
				// Unknown items go to the superclass, whose return value is passed on.
				b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	@Override
	public void onResult(String result, int requestindex) {

		// Hidden first for every request index, so the non-cancelable dialog never stays up once a
		// reply arrives.
		hidepDialog();

		Log.d(TAG,"Here you are in onresulet" +result +" viewing requestindex " +requestindex);
		if(requestindex == HTTPConstantUtil.REQUEST_INDEX_ONE){

			Log.d(TAG,"Checking here in reuslt it is comming for getapplist..."+result);

			// Parses the reply into a map of string lists keyed by the HTTPConstantUtil list
			// constants.
			final HashMap<String, ArrayList<String>> responselist = ParseJsonAccordingToRIndex.parseJsone(result, requestindex);

			t_developer_account_id= responselist.get(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID);
			t_userappcredential_id= responselist.get(HTTPConstantUtil.TRACKER_LIST_CD_ID);
			t_developer_provider_name= responselist.get(HTTPConstantUtil.TRACKER_LIST_P_N);
			t_app_status= responselist.get(HTTPConstantUtil.TRACKER_LIST_STS);
			t_app_logo= responselist.get(HTTPConstantUtil.TRACKER_LIST_LOGO);
			t_user_app_type= responselist.get(HTTPConstantUtil.TRACKER_LIST_TYPE);

			a_developer_account_id= responselist.get(HTTPConstantUtil.APP_LIST_ACCOUNT_ID);
			a_userappcredential_id= responselist.get(HTTPConstantUtil.APP_LIST_CD_ID);
			a_developer_provider_name= responselist.get(HTTPConstantUtil.APP_LIST_P_N);
			a_app_status= responselist.get(HTTPConstantUtil.APP_LIST_STS);
			a_app_logo= responselist.get(HTTPConstantUtil.APP_LIST_LOGO);
			a_user_app_type= responselist.get(HTTPConstantUtil.APP_LIST_TYPE);

			bgm_developer_account_id= responselist.get(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID);
			bgm_userappcredential_id= responselist.get(HTTPConstantUtil.BGM_LIST_CD_ID);
			bgm_developer_provider_name= responselist.get(HTTPConstantUtil.BGM_LIST_P_N);
			bgm_app_status= responselist.get(HTTPConstantUtil.BGM_LIST_STS);
			bgm_app_logo= responselist.get(HTTPConstantUtil.BGM_LIST_LOGO);
			bgm_user_app_type= responselist.get(HTTPConstantUtil.BGM_LIST_TYPE);

			bpm_developer_account_id= responselist.get(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID);
			bpm_serappcredential_id= responselist.get(HTTPConstantUtil.BPM_LIST_CD_ID);
			bpm_developer_provider_name= responselist.get(HTTPConstantUtil.BPM_LIST_P_N);
			bpm_app_status= responselist.get(HTTPConstantUtil.BPM_LIST_STS);
			bpm_app_logo= responselist.get(HTTPConstantUtil.BPM_LIST_LOGO);
			bpm_user_app_type= responselist.get(HTTPConstantUtil.BPM_LIST_TYPE);

			bwf_developer_account_id= responselist.get(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID);
			bwf_userappcredential_id= responselist.get(HTTPConstantUtil.BWF_LIST_CD_ID);
			bwf_developer_provider_name= responselist.get(HTTPConstantUtil.BWF_LIST_P_N);
			bwf_app_status= responselist.get(HTTPConstantUtil.BWF_LIST_STS);
			bwf_app_logo= responselist.get(HTTPConstantUtil.BWF_LIST_LOGO);
			bwf_user_app_type= responselist.get(HTTPConstantUtil.BWF_LIST_TYPE);

			nutri_developer_account_id= responselist.get(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID);
			nutri_userappcredential_id= responselist.get(HTTPConstantUtil.NUTRI_LIST_CD_ID);
			nutri_developer_provider_name= responselist.get(HTTPConstantUtil.NUTRI_LIST_P_N);
			nutri_app_status= responselist.get(HTTPConstantUtil.NUTRI_LIST_STS);
			nutri_app_logo= responselist.get(HTTPConstantUtil.NUTRI_LIST_LOGO);
			nutri_user_app_type= responselist.get(HTTPConstantUtil.NUTRI_LIST_TYPE);


			// code for BGM
			Log.d(TAG,"Checking here size of developer bgm" +bgm_developer_account_id);
			Log.d(TAG,"Checking here size of developer bgm" +bgm_userappcredential_id);
			Log.d(TAG,"Checking here size of developer bgm" +bgm_developer_provider_name);
			Log.d(TAG,"Checking here size of developer bgm" +bgm_app_status);

			// The handler's ischecd is the switch's new state: false removes the app and true
			// connects it. For example, switching off row 2 sets id_s to
			// bgm_developer_account_id.get(2) and then POSTs to Url.removeapp with
			// REQUEST_INDEX_TWO. id_s is assigned before the call because both request methods
			// read it.
			bgm_adapter = new GridViewAdapterBGM(bgm_developer_account_id,bgm_userappcredential_id,bgm_developer_provider_name,bgm_app_status,bgm_app_logo,bgm_user_app_type,mActivity 	,new HandleClick() {
				@Override public void onClick(View v, int position, Boolean ischecd) {
					Log.d(TAG,"Checking here clicking..is working or not...");
					SwitchCompat ss = (SwitchCompat) v.findViewById(R.id.app_cn_dscn_img);
					Log.d(TAG,"Checking here..switch value...and positon"+ position);
					if(ischecd == false){
						id_s =bgm_developer_account_id.get(position);
						removeapp(HTTPConstantUtil.REQUEST_INDEX_TWO);
					}else{
						id_s =bgm_developer_account_id.get(position);
						ConnectApp(HTTPConstantUtil.REQUEST_INDEX_THREE);
					}
				}
			});

            // Each refresh installs a new adapter, so the rows always show the latest server
            // state.
            bgm_gv.setAdapter(bgm_adapter);

		}else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO){


			// The parsed status is only logged; the list is fetched again whatever it says, so the
			// switches show what the server now holds.
			String status = ParseJsonAccordingToRIndex.parsejsonforremoveing(result);
			Log.d(TAG,"Checking status while request for removing app"+status);

			GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);

		}else if(requestindex == HTTPConstantUtil.REQUEST_INDEX_THREE){
			Log.d(TAG,"Checking here when comming inside connectapp...");
			JSONObject jsonobject = null;
			try {
				// A status of "1" or "0" reloads the list and "2" opens the web view; any other
				// value does nothing more. Bad JSON, or JSON without a "status" key, throws
				// JSONException, which shows the error dialog and reloads.
				jsonobject = new JSONObject(result);
				String status = jsonobject.getString("status");
				Log.d(TAG,"Response ..checking..." +jsonobject);
				if(status.equals("1")){
					Log.d(TAG,"Refreshing the list calling GettingAppList....");
					GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
				}else if(status.equals("2")){
					Log.d(TAG,"Moving to webviewFragment.........");
					// Records in NavigationDrawerActivity's static field which screen this flow
					// came from before it moves away.
					NavigationDrawerActivity.CURRENT_SCREEN="APP_AND_DEVICES";
					hidepDialog();
					Bundle args = new Bundle();
					// WebViewFragment gets the account id and the category tag "BGM" as arguments.
					args.putString("id",id_s);
					args.putString("type","BGM");

					WebViewFragment fragment = new WebViewFragment();
					fragment.setArguments(args);

					FragmentManager frgManager = mActivity.getSupportFragmentManager();
					try {
						HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					} catch (Exception e) {
						Log.d(TAG, "Exception in ing keyboard", e);
					}
					FragmentTransaction ft=frgManager.beginTransaction();
					ft.replace(R.id.container_body, fragment);
					ft.show(fragment);
					ft.commit();

				}else if(status.equals("0")){
					GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");
				GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}

		}

	}

	/**
	 * Shows the dialog, sets the shared auth string from the stored username and password, and
	 * then runs a GET with an empty JSON body. requestIndex goes to execute as a string and is the
	 * index that onResult switches on.
	 */
	public void GetApplist(int requestIndex) {

		showpDialog(DialogBoxUtil.GETAPPLIST_DIALOG_MESSAGE,
				DialogBoxUtil.DIALOG_LOADING_TITLE);

		JSONObject postData = new JSONObject();
		String usepwd = wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		// Set again before each request so the call uses whatever credentials are stored at that
		// moment.
		HttpUtility.setAuthString(username, usepwd);

		String	url = Url.getApplist;

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.GET, 0, "",
				true);
		asyncTask.execute(url, requestIndex + "");
	}

	/**
	 * Same flow as GetApplist, but a POST that also passes id_s to the task; id_s must already be
	 * set by the row click handler.
	 */
	public void removeapp(int requestIndex) {

		showpDialog(DialogBoxUtil.DISCON_LOADING_MESSAGE,
				DialogBoxUtil.DIALOG_LOADING_TITLE);

		JSONObject postData = new JSONObject();
		String usepwd = wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);

		String url = Url.removeapp;

		Log.d(TAG,"Checking here..id.." +id_s);

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.POST, 2, id_s,
				true);
		asyncTask.execute(url, requestIndex + "");


	}


	/**
	 * Same request shape as removeapp, aimed at Url.connectapp with the connect loading message;
	 * the reply's status decides between reloading and opening the web view.
	 */
	public void ConnectApp(int requestIndex) {

		String authusername="sample_user";
		String authpwd ="PASSWORD_PLACEHOLDER";

		String auth_string = authusername+":"+authpwd;

		Log.d(TAG,"Checking here..authstring built");

		showpDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE,
				DialogBoxUtil.DIALOG_LOADING_TITLE);

		JSONObject postData = new JSONObject();
		String usepwd = wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);

		String url = Url.connectapp;

		Log.d(TAG,"Checking here...ids" +id_s);

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.POST, 2, id_s,
				true);
		asyncTask.execute(url, requestIndex + "");
	}

	@Override
	public void onCancel() {
		Log.d(TAG,"Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {

		Log.d(TAG,"here you are checking...401 status " +statuscode);

		// statuscode must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException before the dialog is hidden.
		int st_code = Integer.valueOf(statuscode);

		hidepDialog();

		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		// A network failure shows the generic message and makes no retry, so the list stays as it
		// was.
		DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");
	}

	/**
	 * A 401 code shows the password-changed message and any other code shows the generic one; the
	 * dialog is hidden either way.
	 */
	public void erorMessagemethod(int st_code){
		if(st_code==401){
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity,"INFO","It seems your password has been changed. Please login again");

		}else{
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");
		}
	}

	/**
	 * Only an idle dialog gets a new title and message, so a request started while it is still
	 * showing keeps the earlier text. Both strings are wrapped in bold HTML through Html.fromHtml.
	 */
	private void showpDialog(String message,String title) {
		if (!pDialog.isShowing()) {
			pDialog.setTitle(Html.fromHtml("<b><font face='normal'>"+title+"</font></b>"));
			pDialog.setMessage(Html.fromHtml("<b><font face='normal'>"+message+"</font></b>"));
			pDialog.show();
		}
	}

	/**
	 * Called from the result, cancel and error paths so the shared non-cancelable dialog is
	 * dismissed once a request ends.
	 */
	private void hidepDialog() {
		if (pDialog.isShowing() || pDialog != null)
			pDialog.dismiss();
	}

}
