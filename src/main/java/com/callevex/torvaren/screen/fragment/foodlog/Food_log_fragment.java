package com.callevex.torvaren.screen.fragment.foodlog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenu;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuCreator;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuItem;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuListView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screendesing.frag.Item;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so the HTTPAsyncTask instances started here can hand their replies and
 * failures to onResult, onError, onNetworkEroor and onCancel.
 */
public class Food_log_fragment extends BaseFragment implements CallBack{

	View v;
	private List<Item> mylist;
	
	/**
	 * One list view per meal section; each uses the shared swipe menu creator and its own click
	 * listener bound to that meal's parallel lists.
	 */
	private SwipeMenuListView breakfast_listView, morningsnack_listView, lunch_listView,afternoon_snack_listView, dinner_listView, anytime_listView;
    	
    int width = 0;     
    WellnessPrefrences wellnessprefe;
     
    /**
     * Static so that ShowPDialog and HidePDialog can be static. It is replaced on every
     * onCreateView and must exist before any request method runs, because all of them except
     * saveUserFoodFavorite show it and every callback hides it.
     */
    public static ProgressDialog pDialog =null;
    
    Calendar c;
	SimpleDateFormat df,simpleDateFormat;
    /**
     * Day whose log is fetched, kept as text that is appended to the food log URL. It is static
     * and is rewritten whenever the shown day changes.
     */
    public static String requested_date=null;
    /**
     * current_date is the server's today and is reset by tapping the day label; temp_date is the
     * day being shown. The Today and Yesterday labels come from comparing the two.
     */
    Date current_date = null;
    Date temp_date = null;
    String formattedDate, sendingdatetofragment;
    ImageView dbrd_pre_date, dbrd_next_date;
    TextView dbrd_today_date,calorie_eatenmessage;
    LinearLayout eat_linearlayoutid;
    ProgressBar eat_calorie_progressBar;
    public static String TAG = DashBoardFragmentDateTab.class.getSimpleName();
    
    JSONObject dataObject;
    JSONArray dataObjectArray;
    
    /**
     * Filled by fillactivitylogs in reply order, one slot per log entry across all meals; the
     * swipe handlers read the per-meal lists instead.
     */
    String[] food_log_name_string,foodlog_id_string,food_log_ammount,food_log_cal,food_log_meal_type,foodlog_nutrtion_id;
    
    boolean deletemenuflag;
    String ex_duration_minute,ex_calories,ex_steps,ex_distance;
    
    
    TextView total_calorie_eatenS,total_calorie_remainning;
    
    /**
     * Parallel per-meal lists: for each meal, index i in the names, calories, amounts, log id and
     * nutrition id lists describes the same entry, and i is also the row position in that meal's
     * list view. All of them are null until the first log reply and are replaced with new lists,
     * not cleared, on each reply.
     */
    List<String> breakfastNames = null, morningsnackNames=null, lunchNames=null, afternoonNames=null, dinnerNames=null, anytimeNames=null;
    List<String> breakfastCals = null, morningsnackCals=null, lunchCals=null, afternoonCals=null, dinnerCals=null, anytimeCals=null;
    List<String> breakfastAmmount = null, morningsnackAmmount=null, lunchAmmount=null, afternoonAmmount=null, dinnerAmmount=null, anytimeAmmount=null;
    List<String> breakfast_foodlog_id = null, morningsnack_foodlog_id=null, lunch_foodlog_id=null, afternoon_foodlog_id=null, dinner_foodlog_id=null, anytime_foodlog_id=null;
    List<String> breakfast_nutrition_id = null, morningsnack_nutrition_id=null, lunch_nutrition_id=null, afternoon_nutrition_id=null, dinner_nutrition_id=null, anytime_nutrition_id=null;
    
    TextView empty_breakfast_tv,empty_morningsnack_tv,empty_lunch_tv,empty_afternoon_tv,empty_dinner_tv,empty_anytime_tv;
    TextView tot_breakfast_cal_tv,tot_Morning_Snack_cal_tv,tot_Lunch_cal_tv,tot_Afternoon_Snack_cal_tv,tot_Dinner_cal_tv,tot_Anytime_cal_tv;
    
    /**
     * Rebuilt from the per-meal lists on every log reply; the swipe handlers only refresh the
     * current one.
     */
    FoodSwipeCustomAdpter breakfast_Adapter=null, morningsnack_Adapter=null, lunch_Adapter=null, afternoon_snack_Adapter=null, dinner_Adapter=null, anytime_Adapter=null;
    
    /**
     * Whole-calorie total for the shown day, truncated from a float sum; the date handlers set it
     * to zero before a new day loads.
     */
    int total_of_cal=0;
    public static ArrayList<String> temp_normal_activity_array,temp_normal_activity_id_array,temp_normal_activity_mets_array;
	
	/**
	 * Parallel arrays filled from the favorites reply. favoriteFoodidlist decides whether a swipe
	 * saves or removes a favorite, and it is handed to each adapter.
	 */
	String[] favoriteFoodnamelist,favoriteFoodidlist;
	
/**
 * Builds the screen and its state but does not request the log itself; that happens in onResume,
 * which follows view creation, or when a day is chosen.
 */
@Override
@SuppressLint("NewApi")
@Nullable
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	setHasOptionsMenu(true);
	v=inflater.inflate(R.layout.nutriotn_main, null);
	try
	{
		// Hiding the keyboard is best effort: any failure is only logged, so view creation
		// continues.
		HideKeyBoardUtil.hideSoftKeyboard(mActivity);
	}
	catch(Exception e)
	{
		Log.d(TAG,"Exception in ing keyboard",e);
	}	
	
	wellnessprefe=new WellnessPrefrences(mActivity);
		
	dbrd_pre_date=(ImageView)v.findViewById(R.id.dbrd_pre_date);
	dbrd_today_date=(TextView)v.findViewById(R.id.dbrd_today_date);
	dbrd_next_date=(ImageView)v.findViewById(R.id.dbrd_next_date);
	
