/*
 * Maps the renamed team name held in a shared Variable to a visibility value: a non-empty name
 * gives the true visibility, and a null or empty one gives the false visibility.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.text.TextUtils;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder.TeamRenameViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class TeamRenameEnabledFunc implements Func0 {
    private final Variable variable;
    private final TeamRenameViewModel viewModel;

    TeamRenameEnabledFunc(TeamRenameViewModel teamRenameViewModel, Variable variable) {
        this.viewModel = teamRenameViewModel;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        // TextUtils.isEmpty counts null as empty, so a missing name hides the same way "" does.
        return ToastUtils.visibilityFromBoolean(!TextUtils.isEmpty((CharSequence) variable.get()));
    }
}
