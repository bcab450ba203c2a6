/*
 * Shows the message thread between the signed-in user and one coach, lets the user send a new
 * message or a reply, and reloads the thread after each send. onCreateView reads the coach from
 * the arguments, wires the list and send button, and starts the thread download. onResult then
 * flattens the JSON into mainList, rows of string maps, which CoachMessageAdapter renders.
 * Requests share this fragment as their CallBack and are told apart by request index: ONE loads
 * the thread, TWO updates the read status, THREE sends. A static progress dialog is shown before
 * loads and sends and hidden in every callback.
 */
package com.callevex.torvaren.screendesing.frag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoachMessageFragment extends BaseFragment implements
		CallBack {

	/**
	 * Log tag shared by every Log call in this class.
	 */
	public static String TAG = CoachMessageFragment.class.getSimpleName();
	View v;
	/**
	 * Static, so showpDialog and hidepDialog can reach it; each onCreateView replaces it with a
	 * dialog bound to the current activity.
	 */
	public static ProgressDialog pDialog;

	String[] in_message_id_array;
	String[] in_replydate_array;
	String[] in_sentfrom_id_array;
	String[] in_send_to_array;
	String[] in_message_array;
	String[] in_messagereplyid_array;
	String[] showreplybuttonarray_in;
	String[] chooseListArray;
	String[] showreplybuttonarray_out;
	String[] showSendMessageButtonAndEditText;
	String[] showSendMessageButtonAndEditText_out;
	String[] o_message_id_array;
	String[] o_message_date_array;
	String[] o_message_text_array;
	String[] o_reciver_id;
	String[] o_sender_id_array;
	/**
	 * Set while parsing the thread. The loop runs from the last JSON message down to index 0, so
	 * afterwards this holds the id of the message at index 0; the send button replies to it, or
	 * sends a new message when it is empty.
	 */
	String msgId;
	/**
	 * Text captured from the chat field on each send click; the two send methods read it after the
	 * field is cleared.
	 */
	String chatmessage;

	/**
	 * Coach fields read from the arguments; they stay null if the arguments are absent, because
	 * the exception is swallowed.
	 */
	String coachUserId_bundle;
	String coachUserpic_bundle;
	String coachNam_bundle;
	String coachUnreadCount_bundle;
	String coachSpeciality;

	WellnessPrefrences wellnessPrefrences;
	ListView listView;
	/**
	 * Flattened thread rows; the adapter's count and rows come straight from this list, and a
	 * fresh list is built on every thread load.
	 */
	ArrayList<HashMap<String, String>> mainList = new ArrayList<HashMap<String, String>>();
	ImageLoader imageloader;
	Button chatbutton;
	EditText chatedittext;
	 
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.coachmessagefragment, container,
				false);
		setHasOptionsMenu(true);

		// Expected keys are coachUserId_bundle, coachUserpic_bundle, coachNam_bundle,
		// coachUnreadCount_bundle and coachSpeciality.
		Bundle b = getArguments();

		try {
			coachUserId_bundle = b.getString("coachUserId_bundle");

			coachUserpic_bundle = b.getString("coachUserpic_bundle");

			coachNam_bundle = b.getString("coachNam_bundle");

			coachUnreadCount_bundle = b.getString("coachUnreadCount_bundle");

			coachSpeciality = b.getString("coachSpeciality");
		} catch (Exception e) {

		}

		// The dialog cannot be cancelled, so it stays until a callback calls hidepDialog.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		wellnessPrefrences = new WellnessPrefrences(mActivity);
		imageloader = new ImageLoader(mActivity);
		listView = (ListView) v.findViewById(R.id.coach_message_frag_listview);
		TextView emptycoachmessage = (TextView) v
				.findViewById(R.id.emptycoachmessage);

		listView.setEmptyView(emptycoachmessage);
		// Any touch on the list hides the soft keyboard; returning false leaves the touch
		// unconsumed, so scrolling and clicks still work.
		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				try {
					HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				} catch (Exception e) {

				}

				return false;
			}
		});

		chatedittext = (EditText) v.findViewById(R.id.chat_edittext);
		chatbutton = (Button) v.findViewById(R.id.chat_button);
		chatbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);

				} catch (Exception e) {

					Log.d(TAG, "Exception in ing keyboard", e);
				}

				// The text is stored in a field rather than passed on, because the send methods
				// read chatmessage directly.
				chatmessage = chatedittext.getText().toString();
				Log.d("chat button", "Calling me :" + msgId);

				// Treats the literal text "null" the same as a missing id. With no thread id a new
				// message is sent; otherwise the text becomes a reply to msgId.
				if (msgId == null || msgId.equalsIgnoreCase("null")
						|| msgId.equalsIgnoreCase("")
						|| msgId.length() == 0) {

					// A new message needs non-empty text; otherwise the field shows an error and
					// nothing is sent.
					if (!chatmessage.equals("")
							&& chatedittext.length() != 0) {
						coach_send_normal_message(HTTPConstantUtil.REQUEST_INDEX_THREE);
					} else {

						chatedittext.setError("Please enter message");

					}

				} else {

					// Replies check only the field length; an empty field gets focus and an error
					// message.
					if (chatedittext.length() == 0) {
						chatedittext.requestFocus();
						chatedittext.setError("Please enter message");
					} else {
						coach_send_normal_replymessage(HTTPConstantUtil.REQUEST_INDEX_THREE);
					}

				}

			}
		});

		// coachNam_bundle must be non-null here; a blank name falls back to the generic toolbar
		// title.
		if (coachNam_bundle.trim().toString().length() > 0) {

			NavigationDrawerActivity.tool_bar_text_view.setText(coachNam_bundle);

		} else {

			NavigationDrawerActivity.tool_bar_text_view.setText("Coach messages");

		}

		// Loading starts at once with index ONE; its result both fills the list and triggers the
		// read-status update.
		coaches_message_list(HTTPConstantUtil.REQUEST_INDEX_ONE);

		return v;
	}

	/**
	 * GET for the messages of the coach whose id is appended to the URL; the response goes to
	 * onResult with the given request index.
	 */
	public void coaches_message_list(int request_index) {

		showpDialog();
		JSONObject postData = new JSONObject();
		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		// Credentials are read from preferences and set as the auth string before every request in
		// this class.
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(Url.getUsermessagebyreciverId + coachUserId_bundle,
				request_index + "");

	}

	// Updates the read status of this coach's messages on the server.
	public void coaches_message_unreadcount(int request_index) {
		JSONObject postData = new JSONObject();
		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		// The response comes back as REQUEST_INDEX_TWO, and onResult only logs it.
		asyncTask
				.execute(Url.coachchangestatus + coachUserId_bundle,
						request_index + "");
	}

	/**
	 * Adds coach_compose_message, which opens the compose screen for a new message.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.coach_message_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * The compose item opens CoachComposeMessageFragment as a dialog; any other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		switch (item.getItemId()) {

		case R.id.coach_compose_message:
			CoachComposeMessageFragment f = new CoachComposeMessageFragment();
			Bundle b = new Bundle();
			// The compose screen gets the coach under the keys coachId and coachName, which differ
			// from the keys this fragment reads, plus type "normal".
			b.putString("type", "normal");
			b.putString("coachId", coachUserId_bundle);
			b.putString("coachUserpic_bundle", coachUserpic_bundle);
			b.putString("coachName", coachNam_bundle);
			b.putString("coachUnreadCount_bundle", coachUnreadCount_bundle);
			b.putString("coachSpeciality", coachSpeciality);

			f.setArguments(b);
			FragmentManager fm = mActivity.getSupportFragmentManager();
			f.show(fm, "hai");

			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;

	}

	@Override
	public void onCancel() {

		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	/**
	 * statuscode must be a numeric string, since Integer.valueOf parses it before the dialog is
	 * hidden.
	 */
	@Override
	public void onError(String statuscode, int request_index) {

		Log.d(TAG, "here you are checking...401 status " + statuscode);

		int st_code = Integer.valueOf(statuscode);
		hidepDialog();

		Log.d(TAG, "here you are checking...401 status " + statuscode);

		erorMessagemethod(st_code);

	}

	/**
	 * Any transport failure, for any request index, hides the dialog and shows the generic network
	 * message.
	 */
	@Override
	public void onNetworkEroor(int request_index) {

		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * Static helper shared by every request method; the show is posted to the UI thread so it
	 * works from any caller thread.
	 */
	private static void showpDialog() {
		// Skipped while the activity is finishing, so no dialog is attached to a closing window.
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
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
	 * Dismiss the progress dialog
	 * */
	private static void hidepDialog() {
		// Like showpDialog, it does nothing while the activity finishes, and it posts the dismiss
		// to the UI thread.
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (pDialog.isShowing() && pDialog != null) {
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
	 * Maps a status code to a dialog: 401 gets its own message and every other code gets a generic
	 * one.
	 */
	public void erorMessagemethod(int st_code) {

		if (st_code == 401) {

			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {

			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG3);

		}

	}

	/**
	 * Dispatches on request index. ONE rebuilds the thread and then asks for the read-status
	 * update, TWO is only logged, and THREE (any send) reloads the thread.
	 */
	@Override
	public void onResult(String result, int request_index) {

		Log.d(TAG, "Checking...here...1." + result);
		hidepDialog();
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {

			// Replaced before parsing, so a failed parse leaves the old adapter pointing at the
			// old list object.
			mainList = new ArrayList<HashMap<String, String>>();

			try {

				JSONObject jsonobject = new JSONObject(result);

				Log.d(TAG, "Checking...here...1." + result);

				// A null or missing data field leaves the list without a new adapter and skips the
				// read-status update.
				if (!jsonobject.isNull("data")) {

					Log.d(TAG, "Checking...here...1." + result);

					JSONArray out_jsonArray = jsonobject.getJSONArray("data");

					Log.d(TAG, "Checking...here...2." + out_jsonArray.length());

					// Sized to the outer message count and indexed by the JSON position i.
					o_message_id_array = new String[out_jsonArray.length()];
					o_message_text_array = new String[out_jsonArray.length()];
					o_message_date_array = new String[out_jsonArray.length()];
					o_reciver_id = new String[out_jsonArray.length()];
					o_sender_id_array = new String[out_jsonArray.length()];

					// each message is added to mainList, followed by its replies
					for (int i = out_jsonArray.length() - 1; i >= 0; i--) {
						// These flag arrays and chooseListArray are rebuilt on each pass, so only
						// the slot i written in this pass holds a value.
						showSendMessageButtonAndEditText_out = new String[out_jsonArray
								.length()];
						showreplybuttonarray_out = new String[out_jsonArray
								.length()];

						HashMap<String, String> String_ = new HashMap<String, String>();

						// Each outer row carries listtype "outerlist"; getView uses it to choose
						// which map keys to read.
						chooseListArray = new String[out_jsonArray.length()];

						chooseListArray[i] = "outerlist";
						String_.put("listtype", chooseListArray[i]);

						// Overwritten on each pass; since i counts down, the last write comes from
						// index 0.
						msgId = out_jsonArray.getJSONObject(i).getString(
								"messageId");

						o_message_id_array[i] = out_jsonArray.getJSONObject(i)
								.getString("messageId");
						String_.put("o_message_id_array", o_message_id_array[i]);

						o_message_text_array[i] = out_jsonArray.getJSONObject(i)
								.getString("messageText");
						String_.put("o_message_text_array",
								o_message_text_array[i]);

						o_message_date_array[i] = out_jsonArray.getJSONObject(i)
								.getString("messageDate");
						String_.put("o_message_date_array",
								o_message_date_array[i]);

						o_reciver_id[i] = out_jsonArray.getJSONObject(i)
								.getString("receiverId");
						String_.put("o_reciver_id", o_reciver_id[i]);

						o_sender_id_array[i] = out_jsonArray.getJSONObject(i)
								.getString("senderId");
						String_.put("o_sender_id_array", o_sender_id_array[i]);

						Log.d(TAG,
								out_jsonArray.getJSONObject(i).isNull(
										"messagesreply")
										+ " check here..."
										+ (out_jsonArray.getJSONObject(i)
												.isNull("messagesreply") ? 0
												: out_jsonArray.getJSONObject(i)
														.getJSONArray("messagesreply")
														.length()));

						// An outer message is added only when messagesreply is present and
						// non-null. With a null messagesreply neither the message nor any reply
						// enters mainList.
						if (!out_jsonArray.getJSONObject(i).isNull(
								"messagesreply")) {

							// An empty reply array marks the outer row "showEdit"; if replies
							// exist the outer row gets "notshowEdit" and the last reply gets
							// "showEdit". msgbtn is "show" in both cases.
							if (out_jsonArray.getJSONObject(i)
									.getJSONArray("messagesreply").length() == 0) {

								showreplybuttonarray_out[i] = "show";
								String_.put("msgbtn", showreplybuttonarray_out[i]);

								showSendMessageButtonAndEditText_out[i] = "showEdit";

								String_.put("sendedittext",
										showSendMessageButtonAndEditText_out[i]);

								mainList.add(String_);

							} else {
								showreplybuttonarray_out[i] = "show";
								String_.put("msgbtn", showreplybuttonarray_out[i]);

								showSendMessageButtonAndEditText_out[i] = "notshowEdit";

								String_.put("sendedittext",
										showSendMessageButtonAndEditText_out[i]);

								mainList.add(String_);

							}

							Log.d(TAG,
									"Checking....here how many  times ...comming..in not showing."
											+ i);

						} else {
							Log.d(TAG,
									"Checking....here how many  times ...comming..in showing."
											+ i);

						}

						// here you are iterating for inner list

						if (!out_jsonArray.getJSONObject(i).isNull(
								"messagesreply")) {

							// Replies are appended right after their outer row in JSON order. For
							// data [A, B], each with replies, mainList becomes B, B's replies, A,
							// A's replies.
							JSONArray in_json_Array = out_jsonArray
									.getJSONObject(i).getJSONArray(
											"messagesreply");

							showSendMessageButtonAndEditText = new String[in_json_Array
									.length()];
							showreplybuttonarray_in = new String[in_json_Array
									.length()];
							in_message_array = new String[in_json_Array.length()];
							in_message_id_array = new String[in_json_Array.length()];
							in_messagereplyid_array = new String[in_json_Array
									.length()];
							in_replydate_array = new String[in_json_Array
									.length()];
							in_sentfrom_id_array = new String[in_json_Array
									.length()];
							in_send_to_array = new String[in_json_Array.length()];
							chooseListArray = new String[in_json_Array.length()];

							// Each reply becomes one "innerlist" row with its text, ids, sender,
							// recipient and reply date.
							for (int j = 0; j < in_json_Array.length(); j++) {

								HashMap<String, String> String2_ = new HashMap<String, String>();

								chooseListArray[j] = "innerlist";

								in_message_array[j] = in_json_Array
										.getJSONObject(j).getString("message");
								String2_.put("listtype", chooseListArray[j]);
								String2_.put("in_message_array",
										in_message_array[j]);

								Log.d(TAG, "Checking...here...4."
										+ in_message_array[j]);

								in_message_id_array[j] = in_json_Array
										.getJSONObject(j).getString("messageId");
								String2_.put("in_message_id_array",
										in_message_id_array[j]);

								in_messagereplyid_array[j] = in_json_Array
										.getJSONObject(j).getString(
												"messageReplyId");
								String2_.put("in_messagereplyid_array",
										in_messagereplyid_array[j]);

								in_send_to_array[j] = in_json_Array
										.getJSONObject(j).getString("sendTo");
								String2_.put("in_send_to_array",
										in_send_to_array[j]);

								in_sentfrom_id_array[j] = in_json_Array
										.getJSONObject(j).getString("sentFrom");
								Log.d(TAG, "Checking...here...3."
										+ in_sentfrom_id_array[j]);
								String2_.put("in_sentfrom_id_array",
										in_sentfrom_id_array[j]);

								in_replydate_array[j] = in_json_Array
										.getJSONObject(j).getString("replyDate");
								String2_.put("in_replydate_array",
										in_replydate_array[j]);
								
								// Both branches give msgbtn "notshow", so no reply row is marked
								// for a reply button.
								if (j< in_json_Array.length()-1) {
									showreplybuttonarray_in[j] = "notshow";
									String2_.put("msgbtn",
											showreplybuttonarray_in[j]);
								} else
								{
									showreplybuttonarray_in[j] = "notshow";
									String2_.put("msgbtn",
											showreplybuttonarray_in[j]);
								}

								// only the last reply shows the reply edittext
								if (j == in_json_Array.length() - 1) {
									// Example: with 3 replies, j = 2 takes this branch, and j = 0
									// and 1 get "notshowEdit".
									Log.d(TAG,
											"Checking..array of index"
													+ j
													+ " checking lenght of array.."
													+ in_json_Array.length());

									showSendMessageButtonAndEditText[j] = "showEdit";
									String2_.put("sendedittext",
											showSendMessageButtonAndEditText[j]);

								} else {
									Log.d(TAG,
											"Checking index of array"
													+ j
													+ " checking lenght of array.."
													+ in_json_Array.length());

									showSendMessageButtonAndEditText[j] = "notshowEdit";
									String2_.put("sendedittext",
											showSendMessageButtonAndEditText[j]);

								}

								mainList.add(String2_);

							}
						}
					}

					// Resource 0 is passed because getView inflates its own layout; the adapter
					// holds no items and sizes itself from mainList.
					CoachMessageAdapter coach = new CoachMessageAdapter(
							mActivity, 0);
					listView.setAdapter(coach);
					// The read-status update runs only after a successful parse with a non-null
					// data field.
					coaches_message_unreadcount(HTTPConstantUtil.REQUEST_INDEX_TWO);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {

			// Nothing from this response is used; the list is not refreshed.
			Log.d(TAG, "Checking...Here...unread count...response" + result);

		} else if (HTTPConstantUtil.REQUEST_INDEX_THREE == request_index) {

			// After any successful send the whole thread is fetched again, so the new message
			// shows through the normal load path.
			coaches_message_list(HTTPConstantUtil.REQUEST_INDEX_ONE);

		}

	}

	/**
	 * Renders mainList rows; the User type parameter is never filled, since all row data comes
	 * from the maps.
	 */
	public class CoachMessageAdapter extends ArrayAdapter<User> {

		public CoachMessageAdapter(Context context, int resource) {
			super(context, resource);
		}

		/**
		 * Overridden so the count follows mainList rather than the adapter's own empty store.
		 */
		@Override
		public int getCount() {

			return mainList.size();
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused, so no state from
			// an earlier row can leak into this one.
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.coach_message_row_xml, parent, false);

			// Outer rows read the "o_" keys and inner rows the "in_" keys; each row type uses only
			// its own keys.
			final String listtype = mainList.get(position).get("listtype");

			if (listtype.equals("outerlist")) {
				final String messageId = mainList.get(position).get(
						"o_message_id_array");
				final String o_message_text_array = mainList.get(position).get(
						"o_message_text_array");
				final String o_message_date_array = mainList.get(position).get(
						"o_message_date_array");
				final String receiverId = mainList.get(position).get(
						"o_reciver_id");
				final String o_sender_id_array = mainList.get(position).get(
						"o_sender_id_array");
				final String replyButton = mainList.get(position)
						.get("msgbtn");

				// The stored date must be a numeric epoch-millisecond string, or parseLong throws
				// here.
				final Long dateMillis = Long.parseLong(o_message_date_array);
				int mymsgcolor = Color.parseColor("#00B9FF");
				int mymsgsecondcolor = Color.parseColor("#FFFFFF");
				// own messages go on the left, the coach's on the right
				if (o_sender_id_array.equals(wellnessPrefrences
						.getWellness_me_data_userId())) {

					LinearLayout right_message_layout = (LinearLayout) view
							.findViewById(R.id.right_message);
					right_message_layout.setVisibility(View.GONE);

					LinearLayout layout = (LinearLayout) view
							.findViewById(R.id.left_message);
					TextView coach_message_time = (TextView) view
							.findViewById(R.id.coachm_message_time_left);
					TextView coachm_name = (TextView) view
							.findViewById(R.id.coachm_name_left);
					RoundedImageView coachm_user_pic = (RoundedImageView) view
							.findViewById(R.id.coachm_user_pic_left);
					TextView coachm_messages = (TextView) view
							.findViewById(R.id.coach_messages_left);

					getTimeDifference(coach_message_time, dateMillis,
							"outerlist");
					coachm_name.setText(wellnessPrefrences
							.getWellness_me_data_firstName()
							+ " "
							+ wellnessPrefrences
									.getWellness_me_data_lastName());

					// The avatar URL is the https scheme, the preference prefix, the S3 host
					// suffix and the stored picture path.
					final String ulrprefix = wellnessPrefrences
							.getWellness_ImageUrlPrefix();
					// Own outer rows show first and last name separated by a space; inner rows use
					// a newline instead.
					String url = "https://" + ulrprefix
							+ ".s3.amazonaws.com/"
							+ wellnessPrefrences.getWellness_me_data_userPic();

					imageloader.DisplayImage(url, coachm_user_pic, "userPic");
					coachm_messages.setText(o_message_text_array);

				} else {

					LinearLayout left_message_layout = (LinearLayout) view
							.findViewById(R.id.left_message);
					left_message_layout.setVisibility(View.GONE);

					LinearLayout layout = (LinearLayout) view
							.findViewById(R.id.right_message);

					TextView coach_message_time = (TextView) view
							.findViewById(R.id.coachm_message_time_right);
					TextView coachm_name = (TextView) view
							.findViewById(R.id.coachm_name_right);
					RoundedImageView coachm_user_pic = (RoundedImageView) view
							.findViewById(R.id.coachm_user_pic_right);
					TextView coachm_messages = (TextView) view
							.findViewById(R.id.coach_messages_right);

					getTimeDifference(coach_message_time, dateMillis,
							"outerlist");
					coachm_name.setText(coachNam_bundle);

					final String ulrprefix = wellnessPrefrences
							.getWellness_ImageUrlPrefix();
					String url = "https://" + ulrprefix
							+ ".s3.amazonaws.com/" + coachUserpic_bundle;

					imageloader.DisplayImage(url, coachm_user_pic, "userPic");
					coachm_messages.setText(o_message_text_array);

				}

				// The sendedittext flag is read here but no view in this row is changed by it.
				final String sendEditText = mainList.get(position).get(
						"sendedittext");

			} else {
				final String in_message_array = mainList.get(position).get(
						"in_message_array");
				final String messageId = mainList.get(position).get(
						"in_message_id_array");
				final String messageReplyId = mainList.get(position).get(
						"in_messagereplyid_array");
				final String in_replydate_array = mainList.get(position).get(
						"in_replydate_array");
				final String sendTo = mainList.get(position).get(
						"in_send_to_array");
				final String in_send_from_array = mainList.get(position).get(
						"in_sentfrom_id_array");
				Log.d(TAG, "Checking...here...3." + in_message_array + "");
				final String replyButton = mainList.get(position).get("msgbtn");
				// Reply dates follow the same rule as outer dates: a numeric epoch-millisecond
				// string.
				final Long replyDateMillis = Long.parseLong(in_replydate_array);

				final String sendEditText = mainList.get(position).get(
						"sendedittext");
				if (in_send_from_array.equals(wellnessPrefrences
						.getWellness_me_data_userId())) {

					LinearLayout right_message_layout = (LinearLayout) view
							.findViewById(R.id.right_message);
					right_message_layout.setVisibility(View.GONE);

					LinearLayout layout = (LinearLayout) view
							.findViewById(R.id.left_message);
					TextView coach_message_time = (TextView) view
							.findViewById(R.id.coachm_message_time_left);
					TextView coachm_name = (TextView) view
							.findViewById(R.id.coachm_name_left);
					RoundedImageView coachm_user_pic = (RoundedImageView) view
							.findViewById(R.id.coachm_user_pic_left);
					TextView coachm_messages = (TextView) view
							.findViewById(R.id.coach_messages_left);

					getTimeDifference(coach_message_time, replyDateMillis,
							"innerlist");
					// The coach side of both row types shows coachNam_bundle and builds the avatar
					// from coachUserpic_bundle.
					coachm_name.setText(wellnessPrefrences
							.getWellness_me_data_firstName()
							+ "\n"
							+ wellnessPrefrences.getWellness_me_data_lastName());

					final String urlprefix = wellnessPrefrences
							.getWellness_ImageUrlPrefix();
					String url = "https://" + urlprefix + ".s3.amazonaws.com/"
							+ wellnessPrefrences.getWellness_me_data_userPic();

					imageloader.DisplayImage(url, coachm_user_pic, "userPic");
					coachm_messages.setText(in_message_array);

				} else {

					LinearLayout left_message_layout = (LinearLayout) view
							.findViewById(R.id.left_message);
					left_message_layout.setVisibility(View.GONE);

					LinearLayout layout = (LinearLayout) view
							.findViewById(R.id.right_message);
					TextView coach_message_time = (TextView) view
							.findViewById(R.id.coachm_message_time_right);
					TextView coachm_name = (TextView) view
							.findViewById(R.id.coachm_name_right);
					RoundedImageView coachm_user_pic = (RoundedImageView) view
							.findViewById(R.id.coachm_user_pic_right);
					TextView coachm_messages = (TextView) view
							.findViewById(R.id.coach_messages_right);

					getTimeDifference(coach_message_time, replyDateMillis,
							"innerlist");
					coachm_name.setText(coachNam_bundle);

					final String urlprefix = wellnessPrefrences
							.getWellness_ImageUrlPrefix();
					String url = "https://" + urlprefix + ".s3.amazonaws.com/"
							+ coachUserpic_bundle;

					imageloader.DisplayImage(url, coachm_user_pic, "userPic");
					coachm_messages.setText(in_message_array);
				}
			}

			return view;

		}

	}

	/**
	 * Shows an absolute date and time, not a difference. The type argument does not change the
	 * output. Example: 0 gives "01-Jan-1970 12:00 AM".
	 */
	public void getTimeDifference(TextView time, long timeinago, String type) {

		// hh is the 12-hour clock, with a giving AM or PM. The month abbreviation follows the
		// default locale.
		SimpleDateFormat myfoat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

		Calendar mycalander = Calendar.getInstance();
		mycalander.setTimeInMillis(timeinago);
		Date t = mycalander.getTime();

		// Formatting in UTC means the shown time matches the stored millis regardless of the
		// device time zone.
		myfoat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String myforamteddate = myfoat.format(t);

		time.setText(myforamteddate);

	}

	/**
	 * Date-only variant in UTC. Example: 86400000 gives "02-Jan-1970" in an English locale.
	 */
	public static void getdateformat(TextView time, long timeinago) {

		SimpleDateFormat myfoat = new SimpleDateFormat("dd-MMM-yyyy");

		myfoat.setTimeZone(TimeZone.getTimeZone("UTC"));

		Calendar mycalander = Calendar.getInstance();
		mycalander.setTimeInMillis(timeinago);
		Date t = mycalander.getTime();
		SimpleDateFormat format = new SimpleDateFormat("MMM-dd,yyyy");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String myforamteddate = myfoat.format(t);

		time.setText(myforamteddate);

	}

	/**
	 * Posts a reply to the thread msgId, addressed to the coach. The result comes back under the
	 * given index, which is THREE from the send button.
	 */
	public void coach_send_normal_replymessage(int requestIndex) {

		showpDialog();

		JSONObject postData = new JSONObject();

		try {
			// The body has messageId, sendTo and message; messageId uses whatever msgId the last
			// thread load left.
			postData.put("messageId", msgId);
			postData.put("sendTo", coachUserId_bundle);
			postData.put("message", chatmessage);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		// The 4 passed here is the same value used by the new-message request; GET requests pass
		// 0.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.POST, 4, "",
				true);
		asyncTask.execute(Url.savemessagereply, requestIndex + "");
		// The field is cleared as soon as the request is queued, before any result arrives;
		// chatmessage keeps the text being sent.
		chatedittext.setText("");

	}

	/**
	 * Starts a new thread with the coach. It is used only when no msgId is known, for example when
	 * the thread is empty.
	 */
	public void coach_send_normal_message(int requestIndex) {
		showpDialog();

		JSONObject postData = new JSONObject();

		try {
			// A new message is sent as receiverId and messageText, keys that differ from the reply
			// body.
			postData.put("receiverId", coachUserId_bundle);
			postData.put("messageText", chatmessage);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.POST, 4, "",
				true);
		// A successful response comes back under index THREE and reloads the thread, which then
		// sets msgId for later replies.
		asyncTask.execute(Url.coachsavemessages, requestIndex + "");
		chatedittext.setText("");
	}

}
