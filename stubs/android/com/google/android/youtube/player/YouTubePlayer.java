// Stand-in for the YouTube Android Player API (not served by any registry): a minimal player for a
// full-screen video activity. YouTubePlayerView shows the video id it was given; nothing streams.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Shows the video and starts playing it. */
    void loadVideo(String videoId);

    /** Shows the video without playing it. */
    void cueVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    void release();
}
