/*
 * Fills a read-only challenge summary screen from static values held on ChallangeActivityFragment,
 * which must already be set when the view is created. onCreateView inflates the layout, binds
 * every text view and row, then formats the goal according to unit measurement, goal type and the
 * stored weight or distance unit, and shows or hides the prize, points, participant and team rows.
 * getChallangeDetailByid starts an authenticated GET for the current challenge id, with this
 * fragment as the callback. The error callbacks show dialogs through NavigationDrawerActivity's
 * static instance. The static pDialog is shared by the static show and hide helpers, which post
 * their work to the UI thread.
 */
package com.callevex.torvaren.screendesing.frag;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.KGtoLBSorLBStoKG;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONObject;

public class ChallangeSnapShot extends BaseFragment implements CallBack {
	public static String TAG = ChallangeSnapShot.class.getSimpleName();
	String challengeSubHeading_,
			enrollmentStartDate_, enrollmentEndDate, goalType, numberOfParticipentInTeam, challengeGoal
			, prizeText, numberOfPoints, challengeStartDate, challengeEndDate;

	/**
	 * Value views of the snapshot; challange_goal_label holds the caption in front of the goal
	 * value.
	 */
	TextView chlng_snpshot_aboutchallenge, chlng_snpshot_challenge_duration,
	chlng_snpshot_challenge_goal, chlng_snpshot_challenge_goal_type, chlng_snpshot_challenge_points,
	chlng_snpshot_challenge_prize,chlng_snpshot_challenge_team_count,
	chlng_snpshot_challenge_tm_m_c, chlng_snpshot_challenge_indpartic, challange_goal_label;

