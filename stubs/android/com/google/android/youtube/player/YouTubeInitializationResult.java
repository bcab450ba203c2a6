// Stand-in for the YouTube Android Player API (not served by any registry): only the members this
// app uses. Initialization here never fails, so the one result is SUCCESS.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
