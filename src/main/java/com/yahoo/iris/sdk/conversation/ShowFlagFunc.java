/*
 * Yields a visibility value that is true only when the flag variable holds true and isHidden is
 * false.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ShowFlagFunc implements Func0 {
    private final ItemStateViewModel viewModel;
    private final Variable flag;
    private final boolean isHidden;

    @Override
    public final Object call() {
        viewModel.bindings.get();
        // For example, flag true with isHidden true gives false. ItemStateViewModel passes
        // isReplyMessage as isHidden, so reply messages get false. A null flag value throws on
        // unboxing.
        return ToastUtils.visibilityFromBoolean((Boolean) flag.get() && !isHidden);
    }

    ShowFlagFunc(ItemStateViewModel viewModel, Variable flag, boolean isHidden) {
        this.viewModel = viewModel;
        this.flag = flag;
        this.isHidden = isHidden;
    }
}
