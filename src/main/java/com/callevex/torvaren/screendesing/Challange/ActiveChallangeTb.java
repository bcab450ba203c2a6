/*
 * Fetches the signed-in user's challenges and shows those of one tab in a list. onCreateView reads
 * the tab from the fragment arguments, builds a blocking progress dialog and calls
 * getChallangeActiveTabData, which sends an authenticated GET whose reply comes back through the
 * CallBack methods. onResult turns each JSON entry into a string map, files it into one of three
 * lists by its displayCategory, and installs completchallangeadapter, which draws rows from
 * whichever list matches the tab. A row tap copies that row's map into a Bundle and swaps in
 * ChallangeActivityFragment. The dialog is a static field that every instance shares, shown and
 * hidden through the static NavigationDrawerActivity_Object.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one tab of the user's challenges (current, finish or upcoming). The list is fetched from
 * the server, split by each entry's displayCategory, and the adapter shows only the list for
 * this instance's tab.
 */
public class ActiveChallangeTb  extends BaseFragment implements CallBack{
    /**
     * Log tag for every message written here.
     */
    public static String TAG=ActiveChallangeTb.class.getSimpleName();
	/**
	 * Root view inflated in onCreateView and returned to the framework.
	 */
	View view;
	ListView  challange_fragment_xml_lv;
	/**
	 * Static, so onCreateView of a new instance first dismisses the dialog left by an earlier one
	 * before replacing it, and the static showpDialog and hidepDialog can reach it without an
	 * instance.
	 */
	public static ProgressDialog pDialog;
	/**
	 * Source of the login credentials, unit preferences, first and last name and the image URL
	 * prefix. It is created in onCreateView, so getChallangeActiveTabData must not run before
	 * that.
	 */
	WellnessPrefrences wellnessPrefrences;
	/**
	 * onResult assigns new list objects to these three fields rather than clearing them. The
	 * adapter and listForTab read the fields on each call, so they always see the latest lists.
	 */
	ArrayList<HashMap<String,String>> Upcoming_challange_list=new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String,String>> Current_challange_list=new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String,String>> Finish_challange_list=new ArrayList<HashMap<String,String>>();
	/**
	 * Used only for thumbnails of rows on the current tab.
	 */
	ImageLoader imageloader;
	/**
	 * Static and shared, so it holds the tab passed to the most recently constructed instance.
	 * Each instance reads its own tab from whichTab. Expected values are "current", "finish" and
	 * "upcoming", compared without regard to case.
	 */
	public static String WHICH_TAB="";
	private static final String ARG_WHICH_TAB="whichTab";
	/**
	 * Empty until onCreateView reads the arguments. With an empty or unknown value no request is
	 * sent and getCount returns 0.
	 */
	private String whichTab="";
	/**
	 * Sets the shared WHICH_TAB for all instances, and keeps the tab in this instance's arguments.
	 */
	public ActiveChallangeTb(String whichtab){
		WHICH_TAB=whichtab;
		// Stored in the arguments because Android restores a fragment's arguments when it
		// recreates the fragment through the no-argument constructor. Plain fields such as
		// whichTab are not restored that way.
		Bundle args=new Bundle();
		args.putString(ARG_WHICH_TAB, whichtab);
		setArguments(args);
		
	}
	/**
	 * Used when Android recreates the fragment. whichTab then comes only from the restored
	 * arguments, and stays empty if there are none.
	 */
	public ActiveChallangeTb(){
	}
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,	@Nullable ViewGroup container,	@Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so the layout parameters on the XML root are not applied.
		view=inflater.inflate(R.layout.challange_fragment_xml, null);
		// Arguments are null only for an instance built with the no-argument constructor that was
		// never given any.
		if(getArguments()!=null){
			whichTab=getArguments().getString(ARG_WHICH_TAB);
		}
		challange_fragment_xml_lv=(ListView)view.findViewById(R.id.challange_fragment_xml_lv);
		// Dismisses a dialog left by an earlier instance before the static field is overwritten.
		// The window-token check skips a dialog whose window is no longer attached.
		if(pDialog!=null && pDialog.isShowing() && pDialog.getWindow().getDecorView().getWindowToken()!=null){
			pDialog.dismiss();
		}
		// Not cancelable, so it stays up until hidepDialog runs from onResult, onError, onCancel,
		// onNetworkEroor or erorMessagemethod.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);
        wellnessPrefrences= new WellnessPrefrences(mActivity);
        imageloader= new ImageLoader(mActivity);
        // Taps open the detail screen for the tapped row. The row is looked up again by position
        // at tap time, so it reflects the lists as they stand after the latest onResult.
        challange_fragment_xml_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChallangeActivityFragment challangeactivityfragment = new ChallangeActivityFragment();
                FragmentManager fm =mActivity.getSupportFragmentManager();
				// Every field is read from the list for this instance's tab at the clicked
				// position, and the detail screen is always told displayCategory "Current".
				ArrayList<HashMap<String,String>> Current_challange_list=listForTab();
				String challengeId_=Current_challange_list.get(position).get("challengeId_");
				String ChallengeTeamId=Current_challange_list.get(position).get("challengeTeamId");
				String challengeGoal=Current_challange_list.get(position).get("challengeGoal");
				String ChallengeName=Current_challange_list.get(position).get("challengeName");
				String ChallengeAbout=Current_challange_list.get(position).get("challengeSubHeading_");
				String goalType=Current_challange_list.get(position).get("goalType");
				String headerImage=Current_challange_list.get(position).get("headerImage");
				String prize=Current_challange_list.get(position).get("prize");
				String point=Current_challange_list.get(position).get("point");
				String challengeStartDate=Current_challange_list.get(position).get("challengeStartDate");
				String 	challengeEndDate=Current_challange_list.get(position).get("challengeEndDate");
				String	userType=Current_challange_list.get(position).get("userType");
				String	unitMeasurement=Current_challange_list.get(position).get("unitMeasurement");
				String	isSignedup=Current_challange_list.get(position).get("isSignedup");
				String	createByUser=Current_challange_list.get(position).get("createByUser");
				String	createdBy=Current_challange_list.get(position).get("createdBy");
				String enrollmentEndDate=Current_challange_list.get(position).get("enrollmentEndDate");
				String enrollmentStartDate=Current_challange_list.get(position).get("enrollmentStartDate");
				String upchlngmem=Current_challange_list.get(position).get("upchlngmem");
				String upchlngteams=Current_challange_list.get(position).get("upchlngteams");
				String		challengeType=Current_challange_list.get(position).get("challengeType");
				String	manualActivityLogs=Current_challange_list.get(position).get("manualActivityLogs");
				String	challengeDuration=Current_challange_list.get(position).get("challengeDuration");