	 // View.setBackground exists only from API level 16, so older devices use the deprecated
	 // setBackgroundDrawable with the same arrow drawables taken from NavigationDrawerActivity.
	 if(android.os.Build.VERSION.SDK_INT < 16){
		 dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
		 dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);
     }else{
    	dbrd_next_date.setBackground(NavigationDrawerActivity.icon_bangleright);
    	dbrd_pre_date.setBackground(NavigationDrawerActivity.icon_bangleleft);
     }
		
	// Created before getfavoritefoodlist below, which calls ShowPDialog on this instance.
	// setCancelable(false) keeps the dialog up until a callback dismisses it.
	pDialog = new ProgressDialog(mActivity);
	calorie_eatenmessage=(TextView)v.findViewById(R.id.calorie_eatenmessage);
	// The wait message is given as HTML so it renders bold in a serif face.
	pDialog.setMessage(Html.fromHtml("<b><font face='serif'>" + "Please wait..."+ "</font></b>"));
	pDialog.setCancelable(false);
	
	Calendar cal = new GregorianCalendar();
	int year = cal.get(Calendar.YEAR);
	// Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so month 3 and
	// day 5 end in "-3-5". This value is only a fallback, which the server-based date below
	// replaces.
	int month = cal.get(Calendar.MONTH)+1;
	int day = cal.get(Calendar.DAY_OF_MONTH);
	requested_date=""+year+"-"+month+"-"+day;
	Log.d(TAG,"Checking here...requeste date"+requested_date);
	
	total_calorie_eatenS=(TextView)v.findViewById(R.id.total_calorie_eatenS);
	total_calorie_remainning=(TextView)v.findViewById(R.id.total_calorie_remainning);
	eat_calorie_progressBar=(ProgressBar)v.findViewById(R.id.eat_calorie_progressBar);
	
	empty_breakfast_tv=(TextView)v.findViewById(R.id.empty_breakfast_tv);
	empty_morningsnack_tv=(TextView)v.findViewById(R.id.empty_morningsnack_tv);
	empty_lunch_tv=(TextView)v.findViewById(R.id.empty_lunch_tv);
	empty_afternoon_tv=(TextView)v.findViewById(R.id.empty_afternoon_tv);
	empty_dinner_tv=(TextView)v.findViewById(R.id.empty_dinner_tv);
	empty_anytime_tv=(TextView)v.findViewById(R.id.empty_anytime_tv);
	
	tot_breakfast_cal_tv=(TextView)v.findViewById(R.id.tot_breakfast_cal_tv);
	tot_Morning_Snack_cal_tv=(TextView)v.findViewById(R.id.tot_Morning_Snack_cal_tv);
	tot_Lunch_cal_tv=(TextView)v.findViewById(R.id.tot_Lunch_cal_tv);
	tot_Afternoon_Snack_cal_tv=(TextView)v.findViewById(R.id.tot_Afternoon_Snack_cal_tv);
	tot_Dinner_cal_tv=(TextView)v.findViewById(R.id.tot_Dinner_cal_tv);
	tot_Anytime_cal_tv=(TextView)v.findViewById(R.id.tot_Anytime_cal_tv);
	
	breakfast_listView=(SwipeMenuListView)v.findViewById(R.id.breakfast_listView);
	morningsnack_listView=(SwipeMenuListView)v.findViewById(R.id.morningsnack_listView);
	lunch_listView=(SwipeMenuListView)v.findViewById(R.id.lunch_listView);
	afternoon_snack_listView=(SwipeMenuListView)v.findViewById(R.id.afternoon_snack_listView);
	dinner_listView=(SwipeMenuListView)v.findViewById(R.id.dinner_listView);
	anytime_listView=(SwipeMenuListView)v.findViewById(R.id.anytime_listView);
	
	
	
	eat_linearlayoutid =(LinearLayout)v.findViewById(R.id.eat_linearlayoutid);
	
	               
    // Favorites are requested early so favoriteFoodidlist may already be filled when the log reply
    // builds the adapters; the reply is handled in onResult under REQUEST_INDEX_THREE.
    getfavoritefoodlist(HTTPConstantUtil.REQUEST_INDEX_THREE);
	c = Calendar.getInstance();
	// df produces the dd-MMM-yyyy header label used for days other than today and yesterday.
	df = new SimpleDateFormat("dd-MMM-yyyy");
	formattedDate = df.format(c.getTime());	
	// The stored server date is formatted and parsed back with one pattern. This gives the Date
	// used as current_date and as the starting point of the calendar c, which the arrows step.
	final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnessprefe.getWellness_ServerDate()));
	Date dateObject = null;
	Log.i(TAG,"Current server time ######after changing time"+date_string);
	try {
		dateObject = sdf.parse(date_string);
		current_date = dateObject;
		c.setTime(dateObject);
		temp_date = c.getTime();
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Log.d(TAG,"Checking here...requeste date"+requested_date);
		// simpleDateFormat is created only inside this try block, and the day handlers format with
		// it later. On success requested_date becomes zero-padded, so month 3 and day 5 end in
		// "-03-05"; on ParseException the device-date fallback above stays in place.
		requested_date = simpleDateFormat.format(temp_date);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	
	
	// Totals are zeroed before stepping back so the previous day's numbers do not stay visible
	// while the new log loads.
	dbrd_pre_date.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {	
			
			
			total_calorie_eatenS.setText("0");
	    	total_of_cal=0;
	    	total_calorie_remainning.setText("0");
	    	
	    	eat_calorie_progressBar.setProgress(0);
			
			preDateEvent();
		}
	});
	
	// Jumps back to the server's today from any shown day: it rebuilds c and current_date from the
	// stored server date, formats requested_date from them and refetches the log.
	dbrd_today_date.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			
			total_calorie_eatenS.setText("0");
	    	total_of_cal=0;
	    	total_calorie_remainning.setText("0");
	    	eat_calorie_progressBar.setProgress(0);
			// The label can be set to Today at once, since the target day is always the server's
			// today.
			dbrd_today_date.setText("Today");
			c = Calendar.getInstance();
			String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnessprefe.getWellness_ServerDate()));
			Date dateObject = null;
			Log.i(TAG,"Current server time ######after changing time"+date_string);
			try {
				dateObject = sdf.parse(date_string);
				current_date = dateObject;
				current_date = dateObject;
				c.setTime(dateObject);
			} catch (ParseException e) {
			}
			Log.i(TAG,"Current server time ######after changing time"+dateObject);
			temp_date = c.getTime();
			Log.i(TAG,"HomeFragmentContext variable checking perform 4"+mActivity);
			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG,"Check requested date "+requested_date);
			
			getFoodLog(HTTPConstantUtil.REQUEST_INDEX_ONE);

			calorie_eatenmessage.setText("Calories eaten today");
		}
		
	});
	// Forward stepping is left to nextDateEvent, which only updates the message when the label
	// already reads Today.
	dbrd_next_date.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {	
			nextDateEvent();
		}
		
	});
	
	
	mylist = new ArrayList<Item>();	
    
    // Tapping the eaten-calories panel replaces the container_body fragment with FoodLogMainTab
    // without a back stack entry, and sets the toolbar title to the nutrition log string.
    eat_linearlayoutid.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Fragment fragment = new FoodLogMainTab();	
			FragmentManager fm = mActivity.getSupportFragmentManager();	
			
			try
			{
				HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			}
			catch(Exception e)
			{
				Log.d(TAG,"Exception in ing keyboard",e);
			}
			fm.beginTransaction().replace(R.id.container_body, fragment).commit();
			String title = NavigationDrawerActivity.NavigationDrawerActivity_Object.getString(R.string.title_NutritionLog);
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
		}
	});
	

    
    // Builds each row's swipe menu from the view type the list reports: type 0 gets Delete plus an
    // item titled "Unfavorite", type 1 gets Delete plus one titled "Favorite", and any other type
    // gets no menu. In both cases Delete is added first, so the click handlers treat menu index 0
    // as delete and 1 as the favorite toggle.
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
        	Log.d(TAG, "creator getMenuItem : "+menu.getViewType());
            switch(menu.getViewType())
            {
                case 0:
                    createMenu1(menu);
                    createMenuFavorite(menu);
                    break;
                case 1:
                	createMenu1(menu);
                    createMenuUnFavorite(menu);
                    break;
                default:
                    break;
            }
        }
        // Delete item, 110 dp wide after dp2px; because it is added first it fixes menu index 0.
        private void createMenu1(SwipeMenu menu) {
        	
    		DisplayMetrics metrics = new DisplayMetrics();
    		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    		int widthPixels = metrics.widthPixels;
            
        	SwipeMenuItem item1 = new SwipeMenuItem(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        	item1.setBackground(new ColorDrawable(Color.rgb(229,24,94)));
        	item1.setWidth(dp2px(110));
        	item1.setTitle("Delete");
            item1.setTitleColor(Color.WHITE);
            item1.setTitleSize(16);
            menu.addMenuItem(item1);
            
        }
        
        // Adds the item titled "Unfavorite" as menu index 1 for view type 0 rows.
        private void createMenuFavorite(SwipeMenu menu) {
        	
    		DisplayMetrics metrics = new DisplayMetrics();
    		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    		int widthPixels = metrics.widthPixels;
    		SwipeMenuItem item1 = new SwipeMenuItem(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        	item1.setBackground(new ColorDrawable(Color.rgb(174, 214, 150)));
        	item1.setWidth(dp2px(110));
        	item1.setTitle("Unfavorite");
            item1.setTitleColor(Color.WHITE);
            item1.setTitleSize(16);
            menu.addMenuItem(item1);           
            
        }
        // Adds the item titled "Favorite" as menu index 1 for view type 1 rows; it differs from
        // createMenuFavorite only in its title.
        private void createMenuUnFavorite(SwipeMenu menu) {

    		DisplayMetrics metrics = new DisplayMetrics();
    		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    		int widthPixels = metrics.widthPixels;
        	SwipeMenuItem item1 = new SwipeMenuItem(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        	item1.setBackground(new ColorDrawable(Color.rgb(174, 214, 150)));
        	item1.setWidth(dp2px(110));
        	item1.setTitle("Favorite");
            item1.setTitleColor(Color.WHITE);
            item1.setTitleSize(16);
            menu.addMenuItem(item1);            
            
        }
        private void createMenu2(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(
            		NavigationDrawerActivity.NavigationDrawerActivity_Object);
            item1.setBackground(new ColorDrawable(Color.rgb(229,24,94))); //#E5185E
            item1.setWidth(width/2);
            item1.setIcon(R.drawable.ic_delete);
            menu.addMenuItem(item1);
            
        }        
        
        private void createMenu3(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(
            		NavigationDrawerActivity.NavigationDrawerActivity_Object);
            item1.setBackground(new ColorDrawable(Color.rgb(229,24,94))); //#E5185E
            item1.setWidth(width/2);
            item1.setIcon(R.drawable.ic_delete);
            menu.addMenuItem(item1);
            
        }
    };	
    
    breakfast_listView.setMenuCreator(creator);
    // Index 0 deletes the breakfast entry at this row by its foodlog id, and index 1 toggles it as
    // a favorite by its nutrition id. The requests are asynchronous, so the adapter refresh here
    // redraws the old rows; the new data arrives when the REQUEST_INDEX_TWO reply triggers a
    // refetch of favorites and the log.
    breakfast_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                	
                	deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, breakfast_foodlog_id.get(position));
                	breakfast_Adapter.notifyDataSetChanged();
                	breakfast_listView.setAdapter(breakfast_Adapter);
                	breakfast_Adapter.notifyDataSetChanged();
                	breakfast_listView.setAdapter(breakfast_Adapter);
                	
                    break;
                case 1:
                	
                	boolean isFavorites=false;
                	// The row counts as a favorite when its nutrition id equals any favorite id
                	// once both are trimmed, so "12 " matches "12". A null favorites array means
                	// no match, which leads to the save branch.
                	for(int i=0; favoriteFoodidlist!=null && i<favoriteFoodidlist.length; i++)
                	{
                		if(breakfast_nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim()))
                		{
                			isFavorites=true;                			
                		}
                	}
                	// A known favorite is removed from the server's favorites and any other food
                	// is saved as a new favorite; both replies come back under REQUEST_INDEX_TWO.
                	if(isFavorites)
                	{
                		deleteUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, breakfast_nutrition_id.get(position));
                		breakfast_Adapter.notifyDataSetChanged();
                    	breakfast_listView.setAdapter(breakfast_Adapter);
                    	breakfast_Adapter.notifyDataSetChanged();
                    	breakfast_listView.setAdapter(breakfast_Adapter);                    	
                	}
                	else
                	{
                		saveUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, breakfast_nutrition_id.get(position));
                		breakfast_Adapter.notifyDataSetChanged();
                    	breakfast_listView.setAdapter(breakfast_Adapter);
                    	breakfast_Adapter.notifyDataSetChanged();
                    	breakfast_listView.setAdapter(breakfast_Adapter);                 		
                	}
                	
                    break;                
            }
            return false;
        }
    });
    
    breakfast_listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
        
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }
        
        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    });
    
    breakfast_listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
        
        @Override
        public void onMenuOpen(int position) {
        	
        }
        
        @Override
        public void onMenuClose(int position) {
        	
        }
    });
		
	morningsnack_listView.setMenuCreator(creator);
	// Same delete and favorite toggle as for breakfast, but indexed into the morningsnack_ lists.
	morningsnack_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                	
                	deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, morningsnack_foodlog_id.get(position));
                	morningsnack_Adapter.notifyDataSetChanged();
                	morningsnack_listView.setAdapter(morningsnack_Adapter);
                	morningsnack_Adapter.notifyDataSetChanged();
                	morningsnack_listView.setAdapter(morningsnack_Adapter);
                	
                    break;
                case 1:
                	
                	boolean isFavorites=false;
                	for(int i=0; favoriteFoodidlist!=null && i<favoriteFoodidlist.length; i++)
                	{
                		if(morningsnack_nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim()))
                		{
                			isFavorites=true;                			
                		}
                	}
                	if(isFavorites)
                	{
                		deleteUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, morningsnack_nutrition_id.get(position));
                		morningsnack_Adapter.notifyDataSetChanged();
                    	morningsnack_listView.setAdapter(morningsnack_Adapter);
                    	morningsnack_Adapter.notifyDataSetChanged();
                    	morningsnack_listView.setAdapter(morningsnack_Adapter);                    	
                	}
                	else
                	{
                		saveUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, morningsnack_nutrition_id.get(position));
                		morningsnack_Adapter.notifyDataSetChanged();
                    	morningsnack_listView.setAdapter(morningsnack_Adapter);
                    	morningsnack_Adapter.notifyDataSetChanged();
                    	morningsnack_listView.setAdapter(morningsnack_Adapter);                 		
                	}
                	
                    break;                
            }
            return false;
        }
    });
    
    morningsnack_listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
        
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }
        
        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    });
    
    morningsnack_listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
        
        @Override
        public void onMenuOpen(int position) {
        	
        }
        
        @Override
        public void onMenuClose(int position) {
        	
        }
    });
	
	lunch_listView.setMenuCreator(creator);
	// Same delete and favorite toggle as for breakfast, but indexed into the lunch_ lists.
	lunch_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                	
                	deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, lunch_foodlog_id.get(position));
                	lunch_Adapter.notifyDataSetChanged();
                	lunch_listView.setAdapter(lunch_Adapter);
                	lunch_Adapter.notifyDataSetChanged();
                	lunch_listView.setAdapter(lunch_Adapter);
                	
                    break;
                case 1:
                	
                	boolean isFavorites=false;
                	for(int i=0; favoriteFoodidlist!=null && i<favoriteFoodidlist.length; i++)
                	{
                		if(lunch_nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim()))
                		{
                			isFavorites=true;                			
                		}
                	}
                	if(isFavorites)
                	{
                		deleteUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, lunch_nutrition_id.get(position));
                		lunch_Adapter.notifyDataSetChanged();
                    	lunch_listView.setAdapter(lunch_Adapter);
                    	lunch_Adapter.notifyDataSetChanged();
                    	lunch_listView.setAdapter(lunch_Adapter);                    	
                	}
                	else
                	{
                		saveUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, lunch_nutrition_id.get(position));
                		lunch_Adapter.notifyDataSetChanged();
                    	lunch_listView.setAdapter(lunch_Adapter);
                    	lunch_Adapter.notifyDataSetChanged();
                    	lunch_listView.setAdapter(lunch_Adapter);                 		
                	}
                	
                    break;                
            }
            return false;
        }
    });
    
	lunch_listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
        
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }
        
        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    });
    
	lunch_listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
        
        @Override
        public void onMenuOpen(int position) {
        	
        }
        
        @Override
        public void onMenuClose(int position) {
        	
        }
    });
	
    afternoon_snack_listView.setMenuCreator(creator);
	// Same delete and favorite toggle as for breakfast, using the afternoon_ lists and
	// afternoon_snack_Adapter.
	afternoon_snack_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                	
                	deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, afternoon_foodlog_id.get(position));
                	afternoon_snack_Adapter.notifyDataSetChanged();
                	afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);
                	afternoon_snack_Adapter.notifyDataSetChanged();
                	afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);
                	
                    break;
                case 1:
                	
                	boolean isFavorites=false;
                	for(int i=0; favoriteFoodidlist!=null && i<favoriteFoodidlist.length; i++)
                	{
                		if(afternoon_nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim()))
                		{
                			isFavorites=true;                			
                		}
                	}
                	if(isFavorites)
                	{
                		deleteUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, afternoon_nutrition_id.get(position));
                		afternoon_snack_Adapter.notifyDataSetChanged();
                    	afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);
                    	afternoon_snack_Adapter.notifyDataSetChanged();
                    	afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);                    	
                	}
                	else
                	{
                		saveUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, afternoon_nutrition_id.get(position));
                		afternoon_snack_Adapter.notifyDataSetChanged();
                    	afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);
                    	afternoon_snack_Adapter.notifyDataSetChanged();
                    	afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);                 		
                	}
                	
                    break;                
            }
            return false;
        }
    });
    
	afternoon_snack_listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
        
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }
        
        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    });
    
	afternoon_snack_listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
        
        @Override
        public void onMenuOpen(int position) {
        	
        }
        
        @Override
        public void onMenuClose(int position) {
        	
        }
    });
    dinner_listView.setMenuCreator(creator);
    // Same delete and favorite toggle as for breakfast, but indexed into the dinner_ lists.
    dinner_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                	
                	
                	deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, dinner_foodlog_id.get(position));
                	dinner_Adapter.notifyDataSetChanged();
                	dinner_listView.setAdapter(dinner_Adapter);
                	dinner_Adapter.notifyDataSetChanged();
                	dinner_listView.setAdapter(dinner_Adapter);
                	
                	
                    break;
                case 1:
                	
                	boolean isFavorites=false;
                	for(int i=0; favoriteFoodidlist!=null && i<favoriteFoodidlist.length; i++)
                	{
                		if(dinner_nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim()))
                		{
                			isFavorites=true;                			
                		}
                	}
                	if(isFavorites)
                	{
                		deleteUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, dinner_nutrition_id.get(position));
                		dinner_Adapter.notifyDataSetChanged();
                    	dinner_listView.setAdapter(dinner_Adapter);
                    	dinner_Adapter.notifyDataSetChanged();
                    	dinner_listView.setAdapter(dinner_Adapter);                    	
                	}
                	else
                	{
                		saveUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, dinner_nutrition_id.get(position));
                		dinner_Adapter.notifyDataSetChanged();
                    	dinner_listView.setAdapter(dinner_Adapter);
                    	dinner_Adapter.notifyDataSetChanged();
                    	dinner_listView.setAdapter(dinner_Adapter);                 		
                	}
                	
                    break;                
            }
            return false;
        }
    });
    
    dinner_listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
        
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }
        
        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    });
    
    dinner_listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
        
        @Override
        public void onMenuOpen(int position) {
        	
        }
        
        @Override
        public void onMenuClose(int position) {
        	
        }
    });
    anytime_listView.setMenuCreator(creator);
    // Same delete and favorite toggle as for breakfast, but indexed into the anytime_ lists.
    anytime_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                	
                	deleteActivityLog(HTTPConstantUtil.REQUEST_INDEX_TWO, anytime_foodlog_id.get(position));
                	anytime_Adapter.notifyDataSetChanged();
                	anytime_listView.setAdapter(anytime_Adapter);
                	anytime_Adapter.notifyDataSetChanged();
                	anytime_listView.setAdapter(anytime_Adapter);
                	
                    break;
                case 1:
                	
                	boolean isFavorites=false;
                	for(int i=0; favoriteFoodidlist!=null && i<favoriteFoodidlist.length; i++)
                	{
                		if(anytime_nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim()))
                		{
                			isFavorites=true;                			
                		}
                	}
                	if(isFavorites)
                	{
                		deleteUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, anytime_nutrition_id.get(position));
                		anytime_Adapter.notifyDataSetChanged();
                    	anytime_listView.setAdapter(anytime_Adapter);
                    	anytime_Adapter.notifyDataSetChanged();
                    	anytime_listView.setAdapter(anytime_Adapter);                    	
                	}
                	else
                	{
                		saveUserFoodFavorite(HTTPConstantUtil.REQUEST_INDEX_TWO, anytime_nutrition_id.get(position));
                		anytime_Adapter.notifyDataSetChanged();
                    	anytime_listView.setAdapter(anytime_Adapter);
                    	anytime_Adapter.notifyDataSetChanged();
                    	anytime_listView.setAdapter(anytime_Adapter);                 		
                	}
                	
                    break;                
            }
            return false;
        }
    });
    
    anytime_listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
        
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }
        
        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    });
    
    anytime_listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
        
        @Override
        public void onMenuOpen(int position) {
        	
        }
        
        @Override
        public void onMenuClose(int position) {
        	
        }
    });
	
	return v;
}

