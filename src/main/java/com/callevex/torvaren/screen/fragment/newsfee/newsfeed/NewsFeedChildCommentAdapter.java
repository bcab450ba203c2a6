/*
 * Supplies the rows of an Android list showing the comments of one news-feed post, picked by
 * groupPosition from a shared post list. Each row is drawn as a YouTube, video, image or text row,
 * chosen from its media type and whether it has a media URL. getView binds the author, message,
 * like state, like count and time, and sets click handlers that open a video fragment, a
 * full-screen YouTube activity or an image dialog, toggle a like, or delete the comment. Likes are
 * sent through HTTPAsyncTask with this adapter as the CallBack that gets the result; deletes go
 * through a Volley request on the AppController queue and remove the comment locally once the
 * server answers. YouTube thumbnails start up asynchronously: the video id waits in the view's tag
 * until onInitializationSuccess reads it, and that callback also caches the loader for recycled
 * rows.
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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.controller.AppController;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter implements both thumbnail listener interfaces and CallBack itself, so it can be
 * passed straight to the YouTube views and to HTTPAsyncTask as the receiver of their callbacks.
 */
public class NewsFeedChildCommentAdapter extends BaseAdapter implements YouTubeThumbnailLoader.OnThumbnailLoadedListener,
        YouTubeThumbnailView.OnInitializedListener, CallBack {
    public static String TAG = NewsFeedChildCommentAdapter.class.getSimpleName();
    /**
     * The four view types must stay in the range 0 to getViewTypeCount() minus 1, because the list
     * keeps a separate pool of recycled views for each type.
     */
    public static final int YOUTBE = 0;
    public static final int VIDEO = 1;
    public static final int IMAGE = 2;
    public static final int TEXT = 3;
    private ImageLoader _imageLoader;
    /**
     * Static, so each new adapter overwrites it and every instance uses the context of the most
     * recent one for holders, intents, toasts and dialogs.
     */
    static Context _context;
    WellnessPrefrences wellnessprefre;
    /**
     * Only the entry at groupPosition is read; its getNfcomment_item() list is the row source, and
     * the like and delete handlers change that list in place.
     */
    private List<NewsFeedClassItem> __listDataHeader;
    /**
     * Filled by onInitializationSuccess. getView checks it to see whether a recycled YouTube row's
     * thumbnail view is ready to load a new video at once.
     */
    private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> loaders;
    private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> loaders_for_child;
    int groupPosition;
    /**
     * Holds the row being built or reused in the current getView call, and is returned at its end.
     */
    View v;
    public EditText nfmain_post_edittext;
    /**
     * Static handle to the most recently constructed adapter, set in the constructor.
     */
    public static NewsFeedChildCommentAdapter newsfeedadapter;
    ImageView nfmain_video_imageview;
    ImageView nfmain_camera_imageview;
    ImageView nfmain_youtube_imageview;

    /**
     * The context must be an Activity and a FragmentActivity, since the click handlers cast
     * _context to both; the constructor also registers this instance in the static
     * newsfeedadapter.
     */
    public NewsFeedChildCommentAdapter(List<NewsFeedClassItem> _listDataHeader2, Context mActivity, int GroupPosition) {
        this.groupPosition = GroupPosition;
        this._context = mActivity;
        this.__listDataHeader = _listDataHeader2;
        this._imageLoader = new ImageLoader(mActivity);
        this.wellnessprefre = new WellnessPrefrences(mActivity);
        loaders = new HashMap<>();
        loaders_for_child = new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
        newsfeedadapter = this;
    }

    /**
     * Media type is compared ignoring case. A youtube, video or image comment keeps its type only
     * when its URL is neither null nor the text "null", and any other media type becomes TEXT.
     * Example: type "Image" with URL "p.jpg" gives IMAGE (2), while "image" with "null" gives TEXT
     * (3). A null media type throws at equalsIgnoreCase.
     */
    @Override
    public int getItemViewType(int position) {
        int init_type = -1;
        String mediytype = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_media_type();
        if (mediytype.equalsIgnoreCase("youtube")) {
            String urlcheck = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
            // The literal string "null" is treated the same as a missing URL.
            if ((!"null".equals(urlcheck)) && (urlcheck != null)) {
                init_type = YOUTBE;
            } else {
                init_type = TEXT;
            }
        } else {
            if (mediytype.equalsIgnoreCase("video")) {
                String urlcheck = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
                if ((!"null".equals(urlcheck)) && (urlcheck != null)) {
                    init_type = VIDEO;
                } else {
                    init_type = TEXT;
                }
            } else {
                if (mediytype.equalsIgnoreCase("image")) {
                    String urlcheck = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
                    if ((!"null".equals(urlcheck)) && (urlcheck != null)) {
                        init_type = IMAGE;
                    } else {
                        init_type = TEXT;
                    }
                } else {
                    init_type = TEXT;
                }
            }
        }
        return init_type;
    }

    /**
     * Must equal the number of distinct values getItemViewType can return, or the list would hand
     * a row a recycled view of the wrong layout.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Releases every cached loader but leaves the entries in the map.
     */
    public void releaseLoaders() {

        for (YouTubeThumbnailLoader loader : loaders.values()) {
            loader.release();
        }
    }

    /**
     * Number of comments under the selected post; an empty comment list gives zero rows.
     */
    @Override
    public int getCount() {
        return __listDataHeader.get(groupPosition).getNfcomment_item().size();
    }

    @Override
    public Object getItem(int position) {
        return __listDataHeader.get(groupPosition).getNfcomment_item().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A new row is inflated for its type and gets a ViewHolder with a layout code (1 YouTube, 2
     * video, 3 image, 4 text), which is stored in the view's tag. A recycled row reads its holder
     * back from the tag and is rebound by type. The bindings and handlers after the if/else apply
     * to every row. Because getItemViewType is overridden, a recycled view is one the list
     * previously returned for that same type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Starts as convertView, so on reuse the recycled row itself is returned.
        this.v = convertView;
        ViewHolder holder = null;
        String media_type = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_media_type();
        Log.i(TAG, "Checking here mediya type" + media_type);

        if (convertView == null) {
            // Url.YOUTUBE_VIDEO_ROOT is a shared static. It is set to this row's URL just before
            // extractYTId reads it, so each read must come right after its write in the same call.
            Url.YOUTUBE_VIDEO_ROOT = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
            // Inflation uses the context stored on NewsFeedParrentFeedAdapter, not this adapter's
            // own, so that adapter must already have set it.
            LayoutInflater infalInflater = (LayoutInflater) NewsFeedParrentFeedAdapter._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int type = getItemViewType(position);
            switch (type) {
                case YOUTBE:
                    this.v = infalInflater.inflate(R.layout.custom_news_feed_list_view_youtube_child,
                            null);
                    holder = new ViewHolder(v, _context, 1);
                    // The id goes into the tag because initialization finishes later;
                    // onInitializationSuccess reads the tag to know which video to load.
                    holder.nf_youTubeView.setTag(extractYTId(Url.YOUTUBE_VIDEO_ROOT));
                    // This adapter is passed as the listener, so onInitializationSuccess or
                    // onInitializationFailure handles the result.
                    holder.nf_youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
                    // The "%b" and "#b" markers are removed before the message is parsed as HTML;
                    // for example "%bHi#b" is shown as "Hi".
                    holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_message().replace("%b", "")
                            .replace("#b", "")));
                    String nf_did_u_like_u = __listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_did_u_like();
                    // The old listener is removed before setChecked, so restoring the server's
                    // state does not trigger onCheckedChanged and send a like request; a new
                    // listener is attached further down.
                    holder.nf_like_imageview.setOnCheckedChangeListener(null);
                    // "Like" means the user has not liked the comment yet, so the toggle is
                    // unchecked; any other value, such as "Unlike", shows it checked.
                    if (nf_did_u_like_u.equalsIgnoreCase("Like")) {
                        holder.nf_like_imageview.setChecked(false);
                    } else {
                        holder.nf_like_imageview.setChecked(true);
                    }
                    Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_u);
                    // The count TextView gets an "NFID"+comment-id tag and is then itself stored
                    // as the toggle's tag, so onCheckedChanged can find the count through
                    // buttonView.getTag().
                    holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                    holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
                    break;
                case VIDEO:
                    this.v = infalInflater.inflate(R.layout.custom_news_feed_list_view_video_child,
                            null);
                    holder = new ViewHolder(v, _context, 2);
                    // In a new video row the message is filled only while the WiFiListener flag
                    // reports a connection.
                    if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
                        holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                                .get(position).getNfcomment_message().replace("%b", "")
                                .replace("#b", "")));
                    } else {
                        Log.d(TAG, "Internet is not available...");
                    }
                    String nf_did_u_like_v = __listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_did_u_like();
                    holder.nf_like_imageview.setOnCheckedChangeListener(null);
                    if (nf_did_u_like_v.equalsIgnoreCase("Like")) {
                        holder.nf_like_imageview.setChecked(false);
                    } else {
                        holder.nf_like_imageview.setChecked(true);
                    }
                    Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_v);
                    holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                    holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
                    break;
                case IMAGE:
                    this.v = infalInflater.inflate(R.layout.custom_news_feed_list_view_image_child,
                            null);
                    Log.d(TAG, "Checking here....image urlll " + String.valueOf(__listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_post_img_url()));
                    holder = new ViewHolder(v, _context, 3);
                    _imageLoader.DisplayImage("https://" + wellnessprefre.getWellness_ImageUrlPrefix() + "." + "s3.amazonaws.com/newsfeed/images/" + __listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_post_img_url(), holder.nf_postimage_imageview_shared_image, "userPic");
                    holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_message().replace("%b", "")
                            .replace("#b", "")));
                    String nf_did_u_like_i = __listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_did_u_like();
                    holder.nf_like_imageview.setOnCheckedChangeListener(null);
                    if (nf_did_u_like_i.equalsIgnoreCase("Like")) {
                        holder.nf_like_imageview.setChecked(false);
                    } else {
                        holder.nf_like_imageview.setChecked(true);
                    }
                    Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_i);
                    holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                    holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
                    break;
                case TEXT:
                    this.v = infalInflater.inflate(R.layout.custom_news_feed_list_view_text_child,
                            null);
                    holder = new ViewHolder(v, _context, 4);
                    holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_message().replace("%b", "")
                            .replace("#b", "")));
                    String nf_did_u_like_t = __listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_did_u_like();
                    holder.nf_like_imageview.setOnCheckedChangeListener(null);
                    if (nf_did_u_like_t.equalsIgnoreCase("Like")) {
                        holder.nf_like_imageview.setChecked(false);
                    } else {
                        holder.nf_like_imageview.setChecked(true);
                    }
                    Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_t);
                    holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                    holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
                    break;
            }
            // Storing the holder on the row root lets a recycled row skip the view lookups.
            v.setTag(holder);

        } else {
            // Get references from the convertView
            holder = (ViewHolder) v.getTag();
            // Each branch repeats the binding done for the matching layout when the row was
            // created, now for this position's data.
            if (getItemViewType(position) == YOUTBE) {
                holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_message().replace("%b", "")
                        .replace("#b", "")));
                Url.YOUTUBE_VIDEO_ROOT = __listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_post_img_url();
                // A cached loader means this thumbnail view is already initialized, so the new
                // video can be set right away. Without one, initialization is still pending, and
                // updating the tag makes onInitializationSuccess load this row's video rather than
                // the one the view was created for.
                YouTubeThumbnailLoader loader = loaders.get(holder.nf_youTubeView);
                if (loader == null) {
                    // Not initialized yet: store the id for onInitializationSuccess
                    holder.nf_youTubeView.setTag(extractYTId(Url.YOUTUBE_VIDEO_ROOT));
                } else {
                    // The placeholder covers the old thumbnail until the new one loads or fails.
                    holder.nf_youTubeView.setImageResource(R.drawable.activeminutes_icon);
                    loader.setVideo(extractYTId(Url.YOUTUBE_VIDEO_ROOT));
                }
                String nf_did_u_like_u = __listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_did_u_like();
                holder.nf_like_imageview.setOnCheckedChangeListener(null);
                if (nf_did_u_like_u.equalsIgnoreCase("Like")) {
                    holder.nf_like_imageview.setChecked(false);
                } else {
                    holder.nf_like_imageview.setChecked(true);
                }
                Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_u);
                holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
            } else if (getItemViewType(position) == VIDEO) {
                holder = new ViewHolder(v, _context, 2);
                if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
                    holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                            .get(position).getNfcomment_message().replace("%b", "")
                            .replace("#b", "")));
                } else {
                    Log.d(TAG, "Internet is not available...");
                }

                holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_message().replace("%b", "")
                        .replace("#b", "")));
                String nf_did_u_like_v = __listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_did_u_like();
                holder.nf_like_imageview.setOnCheckedChangeListener(null);
                if (nf_did_u_like_v.equalsIgnoreCase("Like")) {
                    holder.nf_like_imageview.setChecked(false);
                } else {
                    holder.nf_like_imageview.setChecked(true);
                }
                Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_v);
                holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
            } else if (getItemViewType(position) == IMAGE) {
                _imageLoader.DisplayImage("https://" + wellnessprefre.getWellness_ImageUrlPrefix() + "." + "s3.amazonaws.com/newsfeed/images/" + __listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_post_img_url(), holder.nf_postimage_imageview_shared_image, "userPic");
                holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_message().replace("%b", "")
                        .replace("#b", "")));
                String nf_did_u_like_i = __listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_did_u_like();
                holder.nf_like_imageview.setOnCheckedChangeListener(null);
                if (nf_did_u_like_i.equalsIgnoreCase("Like")) {
                    holder.nf_like_imageview.setChecked(false);
                } else {
                    holder.nf_like_imageview.setChecked(true);
                }
                Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_i);
                holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
            } else if (getItemViewType(position) == TEXT) {
                Log.d(TAG, "Checking here....for text");
                holder.nf_message_post.setText(Html.fromHtml(__listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_message().replace("%b", "")
                        .replace("#b", "")));
                String nf_did_u_like_t = __listDataHeader.get(groupPosition).getNfcomment_item()
                        .get(position).getNfcomment_did_u_like();
                holder.nf_like_imageview.setOnCheckedChangeListener(null);
                if (nf_did_u_like_t.equalsIgnoreCase("Like")) {
                    holder.nf_like_imageview.setChecked(false);
                } else {
                    holder.nf_like_imageview.setChecked(true);
                }
                Log.d(TAG, "Checking here..like and unlike...from server..." + nf_did_u_like_t);
                holder.nf_likesumber_textview_like_count.setTag("NFID" + __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id());
                holder.nf_like_imageview.setTag(holder.nf_likesumber_textview_like_count);
            }
        }
        // The bindings from here on run for every row type, so the holder must provide non-null
        // views for all four layout codes, or these calls throw.
        holder.nf_name_textview.setText(__listDataHeader.get(groupPosition).getNfcomment_item()
                .get(position).getNfcomment_userName());
        // Profile pictures come from the root of the same S3 host, not from the newsfeed/images
        // folder.
        _imageLoader.DisplayImage("https://" + wellnessprefre.getWellness_ImageUrlPrefix() + "." + "s3.amazonaws.com/" + __listDataHeader.get(groupPosition).getNfcomment_item()
                .get(position).getNfcomment_userPicUrl(), holder.nf_profile_imageview, "userPic");
        // The stored count must be integer text, because the like listener parses it with
        // Integer.valueOf and would throw NumberFormatException otherwise.
        holder.nf_likesumber_textview_like_count.setText(__listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_Like_Count());
        // Hides the keyboard, then puts a CustomVedioDialogFragment in R.id.container_body,
        // passing the comment's raw media value under "url".
        holder.thumnail_play_btn_own_vd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.d(TAG, "Clicking on video id....");
                FragmentManager fm = ((FragmentActivity) _context).getSupportFragmentManager();
                try {
                    // A failure while hiding the keyboard is only logged, so the fragment still
                    // opens.
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentTransaction ft = fm.beginTransaction();
                CustomVedioDialogFragment cvdf = new CustomVedioDialogFragment();
                Bundle arguments = new Bundle();
                String str = __listDataHeader.get
                        (groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
                arguments.putString("url", str);
                cvdf.setArguments(arguments);
                ft.replace(R.id.container_body, cvdf);
                ft.show(cvdf);
                ft.commit();
            }
        });
        // Copies this row's URL into the shared static, extracts the id and passes it as the
        // "video_id" extra; an address the pattern doesn't match gives a null extra.
        holder.video_btn_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.d(TAG, "Clicking on youtube....");
                Url.YOUTUBE_VIDEO_ROOT = __listDataHeader.get
                        (groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
                Intent intent = new Intent(_context,
                        FullScreenForYoutubeActivity.class);
                Log.i(TAG, "Checking intent videioid " + extractYTId(Url.YOUTUBE_VIDEO_ROOT));
                intent.putExtra("video_id", extractYTId(Url.YOUTUBE_VIDEO_ROOT));
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in hiding keyboard", e);
                }
                ((Activity) _context).startActivity(intent);

            }
        });
        // Shows the stored image file name in a BitmapDialogFragment tagged "dialog", hosted by
        // the navigation drawer activity.
        holder.nf_postimage_imageview_shared_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentTransaction ft = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager().beginTransaction();
                BitmapDialogFragment.newInstance(__listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url(), NavigationDrawerActivity.NavigationDrawerActivity_Object).show(ft, "dialog");
            }
        });
        // position is captured when this row is bound, and the listener is replaced on each bind,
        // so a recycled toggle acts on the row it now shows. Checking sends a like and adds one to
        // the count; unchecking sends an unlike and subtracts one, but never goes below zero. The
        // new count is written to the model so later binds show it. For example "3" checked
        // becomes "4", and "0" unchecked stays "0".
        holder.nf_like_imageview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.d(TAG, "previouslay first button pos check or unchecked..." + buttonView.isChecked() + " check postion..." + position);
                Log.d(TAG, "View Holder getContentDescription : " + buttonView.getTag());
                TextView like_count_textView = (TextView) buttonView.getTag();
                Log.d(TAG, "Checking...here..temple" + like_count_textView.getText().toString());
                Integer count_value = Integer.valueOf(like_count_textView.getText().toString());
                int countlike_int_check = Integer.valueOf(like_count_textView.getText().toString());
                Log.d(TAG, "Checking........like....count...text" + countlike_int_check + " check grroup pos " + position);
                // Inside the callback buttonView.isChecked() equals isChecked.
                if (buttonView.isChecked()) {
                    Log.d(TAG, "previouslay check or unchecked..." + isChecked);
                    sendRequestforlikeorunlike(HTTPConstantUtil.REQUEST_INDEX_ONE, isChecked, position);
                    int countlike_int = Integer.valueOf(like_count_textView.getText().toString());
                    Log.d(TAG, "is this code runnning...");
                    // The count is changed locally as soon as the request is queued, without
                    // waiting for the server's answer.
                    countlike_int = countlike_int + 1;
                    String s = String.valueOf(countlike_int);
                    like_count_textView.setText(new StringBuilder(s).toString());
                    __listDataHeader.get(groupPosition).getNfcomment_item().get(position).setNfcomment_Like_Count(s);
                } else {
                    Log.d(TAG, "previouslay check or unchecked..." + isChecked);
                    sendRequestforlikeorunlike(HTTPConstantUtil.REQUEST_INDEX_ONE, isChecked, position);
                    String countlike = like_count_textView.getText().toString();
                    int countlike_int = Integer.valueOf(countlike);
                    // Keeps the count from going negative when the shown value is already zero.
                    if (countlike_int == 0) {
                        countlike_int = 0;
                    } else {
                        countlike_int = countlike_int - 1;
                    }
                    String s = String.valueOf(countlike_int);
                    like_count_textView.setText(new StringBuilder(s).toString());
                    __listDataHeader.get(groupPosition).getNfcomment_item().get(position).setNfcomment_Like_Count(s);
                }

            }
        });
        // Checks that the list is not empty before reading the row. The delete request carries the
        // comment id, and the response handler finds the comment again by that id.
        holder.nf_delete_post_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(_context, "Deleteting newsfeed...", 100).show();
                if (__listDataHeader.get(groupPosition).getNfcomment_item().size() > 0) {
                    makeRequestForDeletingComment(__listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_comment_id(), position);
                }
            }
        });
        // The stored time must parse as a long, or Long.valueOf throws NumberFormatException.
        NewsFeedActivity.getTimeDifference("", holder.nf_time_ago_textview, Long.valueOf(__listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_timeAgo()));

        return v;
    }

    /**
     * A thumbnail that fails to load is replaced by the placeholder drawable.
     */
    @Override
    public void onThumbnailError(YouTubeThumbnailView arg0, YouTubeThumbnailLoader.ErrorReason arg1) {
        Log.i(TAG, "Checking here....which parrent thumNfcomment_l has failed to laod and try to reinitilized ....");
        arg0.setImageResource(R.drawable.activeminutes_icon);
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView arg0, String arg1) {
        Log.i(TAG, "Checking here....which parrent loader has loaded properly");
    }

    /**
     * Builds the request body, for example
     * {"commentLikes":"true","newsFeedComment":{"commentId":"42"},"type":"like","userId":...} for
     * a like, or "false" with type "Unlike" for an unlike. It then updates the model's like flag
     * and sends a POST to Url.savenews_feed_commentsn through HTTPAsyncTask with this adapter as
     * the callback.
     */
    public void sendRequestforlikeorunlike(int i, Boolean isliked, int postion) {

        JSONObject postData = new JSONObject();
        try {
            if (isliked) {
                postData.put("commentLikes", "true");
                JSONObject jsonobject = new JSONObject();
                Log.d(TAG, "Checking here commentlike and unlike.." + __listDataHeader.get(groupPosition).getNfcomment_item().get(postion).getNfcomment_comment_id());
                // String.valueOf turns a null comment id into the text "null" instead of throwing.
                jsonobject.put("commentId", new StringBuilder(String.valueOf(__listDataHeader.get(groupPosition).getNfcomment_item().get(postion).getNfcomment_comment_id())).toString());
                postData.put("newsFeedComment", jsonobject);
                postData.put("type", "like");
                Log.d(TAG, "Checking here.....nulllllll forrrrrrr" + wellnessprefre);
                Log.d(TAG, "Check user id " + wellnessprefre.getWellness_me_data_userId());
                postData.put("userId", wellnessprefre.getWellness_me_data_userId());
                // "Unlike" marks the comment as liked, so the next bind shows the toggle checked.
                __listDataHeader.get(groupPosition).getNfcomment_item().get(postion).setNfcomment_did_u_like("Unlike");
            } else {
                postData.put("commentLikes", "false");
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("commentId", new StringBuilder(String.valueOf(__listDataHeader.get(groupPosition).getNfcomment_item().get(postion).getNfcomment_comment_id())).toString());
                postData.put("newsFeedComment", jsonobject);
                postData.put("type", "Unlike");
                Log.d(TAG, "Check user id " + wellnessprefre.getWellness_me_data_userId());
                postData.put("userId", wellnessprefre.getWellness_me_data_userId());
                __listDataHeader.get(groupPosition).getNfcomment_item().get(postion).setNfcomment_did_u_like("Like");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Checking...here...newsfeedparrentadapter........" + postData);
        // Credentials are read from preferences on each call and handed to HttpUtility before the
        // task is created.
        String usepwd = wellnessprefre.getWellness360_userpwd();
        String username = wellnessprefre.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(_context, this,
                null, postData, HTTPConstantUtil.POST, 4, "", true);
        // The URL is the first argument and the request index, as text, the second.
        asyncTask.execute(Url.savenews_feed_commentsn, new StringBuilder(String.valueOf(i)).toString());
    }

    /**
     * No loader is cached here, so for this view getView only updates the tag when the row is
     * recycled.
     */
    @Override
    public void onInitializationFailure(YouTubeThumbnailView arg0, YouTubeInitializationResult arg1) {
        Log.i(TAG, "Checking here....which parrent loader has failed to load and try to reinitialized....");
        arg0.setImageResource(R.drawable.activeminutes_icon);

    }

    /**
     * Registers the load listener, caches the loader in loaders for recycled rows, shows the
     * placeholder and loads the video whose id is in the tag. The tag is read when this callback
     * runs, so an id written by a later getView on the same view wins over the one set before
     * initialize.
     */
    @Override
    public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader thumbnailLoader) {

        thumbnailLoader.setOnThumbnailLoadedListener(this);
        Log.i(TAG, "Checking log...it is comming inside onintialization...succes  ");
        String videoId = (String) thumbnailView.getTag();
        Log.i(TAG, "Cheking here videioId" + videoId);
        loaders.put(thumbnailView, thumbnailLoader);
        // When the video ID is set, the thumbnail to that video must be loaded.
        thumbnailView.setImageResource(R.drawable.activeminutes_icon);
        thumbnailLoader.setVideo(videoId);

    }

    public static String extractYTId(String ytUrl) {
        String vId = null;
        // The leading greedy ".*" makes the last marker in the string the one that is used.
        Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }

    /**
     * Plays the comment's file from the newsfeed/videos folder in the holder's video view with a
     * MediaController attached. It starts playback and seeks to 500 ms, and once the player is
     * prepared, a seek-complete listener pauses it. Any exception, such as a failed URI or view
     * call, is only printed.
     */
    public void initializeVideoAdapter(final int position, final ViewHolder holder) {
        String s = "https://" + wellnessprefre.getWellness_ImageUrlPrefix() + "." + "s3.amazonaws.com/newsfeed/videos/c38f946769ec40c5a3be01a886ceacbc_1422347354668.mp4";
        String viewSource = __listDataHeader.get(groupPosition).getNfcomment_item().get(position).getNfcomment_post_img_url();
        Log.i(TAG, "Checking viewsourceurl" + viewSource);
        try {
            Uri uri = Uri.parse("https://" + wellnessprefre.getWellness_ImageUrlPrefix() + "." + "s3.amazonaws.com/newsfeed/videos/" + viewSource);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an authenticated Volley GET to Url.deleted_news_feed_comment with the id as the "id"
     * query parameter. On success the comment is removed from the shared list and the rows are
     * refreshed; on failure a dialog is shown.
     */
    public void makeRequestForDeletingComment(final String commentid, final int position) {
        Log.e(TAG, "Printing deleting newsfeedurl url..." + Url.deleted_news_feed + "?id=" + commentid);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                Url.deleted_news_feed_comment + "?id=" + commentid,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                // The comment is found by id, not by the clicked position, because the list may
                // have changed while the request was in flight.
                for (int i = 0; i < __listDataHeader.get(groupPosition).getNfcomment_item().size(); i++) {
                    if (commentid.equals(__listDataHeader.get(groupPosition).getNfcomment_item().get(i).getNfcomment_comment_id())) {
                        // The loop stops after the first removal, because removing shifts the
                        // indexes of the later items.
                        __listDataHeader.get(groupPosition).getNfcomment_item().remove(i);
                        notifyDataSetChanged();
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
                    // Volley leaves networkResponse null when no HTTP response came back; the
                    // NullPointerException that follows is caught, and the network-failure dialog
                    // is shown.
                    if (error.networkResponse.statusCode == 401) {
                        DialogBoxUtil.showDialogOK(_context, "Login Failed",
                                "Wrong username or password.");
                    } else {

                        DialogBoxUtil.showDialogOK(_context, "Login Failed",
                                "Network Failure.");
                    }
                } catch (Exception e) {
                    DialogBoxUtil.showDialogOK(_context, "Login Failed",
                            "Network Failure.");
                    e.printStackTrace();
                }
            }
        }) {
            // Sends HTTP Basic credentials "username:password" in Base64; for example "a:b"
            // becomes "Basic YTpi". NO_WRAP keeps a line break out of the header value.
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                Log.i(TAG, "befor sending requestion ");
                String creds = String.format("%s:%s", wellnessprefre
                        .getWellness_me_data_username(), wellnessprefre.getWellness360_userpwd());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }



    /**
     * A cancelled request only hides the shared progress dialog.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();

    }

    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        // The status code arrives as text; text that is not a number throws NumberFormatException
        // here.
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        erorMessagemethod(st_code);

    }


    /**
     * Hides the progress dialog, then shows the network message over the navigation drawer
     * activity.
     */
    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    /**
     * Status 401 gets DIALOG_NETWORK_MESSAG2 and any other code gets DIALOG_NETWORK_MESSAG3, both
     * shown over the navigation drawer activity.
     */
    public void erorMessagemethod(int st_code) {
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }

    /**
     * Like results are only logged, because the toggle listener has already updated the model and
     * the count.
     */
    @Override
    public void onResult(String result, int request_index) {

        if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {
            Log.d(TAG, "Checking..hrere..result for liked and Unliked" + result);

        }

    }


    /**
     * Shows NewsFeedActivity's shared dialog only if the navigation activity is not finishing and
     * the dialog is not already showing; runOnUiThread lets this be called from a background
     * thread.
     */
    private static void showpDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && !NewsFeedActivity.pDialog.isShowing()) {
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NewsFeedActivity.pDialog.show();
                }
            });

        }
    }

    /**
     * Dismisses the shared dialog on the UI thread, provided the activity is not finishing and the
     * dialog is showing.
     */
    private static void hidepDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && NewsFeedActivity.pDialog.isShowing() && NewsFeedActivity.pDialog != null) {

            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NewsFeedActivity.pDialog.dismiss();
                }
            });
        }
    }
}
