// Stand-in for the YouTube Android Player API (not served by any registry): only the members this
// app calls. Loads a thumbnail made locally: a dark box with a play mark and the video id.
package com.google.android.youtube.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class YouTubeThumbnailLoader {

    public enum ErrorReason {
        NO_VIDEO_ID
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    private final YouTubeThumbnailView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnThumbnailLoadedListener listener;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * On the main looper, puts the thumbnail for videoId into the view and tells the listener; an
     * empty id is reported as an error. Nothing happens once the loader is released.
     */
    public void setVideo(final String videoId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (TextUtils.isEmpty(videoId)) {
                    if (listener != null) {
                        listener.onThumbnailError(view, ErrorReason.NO_VIDEO_ID);
                    }
                    return;
                }
                view.setImageBitmap(thumbnail(videoId));
                if (listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static Bitmap thumbnail(String videoId) {
        int w = 480, h = 360;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(33, 33, 33));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Path play = new Path();
        play.moveTo(w / 2 - 40, h / 2 - 60);
        play.lineTo(w / 2 + 60, h / 2);
        play.lineTo(w / 2 - 40, h / 2 + 60);
        play.close();
        canvas.drawPath(play, paint);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(videoId, w / 2, h - 30, paint);
        return bitmap;
    }
}
