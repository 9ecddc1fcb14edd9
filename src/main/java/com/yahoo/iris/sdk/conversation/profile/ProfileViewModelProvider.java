/*
 * Returns the dialog's current view model, which is null before ProfileBindAction stores one and
 * after ProfileUnbindAction clears it.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.function.Func0;

final class ProfileViewModelProvider implements Func0 {
    private final ProfileDialog dialog;

    @Override
    public final Object call() {
        return dialog.viewModel;
    }

    ProfileViewModelProvider(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