@Override
public void onResume() 
{
	// Runs after onCreateView and again each time the user returns to this fragment, so favorites
	// and the shown day's log are reloaded every time. The two replies can arrive in either order,
	// and the first one handled in onResult dismisses the shared dialog.
	super.onResume();
	getfavoritefoodlist(HTTPConstantUtil.REQUEST_INDEX_THREE);
	getFoodLog(HTTPConstantUtil.REQUEST_INDEX_ONE);
}


/**
 * Moves the calendar c back one day and loads that day; there is no lower bound on how far back
 * the user can go.
 */
public void preDateEvent()
{
	c.add(Calendar.DATE, -1);
	formattedDate = df.format(c.getTime());
	// The formatted label is set first and then overwritten below when the new day is today or
	// yesterday.
	dbrd_today_date.setText(formattedDate);
	temp_date = c.getTime();
	requested_date = simpleDateFormat.format(temp_date); 
	
	Log.i(TAG,"contexts variable checking perform 2"+mActivity);
	Log.i(TAG,"Check requested date "+requested_date);
	getFoodLog(HTTPConstantUtil.REQUEST_INDEX_ONE);
	calorie_eatenmessage.setText("Calories eaten");
	// The day of month, the month and the year are compared. Date.getDate() is the day of
	// month, not a full date.
	if(current_date.getDate()==temp_date.getDate() && current_date.getMonth()==temp_date.getMonth() && current_date.getYear()==temp_date.getYear())
	{
		dbrd_today_date.setText("Today");
	}			
	else 
	{
		// "Yesterday" needs the same month and year and a day of month one lower. When today is the 1st,
		// the previous day is in another month and keeps its dd-MMM-yyyy label.
		if((current_date.getDate()-1==temp_date.getDate())&& (current_date.getMonth()==temp_date.getMonth()) && current_date.getYear()==temp_date.getYear())
		{
			dbrd_today_date.setText("Yesterday");
		}
	}
}


