/*
 * Shows one day's active minutes against a goal and lets the user step between days. onCreateView
 * binds the views and sets the shared calendar c and current_date from the server date kept in
 * preferences. The arrow buttons, horizontal swipes and the date label then move c, rebuild
 * requested_date as yyyy-MM-dd and call goalrequest. goalrequest shows the progress dialog and
 * starts a GET with the date as a query parameter. The async task answers through the CallBack
 * methods, which hide the dialog and then either fill the circle and labels from the response's
 * "data" object or show an error dialog.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.at.grabner.circleprogress.CircleProgressView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.OnSwipeTouchListenerr;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") public class ActiveMinDetailDayFragment extends BaseFragment implements CallBack{
	/**
	 * Static so the static showpDialog and hidepDialog can reach it. It is created in onCreateView
	 * and set to null in onDestroyView, and showpDialog dereferences it without a null check, so a
	 * request needs onCreateView to have run first.
	 */
	private static ProgressDialog pDialog;
	View view;
	CircleProgressView actmindetial_page_actmin_circle;
	TextView actmindetial_page_actmin_percent,actmindetial_page_completedactmin,actmindetial_page_actmin_goal;
	/**
	 * Date sent as the date query parameter. goalrequest reads it, and every date change rewrites
	 * it before calling goalrequest. Being static, it is shared by all instances of this fragment.
	 */
	static String requested_date = null;
	public static String TAG = ActiveMinDetailDayFragment.class.getSimpleName();
	ImageView dbrd_pre_date,dbrd_next_date;
	TextView dbrd_today_date;
	 /**
	  * Calendar for the day on screen. preDateEvent and nextDateEvent step it by one day, and
	  * tapping the date label resets it to the server date.
	  */
	 Calendar c;
	  SimpleDateFormat df;
	  String formattedDate;
	  SimpleDateFormat simpleDateFormat;
	  Date temp_date;
	  LinearLayout gesturelayout;
	  /**
	   * Server's current date, the reference for the Today and Yesterday labels. It is set in
	   * onCreateView and set again whenever the date label is tapped.
	   */
	  Date current_date;
	  WellnessPrefrences wellnessff;
	  
	  
	  @Override
	  @SuppressLint("NewApi") @Nullable
	  public View onCreateView(LayoutInflater inflater,
	                           @Nullable ViewGroup container,
	                           @Nullable Bundle savedInstanceState) 
	  {
		   view = inflater.inflate(R.layout.active_min_detail_day_tab_xml, null);
		   wellnessff = new WellnessPrefrences(mActivity);
		   dbrd_pre_date = (ImageView) view.findViewById(R.id.dbrd_pre_date);
	        dbrd_next_date = (ImageView) view.findViewById(R.id.dbrd_next_date);
	        dbrd_today_date = (TextView) view.findViewById(R.id.dbrd_today_date);
	        gesturelayout = (LinearLayout) view.findViewById(R.id.gesturelayout);
	        // setBackground only exists from API 16, so older versions fall back to
	        // setBackgroundDrawable with the same drawables.
	        if(Build.VERSION.SDK_INT < 16)
	        {
	        	  dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
	              dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
	        }else
	        {
	        	  dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
	              dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
	        }
	      
	        // Not cancelable, so it stays up until a callback calls hidepDialog.
	        pDialog = new ProgressDialog(mActivity);
		    pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		    pDialog.setCancelable(false);
		    actmindetial_page_actmin_circle  = (CircleProgressView) view.findViewById(R.id.actmindetial_page_actmin_circle);
		    actmindetial_page_actmin_percent = (TextView) view.findViewById(R.id.actmindetial_page_actmin_percent);
		    actmindetial_page_completedactmin = (TextView) view.findViewById(R.id.actmindetial_page_completedactmin);
		    actmindetial_page_actmin_goal = (TextView) view.findViewById(R.id.actmindetial_page_actmin_goal);
		    
		// getting current date
	        Calendar mcurrentDate = new GregorianCalendar();
	        int mYear = mcurrentDate.get(Calendar.YEAR);
	        int mMonth = mcurrentDate.get(Calendar.MONTH) + 1;
	        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
	        // Calendar.MONTH is zero-based, hence the +1. The fields are not zero-padded, and this
	        // value is kept only if parsing the server date below fails.
	        requested_date = "" + mYear + "-" + mMonth + "-" + mDay;
	        Log.d(TAG, "Checking here...requeste date" + requested_date);
	        
	        
	        // Current date in the display and request formats, based on the server date.
	        c = Calendar.getInstance();
	        // Label format for days other than Today and Yesterday. The request itself uses the
	        // separate yyyy-MM-dd format.
	        df = new SimpleDateFormat("dd-MMM-yyyy");
	        formattedDate = df.format(c.getTime());
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	        
	        // The server date from preferences is turned into a Date by DateUtility, written out
	        // through sdf and parsed back. The parsed value becomes both current_date and the
	        // calendar's position.
	        String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnessff.getWellness_ServerDate()));
	        Log.i(TAG,"Current server time ######after changing time" + date_string);
	        try
	        {
	        	 Date dateObject = sdf.parse(date_string);
	        	 current_date = dateObject;
	        	 c.setTime(dateObject);
	        	 temp_date = c.getTime();
	             // The request format is created here once and reused by the label tap,
	             // preDateEvent and nextDateEvent.
	             simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	             requested_date = simpleDateFormat.format(temp_date);
	        }catch(ParseException e){
	        	e.printStackTrace();
	        }
		    
		    
		    dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					preDateEvent();
				}
			});
		    
		    
		    // Today's date click event.
		    dbrd_today_date.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					// Tapping the label jumps back to the server's today. It refreshes
					// current_date as well, then requests that day's goals.
					dbrd_today_date.setText("Today");
	    			c = Calendar.getInstance();
	    			Date dateObject = null;
	    			String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnessff.getWellness_ServerDate()));
			        Log.i(TAG,"Current server time ######after changing time" + date_string);
			        try
			        {
			        	 dateObject = sdf.parse(date_string);
			        	 current_date = dateObject;
			        	 current_date = dateObject;
			        	 c.setTime(dateObject);
			        } 
			        catch (ParseException e){}
			        Log.i(TAG,"Current server time ######after changing time" + dateObject);
	    			temp_date = c.getTime();
	    			Log.i(TAG, "HomeFragmentContext variable checking perform 4" + mActivity);
	    			requested_date= simpleDateFormat.format(temp_date);
	    			Log.i(TAG, "Check requested date " + requested_date);
	    			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
				}
			});
		    
		    
		    
		    dbrd_next_date.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					nextDateEvent();
				}
			});
		    // A right swipe goes to the previous day and a left swipe to the next, matching the
		    // arrow buttons. Vertical swipes do nothing.
		    gesturelayout.setOnTouchListener(new OnSwipeTouchListenerr(getActivity()) {
				
				@Override
				public void onSwipeTop() { }

				@Override
				public void onSwipeRight() { 
					preDateEvent();
				}

				@Override
				public void onSwipeLeft() {
					nextDateEvent();
				}

				@Override
				public void onSwipeBottom() {}
				
			});
		return view;
	  }
	

	
	/**
	 * Hit request for getting goal records.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the date already in requested_date is fetched again, not reset
		// to today.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissed before the field is cleared, so a dialog still showing is not left open after
		// the view is destroyed.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		pDialog = null;
	}
	
	
	/**
	 * This method is for goint to previous date
	 */
	public void preDateEvent()
	{
	  // Going back has no lower bound. The label is first set to the formatted date and the
	  // request sent, then the label is replaced with Today or Yesterday where that matches. The
	  // request is unaffected by this order because requested_date is already set.
	  c.add(Calendar.DATE, -1);
	  formattedDate = df.format(c.getTime());
      dbrd_today_date.setText(formattedDate);
      temp_date = c.getTime();
      requested_date= simpleDateFormat.format(temp_date);
      Log.i(TAG, "contexts variable checking perform 2" + mActivity);
      Log.i(TAG, "Check requested date " + requested_date);
      goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
      // Day of month, month and year are compared. "Yesterday" is the calendar day before,
      // also across month and year ends.
      if ((current_date.getDate() == temp_date.getDate()) && (current_date.getMonth() == temp_date.getMonth()) && (current_date.getYear() == temp_date.getYear()))
      {
    	dbrd_today_date.setText("Today");
      }else if(TimeUtils.isYesterday(current_date, temp_date))
      {
        dbrd_today_date.setText("Yesterday");
      }
	}

	
	/**
	 * For going to next date.
	 */
	public void nextDateEvent()
	{
		// Moving forward is blocked only while the label reads "today", ignoring case. For
		// example, from Yesterday one step lands on current_date, the label becomes Today, and
		// further steps do nothing.
		if (!dbrd_today_date.getText().toString().trim().equalsIgnoreCase("today"))
		{
		  c.add(Calendar.DATE, 1);
		  formattedDate = df.format(c.getTime());
		  dbrd_today_date.setText(formattedDate);
		  temp_date = c.getTime();
	      requested_date= simpleDateFormat.format(temp_date);
	      Log.i(TAG, "contexts variable checking perform 3" + mActivity);
	      Log.i(TAG, "Check requested date " + requested_date);

	      if((current_date.getDate() == temp_date.getDate()) && (current_date.getMonth() == temp_date.getMonth()) && (current_date.getYear() == temp_date.getYear()))
	       {
	        dbrd_today_date.setText("Today");
	       }
	       else if(TimeUtils.isYesterday(current_date, temp_date))
	       {
	        dbrd_today_date.setText("Yesterday");
	       }
	      goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
	}


	public void goalrequest(int request_index)
	{
		// The dialog is shown before the task starts and hidden in whichever callback answers.
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd  = wellnessff.getWellness360_userpwd();
		String username = wellnessff.getWellness_me_data_username();
		// Credentials from preferences are handed to HttpUtility before the task is created.
		HttpUtility.setAuthString(username, usepwd);
		String  url = Url.goal_url + "?date=" + requested_date;
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,this,
				null,postData, HTTPConstantUtil.GET,0,"",true);
		// The request index is passed as the second argument so it reaches the callbacks. This
		// fragment always sends REQUEST_INDEX_ONE and does not branch on it.
		asyncTask.execute(url,String.valueOf(request_index));
	}
	
	
	/**
	 * Callback methods for the HTTP request.
	 */
	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode,int requestindex)
	{
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// The status code arrives as a string and is parsed so erorMessagemethod can choose the
		// message.
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();
		erorMessagemethod(st_code);
	}


	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		 DialogBoxUtil.showDialogOK(
				 NavigationDrawerActivity.NavigationDrawerActivity_Object,
				 DialogBoxUtil.DIALOG_INFO_MESSAG,
				 DialogBoxUtil.DIALOG_NETWORK_MESSAG);	
	}
	
	
	
	/**
	 * Error Message Method(For ERROR)
	 * @param st_code
	 */
	public void erorMessagemethod(int st_code)
	{
	// 401 gets its own message, and every other code gets the generic one.
	if (st_code == 401)
	{	
		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		
	}else
	{
		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
	}
	}

	
	
	@Override
	public void onResult(String data,int request_index) {
		hidepDialog();
        try
        {
        JSONObject response1 = new JSONObject(data);
		// A missing or null status becomes the string "null", which fails the "1" test and takes
		// the else branch. The view then keeps its previous values.
		if((!response1.isNull("status") ? response1.getString("status") : "null").equalsIgnoreCase("1"))
		{ 
		    JSONObject response = response1.getJSONObject("data");
		  Log.i(TAG, "Check makeGoalRequest response for Goal..Hellonew. " + response);
		  fillactminDetialFragment(response);
		}else
		{
		  hidepDialog();
		  Log.d(TAG, "Checking...hre...problem...of jsondata...");
		}
        } catch (JSONException e){e.printStackTrace();}
	}
	
	
	
	/**
	 *  Progress Dialog Methods.
	 */
	private static void showpDialog() {
	 // Skipped while the activity is finishing. The show is posted with runOnUiThread so it works
	 // when called off the main thread.
	 if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){
        if (!pDialog.isShowing()) 
       {
    	   NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() 
    	   {
                @Override
                public void run() {
                	pDialog.show();
                }
          });
   	    }
	 }
    }

    private static void hidepDialog() {
    if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){
    	
        // The null check lets callbacks that arrive after onDestroyView do nothing here.
        if (pDialog !=null && pDialog.isShowing()) {
        	NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	pDialog.dismiss();
                }
         });
      }
   }
    }
    
    
    
	// Filling view of activity Minute Detail Fragment.
	private void fillactminDetialFragment(JSONObject dataObject) {
		// Any failure, such as a missing key or an unparsable number, is printed by the catch
		// below and leaves the views as they were.
		try 
		{
		String actmins_lab = dataObject.getString("actmin").toString();
		// Parsed as a double and truncated, so "37.8" shows as 37.
		int actmins_int = Double.valueOf(actmins_lab).intValue();	
		String actmin_per = dataObject.getString("actminpercent");
		int actmin_per_int;
		// "Infinity" and the zero strings map straight to 0. Other values are truncated, so "84.6"
		// becomes 84, and "NaN" also ends as 0 because its intValue is 0.
		if(actmin_per.equalsIgnoreCase("Infinity") 
				||actmin_per.equalsIgnoreCase("0")||actmin_per.equalsIgnoreCase("0.0"))
		{
			actmin_per_int = 0;
		}else
		{
        actmin_per_int = Double.valueOf(actmin_per).intValue();	
		}
			
			// The goal shown comes from preferences, not from the response.
			WellnessPrefrences wellness = new WellnessPrefrences(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			actmindetial_page_actmin_circle.setValue(actmin_per_int);
			actmindetial_page_actmin_percent.setText(InsertCommaUtil.insertCommas(String.valueOf(actmin_per_int)) + "%");
			actmindetial_page_completedactmin.setText("" + InsertCommaUtil.insertCommas(String.valueOf(actmins_int)));
			Log.d(TAG, "Checking here....wellness prefrences data" + wellness.getWellness_me_data_ug_activeMinute());
			actmindetial_page_actmin_goal.setText("" + InsertCommaUtil.insertCommas(wellness.getWellness_me_data_ug_activeMinute()));
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
		
}
