// Stand-in for the YouTube Android Player API (not served by any registry): the Activity base that
// hosts a YouTubePlayerView. The stand-in player needs no lifecycle help, so it is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
