/*
 * Shows one leaderboard list (friends, location or company, chosen by the "type" argument) and
 * pages more rows in as the user scrolls to the bottom. onCreateView asks for page 1 under request
 * index one. The scroll listener asks for later pages under request index two. The fragment hands
 * itself to HTTPAsyncTask as the CallBack, and onResult routes each reply by that index: page 1
 * builds the lists and adapter in fillFriendList, and later pages append in fillFriendListonLoad.
 * The WhenTorequest flag, guarded by lock, lets only one page request run at a time and is set
 * back on every success or failure path.
 */
package com.callevex.torvaren.screen.fragment.leaderboardfragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.listadapter.LeaderBoardScreenRowAdapter;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardFrag_FriendTab extends BaseFragment implements CallBack{

	public static String TAG = LeaderBoardFrag_FriendTab.class.getSimpleName();
	
	View view;
	WellnessPrefrences wellnessprefe;
	ListView ldrb_list;
	LeaderBoardScreenRowAdapter adapter;
	ArrayList<String> friends_name,pic,total_steps;
	public static TextView nw_img;
	LinearLayout progressbar_leaderboard;
	ProgressBar Loading_progress_bar;
	LinearLayout List_loader;
	/**
	 * Next page number to ask for; it starts at 2 because onCreateView always loads page 1, and
	 * each successful append adds one.
	 */
	int iscroll=2;
	public Object lock = new Object();
	/**
	 * Gate for paging: false until page 1 succeeds, cleared when a page request starts, and set
	 * again by success, cancel, error or a bad reply.
	 */
	public Boolean WhenTorequest = false;
	/**
	 * Parallel to friends_name, pic and total_steps; index i in each list describes the same row.
	 */
	public  ArrayList<String> friends_id;
	private ProgressDialog pDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		wellnessprefe = new WellnessPrefrences(mActivity);
		
		// getArguments() must be non-null and carry "type"; 0 means friends, 1 location and 2
		// company.
		int type=getArguments().getInt("type");
		
		view=inflater.inflate(R.layout.lbfrag_friend_tab_xml, container, false);
		ldrb_list=(ListView)view.findViewById(R.id.lb_board_friend_list);
		progressbar_leaderboard=(LinearLayout)view.findViewById(R.id.progressbar_leaderboard);
		progressbar_leaderboard.setVisibility(View.VISIBLE);
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(DialogBoxUtil.DIALOG_INFO_PDIALOG_MESSAGE);
		pDialog.setCancelable(false);
		// Without network the first page is never requested, so WhenTorequest stays false and
		// scrolling cannot page either.
		if(WiFiListener.IS_INTERNET_ON_OR_OFF){
		RequestforLeaderboarddata(type,HTTPConstantUtil.REQUEST_INDEX_ONE);
		}else{
			Toast.makeText(mActivity, "No network found.", Toast.LENGTH_LONG).show();
		}
		
		Loading_progress_bar=(ProgressBar)view.findViewById(R.id.Loading_progress_bar);
		List_loader=(LinearLayout)view.findViewById(R.id.List_loader);
		
		//scroll listener
		ldrb_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			     @Override
			     public void onScrollStateChanged(AbsListView view, int scrollState) {
                   
			    	 switch(scrollState){
			    	   // State 0 is SCROLL_STATE_IDLE, so the end check runs only once scrolling
			    	   // has stopped.
			    	   case 0:
			    		   Log.i("","here scrolling is finished");
			    		   Log.i("","here scrolling is finished");
			    		   final int count=ldrb_list.getCount();
			    		   int threshold=1;
			    		   // With threshold 1 this fires once the last row is visible; for
			    		   // example, with 20 rows, a last visible position of 19 meets 19 >= 19.
			    		   if(ldrb_list.getLastVisiblePosition()>=count-threshold){
			    		      //asynctask call
			    			   if(WiFiListener.IS_INTERNET_ON_OR_OFF){
			    				// Execute listview data request
					    		   synchronized (lock) {
					    			  if(WhenTorequest){
					    				  newsfeeddatarequestaddmore(type, iscroll, HTTPConstantUtil.REQUEST_INDEX_TWO);
					    			  }
			    				}
			    			   }else{
			    				   Log.d(TAG, "Internet is not avaialbel...");
			    			   }
			    		   
			    	  }
			    		   break;
			    	   case 2:
			    		   
			    		   Log.i("","its scrolling....");
			    		   break;
			    			    		
			    	   }
			    	
			
			     }

			     @Override
			     public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			                         int totalItemCount) {

			         if (ldrb_list == null || ldrb_list.getChildCount() == 0)
			             return;

			         // top offset of the top most row
			         View topRowView = ldrb_list.getChildAt(0);
			         int firstViewTopOffset = (topRowView == null) ? 0 : topRowView.getTop();

			     }
			 });
		
		return view;
	}
	
	/***
	 *  Network request method
	 * @param type_ofrequest
	 * @param pageNo
	 * @param requestIndex
	 */
	public void newsfeeddatarequestaddmore(int type_ofrequest,int pageNo,int requestIndex){
		// Cleared before the request goes out; one of the callbacks must set it true again or
		// paging stops for good.
		WhenTorequest=false;
		Log.d(TAG, "type of request check "+type_ofrequest);
		String url = "";
		if(type_ofrequest==0){
			url=Url.Leaderboard_freindsurl+"pno="+pageNo;
		}else if(type_ofrequest==1){
			url=Url.Leaderboard_locationurl+"pno="+pageNo;
		}else if(type_ofrequest==2){
			url=Url.Leaderboard_companyurl+"pno="+pageNo;
		}
		
		// The footer loader starts 100 px below its place in portrait, then slides up to 0 over
		// 500 ms.
		if(List_loader.getVisibility()!=View.VISIBLE){
			if(getResources().getConfiguration().orientation==getResources().getConfiguration().ORIENTATION_PORTRAIT){
				List_loader.setTranslationY(100);
				
			}
			List_loader.setVisibility(View.VISIBLE);
			
		}
		if(List_loader.getTranslationY()>0)
			List_loader.animate().translationY(0).setDuration(500);
		List_loader.setVisibility(View.VISIBLE);
		// params comes from the execute() call: params[0] is the url.
		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefe.getWellness360_userpwd();
		String username = wellnessprefe.getWellness_me_data_username();
		// Sets the credentials from preferences on HttpUtility before each request.
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(
				url,
				requestIndex+"");
	}
	
	/***
	 * Network request method
	 * @param type
	 * @param requestIndex
	 */
	public void RequestforLeaderboarddata(int type,int requestIndex){
		Log.d(TAG, "type of request check "+type);
		// Any type other than 0, 1 or 2 falls back to the friends URL.
		String url = Url.Leaderboard_freindsurl+"pno=1";
		if(type==0){
			url=Url.Leaderboard_freindsurl+"pno=1";
		}else if(type==1){
			url=Url.Leaderboard_locationurl+"pno=1";
		}else if(type==2){
			url=Url.Leaderboard_companyurl+"pno=1";	
			}
		Log.i(TAG, "Checking url befor hitting"+url);	
		Log.i(TAG, "Your are inside FriendsLeaderBoard request will be sent for freidns");
		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefe.getWellness360_userpwd();
		String username = wellnessprefe.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(
				url,
				requestIndex+"");
	}
	
	/***
	 * Append to friend list when the list is scrolled to the end
	 * @param dataObject
	 */
	public void fillFriendListonLoad(JSONArray dataObject) {
		synchronized (lock) {
		friends_id.ensureCapacity(dataObject.length());
		friends_name.ensureCapacity(dataObject.length());
		pic.ensureCapacity(dataObject.length());
		total_steps.ensureCapacity(dataObject.length());
		for (int k = 0; k < dataObject.length(); k++) {
			try {
				// All four fields are read before any add, so an entry missing a key throws and is
				// skipped whole, which keeps the four lists aligned.
				JSONObject temp = (JSONObject) dataObject.get(k);
				String friends_id_str = temp.getString("userId").toString();
				String friends_name_str = temp.getString("name").toString();
				String pic_str = temp.getString("pic").toString();
				String total_steps_str = temp.getString("steps").toString();
				Log.i(TAG, "Tesing ...data inside leaderboard "
						+ temp + " friendsid" + friends_id_str);
				friends_id.add(friends_id_str);
				friends_name.add(friends_name_str);
				pic.add(pic_str);
				total_steps.add(total_steps_str);

			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		Log.d(TAG, "Checking.herererererererererererere"+friends_id.size());
		// Saves the first visible row and its pixel offset, then restores them, so the list does
		// not jump when the adapter refreshes.
		int index = ldrb_list.getFirstVisiblePosition();
		View v = ldrb_list.getChildAt(0);
		int top =(v == null) ? 0 : v.getTop();
		ldrb_list.setSelectionFromTop(index, top);
		// Moves to the next page only after a successful append; for example, after page 2
		// arrives, iscroll goes from 2 to 3.
		iscroll=iscroll+1;
		WhenTorequest=true;
		adapter.notifyDataSetChanged();
		}
	
	}
	
	/***
	 * Fill friend list and set it on screen
	 * @param dataObject
	 */
	public void fillFriendList(JSONArray dataObject) {

		friends_id = new ArrayList<>();
		friends_name = new ArrayList<>();
		pic = new ArrayList<>();
		total_steps=new ArrayList<>();
		Log.i(TAG, "Tesing...........size... fiendsid" + friends_id.size());
		for (int k = 0; k < dataObject.length(); k++) {
			try {
				JSONObject temp = (JSONObject) dataObject.get(k);
				String friends_id_str = temp.getString("userId").toString();
				String friends_name_str = temp.getString("name").toString();
				String pic_str = temp.getString("pic").toString();
				String total_steps_str = temp.getString("steps").toString();
				Log.i(TAG, "Tesing ...data inside leaderboard "
						+ temp + " friendsid" + friends_id_str);
				friends_id.add(friends_id_str);
				friends_name.add(friends_name_str);
				pic.add(pic_str);
				total_steps.add(total_steps_str);

			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
			   adapter=new LeaderBoardScreenRowAdapter(mActivity, pic, friends_name, total_steps, friends_id);
				ldrb_list.setAdapter(adapter);
	}
	
	
	private void showpDialog() {
		// Does nothing while the host activity is finishing, since a dialog cannot be shown on a
		// finishing window.
		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){
		if (pDialog.isShowing())
			return;

		pDialog.show();
	}
	}

	private void hidepDialog() {
		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){
			// Any exception from dismiss is swallowed, so hiding never breaks the response
			// handling that follows.
			try{
		    pDialog.dismiss();
		    }catch(Exception e){
				
			}
			if (pDialog.isShowing())
				pDialog.dismiss();
		}
		
	}

	
	 // Interface response method
	@Override
	public void onResult(String result, int request_index) {
		// The first-load spinner is hidden for every reply, whichever request index it carries.
		hidepDialog();
		progressbar_leaderboard.setVisibility(View.GONE);
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index
				|| HTTPConstantUtil.REQUEST_INDEX_TWO == request_index){
			JSONObject response = null;
			try {
			      // A body that is not valid JSON leaves response null, and the early return below
			      // handles it.
			      response = new JSONObject(result);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (response == null) {
				// On a failed paging load the gate reopens and the footer loader slides away; a
				// failed first load just stops.
				if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
					WhenTorequest=true;
					closeanimate(List_loader);
				}
				return;
			}
			
			Log.d(TAG, response.toString());
			try {
		           // A missing or null status becomes "null", which fails the "1" check and takes
		           // the failure branch.
		           String status = (!response.isNull("status")) ? response.getString("status") : "null";
                 if(status.equalsIgnoreCase("1")){
                	 Log.d(TAG, "Date loding properly....");
                	  if(!response.isNull("data")){
      					JSONArray respone1 = response.getJSONArray("data");
      					// Page 1 opens the paging gate before building the list; later pages close
      					// the footer loader and append, and the append reopens the gate.
      					if(HTTPConstantUtil.REQUEST_INDEX_ONE==request_index){
      						WhenTorequest=true;
      							fillFriendList(respone1);
      						}else {
	      					closeanimate(List_loader);
	      					fillFriendListonLoad(respone1);
						
      						}
                	  }else{
                		  Log.d(TAG, "Data..problemmmm");
                		  if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
                			  WhenTorequest=true;
                			  closeanimate(List_loader);
                		  }
    					hidepDialog();
    				}
	}else{
		hidepDialog();
		Log.d(TAG, "problemm..status is commming 0 or else null");
		if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
			WhenTorequest=true;
			closeanimate(List_loader);
		}
	

	}
	} catch (JSONException e) {
		e.printStackTrace();
		

	}
		}
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
		WhenTorequest=true;

	}

	@Override
	public void onError(String statuscode ,int requestindex) {
		// Reopens the gate first, so a failed request never stops further paging.
		WhenTorequest=true;
		Log.d(TAG, "here you are checking...401 status "+statuscode);
		// statuscode must be numeric; Integer.valueOf throws NumberFormatException otherwise, and
		// the rest of the method does not run.
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();
		if(requestindex==HTTPConstantUtil.REQUEST_INDEX_ONE){
			// For the first load, a loader still sitting below its place is sent back toward 0 and
			// hidden at once.
			if(List_loader.getTranslationY()>0){
         		List_loader.animate().translationY(0).setDuration(300);
				List_loader.setVisibility(View.INVISIBLE);
   			}
		}else if(requestindex==HTTPConstantUtil.REQUEST_INDEX_TWO){
   			closeanimate(List_loader);
		}
		
		erorMessagemethod(st_code);
	
	}

	@Override
	public void onNetworkEroor(int request_index) {
		WhenTorequest=true;
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		if(request_index==HTTPConstantUtil.REQUEST_INDEX_ONE){
			if(List_loader.getTranslationY()>0){
         		List_loader.animate().translationY(0).setDuration(300);
				List_loader.setVisibility(View.INVISIBLE);
   			}
		}else if(request_index==HTTPConstantUtil.REQUEST_INDEX_TWO){
			closeanimate(List_loader);
		}
		
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}
	/***
	 *  error Message Method
	 * @param st_code
	 */
	public void erorMessagemethod(int st_code){
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}
	
	/***
	 *  close animation method
	 */
	public void closeanimate(LinearLayout list_loader2){
		// The animation end action runs later, so it captures the view in a final local.
		final LinearLayout list_loader3=list_loader2;
		// Slides the loader down by its own height over 2000 ms, then hides it at the end.
		ViewPropertyAnimator animator = list_loader2.animate().translationYBy(list_loader2.getHeight()).setDuration(2000);
		    	runOnAnimationEnd(animator, new Runnable() {
		    	@Override
		    	public void run() {
		    		   list_loader3.setVisibility(View.INVISIBLE);
		    		}
		    	});
		     }
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void runOnAnimationEnd(ViewPropertyAnimator animator, Runnable runnable) {
	    	// withEndAction exists from Jelly Bean on; older versions use a listener, which
	    	// replaces any listener already set on this animator.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
	    		{
	    		 animator.withEndAction(runnable);
	    		}
	    	else{
	    		animator.setListener(new AnimatorListenerAdapter() {
	    		 @Override
	    		 public void onAnimationEnd(Animator animation) {
	    			 runnable.run();
	    			}
	    		 });
	    		 }
	    	 }

	
	
	
	
}
