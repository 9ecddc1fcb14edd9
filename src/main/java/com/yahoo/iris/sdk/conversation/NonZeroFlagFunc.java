/*
 * Maps an integer variable to a visibility value that is true for any non-zero value.
 * ItemViewModel applies it to the item-type variable.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class NonZeroFlagFunc implements Func0 {
    private final ItemViewModel viewModel;
    private final Variable variable;

    @Override
    public final Object call() {
        viewModel.bindingsProvider.get();
        // For example, type 1 or 2 gives the true visibility and 0 gives the false one. A null
        // value throws on unboxing.
        return ToastUtils.visibilityFromBoolean((Integer) variable.get() != 0);
    }

    NonZeroFlagFunc(ItemViewModel viewModel, Variable variable) {
        this.viewModel = viewModel;
        this.variable = variable;
    }
}
