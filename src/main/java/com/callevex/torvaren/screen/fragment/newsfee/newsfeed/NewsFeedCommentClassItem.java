/*
 * Holds the data for one comment on a news-feed post, all as strings, in the same getter and
 * setter pattern as the post item. The Context-only constructor fills nothing but the context. The
 * five-argument constructor sets the author picture URL, time text, message, post image URL and
 * author name, and leaves the like count, comment id, media type and liked flag null until their
 * setters run.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.content.Context;

public class NewsFeedCommentClassItem {
	 String nfcomment_userPicUrl;
	 String nfcomment_userName;
	 String nfcomment_timeAgo;
	 String nfcomment_message;
	 /**
	  * Like count kept as text, as in the post item.
	  */
	 String nfcomment_Like_Count;
	 String nfcomment_post_img_url;
	 String nfcomment_comment_id;
	 /**
	  * Unlike the other fields this one is public, so code outside the package can read or replace
	  * the context.
	  */
	 public Context context_;
	 String nfcomment_media_type;
	 /**
	  * Liked-by-you flag stored as a String.
	  */
	 String nfcomment_did_u_like;
	 
	 
public String getNfcomment_did_u_like() {
		return nfcomment_did_u_like;
	}
	public void setNfcomment_did_u_like(String nfcomment_did_u_like) {
		this.nfcomment_did_u_like = nfcomment_did_u_like;
	}
public String getNfcomment_Like_Count() {
		return nfcomment_Like_Count;
	}
	public void setNfcomment_Like_Count(String nfcomment_Like_Count) {
		this.nfcomment_Like_Count = nfcomment_Like_Count;
	}
public String getNfcomment_comment_id() {
		return nfcomment_comment_id;
	}
	public void setNfcomment_comment_id(String nfcomment_comment_id) {
		this.nfcomment_comment_id = nfcomment_comment_id;
	}
public String getNfcomment_media_type() {
		return nfcomment_media_type;
	}
	public void setNfcomment_media_type(String nfcomment_media_type) {
		this.nfcomment_media_type = nfcomment_media_type;
	}
/**
 * The parameter order differs from the field order: the user name comes last, after the image URL,
 * so a call like new NewsFeedCommentClassItem(pic, time, msg, img, name) is needed to put each
 * value in the right field.
 */
public NewsFeedCommentClassItem(String nfcomment_userPicUrl,
			String nfcomment_timeAgo, String nfcomment_message,String nfcomment_post_img_url, String nfcomment_userName) {
		super();
		this.nfcomment_userPicUrl = nfcomment_userPicUrl;
		this.nfcomment_userName = nfcomment_userName;
		this.nfcomment_timeAgo = nfcomment_timeAgo;
		this.nfcomment_message = nfcomment_message;
		this.nfcomment_post_img_url = nfcomment_post_img_url;
	}
/**
 * Sets only the context; all comment fields start as null.
 */
public NewsFeedCommentClassItem(Context mActivity) {
		this.context_=mActivity;
	}
public String getNfcomment_userPicUrl() {
		return nfcomment_userPicUrl;
	}
	public void setNfcomment_userPicUrl(String nfcomment_userPicUrl) {
		this.nfcomment_userPicUrl = nfcomment_userPicUrl;
	}
	public String getNfcomment_userName() {
		return nfcomment_userName;
	}
	public void setNfcomment_userName(String nfcomment_userName) {
		this.nfcomment_userName = nfcomment_userName;
	}
	public String getNfcomment_timeAgo() {
		return nfcomment_timeAgo;
	}
	public void setNfcomment_timeAgo(String nfcomment_timeAgo) {
		this.nfcomment_timeAgo = nfcomment_timeAgo;
	}
	public String getNfcomment_message() {
		return nfcomment_message;
	}
	public void setNfcomment_message(String nfcomment_message) {
		this.nfcomment_message = nfcomment_message;
	}
	public String getNfcomment_post_img_url() {
		return nfcomment_post_img_url;
	}
	public void setNfcomment_post_img_url(String nfcomment_post_img_url) {
		this.nfcomment_post_img_url = nfcomment_post_img_url;
	}

	
}
