/*
 * Shows one challenge's detail screen: it copies the challenge fields from its arguments into
 * static fields, loads a header image from an S3 host, sets up a tabbed pager, and fetches ranking
 * data. In onCreateView, userType picks the requests: one individual-log request, or a team-list
 * request and a my-team request sent together, each tagged with a request index. onResult matches
 * on that index, parses the JSON "data" array into static parallel arrays and a count, sets a flag
 * on the matching tab class and sets the pager's adapter again. onCreateView must run before any
 * response is handled.
 */
package com.callevex.torvaren.url;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.manuelpeinado.fadingactionbar.extras.actionbarcompat.FadingActionBarHelper;
import com.torvaren.apps.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.challangeAllTeam;
import com.callevex.torvaren.screendesing.Challange.challangeIndparticipent;
import com.callevex.torvaren.screendesing.Challange.challangeMyTeam;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityViewpagerAdapter;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.screendesing.CustomViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself as the CallBack to each HTTPAsyncTask it starts, so onResult, onError,
 * onNetworkEroor and onCancel are where those requests' outcomes are handled, keyed by the request
 * index given to execute.
 */
public class Dummeyclass extends BaseFragment implements CallBack {

	public static String TAG = Dummeyclass.class.getSimpleName();
	
	ImageView challange_header_image;
	TextView challange_header_name;
	/**
	 * Static and replaced on every onCreateView, so onResult always works on the pager and adapter
	 * of the most recently created view.
	 */
	public static CustomViewPager pager;
	public static ChallangeActivityViewpagerAdapter adapter;
	// With this we have to keep all the data...so that we will send data to other fragment
	
	public static String challengeId_, challengeTeamId, ChallengeAbout, challengeGoal, ChallengeName, goalType, headerImage,  prize, point, 
	challengeDuration,startDate, endDate, userType, unitMeasurement , isSignedup,  createByUser, createdBy, 
	 enrollmentEndDate, enrollmentStartDate, displayCategory,manualActivityLogs;
	
	/**
	 * Parallel arrays for the individual ranking (ind_challange_) and the all-teams list
	 * (all_team_): index i in each array of a group describes the same row, and each group is
	 * reallocated to the response's row count in onResult.
	 */
	public static String[] ind_challange_rank, ind_challange_logtype, ind_challange_userpic , ind_challange_val, ind_challange_goaltype, 
	all_team_uname,all_team_logstype, all_team_teammeber, all_team_val,ind_challange_username;
	/**
	 * Parallel arrays for the team named by challengeTeamId, filled from the REQUEST_INDEX_THREE
	 * response in the same row order as the server's data array.
	 */
	public static String[] my_team_detail_uname,my_team_detail_val,my_team_detail_userpic, my_team_detail_logstype;
	
	/**
	 * Row counts for the three array groups; each is set from the same response as its arrays, and
	 * is zero when that response's "data" is null or absent.
	 */
	public static int number_of_participent, number_of_team, number_of_my_team_meber ;
    /**
     * Holds the arguments of the latest onCreateView; being static, a second instance of this
     * fragment overwrites it.
     */
    public static Bundle bundle;
        
    /**
     * Static so the static show and hide helpers can reach it; a new dialog is created in every
     * onCreateView, which must have run before showpDialog is called, since showpDialog does not
     * check for null.
     */
    public static ProgressDialog pDialog ;
    
	ImageLoader imageloader;
	private FadingActionBarHelper mFadingHelper;
	PagerSlidingTabStrip tabs;
	Toolbar toolbar;
	/**
	 * Written fully qualified because the imported project ImageLoader already takes the simple
	 * name; this one is the Universal Image Loader singleton.
	 */
	com.nostra13.universalimageloader.core.ImageLoader univerimageloadr;
	WellnessPrefrences wellnessPrefrences;
    
    CharSequence Titles[]= {"Active", "Upcomming", "Completed", "user", "log" };
    int Numboftabs = 5;
   
      
    /**
     * Requires arguments containing at least displayCategory and userType, because methods are
     * called on both; any other missing key just leaves its field null. Builds the view, starts
     * the image load and the data requests, and returns before any of them finish.
     */
    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
    	
