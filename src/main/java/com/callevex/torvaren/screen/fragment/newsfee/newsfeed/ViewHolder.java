/*
 * Holds the views of one inflated news-feed row in public fields. The constructor looks each view
 * up by id in the row, chooses which like-counter id to read from the post-type code, and styles
 * two controls with icon-font drawables: the comment button gets a fixed icon background, and the
 * like checkbox gets a StateListDrawable so its icon follows its checked state. Callers read and
 * fill the fields directly after construction.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.customvedioview.FullScreenVideoView;

@SuppressLint("NewApi") 
public class ViewHolder {
	
	public Context _ontext;
	public  ImageView nf_profile_imageview;
	public  TextView nf_name_textview;
	public  TextView nf_time_ago_textview;
	public  ImageView nf_postimage_imageview_shared_image;
	public  TextView nf_message_post;
	/**
	 * The cm_ and child_ fields are not assigned in this constructor and stay null unless other
	 * code sets them.
	 */
	public  TextView cm_message_post;
	public  CheckBox nf_like_imageview ;
	public  TextView nf_likesumber_textview_like_count  ;
	public  ImageButton nf_delete_post_btn;
	public  ImageButton cm_delete_button;
	public  RelativeLayout nf_comment_relative;
	public  YouTubeThumbnailView nf_youTubeView;
	public  RelativeLayout cm_relative8;
	public  YouTubeThumbnailView cm_youTubeView;	
	public  FullScreenVideoView videoview_;
	public ImageView video_btn_down;
	public  ImageView thumnail_play_btn_own_vd;
	public	FrameLayout	lay_live_video;
	public	FrameLayout	youtube_thumnail;
	public	FrameLayout	child_youtube_view_frame;
	public	FrameLayout	child_lay_live_video;
	public TextView comment_count;
	public ImageView cm_user_image ;
	
	public ImageButton child_thumnail_play_btn;
	public ImageView child_thumnail_play_btn_own_vd;
	
	public ImageView cm_pst_cmnt_imageview ;
	public TextView cm_user_name;
	
	public TextView cm_time_ago;
	
    /**
     * mPlay through full_or_small are also not assigned here.
     */
    public ImageView mPlay;
    public TextView mPlayTime;
    public TextView mDurationTime;
    public SeekBar mSeekBar;
    public View mTopView;
    public View mBottomView;
    public ImageView cf_post_btn;
    public FullScreenVideoView mVideo;
    public Button full_or_small;
	@SuppressLint("NewApi") public ViewHolder(View vi,Context context, int isNewsFeed) {
		
		// Every lookup below runs against vi, so the row must already be inflated from a layout
		// that holds these ids, or the casts get null.
		this._ontext=context;
		nf_profile_imageview = (ImageView) vi.findViewById(R.id.nf_profile_imageview); 
		nf_name_textview = (TextView) vi.findViewById(R.id.nf_user_name);
		nf_time_ago_textview = (TextView) vi.findViewById(R.id.nf_time_ago_text);
		nf_postimage_imageview_shared_image = (ImageView) vi.findViewById(R.id.nf_postimage_imageview);
		nf_message_post = (TextView) vi.findViewById(R.id.nf_post_textview);
		nf_like_imageview = (CheckBox) vi.findViewById(R.id.nf_like_imageview);
		// the like counter view id depends on the post type
		if(isNewsFeed==1){
			// Codes map 1 to the YouTube counter, 2 to video, 3 to image and 4 to text; a value
			// outside 1 to 4 matches no branch and leaves the like counter null.
			nf_likesumber_textview_like_count  = (TextView) vi.findViewById(R.id.nf_likesumber_textview_youtube);
		}else if(isNewsFeed==2){
			nf_likesumber_textview_like_count  = (TextView) vi.findViewById(R.id.nf_likesumber_textview_video);
		}else if(isNewsFeed==3){
			nf_likesumber_textview_like_count  = (TextView) vi.findViewById(R.id.nf_likesumber_textview_image);
		}else if(isNewsFeed==4){
			nf_likesumber_textview_like_count  = (TextView) vi.findViewById(R.id.nf_likesumber_textview_text);
		}
		nf_delete_post_btn = (ImageButton) vi.findViewById(R.id.nf_deletebutton);
		nf_comment_relative = (RelativeLayout) vi.findViewById(R.id.nf_comment_relative);
		nf_youTubeView = (YouTubeThumbnailView) vi
				.findViewById(R.id.youtube_view1);
		nf_like_imageview = (CheckBox) vi.findViewById(R.id.nf_like_imageview);
		videoview_=(FullScreenVideoView) vi.findViewById(R.id.videoview);
		video_btn_down= (ImageView)vi.findViewById(R.id.thumnail_play_btn);
		thumnail_play_btn_own_vd= (ImageView)vi.findViewById(R.id.thumnail_play_btn_own_vd);
		lay_live_video=(FrameLayout)vi.findViewById(R.id.lay_live_video);
		youtube_thumnail=(FrameLayout)vi.findViewById(R.id.youtube_thumnail);
		comment_count=(TextView)vi.findViewById(R.id.comment_count);
		cf_post_btn=(ImageView)vi.findViewById(R.id.nffuttor_comment_button);
		// The comment button icon is built from an icon-font XML resource rather than a bitmap.
		Drawable d = FontIconDrawable.inflate(context, R.xml.icon_bsecommenticon);
    	// setBackground exists only from API 16 (JELLY_BEAN), so older devices take the
    	// setBackgroundDrawable branch; the class-level NewApi suppression keeps lint from
    	// flagging the newer call.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
    		cf_post_btn.setBackgroundDrawable(d);
			cf_post_btn.setBackgroundDrawable(d);
		} else {
			cf_post_btn.setBackground(d);
			cf_post_btn.setBackground(d);
		}
    	
    	// A StateListDrawable uses the first state set that matches the current view state, so the
    	// order of the addState calls decides which icon shows.
    	StateListDrawable states = new StateListDrawable();
    	Drawable likebuttontrue = FontIconDrawable.inflate(context,
    			R.xml.icon_likebuttontrue);
    	Drawable likebuttonfalse = FontIconDrawable.inflate(context,
    			R.xml.icon_likebuttonfalse);
    	states.addState(new int[] { android.R.attr.state_checked },
    	        likebuttontrue);
    	// The empty state set matches every state, so it must come after the checked entry; if it
    	// were added first, a checked box would still show the unliked icon.
    	states.addState(new int[] {  },
    	        likebuttonfalse);
    	
    	// Setting the drawable as the button drawable replaces the default checkbox mark, so
    	// checking the box swaps between the two icons.
    	nf_like_imageview.setButtonDrawable(states);
    	Drawable left = FontIconDrawable.inflate(context,
    			R.xml.icon_bangleleft);
    	Drawable right = FontIconDrawable.inflate(context,
    			R.xml.icon_bangleright);
	}

}
