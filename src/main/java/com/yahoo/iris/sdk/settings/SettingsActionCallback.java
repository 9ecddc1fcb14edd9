/*
 * Avatar-loading action passed to PendingActionQueue. It asks AvatarFactory to load avatars and
 * hands the avatar it delivers to SettingsFragment.showPicker, which sets it as the profile photo.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class SettingsActionCallback implements Action {
    private final SettingsFragment fragment;

    SettingsActionCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void call() {
        fragment.avatarFactoryProvider.get().loadAvatars(avatar -> fragment.showPicker(avatar));
    }
}
