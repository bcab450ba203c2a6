/*
 * Shows one news feed post in detail: its author, text and media, a like toggle, a comment box and
 * a two-tab pager of comments and likes. The post is `_listDataHeader.get(_grouposition)`, held in
 * static fields that the constructor sets and every handler reads, so the list and index must be
 * set before the view is built. `onCreateView` fills the header from that item and wires the
 * buttons. Likes and comments go out through `HTTPAsyncTask` with this fragment as the `CallBack`,
 * and the request index picks the branch of `onResult`. A new comment from the server is appended
 * to the post's comment list, and the pager adapter is then rebuilt so the tabs show it.
 */
package com.callevex.torvaren.screendesing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.torvaren.apps.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.BitmapDialogFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.CustomVedioDialogFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.FullScreenForYoutubeActivity;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedClassItem;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedCommentClassItem;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.SelecteFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the YouTube thumbnail listener, the HTTP callback and the result target of
 * the `SelecteFragment` attachment dialog, so those sources all report back into this one object.
 */
public class CommentLikesActivity extends BaseFragment implements YouTubeThumbnailLoader.OnThumbnailLoadedListener,
		YouTubeThumbnailView.OnInitializedListener, CallBack, SelecteFragment.GetdataFromDialogFragment {
	/**
	 * Static, so each new instance made with the two-argument constructor replaces the list for
	 * every instance and for the static dialog helpers. The post shown is always the element at
	 * `_grouposition`.
	 */
	public static List<NewsFeedClassItem> _listDataHeader;
	EditText nf_msg_send_et;
	/**
	 * Maps each thumbnail view to the loader it got in `onInitializationSuccess`; `onDestroyView`
	 * releases them all and empties the map.
	 */
	private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> loaders;
	public static int _grouposition;
	/**
	 * Created in `onCreateView` and dismissed and set to null in `onDestroyView`; `showpDialog`
	 * and `hidepDialog` reach it through this static field.
	 */
	public static ProgressDialog pDialog;
	FrameLayout youtube_thumnail, lay_live_video;
	public YouTubeThumbnailView nf_youTubeView;
	ProgressBar progressbar_for_send_button;
	View v;
	ImageLoader imageloadenoustr;
	ImageView nf_postimage_imageview, nf_profile_imageview, video_btn_down,
			thumnail_play_btn_own_vd;
	CheckBox nf_like_button;
	TextView nf_name_textview, comment_like_back;
	public static String TAG = CommentLikesActivity.class.getSimpleName();
	TextView nf_post_textview, like_count_text;
	WellnessPrefrences wellnessprefre;
	FontIconView nf_msg_send_btn, newfeed_comment_attachment_btn;
	/**
	 * Stores the post list and selected index in the static fields that `onCreateView` and all the
	 * request builders read.
	 */
	public CommentLikesActivity(List<NewsFeedClassItem> _listDataHeader,
			int grouposition) {
		CommentLikesActivity._listDataHeader = _listDataHeader;
		CommentLikesActivity._grouposition = grouposition;
		loaders = new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
	}

	/**
	 * Sets up only the loader map and leaves the static list and index as the last constructor
	 * call left them; `onCreateView` needs the list to be non-null with a valid index.
	 */
	public CommentLikesActivity() {
		loaders = new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
	}

	PagerSlidingTabStrip tabs;
	CommentViewPagerAdapter adapter;
	ViewPager pager;
	/**
	 * Tab labels and tab count handed to `CommentViewPagerAdapter`; the two values must agree,
	 * here two labels for two tabs.
	 */
	CharSequence Titles[] = { "Comments", "Likes" };
	int Numboftabs = 2;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The options menu is turned off here and again in `onCreateView`, so the menu callbacks
		// below run only if something re-enables it.
		setHasOptionsMenu(false);
		Log.d(TAG, "Checking here what is taret fragment...."
				+ getTargetFragment());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.dashboard_menuoption, menu);
		// The settings entry from the shared dashboard menu is hidden on this screen, and the edit
		// entry gets a font icon instead.
		menu.findItem(R.id.action_setting).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
		menu.findItem(R.id.action_editnewsfeed).setIcon(
				FontIconDrawable.inflate(mActivity, R.xml.icon_wsedit));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// handle item selection
		switch (id) {
		// Opens the attachment chooser for a comment on this post. The arguments mark it as a
		// comment and carry the post id, and the target fragment lets the dialog return its result
		// here.
		case R.id.action_editnewsfeed:
			SelecteFragment f = new SelecteFragment();
			FragmentManager fm = mActivity.getSupportFragmentManager();
			Bundle b = new Bundle();
			b.putString("nf_or_comment", "comment");
			b.putString("nfId", _listDataHeader.get(_grouposition)
					.getNf_newsFeedId());
			f.setTargetFragment(this, 0);
			f.setArguments(b);
			// hide the soft keyboard
			try {
				HideKeyBoardUtil
						.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			} catch (Exception e) {
				Log.d(TAG, "Exception in ing keyboard", e);
			}
			f.show(fm, "hai");
			return true;
		default:
			return super.onOptionsItemSelected(item);

		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setHasOptionsMenu(false);
		// Inflated with no parent, so the view is returned unattached and the framework adds it to
		// the container.
		v = inflater.inflate(R.layout.newsfeed_comment_like_view, null);

		comment_like_back = (TextView) v
				.findViewById(R.id.comment_like_back);
		youtube_thumnail = (FrameLayout) v.findViewById(R.id.youtube_thumnail);
		lay_live_video = (FrameLayout) v.findViewById(R.id.lay_live_video);
		nf_postimage_imageview = (ImageView) v
				.findViewById(R.id.nf_postimage_imageview);
		nf_profile_imageview = (ImageView) v
				.findViewById(R.id.nf_profile_imageview);
		nf_name_textview = (TextView) v.findViewById(R.id.nf_user_name);
		nf_like_button = (CheckBox) v.findViewById(R.id.nf_like_button);
		nf_msg_send_btn = (FontIconView) v.findViewById(R.id.nf_msg_send_btn);
		nf_msg_send_et = (EditText) v.findViewById(R.id.nf_msg_send_et);
		nf_msg_send_et.setHint("Write a comment");
		progressbar_for_send_button = (ProgressBar) v
				.findViewById(R.id.progressbar_for_send_button);
		newfeed_comment_attachment_btn = (FontIconView) v
				.findViewById(R.id.newfeed_comment_attachment_btn);
		// Starting state: the send icon is visible and its spinner hidden. Sending swaps them, and
		// the result, error and network-error paths swap them back.
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		// Same chooser as the edit menu item, but here the dialog is explicitly cancelable by the
		// user.
		newfeed_comment_attachment_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelecteFragment f = new SelecteFragment();
				FragmentManager fm = mActivity.getSupportFragmentManager();
				Bundle b = new Bundle();
				b.putString("nf_or_comment", "comment");
				b.putString("nfId", _listDataHeader.get(_grouposition)
						.getNf_newsFeedId());
				f.setArguments(b);
				// hide the soft keyboard

				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}
				f.setTargetFragment(CommentLikesActivity.this, 0);
				f.setCancelable(true);
				f.show(fm, "hai");
			}
		});

		nf_msg_send_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String nf_msg_post = nf_msg_send_et.getText().toString();
				// Both tests reject only the empty string, so text made of spaces is still posted.
				if (nf_msg_post.length() != 0 && !nf_msg_post.equals("")) {

					// Request index three routes the server's answer to the comment branch of
					// `onResult`.
					CommenForFeedAndComment(
							HTTPConstantUtil.REQUEST_INDEX_THREE, nf_msg_post);
					// The send icon stays hidden until a response or an error restores it, which
					// blocks a second tap while the request is in flight.
					nf_msg_send_btn.setVisibility(View.INVISIBLE);
					progressbar_for_send_button
							.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(
							NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"Please write a message", 100).show();
				}

			}
		});

		// On finger lift the field drops its focus. The listener returns false, so the EditText
		// still handles the touch itself.
		nf_msg_send_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					nf_msg_send_et.clearFocus();
					Log.d(TAG, "here I am clearing a focus...");
				}
				return false;
			}
		});

		// Modal wait dialog; it cannot be cancelled by the user and goes away only through
		// `hidepDialog` or `onDestroyView`.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		wellnessprefre = new WellnessPrefrences(mActivity);

		// Tapping the post image opens a full-view dialog with the post's stored image value as
		// given, without the host prefix used for the thumbnail.
		nf_postimage_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// hide the soft keyboard
				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}
				FragmentTransaction ft = NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getSupportFragmentManager().beginTransaction();
				BitmapDialogFragment.newInstance(
						_listDataHeader.get(_grouposition).getNf_post_img_url(),
						NavigationDrawerActivity.NavigationDrawerActivity_Object)
						.show(ft, "dialog");
			}
		});
		// Images are cached on disk and in memory, scaled exactly to the view and faded in over
		// 300 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// The disk cache limit is 100 × 1024 × 1024 = 104,857,600 bytes. `ImageLoader.getInstance`
		// is the process-wide singleton, so this configuration is shared with any other screen
		// that uses it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mActivity).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache()).discCacheSize(100 * 1024 * 1024)
				.build();
		imageloadenoustr = ImageLoader.getInstance();
		imageloadenoustr.init(config);
		// Static marker that tells the drawer activity which screen is on top.
		NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";

		// A `StateListDrawable` uses the first state set that matches. The checked entry must come
		// before the empty set, which matches every state, or the liked icon would never show.
		StateListDrawable states = new StateListDrawable();
		Drawable likebuttontrue = FontIconDrawable.inflate(mActivity,
				R.xml.icon_likebuttontrue);
		Drawable likebuttonfalse = FontIconDrawable.inflate(mActivity,
				R.xml.icon_likebuttonfalse);
		states.addState(new int[] { android.R.attr.state_checked },
				likebuttontrue);
		states.addState(new int[] {}, likebuttonfalse);

		nf_like_button.setButtonDrawable(states);
		nf_post_textview = (TextView) v.findViewById(R.id.nf_post_textview);
		nf_youTubeView = (YouTubeThumbnailView) v
				.findViewById(R.id.youtube_view1);
		video_btn_down = (ImageView) v.findViewById(R.id.thumnail_play_btn);
		thumnail_play_btn_own_vd = (ImageView) v
				.findViewById(R.id.thumnail_play_btn_own_vd);
		like_count_text = (TextView) v.findViewById(R.id.like_count_text);
		NewsFeedClassItem nfci = _listDataHeader.get(_grouposition);
		like_count_text.setText(_listDataHeader.get(_grouposition)
				.getNf_likeCount());
		String nf_did_u_like = _listDataHeader.get(_grouposition)
				.getNf_diduLike();
		// The listener is removed before the stored state is applied, so restoring the box does
		// not send a like or unlike request. The real listener is attached only afterwards.
		nf_like_button.setOnCheckedChangeListener(null);
		// A stored value of "Like" means the user has not liked yet and the box stays clear. Any
		// other value, such as "Unlike", checks it. This matches what `sendRequestforlikeorunlike`
		// stores.
		if (nf_did_u_like.equalsIgnoreCase("Like")) {
			nf_like_button.setChecked(false);
		} else {
			nf_like_button.setChecked(true);
		}
		nf_like_button
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The count text must parse as an integer; any other text throws
						// `NumberFormatException` here.
						int countlike_int = Integer
								.valueOf(like_count_text.getText().toString());
						int countlike_int_check = Integer
								.valueOf(like_count_text.getText().toString());
						Log.d(TAG, "Checking........like....count...text"
								+ countlike_int_check + " check grroup pos 0");
						// check if the click view is uncheck or no
						if (buttonView.isChecked()) {
							Log.d(TAG, "previouslay check or unchecked..."
									+ isChecked);
							// The request is sent and the count updated at once, without waiting
							// for the reply. For example, "5" shows "6" right after the tap.
							sendRequestforlikeorunlike(
									HTTPConstantUtil.REQUEST_INDEX_ONE,
									isChecked, _grouposition);
							countlike_int = Integer
									.valueOf(like_count_text.getText()
											.toString());
							Log.d(TAG, "is this code runnning...");
							like_count_text.setText(new StringBuilder(String
									.valueOf(++countlike_int)).toString());
						} else {
							Log.d(TAG, "previouslay check or unchecked..."
									+ isChecked);
							sendRequestforlikeorunlike(
									HTTPConstantUtil.REQUEST_INDEX_ONE,
									isChecked, _grouposition);
							String countlike = like_count_text.getText()
									.toString();
							countlike_int = Integer.valueOf(countlike);
							// The count never goes below zero: "0" stays "0", while "3" becomes
							// "2".
							if (countlike_int == 0) {
								countlike_int = 0;
							} else {
								countlike_int--;
							}

							like_count_text.setText(new StringBuilder(String
									.valueOf(countlike_int)).toString());
						}

					}
				});
		// The pager adapter gets the activity's fragment manager, the tab labels and this
		// fragment, so the tab pages can read the same post data.
		adapter = new CommentViewPagerAdapter(
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.getSupportFragmentManager(), Titles, Numboftabs, this);

		String user_name = nfci.getNf_userName();
		String user_pic = nfci.getNf_userPicUrl();
		String user_type = nfci.getNf_media_type();
		// The "%b" and "#b" markers are stripped, then the HTML is rendered and turned into plain
		// text by string concatenation. For example, "hi %bthere#b" becomes "hi there".
		String user_message = "" + Html.fromHtml(nfci.getNf_message().replace("%b", "").replace("#b", ""));
		nf_name_textview.setText(user_name);
		Log.d(TAG, "https://" + wellnessprefre.getWellness_ImageUrlPrefix()
				+ ".s3.amazonaws.com/" + user_pic);
		imageloadenoustr.displayImage("https://"
				+ wellnessprefre.getWellness_ImageUrlPrefix()
				+ ".s3.amazonaws.com/" + user_pic, nf_profile_imageview);
		String mediytype = user_type;
		// The media type, compared without regard to case, decides which of the three media
		// containers is shown. Any type other than youtube, video or image shows text only.
		if (mediytype.equalsIgnoreCase("youtube")) {
			String urlcheck = _listDataHeader.get(_grouposition)
					.getNf_post_img_url();
			// The post's video address is also kept in a static field of `Url`, which the play
			// button handler overwrites before use.
			Url.YOUTUBE_VIDEO_ROOT = _listDataHeader.get(_grouposition)
					.getNf_post_img_url();
			// Rejects both a real null and the literal text "null". `"null".equals` is null-safe,
			// so the order of the two tests does not matter.
			if (!"null".equals(urlcheck) && urlcheck != null) {
				youtube_thumnail.setVisibility(View.VISIBLE);
				lay_live_video.setVisibility(View.GONE);
				nf_postimage_imageview.setVisibility(View.GONE);
				nf_post_textview.setVisibility(View.VISIBLE);
				// The video id is kept as the view's tag because thumbnail setup finishes later,
				// in `onInitializationSuccess`, which reads it back.
				nf_youTubeView.setTag(extractYTId(urlcheck));
				// Starts asynchronous setup of the thumbnail view; the outcome arrives in
				// `onInitializationSuccess` or `onInitializationFailure`.
				nf_youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
				
				nf_post_textview.setText(user_message);
			} else {
				youtube_thumnail.setVisibility(View.GONE);
				lay_live_video.setVisibility(View.GONE);
				nf_postimage_imageview.setVisibility(View.GONE);
				nf_post_textview.setVisibility(View.VISIBLE);
			}
		}

		else if (mediytype.equalsIgnoreCase("video")) {
			String urlcheck = _listDataHeader.get(_grouposition)
					.getNf_post_img_url();
			if (!"null".equals(urlcheck) && urlcheck != null) {
				youtube_thumnail.setVisibility(View.GONE);
				lay_live_video.setVisibility(View.VISIBLE);
				nf_postimage_imageview.setVisibility(View.GONE);
				nf_post_textview.setText(user_message);
			} else {
				youtube_thumnail.setVisibility(View.GONE);
				lay_live_video.setVisibility(View.GONE);
				nf_postimage_imageview.setVisibility(View.GONE);
				nf_post_textview.setVisibility(View.VISIBLE);
			}
		}

		else if (mediytype.equalsIgnoreCase("image")) {
			String urlcheck = _listDataHeader.get(_grouposition)
					.getNf_post_img_url();
			if (!"null".equals(urlcheck) && urlcheck != null) {
				youtube_thumnail.setVisibility(View.GONE);
				lay_live_video.setVisibility(View.GONE);
				nf_postimage_imageview.setVisibility(View.VISIBLE);
				nf_post_textview.setVisibility(View.VISIBLE);
				String nf_postimage_imageview_shared_image = _listDataHeader
						.get(_grouposition).getNf_post_img_url();// shared image of the feed
				imageloadenoustr.displayImage("https://"
						+ wellnessprefre.getWellness_ImageUrlPrefix()
						+ ".s3.amazonaws.com/newsfeed/images/"
						+ nf_postimage_imageview_shared_image,
						nf_postimage_imageview);
				nf_post_textview.setText(user_message);
			} else {
				youtube_thumnail.setVisibility(View.GONE);
				lay_live_video.setVisibility(View.GONE);
				nf_postimage_imageview.setVisibility(View.GONE);
				nf_post_textview.setVisibility(View.VISIBLE);
			}
		} else {
			youtube_thumnail.setVisibility(View.GONE);
			lay_live_video.setVisibility(View.GONE);
			nf_postimage_imageview.setVisibility(View.GONE);
			nf_post_textview.setVisibility(View.VISIBLE);
			nf_post_textview.setText(user_message);
		}
		// Plays the post's own video by replacing the main container with a video dialog fragment
		// that receives the stored address as "url".
		thumnail_play_btn_own_vd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = mActivity.getSupportFragmentManager();
				// hide the soft keyboard
				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}

				FragmentTransaction ft = fm.beginTransaction();
				CustomVedioDialogFragment cvdf = new CustomVedioDialogFragment();
				Bundle arguments = new Bundle();
				String str = _listDataHeader.get(_grouposition)
						.getNf_post_img_url();
				arguments.putString("url", str);
				cvdf.setArguments(arguments);
				ft.replace(R.id.container_body, cvdf);
				ft.show(cvdf);
				ft.commit();
			}
		});
		// Opens the full-screen YouTube activity with the id extracted from the stored address. If
		// no id can be extracted, the extra is null.
		video_btn_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Url.YOUTUBE_VIDEO_ROOT = _listDataHeader.get(_grouposition)
						.getNf_post_img_url();
				Intent intent = new Intent(mActivity,
						FullScreenForYoutubeActivity.class);
				Log.i(TAG, "Checking intent videioid "
						+ extractYTId(Url.YOUTUBE_VIDEO_ROOT));
				intent.putExtra("video_id",
						extractYTId(Url.YOUTUBE_VIDEO_ROOT));

				// hide the soft keyboard
				try {
					HideKeyBoardUtil
							.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in hiding keyboard", e);
				}
				mActivity.startActivity(intent);
			}
		});

		// Assiging the Sliding Tab Layout View
		pager = (ViewPager) v.findViewById(R.id.pager);
		// The adapter is attached to the pager before the tab strip is bound to it.
		pager.setAdapter(adapter);
		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		comment_like_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		return v;

	}

	@Override
	public void onDestroyView() {
		// Each thumbnail loader is released when the view goes away, and the map is emptied so a
		// later view starts fresh.
		for (YouTubeThumbnailLoader loader : loaders.values()) {
			loader.release();
		}
		loaders.clear();
		// Setting the static dialog to null stops it from keeping a window of a destroyed view;
		// the static helpers then treat it as absent.
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onThumbnailError(YouTubeThumbnailView arg0,
			YouTubeThumbnailLoader.ErrorReason arg1) {
		Log.i(TAG,
				"Checking here....which parrent thumnail has failed to laod and try to reinitilized ....");
		// A failed thumbnail shows the same fallback drawable used as the placeholder.
		arg0.setImageResource(R.drawable.activeminutes_icon);

	}

	@Override
	public void onThumbnailLoaded(YouTubeThumbnailView arg0,
			String arg1) {
		Log.i(TAG, "Checking here....which parrent loader has loaded properly");

	}

	@Override
	public void onInitializationFailure(YouTubeThumbnailView arg0,
			YouTubeInitializationResult arg1) {
		Log.i(TAG,
				"Checking here....which parrent loader has failed to load and try to reinitialized....");
		// If initialization fails, no loader is stored, so there is nothing for `onDestroyView` to
		// release for this view.
		arg0.setImageResource(R.drawable.activeminutes_icon);

	}

	@Override
	public void onInitializationSuccess(YouTubeThumbnailView thumbnailView,
			YouTubeThumbnailLoader thumbnailLoader) {
		// Order matters: the listener is set and the loader registered for release, then the
		// placeholder is shown, then `setVideo` starts loading the id stored in the tag.
		thumbnailLoader.setOnThumbnailLoadedListener(this);
		Log.i(TAG, "Checking log...it is comming inside onintialization...succes  ");
		String videoId = (String) thumbnailView.getTag();
		Log.i(TAG, "Cheking here videioId" + videoId);
		loaders.put(thumbnailView, thumbnailLoader);
		thumbnailView.setImageResource(R.drawable.activeminutes_icon);
		thumbnailLoader.setVideo(videoId);
	}

	/**
	 * Returns the first capture group or null when nothing matches. For example,
	 * "embed/abc123?rel=0" gives "abc123" and "watch?v=xyz&t=5" gives "xyz". The leading greedy
	 * `.*` makes the last marker in the string win. The input must be non-null.
	 */
	public static String extractYTId(String ytUrl) {
		String vId = null;
		Pattern pattern = Pattern.compile(
				".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
		Matcher matcher = pattern.matcher(ytUrl);
		if (matcher.matches()) {
			vId = matcher.group(1);
		}
		return vId;
	}

	/**
	 * Builds the like or unlike body: `commentLikes` "true" or "false", `newsFeeds` holding the
	 * post id, `type` "like" or "Unlike", and the user id. It also records the new state on the
	 * item at `postion`. Callers here pass `_grouposition`, so that is the same post whose id is
	 * sent.
	 */
	public void sendRequestforlikeorunlike(int req_parm, Boolean isliked,
			int postion) {
		JSONObject postData = new JSONObject();
		try {
			if (isliked) {
				postData.put("commentLikes", "true");
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("newsFeedId", _listDataHeader
						.get(_grouposition).getNf_newsFeedId());
				postData.put("newsFeeds", jsonobject);
				postData.put("type", "like");
				Log.d(TAG, "Checking here.....nulllllll forrrrrrr"
						+ wellnessprefre);

				Log.d(TAG, "Check user id "
						+ wellnessprefre.getWellness_me_data_userId());
				postData.put("userId",
						wellnessprefre.getWellness_me_data_userId());
				// Storing "Unlike" after a like keeps the model in step with the check rule in
				// `onCreateView` if the screen is rebuilt.
				_listDataHeader.get(postion).setNf_diduLike("Unlike");
			} else {
				postData.put("commentLikes", "false");
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("newsFeedId", _listDataHeader
						.get(_grouposition).getNf_newsFeedId());
				postData.put("newsFeeds", jsonobject);
				postData.put("type", "Unlike");

				Log.d(TAG, "Check user id "
						+ wellnessprefre.getWellness_me_data_userId());
				postData.put("userId",
						wellnessprefre.getWellness_me_data_userId());
				_listDataHeader.get(postion).setNf_diduLike("Like");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Checking...here...newsfeedparrentadapter........" + postData);
		// getting userpwd and username
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();

		// Credentials are read from preferences and set as the shared auth string before the task
		// is created.
		HttpUtility.setAuthString(username, usepwd);
		// This fragment is the callback. `req_parm` travels as a string in the second execute
		// argument and comes back as the request index.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.POST, 4, "", true);
		String url = "";
		url = Url.savenews_feed_likesn;

		asyncTask.execute(url, req_parm + "");
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		// Cancelling only closes the wait dialog; the send button state is left as it is.
		hidepDialog();
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		// The status text must be numeric; other text throws `NumberFormatException` before any
		// dialog is shown.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		// Restores the send icon so the user can retry, then shows the network message.
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * Restores the send button, then shows one message for status 401 and another for every other
	 * code.
	 */
	public void erorMessagemethod(int st_code) {
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		// show dialog
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG2);

		} else if (st_code != 401) {
			DialogBoxUtil.showDialogOK(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}

	}

	/**
	 * Does nothing while the activity is finishing or the dialog is already up. The show is posted
	 * to the UI thread, so this may be called from any thread. `pDialog` must be non-null here,
	 * which holds only between `onCreateView` and `onDestroyView`.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {
							public void run() {
								pDialog.show();
							}
						});
			}

		}

	}

	/**
	 * Same guard as `showpDialog`, plus a null check, so it is harmless after `onDestroyView` has
	 * cleared the dialog.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (pDialog != null && pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {
							public void run() {
								pDialog.dismiss();
							}
						});
			}

		}
	}

	/**
	 * Index three is a saved comment: the composer is reset, the new comment is read from "data"
	 * and added to the post, and the pager is rebuilt. Index one is a like reply, which only
	 * refreshes the current adapter.
	 */
	@Override
	public void onResult(String result, int request_index) {
		if (HTTPConstantUtil.REQUEST_INDEX_THREE == request_index) {
			Log.d(TAG, "comment has been saved");
			nf_msg_send_btn.setVisibility(View.VISIBLE);
			progressbar_for_send_button.setVisibility(View.INVISIBLE);
			HideKeyBoardUtil
					.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			nf_msg_send_et.setText("");
			try {
				JSONObject jsonobject = new JSONObject(result);
				// `isNull` is true for a missing key or a JSON null. Without "data", the comment
				// list is left alone, though the input box has already been cleared.
				if (!jsonobject.isNull("data")) {
					JSONObject jsonDataobject = jsonobject
							.getJSONObject("data");
					Log.d(TAG, "First printing here comment...list size.."
							+ _listDataHeader.get(_grouposition)
									.getNfcomment_item().size());

					// build the new comment item from the response
					int lenght = _listDataHeader.get(_grouposition)
							.getNfcomment_item().size();
					NewsFeedCommentClassItem nfcc = new NewsFeedCommentClassItem(
							mActivity);

					// Every field that is missing or null in the reply is stored as an empty
					// string.
					nfcc.setNfcomment_message(jsonDataobject.isNull("message") ? ""
							: jsonDataobject.getString("message"));
					Log.d(TAG,
							"Printinggg...&&&&&&&&&&&&&&&#### "
									+ nfcc.getNfcomment_message());
					nfcc.setNfcomment_post_img_url(jsonDataobject
							.isNull("shareImage") ? "" : jsonDataobject
							.getString("shareImage"));
					Log.d(TAG,
							"Printinggg...&&&&&&&&&&&&&&&#### "
									+ nfcc.getNfcomment_post_img_url());

					nfcc.setNfcomment_userName(jsonDataobject.isNull("userName") ? ""
							: jsonDataobject.getString("userName"));
					Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
							+ nfcc.getNfcomment_userName());

					nfcc.setNfcomment_timeAgo(jsonDataobject
							.isNull("commentDatetime") ? ""
							: jsonDataobject.getString("commentDatetime"));
					Log.d(TAG,
							"Printinggg...&&&&&&&&&&&&&&&#### "
									+ nfcc.getNfcomment_timeAgo());
					nfcc.setNfcomment_userPicUrl(jsonDataobject.isNull("pic") ? ""
							: jsonDataobject.getString("pic"));
					Log.d(TAG,
							"Printinggg...&&&&&&&&&&&&&&&#### "
									+ nfcc.getNfcomment_userPicUrl());
					nfcc.setNfcomment_media_type(jsonDataobject
							.isNull("mediaType") ? "" : jsonDataobject
							.getString("mediaType"));
					Log.d(TAG,
							"Printinggg...&&&&&&&&&&&&&&&#### "
									+ nfcc.getNfcomment_media_type());
					nfcc.setNfcomment_comment_id(jsonDataobject
							.isNull("commentId") ? "" : jsonDataobject
							.getString("commentId"));
					Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
							+ nfcc.getNfcomment_comment_id());
					nfcc.setNfcomment_Like_Count(jsonDataobject
							.isNull("commentLikeCount") ? "" : jsonDataobject
							.getString("commentLikeCount"));
					Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
							+ nfcc.getNfcomment_Like_Count());
					nfcc.setNfcomment_did_u_like(jsonDataobject
							.isNull("commentLiked") ? "" : jsonDataobject
							.getString("commentLiked"));
					Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
							+ nfcc.getNfcomment_did_u_like());
					// With existing comments the new one is appended; for example, three become
					// four. With none, the post gets a fresh list holding only the new comment.
					// `ensureCapacity` only reserves room and does not change the size.
					if (lenght != 0) {

						_listDataHeader.get(_grouposition)
								.getNfcomment_item().ensureCapacity(lenght + 2);
						Log.d(TAG,
								"Checking..size of arraylist of comments."
										+ _listDataHeader.get(_grouposition)
												.getNfcomment_item().size());
						_listDataHeader.get(_grouposition)
								.getNfcomment_item().add(nfcc);
						// A new adapter is attached instead of notifying the old one, so the pager
						// recreates its pages from the updated list.
						adapter = new CommentViewPagerAdapter(
								NavigationDrawerActivity.NavigationDrawerActivity_Object
										.getSupportFragmentManager(), Titles,
								Numboftabs, this);
						pager.setAdapter(adapter);
					} else {
						ArrayList<NewsFeedCommentClassItem> newfeedcommentclassitem_list = new ArrayList<NewsFeedCommentClassItem>();
						Log.d(TAG,
								"Checking..size of arraylist of comments."
										+ _listDataHeader.get(_grouposition)
												.getNfcomment_item().size());
						newfeedcommentclassitem_list.add(nfcc);
						_listDataHeader.get(_grouposition)
								.setNfcomment_item(newfeedcommentclassitem_list);
						adapter = new CommentViewPagerAdapter(
								NavigationDrawerActivity.NavigationDrawerActivity_Object
										.getSupportFragmentManager(), Titles,
								Numboftabs, this);
						pager.setAdapter(adapter);

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			Log.d(TAG, "Printing result..." + result);
			// A like reply needs no parsing; the existing adapter is simply told its data changed.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Posts a comment whose body is `{"message": text, "newsFeeds": {"newsFeedId": post id}}`. If
	 * building the body throws, the exception is dropped and the request still goes out with the
	 * fields added so far.
	 */
	public void CommenForFeedAndComment(int req_parm, String message) {
		// get from prefrences
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		Log.d(TAG, "Checking..here befor uplading..." + username);
		HttpUtility.setAuthString(username, usepwd);
		JSONObject jso = new JSONObject();
		JSONObject newfFeedIdJSON;
		try {
			jso.put("message", message);
			newfFeedIdJSON = new JSONObject();
			Log.i(TAG,
					"Checking here newsFeedId:-"
							+ newfFeedIdJSON
							+ " Checking here message "
							+ message
							+ " Checking here shareWith checking newsfeedid"
							+ _listDataHeader.get(_grouposition)
									.getNf_newsFeedId());
			newfFeedIdJSON.put("newsFeedId", _listDataHeader
					.get(_grouposition).getNf_newsFeedId());
			jso.put("newsFeeds", newfFeedIdJSON);

		} catch (Exception e) {

		}
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, jso,
				HTTPConstantUtil.POST, 4, "", true);
		String url = "";
		url = Url.FILE_UPLOAD_URL3n;
		// Index `req_parm` (three from the send button) brings the reply back to the comment
		// branch of `onResult`.
		asyncTask.execute(url, req_parm + "");
	}

	@Override
	public void onSucessOfPostRequest(String JsonObject) {
		Log.d(TAG, "comment has been saved" + JsonObject);
		nf_msg_send_btn.setVisibility(View.VISIBLE);
		progressbar_for_send_button.setVisibility(View.INVISIBLE);
		HideKeyBoardUtil
				.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		nf_msg_send_et.setText("");
		try {
			JSONObject jsonobject = new JSONObject(JsonObject);
			if (!jsonobject.isNull("data")) {
				JSONObject jsonDataobject = jsonobject.getJSONObject("data");
				Log.d(TAG, "First printing here comment...list size.."
						+ _listDataHeader.get(_grouposition)
								.getNfcomment_item().size());

				// build the new comment item from the response
				int lenght = _listDataHeader.get(_grouposition)
						.getNfcomment_item().size();
				NewsFeedCommentClassItem nfcc = new NewsFeedCommentClassItem(
						mActivity);

				nfcc.setNfcomment_message(jsonDataobject.isNull("message") ? ""
						: jsonDataobject.getString("message"));
				Log.d(TAG,
						"Printinggg...&&&&&&&&&&&&&&&#### "
								+ nfcc.getNfcomment_message());
				nfcc.setNfcomment_post_img_url(jsonDataobject
						.isNull("shareImage") ? "" : jsonDataobject
						.getString("shareImage"));
				Log.d(TAG,
						"Printinggg...&&&&&&&&&&&&&&&#### "
								+ nfcc.getNfcomment_post_img_url());

				nfcc.setNfcomment_userName(jsonDataobject.isNull("userName") ? ""
						: jsonDataobject.getString("userName"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_userName());

				nfcc.setNfcomment_timeAgo(jsonDataobject
						.isNull("commentDatetime") ? ""
						: jsonDataobject.getString("commentDatetime"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_timeAgo());
				nfcc.setNfcomment_userPicUrl(jsonDataobject.isNull("pic") ? ""
						: jsonDataobject.getString("pic"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_userPicUrl());
				nfcc.setNfcomment_media_type(jsonDataobject.isNull("mediaType") ? ""
						: jsonDataobject.getString("mediaType"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_media_type());
				nfcc.setNfcomment_comment_id(jsonDataobject.isNull("commentId") ? ""
						: jsonDataobject.getString("commentId"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_comment_id());
				nfcc.setNfcomment_Like_Count(jsonDataobject
						.isNull("commentLikeCount") ? ""
						: jsonDataobject.getString("commentLikeCount"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_Like_Count());
				nfcc.setNfcomment_did_u_like(jsonDataobject
						.isNull("commentLiked") ? "" : jsonDataobject
						.getString("commentLiked"));
				Log.d(TAG, "Printinggg...&&&&&&&&&&&&&&&#### "
						+ nfcc.getNfcomment_did_u_like());
				// Same append-or-replace rule as in `onResult`; an empty list is swapped for a new
				// one holding just this comment.
				if (lenght != 0) {

					_listDataHeader.get(_grouposition).getNfcomment_item()
							.ensureCapacity(lenght + 2);
					Log.d(TAG,
							"Checking..size of arraylist of comments."
									+ _listDataHeader.get(_grouposition)
											.getNfcomment_item().size());
					_listDataHeader.get(_grouposition).getNfcomment_item()
							.add(nfcc);
					// Rebuilding the adapter here is what makes the new comment appear in the
					// comments tab.
					adapter = new CommentViewPagerAdapter(
							NavigationDrawerActivity.NavigationDrawerActivity_Object
									.getSupportFragmentManager(), Titles,
							Numboftabs, this);
					pager.setAdapter(adapter);
				} else {
					ArrayList<NewsFeedCommentClassItem> newfeedcommentclassitem_list = new ArrayList<NewsFeedCommentClassItem>();
					Log.d(TAG,
							"Checking..size of arraylist of comments."
									+ _listDataHeader.get(_grouposition)
											.getNfcomment_item().size());
					newfeedcommentclassitem_list.add(nfcc);
					_listDataHeader.get(_grouposition).setNfcomment_item(
							newfeedcommentclassitem_list);
					adapter = new CommentViewPagerAdapter(
							NavigationDrawerActivity.NavigationDrawerActivity_Object
									.getSupportFragmentManager(), Titles,
							Numboftabs, this);
					pager.setAdapter(adapter);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
