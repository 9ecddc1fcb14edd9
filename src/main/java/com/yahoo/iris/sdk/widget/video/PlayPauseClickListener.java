package com.yahoo.iris.sdk.widget.video;

import android.view.View;

/**
 * Toggles playback of the controller's media player, then updates the button and keeps the
 * controls showing.
 */
final class PlayPauseClickListener implements View.OnClickListener {

    private final IrisMediaController controller;

    PlayPauseClickListener(IrisMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        final IrisMediaController c = controller;
        // Before a player is set, a click does nothing, and the controls are not shown either.
        if (c.mediaPlayer == null) {
            return;
        }
        if (c.mediaPlayer.isPlaying()) {
            c.mediaPlayer.pause();
        } else {
            c.mediaPlayer.start();
        }
        // Updated after the toggle, so the button reflects the new playing state.
        c.updatePlayPause();
        c.show();
    }
}
