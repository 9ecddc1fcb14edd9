/*
 * Does the same check as MemberJoinedHideNameFunc but without negating isMe: it is true only when
 * the name is non-empty and the join is the viewer's own. For a non-empty name exactly one of the
 * two funcs is true, and for an empty name neither is.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.text.TextUtils;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class MemberJoinedShowNameFunc implements Func0 {
    private final boolean isMe;
    private final Variable variable;
    private final MemberJoinedViewModel viewModel;

    MemberJoinedShowNameFunc(MemberJoinedViewModel memberJoinedViewModel, Variable variable, boolean isMe) {
        this.viewModel = memberJoinedViewModel;
        this.variable = variable;
        this.isMe = isMe;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(!TextUtils.isEmpty((CharSequence) variable.get()) && isMe);
    }
}
