/*
 * Converts whether the author variable's Member is the current user into a visibility value via
 * ToastUtils.visibilityFromBoolean; TeamCreatedViewModel binds the result to isMe.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class IsMeFunc implements Func0 {
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;
    private final Variable variable;

    @Override
    public final Object call() {
        // resolves the lazy helper; the conversion itself is static
        viewModel.helperProvider.get();
        return ToastUtils.visibilityFromBoolean(
            ((Member) variable.get()).getIsMe());
    }

    IsMeFunc(TeamCreatedHolder.TeamCreatedViewModel viewModel,
                                                                                Variable variable
    ) {
        this.viewModel = viewModel;
        this.variable = variable;
    }
}
