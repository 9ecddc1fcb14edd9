/*
 * Binding function that sets the reactions visibility from whether the item has any reactions.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class HasNoReactionsFunc implements Func0 {
    private final ReactionsViewModel viewModel;
    private final Item item;

    @Override
    public final Object call() {
        viewModel.bindings.get();
        // The flag is true when the reaction list is non-empty, so an item with reactions maps to
        // the true visibility value.
        return ToastUtils.visibilityFromBoolean(!item.getReactions().isEmpty());
    }

    HasNoReactionsFunc(ReactionsViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }
}
