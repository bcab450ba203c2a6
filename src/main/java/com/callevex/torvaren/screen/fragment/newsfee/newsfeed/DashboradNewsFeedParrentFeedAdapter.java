/*
 * Feeds a ListView with news-feed posts from the static _listDataHeader list, picking one of four
 * row layouts per post from its media type and whether it has a media URL. getItemViewType chooses
 * the layout. getView inflates that layout on first use and stores a ViewHolder in the row's tag;
 * on recycle it reads the holder back and rebinds message text, like state, images and the time
 * label. YouTube rows start thumbnail initialization with this adapter as listener, and
 * onInitializationSuccess reads the video id left in the view's tag and records the loader in
 * loaders, which later rebinds reuse. The CallBack methods respond to request outcomes by hiding
 * the shared progress dialog or showing message dialogs on the drawer activity.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.MediaController;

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
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the thumbnail and initialization listeners itself, so every YouTube row reports back
 * to this one object and rows are told apart only by the thumbnail view passed to each callback.
 */
public class DashboradNewsFeedParrentFeedAdapter extends BaseAdapter implements YouTubeThumbnailLoader.OnThumbnailLoadedListener,YouTubeThumbnailView.OnInitializedListener,CallBack {

	/**
	 * Static, so each newly constructed adapter replaces the list any earlier instance reads;
	 * getCount, getItem, getItemViewType and getView all index into it.
	 */
	public static List<NewsFeedClassItem> _listDataHeader;

	ViewHolder myownviewholder;
	Animation animation;

	public static String TAG = DashboradNewsFeedParrentFeedAdapter.class.getSimpleName();

	static Context _context;
	View v;
	/**
	 * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
	 * 1, because ListView uses them to index its recycle bins.
	 */
	public static final int YOUTBE=0;
	public static final int VIDEO=1;
	public static final int IMAGE=2;
	public static final int TEXT=3;


	/**
	 * ImageLoader - how to load and display images
	 * 
	 */
	ImageLoader univerimageloadr;
	WellnessPrefrences wellnessprefre;
	public static NewsFeedActivity newsFeed_Fragment;

	CompoundButton.OnCheckedChangeListener checkchangelisterne;
	public static int postion;



	/**
	 * Keeps the list and context, then configures the ImageLoader singleton with disk and
	 * weak-reference memory caching, exact scaling and a 300 ms fade-in, with the disk cache
	 * capped at 100 * 1024 * 1024 = 104,857,600 bytes. The third argument is not stored.
	 */
	public DashboradNewsFeedParrentFeedAdapter(ArrayList<NewsFeedClassItem> newsFeedClassMain,
			Context mActivity, DashBoardFragmentDateTab dashBoardFragmentDateTab) {
		_context=mActivity;
		_listDataHeader=newsFeedClassMain;
		Log.i(TAG, "Checking...#### mactivity"+mActivity);
		wellnessprefre=new WellnessPrefrences(mActivity);
		notifyDataSetChanged();

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(mActivity)
		.defaultDisplayImageOptions(defaultOptions)
		.memoryCache(new WeakMemoryCache())
		.discCacheSize(100 * 1024 * 1024);
		ImageLoaderConfiguration config = builder.build();
		univerimageloadr = ImageLoader.getInstance();
		univerimageloadr.init(config);



	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, here the four
		// constants above.
		return 4;
	}

	@Override
	public int getCount() {
		return _listDataHeader.size();
	}

	@Override
	public Object getItem(int position) {
		Log.d(TAG, "Checking here...."+_listDataHeader.get(position).getNf_diduLike());
		return _listDataHeader.get(position);
	}

	/**
	 * Maps each initialized thumbnail view to its loader; entries are added in
	 * onInitializationSuccess and looked up when a recycled YouTube row is rebound.
	 */
	private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> loaders= new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();

