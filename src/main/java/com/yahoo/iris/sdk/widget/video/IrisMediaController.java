/*
 * Playback control bar that binds a play/pause button, a seek bar and a remaining-time label to a
 * MediaPlayerControl. The constructor injects the data-binding helper and inflates the layout.
 * onFinishInflate picks up the bound views, and until then the view fields are null and the update
 * methods skip them. A main-looper Handler handles message 2 by refreshing progress and reposting
 * itself about once per second while the bar is showing, not seeking and playing. show starts that
 * loop and hide removes pending ticks. The seek listener pauses the loop during a drag, seeks on
 * user changes and restarts the loop afterwards.
 */
package com.yahoo.iris.sdk.widget.video;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.iris.databinding.MischiefMediaControllerBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.Formatter;
import java.util.Locale;

public class IrisMediaController extends LinearLayout {

    // Data binding.
    private MischiefMediaControllerBinding binding;
    /**
     * Set by injectMediaController in the constructor, which must happen before the inflate call
     * uses it.
     */
    Lazy<DataBindingHelper2> helperProvider;

    private final Context context;

    /**
     * Null until setMediaPlayer is called. Every method that reads it checks for null first.
     */
    MediaController.MediaPlayerControl mediaPlayer;

    /**
     * Writes into timeBuilder, which updateProgress clears before each format so the label holds
     * only the latest time.
     */
    Formatter timeFormatter;
    StringBuilder timeBuilder;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 is the only kind this handler acts on.
            if (msg.what == 2) {
                final int pos = updateProgress();
                if (!seeking
                        && showing
                        && mediaPlayer != null
                        && mediaPlayer.isPlaying()) {
                    msg = obtainMessage(2);
                    // The delay lines the next tick up with the next whole second of playback. For
                    // example, pos 12345 gives 1000 - 345 = 655 ms.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                }
            }
        }
    };

    /**
     * True between show and hide. The handler only reposts its tick while this is set.
     */
    private boolean showing;
    /**
     * True while the user drags the seek bar. During that time updateProgress leaves the views
     * alone and the tick is not reposted.
     */
    private boolean seeking;

    private CharSequence playDescription;
    private CharSequence pauseDescription;

    // UI components.
    private ImageButton playPauseButton;
    private SeekBar seekBar;
    private TextView timeLabel;

    public IrisMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ComponentHolder.getComponent(context).injectMediaController(this);

        binding = (MischiefMediaControllerBinding) helperProvider.get().inflate(LayoutInflater.from(context), R.layout.mischief_media_controller, this, true);
        this.context = context;
    }

    public IrisMediaController(Context context) {
        this(context, null);
    }

    public IrisMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        Resources resources = context.getResources();
        playDescription = resources.getText(R.string.mischief_media_button_play_description);
        pauseDescription = resources.getText(R.string.mischief_media_button_pause_description);

        playPauseButton = binding.playPauseButton;
        playPauseButton.requestFocus();
        playPauseButton.setOnClickListener(playPauseClickListener);
        seekBar = binding.seekBar;
        seekBar.setOnSeekBarChangeListener(seekListener);
        // A range of 0 to 1000 makes progress a per-mille of the duration.
        seekBar.setMax(1000);
        timeLabel = binding.timeText;

        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    }

    /**
     * Refreshes the button icon right away to match the new player's state.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        updatePlayPause();
    }

    // ----------------------------------------------------------
    // Show/hide logic.
    // ----------------------------------------------------------

    /**
     * Show the controller and initialize the progress bar.
     */
    public final void show() {
        // Only the first show after a hide reads progress and takes focus. Later calls just
        // refresh the icon and the tick.
        if (!showing) {
            updateProgress();
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            showing = true;
        }
        updatePlayPause();
        handler.sendEmptyMessage(2);
        setVisibility(VISIBLE);
    }

    /**
     * Hide the controller and stop progress updates.
     */
    public final void hide() {
        if (showing) {
            // Any IllegalArgumentException here is logged and swallowed, and showing is still
            // cleared.
            try {
                handler.removeMessages(2);
                setVisibility(GONE);
            } catch (IllegalArgumentException ex) {
                Log.w("MediaController", "already removed " + ex.toString());
            }
            showing = false;
        }
    }

    private int updateProgress() {
        // Returning 0 also leaves the seek bar and the label untouched.
        if (mediaPlayer == null || seeking) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // The long multiply avoids int overflow once the position passes about 2,147,483
                // ms. For example, 30000 of 120000 gives 250.
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // A buffer percentage of 0 to 100 is scaled by 10 to fit the 0 to 1000 range.
            seekBar.setSecondaryProgress(percent * 10);
        }

        TextView timeLabel = this.timeLabel;
        if (timeLabel != null) {
            // Shows remaining time, truncated to whole seconds. For example, a duration of
            // 3,725,000 at position 0 gives 3725 s, which becomes 1:02:05. Without hours the label
            // is mm:ss.
            int seconds = (duration - position) / 1000;
            int minutes = (seconds / 60) % 60;
            int hours = seconds / 3600;
            seconds = seconds % 60;
            timeBuilder.setLength(0);
            CharSequence label = hours > 0
                    ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                    : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
            timeLabel.setText(label);
        }
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                show();
                break;
            case MotionEvent.ACTION_CANCEL:
                hide();
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the controller receives the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }

    // ----------------------------------------------------------
    // Button listeners.
    // ----------------------------------------------------------

    private final View.OnClickListener playPauseClickListener = new PlayPauseClickListener(this);

    // ----------------------------------------------------------
    // Seek listener.
    // ----------------------------------------------------------

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // show posts a tick, and the removeMessages below drops it so no refresh runs during
            // the drag.
            show();
            seeking = true;
            handler.removeMessages(2);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser || mediaPlayer == null) {
                return;
            }
            // Maps per-mille progress back to milliseconds. For example, 250 of a 120000 ms
            // duration gives 30000.
            long newPosition = ((long) mediaPlayer.getDuration() * progress) / 1000L;
            mediaPlayer.seekTo((int) newPosition);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Cleared first so that updateProgress reads the position reached by the seek.
            seeking = false;
            updateProgress();
            updatePlayPause();
            show();
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Picks the icon and content description from isPlaying. It does nothing until both the button
     * and the player exist.
     */
    final void updatePlayPause() {
        if (playPauseButton == null || mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.mischief_ic_pause);
            playPauseButton.setContentDescription(pauseDescription);
        } else {
            playPauseButton.setImageResource(R.drawable.mischief_ic_play);
            playPauseButton.setContentDescription(playDescription);
        }
    }

}
