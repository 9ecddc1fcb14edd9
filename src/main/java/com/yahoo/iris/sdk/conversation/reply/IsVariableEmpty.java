/*
 * Turns the emptiness of the variable into a view visibility code, passing true to the visibility
 * mapping while the variable holds null.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class IsVariableEmpty implements Func0 {

    private final ReplyCardViewModel viewModel;
    private final Variable variable;

    IsVariableEmpty(ReplyCardViewModel viewModel, Variable variable) {
        this.viewModel = viewModel;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        // Any non-null value counts as non-empty, whatever its type.
        return ToastUtils.visibilityFromBoolean(variable.get() == null);
    }
}
