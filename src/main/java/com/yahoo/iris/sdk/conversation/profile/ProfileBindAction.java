/*
 * Runs when the profile view model is ready and wires it into the dialog. It stores the model on
 * the dialog, where ProfileViewModelProvider and ProfileUnbindAction later read it, and binds it
 * to the layout. It then attaches the message/settings and edit-photo listeners and sets up the
 * block or unblock button when every value that button needs is present.
 */
package com.yahoo.iris.sdk.conversation.profile;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.BlockButtonClickListener;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Callback executed when a view model is bound successfully. Here we take the dialog, and initialize it as
 * appropriate.
 */
final class ProfileBindAction implements ActionCallback {
    private final ProfileDialog dialog;

    @Override
    public final void call(Object object) {
        ProfileDialog.ProfileViewModel viewModel = (ProfileDialog.ProfileViewModel) object;
        // Must be set first, because ProfileUnbindAction later calls onRecycle on this same
        // instance through dialog.viewModel.
        dialog.viewModel = viewModel;
        dialog.binding.setConversation(viewModel);
        viewModel.onBind();
        dialog.binding.secondaryButton.setOnClickListener(new ProfileActionClickListener(dialog, viewModel));
        dialog.binding.irisView.setOnClickListener(new ProfileEditPhotoClickListener(dialog, viewModel));
        CommonActions commonActions = dialog.presenterProvider.get();
        Session session = dialog.sessionProvider.get();
        FragmentActivity activity = dialog.getActivity();
        Button button = dialog.binding.primaryButton;
        String name = viewModel.fullName.get();
        // Read once at bind time, so the button's label and listener reflect the block state as it
        // was when bound.
        boolean blocked = viewModel.isBlocked.get();
        Key userKey = viewModel.userKey;
        String from = "profile_view";
        Action0 close = () -> dialog.dismiss();
        // If any of the five values is null, the primary button keeps its layout text and gets no
        // listener.
        if (PreconditionUtils.checkAllNonNullOfFive(session, activity, button, name, userKey, "All arguments must be non null")) {
            button.setText(blocked ? R.string.mischief_unblock_user : R.string.mischief_block_user);
            button.setOnClickListener(new BlockButtonClickListener(commonActions, blocked, from, close, session, activity, button, name, userKey));
        }
    }

    ProfileBindAction(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