				Bundle bundle = new Bundle();
				bundle.putString("challengeId_",challengeId_);
				bundle.putString("challengeTeamId",ChallengeTeamId);
				bundle.putString("challengeGoal",challengeGoal);
				bundle.putString("ChallengeName",ChallengeName);
				bundle.putString("ChallengeAbout",ChallengeAbout);
				bundle.putString("goalType",goalType);
				bundle.putString("headerImage",headerImage);
				bundle.putString("prize",prize);
				bundle.putString("point",point);
				bundle.putString("challengeStartDate",challengeStartDate);
				bundle.putString("challengeEndDate",challengeEndDate);
				bundle.putString("userType",userType);
				bundle.putString("unitMeasurement",unitMeasurement);
				bundle.putString("isSignedup",isSignedup);
				bundle.putString("createByUser",createByUser);
				bundle.putString("createdBy",createdBy);
				bundle.putString("enrollmentEndDate",enrollmentEndDate);
				bundle.putString("enrollmentStartDate",enrollmentStartDate);
				bundle.putString("upchlngmem",upchlngmem);
				bundle.putString("upchlngteams",upchlngteams);
				bundle.putString("challengeType",challengeType);
				bundle.putString("displayCategory","Current");
				bundle.putString("manualActivityLogs",manualActivityLogs);
				bundle.putString("challengeDuration",challengeDuration);


