/*
 * Computes a visibility value from a type variable, and the value is visible only when the
 * variable holds 1. ToastUtils.visibilityFromBoolean maps the comparison result to the visibility
 * value.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Visible only for type 1, reply items.
 */
final class ReplyVisibleFunc implements Func0 {
    private final ItemViewModel viewModel;
    private final Variable variable;

    @Override
    public final Object call() {
        // Resolves the lazy helper; only the static mapping is used.
        viewModel.bindingsProvider.get();
        // The cast unboxes the value, so a null or non-Integer variable value throws rather than
        // yielding a hidden result.
        return ToastUtils.visibilityFromBoolean(1 == (Integer) variable.get());
    }

    ReplyVisibleFunc(ItemViewModel viewModel, Variable variable) {
        this.viewModel = viewModel;
        this.variable = variable;
    }
}
