package com.yahoo.iris.sdk.conversation.profile;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ShowSettingsActivityEvent;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;

/**
 * The OnClickListener for the profile view. If the user is viewing
 * their own profile, then we launch the settings view. Otherwise, we launch a DM with the given user.
 */
final class ProfileActionClickListener implements View.OnClickListener {
    private final ProfileDialog dialog;
    private final ProfileDialog.ProfileViewModel viewModel;

    @Override
    public final void onClick(View view) {
        // The same button opens settings for one's own profile and starts a direct message
        // otherwise, and the dialog closes in both cases.
        if (viewModel.isMe) {
            dialog.analyticsProvider.get().trackTap("profile_view_user_settings", "profile_view", null);
            dialog.settingsBus.get().post(new ShowSettingsActivityEvent(dialog.getActivity()));
        } else {
            dialog.analyticsProvider.get().trackTap("profile_view_message", "profile_view", null);
            dialog.messageBus.get().post(new NewDirectMessageContactClickedEvent(viewModel.guid));
        }
        dialog.dismiss();
    }

    ProfileActionClickListener(ProfileDialog dialog, ProfileDialog.ProfileViewModel viewModel) {
        this.dialog = dialog;
        this.viewModel = viewModel;
    }
}
