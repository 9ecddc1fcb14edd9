/*
 * Derives a row's text from the chosen SummaryProvider by reading the current value of its text
 * variable, or returns null when no provider is chosen.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.Spannable;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class TextFunc implements Func0<Spannable> {

    private final Variable<ItemRowViewModel.SummaryProvider> variable;

    TextFunc(Variable<ItemRowViewModel.SummaryProvider> variable) {
        this.variable = variable;
    }

    @Override
    public Spannable call() {
        return this.variable.get() != null ? ((ItemRowViewModel.SummaryProvider) this.variable.get()).getText().get() : null;
    }
}
