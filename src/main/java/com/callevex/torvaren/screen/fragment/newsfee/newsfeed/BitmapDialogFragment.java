/*
 * Shows one newsfeed image full screen in a dialog with a progress spinner and a close icon.
 * newInstance stores the image name and storage settings in static fields and sets up the shared
 * image loader; onCreateDialog later reads those fields to build the address and start the load.
 * Because the fields are static, each newInstance call replaces the values seen by every instance
 * of this fragment.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torvaren.apps.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.util.WellnessPrefrences;

public class BitmapDialogFragment extends DialogFragment
{
	/**
	 * Shared by all instances; set in newInstance, or lazily in onCreateDialog if still null.
	 */
	static ImageLoader univerimageloadr;
	static WellnessPrefrences wellnessprefrences_; 
	/**
	 * Image file name appended to the newsfeed images path; stays empty until newInstance sets it.
	 */
	static String url = "";

	public static String TAG = BitmapDialogFragment.class.getSimpleName();
	
	public BitmapDialogFragment() {}
	FontIconView  im;
	ProgressBar  bitmpa_showing_progress_bar;
	/**
	 * Configures the process-wide ImageLoader with disk and memory caching, a 300 ms fade-in and a
	 * disk cache cap of 100 * 1024 * 1024 = 104,857,600 bytes. The url is kept in a static field,
	 * not in fragment arguments.
	 */
	public static BitmapDialogFragment newInstance(String url_,Context context_)
	{
		BitmapDialogFragment f = new BitmapDialogFragment();
		url = url_;
		wellnessprefrences_ = new WellnessPrefrences(context_);
		
		univerimageloadr  = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .cacheOnDisc(true).cacheInMemory(true)
        .displayer(new FadeInBitmapDisplayer(300)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context_)
         .defaultDisplayImageOptions(defaultOptions)
        .memoryCache(new WeakMemoryCache())
        .discCacheSize(100 * 1024 * 1024).build();
        univerimageloadr.init(config);
		
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		getArguments();
		
		Dialog dialog = new Dialog(getActivity());
		// Full-screen window flag so the preview is not framed by the status bar.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.image_dialog_bitmap, null);
		dialog.setContentView(layout);
		
		final ImageView myImage = (ImageView) layout.findViewById(R.id.showing_bimap);
		im = (FontIconView)layout.findViewById(R.id.close_button); 
		bitmpa_showing_progress_bar = (ProgressBar)layout.findViewById(R.id.bitmpa_showing_progress_bar);
		// The close icon dismisses this fragment's own dialog.
		im.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            (BitmapDialogFragment.this).getDialog().dismiss();
	        }
	    });
		
		// Fallbacks for when newInstance has not run in this process, so the statics may be null;
		// the loader then gets the library's default configuration instead of the caching one
		// above.
		if (wellnessprefrences_ == null) wellnessprefrences_ = new WellnessPrefrences(getActivity());
		if (univerimageloadr == null) univerimageloadr = ImageLoader.getInstance();
		if (!univerimageloadr.isInited()) univerimageloadr.init(ImageLoaderConfiguration.createDefault(getActivity()));
		String imageurlprefix = wellnessprefrences_.getWellness_ImageUrlPrefix();
		Log.d(TAG, "Checking...here image url prefix.....");
		bitmpa_showing_progress_bar.setVisibility(View.VISIBLE);
        // This listener is passed with the displayImage call, so it applies only to this load.
        univerimageloadr.displayImage("https://"+imageurlprefix+".s3.amazonaws.com/newsfeed/images/"+url,myImage, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				bitmpa_showing_progress_bar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				// The spinner is hidden on failure as well as on success, so a failed load leaves
				// an empty image with no error shown.
				bitmpa_showing_progress_bar.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				bitmpa_showing_progress_bar.setVisibility(View.INVISIBLE);
				
			}
			
			// Cancellation leaves the spinner visible.
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			
			}
		});
		
		
        
		
		dialog.setTitle("Preview");
		dialog.show();

		return dialog;
	}
	}
