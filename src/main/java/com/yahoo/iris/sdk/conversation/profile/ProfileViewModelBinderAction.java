/*
 * Model handler for the profile ModelQuery: it ignores its first argument, casts the second to the
 * profile view model and dispatches it into the dialog's pending action queue.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.function.Action2;

final class ProfileViewModelBinderAction implements Action2 {
    private final ProfileDialog dialog;

    @Override
    public final void call(Object object1, Object object2) {
        ProfileDialog.ProfileViewModel viewModel = (ProfileDialog.ProfileViewModel) object2;
        dialog.viewModelHolder.dispatch(viewModel);
    }

    ProfileViewModelBinderAction(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
