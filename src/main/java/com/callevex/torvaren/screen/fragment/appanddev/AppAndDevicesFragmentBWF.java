/*
 * Shows the wireless-scale (BWF) apps from the user's app list in a ListView and lets the user
 * connect or disconnect each one with a switch. onCreateView builds the progress dialog and starts
 * GetApplist. Each request runs through HTTPAsyncTask and comes back to onResult, onError,
 * onNetworkEroor or onCancel with the request index it was started with. Index one fills six
 * parallel lists for each of six categories, but only the BWF lists feed the adapter. Index two
 * (disconnect) and index three (connect) end by reloading the list, or for connect status "2" by
 * opening WebViewFragment. id_s carries the clicked row's account id from the click to that
 * request and its response.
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

public class AppAndDevicesFragmentBWF extends BaseFragment  implements  CallBack
{
	
	public static  String TAG = AppAndDevicesFragmentBWF.class.getSimpleName();
	/**
	 * Root view inflated in onCreateView and returned as this fragment's view.
	 */
	View v=null;
	/**
	 * Each instance holds its own dialog. Each onCreateView replaces it, and showpDialog
	 * and hidepDialog dereference it, so neither may run before the first onCreateView.
	 */
	private ProgressDialog pDialog;
	/**
	 * Supplies the stored username and password for every request; it is created in onCreateView,
	 * so GetApplist, removeapp and ConnectApp need that call to have happened first.
	 */
	WellnessPrefrences wellnessff;	
	/**
	 * Each category keeps six lists whose entries line up by index, one entry per app. Every list
	 * response reassigns them from the parsed map rather than appending to them.
	 */
	ArrayList<String> t_userappcredential_id ; 
	ArrayList<String> t_user_app_type; 
	ArrayList<String> t_app_logo;
	ArrayList<String> t_app_status;	
	ArrayList<String> t_developer_provider_name;  
	ArrayList<String> t_developer_account_id;
	
	ArrayList<String> a_userappcredential_id ; 
	ArrayList<String> a_user_app_type; 
	ArrayList<String> a_app_logo;
	ArrayList<String> a_app_status;	
	ArrayList<String> a_developer_provider_name;  
	ArrayList<String> a_developer_account_id;
	
	ArrayList<String> bgm_userappcredential_id ; 
	ArrayList<String> bgm_user_app_type; 
	ArrayList<String> bgm_app_logo;
	ArrayList<String> bgm_app_status;	
	ArrayList<String> bgm_developer_provider_name;  
	ArrayList<String> bgm_developer_account_id;
	
	ArrayList<String> bpm_serappcredential_id ; 
	ArrayList<String> bpm_user_app_type; 
	ArrayList<String> bpm_app_logo;
	ArrayList<String> bpm_app_status;	
	ArrayList<String> bpm_developer_provider_name;  
	ArrayList<String> bpm_developer_account_id;
	
	
	/**
	 * Only these BWF lists reach the adapter, and bwf_developer_account_id is indexed by the
	 * adapter's row position to fill id_s when a switch is toggled.
	 */
	ArrayList<String> bwf_userappcredential_id ; 
	ArrayList<String> bwf_user_app_type; 
	ArrayList<String> bwf_app_logo;
	ArrayList<String> bwf_app_status;	
	ArrayList<String> bwf_developer_provider_name;  
	ArrayList<String> bwf_developer_account_id;
	
	ArrayList<String> nutri_userappcredential_id ; 
	ArrayList<String> nutri_user_app_type; 
	ArrayList<String> nutri_app_logo;
	ArrayList<String> nutri_app_status;	
	ArrayList<String> nutri_developer_provider_name;  
	ArrayList<String> nutri_developer_account_id;
	
	
	 /**
	  * Of these adapters, only bwf_adapter is assigned in this class, once per list response.
	  */
	 GridViewAdapterAT a_t_adapter;
	 GridViewAdapterA a_gv_adapter;
	 GridViewAdapterBGM bgm_adapter;
	 GridViewAdapterBPM bpm_adapter;
	 GridViewAdapterBWF bwf_adapter;
	 GridViewAdapterNutrition nutri_adapter;
	
	 
	 ListView bwf_gv;
	 /**
	  * Account id of the last toggled row. removeapp and ConnectApp send it as the request
	  * parameter, and the status "2" branch passes it to WebViewFragment as "id".
	  */
	 String id_s;
	 
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try 
		{
			// Force the overflow menu to show even on devices with a hardware menu key
			ViewConfiguration config = ViewConfiguration.get(mActivity);
			// getDeclaredField throws NoSuchFieldException when the field is absent, and any
			// reflection failure is swallowed by the empty catch, so onCreate always completes and
			// the menu keeps its default behaviour.
			Field menuKeyField =  ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) 
			{
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}

		}catch(Exception ex) {}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) 
	{
		wellnessff = new WellnessPrefrences(mActivity);		
		v	= inflater.inflate(R.layout.app_and_device_xml,null);
		HideKeyBoardUtil.hideSoftKeyboard(mActivity);
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);
		bwf_gv = (ListView)v.findViewById(R.id.app_and_device_list_v);
		 pDialog = new ProgressDialog(mActivity);
		pDialog.setCancelable(false);
		// The message set here is replaced by showpDialog before the dialog is first shown.
		pDialog.setMessage(Html.fromHtml("<b><font face='normal'>fetching app list...</font></b>"));
		
		// The response arrives in onResult with REQUEST_INDEX_ONE and builds the adapter; until
		// then the list is empty.
		GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE); 
		return v;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.option_menu_app_and_dev, menu);
		
		// Swaps the settings item's icon for a font-icon drawable built from an XML resource.
		menu.findItem(R.id.action_setting).setIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wellipse_ver));	
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Stays true for the category items handled below; other items take the result of super.
		boolean state = true;
		
		FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		// A failure to hide the keyboard is only logged, so the navigation still happens.
		try {HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);} catch (Exception e) {Log.d(TAG, "Exception in ing keyboard",e);}
		// Each category case swaps container_body for a new fragment of that category and sets the
		// action bar title. The BWF case creates a fresh instance of this class, which fetches the
		// list again.
		switch (item.getItemId()) 
		{
		case R.id.app_and_device_at:
			
			
			 fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentAT());
			 fragmentTransaction.commit();
			 mActivity.getSupportActionBar().setTitle("Activity Tracker Devices");
			break;
			
		case R.id.app_and_device_a:
			
			
			fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentA());
			fragmentTransaction.commit();
			mActivity.getSupportActionBar().setTitle("Other Devices");
			break;
			
		case R.id.app_and_device_bgm:
			
			
			 fragmentTransaction.replace(R.id.container_body,new AppAndDevicesFragmentBGM());
			 fragmentTransaction.commit();
			 mActivity.getSupportActionBar().setTitle("Bloode Glucose Monitor Apps");	
			break;
				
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
			
			
			
		default:
			
			state = super.onOptionsItemSelected(item);
			break;
		}
		
		return state;
	}
	
	@Override
	public void onResult(String result, int requestindex) 
	{
		// Hidden first for every request index, before any branch runs.
		hidepDialog();
		Log.d(TAG,"Here you are in onresulet"+result+" viewing requestindex "+requestindex);
		if(requestindex == HTTPConstantUtil.REQUEST_INDEX_ONE )
		{
			Log.d(TAG,"Checking here in reuslt it is comming for getapplist...");
			 
			 // HashMap.get returns null for any key the parser did not add, so a field assigned
			 // below becomes null when its category is absent from the map.
			 HashMap<String, ArrayList<String>> responselist = ParseJsonAccordingToRIndex.parseJsone(result, requestindex);
				 
			//Activity tracker list
			 t_developer_account_id = responselist.get(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID);
			 t_userappcredential_id = responselist.get(HTTPConstantUtil.TRACKER_LIST_CD_ID);
			 t_developer_provider_name = responselist.get(HTTPConstantUtil.TRACKER_LIST_P_N);
			 t_app_status = responselist.get(HTTPConstantUtil.TRACKER_LIST_STS);			
			 t_app_logo = responselist.get(HTTPConstantUtil.TRACKER_LIST_LOGO);
			 t_user_app_type = responselist.get(HTTPConstantUtil.TRACKER_LIST_TYPE);
			 
			 
			//Other apps list
			 a_developer_account_id = responselist.get(HTTPConstantUtil.APP_LIST_ACCOUNT_ID);
			 a_userappcredential_id = responselist.get(HTTPConstantUtil.APP_LIST_CD_ID);
			 a_developer_provider_name = responselist.get(HTTPConstantUtil.APP_LIST_P_N);
			 a_app_status = responselist.get(HTTPConstantUtil.APP_LIST_STS);			
			 a_app_logo = responselist.get(HTTPConstantUtil.APP_LIST_LOGO);
			 a_user_app_type = responselist.get(HTTPConstantUtil.APP_LIST_TYPE);
			 
			 
			//BGM list
			 bgm_developer_account_id = responselist.get(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID);
			 bgm_userappcredential_id = responselist.get(HTTPConstantUtil.BGM_LIST_CD_ID);
			 bgm_developer_provider_name = responselist.get(HTTPConstantUtil.BGM_LIST_P_N);
			 bgm_app_status = responselist.get(HTTPConstantUtil.BGM_LIST_STS);			
			 bgm_app_logo = responselist.get(HTTPConstantUtil.BGM_LIST_LOGO);
			 bgm_user_app_type = responselist.get(HTTPConstantUtil.BGM_LIST_TYPE);
			 
			 
			//BPM list
			 bpm_developer_account_id = responselist.get(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID);
			 bpm_serappcredential_id = responselist.get(HTTPConstantUtil.BPM_LIST_CD_ID);
			 bpm_developer_provider_name = responselist.get(HTTPConstantUtil.BPM_LIST_P_N);
			 bpm_app_status = responselist.get(HTTPConstantUtil.BPM_LIST_STS);			
			 bpm_app_logo = responselist.get(HTTPConstantUtil.BPM_LIST_LOGO);
			 bpm_user_app_type = responselist.get(HTTPConstantUtil.BPM_LIST_TYPE);
			 
			 
			//BWF list
			 bwf_developer_account_id = responselist.get(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID);
			 bwf_userappcredential_id = responselist.get(HTTPConstantUtil.BWF_LIST_CD_ID);
			 bwf_developer_provider_name = responselist.get(HTTPConstantUtil.BWF_LIST_P_N);
			 bwf_app_status = responselist.get(HTTPConstantUtil.BWF_LIST_STS);			
			 bwf_app_logo = responselist.get(HTTPConstantUtil.BWF_LIST_LOGO);
			 bwf_user_app_type = responselist.get(HTTPConstantUtil.BWF_LIST_TYPE);
			 
			 
			//Nutrition list
			 nutri_developer_account_id = responselist.get(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID);
			 nutri_userappcredential_id = responselist.get(HTTPConstantUtil.NUTRI_LIST_CD_ID);
			 nutri_developer_provider_name = responselist.get(HTTPConstantUtil.NUTRI_LIST_P_N);
			 nutri_app_status = responselist.get(HTTPConstantUtil.NUTRI_LIST_STS);			
			 nutri_app_logo = responselist.get(HTTPConstantUtil.NUTRI_LIST_LOGO);
			 nutri_user_app_type = responselist.get(HTTPConstantUtil.NUTRI_LIST_TYPE);
			 
			 
			 Log.d(TAG,"Checking here size of developer bpm"+bpm_developer_account_id);
			 Log.d(TAG,"Checking here size of developer bpm"+bpm_serappcredential_id);
			 Log.d(TAG,"Checking here size of developer bpm"+bpm_developer_provider_name);
			 Log.d(TAG,"Checking here size of developer bpm"+bpm_app_status);
			 
			 // The adapter takes the six BWF lists in this order, plus a click callback. ischecd
			 // is the switch's new state: false sends a disconnect (index two), true sends a
			 // connect (index three). For example, turning on row 2 sets id_s to
			 // bwf_developer_account_id.get(2) and calls ConnectApp.
			 bwf_adapter = new GridViewAdapterBWF(bwf_developer_account_id, bwf_userappcredential_id, bwf_developer_provider_name,bwf_app_status,bwf_app_logo,bwf_user_app_type, mActivity, new HandleClick() 
					{				
						@Override
						public void onClick(View v, int position, Boolean ischecd) 
						{
							Log.d(TAG,"Checking here clicking..is working or not...");
							SwitchCompat compat=(SwitchCompat)v.findViewById(R.id.app_cn_dscn_img);
							Log.d(TAG,"Checking here..switch value...and positon"+position);
							if(!ischecd)
							{
								//Requesting for disconnecting the app
								id_s=bwf_developer_account_id.get(position);
								removeapp(HTTPConstantUtil.REQUEST_INDEX_TWO);
							}
							else
							{	
								//Requesting for connecting the app
								id_s=bwf_developer_account_id.get(position);
								ConnectApp(HTTPConstantUtil.REQUEST_INDEX_THREE);
								
								
							}
								
						}
					});
			
			  // Replacing the adapter on every list response makes the switches show the server's
			  // current state after each connect or disconnect.
			  bwf_gv.setAdapter(bwf_adapter);
			  
			  
		}
		
		else if(requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO )
		{
			
			// The parsed status is only logged; the list is reloaded whatever it says.
			String status = ParseJsonAccordingToRIndex.parsejsonforremoveing(result);
			
			Log.d(TAG,"Checking status while request for removing app"+status);
			
			GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
			
		}
		else if(requestindex == HTTPConstantUtil.REQUEST_INDEX_THREE )
		{
			Log.d(TAG,"Checking here when comming inside connectapp...");
			
			try 
			{
				// A body that is not a JSON object also throws here and ends in the catch below.
				JSONObject jsonobject = new JSONObject(result);
				// getString throws JSONException if "status" is missing; the catch tells the user
				// and reloads the list.
				String status = jsonobject.getString("status");
				Log.d(TAG,"Response ..checking..."+jsonobject);
				
				// Status "1" and "0" refresh the list, so a failed connect shows the switch off
				// again, and "2" hands off to the web view to finish connecting; the dialog was
				// already hidden above.
				if(status.equals("1"))
				{
					Log.d(TAG,"Refreshing the list calling GettingAppList....");
					GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
					
				}
				else if(status.equals("2"))
				{
					//Opening the web view fragment to finish connecting the app
					
					Log.d(TAG,"Moving to webviewFragment.........");
					
					NavigationDrawerActivity.CURRENT_SCREEN = "APP_AND_DEVICES";
					
					// The dialog is hidden a second time before the fragment is replaced.
					hidepDialog();

					// "id" and "type" tell WebViewFragment which account and which category it is
					// completing.
					Bundle args=new Bundle();
					args.putString("id",id_s);
					args.putString("type", "BWF");
					WebViewFragment fragment = new WebViewFragment();
					
					fragment.setArguments(args);	  
					FragmentManager frgManager = mActivity.getSupportFragmentManager();
					try {HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);} 
					catch (Exception e) {Log.d(TAG, "Exception in ing keyboard",e);}
					FragmentTransaction ft = frgManager.beginTransaction();
					ft.replace(R.id.container_body, fragment);
					ft.show(fragment);
					// commit schedules the replacement to run later rather than at once.
					ft.commit();
					
					
					
				}
				else if(status.equals("0"))
				{
					GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
				}
			} catch (JSONException e) 
			{
				e.printStackTrace();
				DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
				GetApplist(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
			
				
				
		}		
	}	
	
	/** Call will be made to get the list of the app**/
	
	public void GetApplist(int requestIndex)
	{
		// If the dialog is already showing, this call keeps the earlier title and message.
		showpDialog(DialogBoxUtil.GETAPPLIST_DIALOG_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
		
		JSONObject postData = new JSONObject ();
		String usepwd =  wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		// The auth string is set through a static call before each request, from the stored
		// credentials.
		HttpUtility.setAuthString(username, usepwd);
		
		String url = Url.getApplist;

		// GET with an empty body. removeapp and ConnectApp pass 2 and id_s in these two positions,
		// where this call passes 0 and "".
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,this, null, postData, HTTPConstantUtil.GET, 0, "",true);
		// The request index travels as a string and comes back to the callbacks as an int, which
		// is how onResult picks its branch.
		asyncTask.execute(url,requestIndex+"");
		
	}
	
	/** Call for disconnecting the app**/
	
	public void removeapp(int requestIndex)
	{
		showpDialog(DialogBoxUtil.DISCON_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
				
		JSONObject postData = new JSONObject ();
		String usepwd =  wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		
		String url = Url.removeapp;
		
		Log.d(TAG,"Checking here..id.."+id_s);

		// POST carrying id_s; its response is handled in the REQUEST_INDEX_TWO branch of onResult.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,this, null, postData, HTTPConstantUtil.POST, 2, id_s,true);
		asyncTask.execute(url,requestIndex+"");
		
	}
	
	
	
	/** Call for connecting the app**/
	
	public void ConnectApp(int requestIndex)
	{
		String authusername = "AUTH_USERNAME";
		String authpwd = "AUTH_PASSWORD";	
		String auth_string =  authusername+":"+authpwd;		
		Log.d(TAG,"Checking here..authstring built");
		
		showpDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
				
		JSONObject postData = new JSONObject ();
		String usepwd =  wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		
		String url = Url.connectapp;
		
		Log.d(TAG,"Checking here...ids"+id_s);

		// Same call shape as removeapp; only the URL and the request index differ, so the response
		// reaches the REQUEST_INDEX_THREE branch.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,this, null, postData, HTTPConstantUtil.POST, 2, id_s,true);
		asyncTask.execute(url,requestIndex+"");
		
	}
	

	@Override
	public void onCancel() 
	{
		Log.d(TAG,"Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) 
	{
		Log.d(TAG,"here you are checking...401 status "+statuscode);
	
		// statuscode has to be a decimal integer string, because Integer.valueOf throws
		// NumberFormatException otherwise, and that happens before the dialog is hidden.
		int st_code=Integer.valueOf(statuscode);			
		hidepDialog();
		// For example, "401" gives the password-changed message and "500" gives the generic
		// message; both dismiss the dialog once more.
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) 
	{
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		// No reload follows a network error, so the list keeps whatever it showed before.
		DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");	
		
	}
	
	
	
	public void erorMessagemethod(int st_code)
	{
		// Only 401 gets its own message; every other code gets the generic one.
		if(st_code == 401)
		{
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity,"INFO","It seems your password has been changed. Please login again");
		}
		else
		{
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");
		}
		
	}
	
	private void  showpDialog(String message,String title) 
	{
		// Title and message change only when the dialog is hidden, so overlapping requests keep
		// the first request's text.
		if (!pDialog.isShowing())
		{
			pDialog.setTitle(Html.fromHtml("<b><font face='normal'>"+title+"</font></b>"));
			pDialog.setMessage(Html.fromHtml("<b><font face='normal'>"+message+"</font></b>"));
			pDialog.show();
		}
	}
	
	private void hidepDialog() 
	{
		// Called on every callback path, and more than once on some of them (onError followed by
		// erorMessagemethod, and the connect status "2" branch).
		if (pDialog.isShowing()|| pDialog != null)
		{
			pDialog.dismiss();
		}
	}
		
}
