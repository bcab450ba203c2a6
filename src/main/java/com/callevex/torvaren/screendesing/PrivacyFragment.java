/*
 * Shows the user's privacy screen, where each of thirteen radio groups sets who may see one kind
 * of data: private, friends or public. onCreateView checks each group from the values stored in
 * WellnessPrefrences. The save button turns every checked label into a server value ("YOU",
 * "FRIENDS" or "ANY_ONE") and puts all thirteen into one URL path. It then POSTs that URL with the
 * user's credentials. When the save succeeds, onResult starts a second GET request for the user's
 * data and passes the JSON reply to WellnessPrefrences; a shared progress dialog stays up across
 * both requests until a callback hides it.
 */
package com.callevex.torvaren.screendesing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import org.json.JSONObject;

public class PrivacyFragment extends BaseFragment  implements CallBack{

/**
 * Thirteen groups, one per visibility setting. Each is checked in onCreateView from the stored
 * value and read again when the save button is clicked.
 */
RadioGroup set_pri_aboutme_rgroup,set_pri_location_rgroup,set_pri_caloriein_rgroup,
set_pri_step_anddis_rgroup,set_pri_actimin_rgroup,set_pri_sleep_rgroup,set_pri_mybod_rgroup,
set_pri_mhyach_rgroup,set_pri_myfood_anddis_rgroup,set_pri_activitty_rgroup,
set_pri_Friends_rgroup,set_pri_Badges_rgroup,set_pri_Challenges_rgroup;

/**
 * Three buttons per group (private, friends, public). Their layout ids are what the restore code
 * passes to RadioGroup.check.
 */
RadioButton set_pri_aboutme_private_rb,set_pri_aboutme_friends_rb,set_pri_aboutme_public_rb,
set_pri_location_private_rb,set_pri_location_friends_rb,set_pri_location_public_rb,
set_pri_caloriein_private_rb,set_pri_caloriein_friends_rb,set_pri_caloriein_public_rb,
set_pri_step_priavate_rb,set_pri_step_friends_rb,set_pri_step_public_rb,
set_pri_activemin_private_rb,set_pri_activemin_friends_rb,set_pri_activemin_public_rb,
set_pri_sleep_public_rb,set_pri_sleep_friends_rb,set_pri_sleep_private_rb,
set_pri_mybod_public_rb,set_pri_mybod_friends_rb,set_pri_mybod_private_rb,
set_pri_mhyach_public_rb,set_pri_mhyach_friends_rb,set_pri_mhyach_private_rb,
set_pri_myfood_public_rb,set_pri_myfood_friends_rb,set_pri_myfood_priavate_rb,
set_pri_activitty_public_rb,set_pri_activitty_friends_rb,set_pri_activitty_private_rb,
set_pri_Friends_public_rb,set_pri_Friends_friends_rb,set_pri_Friends_private_rb,
set_pri_Badges_public_rb,set_pri_Badges_friends_rb,set_pri_Badges_private_rb,
set_pri_Challenges_public_rb,set_pri_Challenges_friends_rb,set_pri_Challenges_private_rb;

/**
 * Created in onCreateView. It supplies both the stored visibility values used to check the groups
 * and the username and password used for each request.
 */
WellnessPrefrences wellnessprefrences_;
public static String TAG=PrivacyFragment.class.getSimpleName();

private ProgressDialog pDialog;

Button set_pri_save_button;

/**
 * Full save URL. The save click handler builds it before calling saveprivacysetting, which reads
 * it, so that order must be kept.
 */
String Url_Str;
LinearLayout privacy_frag_linlay;
/**
 * Root of the inflated layout, returned from onCreateView.
 */
View v;

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	// Inflating with a null parent means the layout's root layout parameters are not applied
	// against the container.
	v = inflater.inflate(R.layout.private_fragment_xml, null);	
	// Any exception from hiding the keyboard is swallowed, so a failure there never stops the view
	// from being built.
	try{
		HideKeyBoardUtil.hideSoftKeyboard(mActivity);
	}catch(Exception e){}
	