					challangeactivityfragment.setArguments(bundle);
				// A failure to hide the keyboard is only logged, so navigation still goes ahead.
				try {
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}
				// Replaces whatever is in container_body. No addToBackStack call is made on this
				// transaction.
				fm.beginTransaction().replace(R.id.container_body,challangeactivityfragment).commit();


			}
		});
		// All three tabs send the same request with the same index, because the server returns
		// every category at once and the tab only decides which list is shown. Any other tab value
		// sends nothing, so no adapter is ever set.
		if(whichTab.equalsIgnoreCase("current")){
			getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}else if(whichTab.equalsIgnoreCase("finish")){
			getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}else if(whichTab.equalsIgnoreCase("upcoming")){
			getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
		return view;
	}



	/**
	 * Shows the dialog, stores the saved username and password as the auth string on HttpUtility,
	 * then runs HTTPAsyncTask with an empty JSON body and the GET method. requestIndex is passed
	 * as a string after the URL and comes back as request_index in the CallBack methods. onResult
	 * acts only when it equals REQUEST_INDEX_ONE.
	 */
	public void getChallangeActiveTabData(int requestIndex) {
	
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd=wellnessPrefrences.getWellness360_userpwd();
		String username=wellnessPrefrences.getWellness_me_data_username();
		// Set before execute so the request starts with the current credentials.
		HttpUtility.setAuthString(username, usepwd);	
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,postData, HTTPConstantUtil.GET, 0, "",true);
		asyncTask.execute(Url.getUserchallenge,""+requestIndex);
	}

	/**
	 * Chooses the list for the click handler. Any tab other than finish or upcoming falls back to
	 * Current_challange_list.
	 */
	private ArrayList<HashMap<String,String>> listForTab() {
		if(whichTab.equalsIgnoreCase("finish")){
			return Finish_challange_list;
		}else if(whichTab.equalsIgnoreCase("upcoming")){
			return Upcoming_challange_list;
		}
		return Current_challange_list;
	}

	/**
	 * Does nothing while the activity is finishing or the dialog is already up. show is posted
	 * through runOnUiThread, which runs it at once on the main thread and queues it from any other
	 * thread.
	 */
	private static void showpDialog() {
		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.show();
					}
				});


			}
		}
	}

	/**
	 * Mirror of showpDialog. It dismisses through runOnUiThread only while the activity is not
	 * finishing and the dialog is showing.
	 */
	private static void hidepDialog() {

		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){
			if (pDialog.isShowing())
				if(pDialog!=null){
					NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pDialog.dismiss();
						}
					});
				}
		}

	}


	/**
	 * A cancelled request only hides the dialog. The lists and any adapter already set stay as
	 * they were.
	 */
	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
		
	}

	/**
	 * statuscode must be a decimal integer string, because Integer.valueOf throws
	 * NumberFormatException otherwise. The dialog has already been hidden by then, but no message
	 * is shown.
	 */
	@Override
	public void onError(String statuscode, int requestindex) {
		hidepDialog();
		Log.d(TAG, "here you are checking...401 status "+statuscode);
		int st_code= Integer.valueOf(statuscode);
		Log.d(TAG, "here you are checking...401 status "+statuscode);
		erorMessagemethod(st_code);
	}
	/**
	 * Hides the dialog and shows the generic network message over the static activity.
	 */
	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		Log.d(TAG, "We are experience some problem");
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * Picks DIALOG_NETWORK_MESSAG2 for status 401 and DIALOG_NETWORK_MESSAG3 for any other code.
	 * It hides the dialog itself, so it can also be called outside onError.
	 */
	public void erorMessagemethod(int st_code) {
		
		hidepDialog();
		if(st_code==401){
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
			}else{
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
				
		}
	}
	
	/**
	 * Handles the challenge list reply. Replies with any other request index are ignored, and the
	 * dialog is left as it is for them.
	 */
	@Override
	public void onResult(String result, int request_index) {

		if(HTTPConstantUtil.REQUEST_INDEX_ONE==request_index){
		
			// Hidden before parsing, so the dialog goes away even when the JSON fails to parse.
			hidepDialog();
			JSONObject jsonobject;
			try {
				jsonobject = new JSONObject(result);
				// If "data" is null, the lists are not rebuilt and keep whatever they held before.
				// They are still empty on the first load.
				if (!jsonobject.isNull("data")) {
					JSONArray jsonArray = jsonobject.getJSONArray("data");
					// New lists, so a reply replaces the earlier entries instead of adding to
					// them.
					Upcoming_challange_list=new ArrayList<HashMap<String,String>>();
					Current_challange_list=new ArrayList<HashMap<String,String>>();
					Finish_challange_list=new ArrayList<HashMap<String,String>>();
					for (int i=0;i<jsonArray.length();i++){
						// challengeDuration defaults to "0" when the key is absent or JSON null.
						String challengeDuration="0";
						if(!jsonArray.getJSONObject(i).isNull("challengeDuration")){
							challengeDuration = jsonArray.getJSONObject(i).getString("challengeDuration");
						}
						// These nine fields are read with getString and no isNull guard. If a key
						// is missing, the JSONException jumps to the catch below and ends the
						// loop. Entries filed before that stay in the new lists, and the adapter
						// still shows them.
						String teamScore=jsonArray.getJSONObject(i).getString("teamScore");
						String unitmeasurement_=jsonArray.getJSONObject(i).getString("unitMeasurement");
						String displayCategory_=jsonArray.getJSONObject(i).getString("displayCategory");
						String 	yourScore_=jsonArray.getJSONObject(i).getString("yourScore");
						String	challengeName_=jsonArray.getJSONObject(i).getString("challengeName");
						String challengeStartDate_= jsonArray.getJSONObject(i).getString("challengeStartDate");
						String challengeEndDate_=jsonArray.getJSONObject(i).getString("challengeEndDate");
						String thumbnailImage_=jsonArray.getJSONObject(i).getString("thumbnailImage");
						String challengeId_=jsonArray.getJSONObject(i).getString("challengeId");
						String  challengeGoal;
						// Absent or JSON-null optional fields become the four-letter string
						// "null", not a Java null. Code that reads the maps or the detail Bundle
						// must compare against that text.
						if(jsonArray.getJSONObject(i).isNull("challengeGoal")){
							challengeGoal="null";
						}else{ 
							challengeGoal= jsonArray.getJSONObject(i).getString("challengeGoal");
						}
						String challengeSubHeading_="null";	
						if(!jsonArray.getJSONObject(i).isNull("challengeSubHeading")){
						 challengeSubHeading_= jsonArray.getJSONObject(i).getString("challengeSubHeading");
						}
						String challengeTeamId_="null";
						if(!jsonArray.getJSONObject(i).isNull("challengeTeamId")){
							challengeTeamId_= jsonArray.getJSONObject(i).getString("challengeTeamId");
						}
						String goalType="null";
						if(!jsonArray.getJSONObject(i).isNull("goalType")){
							goalType= jsonArray.getJSONObject(i).getString("goalType");
						}
						String headerImage="null";
								if(!jsonArray.getJSONObject(i).isNull("headerImage")){
									headerImage= jsonArray.getJSONObject(i).getString("headerImage");
									}
						
								String prize="null";
						if(!jsonArray.getJSONObject(i).isNull("prizeText")){
							prize= jsonArray.getJSONObject(i).getString("prizeText");
							}
						String point="null";
						if(!jsonArray.getJSONObject(i).isNull("numberOfPoints")){
							point= jsonArray.getJSONObject(i).getString("numberOfPoints");
						}
						String userType="null";
						if(!jsonArray.getJSONObject(i).isNull("userType")){
							userType= jsonArray.getJSONObject(i).getString("userType");
						}
						String unitMeasurement="null";
						if(!jsonArray.getJSONObject(i).isNull("unitMeasurement")){
							unitMeasurement= jsonArray.getJSONObject(i).getString("unitMeasurement");
						}
						String isSignedup="null";
						if(!jsonArray.getJSONObject(i).isNull("isSignedup")){
							isSignedup= jsonArray.getJSONObject(i).getString("isSignedup");
						}
						String createByUser="null";
						if(!jsonArray.getJSONObject(i).isNull("createByUser")){
							createByUser= jsonArray.getJSONObject(i).getString("createByUser");
						}
						String createdBy="null";
						if(!jsonArray.getJSONObject(i).isNull("createdBy")){
							createdBy= jsonArray.getJSONObject(i).getString("createdBy");
						}
						String enrollmentEndDate="null";
						if(!jsonArray.getJSONObject(i).isNull("enrollmentEndDate")){
							enrollmentEndDate= jsonArray.getJSONObject(i).getString("enrollmentEndDate");
						}
						String enrollmentStartDate="null";
						if(!jsonArray.getJSONObject(i).isNull("enrollmentStartDate")){
							enrollmentStartDate= jsonArray.getJSONObject(i).getString("enrollmentStartDate");
						}
						String upchlngmem="null";
						if(!jsonArray.getJSONObject(i).isNull("upchlngmem")){
							upchlngmem= jsonArray.getJSONObject(i).getString("upchlngmem");
						}
						String upchlngteams="null";
						if(!jsonArray.getJSONObject(i).isNull("upchlngteams")){
							upchlngteams= jsonArray.getJSONObject(i).getString("upchlngteams");
						}

						String	challengeType="null";
						if(!jsonArray.getJSONObject(i).isNull("challengeType")){
							challengeType= jsonArray.getJSONObject(i).getString("challengeType");
						}
						// manualActivityLogs is the only optional flag that defaults to "true"
						// instead of "null".
						String manualActivityLogs="true";
						if(!jsonArray.getJSONObject(i).isNull("manualActivityLogs")){
							manualActivityLogs = jsonArray.getJSONObject(i).getString("manualActivityLogs");
						}


						// Categories are matched without regard to case. An entry whose
						// displayCategory is none of finish, current or upcoming is dropped.
						if(displayCategory_.equalsIgnoreCase("finish")){
							HashMap<String,String>  challange_hash = new HashMap<String, String>();
							challange_hash.put("teamScore", teamScore);
							// The lower-case key "unitmeasurement" holds the unguarded value and
							// is read by the adapter. "unitMeasurement" holds the null-guarded
							// copy and is read by the click handler.
							challange_hash.put("unitmeasurement", unitmeasurement_);
							challange_hash.put("yourScore", yourScore_);
							challange_hash.put("challengeName",challengeName_ );
							challange_hash.put("challengeStartDate",challengeStartDate_ );
							challange_hash.put("challengeEndDate",challengeEndDate_);
							challange_hash.put("thumbnailImage",thumbnailImage_);
							challange_hash.put("challengeId_",challengeId_);
							challange_hash.put("challengeTeamId",challengeTeamId_);
							challange_hash.put("challengeSubHeading_",challengeSubHeading_);
							challange_hash.put("challengeGoal",challengeGoal);
							challange_hash.put("goalType",goalType);
							challange_hash.put("headerImage",headerImage);
							challange_hash.put("prize",prize);
							challange_hash.put("point",point);
							challange_hash.put("userType",userType);
							challange_hash.put("unitMeasurement",unitMeasurement);
							challange_hash.put("isSignedup",isSignedup);
							challange_hash.put("createByUser",createByUser);
							challange_hash.put("createdBy",createdBy);
							challange_hash.put("enrollmentEndDate",enrollmentEndDate);
							challange_hash.put("enrollmentStartDate",enrollmentStartDate);
							challange_hash.put("upchlngmem",upchlngmem);
							challange_hash.put("upchlngteams",upchlngteams);
							challange_hash.put("challengeType",challengeType);
							challange_hash.put("manualActivityLogs",manualActivityLogs);
							challange_hash.put("challengeDuration",challengeDuration);


							// challengeunitprefeix is derived from the raw unit. For example,
							// "Weight" gives the stored weight-unit preference, "Distance" gives
							// the distance-unit preference, and "Steps" gives "". The row shows it
							// in active_challange_dis_or_weight.
							if(unitmeasurement_.equalsIgnoreCase("Weight")){
								Log.d(TAG, "Here getting weight unit from prfrences..");
								String challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_weightUnit();
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}else if(unitmeasurement_.equalsIgnoreCase("Distance")){
								Log.d(TAG, "Here getting Distance unit from prfrences..");
								String challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}else{
								String challengeunitprefeix = "";
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}

							Finish_challange_list.add(challange_hash);

						}else if(displayCategory_.equalsIgnoreCase("current")){
							HashMap<String,String>  challange_hash = new HashMap<String, String>();
							challange_hash.put("teamScore", teamScore);
							challange_hash.put("unitmeasurement", unitmeasurement_);
							challange_hash.put("yourScore", yourScore_);
							challange_hash.put("challengeName",challengeName_ );
							challange_hash.put("challengeStartDate",challengeStartDate_ );
							challange_hash.put("challengeEndDate",challengeEndDate_);
							challange_hash.put("thumbnailImage",thumbnailImage_);
							challange_hash.put("challengeId_",challengeId_);
							challange_hash.put("challengeTeamId",challengeTeamId_);
							challange_hash.put("challengeSubHeading_",challengeSubHeading_);
							challange_hash.put("challengeGoal",challengeGoal);
							challange_hash.put("goalType",goalType);
							challange_hash.put("headerImage",headerImage);
							challange_hash.put("prize",prize);
							challange_hash.put("point",point);
							challange_hash.put("userType",userType);
							challange_hash.put("unitMeasurement",unitMeasurement);
							challange_hash.put("isSignedup",isSignedup);
							challange_hash.put("unitMeasurement",unitMeasurement);
							challange_hash.put("isSignedup",isSignedup);
							challange_hash.put("createByUser",createByUser);
							challange_hash.put("createdBy",createdBy);
							challange_hash.put("enrollmentEndDate",enrollmentEndDate);
							challange_hash.put("enrollmentStartDate",enrollmentStartDate);
							challange_hash.put("upchlngmem",upchlngmem);
							challange_hash.put("upchlngteams",upchlngteams);
							challange_hash.put("challengeType",challengeType);
							challange_hash.put("manualActivityLogs",manualActivityLogs);
							challange_hash.put("challengeDuration",challengeDuration);


							if(unitmeasurement_.equalsIgnoreCase("Weight")){
								Log.d(TAG, "Here getting weight unit from prfrences..");
								String challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_weightUnit();
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}
							else if(unitmeasurement_.equalsIgnoreCase("Distance")){
								Log.d(TAG, "Here getting Distance unit from prfrences..");
								String challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}
							else{
								String challengeunitprefeix = "";
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}



							Current_challange_list.add(challange_hash);

						}else if(displayCategory_.equalsIgnoreCase("Upcoming")){
							HashMap<String,String>  challange_hash = new HashMap<String, String>();
							challange_hash.put("teamScore", teamScore);
							challange_hash.put("unitmeasurement", unitmeasurement_);
							challange_hash.put("yourScore", yourScore_);
							challange_hash.put("challengeName",challengeName_ );
							challange_hash.put("challengeStartDate",challengeStartDate_ );
							challange_hash.put("challengeEndDate",challengeEndDate_);
							challange_hash.put("thumbnailImage",thumbnailImage_);
							challange_hash.put("challengeId_",challengeId_);
							challange_hash.put("challengeTeamId",challengeTeamId_);
							challange_hash.put("challengeSubHeading_",challengeSubHeading_);
							challange_hash.put("challengeGoal",challengeGoal);
							challange_hash.put("goalType",goalType);
							challange_hash.put("headerImage",headerImage);
							challange_hash.put("prize",prize);
							challange_hash.put("point",point);
							challange_hash.put("userType",userType);
							challange_hash.put("unitMeasurement",unitMeasurement);
							challange_hash.put("isSignedup",isSignedup);
							challange_hash.put("unitMeasurement",unitMeasurement);
							challange_hash.put("isSignedup",isSignedup);
							challange_hash.put("createByUser",createByUser);
							challange_hash.put("createdBy",createdBy);
							challange_hash.put("enrollmentEndDate",enrollmentEndDate);
							challange_hash.put("enrollmentStartDate",enrollmentStartDate);
							challange_hash.put("upchlngmem",upchlngmem);
							challange_hash.put("upchlngteams",upchlngteams);
							challange_hash.put("challengeType",challengeType);
							challange_hash.put("challengeDuration",challengeDuration);

							Log.d(TAG, "Checking..adapte...." + "thumbnailImage "+thumbnailImage_);
							if(unitmeasurement_.equalsIgnoreCase("Weight")){
								Log.d(TAG, "Here getting weight unit from prfrences..");
								String challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_weightUnit();
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}else if(unitmeasurement_.equalsIgnoreCase("Distance")){
								Log.d(TAG, "Here getting Distance unit from prfrences..");
								String challengeunitprefeix = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}else{
								String challengeunitprefeix = "";
								challange_hash.put("challengeunitprefeix",challengeunitprefeix);
							}

							Upcoming_challange_list.add(challange_hash);
						}
						Log.d(TAG, "Checking..adapte...." + "size "+Upcoming_challange_list.size());
					}






				}
			} catch (JSONException e) {
				// A parse failure is only printed. Control still reaches the adapter below, which
				// shows the lists as they stand.
				e.printStackTrace();
			}

			// A fresh adapter is set on each handled reply. It holds no items of its own and reads
			// the three lists through getCount and getView.
			completchallangeadapter adapter= new completchallangeadapter(mActivity,0);
			challange_fragment_xml_lv.setAdapter(adapter);
		
		}	

			
	}
	/**
	 * Adapter over the map list chosen by this instance's tab. The User type parameter and the resource id 0
	 * are not used for rows.
	 */
	public class  completchallangeadapter extends ArrayAdapter<User>{

		/**
		 * The super call passes no objects, so ArrayAdapter's own storage stays empty. Row count
		 * and row content come only from the overrides below.
		 */
		public completchallangeadapter(Context context, int resource) {
			super(context, resource);
		}

		@Override
		public int getCount() {

			// The list is chosen by this instance's tab when Android asks for the count.
			if(whichTab.equalsIgnoreCase("current")){
				return Current_challange_list.size();
			}else if(whichTab.equalsIgnoreCase("finish")){
				return Finish_challange_list.size();
			}else if(whichTab.equalsIgnoreCase("upcoming")){
				return  Upcoming_challange_list.size();
			}
			// An unknown tab yields no rows, so getView is never called for it.
			return 0;
		}

		/**
		 * Draws one row from the list for this instance's tab. The position comes from getCount,
		 * so it is always within that list's size.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			Log.d(TAG, "Checking..adapte...." + "size "+Upcoming_challange_list.size());
			// Recycled rows keep their inflated views. Every text set below overwrites the earlier
			// row's text.
			if(convertView== null){
				convertView=inflater.inflate(R.layout.challange_active_tab, parent,false);
			}

			RoundedImageView view = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);

			TextView active_challange_challangename=(TextView) convertView.findViewById(R.id.active_challange_challangename);
			TextView active_challange_yourscore=(TextView) convertView.findViewById(R.id.active_challange_yourscore);
			TextView active_challange_unit=(TextView) convertView.findViewById(R.id.active_challange_unitmesarmente);
			TextView active_challange_dis_or_weight=(TextView) convertView.findViewById(R.id.active_challange_dis_or_weight);

			RoundedImageView active_challange_thumbnail_pic = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
			Log.d(TAG, "pritning mmmyyy futtt....."+imageloader+active_challange_thumbnail_pic);
		// Only current rows round the score, format it by unit, and load a thumbnail.
		if(whichTab.equalsIgnoreCase("current")){
			active_challange_challangename.setText(""+ Current_challange_list.get(position).get("challengeName"));
			// This text is replaced in every branch below. The unit label set next stays as it is.
			active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+Current_challange_list.get(position).get("yourScore")));
			active_challange_unit.setText(""+ Current_challange_list.get(position).get("unitmeasurement"));
			String unitmesur=Current_challange_list.get(position).get("unitmeasurement");
			String userType=Current_challange_list.get(position).get("userType");
			// This check is case-sensitive, unlike the tab checks. Any other value, including the
			// "null" default, takes the team path.
			if(userType.equals("Individual")){
				String score=""+Current_challange_list.get(position).get("yourScore")+"";
				// yourScore must parse as a number. setScale(3, 4) rounds half up to three places,
				// so "7.12345" becomes 7.123 before it is passed to insertCommas.
				Double toBeTruncated= new Double(Current_challange_list.get(position).get("yourScore"));
				Double score_val = new BigDecimal(toBeTruncated).setScale(3, 4).doubleValue();
				// Answer rows read as score, then the unit word, then the stored first and last
				// name in parentheses, for example "7.123 Answer (first last)".
				if(unitmesur.equalsIgnoreCase("Answer")){
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement");
					String commentBy=wellnessPrefrences.getWellness_me_data_username();
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+unitMeasurment+" "+"("+wellnessPrefrences.getWellness_me_data_firstName()+" "+wellnessPrefrences.getWellness_me_data_lastName()+")");
				}else if(unitmesur.equalsIgnoreCase("Weight")){
					// A score of zero or more is shown as lost, and a negative one as gained. The
					// absolute value is printed, so -2.5 becomes "2.5 <weight unit> gained (first
					// last )".
					double amount=score_val;
					String Unit="lost";
					if(amount>=0){
						Unit="lost";
					}else{
						Unit="gained";
					}
					String weightunit=wellnessPrefrences.getWellness_me_data_up_weightUnit();
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+Math.abs(score_val))+" "+weightunit+" "+Unit+" "+"("+wellnessPrefrences.getWellness_me_data_firstName()+" "+wellnessPrefrences.getWellness_me_data_lastName()+" "+")");
				}else if(unitmesur.equalsIgnoreCase("Distance")){
					// Distance rows put the stored distance-unit preference before the unit word.
					String distanceUnit=wellnessPrefrences.getWellness_me_data_up_distanceUnit(); 
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+distanceUnit+" "+unitMeasurment+" "+"("+wellnessPrefrences.getWellness_me_data_firstName()+" "+wellnessPrefrences.getWellness_me_data_lastName()+")");	
				}else if(unitmesur.equalsIgnoreCase("Calories")){
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement"); 
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+unitMeasurment+" "+"("+wellnessPrefrences.getWellness_me_data_firstName()+" "+wellnessPrefrences.getWellness_me_data_lastName()+")");
				}else{
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement"); 
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+unitMeasurment+" "+"("+wellnessPrefrences.getWellness_me_data_firstName()+" "+wellnessPrefrences.getWellness_me_data_lastName()+")");
				}
			}else{
				// team score arrives as "<score>&%^<team name>"
				String teamScore=""+Current_challange_list.get(position).get("teamScore")+"";
				Log.d(TAG, "Testing befor spiliting..."+teamScore);
				// Each symbol is escaped because split takes a regex, so this matches the literal
				// three-character separator. For example, "150.5&%^Runners" splits into "150.5"
				// and "Runners".
				String splitingval="\\&\\%\\^";
				String[] teamScoreArray = teamScore.toString().split(splitingval);
				Log.d(TAG, ""+teamScoreArray[0]+": Testing befor spiliting..."+teamScoreArray.length);
				String your_score="";
				String teamname="";
				// With no separator the whole string is the score and the team name stays "", so
				// the row ends with "()".
				if(teamScoreArray.length == 1)
				{
					your_score=teamScoreArray[0];
				}
				else if(teamScoreArray.length==2)
				{
					your_score=teamScoreArray[0];
					teamname=teamScoreArray[1];
				}
				// Team scores are rounded the same way as individual scores, to three places, half
				// up.
				Double toBeTruncated= new Double(your_score);
				Double score_val = new BigDecimal(toBeTruncated).setScale(3, 4).doubleValue();	  

				if(unitmesur.equalsIgnoreCase("Answer")){
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement");
					String commentBy=wellnessPrefrences.getWellness_me_data_username();
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+unitMeasurment+" "+"("+teamname+")");
				}else if(unitmesur.equalsIgnoreCase("Weight")){
					double amount=score_val;
					String Unit="lost";
					if(amount>=0){
						Unit="lost";
					}else{
						Unit="gained";
					}
					String weightunit=wellnessPrefrences.getWellness_me_data_up_weightUnit();
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+Math.abs(score_val))+" "+weightunit+" "+Unit+" "+"("+teamname+")");
				}else if(unitmesur.equalsIgnoreCase("Distance")){
					String distanceUnit=wellnessPrefrences.getWellness_me_data_up_distanceUnit(); 
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+distanceUnit+" "+unitMeasurment+" "+"("+teamname+")");	
				}else if(unitmesur.equalsIgnoreCase("Calories")){
					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement"); 
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+unitMeasurment+" "+"("+teamname+")");
				}else{

					String unitMeasurment=Current_challange_list.get(position).get("unitmeasurement"); 
					active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+score_val)+" "+unitMeasurment+" "+"("+teamname+")");
				}


			}

			// Shows the unit prefix chosen in onResult for this row.
			active_challange_dis_or_weight.setText(""+Current_challange_list.get(position).get("challengeunitprefeix")+"");



			String urlprefix  = wellnessPrefrences.getWellness_ImageUrlPrefix();
			String url = "https://"+urlprefix+".s3.amazonaws.com/challenge/header/"+Current_challange_list.get(position).get("thumbnailImage");

			Log.d(TAG, "Checking...hre...log...."+url +"userpicview "+active_challange_thumbnail_pic +" imageloader object "+imageloader );
			// The URL and the target view are handed to ImageLoader. Finish and upcoming rows
			// never call it.
			imageloader.DisplayImage(url, active_challange_thumbnail_pic, "userPic");

		}else if(whichTab.equalsIgnoreCase("finish")){


			// Finish rows show the raw yourScore through insertCommas, with no rounding, unit
			// formatting or name.
			active_challange_challangename.setText(""+ Finish_challange_list.get(position).get("challengeName"));
			active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+Finish_challange_list.get(position).get("yourScore")));
			active_challange_unit.setText(""+ Finish_challange_list.get(position).get("unitmeasurement"));

			active_challange_dis_or_weight.setText(""+Finish_challange_list.get(position).get("challengeunitprefeix")+"");



		}else if(whichTab.equalsIgnoreCase("upcoming")){
			// Upcoming rows are drawn the same way as finish rows, from Upcoming_challange_list.
			active_challange_challangename.setText(""+ Upcoming_challange_list.get(position).get("challengeName"));
			active_challange_yourscore.setText(""+InsertCommaUtil.insertCommas(""+Upcoming_challange_list.get(position).get("yourScore")));
			active_challange_unit.setText(""+ Upcoming_challange_list.get(position).get("unitmeasurement"));

			active_challange_dis_or_weight.setText(""+Upcoming_challange_list.get(position).get("challengeunitprefeix")+"");



		}








// The same view, inflated or recycled, is returned for every tab.
return convertView;
		}

		
	}

}
