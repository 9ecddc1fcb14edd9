/*
 * Supplies one member's avatar view state for a member row: the row view model's injected avatar
 * factory builds the avatar for that member's user at a fixed pixel size.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class TeamMemberIconProvider implements Func0 {

    private final TeamMemberViewHolder.TeamMemberViewModel viewModel;
    private final int iconSize;
    private final IrisActivity component;
    private final TeamMember member;

    TeamMemberIconProvider(TeamMemberViewHolder.TeamMemberViewModel viewModel, IrisActivity component,
                                  TeamMember member, int iconSize) {
        this.viewModel = viewModel;
        this.component = component;
        this.member = member;
        // The size is measured once by the view model from a dimension resource and reused on
        // every call.
        this.iconSize = iconSize;
    }

    @Override
    public final Object call() {
        return viewModel.avatarProvider.get()
                .createUserAvatar(component, member.getUser(), iconSize);
    }
}
