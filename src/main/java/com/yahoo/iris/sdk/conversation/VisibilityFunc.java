/*
 * Derives a row's visibility from the chosen SummaryProvider's count variable. When
 * ItemRowStateFunc selects no provider it falls back to View.GONE, so rows without reminders or
 * blasts are hidden.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class VisibilityFunc implements Func0<Integer> {

    private final Variable<ItemRowViewModel.SummaryProvider> variable;

    VisibilityFunc(Variable<ItemRowViewModel.SummaryProvider> variable) {
        this.variable = variable;
    }

    @Override
    public Integer call() {
        return this.variable.get() != null ? ((ItemRowViewModel.SummaryProvider) this.variable.get()).getCountVariable().get() : Integer.valueOf(View.GONE);
    }
}
