/*
 * Flips the fragment's controls flag on each tap, applies the new state to the root layout and
 * posts it on the event bus. Starting from true, the first tap hides the controls and the second
 * shows them again.
 */
package com.yahoo.iris.sdk.photoviewer;

import android.view.View;

import com.yahoo.iris.sdk.slideshow.ControlsShowHideEvent;

final class ControlsToggleClickListener implements View.OnClickListener {
    private final ItemPhotoViewerFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.controlsVisible = !fragment.controlsVisible;
        fragment.controlsManager.setVisibleOrInvisible(fragment.binding.rootLayout, fragment.controlsVisible);
        fragment.eventBusProvider.get().post(new ControlsShowHideEvent(fragment.controlsVisible));
    }

    ControlsToggleClickListener(ItemPhotoViewerFragment fragment) {
        this.fragment = fragment;
    }
}