	// Each lookup needs the matching id in private_fragment_xml; a missing id leaves the field
	// null, and the later check call on it would throw.
	set_pri_aboutme_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_aboutme_rgroup);
	set_pri_location_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_location_rgroup);
	set_pri_caloriein_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_caloriein_rgroup);
	set_pri_step_anddis_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_step_anddis_rgroup);
	set_pri_actimin_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_actimin_rgroup);
	set_pri_sleep_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_sleep_rgroup);
	set_pri_mybod_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_mybod_rgroup);
	set_pri_mhyach_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_mhyach_rgroup);
	set_pri_myfood_anddis_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_myfood_anddis_rgroup);
	set_pri_activitty_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_activitty_rgroup);
	
	set_pri_Friends_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_Friends_rgroup);
	set_pri_Badges_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_Badges_rgroup);
	set_pri_Challenges_rgroup=(RadioGroup)v.findViewById(R.id.set_pri_Challenges_rgroup);
	
	// pDialog is rebuilt each time the view is created, so it always belongs to the
	// latest mActivity. It is not cancelable, so it stays up until a callback hides it.
	pDialog = new ProgressDialog(mActivity);
	pDialog.setCancelable(false);
	pDialog.setMessage(Html.fromHtml("<b><font face='normal'>"
			+ "Loading..." + "</font></b>"));
	
	set_pri_aboutme_private_rb=(RadioButton)v.findViewById(R.id.set_pri_aboutme_private_rb);
	set_pri_aboutme_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_aboutme_friends_rb);
	set_pri_aboutme_public_rb=(RadioButton)v.findViewById(R.id.set_pri_aboutme_public_rb);
	set_pri_location_private_rb=(RadioButton)v.findViewById(R.id.set_pri_location_private_rb);
	set_pri_location_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_location_friends_rb);
	set_pri_location_public_rb=(RadioButton)v.findViewById(R.id.set_pri_location_public_rb);
	set_pri_caloriein_private_rb=(RadioButton)v.findViewById(R.id.set_pri_caloriein_private_rb);
	set_pri_caloriein_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_caloriein_friends_rb);
	set_pri_caloriein_public_rb=(RadioButton)v.findViewById(R.id.set_pri_caloriein_public_rb);
	set_pri_step_priavate_rb=(RadioButton)v.findViewById(R.id.set_pri_step_priavate_rb);
	set_pri_step_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_step_friends_rb);
	set_pri_step_public_rb=(RadioButton)v.findViewById(R.id.set_pri_step_public_rb);
	set_pri_activemin_private_rb=(RadioButton)v.findViewById(R.id.set_pri_activemin_private_rb);
	set_pri_activemin_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_activemin_friends_rb);
	set_pri_activemin_public_rb=(RadioButton)v.findViewById(R.id.set_pri_activemin_public_rb);
	set_pri_sleep_public_rb=(RadioButton)v.findViewById(R.id.set_pri_sleep_public_rb);
	set_pri_sleep_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_sleep_friends_rb);
	set_pri_sleep_private_rb=(RadioButton)v.findViewById(R.id.set_pri_sleep_private_rb);
	set_pri_mybod_public_rb=(RadioButton)v.findViewById(R.id.set_pri_mybod_public_rb);
	set_pri_mybod_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_mybod_friends_rb);
	set_pri_mybod_private_rb=(RadioButton)v.findViewById(R.id.set_pri_mybod_private_rb);
	set_pri_mhyach_public_rb=(RadioButton)v.findViewById(R.id.set_pri_mhyach_public_rb);
	set_pri_mhyach_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_mhyach_friends_rb);
	set_pri_mhyach_private_rb=(RadioButton)v.findViewById(R.id.set_pri_mhyach_private_rb);
	set_pri_myfood_public_rb=(RadioButton)v.findViewById(R.id.set_pri_myfood_public_rb);
	set_pri_myfood_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_myfood_friends_rb);
	set_pri_myfood_priavate_rb=(RadioButton)v.findViewById(R.id.set_pri_myfood_priavate_rb);
	set_pri_activitty_public_rb=(RadioButton)v.findViewById(R.id.set_pri_activitty_public_rb);
	set_pri_activitty_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_activitty_friends_rb);
	set_pri_activitty_private_rb=(RadioButton)v.findViewById(R.id.set_pri_activitty_private_rb);
	
	set_pri_Friends_public_rb=(RadioButton)v.findViewById(R.id.set_pri_Friends_public_rb);
	set_pri_Friends_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_Friends_friends_rb);
	set_pri_Friends_private_rb=(RadioButton)v.findViewById(R.id.set_pri_Friends_private_rb);
	set_pri_Badges_public_rb=(RadioButton)v.findViewById(R.id.set_pri_Badges_public_rb);
	set_pri_Badges_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_Badges_friends_rb);
	set_pri_Badges_private_rb=(RadioButton)v.findViewById(R.id.set_pri_Badges_private_rb);
	set_pri_Challenges_public_rb=(RadioButton)v.findViewById(R.id.set_pri_Challenges_public_rb);
	set_pri_Challenges_friends_rb=(RadioButton)v.findViewById(R.id.set_pri_Challenges_friends_rb);
	set_pri_Challenges_private_rb=(RadioButton)v.findViewById(R.id.set_pri_Challenges_private_rb);
	
	set_pri_save_button=(Button)v.findViewById(R.id.set_pri_save_button);
	
	// Must be created before the restore blocks below, which read every stored visibility value
	// through it.
	wellnessprefrences_=new WellnessPrefrences(mActivity);
	
	
	privacy_frag_linlay=(LinearLayout)v.findViewById(R.id.privacy_frag_linlay);
	// Touching the background hides the keyboard. Returning false leaves the touch unconsumed, so
	// normal touch handling still runs.
	privacy_frag_linlay.setOnTouchListener(new View.OnTouchListener()	{
		
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			try{
				HideKeyBoardUtil.hideSoftKeyboard(mActivity);
			}catch(Exception e){}
			return false;
		}
	});
	
	
	// Restore rule, repeated for every group: "ANY_ONE" checks public, "FRIENDS" checks friends,
	// and any other value, including "YOU", checks private. Each getter must return non-null,
	// because equals is called on its result.
	if(wellnessprefrences_.getWellness_me_data_ups_aboutMe().equals("ANY_ONE"))
	{
		set_pri_aboutme_rgroup.check(R.id.set_pri_aboutme_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_aboutMe().equals("FRIENDS")){
		set_pri_aboutme_rgroup.check(R.id.set_pri_aboutme_friends_rb);
	}
	else{
		set_pri_aboutme_rgroup.check(R.id.set_pri_aboutme_private_rb);
	}	
	
	
	
	
	if(wellnessprefrences_.getWellness_me_data_ups_location().equals("ANY_ONE"))
	{
		set_pri_location_rgroup.check(R.id.set_pri_location_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_location().equals("FRIENDS")){
		set_pri_location_rgroup.check(R.id.set_pri_location_friends_rb);
	}
	else{
		set_pri_location_rgroup.check(R.id.set_pri_location_private_rb);
	}
	
	
	
	
	if(wellnessprefrences_.getWellness_me_data_ups_calorieIntakeBurn().equals("ANY_ONE"))
	{
		set_pri_caloriein_rgroup.check(R.id.set_pri_caloriein_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_calorieIntakeBurn().equals("FRIENDS")){
		set_pri_caloriein_rgroup.check(R.id.set_pri_caloriein_friends_rb);
	}
	else{
		set_pri_caloriein_rgroup.check(R.id.set_pri_caloriein_private_rb);
	}
	
	
	
	
	
	if(wellnessprefrences_.getWellness_me_data_ups_stepsAndDistance().equals("ANY_ONE"))
	{
		set_pri_step_anddis_rgroup.check(R.id.set_pri_step_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_stepsAndDistance().equals("FRIENDS")){
		set_pri_step_anddis_rgroup.check(R.id.set_pri_step_friends_rb);
	}
	else{
		set_pri_step_anddis_rgroup.check(R.id.set_pri_step_priavate_rb);
	}
	
	
	
		
	
	
	// The stored value goes to the debug log before the group is checked. Log.d needs a non-null
	// message, like the equals call below.
	Log.d(TAG, wellnessprefrences_.getWellness_me_data_ups_activeMinutes());
	if(wellnessprefrences_.getWellness_me_data_ups_activeMinutes().equals("ANY_ONE"))
	{
		set_pri_actimin_rgroup.check(R.id.set_pri_activemin_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_activeMinutes().equals("FRIENDS")){
		set_pri_actimin_rgroup.check(R.id.set_pri_activemin_friends_rb);
	}
	else{
		set_pri_actimin_rgroup.check(R.id.set_pri_activemin_private_rb);
	}
		
	
	
	
	
	Log.d(TAG, "Checking here my sleep data"+wellnessprefrences_.getWellness_me_data_ups_sleep());
	if(wellnessprefrences_.getWellness_me_data_ups_sleep().equals("ANY_ONE"))
	{
		set_pri_sleep_rgroup.check(R.id.set_pri_sleep_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_sleep().equals("FRIENDS")){
		set_pri_sleep_rgroup.check(R.id.set_pri_sleep_friends_rb);
	}
	else{
		set_pri_sleep_rgroup.check(R.id.set_pri_sleep_private_rb);
	}
	
	
	Log.d(TAG, "Checking here my body data"+wellnessprefrences_.getWellness_me_data_ups_myBody());
	if(wellnessprefrences_.getWellness_me_data_ups_myBody().equals("ANY_ONE"))
	{
		set_pri_mybod_rgroup.check(R.id.set_pri_mybod_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_myBody().equals("FRIENDS")){
		set_pri_mybod_rgroup.check(R.id.set_pri_mybod_friends_rb);
	}
	else{
		set_pri_mybod_rgroup.check(R.id.set_pri_mybod_private_rb);
	}
	
	
	
	
	if(wellnessprefrences_.getWellness_me_data_ups_myAchievements().equals("ANY_ONE"))
	{
		set_pri_mhyach_rgroup.check(R.id.set_pri_mhyach_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_myAchievements().equals("FRIENDS")){
		set_pri_mhyach_rgroup.check(R.id.set_pri_mhyach_friends_rb);
	}
	else{
		set_pri_mhyach_rgroup.check(R.id.set_pri_mhyach_private_rb);
	}
	
	
	
	
	

	if(wellnessprefrences_.getWellness_me_data_ups_foods().equals("ANY_ONE"))
	{
		set_pri_myfood_anddis_rgroup.check(R.id.set_pri_myfood_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_foods().equals("FRIENDS")){
		set_pri_myfood_anddis_rgroup.check(R.id.set_pri_myfood_friends_rb);
	}
	else{
		set_pri_myfood_anddis_rgroup.check(R.id.set_pri_myfood_priavate_rb);
	}
	
	
	
	

	if(wellnessprefrences_.getWellness_me_data_ups_activities().equals("ANY_ONE"))
	{
		set_pri_activitty_rgroup.check(R.id.set_pri_activitty_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_activities().equals("FRIENDS")){
		set_pri_activitty_rgroup.check(R.id.set_pri_activitty_friends_rb);
	}
	else{
		set_pri_activitty_rgroup.check(R.id.set_pri_activitty_private_rb);
	}
	
	
	

	if(wellnessprefrences_.getWellness_me_data_ups_friends().equals("ANY_ONE"))
	{
		set_pri_Friends_rgroup.check(R.id.set_pri_Friends_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_friends().equals("FRIENDS")){
		set_pri_Friends_rgroup.check(R.id.set_pri_Friends_friends_rb);
	}
	else{
		set_pri_Friends_rgroup.check(R.id.set_pri_Friends_private_rb);
	}
	
	
	
	
	Log.d(TAG, "Testing...for badges"+wellnessprefrences_.getWellness_me_data_ups_badges());
	Log.d(TAG, "Testing...for challengs"+wellnessprefrences_.getWellness_me_data_ups_challenge());
	
	
	// Challenges is restored before badges. Each group is independent, so the order of these
	// blocks does not change the result.
	if(wellnessprefrences_.getWellness_me_data_ups_challenge().equals("ANY_ONE"))
	{
		set_pri_Challenges_rgroup.check(R.id.set_pri_Challenges_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_challenge().equals("FRIENDS")){
		set_pri_Challenges_rgroup.check(R.id.set_pri_Challenges_friends_rb);
	}
	else{
		set_pri_Challenges_rgroup.check(R.id.set_pri_Challenges_private_rb);
	}
	
	
	
	
	
	if(wellnessprefrences_.getWellness_me_data_ups_badges().equals("ANY_ONE"))
	{
		set_pri_Badges_rgroup.check(R.id.set_pri_Badges_public_rb);
	}
	else if(wellnessprefrences_.getWellness_me_data_ups_badges().equals("FRIENDS")){
		set_pri_Badges_rgroup.check(R.id.set_pri_Badges_friends_rb);
	}
	else{
		set_pri_Badges_rgroup.check(R.id.set_pri_Badges_private_rb);
	}	
	
	
	
	
	// Reading the groups happens only on click, so it always uses the current checks, not the
	// values restored at creation.
	set_pri_save_button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each group maps on its own, and one with nothing checked still yields "ANY_ONE". So
			// the URL always has all thirteen values.
			String aboutme_string=getRadioGroupButtonString(set_pri_aboutme_rgroup);
			String location_string=getRadioGroupButtonString(set_pri_location_rgroup);
			String caloriein_string=getRadioGroupButtonString(set_pri_caloriein_rgroup);
			String step_anddis_string=getRadioGroupButtonString(set_pri_step_anddis_rgroup);
			String actimin_string=getRadioGroupButtonString(set_pri_actimin_rgroup);
			String sleep_string=getRadioGroupButtonString(set_pri_sleep_rgroup);
			String mybod_string=getRadioGroupButtonString(set_pri_mybod_rgroup);
			String mhyach_string=getRadioGroupButtonString(set_pri_mhyach_rgroup);
			String myfood_string=getRadioGroupButtonString(set_pri_myfood_anddis_rgroup);
			String activitty_string=getRadioGroupButtonString(set_pri_activitty_rgroup);
			String Friends_string=getRadioGroupButtonString(set_pri_Friends_rgroup);
			String Challenges_string=getRadioGroupButtonString(set_pri_Challenges_rgroup);
			String Badges_string=getRadioGroupButtonString(set_pri_Badges_rgroup);
			
			
			// Every value goes in the URL path, in this fixed key order. For example, private
			// about-me and public challenges give
			// ".../aboutMe/YOU/location/.../badges/.../challenge/ANY_ONE.json".
			Url_Str=Url.saveups+"/aboutMe/"+aboutme_string+
					"/location/"+location_string+"/calsInTake/"+caloriein_string+
					"/stepDistance/"+step_anddis_string+"/actMinutes/"+actimin_string+
					"/sleep/"+sleep_string+"/myBody/"+mybod_string+"/myAchievements/"+mhyach_string+
					"/foods/"+myfood_string+"/activities/"+activitty_string+
					"/friends/"+Friends_string+"/badges/"+Badges_string+
					"/challenge/"+Challenges_string+".json";					
			
			Log.d(TAG, "Checking...here url..."+Url_Str);
			
			// The dialog is shown before the request starts. It stays up until onResult, onError,
			// onNetworkEroor or onCancel hides it.
			showpDialog();
			// REQUEST_INDEX_ONE marks this as the save request; onResult checks it to decide to
			// refetch user data.
			saveprivacysetting(HTTPConstantUtil.REQUEST_INDEX_ONE);
			
		}
	});
	
	
	
	
	return v;
}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try{
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);
		}catch(Exception e){}
	}
	
	
	// Maps the checked button's label to the server's visibility value
	public String getRadioGroupButtonString(RadioGroup radioGroup)
	{
		// Default when no button is checked or the label matches none of the three words.
		String returningString= "ANY_ONE";
		
		// getCheckedRadioButtonId returns -1 when nothing in the group is checked.
		if(radioGroup.getCheckedRadioButtonId()!=-1){
			int id= radioGroup.getCheckedRadioButtonId();
			 View radioButton = radioGroup.findViewById(id);
		        int radioId = radioGroup.indexOfChild(radioButton);
		        RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
		        // The button's label text, not its id, decides the result. Changing a label in the
		        // layout changes what is sent.
		        String selection = btn.getText().toString();
		        
		        // Case is ignored: a label "Private" gives "YOU", "Public" gives "ANY_ONE" and
		        // "Friends" gives "FRIENDS".
		        if(selection.equalsIgnoreCase("private")){
		        	returningString="YOU";
		        }
		        else if(selection.equalsIgnoreCase("public"))
		        {
		        	returningString="ANY_ONE";
		        }
		        else if(selection.equalsIgnoreCase("friends")){
		        	returningString="FRIENDS";
		        }		      
		}
		return returningString;
	}
	
	
	/**
	 * Sends the save as a POST. The JSON body is empty, because every setting already sits in the
	 * URL path held in Url_Str.
	 */
	public void saveprivacysetting(int requestIndex) {
		String url = Url_Str;
		Log.e(TAG, url);

		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefrences_.getWellness360_userpwd();
		String username = wellnessprefrences_.getWellness_me_data_username();
		// Credentials are set through a static HttpUtility call rather than handed to the task, so
		// they are set right before each request is created.
		HttpUtility.setAuthString(username, usepwd);

		Log.e(TAG, url);
		// The fragment passes itself as the callback, so the task's outcome comes back through
		// onResult, onError, onNetworkEroor or onCancel.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.POST,
				3, "", true);
		// The request index travels with the URL as a string; onResult branches on the index it
		// receives.
		asyncTask.execute(new String[] { url, requestIndex + "" });
	}
	
	
	/**
	 * Fetches the user's data with a GET to Url.userdataurl. It is started from onResult after a
	 * successful save, and shows the progress dialog again.
	 */
	public void userdatarequest(int requestIndex) 
	{
		
		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefrences_.getWellness360_userpwd();
		String username = wellnessprefrences_.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);

		String url = Url.userdataurl;

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET,
				0, "", true);
		asyncTask.execute(new String[] { url, requestIndex + "" });
	}
	
	
	
	
	@Override
	public void onCancel()
	{
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}
	
	
	@Override
	public void onError(String statuscode, int requestindex) 
	{
		Log.d(TAG, "here you are checking...401 status "+statuscode);
		// Integer.valueOf parses the status text, for example "401" gives 401, before the dialog
		// is hidden and the message is chosen.
		int st_code=Integer.valueOf(statuscode);

		hidepDialog();
		
		erorMessagemethod(st_code);
	}
	
	
	@Override
	public void onNetworkEroor(int request_index) 
	{
		// Covers failures that carry no status code; the user always sees the generic retry
		// message.
		Log.d(TAG, "We are experience some problem");
		
		hidepDialog();
		DialogBoxUtil.showDialogOK(mActivity, "INFO",
				"We are experiencing some problem. Please try later !");
	}
	
	
	
/**
 * Chooses the error text from the status code. 401 says the password changed and asks the user to
 * log in again; any other code, such as 500, gets the generic retry message.
 */
public void erorMessagemethod(int st_code)
{
	if (st_code == 401) {
		hidepDialog();
		
		DialogBoxUtil.showDialogOK(mActivity, "INFO",
				"It seems your password has been changed. Please login again");

	} else {
		
		hidepDialog();
		
		DialogBoxUtil.showDialogOK(mActivity, "INFO",
				"We are experiencing some problem. Please try later !");

	}
}
	
	
	
	/**
	 * The isShowing check keeps show from running twice on a dialog that is already up.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing()){
			pDialog.show();
		}
	}

	private void hidepDialog() {
		if (pDialog.isShowing() || pDialog!=null){
			pDialog.dismiss();
		}
	}
	
	
	@Override
	public void onResult(String result, int request_index) 
	{
		Log.d(TAG, "Checking here ..request index...."+request_index);
		hidepDialog();
		
		// Index ONE is the save reply. It confirms the update and chains the user-data request
		// with index TWO, so stored values follow the server.
		if(request_index==HTTPConstantUtil.REQUEST_INDEX_ONE)
		{
			DialogBoxUtil.showDialogOK(mActivity, "INFO","Your account information has been updated successfully");
			// The success dialog and the new progress dialog are both shown here, since
			// userdatarequest calls showpDialog right away.
			userdatarequest(HTTPConstantUtil.REQUEST_INDEX_TWO);
		}
		else if(request_index==HTTPConstantUtil.REQUEST_INDEX_TWO)
		{		
			hidepDialog();
			
			Log.d(TAG, "Check here status....resultdata."+result);
			// A reply that is not valid JSON throws in the JSONObject constructor. The empty catch
			// swallows that, and no WellnessPrefrences is built.
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The instance is not kept. Only the constructor's work with the activity and the
				// JSON matters here. The radio groups are not re-checked until onCreateView runs
				// again.
				new WellnessPrefrences(mActivity, jsonObject);
			} catch (Exception e) {
			}
		}			
	}
}
