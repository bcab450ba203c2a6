/*
 * Holds the data for one news-feed post as strings, plus the list of its comments. The
 * Context-only constructor leaves every data field null. The six-argument constructor fills the
 * author picture URL, name, time text, message, like count and post image URL, but leaves the id,
 * media type, liked flag and comment list null, so callers set those through the setters. The
 * fields are package-private, so classes in this package can also read them directly.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.content.Context;

import java.util.ArrayList;

public class NewsFeedClassItem {
	String nf_userPicUrl;
	String nf_userName;
	String nf_timeAgo;
	String nf_message;
	/**
	 * The like count is kept as text, so any arithmetic on it needs parsing first.
	 */
	String nf_likeCount;
	String nf_post_img_url;
	String nf_media_type;
	String nf_newsFeedId;
	/**
	 * The liked-by-you flag is also a String rather than a boolean, so callers compare its text.
	 */
	String nf_diduLike;
	ArrayList<NewsFeedCommentClassItem> nfcomment_item;
	Context context_;
	public String getNf_diduLike() {
		return nf_diduLike;
	}

	public void setNf_diduLike(String nf_diduLike) {
		this.nf_diduLike = nf_diduLike;
	}

	public String getNf_newsFeedId() {
		return nf_newsFeedId;
	}

	public void setNf_newsFeedId(String nf_newsFeedId) {
		this.nf_newsFeedId = nf_newsFeedId;
	}

	public String getNf_media_type() {
		return nf_media_type;
	}

	public void setNf_media_type(String nf_media_type) {
		this.nf_media_type = nf_media_type;
	}

	public ArrayList<NewsFeedCommentClassItem> getNfcomment_item() {
		return nfcomment_item;
	}

	public void setNfcomment_item(
			ArrayList<NewsFeedCommentClassItem> nfcomment_item) {
		this.nfcomment_item = nfcomment_item;
	}

	/**
	 * Stores only the context; every post field stays null until a setter is called.
	 */
	public NewsFeedClassItem(Context context) {
		this.context_ = context;
	}

	/**
	 * The trailing p on each parameter separates it from the field of the same name, so no
	 * this-qualification is needed on the right-hand side.
	 */
	public NewsFeedClassItem(String nf_userPicUrlp, String nf_userNamep,
			String nf_timeAgop, String nf_messagep, String nf_likeCountp,
			String nf_post_img_urlp) {
		super();
		this.nf_userPicUrl = nf_userPicUrlp;
		this.nf_userName = nf_userNamep;
		this.nf_timeAgo = nf_timeAgop;
		this.nf_message = nf_messagep;
		this.nf_likeCount = nf_likeCountp;
		this.nf_post_img_url = nf_post_img_urlp;

	}

	public String getNf_userPicUrl() {
		return nf_userPicUrl;
	}

	public void setNf_userPicUrl(String nf_userPicUrl) {
		this.nf_userPicUrl = nf_userPicUrl;
	}

	public String getNf_userName() {
		return nf_userName;
	}

	public void setNf_userName(String nf_userName) {
		this.nf_userName = nf_userName;
	}

	public String getNf_timeAgo() {
		return nf_timeAgo;
	}

	public void setNf_timeAgo(String nf_timeAgo) {
		this.nf_timeAgo = nf_timeAgo;
	}

	public String getNf_message() {
		return nf_message;
	}

	public void setNf_message(String nf_message) {
		this.nf_message = nf_message;
	}

	public String getNf_likeCount() {
		return nf_likeCount;
	}

	public void setNf_likeCount(String nf_likeCount) {
		this.nf_likeCount = nf_likeCount;
	}

	public String getNf_post_img_url() {
		return nf_post_img_url;
	}

	public void setNf_post_img_url(String nf_post_img_url) {
		this.nf_post_img_url = nf_post_img_url;
	}

}
