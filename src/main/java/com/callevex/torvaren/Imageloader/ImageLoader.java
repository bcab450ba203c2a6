package com.callevex.torvaren.Imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torvaren.apps.R;
import com.callevex.torvaren.controller.AppController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The app's image loader: a thin wrapper over Universal Image Loader's shared instance, which
 * keeps images in memory and on disc. The default profile picture shows while an image loads, when
 * the url is empty and when loading fails.
 */
public class ImageLoader {

	private final com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private final DisplayImageOptions options;

	public ImageLoader(Context context) {
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			AppController.initImageLoader(context);
		}
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_profile_icon)
				.showImageForEmptyUri(R.drawable.default_profile_icon)
				.showImageOnFail(R.drawable.default_profile_icon)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Shows the image at url in imageView. kind names what the picture is ("userPic" everywhere in
	 * the app); every kind falls back to the default profile picture.
	 */
	public void DisplayImage(String url, ImageView imageView, String kind) {
		imageLoader.displayImage(url, imageView, options);
	}
}