    	// Matching ignores case but the stored value is the upper-case form, so
    	// "dash_board_screen_ch" becomes "DASH_BOARD_SCREEN_CH"; any other value becomes
    	// "CHALLANGE_ACTIVITYFRAG".
    	if (NavigationDrawerActivity.CURRENT_SCREEN.equalsIgnoreCase("DASH_BOARD_SCREEN_CH")) {
    		Log.d(TAG, "Checking..here what is happning..from dboard");
    		NavigationDrawerActivity.CURRENT_SCREEN = "DASH_BOARD_SCREEN_CH";
		} else if (NavigationDrawerActivity.CURRENT_SCREEN.equalsIgnoreCase("PROFILE_SCREEN_MAIN_CH")) {
			NavigationDrawerActivity.CURRENT_SCREEN = "PROFILE_SCREEN_MAIN_CH";
			Log.d(TAG, "Checking..here what is happning..from profile");
		} else {
			NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_ACTIVITYFRAG";
		}
   	
            
        // Inflated with a null parent, so the root element's layout_ attributes in the XML are
        // ignored.
        View v  = inflater.inflate(R.layout.challangeactivity_xml,null);
        
        // Preferences supply the image host prefix here and the username and password for every
        // request this class sends.
        wellnessPrefrences = new WellnessPrefrences(mActivity);
		imageloader = new ImageLoader(mActivity);
		
		challange_header_image = (ImageView)v.findViewById(R.id.challange_header_image);
    	challange_header_name = (TextView)v.findViewById(R.id.challange_header_name);
    
           
    	// Bundle.getString returns null for a missing key, so any field below may be null; the
    	// header URL and the my-team URL would then contain the text "null".
    	bundle = getArguments();
    	challengeId_ = bundle.getString("challengeId_");
    	challengeTeamId = bundle.getString("challengeTeamId");
    	ChallengeAbout = bundle.getString("ChallengeAbout");
    	challengeGoal = bundle.getString("challengeGoal");
    	ChallengeName = bundle.getString("ChallengeName");
    	goalType = bundle.getString("goalType");
    	headerImage = bundle.getString("headerImage");
    	prize = bundle.getString("prize");
    	point = bundle.getString("point");
    	startDate = bundle.getString("challengeStartDate");
    	endDate = bundle.getString("challengeEndDate");
    	userType = bundle.getString("userType");
    	unitMeasurement = bundle.getString("unitMeasurement");
    	isSignedup = bundle.getString("isSignedup");
    	createByUser = bundle.getString("createByUser");
    	createdBy = bundle.getString("createdBy");
    	enrollmentEndDate = bundle.getString("enrollmentEndDate");
    	enrollmentStartDate = bundle.getString("enrollmentStartDate");
    	displayCategory = bundle.getString("displayCategory");
    	challengeDuration = bundle.getString("challengeDuration");
    	
    	displayCategory.equals("Current");
    	
    	// The literal string "null" is turned into "false"; a missing key throws nothing here and
    	// leaves the field null.
    	try
    	{
    		manualActivityLogs = bundle.getString("manualActivityLogs");
    		if("null".equals(manualActivityLogs))
	        {
	        	manualActivityLogs = "false";
	        }
		}
		catch (Exception e) 
		{
			manualActivityLogs = "false";
		}
        
    
    	// Not cancelable, so the back key cannot dismiss it; it is removed through hidepDialog.
    	pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		
		// Universal Image Loader
	       DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	       .cacheOnDisc(true).cacheInMemory(true)
	       .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
	       .displayer(new FadeInBitmapDisplayer(300)).build();
	       
