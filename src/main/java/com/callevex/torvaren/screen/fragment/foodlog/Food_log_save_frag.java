/*
 * Lets the user log an amount of one nutrition item for a chosen day. onCreateView reads the
 * item's name and id from the fragment arguments, requests that item's serving sizes with a GET,
 * and onResult fills a spinner with them. The day starts at the server date kept in preferences;
 * the arrows and the date label move a shared Calendar and rewrite the static requested_date.
 * Saving checks meal type and quantity, posts a JSON food log built by setUserData, and on success
 * replaces this screen with Food_log_fragment, while cancel returns to FoodLogMainTab. One static
 * progress dialog is shown before each request and hidden in the result, error and network-error
 * paths.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the results of its own HTTPAsyncTask requests through CallBack. The serving-size GET is
 * issued with REQUEST_INDEX_FOUR and the save POST with REQUEST_INDEX_SIX, and onResult branches
 * on those indexes.
 */
public class Food_log_save_frag extends BaseFragment implements CallBack {
	public static String TAG = Food_log_save_frag.class.getSimpleName();

	View rootView;

	WellnessPrefrences wellnessprefe;
	Spinner nutrtion_serving_ofsp;
	ImageView dbrd_pre_date, dbrd_next_date;
	TextView dbrd_today_date;
	Calendar c;
	SimpleDateFormat df;
	String formattedDate;
	/**
	 * Static, so every instance shares one dialog and the latest onCreateView replaces it.
	 * ShowPDialog and HidePDialog need onCreateView to have run first, or progressDialog is still
	 * null.
	 */
	public static ProgressDialog progressDialog;
	Date current_date, temp_date;
	SimpleDateFormat simpleDateFormat;
	/**
	 * Static "yyyy-MM-dd" day that the save button sends as logDate. It is written by
	 * onCreateView, the date label and both arrows, and holds whatever value was written last.
	 */
	public static String requested_date = null;
	 String nutrtionName;
	 int nutritionId_napi_int;
	 /**
	  * Parallel to Serving_displayName: index i here is the id for spinner position i. Both arrays
	  * are null until fillFood runs.
	  */
	 String Serving_displayName[];
	 String nutritionServingSizeId[];
	
	
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		wellnessprefe = new WellnessPrefrences(mActivity);
		rootView = inflater.inflate(R.layout.food_log_save, container, false);

		
		// If the arguments lack these keys or the id isn't an integer string, the exception is
		// ignored. nutrtionName may then stay null and nutritionId_napi_int stay 0, and 0 is still
		// used for the serving-size request.
		Bundle b = getArguments();
		try{
		  nutrtionName = b.getString("nutrtionName");
		  nutritionId_napi_int=Integer.valueOf(b.getString("commenNutrtionId"));
		}catch(Exception e){}
		
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage("Loading...");

		dbrd_pre_date = (ImageView) rootView
				.findViewById(R.id.food_log_dbrd_pre_date);
		dbrd_today_date = (TextView) rootView
				.findViewById(R.id.food_log_dbrd_today_date);
		dbrd_next_date = (ImageView) rootView
				.findViewById(R.id.food_log_dbrd_next_date);

		// View.setBackground exists only from API 16, so older devices use setBackgroundDrawable
		// with the same drawables.
		if (Build.VERSION.SDK_INT < 16) {
			dbrd_next_date
					.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date
					.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
		} else {
			dbrd_next_date
					.setBackground(NavigationDrawerActivity.icon_bangleright);
			dbrd_pre_date
					.setBackground(NavigationDrawerActivity.icon_bangleleft);
		}

		// c starts at device time but is reset below to the server date. Only the day fields of c
		// and current_date matter for the Today/Yesterday labels.
		c = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MMM-yyyy");

		formattedDate = df.format(c.getTime());

		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");

