/*
 * Shows one video page in the slideshow. Binding subscribes to the item's video variable, and
 * VideoUrlAction stores the video's URI. onBind then resets the player, attaches the shared media
 * controller, sets the path and installs the prepared, completion, error and window-focus
 * listeners. Preparation starts playback, completion rewinds and shows the controls, and taps on
 * the video toggle them. Unbinding, or detaching the video view from its window, stops the player
 * and removes those listeners.
 */
package com.yahoo.iris.sdk.slideshow;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.iris.sdk.widget.video.IrisVideoView;
import com.yahoo.mobile.client.android.databinding.VideoPlaybackBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * A ViewHolder that represents a video. It has a play button.
 */
public final class VideoSlideshowHolder extends MediaViewHolder<VideoSlideshowHolder.VideoMediaItem> {

    /**
     * Package-visible so the listener classes can reach the video view, play button and progress
     * bar.
     */
    final VideoPlaybackBinding binding;

    /**
     * Set by VideoUrlAction and read in onBind, which needs it to be non-null.
     */
    Uri videoUri;

    /**
     * Filled by VideoHolderInjector.
     */
    Lazy<ToastUtils> toastUtilsLazy;

    /**
     * Each listener is created once per holder and reused, so setPlayerListeners can remove the
     * same focus-listener instance it added.
     */
    private final MediaPlayer.OnPreparedListener preparedListener;
    private final MediaPlayer.OnCompletionListener completionListener;
    private final MediaPlayer.OnErrorListener errorListener;
    private final ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    /**
     * Creates a new instance with its associated view, and context.
     */
    protected static VideoSlideshowHolder create(Lazy<DataBindingHelper2> dataBindingHelper, ActivityComponent component, ViewGroup parent, IrisMediaController mediaController) {
        final VideoPlaybackBinding binding = dataBindingHelper.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_slideshow_video_row, parent, false);

        final DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
        final View rootLayout = binding.rootLayout;
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();

        // The root is sized to the full display, for example 1080 by 1920 pixels on a screen of
        // that size, whatever the parent's size.
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels;
        rootLayout.setLayoutParams(lp);

        return new VideoSlideshowHolder(binding, component, mediaController);
    }

    /**
     * Creates a Holder for the given video row binding.
     * @param binding     View Binding.
     */
    private VideoSlideshowHolder(VideoPlaybackBinding binding, ActivityComponent component, IrisMediaController mediaController) {
        super(binding.getRoot(), component, mediaController);
        this.binding = binding;

        preparedListener = new VideoPreparedListener(this);
        completionListener = new VideoCompletionListener(this);
        errorListener = new VideoErrorListener(this);
        binding.btnPlay.setOnClickListener(new VideoClickListener(this));
        windowFocusListener = new VideoFocusListener(this);
        // Detaching from the window stops playback and drops the listeners even when unbind has
        // not run.
        binding.vvPlayback.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {}

            @Override
            public void onViewDetachedFromWindow(View v) {
                releasePlayer();
                setPlayerListeners(false);
            }
        });
    }

    final void onVisibilityChanged(final int visibility) {
        toastUtilsLazy.get();
        // The play button is shown only when the reported playback state equals 4; any other state
        // hides it.
        ToastUtils.setVisibleOrGone(binding.btnPlay, 4 == visibility);
        // Any playback state change shows the controls and posts that they are shown.
        setControlsShown(true);
        setControlsVisible(true);
    }

    final void toggleControls() {
        // Flips the recorded flag; for example, controls that are shown (true) become hidden, the
        // event carries false and the controller is hidden.
        boolean newVisibility = !controlsShown;
        setControlsShown(newVisibility);
        setControlsVisible(newVisibility);
    }

    final void replay() {
        // Rewinds to the start and keeps the view visible; playback stays stopped until the play
        // button is tapped.
        binding.vvPlayback.seekTo(0);
        binding.vvPlayback.setVisibility(View.VISIBLE);
        setControlsShown(true);
        setControlsVisible(true);
    }

    private void setPlayerListeners(boolean listen) {
        // The playback listener is cleared on every call, whatever the flag; only onPrepared sets
        // it again.
        binding.vvPlayback.setPlaybackListener(null);
        binding.vvPlayback.setOnPreparedListener(listen ? preparedListener : null);
        binding.vvPlayback.setOnCompletionListener(listen ? completionListener : null);
        binding.vvPlayback.setOnErrorListener(listen ? errorListener : null);

        final ViewTreeObserver observer = binding.vvPlayback.getViewTreeObserver();
        // The window-focus listener is added or removed together with the player listeners, so
        // pausing on focus loss is active only while the listeners are installed.
        if (listen) {
            observer.addOnWindowFocusChangeListener(windowFocusListener);
        } else {
            observer.removeOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    private void releasePlayer() {
        // Resets the page to its loading look: controls flagged as shown, play button removed and
        // spinner on.
        setControlsShown(true);
        binding.btnPlay.setVisibility(View.GONE);
        binding.progressBar.showLoading();
        // stop and release the underlying player, then give up audio focus
        final IrisVideoView videoView = binding.vvPlayback;
        videoView.stopPlayback();
        // The shared controller is unhooked from this view, and onBind attaches it again.
        binding.vvPlayback.setMediaController((IrisMediaController) null);
        setPlayerListeners(false);
    }

    private void setControlsVisible(final boolean visible) {
        // Drives the shared controller directly; the shown flag and its event are handled
        // separately by setControlsShown.
        if (visible) {
            mediaController.show();
        } else {
            mediaController.hide();
        }
    }

    @Override
    protected final void onUnbind() {
        releasePlayer();
        // releasePlayer turns the spinner on, so unbinding turns it off again and an unbound page
        // shows no spinner.
        binding.progressBar.hideLoading();
    }

    @Override
    protected final void onBind() {
        // Starts from a released player each time, so a rebound page does not keep the previous
        // video's player state.
        releasePlayer();
        setControlsVisible(false);
        binding.vvPlayback.setMediaController(mediaController);
        // Requires videoUri, which stays null until the subscribed variable has delivered video
        // data.
        binding.vvPlayback.setVideoPath(videoUri.toString());
        setPlayerListeners(true);
    }

    @Override
    protected final void accept(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected final void bindItem(VideoMediaItem item) {
        // Only stores the URI as the variable changes; playback setup happens in onBind.
        subscribe(item.video, new VideoUrlAction(this));
    }

    /**
     * MediaItem subclass that is a video.
     */
    public static final class VideoMediaItem extends MediaViewHolder.BaseMediaItem {

        /**
         * Shared variable computed by VideoItemFactory for this media at the given width and
         * height.
         */
        public final Variable<VideoLoadData> video;

        VideoMediaItem(IrisActivity activity, ItemMedia itemMedia, int width, int height, SlideshowImageLoader slideshowImageLoader) {
            super(activity, itemMedia, slideshowImageLoader);
            video = newSharedVariable(new VideoItemFactory(itemMedia, width, height));
        }
    }
}