	       // Disc cache limit is 100 * 1024 * 1024 = 104,857,600 bytes, and the weak memory cache
	       // lets the garbage collector drop cached bitmaps. The default options apply to display
	       // calls on this loader: memory and disc caching, stretched scaling and a 300 ms
	       // fade-in.
	       ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
	       		mActivity).defaultDisplayImageOptions(defaultOptions)
	       .memoryCache(new WeakMemoryCache())
   	       .discCacheSize(100 * 1024 * 1024).build();

	       // getInstance returns one process-wide loader, so this configuration and the default
	       // listener below are shared with every other user of it, and init is called again on
	       // every onCreateView.
	       univerimageloadr= com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	       univerimageloadr.init(config);
	       
	       String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
			// The prefix becomes the bucket subdomain and headerImage the last path segment under
			// challenge/header/; a null headerImage becomes the segment "null".
			String url = "https://"+urlprefix+".s3.amazonaws.com/challenge/header/"+headerImage;
			
			/* to find height of width of imageview at run time */

			ViewTreeObserver vto = challange_header_image.getViewTreeObserver();
			// Removes itself on its first call, so the measured size is logged once; returning
			// true lets that frame draw.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					challange_header_image.getViewTreeObserver().removeOnPreDrawListener(this);
					int finalHeight = challange_header_image.getMeasuredHeight();
					int finalWidth = challange_header_image.getMeasuredWidth();
					Log.d(TAG, "Height: " + finalHeight + " Width: " + finalWidth);

					return true;
				}
			});
	       
		// Replaces the singleton's default listener, which serves loads started without a listener
		// of their own; only completion has a body, which logs and looks up the header view again
		// from this fragment's view.
		univerimageloadr.setDefaultLoadingListener(new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				Log.d(TAG, "Checking...here after image loading completed....");
				challange_header_image = (ImageView) v.findViewById(R.id.challange_header_image);

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	       
		// This load supplies its own listener, so the default one above is not used for it; the
		// bitmap becomes the header's background rather than its image content, so it fills the
		// view's bounds.
		univerimageloadr.loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// Passing the resources lets the drawable take the screen density into account
				// when sizing the bitmap.
				BitmapDrawable ob = new BitmapDrawable(mActivity.getResources(),loadedImage);
				challange_header_image.setBackgroundDrawable(ob);
			}
		});
		
		// adding the data
		challange_header_name.setText(ChallengeName);
		
		// The adapter is built on this fragment's child fragment manager.
		adapter = new ChallangeActivityViewpagerAdapter(getChildFragmentManager());

        // Each handled response in onResult sets this same adapter on the pager again.
        pager = (CustomViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        int i = adapter.getCount();
        Log.d(TAG, "Checking here..experiement..."+i);

        
        
        // Assiging the Sliding Tab Layout View
        tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        
     // from here getting the data accroding to access
        
        if(userType.equals("Individual"))
         {
        
        	// The tab flags go false before the requests and back to true in onResult; only an
        	// exact, case-sensitive "Individual" takes this branch, and every other non-null value
        	// is treated as a team challenge.
        	challangeIndparticipent.challangepartic_boolean = false;
        	getInduvidualChallange(HTTPConstantUtil.REQUEST_INDEX_ONE);
         }
         else
         {
        	 challangeAllTeam.hidingprogressbar_allteam = false;
        	 challangeMyTeam.hidingprogressbar = false;
        	 // REQUEST_INDEX_TWO fills the all_team_ arrays and REQUEST_INDEX_THREE the
        	 // my_team_detail_ arrays.
        	 getNumberOfTeamData(HTTPConstantUtil.REQUEST_INDEX_TWO);
        	 getNumberOfMyTeamMemberDate(HTTPConstantUtil.REQUEST_INDEX_THREE);
         }
		
        return v;
        
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

	// getting my induvidual challangedetail data
	
	public void getInduvidualChallange(int requestIndex)
	{
		// Each request method sends a GET with an empty JSON object, and sets the stored username
		// and password on HttpUtility through a static call before building the task.
		JSONObject postData = new JSONObject();
	    String usepwd = wellnessPrefrences.getWellness360_userpwd();
	    String username = wellnessPrefrences.getWellness_me_data_username();
	    
	    HttpUtility.setAuthString(username, usepwd);
	    HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,postData, HTTPConstantUtil.GET, 0, "", true);  
	    // The challenge id is appended to the endpoint unencoded, and the request index is passed
	    // as its decimal text alongside the URL.
	    asyncTask.execute(Url.getChallengeLogList+challengeId_, requestIndex+"");
  	}
	
	/**
	 * Same pattern as getInduvidualChallange, for the list of all teams in this challenge; only
	 * the endpoint differs.
	 */
	public void getNumberOfTeamData(int requestIndex)
	{
		JSONObject postData = new JSONObject();
	    String usepwd = wellnessPrefrences.getWellness360_userpwd();
	    String username = wellnessPrefrences.getWellness_me_data_username();
	    
	    HttpUtility.setAuthString(username, usepwd);
	    HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,postData, HTTPConstantUtil.GET, 0, "", true);  
	    asyncTask.execute(Url.getNumberOfTeamdata+challengeId_, requestIndex+"");
	}
	
	public void getNumberOfMyTeamMemberDate(int requestIndex)
	{
		JSONObject postData = new JSONObject();
	    String usepwd = wellnessPrefrences.getWellness360_userpwd();
	    String username = wellnessPrefrences.getWellness_me_data_username();
	    
	    HttpUtility.setAuthString(username, usepwd);
	    HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,postData, HTTPConstantUtil.GET, 0, "", true);
	    // With challengeId_ "12" and challengeTeamId "7" the appended part is
	    // "12&challengeTeamid=7"; a null team id appends the text "null".
	    String url = Url.getNumberOfMyTeamMemberData+challengeId_+"&challengeTeamid="+challengeTeamId;
	    Log.d(TAG, "Checking here urlll......"+url);
	    
	    asyncTask.execute(url, requestIndex+"");
	}
	
	/**
	 * Reformats a yyyy-MM-dd string as day, abbreviated month name in the default locale and
	 * four-digit year, joined by hyphens. Input that does not start with that pattern throws
	 * ParseException; parsing is lenient, so a month of 13 rolls into January of the next year
	 * instead of failing, and text after the date is ignored.
	 */
	public static String convertintoDateformat(String date) throws ParseException
	{
		Log.d(TAG, "printing...date...why....????exception  "+date);
		SimpleDateFormat simpledatefomat = new SimpleDateFormat("yyyy-MM-dd");
		Date formateddate = simpledatefomat.parse(date);
		
		SimpleDateFormat returnformat = new SimpleDateFormat("dd-MMM-yyyy");
		return returnformat.format(formateddate);
	}
	/**
	 * Callable from any thread: the checks run on the calling thread and the show is posted to the
	 * activity's UI thread. Does nothing while the activity is finishing or the dialog is already
	 * up.
	 */
	public static void showpDialog()
    {
        if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
        { 
        	if(!pDialog.isShowing()) 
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
	 * Same guard and posting as showpDialog, plus a null check on the dialog.
	 */
	public static void hidepDialog()
    {
        if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
        { 
        	if(pDialog!=null && pDialog.isShowing())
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

	@Override
	public void onCancel() {
		// Cancellation hides the progress dialog and shows no message.
		Log.d(TAG,"Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		// The status code arrives as text; Integer.valueOf throws NumberFormatException for
		// anything that is not a plain decimal integer, and erorMessagemethod is then not reached.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG,"We are experience some problem");
		// Hides the progress dialog, then shows the generic network message on the navigation
		// activity.
		hidepDialog();
		Log.d(TAG,"We are experience some problem");
		  DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}

public void erorMessagemethod(int st_code)
{
	// A 401 picks DIALOG_NETWORK_MESSAG2 and every other code DIALOG_NETWORK_MESSAG3; for example
	// "500" from onError shows the latter.
	if(st_code == 401)
    {
       DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
	}
	else
	{
	         DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
	}
}

	/**
	 * Responses are told apart by request index, not by arrival order, so the two team requests
	 * may complete in either order. Every string a row lacks is stored as the literal "null".
	 * Parse errors in the individual and all-teams responses are logged and reported, and reset
	 * the count to zero. In the my-team response they are swallowed, and the count may then hold
	 * the new array length while the arrays are older or only partly filled.
	 */
	@Override
	public void onResult(String result, int request_index) {

		Log.d(TAG,"Checking..here challenge data"+result );
		
		// REQUEST_INDEX_ONE carries the individual ranking, requested only for "Individual"
		// challenges.
		if(HTTPConstantUtil.REQUEST_INDEX_ONE == request_index)
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				// isNull is true both when "data" is absent and when it is JSON null; either way
				// the count becomes zero and the previous arrays stay as they were.
				if(!jsonObject.isNull("data"))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					number_of_participent = jsonArray.length();
					Log.d(TAG,"Checking here challange   no of participent...."+number_of_participent);

					String username = "";
					String logsType ="";
					String userPic = "";
					String val = "";
					// These locals shadow the static goalType, challengeGoal and challengeDuration
					// fields, so parsing rows leaves the values copied from the arguments
					// untouched; challengeDuration, challengeGoal and userId have no else branch
					// and keep the previous row's value when a row lacks them.
					String goalType="";
					String challengeGoal="";
					String userId="";
					String challengeDuration ="";
					ind_challange_username = new String[number_of_participent];
					ind_challange_rank  = new String[number_of_participent];
					ind_challange_logtype = new String[number_of_participent];
					ind_challange_userpic = new String[number_of_participent];
					ind_challange_val = new String[number_of_participent];
					ind_challange_goaltype = new String[number_of_participent]; 
					
					for(int i = 0; i < jsonArray.length(); i++)
					{
						// getString turns a non-string value into its text, so a numeric val of 12
						// is stored as "12".
						if(!jsonArray.getJSONObject(i).isNull("val"))    {val = jsonArray.getJSONObject(i).getString("val");}               else{val = "null";}
						if(!jsonArray.getJSONObject(i).isNull("goalType")){goalType = jsonArray.getJSONObject(i).getString("goalType");}    else{goalType = "null";}
						if(!jsonArray.getJSONObject(i).isNull("challengeDuration")){challengeDuration = jsonArray.getJSONObject(i).getString("challengeDuration");}
						if(!jsonArray.getJSONObject(i).isNull("uname")){username = jsonArray.getJSONObject(i).getString("uname");}              else{username = "null";}
						if(!jsonArray.getJSONObject(i).isNull("userPic")){userPic = jsonArray.getJSONObject(i).getString("userPic");}            else{userPic = "null";}
						if(!jsonArray.getJSONObject(i).isNull("challengeGoal")){challengeGoal = jsonArray.getJSONObject(i).getString("challengeGoal");}
						if(!jsonArray.getJSONObject(i).isNull("logsType")){logsType = jsonArray.getJSONObject(i).getString("logsType");} else{logsType = "null";}
						if(!jsonArray.getJSONObject(i).isNull("userId")){userId = jsonArray.getJSONObject(i).getString("userId");}
						
						ind_challange_username[i]=username;
						// Rank is the 1-based position in the server's order: the row at index 0
						// gets "1" and index 4 gets "5"; nothing here sorts the rows.
						ind_challange_rank[i]= String.valueOf(i+1);
						ind_challange_logtype[i]=logsType;
						ind_challange_userpic[i]=userPic;
						ind_challange_val[i]=val;
						ind_challange_goaltype[i]=goalType;
						
					}
				}
				else
				{
					number_of_participent = 0;
					
				}
				
			} 
			catch (Exception e) {
				// A failure midway leaves the arrays already reallocated and partly filled while
				// the count reads zero.
				number_of_participent = 0;
				Log.e(TAG, "Could not read challenge data", e);
				DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
			}
			
			// Set whether parsing succeeded or failed, before the adapter is set on the pager
			// again.
			challangeIndparticipent.challangepartic_boolean = true;
			pager.setAdapter(adapter);
			
		}
		else if(HTTPConstantUtil.REQUEST_INDEX_TWO == request_index)
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				
				if(!jsonObject.isNull("data"))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					number_of_team = jsonArray.length();
					Log.d(TAG,"Checking here challange   team member...."+number_of_team);

					String username = "";
					String logsType ="";
					String val = "";
					String teamMember = "";
					all_team_uname = new String[number_of_team];
					all_team_logstype = new String[number_of_team];
					all_team_teammeber = new String[number_of_team];
					all_team_val = new String[number_of_team];
					
					// Missing keys become "null", so every slot up to the count is filled and the
					// four arrays stay the same length.
					for(int i = 0; i < number_of_team;i++)
					{
						if(!jsonArray.getJSONObject(i).isNull("uname")){username = jsonArray.getJSONObject(i).getString("uname");}              else{username = "null";}
						if(!jsonArray.getJSONObject(i).isNull("logsType")){logsType = jsonArray.getJSONObject(i).getString("logsType");} else{logsType = "null";}
						if(!jsonArray.getJSONObject(i).isNull("teamMember")){teamMember = jsonArray.getJSONObject(i).getString("teamMember");} else{teamMember = "null";}
						if(!jsonArray.getJSONObject(i).isNull("val")){val = jsonArray.getJSONObject(i).getString("val");}               else{val = "null";}
						
						all_team_uname[i]=username;
						all_team_logstype[i] = logsType;
						all_team_teammeber[i] = teamMember;
						all_team_val[i] = val;
					}
				}
				else
				{
					number_of_team = 0;
				}
				
			} catch (Exception e) {
				number_of_team = 0;
				Log.e(TAG, "Could not read team data", e);
				DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
				
			}
			
			// As in the individual case, the flag is raised on success and failure alike.
			challangeAllTeam.hidingprogressbar_allteam = true;
			pager.setAdapter(adapter);
			
		}
		else if(HTTPConstantUtil.REQUEST_INDEX_THREE == request_index)
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				
				if(!jsonObject.isNull("data"))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					
					number_of_my_team_meber = jsonArray.length();
					Log.d(TAG,"Checking here challange my team member...."+number_of_my_team_meber);

					String username = "";
					String logsType ="";
					String val = "";
					String userPic = "";
					
					my_team_detail_uname = new String[number_of_my_team_meber];
					my_team_detail_val = new String[number_of_my_team_meber];
					my_team_detail_userpic = new String[number_of_my_team_meber];
					my_team_detail_logstype = new String[number_of_my_team_meber];
					
					for(int i = 0; i < number_of_my_team_meber;i++)
					{
						// Each row fills one index in all four my-team arrays, with "null" for any
						// key the row lacks.
						if(!jsonArray.getJSONObject(i).isNull("uname")){username = jsonArray.getJSONObject(i).getString("uname");}              else{username = "null";}
						if(!jsonArray.getJSONObject(i).isNull("val")){val = jsonArray.getJSONObject(i).getString("val");}               else{val = "null";}
						if(!jsonArray.getJSONObject(i).isNull("logsType")){logsType = jsonArray.getJSONObject(i).getString("logsType");} else{logsType = "null";}
						if(!jsonArray.getJSONObject(i).isNull("userPic")){userPic = jsonArray.getJSONObject(i).getString("userPic");}               else{userPic = "null";}
						
						Log.d(TAG,"Checking here challange my team member...."+username+val+logsType+userPic);

						my_team_detail_uname[i]=username;
						my_team_detail_val[i]=val;
						my_team_detail_userpic[i]=userPic;
						my_team_detail_logstype[i]=logsType;
					}
					
				}
				else
				{
					number_of_my_team_meber= 0;
				}
									
			} catch (Exception e) 
			{
				
				
			}
			
			// The flag and the adapter reset happen whether or not "data" is present.
			challangeMyTeam.hidingprogressbar = true;
			pager.setAdapter(adapter);
			
		}
		
		
	}

}