/**
 * Deletes one food log entry: its id is appended to the delete URL, which is sent as a GET with an
 * empty JSON body. Callers pass REQUEST_INDEX_TWO, so the reply reloads favorites and the log.
 */
public void deleteActivityLog(int request_index, String activityLogID)
{
	String deleteEventURl = Url.delete_food_log+activityLogID;	
	Log.i(TAG,"Checking What Url is going in ActivityLog"+deleteEventURl);
	ShowPDialog();
	// Credentials from preferences are set on HttpUtility before the request, as every request
	// method in this class does.
	String usepwd = wellnessprefe.getWellness360_userpwd();
    String username = wellnessprefe.getWellness_me_data_username();
    HttpUtility.setAuthString(username, usepwd);
 	JSONObject postData = new JSONObject();
	HTTPAsyncTask asyncTaskDelete = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 4, "", true);	
	// The request index travels as the second execute argument, as text, and comes back to the
	// callbacks.
	asyncTaskDelete.execute(deleteEventURl, ""+request_index);
}

/**
 * Removes a favorite: the nutrition id is put in a params map under "foodId" instead of a JSON
 * body, and the request uses GET.
 */
public void deleteUserFoodFavorite(int request_index, String nutritionID)
{
	HashMap<Object, Object> params = new HashMap<Object, Object>();
	params.put("foodId", nutritionID);
	
	String urlsecond = Url.delete_User_Food_Favorite;
	
	ShowPDialog();
	
	String usepwd = wellnessprefe.getWellness360_userpwd();
    String username = wellnessprefe.getWellness_me_data_username();
    HttpUtility.setAuthString(username, usepwd);
	HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, this, params, null, HTTPConstantUtil.GET, 4, "", true);	
	asyncTasksecond.execute(urlsecond, ""+request_index);
}

