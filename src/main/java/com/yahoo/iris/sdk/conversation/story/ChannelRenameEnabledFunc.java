/*
 * Maps the formatted channel name held in a shared Variable to a visibility value for the channel
 * rename item: a non-empty name gives the true visibility, and a null or empty one gives the false
 * visibility.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.text.TextUtils;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder.ChannelRenameViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ChannelRenameEnabledFunc implements Func0 {
    private final Variable variable;
    private final ChannelRenameViewModel viewModel;

    ChannelRenameEnabledFunc(ChannelRenameViewModel channelRenameViewModel, Variable variable) {
        this.viewModel = channelRenameViewModel;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        // TextUtils.isEmpty treats null and "" the same way, so either one gives the false
        // visibility.
        return ToastUtils.visibilityFromBoolean(!TextUtils.isEmpty((CharSequence) variable.get()));
    }
}
