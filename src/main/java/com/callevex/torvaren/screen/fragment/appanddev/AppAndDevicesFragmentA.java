/*
 * Shows the user's connectable apps in a ListView and lets the user connect or disconnect one by
 * checking or unchecking its row. onCreateView prepares the preferences and the progress dialog,
 * then GetApplist requests the list. onResult parses the reply into six groups of six lists and
 * builds the adapter from the a_ group. A row click stores its account id in id_s and calls
 * removeapp or ConnectApp, whose replies come back to onResult under REQUEST_INDEX_TWO or THREE
 * and mostly end in another GetApplist. The options menu swaps this screen for its sibling device
 * fragments in the activity's container_body.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class AppAndDevicesFragmentA extends BaseFragment implements CallBack
{
	public static String TAG = AppAndDevicesFragmentA.class.getSimpleName();
	/**
	 * Held per instance; each onCreateView replaces it, and this instance's newest dialog is the
	 * one shown and dismissed.
	 */
	private ProgressDialog pDialog;
	/**
	 * Root view inflated by onCreateView, replaced on every call.
	 */
	View v;
	ListView a_gv;
	GridViewAdapterAT a_t_adapter;
	GridViewAdapterA  a_gv_adapter;
	GridViewAdapterBGM bgm_adapter;
	GridViewAdapterBPM bpm_adapter;
	GridViewAdapterBWF bwf_adapter;
	GridViewAdapterNutrition nutri_adapter;
	/**
	 * Six groups of six lists, t_, a_, bgm_, bpm_, bwf_ and nutri_, all overwritten together from
	 * one REQUEST_INDEX_ONE reply; a key missing from the reply leaves its list null.
	 */
	ArrayList<String> t_developer_account_id;
	ArrayList<String> t_userappcredential_id;
	ArrayList<String> t_developer_provider_name;
	ArrayList<String> t_app_status;
	ArrayList<String> t_app_logo;
	ArrayList<String> t_user_app_type;		
	
	/**
	 * The only group this class passes to its adapter; a click at position 2 reads
	 * a_developer_account_id.get(2), so these lists are read together by position.
	 */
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
	
	ArrayList<String> nutri_developer_account_id;
	ArrayList<String> nutri_userappcredential_id;
	ArrayList<String> nutri_developer_provider_name;
	ArrayList<String> nutri_app_status;
	ArrayList<String> nutri_app_logo;
	ArrayList<String> nutri_user_app_type;
	/**
	 * Account id of the most recently clicked row, written by the click handler and read by
	 * removeapp, ConnectApp and the status "2" branch.
	 */
	String id_s;
	/**
	 * Created in onCreateView; the three request methods read the username and password from it,
	 * so none of them may run before onCreateView.
	 */
	WellnessPrefrences wellnesspref;

	
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity); 
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Force Overflow menu to be shown...creating object of viewConfiguration class...
		try
		{
			// Sets the private static sHasPermanentMenuKey to false through reflection, so
			// ViewConfiguration reports no hardware menu key and the overflow menu appears in the
			// action bar.
			ViewConfiguration config = ViewConfiguration.get(mActivity);
			 Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			
			if (menuKeyField != null) 
			{
				menuKeyField.setAccessible(true);
				// Because the field is static, the config argument is ignored and the change
				// applies to the whole process; any exception is swallowed and the flag keeps its
				// value.
				menuKeyField.setBoolean(config, false);
			}
		} 
		catch (Exception ex) 
		{
			// Ignore 
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The order here matters: wellnesspref and pDialog must exist before GetApplist, which
		// shows the dialog and reads the credentials.
		wellnesspref = new WellnessPrefrences(mActivity);
		v = inflater.inflate(R.layout.app_and_device_xml, null);
		// notify that there are menu options available...
		setHasOptionsMenu(true);
		a_gv=(ListView)v.findViewById(R.id.app_and_device_list_v);
		// Not cancelable, so only the callbacks close it; the message set here is overwritten by
		// showpDialog before the dialog is shown.
		pDialog=new ProgressDialog(mActivity);
		pDialog.setCancelable(false);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='normal'>fetching app list...</font></b>"));
		
		GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
		return v ;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.option_menu_app_and_dev, menu);
		// Replaces the XML icon of action_setting with a font-icon drawable.
		menu.findItem(R.id.action_setting).setIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wellipse_ver));
	}
	// handling option items here
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean success = true;
		// Uses the activity's fragment manager because the whole container_body is replaced;
		// nothing is added to the back stack.
		FragmentManager fragmentManager=mActivity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		try 
		{
			// The keyboard is hidden through the activity's static instance before any navigation;
			// a failure is only logged.
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e)
		{
			Log.d(TAG,"Exception in ing keyboard",e);
		}
		switch (item.getItemId()) 
		{
		case R.id.app_and_device_at:
			fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentAT());
			fragmentTransaction.commit();
			mActivity.getSupportActionBar().setTitle("Activity Tracker Devices");
			break;
		case R.id.app_and_device_a:
			// Replaces this screen with a new instance of itself, which runs onCreateView again
			// and refetches the list.
			fragmentTransaction.replace(R.id.container_body, new AppAndDevicesFragmentA());
			fragmentTransaction.commit();
			mActivity.getSupportActionBar().setTitle("Other Devices");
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
			// Unknown items go to the base class and its answer is returned; the six handled items
			// return true.
			success = super.onOptionsItemSelected(item);
			break;
			
		}
		
		return success;
	}
	@Override
	public void onResult(String result, int requestindex)
	{
		// The dialog is hidden before any branch, so every result closes it, including one with an
		// unknown index.
		hidepDialog();
		Log.d(TAG,"Here you are in onresulet"+result+" viewing requestindex "+requestindex);
	    if(requestindex==HTTPConstantUtil.REQUEST_INDEX_ONE)
	    {
	    	Log.d(TAG,"Checking here in reuslt it is comming for getapplist...");
	    	// Each list is taken from the map by key, so a key the parser did not fill gives null.
	    	HashMap<String, ArrayList<String>> responselist=ParseJsonAccordingToRIndex.parseJsone(result,requestindex);
	    	t_developer_account_id=responselist.get(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID);
	  		t_userappcredential_id=responselist.get(HTTPConstantUtil.TRACKER_LIST_CD_ID);
	  		t_developer_provider_name=responselist.get(HTTPConstantUtil.TRACKER_LIST_P_N);
	  		t_app_status=responselist.get(HTTPConstantUtil.TRACKER_LIST_STS);
	  		t_app_logo=responselist.get(HTTPConstantUtil.TRACKER_LIST_LOGO);
	  		t_user_app_type=responselist.get(HTTPConstantUtil.TRACKER_LIST_TYPE);
	    
	    	a_developer_account_id=responselist.get(HTTPConstantUtil.APP_LIST_ACCOUNT_ID);
			a_userappcredential_id=responselist.get(HTTPConstantUtil.APP_LIST_CD_ID);
			a_developer_provider_name=responselist.get(HTTPConstantUtil.APP_LIST_P_N);
			a_app_status=responselist.get(HTTPConstantUtil.APP_LIST_STS);
			a_app_logo=responselist.get(HTTPConstantUtil.APP_LIST_LOGO);
			a_user_app_type=responselist.get(HTTPConstantUtil.APP_LIST_TYPE);
			
			bgm_developer_account_id=responselist.get(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID);
			bgm_userappcredential_id=responselist.get(HTTPConstantUtil.BGM_LIST_CD_ID);
			bgm_developer_provider_name=responselist.get(HTTPConstantUtil.BGM_LIST_P_N);
			bgm_app_status=responselist.get(HTTPConstantUtil.BGM_LIST_STS);
			bgm_app_logo=responselist.get(HTTPConstantUtil.BGM_LIST_LOGO);
			bgm_user_app_type=responselist.get(HTTPConstantUtil.BGM_LIST_TYPE);
			
			bpm_developer_account_id=responselist.get(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID);
			bpm_serappcredential_id=responselist.get(HTTPConstantUtil.BPM_LIST_CD_ID);
			bpm_developer_provider_name=responselist.get(HTTPConstantUtil.BPM_LIST_P_N);
			bpm_app_status=responselist.get(HTTPConstantUtil.BPM_LIST_STS);
			bpm_app_logo=responselist.get(HTTPConstantUtil.BPM_LIST_LOGO);
			bpm_user_app_type=responselist.get(HTTPConstantUtil.BPM_LIST_TYPE);
			
			bwf_developer_account_id=responselist.get(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID);
			bwf_userappcredential_id=responselist.get(HTTPConstantUtil.BWF_LIST_CD_ID);
			bwf_developer_provider_name=responselist.get(HTTPConstantUtil.BWF_LIST_P_N);
			bwf_app_status=responselist.get(HTTPConstantUtil.BWF_LIST_STS);
			bwf_app_logo=responselist.get(HTTPConstantUtil.BWF_LIST_LOGO);
			bwf_user_app_type=responselist.get(HTTPConstantUtil.BWF_LIST_TYPE);
			
			nutri_developer_account_id=responselist.get(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID);
			nutri_userappcredential_id=responselist.get(HTTPConstantUtil.NUTRI_LIST_CD_ID);
			nutri_developer_provider_name=responselist.get(HTTPConstantUtil.NUTRI_LIST_P_N);
			nutri_app_status=responselist.get(HTTPConstantUtil.NUTRI_LIST_STS);
			nutri_app_logo=responselist.get(HTTPConstantUtil.NUTRI_LIST_LOGO);
			nutri_user_app_type=responselist.get(HTTPConstantUtil.NUTRI_LIST_TYPE);
			
			Log.d(TAG,"Checking here size of developer bpm"+bpm_developer_account_id);
			Log.d(TAG,"Checking here size of developer bpm"+bpm_serappcredential_id);
			Log.d(TAG,"Checking here size of developer bpm"+bpm_developer_provider_name);
			Log.d(TAG,"Checking here size of developer bpm"+bpm_app_status);
			
			// The row callback passes the row view, its position and the new checked state.
			a_gv_adapter = new GridViewAdapterA(a_developer_account_id, a_userappcredential_id,
					a_developer_provider_name, a_app_status, a_app_logo, a_user_app_type, mActivity, new HandleClick() {
				@Override
				public void onClick(View v, int position, Boolean ischecd) {
					// id_s must be set before the request, because removeapp and ConnectApp send
					// it.
					id_s = a_developer_account_id.get(position);
					// For example, unchecking row 0 sends row 0's id under REQUEST_INDEX_TWO, and
					// checking it sends the id under REQUEST_INDEX_THREE.
					if (!ischecd) {
						removeapp(HTTPConstantUtil.REQUEST_INDEX_TWO);
					} else {
						ConnectApp(HTTPConstantUtil.REQUEST_INDEX_THREE);
					}
				}
			});
			// Every refresh replaces the adapter, so the rows are rebuilt from the newly parsed
			// lists.
			a_gv.setAdapter(a_gv_adapter);
			
	    }
	    else if(requestindex==HTTPConstantUtil.REQUEST_INDEX_TWO)
	    {
	    	// The status is only logged; the list is fetched again whatever the removal returned.
	    	String status=ParseJsonAccordingToRIndex.parsejsonforremoveing(result);
	    	Log.d(TAG,"Checking status while request for removing app"+status);
	    	GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
	    }
	    else if(requestindex==HTTPConstantUtil.REQUEST_INDEX_THREE)
	    {
	    	Log.d(TAG,"Checking here when comming inside connectapp...");
	    	JSONObject jsonobject;
			try 
			{
				jsonobject = new JSONObject(result);
				// A missing "status" key throws JSONException; the user is told of the problem and
				// the list is fetched again, and the dialog is already hidden.
				String status=jsonobject.getString("status");
				Log.d(TAG,"Response ..checking..."+jsonobject);
				// "1" and "0" refresh the list, so a failed connect shows the switch off again, and
				// "2" opens WebViewFragment with id_s and type "A".
				if(status.equals("1"))
	    		{   
					Log.d(TAG,"Refreshing the list calling GettingAppList....");
					GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
	    		}
	    		else if(status.equals("2"))
	    		{
	    			Log.d(TAG,"Moving to webviewFragment.........");
	    			// Sets the static screen marker on NavigationDrawerActivity before leaving
	    			// this screen.
	    			NavigationDrawerActivity.CURRENT_SCREEN="APP_AND_DEVICES";
	    			hidepDialog();
	    			Bundle args=new Bundle();
	    			args.putString("id", id_s);
	    			args.putString("type", "A");
	    			WebViewFragment fragment = new WebViewFragment();
	    			fragment.setArguments(args);
	    			FragmentManager frgManager = mActivity.getSupportFragmentManager();
	    			try 
	    			{
	    				HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
	    			} 
	    			catch (Exception e)
	    			{
	    				Log.d(TAG,"Exception in ing keyboard", e);
	    			}
	    			FragmentTransaction ft = frgManager.beginTransaction();
	    			ft.replace(R.id.container_body, fragment);
	    		    ft.show(fragment);
	    		    ft.commit();
	    			
	    		}
	    		else if(status.equals("0"))
	    		{
	    			GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
	    		}
			} 
			catch (JSONException e1) 
			{
				e1.printStackTrace();
				DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
				GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
	    	
	    
	    }
	}
    /**
     * Fetches the app list; the result returns through onResult under the index passed in, and
     * this class always passes REQUEST_INDEX_ONE.
     */
    public void GetApplist(int i)
    {
    	showpDialog(DialogBoxUtil.GETAPPLIST_DIALOG_MESSAGE,DialogBoxUtil.DIALOG_LOADING_TITLE);
		JSONObject postData = new JSONObject();
		String usepwd=wellnesspref.getWellness360_userpwd();
		String username=wellnesspref.getWellness_me_data_username();
		// The credentials are set on the static HttpUtility before each request, so every request
		// uses the current stored username and password.
		HttpUtility.setAuthString(username, usepwd);
		String url=Url.getApplist;
		// A GET with an empty body and an empty id string, unlike removeapp and ConnectApp, which
		// send POST with 2 and id_s.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				AppAndDevicesFragmentA.this, null, postData,
				HTTPConstantUtil.GET, 0,"",true);
		// The request index goes as the second string argument, for example "" +
		// REQUEST_INDEX_ONE.
		asyncTask.execute(url,""+i);
    }
    /**
     * Disconnects the app whose id is in id_s; it must be called after the click handler sets
     * id_s.
     */
    public void removeapp(int i)
    {
    	showpDialog(DialogBoxUtil.DISCON_LOADING_MESSAGE,DialogBoxUtil.DIALOG_LOADING_TITLE);
		JSONObject postData = new JSONObject();
		String usepwd=wellnesspref.getWellness360_userpwd();
		String username=wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String url=Url.removeapp;
		Log.d(TAG,"Checking here..id.."+id_s);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				AppAndDevicesFragmentA.this, null, postData,
				HTTPConstantUtil.POST, 2,id_s,true);
		asyncTask.execute(url,""+i);
    }
    /**
     * Works the same way as removeapp except for the connect URL and dialog message; it sends id_s
     * under the index it is given.
     */
    public void ConnectApp(int i)
    {
    	String authusername="AUTH_USERNAME_PLACEHOLDER";
    	Log.d(TAG,"Checking here..authstring "+authusername+":***");
    	showpDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE,DialogBoxUtil.DIALOG_LOADING_TITLE);
    	JSONObject postData = new JSONObject();
    	String usepwd=wellnesspref.getWellness360_userpwd();
		String username=wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String url=Url.connectapp;
		Log.d(TAG,"Checking here...ids"+id_s);
		HTTPAsyncTask asyncTask;
			asyncTask = new HTTPAsyncTask(mActivity,
					AppAndDevicesFragmentA.this, null, postData,
					HTTPConstantUtil.POST, 2,id_s,true);
		
		asyncTask.execute(url,""+i);
    
    }

	@Override
	public void onCancel() 
	{
		// A cancelled request only closes the dialog; the list is not refetched.
		Log.d(TAG,"Here you are in on cancel");
		hidepDialog();
		
		
	}
	@Override
	public void onError(String statuscode,int requestindex) 
	{
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		// The text code is turned into an int for erorMessagemethod; for example, "401" gives 401
		// and the login message.
		int st_code=Integer.valueOf(statuscode);
		hidepDialog();
		erorMessagemethod(st_code);
	}
	@Override
	public void onNetworkEroor(int request_index){
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		// A network failure shows the generic message and does not refetch, so the rows stay as
		// they were.
		DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
	}
	// method for handling the errors...401 asks for a new login, anything else shows a generic message
	public void erorMessagemethod(int st_code)
	{
		// For example, a code of 500 goes to the else branch and shows the generic message.
		if(st_code==401)
		{
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity, "INFO","It seems your password has been changed. Please login again");
			
		}
		else
		{
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
		
		}
		
	}
	// showing progress dialog
    private void showpDialog(String message,String title) 
    {
        // Title and message are set only when no dialog is showing, so a request started while the
        // dialog is visible keeps the earlier text.
        if (!pDialog.isShowing()){
        	pDialog.setTitle(Html
    				.fromHtml("<b><font face='normal'>"+title+"</font></b>"));
			pDialog.setMessage(Html
					.fromHtml("<b><font face='normal'>"+message+"</font></b>"));
			pDialog.show();
        }
    }

    // hiding progress dialog
    private void hidepDialog() 
    {
    	if (pDialog.isShowing()||pDialog!=null)
            pDialog.dismiss();
        
    }
	
}
