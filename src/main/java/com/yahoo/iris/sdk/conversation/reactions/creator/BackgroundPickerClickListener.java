/*
 * Opens the background colour picker: a click slides the actions flipper from its first child to
 * the second, scrolls the background palette to the current colour and hides the add button.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

final class BackgroundPickerClickListener implements View.OnClickListener {

    private final ReactionCreatorScreen fragment;

    @Override
    public void onClick(View v) {
        fragment.binding.actionsFlipper.setInAnimation(fragment.binding.actionsFlipper.getContext(), R.anim.mischief_slide_in_right);
        fragment.binding.actionsFlipper.setOutAnimation(fragment.binding.actionsFlipper.getContext(), R.anim.mischief_slide_out_left);

        // Child 1 holds the background picker; findPosition falls back to position 0 when the
        // current colour has no matching item.
        fragment.binding.actionsFlipper.setDisplayedChild(1);
        fragment.binding.bgColorPicker.scrollToPosition(ReactionCreatorScreen.findPosition(fragment.viewState.backgroundPalette, fragment.viewState.backgroundColor.get()));
        fragment.viewState.hideAddButton();
    }

    BackgroundPickerClickListener(ReactionCreatorScreen fragment) {
        this.fragment = fragment;
    }
}
