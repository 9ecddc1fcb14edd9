/*
 * Toggles the photo from one button: with a photo attached, a click clears the canvas image and
 * posts PhotoRemovedEvent on the edit bus, otherwise it passes the fragment manager to
 * PhotosActionsFragment.newInstance; either way the add button is hidden.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoRemovedEvent;

final class PhotoButtonListener implements View.OnClickListener {

    private final ReactionCreatorScreen fragment;

    @Override
    public void onClick(View v) {

        if (fragment.viewState.hasPhoto()) {
            fragment.loadImage(null);
            fragment.editBusProvider.get().post(new PhotoRemovedEvent());
        } else {
            PhotosActionsFragment.newInstance(fragment.getFragmentManager());
        }
        fragment.viewState.hideAddButton();
    }

    PhotoButtonListener(ReactionCreatorScreen fragment) {
        this.fragment = fragment;
    }
}
