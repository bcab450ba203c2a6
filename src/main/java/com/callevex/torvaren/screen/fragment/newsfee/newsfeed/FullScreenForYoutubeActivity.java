/*
 * Shows one YouTube video full screen. onCreate hides the status bar, sets the layout and starts
 * initialising the player view with this activity as its listener. The player library then calls
 * back onInitializationSuccess or onInitializationFailure. On success, a fresh player loads the
 * video whose id came in the launching intent's "video_id" extra. On failure, the user sees a
 * toast and the activity closes.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video named by the "video_id" extra, full screen.
 */
public class FullScreenForYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	public static String TAG = FullScreenForYoutubeActivity.class.getSimpleName();

	YouTubePlayerView youtube_player_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen flag hides the status bar while the video plays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_full_screen_for_youtube);
		youtube_player_view = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
		// Initialisation is asynchronous: the player only arrives later through the listener
		// methods below, so nothing in onCreate may use it.
		youtube_player_view.initialize("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player carries on with the video it already had.
		if (!wasRestored) {
			String videoId = getIntent().getStringExtra("video_id");
			Log.d(TAG, "Playing youtube video " + videoId);
			// loadVideo starts playback as well as loading, so the video begins as soon as the
			// player is ready.
			player.setFullscreen(true);
			player.loadVideo(videoId);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		// The failure result's string form goes into the message, and finish() closes the screen
		// because it has nothing else to show.
		Toast.makeText(this, "Could not play the video (" + result + ")", Toast.LENGTH_LONG).show();
		finish();
	}
}
