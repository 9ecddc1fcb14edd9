/*
 * Turns the shared text variable into a visibility value for the member-removed story, so the view
 * model's hasText int follows whether the formatted text is non-empty.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.text.TextUtils;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class HasTextFunc implements Func0 {
    private final StoryMemberRemovedHolder.StoryMemberRemovedViewModel viewModel;
    private final Variable variable;

    @Override
    public final Object call() {
        // resolves the lazy helper; the conversion itself is static
        viewModel.helperProvider.get();
        return ToastUtils.visibilityFromBoolean(
            !TextUtils.isEmpty((CharSequence) variable.get()));
    }

    HasTextFunc(StoryMemberRemovedHolder.StoryMemberRemovedViewModel viewModel,
                                                                                      Variable variable
    ) {
        this.viewModel = viewModel;
        this.variable = variable;
    }
}
