/*
 * Loads a paged news feed from a server into a ListView and lets the user post a message or open a
 * picker dialog. onCreateView wires the views and listeners, shows the shared progress dialog and
 * asks for the first page. Every request goes through HTTPAsyncTask with this fragment as the
 * CallBack and a request index as its second argument; onResult, onError, onNetworkEroor and
 * onCancel branch on that index. Index one rebuilds newsFeedClassMain and resets the page counter
 * iscroll to 2. Index two, fired when scrolling stops at the bottom, appends to the same list and
 * advances iscroll. Index three posts a message and then reloads page one.
 */
package com.callevex.torvaren.screendesing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedClassItem;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedCommentClassItem;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedParrentFeedAdapter;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.SelecteFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the CallBack to every HTTPAsyncTask it starts, so all four callbacks below must
 * tell requests apart by the request index they receive.
 */
public class NewsFeedActivity extends BaseFragment implements CallBack {
	public static String TAG = NewsFeedActivity.class.getSimpleName();
	/**
	 * Static, so showpDialog and hidepDialog can reach it without an instance; each onCreateView
	 * replaces it with a new dialog bound to that view's activity.
	 */
	public static ProgressDialog pDialog;
	/**
	 * Static and reassigned by each onCreateView; the listeners and onResult read this field
	 * rather than a local, so they act on the most recently created list.
	 */
	public static ListView news_feed_expandable_list_view;
	NewsFeedParrentFeedAdapter news_feed_listAdapterr;
	LinearLayout List_loader;
	NewsFeedClassItem nfclassitem;
	NewsFeedCommentClassItem nfcommentclassitem;
	// Instance variable
	int iscroll = 2;
	/**
	 * True while an append request is pending; the scroll listener checks it so a second append is
	 * not started. It is cleared by onCancel, by onResult and onError for index two, and by
	 * onNetworkEroor for index two.
	 */
	boolean isLoadingMore;
	WellnessPrefrences wellnessprefre;
	FontIconView nf_msg_send_btn;
	ProgressBar progressbar_for_send_button;
	FontIconView newfeed_comment_attachment_btn;
	EditText nf_msg_send_et;
	ListView listview;
	View v;
	/**
	 * Null until the first page is parsed. A page-one result replaces it, and a page-two result
	 * appends to it. sendRequestforlikeorunlike looks feed ids up in it by row position, so its
	 * order must match the adapter's rows.
	 */
	ArrayList<NewsFeedClassItem> newsFeedClassMain;
	/**
	 * Reassigned for every feed entry while parsing; each feed item keeps the list that was
	 * current when it was built.
	 */
	ArrayList<NewsFeedCommentClassItem> alnfc;
	ProgressBar Loading_progress_bar;