/**
 * Saves a favorite with a POST whose body comes from setUserFoodFavoriteData. Unlike the other
 * requests it does not call ShowPDialog, but onResult still dismisses the dialog when the reply
 * arrives.
 */
public void saveUserFoodFavorite(int request_index, String nutritionID)
{
	String usepwd = wellnessprefe.getWellness360_userpwd();
    String username = wellnessprefe.getWellness_me_data_username();
    HttpUtility.setAuthString(username, usepwd);
    String url = Url.save_User_Food_Favorite;
    HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, setUserFoodFavoriteData(request_index, nutritionID),HTTPConstantUtil.POST, 4, "", true);		
    Log.d(TAG, "Printing json...."+request_index+"    "+url);
    asyncTask.execute(url, ""+request_index);
}

/**
 * Builds the POST body in the shape {"nutrition":{"nutritionId":"<id>"}}. A JSONException is only
 * logged, and the object built so far is returned.
 */
public JSONObject setUserFoodFavoriteData(int request_index, String nutritionID)
	{
		JSONObject userFoodFavorite = new JSONObject();
		try
		{
			JSONObject nutrition = new JSONObject();
			nutrition.put("nutritionId", nutritionID);			
			userFoodFavorite.put("nutrition", nutrition);	
			
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return userFoodFavorite;
		
	}


/**
 * Requests the user's favorite foods; callers pass REQUEST_INDEX_THREE so that onResult fills
 * favoriteFoodidlist from the reply.
 */
public void getfavoritefoodlist(int request_index)
{
	ShowPDialog();
	String url = Url.favorite_food_list_urln;
	JSONObject postData = new JSONObject();
	String usepwd = wellnessprefe.getWellness360_userpwd();
    String username = wellnessprefe.getWellness_me_data_username();
    HttpUtility.setAuthString(username, usepwd);
    HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData,HTTPConstantUtil.GET, 0, "", true);    
	asyncTask.execute(url, ""+request_index);
}

/**
 * Requests the log for requested_date, which is appended to the URL as it is, so requested_date
 * must already hold the day to show. Callers pass REQUEST_INDEX_ONE.
 */
public void getFoodLog(int request_index)
{
	ShowPDialog();	
	String url = Url.food_calories_urln+requested_date;
	JSONObject postData = new JSONObject();
	String usepwd = wellnessprefe.getWellness360_userpwd();
    String username = wellnessprefe.getWellness_me_data_username();
    HttpUtility.setAuthString(username, usepwd);
    Log.d(TAG,"Checking here inside name_start_with"+request_index);
    HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData,HTTPConstantUtil.GET, 0, "", true);
	asyncTask.execute(url, ""+request_index);
}


/**
 * Moves one day forward unless the header already reads today (trimmed, in any case), which stops
 * the user at the server's today. Trace: from a dd-MMM-yyyy label two days back, one tap shows
 * Yesterday, the next shows Today, and a further tap only resets the message.
 */
