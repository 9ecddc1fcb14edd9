/*
 * Runs when the user chooses to remove a member. It logs the tap, builds a titled alert dialog
 * from the fragment's string resources, shows it, and attaches a RemoveMemberDialogListener bound
 * to the fragment and the member's key. All inputs come through the constructor and are read on
 * every call, so calling the action again shows a fresh dialog.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * This builds a confirmation dialog; removal happens only when the user confirms in
 * RemoveMemberDialogListener.
 */
final class ConfirmRemoveMemberAction implements Action {
    private final MemberActionsFragment fragment;
    private final int titleRes;
    private final String memberName;
    private final String memberTitle;
    private final int messageRes;
    private final Key memberKey;

    @Override
    public final void call() {
        // get() is called only so the tracker gets created; its result is dropped, and the tap is
        // then logged through the static method.
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("group_members_remove_member", "group_members", null);
        // The title resource is formatted with the name and title, so the string must accept two
        // format arguments.
        String title = fragment.getString(titleRes, memberName, memberTitle);
        // The message resource is read with no format arguments.
        String message = fragment.getString(messageRes);

        // AlertDialog
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(fragment.getActivity());
        // getActivity() supplies the builder's context, and title and message are assigned
        // directly on the builder before any button is added.
        builder.title = title;
        builder.message = message;
        // The positive button and the cancel button are both added, so the user can back out
        // without removing anyone.
        AlertDialogFragment.Builder builderTitleMessageButton = builder.setPositiveButton(R.string.mischief_grp_settings_remove_dialog_positive_button_text);

        // setCancelButton is chained on the builder that setPositiveButton returned, and
        // newInstance receives the finished builder.
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(builderTitleMessageButton.setCancelButton());
        // The dialog is shown on the fragment's own fragment manager.
        alertDialog.show(fragment.getFragmentManager(), "ThemedDialog");

        // The listener is set after the dialog is shown; a click arriving before this line is not
        // handled.
        alertDialog.buttonListener = new RemoveMemberDialogListener(fragment, memberKey);
    }

    ConfirmRemoveMemberAction(MemberActionsFragment fragment, int titleRes, String memberName, String memberTitle, int messageRes, Key memberKey) {
        this.fragment = fragment;
        this.titleRes = titleRes;
        this.memberName = memberName;
        this.memberTitle = memberTitle;
        this.messageRes = messageRes;
        this.memberKey = memberKey;
    }
}
