package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.TeamListResult;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Maps a team list search result to its share row: a team or the direct messages header to a
 * title row, a team's group to a channel row, and a group without a team or a user to a direct
 * message row.
 */
final class ShareTargetMapper implements Func1<TeamListResult, ShareRowBase.RowViewModel> {
    private final ShareWithIrisFragment.ShareModule module;
    private final ActivityComponent component;

    ShareTargetMapper(ShareWithIrisFragment.ShareModule module, ActivityComponent component) {
        this.module = module;
        this.component = component;
    }

    @Override
    public final ShareRowBase.RowViewModel call(TeamListResult result) {
        // The result type string picks the row; any other value throws, so a new result type needs
        // its own case here.
        switch (result.getType()) {
            // The direct messages header becomes a title row built from a string resource, not
            // from a team.
            case "dmStart":
                return new TeamShareRow.TeamRowViewModel(component,
                        component.getActivity().getString(R.string.mischief_manage_notifications_section_header_direct_messages));
            case "team":
                return new TeamShareRow.TeamRowViewModel(component, result.getTeam());
            case "group": {
                final Group group = result.getGroup();
                // A group with a team is a channel; a group without one is a direct message
                // conversation.
                return group.getTeam() != null
                        ? new ChannelShareRow.ChannelRowViewModel(component, group)
                        : new DirectMessageRow.DirectMessageRowViewModel(component, group);
            }
            case "user":
                // A user result also becomes a direct message row.
                return new DirectMessageRow.DirectMessageRowViewModel(component, result.getUser());
            default:
                throw new IllegalArgumentException("Unsupported TeamListResult");
        }
    }
}