	/**
	 * Rows that are switched between VISIBLE, INVISIBLE and GONE below, depending on which data
	 * the challenge has.
	 */
	LinearLayout chlnge_about_rel, chlnge_date_rel, chlnge_goal_rel, chlnge_goaltype_rel,
	chlnge_myteammember_rel, chlnge_participent_rel, chlnge_points_rel, chlnge_teammember_rel,
	chlnge_prize_rel;
	/**
	 * Static, so each onCreateView replaces it and the static helpers always act on the dialog
	 * made by the latest view.
	 */
	public static ProgressDialog pDialog;
	WellnessPrefrences wellnessPrefrences ;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.challangesnapshot, container, false);
		// Created here and read by the weight and distance branches and by getChallangeDetailByid,
		// so that method needs onCreateView to have run first.
		wellnessPrefrences = new WellnessPrefrences(mActivity);

		chlng_snpshot_aboutchallenge = (TextView) v
				.findViewById(R.id.chlng_snpshot_aboutchallenge);
		chlng_snpshot_challenge_duration = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_duration);
		chlng_snpshot_challenge_goal = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_goal);
		chlng_snpshot_challenge_goal_type = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_goal_type);
		chlng_snpshot_challenge_points = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_points);
		chlng_snpshot_challenge_prize = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_prize);
		chlng_snpshot_challenge_team_count = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_team_count);
		chlng_snpshot_challenge_tm_m_c = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_tm_m_c);
		chlng_snpshot_challenge_indpartic = (TextView) v
				.findViewById(R.id.chlng_snpshot_challenge_indpartic);
		challange_goal_label=(TextView)v.findViewById(R.id.challange_goal_label);

		chlnge_about_rel=(LinearLayout)v.findViewById(R.id.chlnge_about_rel);
		chlnge_date_rel=(LinearLayout)v.findViewById(R.id.chlnge_date_rel);
		chlnge_goal_rel=(LinearLayout)v.findViewById(R.id.chlnge_goal_rel);
		chlnge_goaltype_rel=(LinearLayout)v.findViewById(R.id.chlnge_goaltype_rel);
		chlnge_myteammember_rel=(LinearLayout)v.findViewById(R.id.chlnge_myteammember_rel);
		chlnge_participent_rel=(LinearLayout)v.findViewById(R.id.chlnge_participent_rel);
		chlnge_points_rel=(LinearLayout)v.findViewById(R.id.chlnge_points_rel);
		chlnge_prize_rel=(LinearLayout)v.findViewById(R.id.chlnge_prize_rel);
		chlnge_teammember_rel=(LinearLayout)v.findViewById(R.id.chlnge_teammember_rel);


		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		// Not cancelable, so the user cannot dismiss it by hand; it closes only through
		// hidepDialog.
		pDialog.setCancelable(false);



		// The about text is rendered as HTML, so markup in it shows as formatting rather than
		// literal tags.
		chlng_snpshot_aboutchallenge.setText(Html
				.fromHtml(ChallangeActivityFragment.ChallengeAbout));

		Log.d(TAG, "Checking...here chellange goal" + ChallangeActivityFragment.challengeGoal);


		Double toBeTruncated = 0.00;

		// A null or non-numeric goal string falls back to 0, and every later branch starts from
		// this value.
		try{
			toBeTruncated = new Double(ChallangeActivityFragment.challengeGoal);
		}

		catch (Exception e) {
			toBeTruncated = 0.00;
		}
		// Rounds half up to two decimals through BigDecimal, so a goal of 7.456 becomes 7.46.
		Double truncatedDouble = new BigDecimal(toBeTruncated)
		.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


		// A whole number is cast to int so it shows without a trailing ".0": 1500.0 is passed to
		// insertCommas as "1500", while 7.5 keeps its fraction and is passed as "7.5".
		if (truncatedDouble % 1 == 0 ){
			int intValue = (int) truncatedDouble.doubleValue();
			chlng_snpshot_challenge_goal.setText(InsertCommaUtil
					.insertCommas(new StringBuilder().append(String.valueOf(intValue)).toString()).toString());	
		}
		else{
			chlng_snpshot_challenge_goal.setText(String.valueOf(new StringBuilder().append(InsertCommaUtil.insertCommas(
					new StringBuilder().append(truncatedDouble).toString()).toString())));
		}

		// Shows the goal type with underscores as spaces, so "daily_goal" appears as "daily goal".
		chlng_snpshot_challenge_goal_type.setText(ChallangeActivityFragment.goalType.replace("_", " "));

		// Any capitalisation of "Team" switches the caption to the per-participant wording; every
		// other user type gets the plain caption.
		if(ChallangeActivityFragment.userType == "Team" || ChallangeActivityFragment.userType.equalsIgnoreCase("Team")) {
			challange_goal_label.setText("Goal per-participant: ");
		}else{
			challange_goal_label.setText("Goal:");	
		}


		// For an answer-based overall goal, the goal row is hidden, and the text already set above
		// stays in the hidden view.
		if (ChallangeActivityFragment.unitMeasurement.equalsIgnoreCase("Answer") && ChallangeActivityFragment.goalType.equalsIgnoreCase("challenge_goal")){

			chlnge_goal_rel.setVisibility(View.GONE);

		}else if(ChallangeActivityFragment.unitMeasurement.equalsIgnoreCase("Weight")){
			chlnge_goal_rel.setVisibility(View.VISIBLE);
			String WeightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
			// A goal that is not a number falls back to 0 here, as above.
			// This three-decimal value is used only when the unit is not LBS.
			Double scoreVal = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
			// Both unit branches set the goal text from this string, which replaces the plain
			// number set earlier.
			String maintainWeightStr="";
			// A negative goal is the weight gain allowed while maintaining weight
			if(WeightUnit.equals("LBS"))
			{
				// For LBS, the raw goal string goes through the converter with target "LBS", and
				// its result replaces the three-decimal value.
				scoreVal=KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(ChallangeActivityFragment.challengeGoal, "LBS");
				// Zero shows "Maintain Weight" with no amount; this includes a goal string that
				// failed to parse.
				if((scoreVal == 0) || (scoreVal == 0.0) )
				{
					maintainWeightStr = "Maintain Weight";
				}
				else
				{
					if(scoreVal<0.0)
						maintainWeightStr = "Maintain Weight"+"(up to "+InsertCommaUtil.insertCommas(new StringBuilder().append(String.valueOf( Math.abs(scoreVal) )).toString()).toString()
						+" "+WeightUnit+ " " +"gain)";
					else
						maintainWeightStr = InsertCommaUtil.insertCommas(new StringBuilder().append(String.valueOf( Math.abs(scoreVal) )).toString()).toString()+" "+WeightUnit+ " "
						+"weight loss";
				}
				chlng_snpshot_challenge_goal.setText(maintainWeightStr);
			}
			else
			{
				// For goal "-2", this branch builds "Maintain Weight(up to " followed by
				// insertCommas("2.0"), the unit and "gain)". Goal "3" gives insertCommas("3.0"),
				// the unit and "weight loss".
				if((scoreVal == 0) || (scoreVal == 0.0) )
				{
					maintainWeightStr = "Maintain Weight";
				}
				else
				{
					if(scoreVal<0.0)
						maintainWeightStr = "Maintain Weight"+"(up to "+InsertCommaUtil.insertCommas(new StringBuilder().append( String.valueOf( Math.abs(scoreVal) )).toString()).toString()
						+" "+WeightUnit+ " " +"gain)";
					else
						maintainWeightStr = InsertCommaUtil.insertCommas(new StringBuilder().append( String.valueOf( Math.abs(scoreVal) )).toString()).toString()+" "+WeightUnit+ " "
						+"weight loss";
				}
				chlng_snpshot_challenge_goal.setText(maintainWeightStr);
			}
		}

		else if(ChallangeActivityFragment.goalType.contains("daily")){
			//daily_goal
			if(ChallangeActivityFragment.unitMeasurement.equalsIgnoreCase("Answer")){
				// Daily goals measured in answers are shown as a percentage.
				chlnge_goal_rel.setVisibility(View.VISIBLE);

				Double toBeTruncated1 = 00.00;
				// A parse failure leaves this at 0, because the catch does not reassign it.
				try {
					toBeTruncated1 = new Double( ChallangeActivityFragment.challengeGoal );
				} catch (Exception e) {
				}


				Double truncatedDouble1 = new BigDecimal(toBeTruncated1)
				.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

				Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + truncatedDouble1);


				// Goal "80" shows "80% Answer", and "72.5" shows "72.5% Answer".
				if (truncatedDouble1 % 1 == 0 ){
					int intValue = (int) truncatedDouble1.doubleValue();
					chlng_snpshot_challenge_goal.setText(String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(String.valueOf(intValue)).toString()).toString())+"% "+"Answer");	
				}
				else{
					chlng_snpshot_challenge_goal.setText(String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(truncatedDouble1).toString()).toString())+"% "+"Answer");
				}

			}
			else if(ChallangeActivityFragment.unitMeasurement.equalsIgnoreCase("Distance")){
				chlnge_goal_rel.setVisibility(View.VISIBLE);

				// The three-decimal rounding drops extra digits but adds no zeros: 1.23456 prints
				// as 1.235 and 5 prints as 5.0.
				Double scoreVal = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				String  distanceUnit= wellnessPrefrences.getWellness_me_data_up_distanceUnit();
				String unitMeasurement =  ChallangeActivityFragment.unitMeasurement;

				int durationMul = 0;
				try {
					durationMul =  Float.valueOf( ChallangeActivityFragment.challengeDuration ).intValue();
				} catch (Exception e) {
				}

				Log.d(TAG, "Challange snapshot...." + scoreVal);

				// The text is the formatted number, then the user's stored distance unit, then the
				// unit measurement string as stored.
				chlng_snpshot_challenge_goal.setText(String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(scoreVal).toString()).toString())+" "+distanceUnit+" "+unitMeasurement);
			}
			else{

				chlnge_goal_rel.setVisibility(View.VISIBLE);

				Double scoreVal = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				String  unitMeasurement =  ChallangeActivityFragment.unitMeasurement;

				int durationMul = 0;
				try {
					durationMul =  Float.valueOf( ChallangeActivityFragment.challengeDuration ).intValue();
				} catch (Exception e) {
				}

				Log.d(TAG, "Score..value.... checking..." + scoreVal);

				// Other daily units show only the number followed by the unit measurement, with no
				// preference-based unit.
				chlng_snpshot_challenge_goal.setText(String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(scoreVal).toString()).toString())+" "+unitMeasurement);

			}

		}else{
			// This path covers every goal type without "daily" in it, except the weight and hidden
			// answer cases handled above.
			Log.d(TAG, "ChallangeGoal.............");
			chlnge_goal_rel.setVisibility(View.VISIBLE);
			if(ChallangeActivityFragment.unitMeasurement.equalsIgnoreCase("Distance")){

				Double scoreVal = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				String  distanceUnit= wellnessPrefrences.getWellness_me_data_up_distanceUnit();
				String unitMeasurement =  ChallangeActivityFragment.unitMeasurement;



				// Same format as the daily distance case: the number, the stored distance unit,
				// then the measurement name.
				chlng_snpshot_challenge_goal.setText(String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(scoreVal).toString()).toString())+" "+distanceUnit+" "+unitMeasurement);
			}
			else{
				Double scoreVal = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				String unitMeasurement =  ChallangeActivityFragment.unitMeasurement;

				chlng_snpshot_challenge_goal.setText(String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(scoreVal).toString()).toString())+" "+unitMeasurement);
			}

		}

		// A prize equal to "null" in any case hides the row with INVISIBLE, which keeps its space
		// in the layout, unlike GONE.
		if(ChallangeActivityFragment.prize.equalsIgnoreCase("null") || ChallangeActivityFragment.prize=="null"){

			chlnge_prize_rel.setVisibility(View.INVISIBLE);
		}
		else{
			chlnge_prize_rel.setVisibility(View.VISIBLE);
			chlng_snpshot_challenge_prize
			.setText(ChallangeActivityFragment.prize);
		}

		Log.d(TAG, "Checking here.points...text..what is comming..."+ChallangeActivityFragment.point);

		// The points row follows the same "null" string rule as the prize.
		if(ChallangeActivityFragment.point .equalsIgnoreCase("null") || ChallangeActivityFragment.point=="null"){
			chlnge_points_rel.setVisibility(View.INVISIBLE);
		}
		else{
			chlnge_points_rel.setVisibility(View.VISIBLE);

			double pointVal = 0.0;
			// A non-numeric point value falls back to 0, so the row then shows insertCommas("0").
			try {
				pointVal = Double.valueOf(ChallangeActivityFragment.point)
						.doubleValue();
			} catch (Exception e) {
			}
			// A whole point value such as 250.0 is shown as "250"; 12.5 keeps its fraction.
			if(pointVal % 1 == 0 ){
				int intValue = (int) pointVal;
				chlng_snpshot_challenge_points.setText(InsertCommaUtil
						.insertCommas(new StringBuilder().append(String.valueOf(intValue)).toString()).toString());	
			}
			else{
				chlng_snpshot_challenge_points.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(String.valueOf(pointVal)).toString()).toString());
			}
		}

		try {
			// Both dates go through the activity fragment's converter and are joined with " to ".
			// If either date fails to parse, the view keeps its layout text and only a stack trace
			// is printed.
			chlng_snpshot_challenge_duration
			.setText(String.valueOf(ChallangeActivityFragment.convertintoDateformat(ChallangeActivityFragment.startDate))
					+ " to "
					+ ChallangeActivityFragment.convertintoDateformat(ChallangeActivityFragment.endDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// This test is case-sensitive, unlike the Team check above, so "individual" in lower case
		// takes the team branch.
		if (ChallangeActivityFragment.userType.equals("Individual")) {

			// Individual challenges show only the participant count, and both team rows are
			// removed with GONE.
			chlnge_participent_rel.setVisibility(View.VISIBLE);
			chlnge_myteammember_rel.setVisibility(View.GONE);
			chlnge_teammember_rel.setVisibility(View.GONE);

			chlng_snpshot_challenge_indpartic.setText(new StringBuilder()
			.append(ChallangeActivityFragment.number_of_participent).toString());
		} else {
			// Team challenges hide the participant row and show the team count and the user's team
			// member count.
			chlnge_participent_rel.setVisibility(View.GONE);
			chlnge_myteammember_rel.setVisibility(View.VISIBLE);
			chlnge_teammember_rel.setVisibility(View.VISIBLE);
			chlng_snpshot_challenge_team_count.setText(new StringBuilder()
			.append(ChallangeActivityFragment.number_of_team).toString());
			chlng_snpshot_challenge_tm_m_c.setText(new StringBuilder()
			.append(ChallangeActivityFragment.number_of_my_team_meber)
			.toString());

		}

		String challengeTeamId = ChallangeActivityFragment.challengeTeamId;
		return v;
	}


	/**
	 * Uses GET with an empty JSON body, and passes the index as a string with the URL so that the
	 * callbacks can tell requests apart.
	 */
	public void getChallangeDetailByid(int index){
		String methodType = HTTPConstantUtil.GET;

		JSONObject jsonObject = new JSONObject();

		String userPassword = wellnessPrefrences
										.getWellness360_userpwd();
								String userEmail = wellnessPrefrences
										.getWellness_me_data_username();

								// The stored username and password are set as the auth string
								// before the task is built and executed.
								HttpUtility.setAuthString(userEmail, userPassword);

								HTTPAsyncTask asynTask = new HTTPAsyncTask( mActivity,
																		this, null,jsonObject, methodType, 0, "", true);
								// The challenge id is appended directly to the base find-by-id
								// URL.
								asynTask.execute(Url.findChallengeByChallengeId + ChallangeActivityFragment.challengeId_ , index+"");
	}

	@Override
	public void onResult(String result, int request_index) {
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode,int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// A status code that is not numeric throws NumberFormatException here, before any dialog
		// is shown.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG, "here you are checking...401 status " + statuscode);

		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		
			// Any progress dialog is closed before the network message appears, so the two are not
			// shown together.
			hidepDialog();
			Log.d(TAG, "We are experience some problem");
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG);

		
	}

	/**
	 * A 401 status gets its own message constant, and every other code shares a second one.
	 */
	public void erorMessagemethod(int st_code) {
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}

	}

	/**
	 * Shows the dialog only when the host activity is not finishing and the dialog is not already
	 * up. The show is posted with runOnUiThread, so it may be called from a background thread.
	 */
	private static void showpDialog() {
		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && ! pDialog.isShowing())
		{	NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				pDialog.show();
			}
		} );
		}
	}


	/**
	 * Dismisses only when the activity is alive and the dialog is showing, and posts the dismiss
	 * to the UI thread like showpDialog.
	 */
	private static void hidepDialog() {
		if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog.isShowing()){
			if (pDialog != null)
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread( new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				} );

		}
	}

}
