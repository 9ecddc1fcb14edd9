/*
 * Action handed to the pending action queue. It asks the injected avatar factory to load avatars
 * and passes the value it delivers to ProfileDialog.onUserSelected.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ProfileSelectionAction implements Action {
    private final ProfileDialog dialog;

    @Override
    public final void call() {
        dialog.photoPickerProvider.get().loadAvatars(value -> {
            dialog.onUserSelected(value);
        });
    }

    ProfileSelectionAction(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
