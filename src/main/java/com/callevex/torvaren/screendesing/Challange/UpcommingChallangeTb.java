/*
 * Shows one tab of the signed-in user's challenges as a list and opens a preview screen when a row
 * is tapped. onCreateView builds the list and a shared progress dialog, then calls
 * getChallangeActiveTabData, which sets credentials from preferences and starts an HTTPAsyncTask
 * with this fragment as its CallBack. onResult parses the JSON reply into three lists of string
 * maps and sets a fresh completchallangeadapter, whose getCount and getView pick the list for this
 * fragment's tab. onError, onNetworkEroor and onCancel hide the dialog; the first two also show a
 * message dialog. The progress dialog and WHICH_TAB are static and so shared by every instance,
 * and all dialogs run on the static NavigationDrawerActivity object.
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one challenge tab. Every tab fetches the same user-challenge list, splits it by
 * displayCategory into three lists, and shows only the list picked by its own tab.
 */
public class UpcommingChallangeTb extends BaseFragment implements
		CallBack {
	public static String TAG = UpcommingChallangeTb.class.getSimpleName();
	/**
	 * Static, so one dialog is shared by every tab instance; onCreateView replaces it, and the
	 * static showpDialog and hidepDialog act on whichever instance created it last.
	 */
	public static ProgressDialog pDialog;
	View view;
	ListView challange_fragment_xml_lv;
	/**
	 * Static and set by the constructor, so it holds the tab of the most recently constructed
	 * instance. Each instance reads its own tab from its arguments. Expected values are "current",
	 * "finish" or "upcoming", in any case.
	 */
	public static String WHICH_TAB = "";
	/**
	 * Bundle key under which the constructor stores the tab name and whichTab reads it back.
	 */
	private static final String ARG_WHICH_TAB = "whichtab";
	ImageLoader imageloader;
	/**
	 * Three lists filled by onResult, one per displayCategory. Each map holds one challenge's
	 * fields as strings. onResult replaces all three lists with new ones before parsing, so the
	 * click listener and adapter always read the latest reply.
	 */
	ArrayList<HashMap<String, String>> Current_challange_list = new ArrayList<>(), Finish_challange_list = new ArrayList<>(), Upcoming_challange_list = new ArrayList<>();
	/**
	 * Created in onCreateView, so getChallangeActiveTabData and onResult depend on onCreateView
	 * having run first; it supplies the credentials, the unit labels and the image URL prefix.
	 */
	WellnessPrefrences wellnessPrefrences;

	/**
	 * Used by the framework to recreate the fragment. The tab name comes back from the arguments.
	 */
	public UpcommingChallangeTb() {
	}

	/**
	 * Stores the tab both in the static WHICH_TAB and in the arguments, so whichTab finds it after
	 * the framework recreates the fragment through the no-argument constructor.
	 */
	public UpcommingChallangeTb(String whichtab) {
		WHICH_TAB = whichtab;
		Bundle args = new Bundle();
		args.putString(ARG_WHICH_TAB, whichtab);
		setArguments(args);
	}

	/**
	 * The tab from this instance's arguments wins. The static WHICH_TAB is used only when there
	 * are no arguments or the key is absent. For example, a fragment built with "finish" still
	 * reads "finish" after a later instance sets WHICH_TAB to "current".
	 */
	private String whichTab() {
		Bundle args = getArguments();
		return args != null ? args.getString(ARG_WHICH_TAB, WHICH_TAB) : WHICH_TAB;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflating with a null root means the layout's own root layout parameters are not applied
		// against the container.
		view = inflater.inflate(R.layout.challange_fragment_xml, null);
		challange_fragment_xml_lv = (ListView)view.findViewById(R.id.challange_fragment_xml_lv);

		// Dismisses a dialog left showing by an earlier instance before the shared field is
		// pointed at a new one, since that dialog could not be reached afterwards.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		// Not cancelable, so the dialog stays up until one of the callbacks calls hidepDialog.
		pDialog.setCancelable(false);
		// Copies the tapped row's map into a Bundle and opens UpcommingChallangePreviewFrag with
		// it.
		challange_fragment_xml_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UpcommingChallangePreviewFrag  challangeactivityfragment = new UpcommingChallangePreviewFrag();
				FragmentManager fm = mActivity.getSupportFragmentManager();
				// Position indexes the list of the tab being shown.
				ArrayList<HashMap<String, String>> tabList = whichTab().equalsIgnoreCase("current") ? Current_challange_list
						: whichTab().equalsIgnoreCase("finish") ? Finish_challange_list : Upcoming_challange_list;
				// Keys read here must match those onResult put into the maps; a key that is
				// absent, such as the invitation keys on current or finish rows, gives null, which
				// Bundle.putString stores as null.
				String challengeId_ = tabList.get(position).get("challengeId_");
				String ChallengeTeamId = tabList.get(position).get("challengeTeamId");
				String challengeGoal = tabList.get(position).get("challengeGoal");
				Log.d(TAG, "Checking challengeGoal.." + challengeGoal);
				String ChallengeName = tabList.get(position).get("challengeName");
				String ChallengeAbout = tabList.get(position).get("challengeSubHeading_");
				Log.d(TAG, "Checking...hre about..challange..." + ChallengeAbout + " challengeteamId " + ChallengeTeamId);
				String goalType = tabList.get(position).get("goalType");
				String headerImage = tabList.get(position).get("headerImage");
				String prize = tabList.get(position).get("prize");
				String point = tabList.get(position).get("point");
				String challengeStartDate = tabList.get(position).get("challengeStartDate");
				String challengeEndDate = tabList.get(position).get("challengeEndDate");
				String userType = tabList.get(position).get("userType");
				String unitMeasurement = tabList.get(position).get("unitMeasurement");
				String isSignedup = tabList.get(position).get("isSignedup");
				String createByUser = tabList.get(position).get("createByUser");
				String createdBy = tabList.get(position).get("createdBy");
				String enrollmentEndDate = tabList.get(position).get("enrollmentEndDate");
				String enrollmentStartDate = tabList.get(position).get("enrollmentStartDate");
				String upchlngmem = tabList.get(position).get("upchlngmem");
				String upchlngteams = tabList.get(position).get("upchlngteams");
				String challengeType = tabList.get(position).get("challengeType");

				String challengeInvitaionId = tabList.get(position).get("challengeInvitaionId");
				String requestStatus = tabList.get(position).get("requestStatus");
				String invitationType = tabList.get(position).get("invitationType");
				String createTeam = tabList.get(position).get("createTeam");
				String userdatetime = tabList.get(position).get("userdatetime");
				// Most Bundle keys repeat the map keys, but challengeName goes in as
				// "ChallengeName" and challengeSubHeading_ as "ChallengeAbout", so the preview
				// fragment must read those names.
				Bundle b = new Bundle();
				b.putString("challengeId_", challengeId_);
				b.putString("challengeTeamId", ChallengeTeamId);

				Log.d(TAG, "Checking while putting data challengeGoal.." + challengeGoal);
				b.putString("challengeGoal", challengeGoal);
				b.putString("ChallengeName", ChallengeName);
				b.putString("ChallengeAbout", ChallengeAbout);
				b.putString("goalType", goalType);
				b.putString("headerImage", headerImage);
				b.putString("prize", prize);
				b.putString("point", point);
				b.putString("challengeStartDate", challengeStartDate);
				b.putString("challengeEndDate", challengeEndDate);
				b.putString("userType", userType);
				b.putString("unitMeasurement", unitMeasurement);
				b.putString("isSignedup", isSignedup);
				b.putString("createByUser", createByUser);
				b.putString("createdBy", createdBy);
				b.putString("enrollmentEndDate", enrollmentEndDate);
				b.putString("enrollmentStartDate", enrollmentStartDate);
				b.putString("upchlngmem", upchlngmem);
				b.putString("upchlngteams", upchlngteams);
				b.putString("challengeType", challengeType);
				// displayCategory is written as the fixed value "Upcoming" for rows of every tab,
				// not taken from the row.
				b.putString("displayCategory", "Upcoming");
				b.putString("challengeInvitaionId", challengeInvitaionId);
				b.putString("requestStatus", requestStatus);
				b.putString("invitationType", invitationType);
				b.putString("createTeam", createTeam);
				b.putString("userdatetime", userdatetime);

				challangeactivityfragment.setArguments(b);
				// Wrapped so a failure while hiding the keyboard is only logged and the fragment
				// transaction below still runs.
				try {
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}

				// Replaces whatever is in container_body with the preview, so this tab fragment is
				// swapped out of that container.
				fm.beginTransaction().replace(R.id.container_body, challangeactivityfragment).commit();
			}
		});

		//initializing the defualt configrations method for image loader
		wellnessPrefrences = new WellnessPrefrences(mActivity);
		// Used only by getView for upcoming rows, to load the thumbnail.
		imageloader = new ImageLoader(mActivity);
		// All three tabs send the same request with the same index. Any other tab value
		// sends nothing, and the list stays empty.
		if(whichTab().equalsIgnoreCase("current")){
			// Each tab name sends the same request; the tab only decides which list the adapter
			// and click listener read.
			getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
		else if(whichTab().equalsIgnoreCase("finish")){
			getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}
		else if(whichTab().equalsIgnoreCase("upcoming")){
			getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}

		return view;
	}

	/**
	 * Shows the dialog, sets HTTP credentials from the saved username and password, then runs a
	 * GET to Url.getUserchallenge. The index i is passed to execute as a string after the URL, and
	 * every call in this class passes REQUEST_INDEX_ONE, the only index onResult acts on.
	 */
	public void getChallangeActiveTabData(int i) {
		JSONObject postData = new JSONObject();
		showpDialog();
		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		// Credentials are set on HttpUtility before the task starts, so the request carries the
		// current user's auth.
		HttpUtility.setAuthString(username, usepwd);

		// The fragment passes itself as the CallBack, so the outcome arrives in onResult, onError,
		// onCancel or onNetworkEroor. postData is an empty JSONObject for this GET.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				this, null, postData, HTTPConstantUtil.GET,
				0, "", true);
		asyncTask.execute(Url.getUserchallenge,i+"");
	}
	/**
	 * Shows the shared dialog on the activity's UI thread, so it can be called from any thread. It
	 * does nothing if the activity is finishing or the dialog is already showing. It needs pDialog
	 * to be set, which onCreateView does before any request.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && !pDialog.isShowing()) {
			NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
				public void run() {
					pDialog.show();
				}
			});
		}
	}

	/**
	 * Posts a dismiss to the activity's UI thread when the activity is not finishing and the
	 * dialog is showing. It is called from each callback, so a second call is a no-op once the
	 * dialog is hidden.
	 */
	private static void hidepDialog() {
		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog.isShowing() && pDialog!= null) {
			NavigationDrawerActivity.NavigationDrawerActivity_Object
					.runOnUiThread(new Runnable() {
						public void run() {
							pDialog.dismiss();
						}
					});
		}
	}



	@Override
	public void onCancel() {
		hidepDialog();
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		hidepDialog();
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// statuscode must be a decimal integer string; anything else makes Integer.valueOf throw
		// NumberFormatException before a message is shown.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// Maps the numeric status to the message text shown to the user.
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		hidepDialog();
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		Log.d(TAG, "We are experience some problem");
		// Shows the generic network message on the drawer activity rather than on mActivity.
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}
	/**
	 * 401 shows DIALOG_NETWORK_MESSAG2 and any other code shows DIALOG_NETWORK_MESSAG3. For
	 * example, 500 goes to the else branch. The dialog is hidden first in case a caller has not
	 * done so.
	 */
	public void erorMessagemethod(int st_code) {
		hidepDialog();
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}
		@Override
		public void onResult(String result, int request_index) {
			// Results for any other request index are ignored, and the progress dialog is then
			// left showing.
			if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
				hidepDialog();
				String challengeId, challengeName, thumbnailImage, challengeStartDate,
						challengeEndDate, yourScore, unitmeasurement, unitMeasurement, displayCategory,  prize,
					    headerImage,   point,  userType,   goalType,   challengeGoal,   isSignedup,   createByUser,   createdBy,
						enrollmentEndDate, enrollmentStartDate, upchlngmem, upchlngteams, challengeType, challengeSubHeading, challengeTeamId, challengeInvitaionId, requestStatus, invitationType, createTeam, userdatetime;
				//here data set to list view with category base...
				try {
					JSONObject jsonobject = new JSONObject(result);
					// When "data" is missing or null, the three lists keep their previous contents
					// and the adapter below is still set, so the tab shows the old rows, or none
					// on first load.
					if (!jsonobject.isNull("data")) {
						Log.d(TAG, "getUserchallenge : " + jsonobject);
						JSONArray jsonArray = jsonobject.getJSONArray("data");
						// The reply's top-level "datetime" is copied into every map as
						// "userdatetime"; it is null when the reply lacks it.
						if(!jsonobject.isNull("datetime")) {
							userdatetime = jsonobject.getString("datetime").toString();
						}
						else userdatetime = null;
						// The lists are replaced before the loop, so if a JSONException stops
						// parsing part way, the rows added before the failing element stay and are
						// shown.
						Upcoming_challange_list = new ArrayList<>();
						Current_challange_list = new ArrayList<>();
						Finish_challange_list  = new ArrayList<>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// These eight fields use getString without a null check, so an element
							// missing any of them throws JSONException and ends the loop there.
							// unitMeasurement is read twice: here as a required value and below
							// with a "null" fallback.
							unitmeasurement = jsonArray.getJSONObject(i).getString("unitMeasurement");
							displayCategory = jsonArray.getJSONObject(i).getString("displayCategory");
							yourScore = jsonArray.getJSONObject(i).getString("yourScore");
							challengeName = jsonArray.getJSONObject(i).getString("challengeName");
							challengeStartDate = jsonArray.getJSONObject(i).getString("challengeStartDate");
							challengeEndDate = jsonArray.getJSONObject(i).getString("challengeEndDate");
							thumbnailImage = jsonArray.getJSONObject(i).getString("thumbnailImage");
							challengeId = jsonArray.getJSONObject(i).getString("challengeId");
							// Each optional field falls back to the four-character string "null"
							// when the key is absent or JSON null, so later code compares with
							// "null" instead of testing for a null reference.
							if(!jsonArray.getJSONObject(i).isNull("challengeGoal")) {
								 challengeGoal = jsonArray.getJSONObject(i).getString("challengeGoal");
							}else challengeGoal = "null";
							if(!jsonArray.getJSONObject(i).isNull("challengeSubHeading")) {
								challengeSubHeading = jsonArray.getJSONObject(i).getString("challengeSubHeading");
							}else challengeSubHeading = "null";
							if(!jsonArray.getJSONObject(i).isNull("challengeTeamId")) {
								challengeTeamId = jsonArray.getJSONObject(i).getString("challengeTeamId");
							}else challengeTeamId = "null";
							if(!jsonArray.getJSONObject(i).isNull("goalType")) {
								 goalType = jsonArray.getJSONObject(i).getString("goalType");
							}else goalType = "null";
							if(!jsonArray.getJSONObject(i).isNull("headerImage")) {
								headerImage = jsonArray.getJSONObject(i).getString("headerImage");
							}else headerImage = "null";
							if(!jsonArray.getJSONObject(i).isNull("prizeText")) {
								prize = jsonArray.getJSONObject(i).getString("prizeText");
							}else prize = "null";
							if(!jsonArray.getJSONObject(i).isNull("numberOfPoints")) {
								point = jsonArray.getJSONObject(i).getString("numberOfPoints");
							}else point = "null";
							if(!jsonArray.getJSONObject(i).isNull("userType")) {
								userType = jsonArray.getJSONObject(i).getString("userType");
							}else userType = "null";
							if(!jsonArray.getJSONObject(i).isNull("unitMeasurement")) {
								unitMeasurement = jsonArray.getJSONObject(i).getString("unitMeasurement");
							}else unitMeasurement = "null";
							if(!jsonArray.getJSONObject(i).isNull("isSignedup")) {
								isSignedup = jsonArray.getJSONObject(i).getString("isSignedup");
							}else isSignedup = "null";
							if(!jsonArray.getJSONObject(i).isNull("createByUser")) {
								createByUser = jsonArray.getJSONObject(i).getString("createByUser");
							}else createByUser = "null";
							if(!jsonArray.getJSONObject(i).isNull("createdBy")) {
								createdBy = jsonArray.getJSONObject(i).getString("createdBy");
							}else createdBy = "null";
							if(!jsonArray.getJSONObject(i).isNull("enrollmentEndDate")) {
								enrollmentEndDate = jsonArray.getJSONObject(i).getString("enrollmentEndDate");
							}else enrollmentEndDate = "null";
							if(!jsonArray.getJSONObject(i).isNull("enrollmentStartDate")) {
								enrollmentStartDate = jsonArray.getJSONObject(i).getString("enrollmentStartDate");
							}else enrollmentStartDate = "null";
							if(!jsonArray.getJSONObject(i).isNull("upchlngmem")) {
								upchlngmem = jsonArray.getJSONObject(i).getString("upchlngmem");
							}else upchlngmem = "null";
							if(!jsonArray.getJSONObject(i).isNull("upchlngteams")) {
								upchlngteams = jsonArray.getJSONObject(i).getString("upchlngteams");
							}else upchlngteams = "null";
							if(!jsonArray.getJSONObject(i).isNull("challengeType")) {
								challengeType = jsonArray.getJSONObject(i).getString("challengeType");
							}else challengeType = "null";
							// Unlike the other optional fields, a missing invitation id defaults
							// to "0" rather than "null".
							if(!jsonArray.getJSONObject(i).isNull("challengeInvitaionId")) {
								challengeInvitaionId = jsonArray.getJSONObject(i).getString("challengeInvitaionId");
							}else challengeInvitaionId = "0";
							if(!jsonArray.getJSONObject(i).isNull("requestStatus")) {
								requestStatus = jsonArray.getJSONObject(i).getString("requestStatus");
							}else requestStatus = "null";
							if(!jsonArray.getJSONObject(i).isNull("invitationType")) {
								invitationType = jsonArray.getJSONObject(i).getString("invitationType");
							}else invitationType = "null";
							if(!jsonArray.getJSONObject(i).isNull("createTeam")) {
								createTeam= jsonArray.getJSONObject(i).getString("createTeam");
							}else createTeam = "null";

							// Rows are sorted by displayCategory, ignoring case, and any other
							// category value is dropped. For example, an element with
							// displayCategory "CURRENT" goes to Current_challange_list, and one
							// with "expired" is added to no list.
							if(displayCategory.equalsIgnoreCase("finish")) {
								HashMap<String, String> challange_hash = new HashMap<String, String>();
								challange_hash.put("unitmeasurement",unitmeasurement);
								challange_hash.put("yourScore", yourScore);
								challange_hash.put("challengeName", challengeName);
								challange_hash.put("challengeStartDate", challengeStartDate);
								challange_hash.put("challengeEndDate",challengeEndDate);
								challange_hash.put("thumbnailImage",thumbnailImage);
								challange_hash.put("challengeId_",challengeId);
								challange_hash.put("challengeTeamId", challengeTeamId);
								challange_hash.put("challengeSubHeading_", challengeSubHeading);
								challange_hash.put("challengeGoal", challengeGoal);
								challange_hash.put("goalType", goalType);
								challange_hash.put("headerImage", headerImage);
								challange_hash.put("prize", prize);
								challange_hash.put("point", point);
								challange_hash.put("userType", userType);
								challange_hash.put("unitMeasurement", unitMeasurement);
								challange_hash.put("isSignedup", isSignedup);
								challange_hash.put("createByUser", createByUser);
								challange_hash.put("createdBy", createdBy);
								challange_hash.put("enrollmentEndDate", enrollmentEndDate);
								challange_hash.put("enrollmentStartDate", enrollmentStartDate);
								challange_hash.put("upchlngmem", upchlngmem);
								challange_hash.put("upchlngteams", upchlngteams);
								challange_hash.put("challengeType", challengeType);
								challange_hash.put("userdatetime", userdatetime);
								String challengeunitprefeix;
								// The unit label shown beside the score comes from the user's
								// preference: "Weight" uses the weight unit and "Distance" the
								// distance unit, both ignoring case. Any other measurement gets an
								// empty label, so every map has the challengeunitprefeix key.
								if(unitmeasurement.equalsIgnoreCase("Weight")){
									Log.d(TAG, "Here getting weight unit from prfrences..");
									challengeunitprefeix  = wellnessPrefrences.getWellness_me_data_up_weightUnit();
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}else if(unitmeasurement.equalsIgnoreCase("Distance")){
									Log.d(TAG, "Here getting Distance unit from prfrences..");
									challengeunitprefeix  = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}else {
									challengeunitprefeix = "";
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}

								Finish_challange_list.add(challange_hash);
							}
							else if(displayCategory.equalsIgnoreCase("current")) {
								// Current rows carry the same keys as finish rows, with no
								// invitation or createTeam keys.
								HashMap<String, String> challange_hash = new HashMap<String, String>();
								challange_hash.put("unitmeasurement",unitmeasurement);
								challange_hash.put("yourScore", yourScore);
								challange_hash.put("challengeName", challengeName);
								challange_hash.put("challengeStartDate", challengeStartDate);
								challange_hash.put("challengeEndDate",challengeEndDate);
								challange_hash.put("thumbnailImage",thumbnailImage);
								challange_hash.put("challengeId_",challengeId);
								challange_hash.put("challengeTeamId", challengeTeamId);
								challange_hash.put("challengeSubHeading_", challengeSubHeading);
								challange_hash.put("challengeGoal", challengeGoal);
								challange_hash.put("goalType", goalType);
								challange_hash.put("headerImage", headerImage);
								challange_hash.put("prize", prize);
								challange_hash.put("point", point);
								challange_hash.put("userType", userType);
								challange_hash.put("unitMeasurement", unitMeasurement);
								challange_hash.put("isSignedup", isSignedup);
								challange_hash.put("createByUser", createByUser);
								challange_hash.put("createdBy", createdBy);
								challange_hash.put("enrollmentEndDate", enrollmentEndDate);
								challange_hash.put("enrollmentStartDate", enrollmentStartDate);
								challange_hash.put("upchlngmem", upchlngmem);
								challange_hash.put("upchlngteams", upchlngteams);
								challange_hash.put("challengeType", challengeType);
								challange_hash.put("userdatetime", userdatetime);
								String challengeunitprefeix;
								if(unitmeasurement.equalsIgnoreCase("Weight")){
									Log.d(TAG, "Here getting weight unit from prfrences..");
									challengeunitprefeix  = wellnessPrefrences.getWellness_me_data_up_weightUnit();
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}else if(unitmeasurement.equalsIgnoreCase("Distance")){
									Log.d(TAG, "Here getting Distance unit from prfrences..");
									challengeunitprefeix  = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}else {
									challengeunitprefeix = "";
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}
								Current_challange_list.add(challange_hash);
							}
							else if(displayCategory.equalsIgnoreCase("Upcoming")) {
								// Upcoming rows carry four more keys than the other categories,
								// the invitation id, request status, invitation type and
								// createTeam, which the click listener passes on to the preview.
								HashMap<String, String> challange_hash = new HashMap<String, String>();
								challange_hash.put("unitmeasurement",unitmeasurement);
								challange_hash.put("yourScore", yourScore);
								challange_hash.put("challengeName", challengeName);
								challange_hash.put("challengeStartDate", challengeStartDate);
								challange_hash.put("challengeEndDate",challengeEndDate);
								challange_hash.put("thumbnailImage",thumbnailImage);
								challange_hash.put("challengeId_",challengeId);
								challange_hash.put("challengeTeamId", challengeTeamId);
								challange_hash.put("challengeSubHeading_", challengeSubHeading);
								challange_hash.put("challengeGoal", challengeGoal);
								challange_hash.put("goalType", goalType);
								challange_hash.put("headerImage", headerImage);
								challange_hash.put("prize", prize);
								challange_hash.put("point", point);
								challange_hash.put("userType", userType);
								challange_hash.put("unitMeasurement", unitMeasurement);
								challange_hash.put("isSignedup", isSignedup);
								challange_hash.put("createByUser", createByUser);
								challange_hash.put("createdBy", createdBy);
								challange_hash.put("enrollmentEndDate", enrollmentEndDate);
								challange_hash.put("enrollmentStartDate", enrollmentStartDate);
								challange_hash.put("upchlngmem", upchlngmem);
								challange_hash.put("upchlngteams", upchlngteams);
								challange_hash.put("challengeType", challengeType);

								challange_hash.put("challengeInvitaionId", challengeInvitaionId);
								challange_hash.put("requestStatus", requestStatus);
								challange_hash.put("invitationType", invitationType);
								challange_hash.put("createTeam", createTeam);
								challange_hash.put("userdatetime", userdatetime);
								Log.d(TAG, "Checking here upcomming challange...testing...." + thumbnailImage + challengeSubHeading);
								String challengeunitprefeix;
								if(unitmeasurement.equalsIgnoreCase("Weight")){
									Log.d(TAG, "Here getting weight unit from prfrences..");
									challengeunitprefeix  = wellnessPrefrences.getWellness_me_data_up_weightUnit();
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}else if(unitmeasurement.equalsIgnoreCase("Distance")){
									Log.d(TAG, "Here getting Distance unit from prfrences..");
									challengeunitprefeix  = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}else {
									challengeunitprefeix = "";
									challange_hash.put("challengeunitprefeix", challengeunitprefeix);
								}

								Upcoming_challange_list.add(challange_hash);
							}
							Log.d(TAG, "Checking..adapte....size "+Upcoming_challange_list.size());

						}



					}
				} catch (JSONException e) {
					// A parse error is only printed; execution falls through to set the adapter
					// with whatever the lists hold.
					e.printStackTrace();
				}
				// A new adapter is built on every reply, since the adapter reads the lists
				// directly and has no data of its own to update.
				completchallangeadapter  c = new completchallangeadapter(mActivity, 0);
				challange_fragment_xml_lv.setAdapter(c);

			}

		}
	/**
	 * The adapter's own item storage stays empty. getCount and getView read the challenge list for
	 * this fragment's tab, so rows change only when those lists are replaced and a new adapter
	 * is set.
	 */
	public class completchallangeadapter extends ArrayAdapter<User> {
		/**
		 * The resource id goes to ArrayAdapter but is not used for rows, because getView inflates
		 * upcomming_active_tab itself.
		 */
		public completchallangeadapter(Context context, int resource) {
			super(context, resource);
		}

		/**
		 * The row count comes from the list matching this fragment's tab, and it is 0 for any
		 * other tab value.
		 */
		@Override
		public int getCount() {
			// Example: with tab "Finish" and three finished challenges parsed, this returns 3, and
			// an unknown tab name returns 0, so the list is empty.
			int i = 0;
			if(whichTab().equalsIgnoreCase("current")){
				i = Current_challange_list.size();
			}
			else if(whichTab().equalsIgnoreCase("finish")){
				i = Finish_challange_list.size();
			}
			else if(whichTab().equalsIgnoreCase("upcoming")){
				i =  Upcoming_challange_list.size();
			}
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.d(TAG, "Checking..adapte....size "+Upcoming_challange_list.size());
			// Rows are recycled, so every field set below must be set for each position, or an old
			// row's text would remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.upcomming_active_tab, parent, false);
			}

			RoundedImageView  view = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);

			TextView active_challange_challangename= (TextView) convertView.findViewById(R.id.active_challange_challangename);
			TextView active_challange_yourscore= (TextView) convertView.findViewById(R.id.active_challange_yourscore);
			TextView active_challange_unit= (TextView) convertView.findViewById(R.id.active_challange_unitmesarmente);
			TextView active_challange_dis_or_weight= (TextView) convertView.findViewById(R.id.active_challange_dis_or_weight);
			RoundedImageView active_challange_thumbnail_pic= (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
			Log.d(TAG, "pritning mmmyyy futtt....."+imageloader +active_challange_thumbnail_pic);

			// Appending "" turns a missing map value into the text "null" instead of throwing.
			if(whichTab().equalsIgnoreCase("current")){
				active_challange_challangename.setText(Current_challange_list.get(position).get("challengeName")+"");
				// Current and finish scores go through InsertCommaUtil.insertCommas, while
				// upcoming scores are shown as stored.
				active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Current_challange_list.get(position).get("yourScore")+""));
				active_challange_unit.setText(Current_challange_list.get(position).get("unitmeasurement")+"");
				active_challange_dis_or_weight.setText(Current_challange_list.get(position).get("challengeunitprefeix")+"");

			}
			else if(whichTab().equalsIgnoreCase("finish")){
				active_challange_challangename.setText(Finish_challange_list.get(position).get("challengeName") +"");
				active_challange_yourscore.setText(InsertCommaUtil.insertCommas(Finish_challange_list.get(position).get("yourScore")+""));
				active_challange_unit.setText(Finish_challange_list.get(position).get("unitmeasurement")+"");
				active_challange_dis_or_weight.setText(Finish_challange_list.get(position).get("challengeunitprefeix")+"");
			}
			else if(whichTab().equalsIgnoreCase("upcoming")){
				// Only the upcoming branch fills the date views and the thumbnail; the other tabs
				// leave those views as the layout or a recycled row left them.
				TextView startdate = (TextView) convertView.findViewById(R.id.upcommingchallange_startdate);
				TextView edndate = (TextView) convertView.findViewById(R.id.upcommingchallange_enddate);
				String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
				// The image address is built from the host prefix saved in preferences and the
				// row's thumbnailImage name, under the challenge header path of an Amazon S3
				// bucket.
				String url = "https://"+ urlprefix +".s3.amazonaws.com/challenge/header/"+Upcoming_challange_list.get(position).get("thumbnailImage");
				Log.d(TAG, "Checking...hre...log...."+ url+"userpicview "+active_challange_thumbnail_pic+" imageloader object "+imageloader);
				imageloader.DisplayImage(url, active_challange_thumbnail_pic,
						"userPic");

				active_challange_challangename.setText(Upcoming_challange_list.get(position).get("challengeName")+"");
				active_challange_yourscore.setText(Upcoming_challange_list.get(position).get("yourScore")+"");
				active_challange_unit.setText(Upcoming_challange_list.get(position).get("unitmeasurement")+"");
				active_challange_dis_or_weight.setText(Upcoming_challange_list.get(position).get("challengeunitprefeix")+"");
				// Dates are reformatted by ChallangeActivityFragment.convertintoDateformat. If
				// parsing fails, the text view keeps its previous text, which on a recycled row is
				// another challenge's date.
				try {
					startdate.setText(ChallangeActivityFragment.convertintoDateformat(Upcoming_challange_list.get(position).get("challengeStartDate")));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					edndate.setText(ChallangeActivityFragment.convertintoDateformat(Upcoming_challange_list.get(position).get("challengeEndDate")));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			return convertView;
		}
	}
}