	/**
	 * Releases every loader in the map but leaves the entries in place.
	 */
	public void releaseLoaders() {
		for (YouTubeThumbnailLoader loader : loaders.values()) {
			loader.release();
		}
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {


		// Defaults to TEXT; a post gets a media layout only when its type matches
		// case-insensitively and its URL is neither null nor the literal string "null". Example:
		// type "IMAGE" with URL "null" gives TEXT.
		int viewType = TEXT;
		// The media type must not be null, since equalsIgnoreCase is called on it; an unrecognized
		// type falls through to TEXT.
		String mediytype=_listDataHeader.get(position).getNf_media_type();

		if(mediytype.equalsIgnoreCase("Youtube")){

			String urlcheck=_listDataHeader.get(position).getNf_post_img_url();

			if(!"null".equals(urlcheck) && urlcheck!=null){

				viewType = YOUTBE;

			}else{

				viewType = TEXT;
			}



		}else if(mediytype.equalsIgnoreCase("Video")){

			String urlcheck=_listDataHeader.get(position).getNf_post_img_url();

			if(!"null".equals(urlcheck) && urlcheck!=null){

				viewType = VIDEO;

			}else{

				viewType = TEXT;
			}




		}else if(mediytype.equalsIgnoreCase("Image")){

			String urlcheck=_listDataHeader.get(position).getNf_post_img_url();

			if(!"null".equals(urlcheck) && urlcheck!=null){

				viewType = IMAGE;

			}else{

				viewType = TEXT;
			}



		}else {

			viewType = TEXT;

		}


		return viewType;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		v=convertView;
		ViewHolder holder=null;
		String media_type=_listDataHeader.get(position).getNf_media_type();
		Log.i(TAG,"Checking here mediya type"+media_type);

		// New row: inflate the layout for its view type, build a holder with a per-layout code (2
		// video, 1 YouTube, 3 image, 4 text) and bind it.
		if (v == null) {

			// Url.YOUTUBE_VIDEO_ROOT is a shared static slot that carries this post's media URL to
			// the extractYTId call in the YouTube case.
			Url.YOUTUBE_VIDEO_ROOT =_listDataHeader.get(position).getNf_post_img_url();

			LayoutInflater infalInflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int type=getItemViewType(position);
			switch (type) {
			case VIDEO:
				v=infalInflater.inflate(R.layout.custom_news_feed_list_view_video, null);
				holder=new ViewHolder(v,_context,2);
				// The message is set only while the WiFiListener flag reports connectivity;
				// otherwise the row keeps the layout's own text.
				if (WiFiListener.IS_INTERNET_ON_OR_OFF) {

					holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				}
				else{

					Log.d(TAG,"Internet is not available...");
				}
				// The count view is tagged with "NFID" plus the post id, and the like toggle is
				// tagged with that count view, so code holding the toggle can reach both the count
				// and the post id.
				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				String nf_did_u_like_v=_listDataHeader.get(position).getNf_diduLike();
				Log.d(TAG,"Checking here..like and unlike...from server..."+nf_did_u_like_v);
				// The listener is detached before setChecked so that restoring the stored state
				// does not fire a change callback.
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				// A value equal to "Like" in any case leaves the toggle unchecked; any other value
				// checks it. The value must not be null, since equalsIgnoreCase is called on it.
				if(nf_did_u_like_v.equalsIgnoreCase("Like")){

					holder.nf_like_imageview.setChecked(false);


				}else{

					holder.nf_like_imageview.setChecked(true);
				}

				break;
			case YOUTBE:

				v=infalInflater.inflate(R.layout.custom_news_feed_list_view_youtube, null);
				holder=new ViewHolder(v,_context,1);
				// The video id is parked in the view's tag before initialize, because
				// onInitializationSuccess reads it from there once the view is ready.
				holder.nf_youTubeView.setTag(extractYTId(Url.YOUTUBE_VIDEO_ROOT));

				Log.d(TAG,"Checking what is doing ia m..."+this.getClass().getName());
				Log.d(TAG,"At the time of initializing..."+position);
				// Initialization completes asynchronously through onInitializationSuccess or
				// onInitializationFailure on this adapter.
				holder.nf_youTubeView.initialize("YOUR_YOUTUBE_API_KEY", DashboradNewsFeedParrentFeedAdapter.this);

				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				String nf_did_u_like_u=_listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_u.equalsIgnoreCase("Like")){

					holder.nf_like_imageview.setChecked(false);


				}else{

					holder.nf_like_imageview.setChecked(true);
				}

				Log.d(TAG,"Checking here..like and unlike...from server..."+nf_did_u_like_u);

				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);

				break;

			case IMAGE:

				v=infalInflater.inflate(R.layout.custom_news_feed_list_view_image, null);

				Log.d(TAG,"Checking here....image urlll "+_listDataHeader.get(position).getNf_post_img_url());


				holder=new ViewHolder(v,_context,3);
				String imageurlprefix=wellnessprefre.getWellness_ImageUrlPrefix();

				Log.d(TAG,"Checking...here image url prefix.....");
				String urlforimage="https://"+imageurlprefix+".s3.amazonaws.com/" + "newsfeed/images/"+_listDataHeader.get(position).getNf_post_img_url();

				// Loads asynchronously through the cache configured in the constructor.
				univerimageloadr.displayImage(urlforimage, holder.nf_postimage_imageview_shared_image);
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);

				String nf_did_u_like_i=_listDataHeader.get(position).getNf_diduLike();

				Log.d(TAG,"Checking..here.like and unlike..."+nf_did_u_like_i);


				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_i.equalsIgnoreCase("like")){

					holder.nf_like_imageview.setChecked(false);


				}else{

					holder.nf_like_imageview.setChecked(true);
				}




