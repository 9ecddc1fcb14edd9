/*
 * Turns whether a Variable is currently empty into a visibility value through
 * ToastUtils.visibilityFromBoolean. It passes true when the value is null and false otherwise.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class IsNullFunc implements Func0 {
    private final ReplyViewModel viewModel;
    private final Variable variable;

    IsNullFunc(ReplyViewModel viewModel, Variable variable) {
        this.viewModel = viewModel;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(variable.get() == null);
    }
}
