/*
 * Close callback for the profile ModelQuery that undoes ProfileBindAction. It clears the click
 * listeners, recycles the view model, then detaches it from the binding and the dialog.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.function.Action0;

final class ProfileUnbindAction implements Action0 {
    private final ProfileDialog dialog;

    @Override
    public final void call() {
        dialog.binding.avatar.setOnClickListener(null);
        dialog.binding.secondaryButton.setOnClickListener(null);
        dialog.binding.primaryButton.setOnClickListener(null);
        // Relies on ProfileBindAction having set dialog.viewModel, and must run before that field
        // is set to null two lines below.
        dialog.viewModel.onRecycle();
        dialog.binding.setConversation((ProfileDialog.ProfileViewModel) null);
        dialog.viewModel = null;
    }

    ProfileUnbindAction(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
