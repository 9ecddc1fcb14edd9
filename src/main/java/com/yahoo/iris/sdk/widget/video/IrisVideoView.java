package com.yahoo.iris.sdk.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * Video view of the slideshow that tells a listener when playback starts or pauses: the state is
 * {@link View#VISIBLE} while playing and {@link View#INVISIBLE} when paused.
 */
public class IrisVideoView extends VideoView {

    /** Notified with the playback state. */
    public interface PlaybackListener {
        void onPlaybackStateChanged(int state);
    }

    private PlaybackListener playbackListener;
    private IrisMediaController mediaController;

    public IrisVideoView(Context context) {
        super(context);
    }

    public IrisVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IrisVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hands this view to the controller as its player; null drops the current controller. */
    public void setMediaController(IrisMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            // The controller's play/pause button starts and pauses this view through this
            // reference.
            controller.setMediaPlayer(this);
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Reported on every call, after super.start, whether or not playback began at once.
        notifyState(View.VISIBLE);
    }

    @Override
    public void pause() {
        super.pause();
        notifyState(View.INVISIBLE);
    }

    private void notifyState(int state) {
        // With no listener set, state changes are dropped, not queued.
        if (playbackListener != null) {
            playbackListener.onPlaybackStateChanged(state);
        }
    }
}
