/*
 * Turns each team list result into the row model for its kind: a section header for the start of
 * direct messages, a team row, or a channel row for a group. Types are matched as exact strings,
 * and any other type throws IllegalArgumentException, so a new kind of result needs a case here
 * and a matching view type in the adapter. NotificationSettingsState passes this mapper to its
 * shared sequence.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.TeamListResult;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

final class TeamListResultMapper implements Func1<TeamListResult, NotificationRowViewHolder.NotificationRowModel> {
    private final IrisActivity activity;
    private final ManageNotificationsFragment.NotificationSettingsState notificationSettings;

    @Override
    public final NotificationRowViewHolder.NotificationRowModel call(TeamListResult teamListResult) {
        TeamListResult item = teamListResult;
        // The component is looked up on each call, from the activity held by this mapper.
        ActivityComponent component = activity.getActivityComponent();
        NotificationRowViewHolder.NotificationRowModel notificationRowModel = null;
        switch (item.getType()) {
            case "dmStart" : {
                // The header text comes from a string resource, so it is resolved through the
                // activity's resources.
                notificationRowModel = new SectionHeaderViewHolder.SectionHeaderItem(component, component.getActivity().getString(R.string.mischief_manage_notifications_section_header_direct_messages));
                break;
            }
            case "team" : {
                notificationRowModel = new TeamViewHolder.TeamItem(component, item.getTeam());
                break;
            }
            case "group" : {
                // ChannelRowModel injects its helpers and binds its suppliers in its constructor,
                // so each group result does that setup here.
                notificationRowModel = new ChannelViewHolder.ChannelRowModel(component, item.getGroup());
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported TeamListResult");
            }
        }
        return notificationRowModel;
    }

    TeamListResultMapper(ManageNotificationsFragment.NotificationSettingsState notificationSettingsState, IrisActivity irisActivity) {
        this.notificationSettings = notificationSettingsState;
        this.activity = irisActivity;
    }
}
