// Stand-in for the YouTube Android Player API (not served by any registry): a minimal player view.
// It draws a dark box with the id of the video it was asked to show; nothing streams.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String videoId;
    private boolean playing;
    private boolean fullscreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Gives the listener the player of this view, on the main looper. The key is not checked. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    /** The id of the video shown, or null. */
    public String getVideoId() {
        return videoId;
    }

    /** True after loadVideo, false after cueVideo. */
    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(33, 33, 33));
        if (videoId != null) {
            String text = (playing ? "\u25B6 " : "") + videoId;
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    private void show(String id, boolean play) {
        videoId = id;
        playing = play;
        invalidate();
    }

    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String id) {
            show(id, true);
        }

        @Override
        public void cueVideo(String id) {
            show(id, false);
        }

        @Override
        public void setFullscreen(boolean full) {
            fullscreen = full;
        }

        @Override
        public void release() {
            show(null, false);
        }
    }
}