public void nextDateEvent()
{
	String center_text = dbrd_today_date.getText().toString().trim();
	 if(center_text.equalsIgnoreCase("today"))
	 {
		 calorie_eatenmessage.setText("Calories eaten today");
	 }
	 else
	 {
		 calorie_eatenmessage.setText("Calories eaten");
		 
		 total_calorie_eatenS.setText("0");
	    	total_of_cal=0;
	    	total_calorie_remainning.setText("0");
	    	eat_calorie_progressBar.setProgress(0);
		
		// Totals are zeroed only when a step actually happens; then c moves forward and
		// requested_date follows it.
		c.add(Calendar.DATE, 1);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(formattedDate);
		temp_date = c.getTime();
		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG,"contexts variable checking perform 3"+mActivity);
		Log.i(TAG,"Check requested date "+requested_date);
		// Same Today and Yesterday labelling as in preDateEvent, applied before the refetch.
		if(current_date.getDate()==temp_date.getDate() && current_date.getMonth()==temp_date.getMonth() && current_date.getYear()==temp_date.getYear())
		{
			dbrd_today_date.setText("Today");
		}			
		else 
		{
			if((current_date.getDate()-1==temp_date.getDate())&& (current_date.getMonth()==temp_date.getMonth()) && current_date.getYear()==temp_date.getYear())
			{
				dbrd_today_date.setText("Yesterday");
			}
		}	    	
		getFoodLog(HTTPConstantUtil.REQUEST_INDEX_ONE);
	 }
}	


public void btnClick(View v) {
}



/**
 * Converts density-independent pixels to pixels with the display metrics and truncates: 110 dp at
 * density 2.0 gives 220 px, and at 1.5 gives 165 px.
 */
private int dp2px(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            getResources().getDisplayMetrics());
}


/**
 * Like dp2px, but rounds to the nearest pixel by adding 0.5 before the cast: 3 dips at density 1.5
 * is 4.5, which becomes 5.
 */
public int GetPixelsFromDips(float dips)
{
	// Get the screen's density scale
	final float scale = getResources().getDisplayMetrics().density;
	// Convert the dps to pixels, based on density scale
	return (int) (dips * scale + 0.5f);
}

/**
 * Handles each reply passed back through CallBack: the shared dialog is dismissed first, then the
 * request index picks the branch. REQUEST_INDEX_ONE renders the log, REQUEST_INDEX_TWO reloads
 * favorites and the log, and REQUEST_INDEX_THREE stores favorites; other indices are ignored.
 */
