/*
 * Handles the save button of the name dialog. If both names equal the ones the dialog was opened
 * with, it just dismisses. Otherwise it builds an ActionWithCallbackRunner from the session, the
 * fragment manager and the application, and gives it a SetMyNameCall for the request plus a
 * success action that dismisses the dialog.
 */
package com.yahoo.iris.sdk.settings;

import android.os.Bundle;
import android.view.View;

import com.yahoo.iris.sdk.utils.ActionWithCallbackRunner;
import com.yahoo.mobile.client.android.mischief.R;

final class SaveNameClickListener implements View.OnClickListener {

    private final EditUserNameDialog dialog;

    SaveNameClickListener(EditUserNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final String firstName = dialog.viewModel.firstName.get();
        final String lastName = dialog.viewModel.lastName.get();

        final Bundle savedNames = dialog.getArguments();
        // The comparison uses the untrimmed text, so "Ann " against a stored "Ann" counts as a
        // change and goes on to the request.
        if (firstName.equals(savedNames.getString("firstName"))
                && lastName.equals(savedNames.getString("lastName"))) {
            dialog.dismiss();
            return;
        }

        ActionWithCallbackRunner.ActionCallbackRunner runner = ActionWithCallbackRunner.newBuilder(
                dialog.sessionProvider.get(),
                dialog.getFragmentManager(),
                dialog.getActivity().getApplication()
        );
        // The action must be set before build(), which calls it to issue the request.
        runner.execute = new SetMyNameCall(dialog, firstName, lastName, runner);
        runner.setSuccessAction(() -> dialog.dismiss(), ActionWithCallbackRunner.PendingState.INACTIVE)
            .setActionDescription(R.string.mischief_setting_name_action).build();
    }
}