				break;

			case TEXT:
				v=infalInflater.inflate(R.layout.custom_news_feed_list_view_text, null);
				holder=new ViewHolder(v,_context,4);


				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				String nf_did_u_like_t=_listDataHeader.get(position).getNf_diduLike();
				Log.d(TAG,"Checking here..like and unlike...from server..."+nf_did_u_like_t);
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


			// Stores the holder so a recycled row can skip inflating and view lookups.
			v.setTag(holder);
		}
		else{
			// Recycled row: ListView hands back only a row of the same view type, so the tagged
			// holder matches this layout.
			holder=(ViewHolder) v.getTag();
			holder.nf_likesumber_textview_like_count.setTag("NFID"+_listDataHeader.get(position).getNf_newsFeedId());

			if(getItemViewType(position)==YOUTBE){

				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));

				Url.YOUTUBE_VIDEO_ROOT =_listDataHeader.get(position).getNf_post_img_url();
				YouTubeThumbnailLoader loader = loaders.get(holder.nf_youTubeView);

				Log.d(TAG,"At the time of after initializing..."+position);

				// Until the thumbnail view is initialized, the video id is kept in its tag
				if (loader == null) {

					// No loader yet means initialization is still pending, so overwriting the tag
					// makes onInitializationSuccess load this post's video rather than the row's
					// previous one.
					holder.nf_youTubeView.setTag(extractYTId(Url.YOUTUBE_VIDEO_ROOT));

				} else {

					// The placeholder shows until the loader delivers the new thumbnail.
					holder.nf_youTubeView.setImageResource(R.drawable.activeminutes_icon);

					loader.setVideo(extractYTId(Url.YOUTUBE_VIDEO_ROOT));

				}


				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);

				String nf_did_u_like_u=_listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_u.equalsIgnoreCase("like")){

					holder.nf_like_imageview.setChecked(false);


				}else{

					holder.nf_like_imageview.setChecked(true);
				}

			}else if(getItemViewType(position)==VIDEO){
				// Builds a fresh holder over the recycled view rather than reading the tagged one.
				holder=new ViewHolder(v,_context,2);
				if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
					holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				}
				else{
					Log.d(TAG,"Internet is not available...");
				}
				// Sets the message whether or not the connectivity flag is on, so the check above
				// affects only logging here.
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				String nf_did_u_like_v=_listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_v.equalsIgnoreCase("like")){

					holder.nf_like_imageview.setChecked(false);


				}else{

					holder.nf_like_imageview.setChecked(true);
				}



			}else if (getItemViewType(position)==IMAGE){

				String imageurlprefix=wellnessprefre.getWellness_ImageUrlPrefix();
				String urlforimage="https://"+imageurlprefix+".s3.amazonaws.com/" + "newsfeed/images/"+_listDataHeader.get(position).getNf_post_img_url();

				univerimageloadr.displayImage(urlforimage, holder.nf_postimage_imageview_shared_image);
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));

				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				String nf_did_u_like_i=_listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				if(nf_did_u_like_i.equalsIgnoreCase("like")){

					holder.nf_like_imageview.setChecked(false);


				}else{

					holder.nf_like_imageview.setChecked(true);
				}

			}

			else if(getItemViewType(position)==TEXT){
				Log.d(TAG,"Checking here....for text");
				holder.nf_message_post.setText(Html.fromHtml(_listDataHeader.get(position).getNf_message().replace("%b", "").replace("#b", "")));
				holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
				String nf_did_u_like_t=_listDataHeader.get(position).getNf_diduLike();
				holder.nf_like_imageview.setOnCheckedChangeListener(null);
				// When the like value is null the toggle keeps whatever state the recycled row
				// last had.
				if(nf_did_u_like_t!=null){
					if(nf_did_u_like_t.equalsIgnoreCase("like")){

						holder.nf_like_imageview.setChecked(false);


					}else{

						holder.nf_like_imageview.setChecked(true);
					}

				}


			}


		}

		// Fields shared by all four layouts are bound last, for both new and recycled rows.
		holder.nf_name_textview.setText(_listDataHeader.get(position).getNf_userName());

		// Profile pictures use the bucket root plus the stored path, without the newsfeed/images
		// folder.
		univerimageloadr.displayImage("https://"+wellnessprefre.getWellness_ImageUrlPrefix()+".s3.amazonaws.com/"+_listDataHeader.get(position).getNf_userPicUrl(), holder.nf_profile_imageview);


		holder.nf_likesumber_textview_like_count.setText(_listDataHeader.get(position).getNf_likeCount());
		// The label counts the post's comment list, e.g. 3 items give "3 Comments" and 1 gives "1
		// Comments".
		final int size_of_commentlist=_listDataHeader.get(position).getNfcomment_item().size();
		holder.comment_count.setText(size_of_commentlist + " Comments");

		NewsFeedActivity.getTimeDifference("", holder.nf_time_ago_textview,
				Long.valueOf(_listDataHeader.get(position).getNf_timeAgo()));


		return v;
	}


	// Pulls the video id out of a YouTube URL, or returns null if none is found
	public static String extractYTId(String ytUrl) {
		String vId = null;
		Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
		Matcher matcher = pattern.matcher(ytUrl);


		if (matcher.matches()){
			vId = matcher.group(1);
		}
		return vId;
	}

	@Override
	public void onInitializationFailure(YouTubeThumbnailView thumbnailView,
			YouTubeInitializationResult initializationResult) {

		Log.i(TAG,"Checking here....which parrent loader has failed to load and try to reinitialized....");
		Log.d(TAG, "At the time of  initializing..."+"inside onInitializationFailure  method.");
		// No loader is stored on failure, so later rebinds of this view keep using the tag path.
		thumbnailView.setImageResource(R.drawable.activeminutes_icon);
	}



	@Override
	public void onInitializationSuccess(YouTubeThumbnailView thumbnailView,
			YouTubeThumbnailLoader thumbnailLoader) {
		// Registers the listener first, then records the loader so recycled rows can call setVideo
		// directly.
		thumbnailLoader.setOnThumbnailLoadedListener(this);
		Log.i(TAG,"Checking log...it is comming inside onintialization...succes  ");
		Log.d(TAG, "At the time of  initializing..."+"inside onInitializationSuccess method.");
		// Reads the tag at completion time, so an id written by a rebind while initialization was
		// pending is the one loaded.
		String videoId=(String) thumbnailView.getTag();
		Log.i(TAG,"Cheking here videioId"+videoId);
		loaders.put(thumbnailView, thumbnailLoader);



		thumbnailView.setImageResource(R.drawable.activeminutes_icon);
		thumbnailLoader.setVideo(videoId);

	}

	@Override
	public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView,
			String thumnailurl) {
		// Only logs; the thumbnail view itself shows the loaded image.
		Log.i(TAG,"Checking here....which parrent loader has loaded properly");
	}

	@Override
	public void onThumbnailError(YouTubeThumbnailView thumbnailView,
			YouTubeThumbnailLoader.ErrorReason errorReason) {

		Log.i(TAG,"Checking here....which parrent thumnail has failed to laod and try to reinitilized ....");
		// Falls back to the placeholder image when a thumbnail cannot be loaded.
		thumbnailView.setImageResource(R.drawable.activeminutes_icon);


	}

	/**
	 * Loads the post's video into the holder's video view and pauses it after the first seek.
	 * 
	 * @param position
	 * @param holder
	 */
	public void initializeVideoAdapter(int position, final ViewHolder holder) {

		String url=	"https://"+wellnessprefre.getWellness_ImageUrlPrefix()+".s3.amazonaws.com/" +"newsfeed/videos/c38f946769ec40c5a3be01a886ceacbc_1422347354668.mp4";
		String viewSource=_listDataHeader.get(position).getNf_post_img_url();
		Log.i(TAG,"Checking viewsourceurl"+viewSource);

		try {
			// The stream URL is built from the post's stored file name under newsfeed/videos.
			Uri uri = Uri.parse("https://"+wellnessprefre.getWellness_ImageUrlPrefix()+".s3.amazonaws.com/" +"newsfeed/videos/"+viewSource);
			holder.videoview_.setVideoURI(uri);
			MediaController mm = new MediaController(_context);
			// A timeout of 0 keeps the controller visible until it is hidden explicitly.
			mm.show(0);
			mm.setAnchorView(holder.videoview_);

			holder.videoview_.requestFocus();
			holder.videoview_.start();
			// Asks for a seek to 500 ms right after starting playback.
			holder.videoview_.seekTo(500);

			// Once prepared, a seek-complete listener pauses playback, so the view rests on a
			// paused frame rather than playing on.
			holder.videoview_.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				public void onPrepared(MediaPlayer mp) {
					mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

						@Override
						public void onSeekComplete(MediaPlayer arg0) {

							holder.videoview_.pause();

						}
					});

				}
			});


		} catch (Exception e) {
			// Any failure is printed and swallowed, leaving the video view as it was.
			e.printStackTrace();
		

		}

	}




	/**
	 * API interaction
	 * 
	 */	
	@Override
	public void onCancel() {
		Log.d(TAG,"Here you are in on cancel");
		// Cancelling a request only closes the shared progress dialog.
		hidepDialog();

	}


	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		// The status code arrives as a string; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException before any dialog is shown.
		int st_code= Integer.valueOf(statuscode);
		Log.d(TAG,"here you are checking...401 status "+statuscode);
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * Status 401 gets its own message; every other code shares a second one.
	 */
	public void erorMessagemethod(int st_code){

		if(st_code==401){

			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);

		}else{

			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);

		}
	}

	@Override
	public void onResult(String result, int request_index) {

		// Only results for REQUEST_INDEX_ONE are logged; results for other indexes are ignored.
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
			Log.d(TAG,"Checking..hrere..result for liked and Unliked"+result);

		}

	}

	/**
	 * Able to show dialog
	 */

	private static void showpDialog() {
		// Shows the shared dialog only while the drawer activity is not finishing and the dialog
		// is not already up; show is posted to the UI thread so this can run from a background
		// callback.
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!NewsFeedActivity.pDialog.isShowing())

				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						NewsFeedActivity.pDialog.show();

					}
				});


		}
	}

	/**
	 * Able to hide the dialog
	 */

	private static void hidepDialog() {

		// Dismisses only a showing dialog on a live activity, posting the dismiss to the UI thread
		// so network callbacks off that thread can call it.
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (NewsFeedActivity.pDialog.isShowing())
				if (NewsFeedActivity.pDialog != null) {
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
