/*
 * Play/pause, rewind, fast-forward and a seek bar, in a view that adds itself to an anchor view
 * group and drives whatever MediaPlayerControl is set. setMediaPlayer and setAnchorView must both
 * be called before show, because show and every handler query the player. While the controls are
 * shown, one runnable refreshes the seek bar and times every second and another hides them after
 * the timeout. Every user action calls show again, which restarts both.
 */
package com.tornedex.test;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Media controls over the bottom of an anchor view; they hide 3 seconds after the last use.
 */
public class VideoControllerView extends FrameLayout {
    private static final int SHOW_TIMEOUT = 3000;
    /**
     * Both steps are in milliseconds and neither is clamped here, so near either end the player
     * receives a position below 0 or beyond the duration.
     */
    private static final int REWIND_STEP = 5000;
    private static final int FORWARD_STEP = 15000;
    private MediaPlayerControl player;
    private ViewGroup anchor;
    /**
     * True while this view is added to the anchor, so it is never added twice or removed when
     * absent.
     */
    private boolean showing;
    private final ImageButton pauseButton;
    private final ImageButton rewindButton;
    private final ImageButton forwardButton;
    private final SeekBar progress;
    private final TextView currentTime;
    private final TextView endTime;

    /**
     * Queued on this view's own handler by postDelayed, so removeCallbacks on the same view
     * cancels it.
     */
    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    // Runs once a second while the controls are shown; hide stops it.
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            // The runnable posts itself again, so only removeCallbacks in show or hide ends the
            // loop.
            postDelayed(this, 1000);
        }
    };

    public VideoControllerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.media_controller, this);
        pauseButton = (ImageButton) findViewById(R.id.pause);
        rewindButton = (ImageButton) findViewById(R.id.rew);
        forwardButton = (ImageButton) findViewById(R.id.ffwd);
        progress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        currentTime = (TextView) findViewById(R.id.time_current);
        endTime = (TextView) findViewById(R.id.time);
        // Progress is kept in thousandths of the duration, so 500 means halfway, whatever the
        // length of the video.
        progress.setMax(1000);

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the player's current state, then show updates the icon and
                // restarts the hide timer.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                show();
            }
        });
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at 20000 ms rewind asks for 15000 and forward asks for 35000.
                player.seekTo(player.getCurrentPosition() - REWIND_STEP);
                show();
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.seekTo(player.getCurrentPosition() + FORWARD_STEP);
                show();
            }
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    // Only user drags seek, since setProgress also fires this callback but with
                    // fromUser false. The long cast avoids overflow: a 7,200,000 ms video times
                    // 1000 exceeds the int range, and value 250 maps to 1,800,000 ms.
                    player.seekTo((int) ((long) player.getDuration() * value / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the controls stay up while the thumb is held, and
                // onStopTrackingTouch starts the timer again through show.
                removeCallbacks(fadeOut);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                show();
            }
        });
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * The view the controls are added to, at its bottom. Until it is set, show and hide do nothing.
     */
    public void setAnchorView(ViewGroup view) {
        anchor = view;
    }

    public void show() {
        if (anchor == null) {
            return;
        }
        if (!showing) {
            // The controls are added full width and as tall as their content, with bottom gravity.
            anchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            showing = true;
        }
        pauseButton.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Each button is enabled only when the player supports its action, and this is checked
        // again on every show.
        pauseButton.setEnabled(player.canPause());
        rewindButton.setEnabled(player.canSeekBackward());
        forwardButton.setEnabled(player.canSeekForward());
        // Removing before posting keeps a single refresh loop running, however many times show is
        // called.
        removeCallbacks(updateProgress);
        post(updateProgress);
        // Restarts the countdown, so every call gives the controls another 3 seconds.
        removeCallbacks(fadeOut);
        postDelayed(fadeOut, SHOW_TIMEOUT);
    }

    /**
     * Removes the controls and stops the progress updates, so the player is not queried after it
     * has been released.
     */
    public void hide() {
        if (!showing) {
            return;
        }
        removeCallbacks(updateProgress);
        removeCallbacks(fadeOut);
        // anchor is non-null here, because showing only becomes true after show has found an
        // anchor.
        anchor.removeView(this);
        showing = false;
    }

    private void setProgress() {
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // The bar is skipped when the duration is 0 or negative, which avoids dividing by zero,
        // but the times are still updated.
        if (duration > 0) {
            // 1000L forces long arithmetic: position 90,000 of 360,000 ms gives 250.
            progress.setProgress((int) (1000L * position / duration));
        }
        // A buffer percentage from 0 to 100, times 10, matches the bar's 0 to 1000 scale.
        progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentTime.setText(stringForTime(position));
        endTime.setText(stringForTime(duration));
    }

    private String stringForTime(int millis) {
        // Minutes are not folded into hours, so 3,725,000 ms shows as 62:05.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The player the controls drive. VideoPlayerActivity implements it.
     */
    public interface MediaPlayerControl {
        void start();
        void pause();
        int getDuration();
        int getCurrentPosition();
        void seekTo(int pos);
        boolean isPlaying();
        int getBufferPercentage();
        boolean canPause();
        boolean canSeekBackward();
        boolean canSeekForward();
        boolean isFullScreen();
        void toggleFullScreen();
    }
}
