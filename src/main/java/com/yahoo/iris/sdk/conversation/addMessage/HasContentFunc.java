/*
 * Turns the presence of reply media into a visibility value: non-null reply data in the view
 * model, as set by ApplyStateAction, maps through ToastUtils.visibilityFromBoolean.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class HasContentFunc implements Func0 {

    private final AddMessageFragment.AddMessageViewModel viewModel;

    HasContentFunc(AddMessageFragment.AddMessageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object call() {
        viewModel.keyboardHelperProvider.get();
        return ToastUtils.visibilityFromBoolean(viewModel.replyDataVariable.get() != null);
    }
}