	/**
	 * The framework recreates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public NewsFeedActivity() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With the options menu off here and in onCreate, the framework does not call
		// onCreateOptionsMenu or onOptionsItemSelected unless something else turns the menu on.
		this.setHasOptionsMenu(false);
		v = inflater.inflate(R.layout.news_feed_xml, null);
		// Built from mActivity, which comes from BaseFragment; the dialog text is set as styled
		// HTML.
		pDialog = new ProgressDialog(mActivity);
		// Progress dialog shown while the feed is loading
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>" + "Please wait..." + "</font></b>"));
		pDialog.setCancelable(true);
		news_feed_expandable_list_view = (ListView) v.findViewById(R.id.news_feed_expandlble_list);
		nf_msg_send_btn = (FontIconView) v.findViewById(R.id.nf_msg_send_btn);
		nf_msg_send_et = (EditText) v.findViewById(R.id.nf_msg_send_et);
		nf_msg_send_et.setHint("Write a message");
		progressbar_for_send_button = (ProgressBar) v.findViewById(R.id.progressbar_for_send_button);
		newfeed_comment_attachment_btn = (FontIconView) v.findViewById(R.id.newfeed_comment_attachment_btn);
		// The send button and its spinner swap places while a post is pending. They are swapped
		// back in onResult for index three, in erorMessagemethod and in onNetworkEroor.
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		// Opens SelecteFragment as a dialog with nf_or_comment set to "nf", the same setup as the
		// menu's edit action. The keyboard is hidden first, and any exception from that is only
		// logged so the dialog still opens.
		newfeed_comment_attachment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelecteFragment f = new SelecteFragment();
				Bundle b = new Bundle();
				b.putString("nf_or_comment", "nf");
				f.setArguments(b);
				FragmentManager fm = mActivity.getSupportFragmentManager();
				try {
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);

				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}
				f.setCancelable(true);
				f.show(fm, "hai");
			}
		});
		nf_msg_send_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nf_msg_post = nf_msg_send_et.getText().toString();
				// Both checks pass for any non-empty text, including spaces only; for example, "
				// " has length 2 and is sent.
				if (nf_msg_post.length() != 0 && !nf_msg_post.equals("")) {
					// Posts under request index three; the send button stays hidden until a
					// callback restores it.
					CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_THREE, nf_msg_post);
					nf_msg_send_btn.setVisibility(View.INVISIBLE);
					progressbar_for_send_button.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object, "Please write a message", 100).show();
				}
			}
		});
		// Clearing the focus of the edit text when the touch is released
		nf_msg_send_et.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Focus is cleared on finger-up. Returning false lets the EditText still handle
				// the touch itself.
				if (MotionEvent.ACTION_UP == event.getAction()) {
					nf_msg_send_et.clearFocus();
					Log.d(TAG, "here I am clearing a focus...");
				}
				return false;
			}
		});
		// Scroll view for list
		news_feed_expandable_list_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// On a press the parent is told not to intercept, so the list scrolls by itself
				// inside a scrolling parent; on release the parent may intercept again. The event
				// is then passed to the list's own onTouchEvent, and returning true marks it
				// consumed here.
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});

		// For loading list loader progress
		Loading_progress_bar = (ProgressBar) v.findViewById(R.id.Loading_progress_bar);
		List_loader = (LinearLayout) v.findViewById(R.id.List_loader);

		wellnessprefre = new WellnessPrefrences(mActivity);

		news_feed_expandable_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only logs the like checkbox state of the tapped row; the like request itself is
				// sent through sendRequestforlikeorunlike.
				CheckBox nf_like_imageview = (CheckBox) view.findViewById(R.id.nf_like_imageview);
				Log.d(TAG, "Checking her...view..." + nf_like_imageview.isChecked());
			}
		});
		news_feed_expandable_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					Log.i("", "here scrolling is finished");
					Log.i("", "here scrolling is finished");

					// Checked only when scrolling comes to rest. With threshold 1 and count 10, an
					// append starts once getLastVisiblePosition() is 9 or more, meaning the last
					// row is on screen.
					int count = news_feed_expandable_list_view.getCount();
					// Threshold is the no. of items - last items you want to
					// be reached
					int threshold = 1;
					if (news_feed_expandable_list_view.getLastVisiblePosition() >= count - threshold) {
						// WiFiListener's static flag gates the request. While offline, nothing is
						// sent and isLoadingMore stays false, so the next idle scroll at the
						// bottom tries again.
						if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
							if (!isLoadingMore) {
								// Set before the request starts, so further idle events at the
								// bottom do not queue duplicate appends while this one is pending.
								isLoadingMore = true;
								newsfeeddatarequestaddmore(iscroll, HTTPConstantUtil.REQUEST_INDEX_TWO);
							}
						} else
							Log.d(TAG, "Internet is not avaialbel...");
					}
					break;
				// Fling has no break and falls into the empty default, so it only logs.
				case OnScrollListener.SCROLL_STATE_FLING:
					Log.i("", "its scrolling....");
				default:
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (news_feed_expandable_list_view == null || news_feed_expandable_list_view.getChildCount() == 0) {
				} else {
					news_feed_expandable_list_view.getChildAt(0).getTop();
				}
			}
		});
		// The dialog is shown before the first-page request; hidepDialog at the start of onResult,
		// onError, onNetworkEroor or onCancel closes it.
		showpDialog();
		newsfeeddatareqeust(HTTPConstantUtil.REQUEST_INDEX_ONE);
		return v;
	}

	/**
	 * Reloads page one after 100 ms on the looper of the calling thread. The page counter is reset
	 * first, so a later scroll asks for page 2 again; unlike onCreateView, this path does not show
	 * the progress dialog.
	 */
	protected void refreshContent() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				iscroll = 2;
				newsfeeddatareqeust(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
		}, 100);
	}

	/**
	 * Requests page i as the pno query parameter and passes j, as text, in the second execute
	 * slot, where every request here carries its request index.
	 */
	public void newsfeeddatarequestaddmore(int i, int j) {
		String Url_with_parameter = Url.getnewsfeeds_urln + "?" + "pno=" + i;
		Log.i(TAG, "Checking Url........" + Url_with_parameter);
		// If the loader is hidden, it is first pushed 100 px down in portrait and then made
		// visible. The next check slides it up to 0 over 500 ms, so it enters from below. In
		// landscape no offset is set, so it slides from whatever offset closeanimate left behind,
		// or simply appears if that offset is 0.
		if (List_loader.getVisibility() != View.VISIBLE) {
			int orientations = getResources().getConfiguration().orientation;
			if (orientations == Configuration.ORIENTATION_PORTRAIT) {
				List_loader.setTranslationY(100);
			}
			List_loader.setVisibility(View.VISIBLE);
		}
		if (List_loader.getTranslationY() > 0) {
			List_loader.animate().translationY(0).setDuration(500);
		}
		List_loader.setVisibility(View.VISIBLE);
		JSONObject postData = new JSONObject();
		// Every request in this class first loads the stored user name and password into
		// HttpUtility's auth string before it is sent.
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		// GET request with an empty JSON body; this fragment receives the result.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(Url_with_parameter, j + "");
	}

	/**
	 * Requests the first page: no pno parameter, and i is the request index. It is the only
	 * request here that also calls HttpUtility.settingHeader(false).
	 */
	public void newsfeeddatareqeust(int i) {
		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HttpUtility.settingHeader(false);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(Url.getnewsfeeds_urln, i + "");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates the shared dashboard menu, hides its setting item and gives the edit item a
		// font-icon drawable; the edit item's lookup comes after super so the inflated menu is
		// complete.
		inflater.inflate(R.menu.dashboard_menuoption, menu);
		menu.findItem(R.id.action_setting).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
		menu.findItem(R.id.action_editnewsfeed).setIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wsedit));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnStatus = false;
		switch (item.getItemId()) {
		// Opens the same SelecteFragment picker as the attachment button and returns true to mark
		// the item handled; any other item goes to super.
		case R.id.action_editnewsfeed:
			SelecteFragment fragmentnf;
			// *** create new instance of SelecteFragment ***//
			fragmentnf = new SelecteFragment();
			// *** instance of Bundle ***//
			Bundle bundlennf = new Bundle();
			bundlennf.putString("nf_or_comment", "nf");
			// *** passing data to frgmentnf ***//
			fragmentnf.setArguments(bundlennf);
			FragmentManager fmnfcc = mActivity.getSupportFragmentManager();
			try {
				HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);

			} catch (Exception e) {
				Log.d(TAG, "Exception in ing keyboard", e);
			}
			fragmentnf.show(fmnfcc, "hai");
			returnStatus = true;
			break;
		default:
			returnStatus = super.onOptionsItemSelected(item);
			break;
		}
		return returnStatus;
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		isLoadingMore = false;
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// The dialog is closed and the append flag cleared before the status is parsed.
		hidepDialog();
		if (requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO)
			isLoadingMore = false;
		// The status string must be a whole number; otherwise Integer.valueOf throws
		// NumberFormatException and no error dialog is shown.
		int st_code = Integer.valueOf(statuscode);
		// For a first-page failure, the loader is reset to 0 and hidden at once, but only if it is
		// offset. For an append failure, closeanimate slides it down over two seconds and then
		// hides it.
		if (requestindex == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			if (List_loader.getTranslationY() > 0) {
				List_loader.animate().translationY(0).setDuration(300);
				List_loader.setVisibility(View.INVISIBLE);
			}
		} else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO)
			closeanimate(List_loader);
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// Restores the send controls and picks the message: for example, "401" gives the
		// unauthorized message, and any other code gives the general one.
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		Log.d(TAG, "We are experience some problem");
		if (List_loader.getTranslationY() > 0) {
			List_loader.animate().translationY(0).setDuration(300);
			List_loader.setVisibility(View.INVISIBLE);
		}
		if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
			isLoadingMore = false;
			closeanimate(List_loader);
		}
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}

	/**
	 * HTTP 401 maps to DIALOG_NETWORK_MESSAG2 and every other code to DIALOG_NETWORK_MESSAG3; the
	 * send button is re-enabled in both cases.
	 */
	public void erorMessagemethod(int st_code) {
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		if (st_code == HttpURLConnection.HTTP_UNAUTHORIZED) {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}

	}

	@Override
	public void onResult(String result, int request_index) {
		// The dialog is closed first, whatever the request index.
		hidepDialog();

		// Full reload. Malformed JSON is logged and ends the method, which leaves the current
		// adapter in place.
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
			JSONObject response = null;
			try {
				response = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			Log.d(TAG, response.toString());
			try {
				JSONArray jsonArray = response.getJSONArray("data");
				// A fresh list, sized to the page, replaces any earlier pages, and the page
				// counter goes back to 2 so the next scroll asks for the second page.
				newsFeedClassMain = new ArrayList<NewsFeedClassItem>(jsonArray.length());
				iscroll = 2;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataObject = jsonArray.getJSONObject(i);
					// Each feed object must carry newsFeedComments, newsFeedLike and every string
					// key read below; getJSONArray and getString throw JSONException when one is
					// missing. That jumps to the outer catch and skips the rest of the page and
					// the adapter update.
					JSONArray newsFeedCommentsarray = dataObject.getJSONArray("newsFeedComments");
					// For news feed

					nfclassitem = new NewsFeedClassItem(mActivity);

					// For News feed comment
					alnfc = new ArrayList<NewsFeedCommentClassItem>(newsFeedCommentsarray.length());

					String[] nfc_commentId_array;
					String[] nfc_message_array;
					String[] nfc_commentdatetime_array;
					String[] nfc_share_image_array;
					String[] nfc_media_type_array;
					String[] nfc_news_feed_id_array;
					String[] nfc_user_id_array;
					String[] nfc_pic_array;
					String[] nfc_username_array;
					String[] nfc_commentLikeCount;
					String[] nfc_did_u_likearray;
					Log.i(TAG, "Check How many object is comming exactly");
					String newsFeed_string = dataObject.getString("newsFeedId");
					String message = dataObject.getString("message");
					String createDate = dataObject.getString("createDate");
					String likeCount = dataObject.getString("likeCount");
					String shareImage = dataObject.getString("shareImage");
					String mediaType = dataObject.getString("mediaType");
					String shareWith = dataObject.getString("shareWith");
					String liked = dataObject.getString("liked");
					String userId = dataObject.getString("userId");
					String pic = dataObject.getString("pic");
					String userName = dataObject.getString("userName");
					// ****Storing whatever is here in news feed item****//
					// ***News feed data comming
					nfclassitem.setNf_userName(userName);
					nfclassitem.setNf_userPicUrl(pic);
					nfclassitem.setNf_likeCount(likeCount);
					nfclassitem.setNf_post_img_url(shareImage);
					nfclassitem.setNf_timeAgo(createDate);
					nfclassitem.setNf_message(message);
					nfclassitem.setNf_media_type(mediaType);
					nfclassitem.setNf_newsFeedId(newsFeed_string);
					nfclassitem.setNf_diduLike(liked);
					// **** Comming whatever is comming inside nfc
					nfc_commentId_array = new String[newsFeedCommentsarray.length()];
					nfc_message_array = new String[newsFeedCommentsarray.length()];
					nfc_commentdatetime_array = new String[newsFeedCommentsarray.length()];
					nfc_share_image_array = new String[newsFeedCommentsarray.length()];
					nfc_media_type_array = new String[newsFeedCommentsarray.length()];
					nfc_news_feed_id_array = new String[newsFeedCommentsarray.length()];
					nfc_user_id_array = new String[newsFeedCommentsarray.length()];
					nfc_pic_array = new String[newsFeedCommentsarray.length()];
					nfc_username_array = new String[newsFeedCommentsarray.length()];
					nfc_commentLikeCount = new String[newsFeedCommentsarray.length()];
					nfc_did_u_likearray = new String[newsFeedCommentsarray.length()];

					// Builds one comment item per comment object, in server order, and appends it
					// to this feed item's comment list.
					for (int j = 0; j < newsFeedCommentsarray.length(); j++) {
						nfcommentclassitem = new NewsFeedCommentClassItem(getActivity());
						JSONObject newsfeed_comment_inside = newsFeedCommentsarray.getJSONObject(j);
						nfc_commentId_array[j] = newsfeed_comment_inside.getString("commentId");
						nfc_message_array[j] = newsfeed_comment_inside.getString("message");
						nfc_commentdatetime_array[j] = newsfeed_comment_inside.getString("commentDatetime");
						nfc_share_image_array[j] = newsfeed_comment_inside.getString("shareImage");
						nfc_media_type_array[j] = newsfeed_comment_inside.getString("mediaType");
						nfc_user_id_array[j] = newsfeed_comment_inside.getString("userId");
						nfc_news_feed_id_array[j] = newsfeed_comment_inside.getString("newsFeedID");
						nfc_pic_array[j] = newsfeed_comment_inside.getString("pic");
						nfc_username_array[j] = newsfeed_comment_inside.getString("userName");
						nfc_commentLikeCount[j] = newsfeed_comment_inside.getString("commentLikeCount");
						nfc_did_u_likearray[j] = newsfeed_comment_inside.getString("commentLiked");
						// **putting value into nfcomment

						nfcommentclassitem.setNfcomment_message(nfc_message_array[j]);
						nfcommentclassitem.setNfcomment_post_img_url(nfc_share_image_array[j]);
						nfcommentclassitem.setNfcomment_userName(nfc_username_array[j]);
						nfcommentclassitem.setNfcomment_timeAgo(nfc_commentdatetime_array[j]);
						nfcommentclassitem.setNfcomment_userPicUrl(nfc_pic_array[j]);
						nfcommentclassitem.setNfcomment_media_type(nfc_media_type_array[j]);
						nfcommentclassitem.setNfcomment_comment_id(nfc_commentId_array[j]);
						nfcommentclassitem.setNfcomment_Like_Count(nfc_commentLikeCount[j]);
						nfcommentclassitem.setNfcomment_did_u_like(nfc_did_u_likearray[j]);
						alnfc.add(nfcommentclassitem);
					}
					// Comments are attached before the feed item is added, so the adapter sees
					// each item complete.
					nfclassitem.setNfcomment_item(alnfc);
					Log.i(TAG, "Checking what is putting inside newsFeedClassMain" + alnfc);
					newsFeedClassMain.add(nfclassitem);
					// Checking what is comeing for the news feed like
					JSONArray newsFeedLikesarray = dataObject.getJSONArray("newsFeedLike");
					String[] nfl_feetLikesId_array;
					String[] nfl_commentLikes_array;
					String[] nfl_logDate_array;
					String[] nfl_userId_array;
					String[] nfl_type_array;

					nfl_feetLikesId_array = new String[newsFeedLikesarray.length()];
					nfl_commentLikes_array = new String[newsFeedLikesarray.length()];
					nfl_logDate_array = new String[newsFeedLikesarray.length()];
					nfl_userId_array = new String[newsFeedLikesarray.length()];
					nfl_type_array = new String[newsFeedLikesarray.length()];
					for (int k = 0; k < newsFeedLikesarray.length(); k++) {
						JSONObject newsfeed_likes_inside = newsFeedLikesarray.getJSONObject(k);
						nfl_feetLikesId_array[k] = newsfeed_likes_inside.getString("news_feetLikesId");
						nfl_commentLikes_array[k] = newsfeed_likes_inside.getString("commentLikes");
						nfl_logDate_array[k] = newsfeed_likes_inside.getString("logDate");
						nfl_userId_array[k] = newsfeed_likes_inside.getString("userId");
						nfl_type_array[k] = newsfeed_likes_inside.getString("type");

					}

				}
				Log.i(TAG, "Checking here what is comming activity object" + mActivity + " Checking here NewsFeed_Fragment" + this);
				// A new adapter is built over the whole list and this fragment, and setting it
				// shows the list from the top.
				news_feed_listAdapterr = new NewsFeedParrentFeedAdapter(newsFeedClassMain, mActivity, this);
				news_feed_expandable_list_view.setAdapter(news_feed_listAdapterr);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// **for the scroll method
		else if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {
			// Cleared first, so the next bottom scroll can load again whatever happens below.
			isLoadingMore = false;
			// An append that arrives before any first page is dropped, and the loader is hidden.
			if (newsFeedClassMain == null) {
				closeanimate(List_loader);
				return;
			}
			// The lock only excludes other code that synchronizes on this same list object; it is
			// held across parsing and the adapter swap.
			synchronized (newsFeedClassMain) {
				JSONObject response = null;
				try {
					response = new JSONObject(result);
				} catch (JSONException e) {
					e.printStackTrace();
					closeanimate(List_loader);
					return;
				}
				Log.d(TAG, response.toString());
				// The loader starts sliding away as soon as the response parses as JSON, before
				// the items are read.
				closeanimate(List_loader);
				try {
					JSONArray jsonArray = response.getJSONArray("data");
					// ** here we are checking all data which is comming from
					// api
					Log.i(TAG, "printing json data whatever is commeing" + jsonArray);
					// For news feed
					// **Here we are increasing our array list capacity.
					newsFeedClassMain.ensureCapacity(jsonArray.length());

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject dataObject = jsonArray.getJSONObject(i);
						JSONArray newsFeedCommentsarray = dataObject.getJSONArray("newsFeedComments");
						nfclassitem = new NewsFeedClassItem(mActivity);

						// For News feed comment
						alnfc = new ArrayList<NewsFeedCommentClassItem>(newsFeedCommentsarray.length());

						String[] nfc_commentId_array;
						String[] nfc_message_array;
						String[] nfc_commentdatetime_array;
						String[] nfc_share_image_array;
						String[] nfc_media_type_array;
						String[] nfc_news_feed_id_array;
						String[] nfc_user_id_array;
						String[] nfc_pic_array;
						String[] nfc_username_array;
						String[] nfc_commentLikeCount;
						String[] nfc_did_u_likearray;
						Log.i(TAG, "Check How many object is comming exactly");
						String newsFeed_string = dataObject.getString("newsFeedId");
						String message = dataObject.getString("message");
						String createDate = dataObject.getString("createDate");
						String likeCount = dataObject.getString("likeCount");
						String shareImage = dataObject.getString("shareImage");
						String mediaType = dataObject.getString("mediaType");
						String shareWith = dataObject.getString("shareWith");
						String liked = dataObject.getString("liked");
						String userId = dataObject.getString("userId");
						String pic = dataObject.getString("pic");
						String userName = dataObject.getString("userName");
						// Reads the same "liked" key as liked above.
						String diduLike = dataObject.getString("liked");
						// ****Storing whatever is here in news feed item****//
						// ***News feed data comming
						nfclassitem.setNf_userName(userName);
						nfclassitem.setNf_userPicUrl(pic);
						nfclassitem.setNf_likeCount(likeCount);
						nfclassitem.setNf_post_img_url(shareImage);
						nfclassitem.setNf_timeAgo(createDate);
						nfclassitem.setNf_message(message);
						nfclassitem.setNf_media_type(mediaType);
						nfclassitem.setNf_newsFeedId(newsFeed_string);
						Log.d(TAG, "Checking here how many times...like...came" + diduLike);
						nfclassitem.setNf_diduLike(diduLike);
						// **** Comming whatever is comming inside nfc
						nfc_commentId_array = new String[newsFeedCommentsarray.length()];
						nfc_message_array = new String[newsFeedCommentsarray.length()];
						nfc_commentdatetime_array = new String[newsFeedCommentsarray.length()];
						nfc_share_image_array = new String[newsFeedCommentsarray.length()];
						nfc_media_type_array = new String[newsFeedCommentsarray.length()];
						nfc_news_feed_id_array = new String[newsFeedCommentsarray.length()];
						nfc_user_id_array = new String[newsFeedCommentsarray.length()];
						nfc_pic_array = new String[newsFeedCommentsarray.length()];
						nfc_username_array = new String[newsFeedCommentsarray.length()];
						nfc_commentLikeCount = new String[newsFeedCommentsarray.length()];
						nfc_did_u_likearray = new String[newsFeedCommentsarray.length()];

						for (int j = 0; j < newsFeedCommentsarray.length(); j++) {
							nfcommentclassitem = new NewsFeedCommentClassItem(mActivity);
							JSONObject newsfeed_comment_inside = newsFeedCommentsarray.getJSONObject(j);
							nfc_commentId_array[j] = newsfeed_comment_inside.getString("commentId");
							nfc_message_array[j] = newsfeed_comment_inside.getString("message");
							nfc_commentdatetime_array[j] = newsfeed_comment_inside.getString("commentDatetime");
							nfc_share_image_array[j] = newsfeed_comment_inside.getString("shareImage");
							nfc_media_type_array[j] = newsfeed_comment_inside.getString("mediaType");
							nfc_user_id_array[j] = newsfeed_comment_inside.getString("userId");
							nfc_news_feed_id_array[j] = newsfeed_comment_inside.getString("newsFeedID");
							nfc_pic_array[j] = newsfeed_comment_inside.getString("pic");
							nfc_username_array[j] = newsfeed_comment_inside.getString("userName");
							nfc_commentLikeCount[j] = newsfeed_comment_inside.getString("commentLikeCount");
							nfc_did_u_likearray[j] = newsfeed_comment_inside.getString("commentLiked");
							// **putting value into nfcomment

							nfcommentclassitem.setNfcomment_message(nfc_message_array[j]);
							nfcommentclassitem.setNfcomment_post_img_url(nfc_share_image_array[j]);
							nfcommentclassitem.setNfcomment_userName(nfc_username_array[j]);
							nfcommentclassitem.setNfcomment_timeAgo(nfc_commentdatetime_array[j]);
							nfcommentclassitem.setNfcomment_userPicUrl(nfc_pic_array[j]);
							nfcommentclassitem.setNfcomment_media_type(nfc_media_type_array[j]);
							nfcommentclassitem.setNfcomment_comment_id(nfc_commentId_array[j]);
							nfcommentclassitem.setNfcomment_Like_Count(nfc_commentLikeCount[j]);
							nfcommentclassitem.setNfcomment_did_u_like(nfc_did_u_likearray[j]);
							alnfc.add(nfcommentclassitem);
						}
						nfclassitem.setNfcomment_item(alnfc);
						Log.i(TAG, "Checking what is putting inside newsFeedClassMain" + alnfc);
						// New items go after the existing ones, so the new page appears below the
						// rows already loaded.
						newsFeedClassMain.add(nfclassitem);
						// Checking what is comeing for the news feed like
						JSONArray newsFeedLikesarray = dataObject.getJSONArray("newsFeedLike");
						String[] nfl_feetLikesId_array;
						String[] nfl_commentLikes_array;
						String[] nfl_logDate_array;
						String[] nfl_userId_array;
						String[] nfl_type_array;

						nfl_feetLikesId_array = new String[newsFeedLikesarray.length()];
						nfl_commentLikes_array = new String[newsFeedLikesarray.length()];
						nfl_logDate_array = new String[newsFeedLikesarray.length()];
						nfl_userId_array = new String[newsFeedLikesarray.length()];
						nfl_type_array = new String[newsFeedLikesarray.length()];
						for (int k = 0; k < newsFeedLikesarray.length(); k++) {
							JSONObject newsfeed_likes_inside = newsFeedLikesarray.getJSONObject(k);
							nfl_feetLikesId_array[k] = newsfeed_likes_inside.getString("news_feetLikesId");
							nfl_commentLikes_array[k] = newsfeed_likes_inside.getString("commentLikes");
							nfl_logDate_array[k] = newsfeed_likes_inside.getString("logDate");
							nfl_userId_array[k] = newsfeed_likes_inside.getString("userId");
							nfl_type_array[k] = newsfeed_likes_inside.getString("type");

						
						}
					}
					// **** To retain the scroll position after adding data,
					// save the first visible position as 'index', use
					// top = v.getTop() to get the top of the first child
					// view, then use setSelectionFromTop(index,top) to
					// reset the scroll position *****//
					news_feed_listAdapterr = new NewsFeedParrentFeedAdapter(newsFeedClassMain, mActivity, this);
					int index = news_feed_expandable_list_view.getFirstVisiblePosition();
					View v = news_feed_expandable_list_view.getChildAt(0);
					int top = (v == null) ? 0 : v.getTop();
					news_feed_expandable_list_view.setAdapter(news_feed_listAdapterr);
					news_feed_expandable_list_view.setSelectionFromTop(index, top);
					//Checking here internet on or off
					if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
						iscroll++;
					} else
						Log.d(TAG, "Checking...here newsfeed fragment....net is not avaialble.");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		// after sending a message on news feed
		else if(HTTPConstantUtil.REQUEST_INDEX_THREE==request_index){	
			nf_msg_send_btn.setVisibility(View.VISIBLE);
			progressbar_for_send_button.setVisibility(View.INVISIBLE);
			// **Hiding current screen keyboaed here..
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			nf_msg_send_et.setText("");
			newsfeeddatareqeust(HTTPConstantUtil.REQUEST_INDEX_ONE);
		}

	}

	/**
	 * Skipped while the host activity is finishing. The show call goes through runOnUiThread,
	 * which runs at once on the UI thread and is posted from any other thread.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!pDialog.isShowing())
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pDialog.show();
					}
				});
		}
	}

	/**
	 * Same guard and thread handling as showpDialog; the dismiss runs only while the dialog is
	 * showing.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (pDialog.isShowing())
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
	 * Formats timeinago as milliseconds since the epoch in UTC, using a 12-hour clock with AM/PM,
	 * and writes it into the TextView. For example, 0 gives "01-Jan-1970 12:00:00 AM"; the month
	 * name follows the default locale.
	 */
	public static void getTimeDifference(String pDate, TextView time, long timeinago) {
		SimpleDateFormat myfoat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
		myfoat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String myforamteddate = null;
		Log.d(TAG, "Checking.......here....time....ago...." + timeinago);
		myforamteddate = myfoat.format(timeinago);
		time.setText(myforamteddate);
	}

	/**
	 * Sends a like or unlike for the feed item at postion in newsFeedClassMain under request index
	 * i. true sends commentLikes true with type "like", and false sends false with "Unlike"; the
	 * feed id is sent as a string. A null isliked throws NullPointerException on unboxing, and a
	 * position outside the list throws IndexOutOfBoundsException.
	 */
	public void sendRequestforlikeorunlike(int i, Boolean isliked, int postion) {
		JSONObject postData = new JSONObject();

		try {

			if (isliked) {
				postData.put("commentLikes", true);

				JSONObject jsonobject = new JSONObject();
				jsonobject.put("newsFeedId", newsFeedClassMain.get(postion).getNf_newsFeedId() + "");
				postData.put("newsFeeds", jsonobject);

				postData.put("type", "like");
				Log.d(TAG, "Checking here.....nulllllll forrrrrrr" + wellnessprefre);
				Log.d(TAG, "Check user id " + wellnessprefre.getWellness_me_data_userId());
				postData.put("userId", wellnessprefre.getWellness_me_data_userId());

			} else {
				postData.put("commentLikes", false);
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("newsFeedId", newsFeedClassMain.get(postion).getNf_newsFeedId() + "");
				postData.put("newsFeeds", jsonobject);

				postData.put("type", "Unlike");
				Log.d(TAG, "Check user id " + wellnessprefre.getWellness_me_data_userId());
				postData.put("userId", wellnessprefre.getWellness_me_data_userId());
			}

		} catch (JSONException e) {
			// A JSONException is only logged; the request below is still sent with whatever fields
			// were added before it.
			e.printStackTrace();
		}
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		Log.d(TAG, "Checking json data.." + postData);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(Url.savenews_feed_likesn, i + "");

	}

	/**
	 * Slides the loader down by its own height from its current offset over 2000 ms and hides it
	 * when the slide ends. For example, a loader 80 px tall at offset 0 ends at 80;
	 * newsfeeddatarequestaddmore brings any positive offset back to 0.
	 */
	public void closeanimate(final LinearLayout list_loader2) {
		ViewPropertyAnimator animator = list_loader2.animate().translationYBy(list_loader2.getHeight()).setDuration(2000);
		runOnAnimationEnd(animator, new Runnable() {
			@Override
			public void run() {
				list_loader2.setVisibility(View.INVISIBLE);

			}
		});
	}

	/**
	 * withEndAction exists from API 16; older devices get the same callback through an
	 * AnimatorListenerAdapter. The annotation only tells lint that the newer call is guarded.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void runOnAnimationEnd(ViewPropertyAnimator animator, final Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			animator.withEndAction(runnable);

		else {
			animator.setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					runnable.run();
				}
			});
		}
	}

	/**
	 * Posts message, shared with "Public", to the upload URL under request index i; the send
	 * button passes index three, so onResult reloads the feed afterwards.
	 */
	public void CommenForFeedAndComment(int i, String message) {
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		Log.d(TAG, "Checking..here befor uplading..." + username);
		HttpUtility.setAuthString(username, usepwd);

		JSONObject jso = new JSONObject();
		try {
			jso.put("message", message);
			jso.put("shareWith", "Public");
		} catch (Exception ew) {
		}

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, jso, HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(Url.FILE_UPLOAD_URL2n, i + "");

	}
}
