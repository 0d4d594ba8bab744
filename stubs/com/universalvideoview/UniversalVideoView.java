// Stand-in for UniversalVideoView: the platform VideoView with its callback.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void a(MediaPlayer mediaPlayer); // paused

        void b(MediaPlayer mediaPlayer); // prepared

        void c(MediaPlayer mediaPlayer); // started

        void d(MediaPlayer mediaPlayer); // completed
    }

    private VideoViewCallback callback;
    private MediaPlayer player;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> {
            player = mp;
            if (callback != null) callback.b(mp);
        });
        setOnCompletionListener(mp -> {
            if (callback != null) callback.d(mp);
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setOnClickListener(v -> {
            if (c()) b();
            else a();
        });
    }

    // Always follows the screen's own orientation here.
    public void setAutoRotation(boolean autoRotation) {
    }

    // start
    public void a() {
        start();
        if (callback != null && player != null) callback.c(player);
    }

    // pause
    public void b() {
        pause();
        if (callback != null && player != null) callback.a(player);
    }

    // is playing
    public boolean c() {
        return isPlaying();
    }

    // resume
    public void e() {
        a();
    }
}
