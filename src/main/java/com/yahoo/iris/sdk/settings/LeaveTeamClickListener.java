/*
 * Records a leave-group tap, then shows a confirmation dialog and forwards its button result to
 * the fragment's onLeaveConfirmed, which leaves the team only on the positive button.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.mobile.client.android.mischief.R;

final class LeaveTeamClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.analyticsProvider.get().trackTap("group_settings_leave_group", "group_settings", null);
    AlertDialogFragment dialog = AlertDialogFragment
        .newInstance(
            new AlertDialogFragment.Builder(fragment.getActivity())
                .setMessage(R.string.mischief_team_settings_leave_team_confirm)
                .setPositiveButton(R.string.mischief_team_settings_leave_team_positive_button));
    // The listener is attached after the dialog is created but before show, so any button press is
    // forwarded to the fragment.
    dialog.buttonListener = result -> fragment.onLeaveConfirmed(result);
    dialog.show(fragment.getActivity().getSupportFragmentManager(), "ThemedDialog");
  }

  LeaveTeamClickListener(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
