/*
 * Extends the platform video view so that one optional listener hears about each start and pause
 * call. The listener runs after the superclass has acted, and only when one is set.
 */
package com.lorrerio.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its PlayPauseListener each time playback is started or paused.
 */
public class CustomVideoView extends VideoView {
    private PlayPauseListener playPauseListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept, so a new one replaces the old, and null stops the notifications.
     */
    public void setPlayPauseListener(PlayPauseListener listener) {
        playPauseListener = listener;
    }

    @Override
    public void start() {
        // The superclass is called first, so by the time onPlay runs the view has already been
        // asked to play.
        super.start();
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    @Override
    public void pause() {
        // The listener hears about every pause call, including one made when playback was already
        // paused.
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }

    public interface PlayPauseListener {
        void onPlay();
        void onPause();
    }
}