		// The server date is formatted and parsed back with the same pattern. This gives
		// current_date, the fixed "today" that the arrow methods compare against, and seeds
		// requested_date.
		String date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnessprefe.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time"+date_string);
		try {
			current_date = sdf.parse(date_string);
			c.setTime(current_date);
			temp_date = c.getTime();

			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Log.d(TAG, "Checking here...requeste date" + requested_date);
			requested_date = simpleDateFormat.format(temp_date);

		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// previous / next day navigation; the chosen day becomes requested_date
		dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				preDateEvent();
			}
		});

		// Tapping the label jumps back to the server's today. It also resets c, so later arrow
		// presses count from today again; if parsing fails, c keeps device time.
		dbrd_today_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dbrd_today_date.setText("Today");
				c = Calendar.getInstance();
				String date_string = sdf.format(DateUtility
				.CurrentDatefromServer(wellnessprefe.getWellness_ServerDate()));
				
				Date date=null;
				Log.i(TAG, "Current server time ######after changing time"+date_string);
				try {
					date = sdf.parse(date_string);
					current_date=date;
					current_date=date;
					c.setTime(date);
				} catch (ParseException e) {
				  
				}
				Log.i(TAG, "Current server time ######after changing time"+date);
				temp_date = c.getTime();
				
				Log.i(TAG, "HomeFragmentContext variable checking perform 4"
						+ mActivity);
				requested_date = simpleDateFormat.format(temp_date);
				Log.i(TAG, "Check requested date " + requested_date);

			}
		});

		dbrd_next_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				nextDateEvent();
			}
		});
		
		TextView food_name_tv=(TextView)rootView.findViewById(R.id.food_name_tv);
		food_name_tv.setText(nutrtionName); 
		
		nutrtion_serving_ofsp =(Spinner)rootView.findViewById(R.id.nutrtion_serving_ofsp);

		final EditText editext=(EditText)rootView.findViewById(R.id.how_much_et);
		final Spinner food_time = (Spinner) rootView
				.findViewById(R.id.food_time_spinner);
		ArrayAdapter<String> food_adapter = new ArrayAdapter<String>(mActivity,
				android.R.layout.simple_spinner_dropdown_item, getResources()
						.getStringArray(R.array.foot_time));
		food_time.setAdapter(food_adapter);

		// The serving spinner stays empty until the REQUEST_INDEX_FOUR result reaches fillFood.
		getUserDataNApi(HTTPConstantUtil.REQUEST_INDEX_FOUR,nutritionId_napi_int);
		
		final	Button save_food_Log_btn=(Button)rootView.findViewById(R.id.save_food_Log_btn);
		Button cancel_food_Log_btn=(Button)rootView.findViewById(R.id.cancel_food_Log_btn);

		
		save_food_Log_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "Method for....saving food log");
				// The spinner is filled from the foot_time string array, so an empty entry in that
				// array is what triggers the "When is required" toast.
				String meal_type_str =	food_time.getSelectedItem().toString();	
				Log.d(TAG, "Checking....here.............."+meal_type_str);
				
				if (!meal_type_str.equals("")) {
					try{

						Log.d(TAG, "Checking....here...inside..........."+meal_type_str);
						// If serving sizes haven't loaded, the array is null; if nothing is
						// selected, the position is -1. Either way the lookup throws, the catch
						// only logs, and nothing is sent.
						int food_serving_postion =nutrtion_serving_ofsp.getSelectedItemPosition();
						
						String nutritionServingSizeId_str=nutritionServingSizeId[food_serving_postion];
					    String requesteddata=requested_date;
					    String how_much_str=editext.getText().toString();
					    
					    
 				 
					    // Only the exact strings "" and "0" are rejected. For example, "00" or
					    // "0.5" pass and are sent unchanged as quantity.
					    if(!how_much_str.equals("")&&!how_much_str.equals("0")){

					ShowPDialog();
					// The id is sent as a string. requesteddata is the day last chosen with the
					// arrows or the label.
					FooodlogitTask(HTTPConstantUtil.REQUEST_INDEX_SIX,""+nutritionId_napi_int,meal_type_str, nutritionServingSizeId_str, requesteddata, how_much_str);
					
					Log.d(TAG, "Checking here...."
							+ "for."
							+ "mealtype:"+meal_type_str+" ,"
							+ "nutritionServingSizeId_str:"+nutritionServingSizeId_str+" ,"
							+ "requesteddata:"+requesteddata+" ,"
							+ "how muchstr:"+how_much_str);
					    	 
					    }else{
					    	Toast.makeText(mActivity, "Quantity is required", 100).show();
						   
						}
				}catch(Exception e){
					Log.d(TAG, "came in exception part");
					
				}		
				}else{
				    
					Toast.makeText(mActivity, "When is required", 100).show();
				}
			}
		});
		
	
		// Hides the keyboard, swaps FoodLogMainTab into container_body and sets the toolbar title.
		// Nothing is saved.
		cancel_food_Log_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Fragment fragment = new FoodLogMainTab();
				FragmentManager fm = mActivity.getSupportFragmentManager();
				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}
				fm.beginTransaction().replace(R.id.container_body, fragment)
						.commit();
				String title = NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getString(R.string.title_NutritionLog);

				NavigationDrawerActivity.tool_bar_text_view.setText(title);
				
			}
		});
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Marks the current screen for NavigationDrawerActivity; NavigateToFood_log_fragment
		// overwrites it on success.
		NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSAVE";
	}

	 JSONArray dataObject;
	JSONObject jsonObject; JSONArray foodObject;
	JSONObject jOobject;
	@Override
	public void onResult(String result, int request_index) {
		JSONObject resObject;
		
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {

		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {
			
		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_THREE) {

		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_FOUR) {
			// serving sizes for the selected nutrition id
			HidePDialog();
			  
			try {
				resObject = new JSONObject(result);
				System.out.println("Server_response.............."+resObject.toString());
				// getString returns the text "null" when "data" holds JSON null. In that case
				// dataObject is cleared and the serving spinner is left as it was.
				if (!resObject.getString("data").equalsIgnoreCase("null")){
					dataObject = new JSONArray(resObject.getString("data"));
					if (dataObject != null) {
						fillFood(dataObject);
					}
				} else {
					dataObject = null;
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			
			
		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_FIVE) {

		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_SIX) {
			// food log saved on the server
			HidePDialog();
            try {
				
				// The response body isn't examined: any successful REQUEST_INDEX_SIX result counts
				// as saved and leaves this screen.
				HideKeyBoardUtil
						.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				Log.d(TAG, "Hiding...keyboard.....");
			} catch (Exception e) {
				Log.d(TAG, "Exception in ing keyboard", e);
			}
            NavigateToFood_log_fragment();
			 
			
						 
		}else if (request_index == HTTPConstantUtil.REQUEST_INDEX_EIGHT) {
			
			
		}

	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");

	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking... status code  " + statuscode
				+ " and checking request index..." + requestindex);
		HidePDialog();
		// statuscode must be an integer string. Otherwise Integer.valueOf throws
		// NumberFormatException before any dialog is shown.
		int st_code = Integer.valueOf(statuscode);
		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem" + request_index);
		HidePDialog();
		// This fragment issues only REQUEST_INDEX_FOUR and REQUEST_INDEX_SIX, so every network
		// error it gets reaches the else branch and its dialog.
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {

		} else {
			DialogBoxUtil
					.showDialogOK(mActivity, "INFO",
							"We are experiencing some problem. Please try later !");
		}

	}

	/**
	 * 401 is treated as stale credentials and asks the user to log in again; every other status
	 * shows the generic message.
	 */
	public void erorMessagemethod(int st_code) {
		if (st_code == 401) {
			DialogBoxUtil
					.showDialogOK(mActivity, "INFO",
							"It seems your password has been changed. Please login again");
		} else {
			DialogBoxUtil
					.showDialogOK(mActivity, "INFO",
							"We are experiencing some problem. Please try later !");
		}
	}

	/** Showing progress dialog */
	public static void ShowPDialog() {
		// Guarded so that overlapping requests don't call show twice. HidePDialog dismisses
		// unconditionally, so the first response to arrive hides the dialog for both.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/** Hiding progress dialog */
	public static void HidePDialog() {
		progressDialog.dismiss();
	}

	
	 /**
	  * Sets basic credentials from preferences before building the task, then POSTs the JSON from
	  * setUserData to save_foodlog_urln. The index i goes to execute so the result comes back as
	  * REQUEST_INDEX_SIX.
	  */
	 public void FooodlogitTask(int i,String nutrition_id_str,String mealtype,String nutritionserv_id,String logDate,String quantity) {
			
		 String usepwd = wellnessprefe.getWellness360_userpwd();
			String username = wellnessprefe.getWellness_me_data_username();
				
			HttpUtility.setAuthString(username,usepwd);
			String url = "";String method = null;
			url = Url.save_foodlog_urln;
			method = HTTPConstantUtil.POST;
			
			HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,this,null,setUserData(i,nutrition_id_str,mealtype,nutritionserv_id,logDate,quantity),method,4,"",true);
			Log.d(TAG, "Printing json...."+i+"    "+url);
			asyncTask.execute(url,""+i);
	 
	    }
	    /**
	     * Produces
	     * {"logDate","mealType","nutrition":{"nutritionId"},"nutritionServingSizeId","quantity"},
	     * all as strings. A JSONException is only printed, and the partly filled object is still
	     * returned.
	     */
	    public JSONObject setUserData(int i,String nutritionid,String mealtype,String nutritionserv_id,String logDate,String quantity) {
	    	
	    	JSONObject foodLog = new JSONObject();

			try {

				JSONObject nutrition = new JSONObject();
				nutrition.put("nutritionId", nutritionid);
				
				foodLog.put("logDate", logDate);
				foodLog.put("mealType", mealtype);
				foodLog.put("nutrition", nutrition);
				foodLog.put("nutritionServingSizeId",nutritionserv_id);
				foodLog.put("quantity", quantity);
				
			} catch (JSONException e) {
		 		
				e.printStackTrace();
			}
			return foodLog;
		}
	 
	    
	    /**
	     * Appends the numeric id straight onto foodlog_nutrition_serving_urln and sends a GET with
	     * an empty JSON body. The progress dialog is shown here, not by the caller.
	     */
	    public void  getUserDataNApi(int i,int NutritionIdNapi){
	    	
	    	Log.i(TAG, "Checking inside FoodLogit_Fragment"+Url.foodlog_nutrition_serving_urln+NutritionIdNapi);
	  		String url ="" ,Servur_inter=Url.foodlog_nutrition_serving_urln;
	  		Servur_inter += NutritionIdNapi;
	  		url = Servur_inter;
	  		String method;
	  		
	  		ShowPDialog();
	  		String usepwd = wellnessprefe.getWellness360_userpwd();
			String username = wellnessprefe.getWellness_me_data_username();
				
			HttpUtility.setAuthString(username,usepwd);
			// get data method
			method = HTTPConstantUtil.GET;
			  JSONObject post = new JSONObject();
			HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,this,null,post,method,
					 4,"",true);
			asyncTask.execute(
					url,""+i);  
	        
	    }
	    
	    public void  fillFood( JSONArray dataObject){
	    	HidePDialog();
	    	 
	    	try {
				// Both arrays are sized from the response and filled at the same index, which
				// keeps display names and ids aligned. A missing key throws JSONException
				// part-way, leaving later entries null and the adapter unset.
				Serving_displayName=new String[dataObject.length()];nutritionServingSizeId=new String[dataObject.length()];
				 int i;
				for (i = 0; i < dataObject.length(); i++) {
					JSONObject temp = (JSONObject) dataObject.get(i);	
					
					Serving_displayName[i]= temp.getString("displayName").toString();
					nutritionServingSizeId[i] = temp.getString("nutritionServingSizeId").toString();
				}
				
				for (int j = 0; j < Serving_displayName.length; j++) {
					Log.d(TAG, "Filling ...data...when u get.show."+Serving_displayName[j]);
			}						
				// The spinner shows displayName; the save button maps the chosen position back
				// through nutritionServingSizeId.
				ArrayAdapter<String> serving_aa = new ArrayAdapter<String>(mActivity,
						android.R.layout.simple_spinner_dropdown_item, Serving_displayName);

				nutrtion_serving_ofsp.setAdapter(serving_aa);
				
	            	
	            
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	         
	    }
	    
	    
	    
	    
	    /***
	     *   
	     *   for date purpose
	     *   
	     *   */
	    
	    
	public void nextDateEvent() {
		// Moving forward is refused while the label reads "Today", so no day after the server's
		// today can be chosen. Reaching today's day fields sets the label back to "Today".
		if (!dbrd_today_date.getText().toString().trim()
				.equalsIgnoreCase("today")) {
			c.add(Calendar.DATE, 1);
			formattedDate = df.format(c.getTime());
			dbrd_today_date.setText(formattedDate);
			temp_date = c.getTime();

			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG, "contexts variable checking perform 3" + mActivity);
			Log.i(TAG, "Check requested date " + requested_date);

			// "Today" compares day of month, month and year. "Yesterday" also needs both
			// dates in the same month and year, so the last day of the previous month shows as a plain
			// date.
			if (current_date.getDate() == (temp_date.getDate())
					&& current_date.getMonth() == temp_date.getMonth()
					&& current_date.getYear() == temp_date.getYear()) {
				dbrd_today_date.setText("Today");

			} else if ((current_date.getDate() - 1) == (temp_date.getDate())
					&& current_date.getMonth() == temp_date.getMonth()
					&& current_date.getYear() == temp_date.getYear()) {
				dbrd_today_date.setText("Yesterday");
			}
		}

	}

	/**
	 * There is no lower limit here: each press moves c back one day. For example, from day 15, one
	 * press shows "Yesterday" (day 14) and a second shows day 13 as "dd-MMM-yyyy".
	 */
	public void preDateEvent() {
		c.add(Calendar.DATE, -1);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(formattedDate);
		temp_date = c.getTime();

		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG, "contexts variable checking perform 2" + mActivity);
		Log.i(TAG, "Check requested date " + requested_date);

		if (current_date.getDate() == (temp_date.getDate())
				&& current_date.getMonth() == temp_date.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {
			dbrd_today_date.setText("Today");

		} else if ((current_date.getDate() - 1) == (temp_date.getDate())
				&& current_date.getMonth() == temp_date.getMonth()
				&& current_date.getYear() == temp_date.getYear()) {
			dbrd_today_date.setText("Yesterday");
		}

	}
	
	/**
	 * Runs after a successful save. It hides the keyboard, records NUTRTION_SCREEN, replaces
	 * container_body with Food_log_fragment, and shows the action bar with the nutrition title.
	 */
	public void NavigateToFood_log_fragment() {
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d("TAG", "Exception in ing keyboard", e);
		}
		NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
		Fragment f = new Food_log_fragment();
		FragmentManager fm = mActivity.getSupportFragmentManager();
		fm.beginTransaction()
				.replace(R.id.container_body, f).commit();
		String title = getString(R.string.title_nutrition);
		NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title);
				
	}

}
