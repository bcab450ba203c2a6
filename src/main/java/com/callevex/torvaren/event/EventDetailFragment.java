/*
 * Shows one event's details and its list of time slots, and lets the user register for a slot,
 * unregister from it, or submit a check-in number. onCreateView reads the event and slot ids from
 * the arguments and sends a GET request. onResult parses the reply into a set of parallel per-slot
 * arrays and then attaches an adapter that reads those arrays by position. Each button action
 * sends its own request, then calls eventDetail again so the list is rebuilt from a fresh reply. A
 * static progress dialog and a server date stored in preferences are shared between the request
 * methods, the adapter and the callbacks.
 */
package com.callevex.torvaren.event;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every HTTP reply through the CallBack methods; request_index tells which request a
 * reply belongs to.
 */
public class EventDetailFragment extends BaseFragment implements CallBack{

	public static String TAG = EventDetailFragment.class.getSimpleName();
	String event_id_bundle,locationName,eventName,eventPoints,eventDescription,eventStartDate,eventEndDate;
	public static ProgressDialog pDialog;
	String slotId_bundle;
	/**
	 * The slot arrays from here down to point_isApproved are parallel, so index i of each one
	 * describes the same slot. They are all allocated together in onResult with the length of the
	 * "slots" array.
	 */
	String[] leaders;
	String[] eventParticipantsId;
	String[] event_slots_id;
	String[] slots_date;
	String[] slots_start_time;
	String[] slots_end_time;
	String[] note;
	String[] no_of_registration;
	String[] partic;
	/**
	 * Set from the event's "isPoint" field; when false, no slot shows the check-in button.
	 */
	Boolean event_isPoint = false;
	/**
	 * True for a slot whose "isApproved" value is anything other than the text "null".
	 */
	Boolean[] point_isApproved;
	TextView locationNameTextView;
	TextView eventNameTextView;
	TextView eventPointsTextView;
	TextView eventDescriptionTextView;
	TextView eventDateTextView;
	ListView listView;
	WellnessPrefrences wellnessPrefrences;
	/**
	 * Holds the most recently opened check-in dialog so that onResult can dismiss it after the
	 * reply arrives.
	 */
	Dialog dialog = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.event_detail_xml, container, false);
		Bundle b = getArguments();
		// When there are no arguments, the exception is caught and both ids stay null, so the
		// request is sent with null values.
		try {
			event_id_bundle = b.getString("event_id_bundle");
			slotId_bundle   = b.getString("slotId_bundle");

		}catch (Exception e){
		}
		// Static, so showpDialog and hidepDialog can reach it; each new view replaces it.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		wellnessPrefrences =new WellnessPrefrences(mActivity);

		locationNameTextView 		= (TextView)v.findViewById(R.id.event_details_location_textView);
		eventNameTextView 			= (TextView)v.findViewById(R.id.event_details_name_textView);
		eventPointsTextView 		= (TextView)v.findViewById(R.id.event_details_point_textView);
		eventDescriptionTextView 	= (TextView)v.findViewById(R.id.event_details_description_textView);
		eventDateTextView 			= (TextView)v.findViewById(R.id.event_details_date_textView);
		listView					= (ListView)v.findViewById(R.id.event_details_slots_listView);

		//Here response will come in Onresult-interfaces method.
		eventDetail(HTTPConstantUtil.REQUEST_INDEX_ONE);
		return v;
	}

	/**
	 * Uses none of ArrayAdapter's own items. The row count and all row content come from the outer
	 * fragment's slot arrays, which must be filled before this adapter is set.
	 */
	public class EventDetailadapter extends ArrayAdapter<User> {

		public EventDetailadapter(Context context, int resource) {
			super(context, resource);
		}


		/**
		 * Equals the number of slots in the last parsed reply; an empty "slots" array gives an
		 * empty list.
		 */
		public int getCount() {
			return   event_slots_id.length;

		}

		/**
		 * Each branch below sets all four action views, so a recycled row never keeps the buttons
		 * or message of the slot it showed before.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Check if an existing view is being reused, otherwise inflate the view
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_details_custom_item_xml, parent, false);

			}
			TextView   slotLeader 	= (TextView)convertView.findViewById(R.id.event_slot_leader_textView);
			TextView   slotDate 	= (TextView)convertView.findViewById(R.id.event_slot_date_textView);
			TextView   slotTime 	= (TextView)convertView.findViewById(R.id.event_slot_time_textView);
			Button     registerBtn 	= (Button) convertView.findViewById(R.id.event_slot_register_btn);
			Button     unRegisterBtn = (Button) convertView.findViewById(R.id.event_slot_unregister_btn);
			TextView   messageInfo 	= (TextView)convertView.findViewById(R.id.message_info_textView);
			Button     checkingBtn 	= (Button) convertView.findViewById(R.id.event_slot_checking_btn);


			slotLeader.setText(leaders[position]);
			slotDate.setText(slots_date[position]);
			slotTime.setText(slots_start_time[position]+" - "+slots_end_time[position]);

			// Both dates are cut to the day. A result of zero or more means the slot is on or after
			// the server date.
			java.util.Date date1 = TimeUtils.getDate(slots_date[position], "dd-MMM-yyyy", "yyyy-MM-dd");
			java.util.Date date2 = TimeUtils.getDate(wellnessPrefrences.getWellness_ServerDate(),"yyyy-MM-dd");
			// A slot dated one day before the stored server date compares as negative and falls to
			// "Event Over". A slot on the same day compares as zero and can still be registered.
			if (date1.compareTo(date2) >= 0) {
				// The slot is full when registrations equal the participant count and the user
				// holds no participant id ("0" or the text "null"). For example, 20 of 20 with id
				// "0" gives "Unavailable". Both values must be numeric text, or parseLong throws.
				if (Long.parseLong(no_of_registration[position].toString()) == Long.parseLong(partic[position].toString()) && (eventParticipantsId[position].equalsIgnoreCase("0") || eventParticipantsId[position].equalsIgnoreCase("null"))) {
					registerBtn.setVisibility(View.GONE);
					unRegisterBtn.setVisibility(View.GONE);
					messageInfo.setVisibility(View.VISIBLE);
					messageInfo.setText("Unavailable");
					messageInfo.setBackgroundColor(Color.RED);
					checkingBtn.setVisibility(View.GONE);

				} else {
					// A real participant id means the user is already registered, so only
					// unregister is offered.
					if (eventParticipantsId[position] != null && !eventParticipantsId[position].equalsIgnoreCase("null") && !eventParticipantsId[position].equalsIgnoreCase("0")) {

						registerBtn.setVisibility(View.GONE);
						unRegisterBtn.setVisibility(View.VISIBLE);
						messageInfo.setVisibility(View.GONE);
						checkingBtn.setVisibility(View.GONE);
					} else {
						registerBtn.setVisibility(View.VISIBLE);
						unRegisterBtn.setVisibility(View.GONE);
						messageInfo.setVisibility(View.GONE);
						checkingBtn.setVisibility(View.GONE);
					}
				}
			}
			else {
				registerBtn.setVisibility(View.GONE);
				unRegisterBtn.setVisibility(View.GONE);
				messageInfo.setVisibility(View.VISIBLE);
				messageInfo.setText("Event Over");
				messageInfo.setBackgroundColor(Color.RED);
				// After the slot date, check-in is offered only for point events where the user
				// took part and the points are not yet approved.
				if (event_isPoint  && eventParticipantsId[position] != null && !eventParticipantsId[position].equalsIgnoreCase("null") && !eventParticipantsId[position].equalsIgnoreCase("0")){

					if (point_isApproved[position]){
						checkingBtn.setVisibility(View.GONE);
					}else {
						checkingBtn.setVisibility(View.VISIBLE);
					}
				}else {
					checkingBtn.setVisibility(View.GONE);
				}

			}

			// Listeners are set again on every bind, so a recycled row acts on its current
			// position.
			registerBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					//Here response will come in Onresult-interfaces method.
					registerSlot(HTTPConstantUtil.REQUEST_INDEX_THREE, position);
				}
			});

			unRegisterBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					//Here response will come in Onresult-interfaces method.
					unRegisterSlot(HTTPConstantUtil.REQUEST_INDEX_THREE, position);

				}
			});

			checkingBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					// Builds a new dialog on each tap and keeps it in the dialog field for
					// onResult.
					dialog = new Dialog(mActivity);
					dialog.setContentView(R.layout.event_details_custom_checkin_dialog_xml);
					dialog.setTitle("Check-in Number");
					final   EditText   checkinNumber_et =(EditText)dialog.findViewById(R.id.checkin_number_dialog_editText);
					Button cancleDialog_btn = (Button) dialog.findViewById(R.id.checkin_number_cancle_dialog_btn);
					Button okDialog_btn = (Button) dialog.findViewById(R.id.checkin_number_ok_dialog_btn);
					okDialog_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty field shows a message and sends nothing.
							if (checkinNumber_et.getText() == null || checkinNumber_et.getText().equals("") || checkinNumber_et.getText().length() == 0) {
								Toast.makeText(mActivity,"Enter Check-in Number.",Toast.LENGTH_LONG).show();
							}else {
								// Input that is not numeric after trimming is rejected with a
								// message.
								Long checkNo;
								try {
									checkNo = Long.parseLong(checkinNumber_et.getText().toString().trim());
								} catch (NumberFormatException e) {
									Toast.makeText(mActivity,"Enter Check-in Number.",Toast.LENGTH_LONG).show();
									return;
								}

								//Here response will come in Onresult-interfaces method.
								chechinNumberByEventApprovePoints(HTTPConstantUtil.REQUEST_INDEX_FOUR, position,checkNo);
							}
						}
					});

					// Cancel only closes the dialog; no request is sent.
					cancleDialog_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});

			// Return the completed view to render on screen
			return convertView;
		}

	}

	/**
	 * Handles only detail replies (index one) and check-in replies (index four). Register and
	 * unregister replies use index three, so they reach the final branch, which just hides the
	 * progress dialog.
	 */
	@Override
	public void onResult(String result, int request_index) {
		Log.d(TAG,"eventDetails"+result);

		if (HTTPConstantUtil.REQUEST_INDEX_ONE==request_index){

			try {
				JSONObject jsonobject = new JSONObject(result);
				// The stored server date is what the adapter compares slot dates against.
				if(!jsonobject.isNull("datetime")){
					String serverDate =jsonobject.getString("datetime");
					wellnessPrefrences.setWellness_ServerDate(serverDate);
					Log.d(TAG,serverDate+"   ...Wellness_ServerDate...  "+wellnessPrefrences.getWellness_ServerDate());
				}
				if(!jsonobject.isNull("data")){
					JSONObject jsondata = jsonobject.getJSONObject("data");

						locationName = jsondata.getJSONObject("location").getString("locationName");
						JSONObject jsondetais = jsondata.getJSONObject("detais");
						eventName =jsondetais.getString("evntName");
						eventPoints =jsondetais.getString("eventpoint");
						// parseBoolean gives true only for "true" in any letter case; any other
						// text gives false.
						event_isPoint= Boolean.parseBoolean(jsondetais.getString("isPoint").toString());
						eventDescription =jsondetais.getString("description");
						eventStartDate =jsondetais.getString("startDate");
						eventEndDate =jsondetais.getString("endDate");

						locationNameTextView.setText(locationName);
						eventNameTextView.setText(eventName);
						eventPointsTextView.setText(eventPoints +" Points");
						eventDescriptionTextView.setText(Html.fromHtml("<p><font face='serif' size= '5'>"+ eventDescription +"</font></p>"));
						eventDateTextView.setText(eventStartDate+" To "+eventEndDate);

						// A missing key in the event or in any slot throws JSONException. The
						// catch below then leaves the list as it was before.
						JSONArray jsonarray = jsondata.getJSONArray("slots");

						leaders = new String[jsonarray.length()];
						eventParticipantsId = new String[jsonarray.length()];
						event_slots_id = new String[jsonarray.length()];
						slots_date = new String[jsonarray.length()];
						slots_start_time = new String[jsonarray.length()];
						slots_end_time = new String[jsonarray.length()];
						note = new String[jsonarray.length()];
						no_of_registration = new String[jsonarray.length()];
						partic = new String[jsonarray.length()];
						point_isApproved = new Boolean[jsonarray.length()];

						// Any "null" text is kept as it is; the adapter checks for the text "null"
						// rather than Java null.
						for (int i = 0; i < jsonarray.length(); i++) {

							leaders[i] = jsonarray.getJSONObject(i).getString("leaders");
							eventParticipantsId[i] = jsonarray.getJSONObject(i).getString("eventParticipantsId");
							event_slots_id[i] = jsonarray.getJSONObject(i).getString("event_slots_id");
							slots_date[i] = jsonarray.getJSONObject(i).getString("slots_date");
							slots_start_time[i] = jsonarray.getJSONObject(i).getString("slots_start_time");
							slots_end_time[i] = jsonarray.getJSONObject(i).getString("slots_end_time");
							note[i] = jsonarray.getJSONObject(i).getString("note");
							no_of_registration[i] = jsonarray.getJSONObject(i).getString("no_of_registration");
							partic[i] = jsonarray.getJSONObject(i).getString("partic");
							if (!jsonarray.getJSONObject(i).getString("isApproved").toString().equals(null) && !jsonarray.getJSONObject(i).getString("isApproved").toString().equalsIgnoreCase("null")){

								point_isApproved[i] = true;
							}else {
								point_isApproved[i] = false;
							}

						}
						EventDetailFragment.EventDetailadapter eventDetailadapter;
						// A new adapter on every detail reply makes the list redraw from the
						// freshly filled arrays.
						eventDetailadapter = new EventDetailadapter(mActivity,0);
						listView.setAdapter(eventDetailadapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (HTTPConstantUtil.REQUEST_INDEX_FOUR==request_index){

			try {
				JSONObject jsonobject = new JSONObject(result);
				if(!jsonobject.isNull("datetime")){
					String serverDate =jsonobject.getString("datetime");
					wellnessPrefrences.setWellness_ServerDate(serverDate);
					Log.d(TAG,serverDate+"   ...Wellness_ServerDate...  "+wellnessPrefrences.getWellness_ServerDate());
				}
				if(!jsonobject.isNull("status")){
					// Status "1" closes the check-in dialog, showing the server message first if
					// there is one.
					if (jsonobject.getString("status").equalsIgnoreCase("1")){

						if(!jsonobject.isNull("message")){
							Toast.makeText(mActivity, jsonobject.getString("message").toString(),Toast.LENGTH_LONG).show();
							dialog.dismiss();
						}else {
							dialog.dismiss();
						}

					}else {
						// For any other status, the dialog stays open with the message so the user
						// can enter the number again.
						if(!jsonobject.isNull("message")){
							Toast.makeText(mActivity, jsonobject.getString("message").toString(),Toast.LENGTH_LONG).show();
						}
					}
				}else {
					// A reply without a status also closes the dialog.
					dialog.dismiss();
				}
				hidepDialog();
			} catch (JSONException e) {
				e.printStackTrace();
				hidepDialog();

			}
		}else {

			hidepDialog();
		}
	}

	@Override
	public void onCancel() {
		Log.d(TAG,  "Here you are in on cancel");
		hidepDialog();

	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG,  "here you are checking...401 status "+statuscode);
		// statuscode must be numeric text; otherwise valueOf throws NumberFormatException before
		// the progress dialog is hidden.
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();

		Log.d(TAG, "here you are checking...401 status " + statuscode);
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG,  "We are experience some problem");
		hidepDialog();
		// Dialogs are shown on the navigation activity's shared static instance, not on mActivity.
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * Does nothing while the activity is finishing or the dialog is already showing; otherwise it
	 * posts show() to the UI thread, so it can be called from any thread.
	 */
	private static void showpDialog() {
		if (NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
		} else if (!pDialog.isShowing()) {

			NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
				public void run() {

					pDialog.show();
				}
			});
		}
	}

	/**
	 * The counterpart of showpDialog. dismiss() is posted to the UI thread only when the dialog is
	 * showing and the activity is not finishing.
	 */
	private static void hidepDialog() {
		if (NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
		} else if (pDialog.isShowing()) {
			if (pDialog != null) {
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
	 * Status 401 gets its own message; every other code shares one generic message.
	 */
	public void erorMessagemethod(int st_code){
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		}else{
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}
	//This is Get Request
	public void eventDetail(int i) {

		// The event id and slot id are sent as request parameters under the keys "eventId" and
		// "eventsotId".
		HashMap<Object,Object> data =new HashMap<Object, Object>();
		data.put("eventId",event_id_bundle);
		data.put("eventsotId",slotId_bundle);

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		// The request index is passed to execute as text after the URL, and the reply comes back
		// with it in onResult.
		HTTPAsyncTask asyntask = new HTTPAsyncTask(mActivity,this, data,null, HTTPConstantUtil.GET, 0, "", true);
		asyntask.execute(new String[]{ Url.GET_EVENTDETAILS_urln,String.valueOf(i)});

	}

	//This is Post Request
	public void registerSlot(int i,int position){
		// The progress dialog opened here is closed by the register reply, which reaches
		// onResult's final branch.
		showpDialog();
		JSONObject postData = new JSONObject();

		try {

			JSONObject eventSlots = new JSONObject();
			// Builds a body of the form
			// {"eventSlots":{"eventSlotsId":id},"participantsStatus":"ACTIVE"}. A JSONException is
			// only printed, and the request is still sent.
			eventSlots.put("eventSlotsId", event_slots_id[position]) ;
			postData.put("eventSlots", eventSlots) ;
			postData.put("participantsStatus", "ACTIVE") ;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyntask = new HTTPAsyncTask(mActivity,this, null, postData, HTTPConstantUtil.POST, 4, "", true);
		asyntask.execute(new String[]{ Url.SLOT_REGISTER_urln,String.valueOf(i)});

		// Sends a new detail request right after this one, so the slot list is rebuilt from the
		// server's current state.
		eventDetail(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}
	//This is Get Request
	public void unRegisterSlot(int i,int position) {

		HashMap<Object,Object> data =new HashMap<Object, Object>();
		// Uses the participant id held for this slot; the adapter offers unregister only when that
		// id is neither "0" nor "null".
		data.put("participantId",eventParticipantsId[position]);

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyntask = new HTTPAsyncTask(mActivity,this, data,null, HTTPConstantUtil.GET, 0, "", true);
		asyntask.execute(new String[]{ Url.SLOT_UNREGISTER_urln,String.valueOf(i)});

		eventDetail(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}

	//This is save chechin  Request
	public void chechinNumberByEventApprovePoints(int i,int position,Long checkingNumber){
		showpDialog();
		JSONObject postData = new JSONObject();

		try {
			postData.put("slotId",event_slots_id[position]) ;
			postData.put("eventId",event_id_bundle) ;
			postData.put("participentId",eventParticipantsId[position]) ;
			postData.put("checkingNumber",checkingNumber);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyntask = new HTTPAsyncTask(mActivity,this, null, postData, HTTPConstantUtil.POST, 4, "", true);
		asyntask.execute(new String[]{ Url.SAVE_EVENTS_APPROVEPOINTS_urln,String.valueOf(i)});

		// As after register and unregister, the details are requested again so that the approval
		// state and buttons are redrawn.
		eventDetail(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}
}
