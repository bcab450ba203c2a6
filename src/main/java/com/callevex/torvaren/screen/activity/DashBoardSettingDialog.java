/*
 * Lets the user edit six daily goals (steps, calories, active minutes, distance, sleep and water)
 * in a dialog and save them to a server. setDate fills the fields from WellnessPrefrences, and
 * NumberTextWatcher regroups digits with commas as the user types. On Save, getData copies the
 * field texts into the *_str fields and validategoal strips commas, clamps or rejects values.
 * saveGoal then posts the values as JSON through HTTPAsyncTask, with this fragment as the
 * CallBack. Only onResult writes the goals back to preferences, reusing the same *_str fields, so
 * the validate, send, result order matters; failures end in a message dialog instead.
 */
package com.callevex.torvaren.screen.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.KmToMilesVV;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is developed to edit the goal of user from dashboard setting
 */

public class DashBoardSettingDialog extends DialogFragment implements
		CallBack {

	/**
	 * Input fields. Sleep is split into an hour field and a minute field, but it is stored and
	 * sent as one minute total.
	 */
	EditText goal_calorie, goal_am, goal_distance_et,
			goal_sleep_et_h, goal_sleep_et_m, goal_step_et, goal_water_et_h;
	TextView goal_distance_tv;
	/**
	 * getData fills these text snapshots, and validategoal rewrites them in place (commas removed,
	 * values clamped). saveGoalDatainJson and updatepreofrence read them afterwards, and
	 * goal_sleep_comine_goal holds the combined sleep minutes.
	 */
	String goal_calorie_str, goal_am_str, goal_distance_et_str,
			goal_distance_tv_str, goal_sleep_et_h_str, goal_water_et_h_str, goal_sleep_et_m_str,
			goal_step_et_str, goal_sleep_comine_goal;
	View v;
	Button save_db_goal, cancel_db_goal;
	public static String TAG = DashBoardSettingDialog.class.getSimpleName();
	WellnessPrefrences wellnessprefrences;

	/**
	 * Takes no arguments, because the dialog reads everything it shows from preferences in
	 * onCreateView.
	 */
	public static DashBoardSettingDialog newInstance() {
		DashBoardSettingDialog f = new DashBoardSettingDialog();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.dashboard_goalxml, null);
		save_db_goal = (Button) v.findViewById(R.id.save_db_goal);
		cancel_db_goal = (Button) v.findViewById(R.id.cancel_db_goal);
		goal_calorie = (EditText) v.findViewById(R.id.goal_calorie);
		goal_am = (EditText) v.findViewById(R.id.goal_am);
		goal_distance_et = (EditText) v.findViewById(R.id.goal_distance_et);
		goal_distance_tv = (TextView) v.findViewById(R.id.goal_distance_tv);
		goal_sleep_et_h = (EditText) v.findViewById(R.id.goal_sleep_et_h);
		goal_sleep_et_m = (EditText) v.findViewById(R.id.goal_sleep_et_m);
		goal_step_et = (EditText) v.findViewById(R.id.goal_step_et);
		goal_water_et_h = (EditText) v.findViewById(R.id.goal_water_et_h);
		// Preferences are built on the static NavigationDrawerActivity object, and setDate reads
		// both them and the views found above, so it must come after these lines.
		wellnessprefrences = new WellnessPrefrences(
				NavigationDrawerActivity.NavigationDrawerActivity_Object);
		setDate();

	
		// Watchers are attached only after setDate, so the initial values are not passed through
		// them; the sleep and water fields get no watcher.
		goal_step_et.addTextChangedListener(new NumberTextWatcher(goal_step_et));
		goal_calorie
		.addTextChangedListener(new NumberTextWatcher(goal_calorie));
		goal_am.addTextChangedListener(new NumberTextWatcher(goal_am));
		
		goal_distance_et.addTextChangedListener(new NumberTextWatcher(goal_distance_et));
		
		new DashBoardSettingDialog();
		Property<View, Float> tv = View.X;
		Log.d(TAG,"Checking..hre...goal_am position of x"+  tv.get(goal_am));
		// Cancel closes the dialog without reading or saving anything.
		cancel_db_goal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// getData runs here and again inside validategoal. The request is sent only when every
		// check passes; otherwise the failing field shows its error and the dialog stays open.
		save_db_goal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData();
				if (validategoal() == true) {

					saveGoal(HTTPConstantUtil.REQUEST_INDEX_ONE);
				}
			}
		});

		return v;

	}

	/**
	 * Copies the validated values into preferences after the server accepted them. It relies on
	 * validategoal having removed commas, since new Double on text such as "1,234" throws
	 * NumberFormatException.
	 */
	public void updatepreofrence() {
		wellnessprefrences.setWellness_me_data_ug_caloriesBurn(goal_calorie_str);
		wellnessprefrences.setWellness_me_data_ug_activeMinute(goal_am_str);
		Log.d(TAG,"Checking for what we are saving;..."+ goal_distance_et_str);
		String distance_val=goal_distance_et_str;
		
		//distabce calulation is done here
		Log.d(TAG,"checking....here..gaollof distance.."+distance_val);
		Double toBeTruncated = new Double(distance_val);
		// When the distance unit is Miles, the entered number is passed through
		// KmToMilesVV.kmtomilesOrmilestokm with "km" before storing. setDate calls the same helper
		// with "Miles" when reading, so storing and showing use opposite arguments.
		if (wellnessprefrences.getWellness_me_data_up_distanceUnit()
				.equalsIgnoreCase("Miles")) {
			
			
			toBeTruncated =	KmToMilesVV.kmtomilesOrmilestokm(toBeTruncated, "km");
			
		}
		// The value is stored as Double text, so an entry of "5" becomes "5.0".
		goal_distance_et_str =toBeTruncated+"";
		
		
		
		wellnessprefrences.setWellness_me_data_ug_distance(goal_distance_et_str);
		wellnessprefrences.setWellness_me_data_ug_sleep(goal_sleep_comine_goal);
		wellnessprefrences.setWellness_me_data_ug_steps(goal_step_et_str);
		wellnessprefrences.setWellness_me_data_ug_water(goal_water_et_h_str);
	}

	/**
	 * Fills every field from stored preferences. Numeric goals go through
	 * InsertCommaUtil.insertCommas, and the unit label comes from the distance-unit preference.
	 */
	public void setDate() {
		goal_calorie.setText(InsertCommaUtil.insertCommas(wellnessprefrences
				.getWellness_me_data_ug_caloriesBurn()));
		goal_am.setText(InsertCommaUtil.insertCommas(wellnessprefrences
				.getWellness_me_data_ug_activeMinute()));
		goal_distance_tv.setText(wellnessprefrences
				.getWellness_me_data_up_distanceUnit());

		
		String distance_val=wellnessprefrences.getWellness_me_data_ug_distance();
		//distabce calulation is done here
		Log.d(TAG,"checking....here..gaollof distance.."+distance_val);
		Double toBeTruncated = new Double(distance_val);
		String truncatedDouble;
		if (wellnessprefrences.getWellness_me_data_up_distanceUnit()
				.equalsIgnoreCase("Miles")) {
			
			
			toBeTruncated =	KmToMilesVV.kmtomilesOrmilestokm(toBeTruncated, "Miles");
		}
		Log.d(TAG,"Checking...tobetruncated....value...."+toBeTruncated);
		
		// Rounds to two places with HALF_UP before comma insertion, e.g. 8.04672 becomes "8.05"
		// and 5 becomes "5.0".
		truncatedDouble=new BigDecimal(toBeTruncated.doubleValue())
		 .setScale(2, BigDecimal.ROUND_HALF_UP)
		 .doubleValue() + "";
		Log.d(TAG,"Checking...tobetruncated....value...."+truncatedDouble);

		
		String goa_dist_str=InsertCommaUtil.insertCommas(truncatedDouble);
		Log.d(TAG,"Checking...tobetrucncated....value "+goa_dist_str);
		goal_distance_et.setText(goa_dist_str);

		
		String sleepdata = wellnessprefrences.getWellness_me_data_ug_sleep();
		Log.d(TAG, "Checking....data from...prefrences for sleep..."
				+ sleepdata);
		int hours = 0;
		int minutes = 0;
		// An empty sleep preference leaves both fields at 0. Otherwise the stored minute total is
		// split, e.g. "450" gives 7 h 30 m.
		if (!sleepdata.equals("")) {

			
			int minute_from_server = Float.valueOf(wellnessprefrences
					.getWellness_me_data_ug_sleep()).intValue();
			try {
				hours = minute_from_server / 60;
				minutes = minute_from_server % 60;
			} catch (Exception e) {
				hours = 0;
			}
		}
		goal_sleep_et_h.setText(hours + "");
		goal_sleep_et_m.setText(minutes + "");
		goal_step_et.setText(InsertCommaUtil.insertCommas(wellnessprefrences
				.getWellness_me_data_ug_steps()));
		

	

		goal_water_et_h.setText(wellnessprefrences
				.getWellness_me_data_ug_water());

	}
	
	public void getData() {
		goal_calorie_str = goal_calorie.getText().toString();
		goal_am_str = goal_am.getText().toString();
		goal_distance_et_str = goal_distance_et.getText().toString();
		goal_distance_tv_str = goal_distance_tv.getText().toString();
		goal_sleep_et_h_str = goal_sleep_et_h.getText().toString();
		goal_sleep_et_m_str = goal_sleep_et_m.getText().toString();
		goal_step_et_str = goal_step_et.getText().toString();
		goal_water_et_h_str = goal_water_et_h.getText().toString();
	}

	/**
	 * Checks fields in a fixed order: steps, calories, active minutes, distance, sleep hour, sleep
	 * minute, sleep total, then water. The first failure sets an error on its field and returns
	 * false, leaving later fields unchecked. Clamps made on earlier fields remain in both the text
	 * fields and the *_str values.
	 */
	private boolean validategoal() {
		// Reset errors.

		Boolean isvalidated;
		goal_calorie.setError(null);
		goal_am.setError(null);
		goal_distance_et.setError(null);
		goal_sleep_et_h.setError(null);
		goal_sleep_et_m.setError(null);
		goal_step_et.setError(null);

		goal_water_et_h.setError(null);

		

		getData();
		// Empty text and "0" are rejected with different messages. Otherwise commas are stripped
		// so the value can be parsed and sent.
		if(!goal_step_et_str.equals("") && !goal_step_et_str.equals("0"))
        {
              isvalidated=true;
              goal_step_et_str=goal_step_et_str.replace(",", "");

        }else{
             Log.d(TAG,"Checking...herer...step goal"+goal_step_et_str );
             if(goal_step_et_str.equals("0"))
             {
                   goal_step_et.setError("Enter steps goal more than 0");
             }else{
                   goal_step_et.setError("Enter steps goal");
             }
             isvalidated=false;
             return false;
        }

	
		
		if(!goal_calorie_str.equals("") && !goal_calorie_str.equals("0"))    {
	      	
	         isvalidated=true;
	         goal_calorie_str=goal_calorie_str.replace(",", "");
        	 // Any value of 9999 or more is replaced with 10000, e.g. "12,500" becomes "12500" and
        	 // then "10000", and the field shows "10,000".
        	 if(Integer.valueOf(goal_calorie_str)>=9999)
        	 {
        		 goal_calorie_str="10000";
        		 goal_calorie.setText("10,000");
        		 
        	 }
	        
	   }else{
	         
	         if(goal_calorie_str.equals("0"))
	         {
	               goal_calorie.setError("Enter calorie goal more than 0");
	         }else{
	               goal_calorie.setError("Enter calorie goal");
	         }
	         isvalidated=false;
	         return false;
	   }
		
		
		//for amctive minute
		if(!goal_am_str.equals("") && !goal_am_str.equals("0"))    {
	      	
	         isvalidated=true;
	         goal_am_str=goal_am_str.replace(",", "");
        	 // Capped at 1440, the number of minutes in a day.
        	 if(Integer.valueOf(goal_am_str)>=1440)
        	 {
        		 goal_am_str="1440";
        		 goal_am.setText("1,440");
        		 
        	 }
	        
	   }else{
	         
	         if(goal_am_str.equals("0"))
	         {
	               goal_am.setError("Enter active minute goal more than 0");
	         }else{
	               goal_am.setError("Enter active minute goal");
	         }
	         isvalidated=false;
	         return false;
	   }
		
		//for distance
		if(!goal_distance_et_str.equals("") && !goal_distance_et_str.equals("0"))    {
	      	
	         isvalidated=true;
	         goal_distance_et_str=goal_distance_et_str.replace(",", "");
	         // The cap compares the truncated integer, so with km "999.7" gives 999 and is
	         // replaced by "999"; with miles the cap is 620.
	         int goal_distance_et_str_int = Float.valueOf(goal_distance_et_str).intValue();
        	 if(wellnessprefrences.getWellness_me_data_up_distanceUnit().equalsIgnoreCase("MILES"))
        	 {
        		 if(goal_distance_et_str_int >=620)
        		 {
        			 goal_distance_et_str="620";
        			 goal_distance_et.setText(goal_distance_et_str);
        		 }
        		 
        	 }else{
        		 if(goal_distance_et_str_int >=999)
        		 {
        			 goal_distance_et_str="999";
        			 goal_distance_et.setText(goal_distance_et_str);
        		 }
        	 }
	         
	        
	   }else{
	         
	         if(goal_distance_et_str.equals("0"))
	         {
	               goal_distance_et.setError("Enter distance goal more than 0");
	         }else{
	               goal_distance_et.setError("Enter distance goal");
	         }
	         isvalidated=false;
	         return false;
	   }
		
          // sleep hour :start for fetching data and minute
          if (!goal_sleep_et_h_str.equals("")) 
          {
        	    isvalidated=true;
          	goal_sleep_et_h_str=goal_sleep_et_h_str.replace(",", "");
        	  if(Float.valueOf(goal_sleep_et_h_str).intValue()>=24)
              {
              	goal_sleep_et_h.setText("24");
              	goal_sleep_et_m.setText("0");
              	goal_sleep_et_h_str="24";
              	goal_sleep_et_m_str="0";
              }
        	 
		} else
		{
			
			if ((!goal_sleep_et_m_str.equals(""))&&(!goal_sleep_et_m_str.equalsIgnoreCase("0")))
		
		{
			
			goal_sleep_et_h.setText("0");
			isvalidated=true;
		}else
		{
			
			goal_sleep_et_h.setError("Enter sleep hour");
			isvalidated = false;
			return false;
		}
		}

		
	if (!goal_sleep_et_m_str.equals("")) {
		isvalidated=true;
	
		
		goal_sleep_et_m_str=goal_sleep_et_m_str.replace(",", "");

		
          int goal_sleep_et_m_str_int = Float.valueOf(goal_sleep_et_m_str).intValue();
          int goal_sleep_et_h_str_int=0;
        	try {
				goal_sleep_et_h_str_int = Integer.valueOf(goal_sleep_et_h_str);
			} catch (Exception e) {
				// an unparsable hour counts as 0
			}
          // Minutes of 60 or more roll into hours, e.g. 7 h and 95 min gives 95 % 60 = 35 min and
          // 7 + 1 = 8 h. If the new hour reaches 24, the minutes are set to 0.
          if(goal_sleep_et_m_str_int>=60){
        		 
        		 int remaining_minut=goal_sleep_et_m_str_int%60;
        		 int reamingin_hour=goal_sleep_et_m_str_int/60;
        		 int updatinghour=goal_sleep_et_h_str_int+reamingin_hour;
        		 goal_sleep_et_h_str = updatinghour + "";
        		 goal_sleep_et_h.setText(goal_sleep_et_h_str);
        		 if(updatinghour>=24){
        			 goal_sleep_et_m_str = 0 + ""; 
            		 goal_sleep_et_m.setText(goal_sleep_et_m_str);
            		
            	 }else{
					  
				 goal_sleep_et_m_str=remaining_minut +"";
        		 goal_sleep_et_m.setText(goal_sleep_et_m_str);
        		 }
        		 
        	 }
          
          
          
	} else {
		 // Empty minutes are accepted only with a non-zero hour. The field then shows "0", while
		 // goal_sleep_et_m_str stays empty and counts as 0 below.
		 if(goal_sleep_et_h_str.equals("0") || goal_sleep_et_h_str.equals(""))
		 {
         goal_sleep_et_m.setError("Enter sleep minute");
         isvalidated = false;
    return false;
		 }else{
			
			 goal_sleep_et_m.setText("0"); 
			 isvalidated=true;
		 }
	}
	
	
	
	if(goal_sleep_et_h_str.equals("")&& goal_sleep_et_m_str.equals(""))
	{
		
	}else{
		
		int goal_minute_by_hour=0,goal_minute_by_minute=0;
		
		if(!goal_sleep_et_h_str.equals(""))
		{
			try {
				goal_minute_by_hour=Integer.valueOf(goal_sleep_et_h_str)*60;
			} catch (Exception e) {
				// an unparsable hour counts as 0
			}
		}
		
		if(!goal_sleep_et_m_str.equals(""))
		{
			try {
				goal_minute_by_minute=Integer.valueOf(goal_sleep_et_m_str);
			} catch (Exception e) {
				// an unparsable minute counts as 0
			}
		}
		
		// Total sleep in minutes, e.g. 8 h 35 min gives 480 + 35 = 515, which is the value sent
		// and stored.
		int total_goal=goal_minute_by_hour+goal_minute_by_minute;
		Log.d(TAG, "check here sleep minute"+total_goal);
		goal_sleep_comine_goal=total_goal+"";
		// A total above 1440 minutes is clamped to 24 h 0 min, in the fields and in the value sent.
		// A total of 0 or less rejects the form.
		if(total_goal>1440)
		{
			isvalidated=true;
			goal_sleep_comine_goal="1440";
			goal_sleep_et_h_str="24";
			goal_sleep_et_m_str="0";
			goal_sleep_et_h.setText("24");
			goal_sleep_et_m.setText("0");
			
			
		}else if(total_goal<=0){
			  goal_sleep_et_h.setError("Please fill sleep hour or minute more than 0");
              goal_sleep_et_m.setError("Please fill sleep hour or minute more than 0");
              isvalidated=false;
    	  return false;
		}
		
		
		
	}
	  
	  // Water is rejected when empty or "0". Commas are removed, but no upper cap applies.
	  if(!goal_water_et_h_str.equals("") && !goal_water_et_h_str.equals("0"))   
	    {
	                isvalidated=true;
	                goal_water_et_h_str=goal_water_et_h_str.replace(",", "");

	          } else {
	                if(goal_water_et_h_str.equals("0"))
	                {
	                      goal_water_et_h.setError("Enter Water goal more than 0");
	                }else{
	                      goal_water_et_h.setError("Enter Water goal");
	                }
	                isvalidated=false;
	                return false;

	         }
		
	return true;
	
	
	
	}

	
	/**
	 * Supplies the dialog window and its title; DialogFragment places the view from onCreateView
	 * inside it.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Dialog dialog = new Dialog(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		dialog.setTitle("Set activity goals");

		return dialog;
	}

	/**
	 * Sets the auth credentials from preferences with HttpUtility.setAuthString before starting
	 * the task, then posts saveGoalDatainJson to Url.savegoaln. The request index is the second
	 * execute argument. The shared progress dialog is shown first and hidden in each callback.
	 */
	public void saveGoal(int requestIndex) {
		showpDialog();
		JSONObject jsonobject = new JSONObject();
		String usepwd = wellnessprefrences.getWellness360_userpwd();
		String username = wellnessprefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String url = Url.savegoaln;
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(
				NavigationDrawerActivity.NavigationDrawerActivity_Object, this,
				null, saveGoalDatainJson(), HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(url, requestIndex + "");

	}

	/**
	 * Builds the request body from the *_str fields, so it must run after validategoal. All values
	 * go as strings, with sleep sent as the combined minute total.
	 */
	public JSONObject saveGoalDatainJson() {
		JSONObject jsonobject = new JSONObject();
		try {

			jsonobject.put("steps", goal_step_et_str);
			jsonobject.put("distance", goal_distance_et_str);
			jsonobject.put("caloriesBurn", goal_calorie_str);
			jsonobject.put("activeMinute", goal_am_str);
			jsonobject.put("sleep", goal_sleep_comine_goal);
			jsonobject.put("water", goal_water_et_h_str);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobject;

	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	/**
	 * The status code string is parsed as an integer and passed to erorMessagemethod; a
	 * non-numeric code throws NumberFormatException before the progress dialog is hidden.
	 */
	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);

		int st_code = (Integer.valueOf(statuscode)).intValue();
		hidepDialog();
		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil
				.showDialogOK(
						NavigationDrawerActivity.NavigationDrawerActivity_Object,
						DialogBoxUtil.DIALOG_INFO_MESSAG,
						DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * A 401 code selects DIALOG_NETWORK_MESSAG2; every other code selects DIALOG_NETWORK_MESSAG3.
	 */
	public void erorMessagemethod(int st_code) {

		if (st_code == 401) {
			DialogBoxUtil
					.showDialogOK(
							NavigationDrawerActivity.NavigationDrawerActivity_Object,
							DialogBoxUtil.DIALOG_INFO_MESSAG,
							DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil
					.showDialogOK(
							NavigationDrawerActivity.NavigationDrawerActivity_Object,
							DialogBoxUtil.DIALOG_INFO_MESSAG,
							DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}

	/**
	 * Success closes the goal dialog, confirms to the user and only then stores the sent values in
	 * preferences. A failed request leaves the stored goals unchanged.
	 */
	@Override
	public void onResult(String result, int request_index) {

		hidepDialog();
		getDialog().dismiss();
		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				"Your daily goal has been updated");
		updatepreofrence();
	}

	/**
	 * Uses the static progress dialog held by DashBoardFragmentDateTab, which must already exist.
	 * Nothing is shown while the activity is finishing, and show runs through runOnUiThread.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!DashBoardFragmentDateTab.pDialog.isShowing())
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								DashBoardFragmentDateTab.pDialog.show();
							}
						});
		}

	}

	/**
	 * Mirrors showpDialog: it dismisses through runOnUiThread only when the dialog is showing and
	 * the activity is not finishing.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (DashBoardFragmentDateTab.pDialog.isShowing()
					&& DashBoardFragmentDateTab.pDialog != null)
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DashBoardFragmentDateTab.pDialog.dismiss();
							}
						});
		}
	}
	
	
	/**
	 * Regroups digits with commas as the text changes, keeping up to two fraction digits when a
	 * decimal separator is present.
	 */
	class NumberTextWatcher implements TextWatcher {


	    private static final String TAG = "NumberTextWatcher";
	    private DecimalFormat df;
	    private DecimalFormat dfnd;
	    private EditText et;
	    private boolean hasFractionalPart;

	    public NumberTextWatcher(EditText et) {
	        // df keeps the decimal separator visible so that a trailing "12." survives
	        // reformatting; dfnd formats whole numbers.
	        df = new DecimalFormat("#,###.##");
	        df.setDecimalSeparatorAlwaysShown(true);
	        dfnd = new DecimalFormat("#,###");
	        this.et = et;
	        hasFractionalPart = false;
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	        // Detaches itself before setText, because setting the text would otherwise call
	        // afterTextChanged again. It is reattached at the end even after a parse failure.
	        et.removeTextChangedListener(this);

	        try {
	            int inilen, endlen;
	            inilen = et.getText().length();

	            // Grouping separators are stripped before parsing, e.g. "12,3456" becomes "123456"
	            // and is shown as "123,456".
	            String v = s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
	            Number n = df.parse(v);
	            int cp = et.getSelectionStart();
	            if (hasFractionalPart) {
	                int sep = v.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
	                // Shows as many fraction digits as were typed, up to two. In "1234.5" the
	                // separator is at index 4, so 6 - 4 - 1 = 1 digit and the text becomes
	                // "1,234.5".
	                df.setMinimumFractionDigits(Math.min(v.length() - sep - 1, 2));
	                et.setText(df.format(n));
	            } else {
	                et.setText(dfnd.format(n));
	            }
	            endlen = et.getText().length();
	            // Moves the cursor by the change in length. For example, cursor 5 in "12345"
	            // becomes "12,345" of length 6, so the cursor goes to 6 and stays after the same
	            // digit.
	            int sel = (cp + (endlen - inilen));
	            if (sel > 0 && sel <= et.getText().length()) {
	                et.setSelection(sel);
	            } else {
	                et.setSelection(et.getText().length() - 1);
	            }
	        } catch (NumberFormatException nfe) {
	            // leave the text unformatted
	        } catch (ParseException e) {
	            // leave the text unformatted
	        }

	        et.addTextChangedListener(this);
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	        // Runs before afterTextChanged for the same edit, so the flag it sets chooses which
	        // format that edit uses.
	        if (s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))) {
	            hasFractionalPart = true;
	        } else {
	            hasFractionalPart = false;
	        }

	    }

	}
}
