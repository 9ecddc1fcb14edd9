/*
 * Builds the subtitle for a team-created item from the Member held in a Variable. The viewer gets
 * a fixed string, and any other member gets a string with their display name filled in.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class GroupSubtitleFunc implements Func0 {
    private final Variable variable;
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;

    @Override
    public final Object call() {
        // The display name is fetched before the isMe branch, so the avatar factory is resolved
        // and called on both paths.
        String displayName = viewModel.avatarFactoryProvider.get().getDisplayName((Member) this.variable.get());
        if (((Member) this.variable.get()).getIsMe()) {
            return viewModel.context.getString(R.string.mischief_onboarding_group_you_created_subtitle);
        }
        return viewModel.context.getString(R.string.mischief_onboarding_group_not_you_created_subtitle, displayName);
    }

    GroupSubtitleFunc(TeamCreatedHolder.TeamCreatedViewModel teamCreatedViewModel, Variable variable) {
        this.viewModel = teamCreatedViewModel;
        this.variable = variable;
    }
}
