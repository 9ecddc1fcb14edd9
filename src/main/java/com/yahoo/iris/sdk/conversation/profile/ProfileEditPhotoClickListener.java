/*
 * Click listener for the profile avatar that acts only on the user's own profile. It logs an
 * analytics tap and opens the media picker in crop mode with the avatar's currently loaded URI,
 * the dialog and its activity. For other users a click does nothing.
 */
package com.yahoo.iris.sdk.conversation.profile;

import android.view.View;

import com.yahoo.iris.sdk.new_group.MediaPickerActivity;

/**
 * OnClickListener implementation used to launch the picker screen to edit ourselves.
 */
final class ProfileEditPhotoClickListener implements View.OnClickListener {
    private final ProfileDialog dialog;
    private final ProfileDialog.ProfileViewModel viewModel;

    @Override
    public final void onClick(View view) {
        if (viewModel.isMe) {
            dialog.analyticsProvider.get().trackTap("profile_view_user_edit_photo", "profile_view", null);
            MediaPickerActivity.startPickerForCrop(
                dialog,
                dialog.binding.irisView.getBestLoadedUri(),
                0,
                dialog.getActivity());
        }
    }

    ProfileEditPhotoClickListener(ProfileDialog dialog, ProfileDialog.ProfileViewModel viewModel) {
        this.dialog = dialog;
        this.viewModel = viewModel;
    }
}
