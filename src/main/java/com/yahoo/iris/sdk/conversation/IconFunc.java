/*
 * Derives a row's icon from the currently chosen SummaryProvider: that provider's icon, or null
 * when the state variable holds no provider.
 */
package com.yahoo.iris.sdk.conversation;

import android.graphics.drawable.Drawable;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class IconFunc implements Func0<Drawable> {

    private final Variable<ItemRowViewModel.SummaryProvider> variable;

    IconFunc(Variable<ItemRowViewModel.SummaryProvider> variable) {
        this.variable = variable;
    }

    @Override
    public Drawable call() {
        // A null provider means ItemRowStateFunc found neither reminders nor blasts.
        return this.variable.get() != null ? this.variable.get().getIcon() : null;
    }
}
