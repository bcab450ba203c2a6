package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.torvaren.apps.R;
import com.callevex.torvaren.customvedioview.FullScreenVideoView;
import com.callevex.torvaren.util.WellnessPrefrences;

/**
 * Plays a posted video. The "url" argument is the stored file name; the file is streamed from the
 * newsfeed/videos folder of the image host, with playback controls. Callers put it in
 * container_body, where it shows as a plain screen rather than a dialog.
 */
public class CustomVedioDialogFragment extends DialogFragment
{
	public static String TAG = CustomVedioDialogFragment.class.getSimpleName();

	FullScreenVideoView videoview;

	public CustomVedioDialogFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_custom_vedio_dialog, container, false);
		videoview = (FullScreenVideoView) layout.findViewById(R.id.videoview);

		String url = getArguments().getString("url");
		WellnessPrefrences wellnessprefrences_ = new WellnessPrefrences(getActivity());
		String imageurlprefix = wellnessprefrences_.getWellness_ImageUrlPrefix();
		Uri uri = Uri.parse("https://" + imageurlprefix + ".s3.amazonaws.com/newsfeed/videos/" + url);
		Log.d(TAG, "Playing video " + uri);

		MediaController mediaController = new MediaController(getActivity());
		mediaController.setAnchorView(videoview);
		videoview.setMediaController(mediaController);
		videoview.setVideoURI(uri);
		videoview.requestFocus();
		videoview.start();
		return layout;
	}
}
