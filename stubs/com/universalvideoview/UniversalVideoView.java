// Stand-in for UniversalVideoView: the platform VideoView with its callback.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public interface VideoViewCallback {
        /**
         * Never called in this stub; the library calls it on fullscreen changes.
         */
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer player;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Playback was asked for before the clip was ready, so it starts once prepared.
        setOnPreparedListener(mp -> {
            player = mp;
            if (callback != null) callback.onStart(mp);
        });
        setOnInfoListener((mp, what, extra) -> {
            if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(mp);
            if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(mp);
            return false;
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Only makes a tap toggle play and pause; the library's controller also shows its own
     * controls.
     */
    public void setMediaController(UniversalMediaController controller) {
        controller.setOnClickListener(v -> {
            if (isPlaying()) pause();
            else start();
        });
    }

    // Always follows the screen's own orientation here.
    public void setAutoRotation(boolean autoRotation) {
    }

    @Override
    public void start() {
        super.start();
        if (callback != null && player != null) callback.onStart(player);
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null && player != null) callback.onPause(player);
    }
}
