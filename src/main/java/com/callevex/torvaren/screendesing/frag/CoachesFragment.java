/*
 * Shows the signed-in user's coaches as a list, fetched from the server only when the stored
 * module list includes "Your Coaches". onCreateView builds the list and the progress dialog, and
 * coaches_list starts an authenticated async GET. The CallBack methods then run: onResult fills
 * five parallel String arrays from the JSON "data" array and attaches a Coachadapter that reads
 * rows from those arrays by position. Each row's two buttons swap the main container to a message
 * or documents fragment, handing over that coach's values in a Bundle. Errors are reported through
 * dialogs on the static NavigationDrawerActivity instance.
 */
package com.callevex.torvaren.screendesing.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.SlidingTabLayout;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.screendesing.ViewPagerAdapter;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoachesFragment extends BaseFragment implements CallBack{
	
	/**
	 * Log tag for every Log.d call in this fragment.
	 */
	public static String TAG=CoachesFragment.class.getSimpleName();
	Toolbar toolbar;
	/**
	 * Static so the static showpDialog and hidepDialog can reach it; each onCreateView replaces it
	 * with a new dialog bound to mActivity.
	 */
	public static ProgressDialog pDialog;
	/**
	 * Parallel arrays: index i in each array describes the same coach. They are filled in onResult
	 * and read by Coachadapter by row position.
	 */
	String[] coachNam;
	String [] coachUserId; 
	String [] coachUserpic;
	String [] coachUnreadCount;
	String [] coachSpeciality;
	String [] coachLastname;
	ImageLoader imageloader;
	WellnessPrefrences wellnessPrefrences;
	ListView listView;
	TextView emptyText;
	ViewPagerAdapter adapter;
	ViewPager pager;
	SlidingTabLayout tabs;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.coach_xml, container, false);
		
		// Preferences supply the module list, the login credentials and the image URL prefix used
		// below.
		wellnessPrefrences = new WellnessPrefrences(mActivity);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		// Not cancelable, so back or an outside tap cannot dismiss it; it closes only through
		// hidepDialog.
		pDialog.setCancelable(false);

		
		ArrayList<User> arrayOfUsers = new ArrayList<User>();
		imageloader = new ImageLoader(mActivity);
		Coachadapter adapter = new Coachadapter(mActivity, 0);
		String coachmodule = wellnessPrefrences.getWellness_memodules();
		
		listView = (ListView)v.findViewById(R.id.coach_list_view);
		emptyText = (TextView) v.findViewById(android.R.id.empty);
		
		// ListView shows emptyText whenever its adapter is null or has no rows, so the list shows
		// emptyText until onResult attaches an adapter with rows.
		listView.setEmptyView(emptyText);
		
		// The fetch depends on a substring match on the module string. Without it no adapter is
		// ever set, and only the empty text shows.
		if(coachmodule.contains("Your Coaches"))
		{
			int requestIndex = HTTPConstantUtil.REQUEST_INDEX_ONE;
			coaches_list(requestIndex);
		}else
		{
			listView.setEmptyView(emptyText);
		}
		
		
		return v;
	}
	
	/**
	 * Puts the stored username and password into HttpUtility's auth string, then starts the task.
	 * The request index is sent as a decimal string, so index 1 becomes "1".
	 */
	public void coaches_list(int requestIndex) 
	{
		JSONObject postData = new JSONObject(); 
		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(Url.getCoachbycompanyId,""+requestIndex);
	}
	
	/**
	 * A missing or null "data" key leaves the list unchanged. Invalid JSON, or a row lacking any
	 * of the five keys read below, makes getString throw and ends in the generic error dialog.
	 * Example: a "data" array of 2 objects gives arrays of length 2 and a list with 2 rows.
	 */
	@Override
	public void onResult(String result, int request_index) 
	{
		try
		{
			JSONObject jsonobject = new JSONObject(result);
			
			if (!jsonobject.isNull("data"))
			{
				JSONArray jsonarray = jsonobject.getJSONArray("data");
				coachNam = new String[jsonarray.length()];
				coachUserId = new String[jsonarray.length()];
				coachUserpic = new String[jsonarray.length()];
				coachUnreadCount = new String[jsonarray.length()];
				coachSpeciality = new String[jsonarray.length()];
				coachLastname = new String[jsonarray.length()];
			
				for(int i=0; i<jsonarray.length(); i++)
				{
					coachNam[i]=jsonarray.getJSONObject(i).getString("name");
					coachUserId[i]=jsonarray.getJSONObject(i).getString("userId");
					coachUserpic[i]=jsonarray.getJSONObject(i).getString("userPic");
					coachUnreadCount[i]=jsonarray.getJSONObject(i).getString("unreadcount");
					coachSpeciality[i]=jsonarray.getJSONObject(i).getString("specialty");
				}
				// The adapter is created only after the arrays are filled, because its getCount
				// reads coachNam.length.
				Coachadapter adapter = new Coachadapter(mActivity, 0);
				listView.setAdapter(adapter);
				
				// With an empty "data" array getCount returns 0, so the empty text appears.
				if(coachNam.length == 0)
				{
					listView.setEmptyView(emptyText);
				}
			}
				
		}catch (JSONException e)
		{
			e.printStackTrace();
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
		
	}
	

	/**
	 * Called when the request is cancelled; only the progress dialog is closed.
	 */
	@Override
	public void onCancel() 
	{
		Log.d(TAG,"Here you are in on cancel");
		hidepDialog();
	}

	/**
	 * statuscode is parsed with Integer.valueOf, so a non-numeric string throws
	 * NumberFormatException, which this method does not catch.
	 */
	@Override
	public void onError(String statuscode, int requestindex) 
	{
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		erorMessagemethod(st_code);
	}
	
	/**
	 * Connection failures close the progress dialog and show the network message.
	 */
	@Override
	public void onNetworkEroor(int request_index) 
	{
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}
	
	/**
	 * Runs only while the host activity is not finishing, and only if the dialog is not already
	 * up. show() is posted to the UI thread, so a background caller can use it.
	 */
	private static void showpDialog()
	{
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
		{
			if (!pDialog.isShowing()) 
			{
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() 
				{
					public void run() 
					{
						pDialog.show();
					}
	
				});
			}
		}
	}
	/**
	 * Mirrors showpDialog: it dismisses on the UI thread, and only when the activity is alive and
	 * the dialog is showing.
	 */
	private static void hidepDialog() 
	{
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
		{
			if (pDialog.isShowing()) 
			{
				if (pDialog != null) 
				{
					NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							pDialog.dismiss();
						}
					});
				}
			}
		}
	}
	
	/**
	 * Code 401 gets its own message. Every other code shows the same message as a JSON parse
	 * failure in onResult.
	 */
	public void erorMessagemethod(int st_code) 
	{
		if (st_code == 401)
		{
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else
		{
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}
	
	/**
	 * Rows come from the outer parallel arrays rather than from ArrayAdapter's own item list,
	 * which stays empty. The resource id 0 is never used, because getView inflates coach_row_xml
	 * itself.
	 */
	public class Coachadapter extends ArrayAdapter<User> {

		public Coachadapter(Context context, int resource) {
			super(context, resource);
		}
		
		@Override
		public int getCount() 
		{
			// Row count follows the name array, so the other arrays must be at least as long as
			// coachNam.
			return coachNam.length;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
		    
			// Recycled row views are reused; only a missing one is inflated.
			if (convertView == null) 
			{
		        convertView = LayoutInflater.from(getContext()).inflate(R.layout.coach_row_xml, parent, false);
		    }
		    
			ImageView coach_userpic = (ImageView) convertView.findViewById(R.id.coach_userpic);
			TextView coach_speciliaty = (TextView) convertView.findViewById(R.id.coach_speciliaty);
			TextView coach_unread_count = (TextView) convertView.findViewById(R.id.coach_unread_count);
			TextView coach_user_name = (TextView) convertView.findViewById(R.id.coach_user_name);
			
			Button coach_ask_question_btn = (Button) convertView.findViewById(R.id.coach_ask_question_btn);
			Button coach_document_btn = (Button) convertView.findViewById(R.id.coach_document_btn);
			
		    String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
		    
		    String url = "https://"+urlprefix+".s3.amazonaws.com/"+coachUserpic[position];
			imageloader.DisplayImage(url, coach_userpic, "userPic");
		    
		 
			coach_user_name.setText(coachNam[position]);
			coach_unread_count.setText(coachUnreadCount[position]);
			coach_speciliaty.setText(coachSpeciality[position]);
			
			// Listeners are reattached on every getView, so a recycled row opens the coach at its
			// current position, not the one it showed before.
			coach_ask_question_btn.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
				public void onClick(View v) 
				{
					// Records the active screen in the activity's static field before the swap.
					NavigationDrawerActivity.CURRENT_SCREEN="COACH_MESSAGE_SCREEN";
					
					Fragment fragmnet = new CoachMessageFragment();
					FragmentManager fm = mActivity.getSupportFragmentManager();
			
					// The receiving fragment must read these exact keys; the specialty key has no
					// "_bundle" suffix.
					Bundle bundle=new Bundle();
					bundle.putString("coachNam_bundle",coachNam[position]);
					bundle.putString("coachUserId_bundle",coachUserId[position]);
					bundle.putString("coachUserpic_bundle",coachUserpic[position]);
					bundle.putString("coachUnreadCount_bundle",coachUnreadCount[position]);
					bundle.putString("coachSpeciality",coachSpeciality[position]);
					fragmnet.setArguments(bundle);
					NavigationDrawerActivity.tool_bar_text_view.setText("Coach messages");
					try
					{
						// A failure to hide the keyboard is only logged, so navigation still goes
						// ahead.
						HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					}catch(Exception e){
						Log.d(TAG,"Exception in ing keyboard",e);
					}
					// replace is committed without addToBackStack, so the list fragment is not
					// kept on the back stack.
					fm.beginTransaction().replace(R.id.container_body, fragmnet).commit();
				}
			});
		    coach_document_btn.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
				public void onClick(View v) 
				{
					// Same flow as the message button, but it opens the documents fragment and
					// takes its toolbar title from a string resource.
					NavigationDrawerActivity.CURRENT_SCREEN="COACH_DOCUMENTS_SCREEN";
					
					Fragment fragmnet = new CoachDocumentsFragment();
					FragmentManager fm = mActivity.getSupportFragmentManager();
				
				
					Bundle bundle=new Bundle();
					bundle.putString("coachNam_bundle",coachNam[position]);
					bundle.putString("coachUserId_bundle",coachUserId[position]);
					bundle.putString("coachUserpic_bundle",coachUserpic[position]);
					bundle.putString("coachUnreadCount_bundle",coachUnreadCount[position]);
					bundle.putString("coachSpeciality",coachSpeciality[position]);
				
					fragmnet.setArguments(bundle);
					String title = getString(R.string.title_coach_documents);
					NavigationDrawerActivity.tool_bar_text_view.setText(title);
					try
					{
						HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					}catch(Exception e){
						Log.d(TAG,"Exception in ing keyboard",e);
					}
					fm.beginTransaction().replace(R.id.container_body, fragmnet).commit();
				}
			});
		    
		    return convertView;
		}
	 }
	}
