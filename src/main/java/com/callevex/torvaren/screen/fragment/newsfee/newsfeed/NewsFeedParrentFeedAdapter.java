/*
 * Backs a news-feed list with one row per NewsFeedClassItem. Each row uses one of four layouts
 * (YouTube thumbnail, video, image or text), chosen from the item's media type and whether its
 * media URL is present. getView inflates or recycles a row, binds the message, author, avatar,
 * like state, comment count and time, and wires click handlers that open players, the comments
 * screen or an image dialog, or delete the post. A like toggle updates the shown count and the
 * item in place, then posts to the server through HTTPAsyncTask with this adapter as the CallBack.
 * A delete goes through a Volley GET and animates the row closed before the item is removed. The
 * item list, context and host are static fields, so the values set by the most recently
 * constructed adapter are the ones every instance reads.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.callevex.torvaren.controller.AppController;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screendesing.CommentLikesActivity;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedParrentFeedAdapter extends BaseAdapter implements YouTubeThumbnailLoader.OnThumbnailLoadedListener, YouTubeThumbnailView.OnInitializedListener, CallBack {

	/**
	 * Static and overwritten by each constructor. It inflates rows, shows toasts, and is cast to
	 * FragmentActivity or Activity by the click handlers, so it must be an activity of that kind.
	 */
	static Context _context;
	/**
	 * Holds the caller's list by reference, so like-count changes, like-state flips and deletions
	 * made here are seen by whoever passed the list in.
	 */
	public   static List<NewsFeedClassItem> _listDataHeader;
	public static String  TAG = NewsFeedParrentFeedAdapter.class.getSimpleName();
	public static NewsFeedActivity newsFeed_Fragment;
	/**
	 * Set to the row whose comment button was tapped last, just before that row's index is handed
	 * to the comments screen.
	 */
	public static int postion;
	ViewHolder myownviewholder;
	CompoundButton.OnCheckedChangeListener checkchangelisterne;
	/**
	 * Maps each YouTube thumbnail view to its loader once initialization succeeds. getView uses it
	 * to reload a recycled view, and releaseLoaders walks it.
	 */
	private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> loaders;
	/**
	 * The four view-type codes returned by getItemViewType; getViewTypeCount must cover the range
	 * 0 to 3.
	 */
	public static final int YOUTBE = 0;
	public static final int VIDEO = 1;
	public static final int IMAGE = 2;
	public static final int TEXT  = 3;
	/**
	 * The row being built or recycled by the latest getView call; it is what that call returns.
	 */
	View v;
	Animation animation;
	WellnessPrefrences wellnessprefre;

	/**
	 * Constructor for a NewsFeedActivity host. It stores the list, context and host in the
	 * statics, creates the preferences wrapper and the loader map, and configures the shared
	 * ImageLoader singleton.
	 */
	public NewsFeedParrentFeedAdapter(ArrayList<NewsFeedClassItem> listDataHeader, Context contextt, NewsFeedActivity newsFeed_Fragmentt) {
		super();
		_context      = contextt;
		_listDataHeader = listDataHeader;
		Log.i(TAG, "Checking...#### mactivity"+contextt);
		wellnessprefre = new WellnessPrefrences(contextt);
		loaders=new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
		newsFeed_Fragment = newsFeed_Fragmentt;
		notifyDataSetChanged();
		// Images are cached on disk and in memory, scaled exactly to the target view, and faded in
		// over 300 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.cacheOnDisc(true).cacheInMemory(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(300)).build();
		// Uses a weak-reference memory cache and a disk cache of 100 * 1024 * 1024 = 104,857,600
		// bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				contextt).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache()).discCacheSize(100 * 1024 * 1024).build();
		univerimageloadr=ImageLoader.getInstance();
		univerimageloadr.init(config);

	}



	/**
	 * Constructor for the dashboard date tab. It does the same setup as the other constructor but
	 * leaves newsFeed_Fragment as whatever an earlier constructor stored.
	 */
	public NewsFeedParrentFeedAdapter(ArrayList<NewsFeedClassItem> newsFeedClassMain,Context contextt, DashBoardFragmentDateTab dashBoardFragmentDateTab) {
		super();
		_context      = contextt;
		_listDataHeader = newsFeedClassMain;
		Log.i(TAG, "Checking...#### mactivity"+contextt);
		wellnessprefre = new WellnessPrefrences(contextt);
		loaders=new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
		notifyDataSetChanged();
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.cacheOnDisc(true).cacheInMemory(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(300)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				contextt).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache()).discCacheSize(100 * 1024 * 1024).build();
		univerimageloadr=ImageLoader.getInstance();
		univerimageloadr.init(config);

	}



	ImageLoader univerimageloadr;



	/**
	 * Maps the media type case-insensitively to a view type. Youtube, Video and Image need a media
	 * URL that is neither null nor the literal text "null"; anything else falls back to TEXT.
	 * Example: type "IMAGE" with URL "null" gives 3, and type "Image" with URL "p.jpg" gives 2.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		String mediytype =_listDataHeader.get(position).getNf_media_type();
		if(mediytype.equalsIgnoreCase("Youtube")){
			String urlcheck = _listDataHeader.get(position).getNf_post_img_url();
			// The literal "null" is compared first, so a null URL reaches the second check without
			// throwing.
			if(!"null".equals(urlcheck) && urlcheck!=null){
				type = YOUTBE;
			}else{
				type = TEXT;
			}
		}else if(mediytype.equalsIgnoreCase("Video")){
			String urlcheck = _listDataHeader.get(position).getNf_post_img_url();
			if(!"null".equals(urlcheck) && urlcheck!=null){
				type = VIDEO;
			}else{
				type = TEXT;	
			}

		}else if(mediytype.equalsIgnoreCase("Image")){
			String urlcheck = _listDataHeader.get(position).getNf_post_img_url();
			if(!"null".equals(urlcheck) && urlcheck!=null){
				type = IMAGE;
			}else{
				type = TEXT;
			}
		}else{
			type = TEXT;
		}
		return type;
	}

	/**
	 * Returning 4 gives the ListView a separate recycle pool per type, so a convertView handed to
	 * getView was built from the same layout as the row's type.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Releases every loader stored in the map; the host should call this when the list is torn
	 * down.
	 */
	public void releaseLoaders() {
		for (YouTubeThumbnailLoader loader : loaders.values()) {
			loader.release();
		}
	}


	@Override
	public int getCount() {
		return _listDataHeader.size();
	}

	@Override
	public Object getItem(int position) {
		Log.d(TAG, "Checking here...."+this._listDataHeader.get(position).getNf_diduLike());
		return this._listDataHeader.get(position);
	}

	/**
	 * Ids are plain positions, so they shift when earlier rows are removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated for its type and gets a ViewHolder whose layout code is the type plus
	 * one (YOUTBE gives 1, TEXT gives 4); a recycled row takes its holder from the view tag. Both
	 * paths then share the binding and the listener wiring that follow.
	 */
	@SuppressWarnings("null")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		v = convertView;
		ViewHolder holder = null;
		String media_type=_listDataHeader.get(position).getNf_media_type();
		Log.i(TAG, "Checking here mediya type"+media_type);
		if(this.v == null){
			// The static Url.YOUTUBE_VIDEO_ROOT serves as scratch space for the current row's
			// media URL and is overwritten row by row.
			Url.YOUTUBE_VIDEO_ROOT= _listDataHeader.get(position).getNf_post_img_url();
			LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int type = getItemViewType(position);
			switch (type) {
			case YOUTBE:
				v =infalInflater.inflate(R.layout.custom_news_feed_list_view_youtube, null);
				holder = new ViewHolder(v, this._context, 1);
				// The video id goes into the tag before initialize, because initialization
				// finishes later and onInitializationSuccess reads the id from this tag.
				holder.nf_youTubeView.setTag(extractYTId(Url.YOUTUBE_VIDEO_ROOT));
				Log.d(TAG, "Checking what is doing ia m..."+getClass().getName());	
				Log.d(TAG, "At the time of initializing..."+position);
				holder.nf_youTubeView.initialize("YOUR_YOUTUBE_API_KEY",this);
				// The "%b" and "#b" markers are stripped before the message is parsed as HTML.
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				////////////////////Starting working on like and unlike//////////////////////////////

				String nf_did_u_like_u=_listDataHeader.get(position).getNf_diduLike();

				// The old listener is detached so the setChecked below cannot fire it and send a
				// like request for a recycled row.
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				// "Like" means the user has not liked the post yet, so the box is unchecked; any
				// other value, such as "Unlike", shows it checked.
				if(nf_did_u_like_u.equalsIgnoreCase("Like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}
				Log.d(TAG, "Checking here..like and unlike...from server..."+nf_did_u_like_u);
				// The count view is tagged with "NFID" plus the feed id, and the like box's tag
				// holds the count view itself, which is how the like listener finds the count to
				// change.
				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				break;

			case VIDEO:
				v =infalInflater.inflate(R.layout.custom_news_feed_list_view_video, null);
				holder = new ViewHolder(v, this._context, 2);

				// The message text is only set when WiFiListener reports that the internet is on.
				if(WiFiListener.IS_INTERNET_ON_OR_OFF){
					holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));	
				}else{
					Log.d(TAG, "Internet is not available...");
				}

				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);

				//////Starting working on like and unlike//////////////////////////////////
				String nf_did_u_like_v=_listDataHeader.get(position).getNf_diduLike();
				Log.d(TAG, "Checking here..like and unlike...from server..."+nf_did_u_like_v);

				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_v.equalsIgnoreCase("Like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}
				break;
			case IMAGE:
				v =infalInflater.inflate(R.layout.custom_news_feed_list_view_image, null);
				Log.d(TAG, "Checking here....image urlll "+_listDataHeader.get(position).getNf_post_img_url());
				holder = new ViewHolder(v, this._context, 3);
				String imageurlprefix = wellnessprefre.getWellness_ImageUrlPrefix();
				Log.d(TAG, "Checking...here image url prefix.....");
				univerimageloadr.displayImage("https://"+imageurlprefix+".s3.amazonaws.com/newsfeed/images/"+_listDataHeader.get(position).getNf_post_img_url(),holder.nf_postimage_imageview_shared_image);
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				//////Starting working on like and unlike//////////////////////////////////
				String nf_did_u_like_i =_listDataHeader.get(position).getNf_diduLike();
				Log.d(TAG, "Checking..here.like and unlike..."+nf_did_u_like_i);
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_i.equalsIgnoreCase("like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}
				break;
			case TEXT:
				v =infalInflater.inflate(R.layout.custom_news_feed_list_view_text, null);
				holder = new ViewHolder(v, this._context, 4);
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				//////Starting working on like and unlike//////////////////////////////////
				String nf_did_u_like_t=_listDataHeader.get(position).getNf_diduLike();
				Log.d(TAG, "Checking here..like and unlike...from server..."+nf_did_u_like_t);
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_t.equalsIgnoreCase("like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}
				break;	
			default:
				break;
			}
			// Stores the holder on the view so a later recycled call can fetch it.
			v.setTag(holder);
		}

		else{
			holder = (ViewHolder) v.getTag();
			holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
			if(getItemViewType(position)==YOUTBE){
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				Url.YOUTUBE_VIDEO_ROOT= _listDataHeader.get(position).getNf_post_img_url();
				// If this thumbnail view already has a loader, it shows the placeholder and loads
				// the new id at once. Otherwise initialization is still pending, so only the tag
				// is updated, and onInitializationSuccess then loads this row's id.
				YouTubeThumbnailLoader loader = loaders.get(holder.nf_youTubeView);
				Log.d(TAG, "At the time of after initializing..."+position);
				if(loader==(null)){
					holder.nf_youTubeView.setTag(extractYTId(Url.YOUTUBE_VIDEO_ROOT));
				}else{
					holder.nf_youTubeView.setImageResource(R.drawable.activeminutes_icon);
					loader.setVideo(extractYTId(Url.YOUTUBE_VIDEO_ROOT));
				}
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				////////////////////Starting working on like and unlike//////////////////////////////
				String nf_did_u_like_u  =_listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_u.equalsIgnoreCase("like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}
			}else if(getItemViewType(position)==VIDEO){
				holder = new ViewHolder(v, this._context, 2);
				if(WiFiListener.IS_INTERNET_ON_OR_OFF){
					holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));	
				}else{

					Log.d(TAG, "Internet is not available...");
				}
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);

				//////Starting working on like and unlike//////////////////////////////////
				String nf_did_u_like_v=_listDataHeader.get(position).getNf_diduLike();

				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_v.equalsIgnoreCase("like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}

			}else if(getItemViewType(position)==IMAGE){
				String ooo = wellnessprefre.getWellness_ImageUrlPrefix();
				univerimageloadr.displayImage("https://"+ooo+".s3.amazonaws.com/newsfeed/images/"+_listDataHeader.get(position).getNf_post_img_url(),holder.nf_postimage_imageview_shared_image);
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);

				//////////Starting working on like and unlike//////////////////////////////
				String nf_did_u_like_i = _listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_i.equalsIgnoreCase("like")){
					holder.nf_like_imageview.setChecked(false);
				}else{
					holder.nf_like_imageview.setChecked(true);
				}

			}else if(getItemViewType(position)==TEXT){
				Log.d(TAG, "Checking here....for text");	
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				//////////////////Starting working on like and unlike//////////////////////////////
				String nf_did_u_like_t=_listDataHeader.get(position).getNf_diduLike();

				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				// In the text branch, a null like value leaves the box in its
				// unchecked-by-listener-reset state rather than throwing.
				if(nf_did_u_like_t!=null){
					if(nf_did_u_like_t.equalsIgnoreCase("like")){
						holder.nf_like_imageview.setChecked(false);
					}else{
						holder.nf_like_imageview.setChecked(true);
					}
				}
			}			
		}

		// From here on, binding applies to every view type.
		holder.nf_name_textview.setText(_listDataHeader.get(position).getNf_userName());
		// Avatars come from the bucket root plus the stored picture path, without the
		// newsfeed/images folder.
		univerimageloadr.displayImage("https://"+wellnessprefre.getWellness_ImageUrlPrefix()+".s3.amazonaws.com/"+_listDataHeader.get(position).getNf_userPicUrl(),holder.nf_profile_imageview);
		holder.nf_likesumber_textview_like_count.setText(_listDataHeader.get(position).getNf_likeCount());
		// The comment count is the size of the item's comment list; for example, 3 entries show "3
		// Comments".
		int size_of_commentlist =_listDataHeader.get(position).getNfcomment_item().size();
		holder.comment_count.setText(size_of_commentlist+" Comments");

		// Opens CustomVedioDialogFragment in container_body, passing the post's media URL under
		// "url". A failure to hide the keyboard is only logged.
		holder.thumnail_play_btn_own_vd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = ((FragmentActivity) _context).getSupportFragmentManager();
				try { //to hide keyboard soft
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				}
				catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);		
				}
				FragmentTransaction ft = fm.beginTransaction();
				CustomVedioDialogFragment cvdf = new CustomVedioDialogFragment();


				Bundle arguments =   new Bundle();
				String imageUrl = _listDataHeader.get(position).getNf_post_img_url();
				arguments.putString("url", imageUrl);
				cvdf.setArguments(arguments);

				ft.replace(R.id.container_body, cvdf);
				ft.show(cvdf);
				ft.commit();			}
		});

		// Extracts the YouTube id from the row's media URL and starts FullScreenForYoutubeActivity
		// with it under "video_id"; _context must be an Activity.
		holder.video_btn_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Url.YOUTUBE_VIDEO_ROOT= _listDataHeader.get(position).getNf_post_img_url();
				Intent  intent = new Intent(_context,FullScreenForYoutubeActivity.class);
				Log.i(TAG, "Checking intent videioid "+extractYTId(Url.YOUTUBE_VIDEO_ROOT));
				intent.putExtra("video_id", extractYTId(Url.YOUTUBE_VIDEO_ROOT));
				try { //to hide keyboard soft
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				}
				catch (Exception e) {
					Log.d(TAG, "Exception in hiding keyboard", e);		
				}
				((Activity) _context).startActivity(intent);

			}
		});



		// Attached only after the initial setChecked, so it fires on user taps. It reads the count
		// from the TextView stored in the box's tag, and that text must parse as an integer.
		// Checked sends a like and adds one; unchecked sends an unlike and subtracts one, floored
		// at zero. Example: "5" becomes "6" on like and goes back to "5" on unlike.
		holder.nf_like_imageview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				Log.d(TAG, "previouslay first button pos check or unchecked..."+buttonView.isChecked()+" check postion..."+position);
				Log.d(TAG, "View Holder getContentDescription : "+buttonView.getTag());
				TextView like_count_textView = (TextView)buttonView.getTag();
				Log.d(TAG, "Checking...here..temple"+like_count_textView.getText().toString());
				Integer.valueOf(like_count_textView.getText().toString());
				int  countlike_int_check =Integer.valueOf(like_count_textView.getText().toString());
				Log.d(TAG, "Checking........like....count...text"+countlike_int_check+" check grroup pos "+position);	

				if(buttonView.isChecked()){
					Log.d(TAG, "previouslay check or unchecked..."+isChecked);
					// The request goes out before the count changes. sendRequestforlikeorunlike
					// also flips the item's like flag, so a recycled row shows the new state.
					sendRequestforlikeorunlike(HTTPConstantUtil.REQUEST_INDEX_ONE,isChecked,position);
					int countlike_int =Integer.valueOf(like_count_textView.getText().toString());
					Log.d(TAG, "is this code runnning...");
					countlike_int++;
					like_count_textView.setText(countlike_int+"");

					// The new count is written back to the item so the row shows it again after
					// scrolling away and back.
					_listDataHeader.get(position).setNf_likeCount( countlike_int+"");

				}else{
					Log.d(TAG, "previouslay check or unchecked..."+isChecked);
					sendRequestforlikeorunlike(HTTPConstantUtil.REQUEST_INDEX_ONE,isChecked, position);
					String countlike = like_count_textView.getText().toString();


					int countlike_int =Integer.valueOf(countlike);
					// Floors the count at zero, so unliking at "0" stays "0".
					if(countlike_int==0){

						countlike_int=0;
					}else{	
						countlike_int--;
					}

					like_count_textView.setText(countlike_int+"");
					_listDataHeader.get(position).setNf_likeCount(countlike_int+"");
				}

			}

		});

		// Records the position, marks the current screen as COMMENT_LIKE_SCREEN, and replaces
		// container_body with a CommentLikesActivity built from the shared list and that position.
		holder.cf_post_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				String newsfeedId = _listDataHeader.get(position).getNf_newsFeedId();
				postion = position;
				new NewsFeedChildCommentAdapter(_listDataHeader, _context, position);
				
				NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
				Log.d(TAG, "Checking...here..comment.. like...screen.1..");
				CommentLikesActivity ncf = new CommentLikesActivity(_listDataHeader,postion);
				FragmentManager fm = ((FragmentActivity) _context).getSupportFragmentManager();
				try { //to hide keyboard soft
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				}
				catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);		
				}
				fm.beginTransaction().replace(R.id.container_body, ncf)
				.commit();

			}
		});
		
		// this is for deletting news feed.
		holder.nf_delete_post_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vv) {
				// The delete request carries the item's feed id; the row itself is only removed
				// later, once the server answers. The toast is shown even when the list is empty.
				if(_listDataHeader.size()>0){
					makeRequestForDeletingNewsFeed(_listDataHeader.get(position).getNf_newsFeedId(), position);	
				}
				Toast.makeText(_context, "Deleteting newsfeed...", 100).show();
			}
		});
		
		// show bigger image inside dialog
		holder.nf_postimage_imageview_shared_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens BitmapDialogFragment with the post's media URL through the drawer
				// activity's fragment manager, not through _context.
				try { //to hide keyboard soft
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				}
				catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);		
				}
				FragmentTransaction trans = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager().beginTransaction();
				BitmapDialogFragment newInstance = BitmapDialogFragment.newInstance(_listDataHeader.get(position).getNf_post_img_url(), NavigationDrawerActivity.NavigationDrawerActivity_Object);
				newInstance.show(trans, "dialog");
			}
		});



		// nf_timeAgo must be a numeric string. Its long value is handed to
		// NewsFeedActivity.getTimeDifference, which fills the time text view.
		NewsFeedActivity.getTimeDifference("",holder.nf_time_ago_textview, Long.valueOf(_listDataHeader.get(position).getNf_timeAgo()));
		return this.v;
	}

	//==============================this is server request for like or unlike===================

	public void sendRequestforlikeorunlike(int request_iindex,Boolean isliked, int postion){

		// Builds the body with commentLikes "true" or "false", newsFeeds holding newsFeedId, type
		// "like" or "Unlike", and userId. Example for a like of id 42:
		// {"commentLikes":"true","newsFeeds":{"newsFeedId":"42"},"type":"like","userId":...}. The
		// item's like flag is flipped before the request, so it holds the next action to offer.
		JSONObject postData = new JSONObject();
		try {
			if(isliked){		
				postData.put("commentLikes","true");
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("newsFeedId", _listDataHeader.get(postion).getNf_newsFeedId()+"");
				postData.put("newsFeeds", jsonobject);
				postData.put("type", "like");
				Log.d(TAG, "Checking here.....nulllllll forrrrrrr"+wellnessprefre);
				Log.d(TAG, "Check user id "+wellnessprefre.getWellness_me_data_userId());
				postData.put("userId", wellnessprefre.getWellness_me_data_userId());
				
				_listDataHeader.get(postion).setNf_diduLike("Unlike");			
			}else{
				postData.put("commentLikes","false");		
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("newsFeedId", _listDataHeader.get(postion).getNf_newsFeedId()+"");
				postData.put("newsFeeds", jsonobject);
				postData.put("type", "Unlike");
				Log.d(TAG, "Check user id "+wellnessprefre.getWellness_me_data_userId());
				postData.put("userId", wellnessprefre.getWellness_me_data_userId());
				_listDataHeader.get(postion).setNf_diduLike("Like");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Checking...here...newsfeedparrentadapter........"+postData);

		// Stored credentials are set on HttpUtility before the task is built. The POST to
		// Url.savenews_feed_likesn carries the request index, and its outcome reaches onResult,
		// onError or onNetworkEroor on this adapter.
		String usepwd =wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(_context, this, null, postData, HTTPConstantUtil.POST, 4,"",true);
		asyncTask.execute(Url.savenews_feed_likesn,request_iindex+"");
	}

	/**
	 * A failed thumbnail load falls back to the placeholder drawable.
	 */
	@Override
	public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason arg1) {
		Log.i(TAG, "Checking here....which parrent thumnail has failed to laod and try to reinitilized ....");
		thumbnailView.setImageResource(R.drawable.activeminutes_icon);
	}

	/**
	 * A successful load only logs; the loader has already put the thumbnail into the view.
	 */
	@Override
	public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
		Log.i(TAG, "Checking here....which parrent loader has loaded properly");
	}

	/**
	 * A failed initialization shows the placeholder, and no retry is made here.
	 */
	@Override
	public void onInitializationFailure(YouTubeThumbnailView thumbnailView,	YouTubeInitializationResult arg1) {
		Log.i(TAG, "Checking here....which parrent loader has failed to load and try to reinitialized....");
		Log.d(TAG, "At the time of  initializing..inside onInitializationFailure  method.");
		thumbnailView.setImageResource(R.drawable.activeminutes_icon);
	}

	/**
	 * Registers this adapter for thumbnail events and records the loader for reuse on recycled
	 * rows. It then shows the placeholder and loads the video id that getView put in the view's
	 * tag.
	 */
	@Override
	public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader loader) {
		loader.setOnThumbnailLoadedListener(this);		
		Log.i(TAG, "Checking log...it is comming inside onintialization...succes  ");
		Log.d(TAG, "At the time of  initializing..inside onInitializationSuccess method.");		
		String videoId=(String)thumbnailView.getTag();	
		Log.i(TAG,"Cheking here videioId"+videoId);
		loaders.put(thumbnailView, loader);
		thumbnailView.setImageResource(R.drawable.activeminutes_icon);
		loader.setVideo(videoId);
	}

	public static String extractYTId(String ytUrl) {
		String vId = null;
		Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
		Matcher matcher = pattern.matcher(ytUrl);
		if (matcher.matches()){
			vId = matcher.group(1);
		}
		return vId;
	}
	public void initializeVideoAdapter (int position,final ViewHolder holder){
		String viewSource = "https://"+wellnessprefre.getWellness_ImageUrlPrefix()+".s3.amazonaws.com/newsfeed/videos/c38f946769ec40c5a3be01a886ceacbc_1422347354668.mp4";
		viewSource = _listDataHeader.get(position).getNf_post_img_url();
		Log.i(TAG, "Checking viewsourceurl"+viewSource);
		try{
			Uri uri = Uri.parse("https://"+wellnessprefre.getWellness_ImageUrlPrefix()+".s3.amazonaws.com/newsfeed/videos/"+viewSource);
			holder.videoview_.setVideoURI(uri);
			MediaController mm = new MediaController(_context);
			mm.show(0);
			mm.setAnchorView(holder.videoview_);
			holder.videoview_.requestFocus();
			holder.videoview_.start();
			holder.videoview_.seekTo(500);
			holder.videoview_.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {

					mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

						@Override
						public void onSeekComplete(MediaPlayer mp) {
							holder.videoview_.pause();
						}
					});
				}
			});


		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	
	//======================this is request for Deleting the newsfeed===================
		
	public void  makeRequestForDeletingNewsFeed(final String newsfeed_id,final int position){
		
		// Sends a GET to Url.deleted_news_feed?id=<id> with a Basic auth header built from the
		// stored username and password.
		Log.e(TAG, "Printing deleting newsfeedurl url..."+Url.deleted_news_feed+"?id="+newsfeed_id);
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				Url.deleted_news_feed+"?id="+newsfeed_id, null,	new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d(TAG, response.toString());
						// The item is looked up by id, not by the captured position, because
						// earlier deletions may have shifted the list since the tap. Only the
						// first match is removed.
						for(int i=0;i<_listDataHeader.size();i++){
							if(TextUtils.equals(newsfeed_id, _listDataHeader.get(i).getNf_newsFeedId())){
								deleteCell(i);
								break;
							}
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i(TAG, "Check error while login.." + error);
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						try {
							// A 401 shows the wrong-credentials message and other codes show
							// network failure. When there is no networkResponse, as with a
							// timeout, the access throws and the catch shows network failure too.
							if (error.networkResponse.statusCode == 401) {
								DialogBoxUtil.showDialogOK(_context, "Login Failed",
										"Wrong username or password.");
							} else
								DialogBoxUtil.showDialogOK(_context, "Login Failed",
										"Network Failure.");
						} catch (Exception e) {
							DialogBoxUtil.showDialogOK(_context, "Login Failed",
									"Network Failure.");
							e.printStackTrace();
						}

					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				Log.i(TAG, "befor sending requestion ");
				// The credentials are "user:pass" in Base64 with NO_WRAP, so no newline ends up in
				// the header. For example, "ann:pw" gives "Basic YW5uOnB3".
				final String creds = String.format("%s:%s", wellnessprefre.getWellness_me_data_username(),wellnessprefre.getWellness_me_data_password());
				final String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
				params.put("Authorization", auth);
				return params;
			}
		};
		// Queued on the app-wide Volley queue; Volley delivers the response listeners on the main
		// thread.
		AppController.getInstance().addToRequestQueue(jsonObjReq);
	
	}
	

	/**
	 * Captures the item first so the removal targets that object. The list index becomes a child
	 * index by subtracting the first visible position: index 12 with first visible 10 gives child
	 * 2.
	 */
	private void deleteCell(final int index) {
		final NewsFeedClassItem item = _listDataHeader.get(index);
		Animation.AnimationListener al = new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				
				// Removes by object, not by index, so a list that changed during the 200 ms
				// animation still loses the right item.
				_listDataHeader.remove(item);
				notifyDataSetChanged();
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
		};

		NewsFeedActivity.news_feed_expandable_list_view.scheduleLayoutAnimation();
		View v = NewsFeedActivity.news_feed_expandable_list_view.getChildAt(index - NewsFeedActivity.news_feed_expandable_list_view.getFirstVisiblePosition());
		// A row that is off screen has no child view, so the item is removed at once without any
		// animation.
		if(v==null){
			_listDataHeader.remove(item);
			notifyDataSetChanged();
			return;
		}
		collapse(v, al);
	}


	/**
	 * The height shrinks linearly over 200 ms: for a 300 px row, at interpolatedTime 0.5 it is 300
	 * - 150 = 150 px. At 1 the height goes back to wrap_content for the row's reuse.
	 */
	private void collapse(final View v, Animation.AnimationListener al) {
		// The measured height is read once, before the animation starts. Any exception while
		// setting up the animation is swallowed and no listener fires, so the item then stays in
		// the list.
		try {
			final int initialHeight = v.getMeasuredHeight();
			Animation anim = new Animation() {

				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					Log.d(TAG, "Checking apply transition....");
					if (interpolatedTime == 1) {
						v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					} else {
						v.getLayoutParams().height = initialHeight
								- (int) (initialHeight * interpolatedTime);
						v.requestLayout();
					}
				}

				@Override
				public boolean willChangeBounds() {
					// Declares that the animation changes the view's bounds, so the framework
					// treats it as affecting layout.
					return true;
				}
			};

			// The listener is optional; without it the row shrinks but nothing is removed.
			if (al != null) {
				anim.setAnimationListener(al);
			}
			anim.setDuration(200);
			v.startAnimation(anim);
		} catch (Exception e1) {
		}

	}


	/**
	 * A cancelled request hides the progress dialog.
	 */
	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	/**
	 * The status code arrives as a string and must parse as an integer before erorMessagemethod
	 * picks the dialog.
	 */
	@Override
	public void onError(String statuscode ,int requestindex) {

		Log.d(TAG, "here you are checking...401 status "+statuscode);
		int st_code = Integer.valueOf(statuscode);

		Log.d(TAG, "here you are checking...401 status "+statuscode);
		erorMessagemethod(st_code);

	}

	/**
	 * Hides the progress dialog and shows the generic network message over the drawer activity.
	 */
	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);	

	}

	/**
	 * A 401 shows DIALOG_NETWORK_MESSAG2 and any other code shows DIALOG_NETWORK_MESSAG3, both
	 * over the drawer activity.
	 */
	public  void erorMessagemethod(int st_code) {

		if(st_code==401){
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);	
		}else{
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);	
		}

	}

	/**
	 * For a like request the result is only logged; the count and like state were already updated
	 * before the request was sent.
	 */
	@Override
	public void onResult(String result, int request_index) {
		if(HTTPConstantUtil.REQUEST_INDEX_ONE==request_index){
			Log.d(TAG, "Checking..hrere..result for liked and Unliked"+result);
		}

	}

	/**
	 * Shows NewsFeedActivity's progress dialog on the UI thread, but only while the drawer
	 * activity is not finishing and the dialog is not already showing.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!NewsFeedActivity.pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						NewsFeedActivity.pDialog.show();
					}
				});

			}

		}

	}

	/**
	 * Null-checks the dialog and dismisses it through runOnUiThread, which runs at once on the UI
	 * thread and is posted there from any other thread.
	 */
	private static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (NewsFeedActivity.pDialog!=null && NewsFeedActivity.pDialog.isShowing()) {

				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						NewsFeedActivity.pDialog.dismiss();
					}
				});


			}
		}
	}




}