@Override
public void onResult(String result, int request_index)
{
	HidePDialog();
		
		if(request_index == HTTPConstantUtil.REQUEST_INDEX_ONE)
		{
			try {
				// A malformed reply throws JSONException, which is only logged, so the lists keep
				// whatever they showed before.
				JSONObject resObject = new JSONObject(result);			
				// A JSON null "data" comes back from getString as the text "null". In that case
				// the lists are rendered empty. A missing "data"
				// key throws and is caught below.
				if(!resObject.getString("data").equalsIgnoreCase("null"))
				{
					dataObject = new JSONObject(resObject.getString("data"));
					// When "log" is null, an empty array is rendered so the lists are
					// cleared.
					if(!dataObject.isNull("log"))
					{
						dataObjectArray = dataObject.getJSONArray("log");
					}
					else
					{
						dataObjectArray = new JSONArray();
					}
					if(dataObjectArray!=null)
					{
						fillactivitylogs(dataObjectArray);
					}
					
				}
				else
				{
					// No data for the day: rendering an empty array clears all six lists and sets
					// the eaten total to 0, and the full goal is shown as remaining when one is
					// stored.
					dataObject = null;
					fillactivitylogs(new JSONArray());
				}
				
				// The reply's datetime, in yyyy-MM-dd hh:mm:ss form, is cut down to its yyyy-MM-dd
				// part in sendingdatetofragment; a parse failure leaves the previous value.
				if(!resObject.isNull("datetime"))
				{
					String datetime = resObject.getString("datetime");
					
					SimpleDateFormat dateformate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");        	        	
		        	SimpleDateFormat dateformate1 = new SimpleDateFormat("yyyy-MM-dd");
		        	try {
						Date date = dateformate.parse(datetime);		        		
		        		sendingdatetofragment = dateformate1.format(date);		        		
		        		Log.d(TAG,"Checking...here....date format...."+sendingdatetofragment);		        		
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		else if(request_index == HTTPConstantUtil.REQUEST_INDEX_TWO)
		{
			// A delete or a favorite change affects both the log and the favorite markers, so both
			// are fetched again instead of being edited locally.
			getfavoritefoodlist(HTTPConstantUtil.REQUEST_INDEX_THREE);
			getFoodLog(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
		else if(request_index == HTTPConstantUtil.REQUEST_INDEX_THREE)
		{
			HidePDialog();
			try 
			{
				JSONObject resObject = new JSONObject(result);	
				// A null data field means there are no favorites; the empty array then replaces
				// favoriteFoodidlist with a zero-length array, so every row counts as not a
				// favorite.
				if(!resObject.getString("data").equalsIgnoreCase("null"))
				{
					JSONArray foodObject = new JSONArray(resObject.getString("data"));
					fillFoodFavoriteList(foodObject);
				}
				else
				{
					fillFoodFavoriteList(new JSONArray());
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}

/**
 * Rebuilds every per-meal list and the totals from one day's log entries. Each entry must carry
 * foodName, foodLogId, amount, mealType, nutritionId and cals; a missing key throws JSONException,
 * which is caught at the end, and the rest of the method is skipped for that reply.
 */
public void fillactivitylogs(JSONArray dataObject)
{
	try {
		// Inside this method the parameter named dataObject is the log array, and it hides the
		// JSONObject field of the same name.
		total_of_cal=0;
		float total_of_cal_exact=0;
		Log.d(TAG,"Checking here data object...."+dataObject);
			food_log_name_string=new String[dataObject.length()]; //foodName
			foodlog_id_string=new String[dataObject.length()]; //foodLogId
			food_log_ammount=new String[dataObject.length()]; // amount
			food_log_meal_type=new String[dataObject.length()]; // mealType
			foodlog_nutrtion_id=new String[dataObject.length()]; // nutritionId
			food_log_cal=new String[dataObject.length()]; // cals
			breakfastNames = new ArrayList<String>();
			morningsnackNames = new ArrayList<String>();
			lunchNames = new ArrayList<String>();
			afternoonNames = new ArrayList<String>();
			dinnerNames= new ArrayList<String>();
			anytimeNames= new ArrayList<String>();
			
			breakfastCals = new ArrayList<String>();
			morningsnackCals= new ArrayList<String>();
			lunchCals= new ArrayList<String>();
			afternoonCals= new ArrayList<String>();
			dinnerCals= new ArrayList<String>();
			anytimeCals= new ArrayList<String>();
			
			breakfastAmmount = new ArrayList<String>();
			morningsnackAmmount= new ArrayList<String>();
			lunchAmmount= new ArrayList<String>();
			afternoonAmmount= new ArrayList<String>();
			dinnerAmmount= new ArrayList<String>();
			anytimeAmmount= new ArrayList<String>();
			
			breakfast_foodlog_id = new ArrayList<String>();
			morningsnack_foodlog_id= new ArrayList<String>();
			lunch_foodlog_id= new ArrayList<String>();
			afternoon_foodlog_id= new ArrayList<String>();
			dinner_foodlog_id= new ArrayList<String>();
			anytime_foodlog_id= new ArrayList<String>();
			
			breakfast_nutrition_id = new ArrayList<String>();
			morningsnack_nutrition_id= new ArrayList<String>();
			lunch_nutrition_id= new ArrayList<String>();
			afternoon_nutrition_id= new ArrayList<String>();
			dinner_nutrition_id= new ArrayList<String>();
			anytime_nutrition_id= new ArrayList<String>();
			
			for(int i=0; i<dataObject.length(); i++)
			{
				JSONObject temp = (JSONObject) dataObject.get(i);
				// Every entry is also copied into the all-meal arrays at index i before it is
				// routed to its meal.
				food_log_name_string[i] = temp.getString("foodName").toString(); // foodlog_name
				foodlog_id_string[i] = temp.getString("foodLogId").toString(); // foodlog_id
				food_log_ammount[i] = temp.getString("amount").toString(); // amount
				food_log_meal_type[i] = temp.getString("mealType"); // mealType
				foodlog_nutrtion_id[i] = temp.getString("nutritionId"); // nutritionId
				food_log_cal[i] = temp.getString("cals"); // cals
				
				// Meal types are matched against five names, ignoring case; an entry with any
				// other mealType, including an Anytime value, goes to the anytime lists.
				if(temp.getString("mealType").toString().equalsIgnoreCase("Breakfast"))
				{
					breakfastNames.add(temp.getString("foodName").toString()); // foodlog_name
					breakfastCals.add(temp.getString("cals")); // cals
					breakfastAmmount.add(temp.getString("amount"));
					breakfast_foodlog_id.add(temp.getString("foodLogId"));
					breakfast_nutrition_id.add(temp.getString("nutritionId"));
					
				}
				else if(temp.getString("mealType").toString().equalsIgnoreCase("Morning Snack"))
				{
					morningsnackNames.add(temp.getString("foodName").toString()); // foodlog_name
					morningsnackCals.add(temp.getString("cals")); // cals
					morningsnackAmmount.add(temp.getString("amount"));
					morningsnack_foodlog_id.add(temp.getString("foodLogId"));
					morningsnack_nutrition_id.add(temp.getString("nutritionId"));
					
				}
				else if(temp.getString("mealType").toString().equalsIgnoreCase("Lunch"))
				{
					lunchNames.add(temp.getString("foodName").toString()); // foodlog_name
					lunchCals.add(temp.getString("cals")); // cals
					lunchAmmount.add(temp.getString("amount"));
					lunch_foodlog_id.add(temp.getString("foodLogId"));
					lunch_nutrition_id.add(temp.getString("nutritionId"));
					
				}
				else if(temp.getString("mealType").toString().equalsIgnoreCase("Afternoon Snack"))
				{
					afternoonNames.add(temp.getString("foodName").toString()); // foodlog_name
					afternoonCals.add(temp.getString("cals")); // cals
					afternoonAmmount.add(temp.getString("amount"));
					afternoon_foodlog_id.add(temp.getString("foodLogId"));	
					afternoon_nutrition_id.add(temp.getString("nutritionId"));
					
				}
				else if(temp.getString("mealType").toString().equalsIgnoreCase("Dinner"))
				{
					dinnerNames.add(temp.getString("foodName").toString()); // foodlog_name
					dinnerCals.add(temp.getString("cals")); // cals
					dinnerAmmount.add(temp.getString("amount"));
					dinner_foodlog_id.add(temp.getString("foodLogId"));
					dinner_nutrition_id.add(temp.getString("nutritionId"));
					
				}
				else
				{
					anytimeNames.add(temp.getString("foodName").toString()); // foodlog_name
					anytimeCals.add(temp.getString("cals")); // cals
					anytimeAmmount.add(temp.getString("amount"));
					anytime_foodlog_id.add(temp.getString("foodLogId"));
					anytime_nutrition_id.add(temp.getString("nutritionId"));
				}
				
				// The exact sum is kept as a float and only the shown total is truncated, so
				// fractions still accumulate. For example, "120.7" then "80.6" gives 120 and then
				// 201.
				total_of_cal_exact +=Float.valueOf(food_log_cal[i]);
				total_of_cal = (int) total_of_cal_exact;
				
			}
			// The day total is written once after the loop, passed through InsertCommaUtil.
			total_calorie_eatenS.setText(InsertCommaUtil.insertCommas(""+total_of_cal));
			
			// Compares the eaten total with the calorie goal from preferences. Example: a goal of
			// 2000 with 500 eaten leaves 1500 remaining and progress 25, while 2100 eaten shows 0
			// remaining and a full bar. With no usable goal (null, empty, "null" or "0"),
			// remaining shows 0 and the bar is full whenever anything was eaten.
			int tea_cal = 0;
			try
			{
				String StrCals = wellnessprefe.getWellness_me_data_ug_caloriesTake();
				
					if(StrCals!=null && !StrCals.equalsIgnoreCase("null") && !StrCals.equalsIgnoreCase("") && !StrCals.equalsIgnoreCase("0") && StrCals.length()>0)
					{
						tea_cal = Integer.parseInt(StrCals.toString());
						int calorie_rem = tea_cal - total_of_cal;
						if(calorie_rem>0)
						{			
							total_calorie_remainning.setText(InsertCommaUtil.insertCommas(calorie_rem+""));
							//find percentage to fill in progresd bar
							if(total_of_cal>0)
							{
								// Multiplying before dividing keeps integer precision: 333 eaten
								// against a goal of 2000 gives 33300/2000 = 16, truncated from
								// 16.65.
								int percent_calcule = (total_of_cal *100)/tea_cal;
								if(percent_calcule>100)
								{
									eat_calorie_progressBar.setProgress(100);
								}
								else
								{
									eat_calorie_progressBar.setProgress(percent_calcule);
								}
							}
							else
							{
								eat_calorie_progressBar.setProgress(0);
							}
						}
						else
						{
							total_calorie_remainning.setText("0");
							if(total_of_cal>0)
							{
								eat_calorie_progressBar.setProgress(100);
							}
							else
							{
								eat_calorie_progressBar.setProgress(0);
							}
						}
					}
					else
					{
						total_calorie_remainning.setText("0");
						if(total_of_cal>0)
						{
							eat_calorie_progressBar.setProgress(100);
						}
						else
						{
							eat_calorie_progressBar.setProgress(0);
						}
					}			
			}
			catch(Exception e)
			{
				// If the goal is not an integer string, such as "2000.5", parseInt throws while
				// tea_cal is still 0, so remaining shows "0" and the bar is emptied.
				total_calorie_remainning.setText(String.valueOf(tea_cal));
				eat_calorie_progressBar.setProgress(0);
			}
			
			
			
			// Each adapter receives the favoriteFoodidlist array held at this moment.
			// fillFoodFavoriteList assigns new arrays, so a favorites reply that arrives later
			// reaches the adapters only on the next log reply.
			breakfast_Adapter = new FoodSwipeCustomAdpter(mActivity,breakfastNames,breakfastCals,breakfastAmmount,breakfast_nutrition_id,favoriteFoodidlist);
			morningsnack_Adapter = new FoodSwipeCustomAdpter(mActivity,morningsnackNames,morningsnackCals,morningsnackAmmount,morningsnack_nutrition_id,favoriteFoodidlist);
			lunch_Adapter = new FoodSwipeCustomAdpter(mActivity,lunchNames,lunchCals,lunchAmmount,lunch_nutrition_id,favoriteFoodidlist);
			afternoon_snack_Adapter = new FoodSwipeCustomAdpter(mActivity,afternoonNames,afternoonCals,afternoonAmmount,afternoon_nutrition_id,favoriteFoodidlist);
			dinner_Adapter = new FoodSwipeCustomAdpter(mActivity,dinnerNames,dinnerCals,dinnerAmmount,dinner_nutrition_id,favoriteFoodidlist);
			anytime_Adapter = new FoodSwipeCustomAdpter(mActivity,anytimeNames,anytimeCals,anytimeAmmount,anytime_nutrition_id,favoriteFoodidlist);
				
			breakfast_listView.setAdapter(breakfast_Adapter);
			morningsnack_listView.setAdapter(morningsnack_Adapter);
			lunch_listView.setAdapter(lunch_Adapter);
			afternoon_snack_listView.setAdapter(afternoon_snack_Adapter);
			dinner_listView.setAdapter(dinner_Adapter);
			anytime_listView.setAdapter(anytime_Adapter);
			
			
			// An empty meal registers its TextView as the list's empty view and blanks the meal
			// total. Once it is registered, the list view hides that empty view again when a later
			// adapter has rows, so the other branch does not need to.
			if(breakfastNames.size()==0)
			{
				empty_breakfast_tv.setVisibility(View.VISIBLE);
				breakfast_listView.setEmptyView(empty_breakfast_tv);
				tot_breakfast_cal_tv.setText("");
				
			}
			else
			{
				// A meal with rows gets its list height set from its rows through TimeUtils and
				// shows its own total from SumListValues, whose truncation after each row can
				// differ from the day total.
				TimeUtils.setListViewHeightBasedOnChildren(breakfast_listView);
				tot_breakfast_cal_tv.setText(SumListValues(breakfastCals));
			}
			if(morningsnackNames.size()==0)
			{
				empty_morningsnack_tv.setVisibility(View.VISIBLE);
				morningsnack_listView.setEmptyView(empty_morningsnack_tv);
				tot_Morning_Snack_cal_tv.setText("");
			}
			else
			{
				TimeUtils.setListViewHeightBasedOnChildren(morningsnack_listView);
				tot_Morning_Snack_cal_tv.setText(SumListValues(morningsnackCals));
			}
			
			if(lunchNames.size()==0)
			{
				empty_lunch_tv.setVisibility(View.VISIBLE);
				lunch_listView.setEmptyView(empty_lunch_tv);
				tot_Lunch_cal_tv.setText("");
			}
			else
			{
				TimeUtils.setListViewHeightBasedOnChildren(lunch_listView);
				tot_Lunch_cal_tv.setText(SumListValues(lunchCals));
			}
			if(afternoonNames.size()==0)
			{
				empty_afternoon_tv.setVisibility(View.VISIBLE);
				afternoon_snack_listView.setEmptyView(empty_afternoon_tv);
				tot_Afternoon_Snack_cal_tv.setText("");
			}
			else
			{
				TimeUtils.setListViewHeightBasedOnChildren(afternoon_snack_listView);
				tot_Afternoon_Snack_cal_tv.setText(SumListValues(afternoonCals));
			}
			if(dinnerNames.size()==0)
			{
				empty_dinner_tv.setVisibility(View.VISIBLE);
				dinner_listView.setEmptyView(empty_dinner_tv);
				tot_Dinner_cal_tv.setText("");
			}
			else
			{
				TimeUtils.setListViewHeightBasedOnChildren(dinner_listView);
				tot_Dinner_cal_tv.setText(SumListValues(dinnerCals));
			}
			if(anytimeNames.size()==0)
			{
				empty_anytime_tv.setVisibility(View.VISIBLE);
				anytime_listView.setEmptyView(empty_anytime_tv);
				tot_Anytime_cal_tv.setText("");
			}
			else
			{
				TimeUtils.setListViewHeightBasedOnChildren(anytime_listView);
				tot_Anytime_cal_tv.setText(SumListValues(anytimeCals));
			}
			
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
/**
 * Replaces both favorite arrays with new ones sized to the reply and fills them in order; each
 * entry needs shrtDesc and nutritionId.
 */
public void fillFoodFavoriteList(JSONArray foodObject) {
	try {
		favoriteFoodnamelist=new String[foodObject.length()];
		favoriteFoodidlist=new String[foodObject.length()];
		
		for(int i=0; i<foodObject.length(); i++)
		{
			JSONObject temp = (JSONObject) foodObject.get(i);
			favoriteFoodnamelist[i] = temp.getString("shrtDesc").toString();
			favoriteFoodidlist[i] = temp.getString("nutritionId").toString();		
			
		}		
		
	}
	catch (JSONException e) {
		e.printStackTrace();
	}	
}
	
	/**
	 * The task was cancelled: only the dialog is dismissed, and no state changes.
	 */
	@Override
	public void onCancel()
	{
		Log.d(TAG,"Here you are in on cancel");
		HidePDialog();
	}
	/**
	 * Takes a status code as text and a request index. The dialog is dismissed, and the code,
	 * parsed as an integer, picks the message shown by erorMessagemethod.
	 */
	@Override
	public void onError(String statuscode,int requestindex)
	{
		
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		int st_code = Integer.valueOf(statuscode);
		HidePDialog();		
		erorMessagemethod(st_code);
	}
	/**
	 * For any request index, a network failure dismisses the dialog and shows the general network
	 * message over the navigation activity.
	 */
	@Override
	public void onNetworkEroor(int request_index)
	{
		Log.d(TAG,"We are experience some problem");
		HidePDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}
	/**
	 * Code 401 shows DIALOG_NETWORK_MESSAG2 and any other code shows DIALOG_NETWORK_MESSAG3, both
	 * under the DIALOG_INFO_MESSAG heading.
	 */
	public void erorMessagemethod(int st_code)
	{
		if(st_code == 401){	        	 
			   DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
			   

		        }else{

		        	DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		  }
	}

	//=====show progress dailogue
	public static void ShowPDialog()
	{
		// Checking isShowing keeps overlapping requests from calling show twice. The dialog is
		// shared, so the first reply that dismisses it hides it for every request still running.
		if (!pDialog.isShowing())
			pDialog.show();
	}

	//===hide progress dailogue
	public static  void HidePDialog()
	{		
		// Unlike ShowPDialog it does not check isShowing; Dialog.dismiss on a dialog that is not
		// showing has no effect.
		pDialog.dismiss();		
	}
	
	/**
	 * Sums one meal's calorie strings for its header. The compound += casts back to int after
	 * every addition, so 120.7 then 80.6 gives 120 and then 200, while the day total in
	 * fillactivitylogs gives 201 for the same rows. The result is passed through InsertCommaUtil
	 * and gets a " cals" suffix.
	 */
	public String SumListValues(List<String> cals)
	{
		int total_sum=0;
		for(int i=0; i<cals.size();i++)
		{			
			total_sum +=Float.valueOf(cals.get(i));	
		}
		String totcal = InsertCommaUtil.insertCommas(""+total_sum);
		return totcal+" cals";
		
	}
}
