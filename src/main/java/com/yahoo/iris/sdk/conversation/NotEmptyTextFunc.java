/*
 * Turns the variable's current text into a visibility value, passing true to visibilityFromBoolean
 * only when the text is neither null nor empty.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class NotEmptyTextFunc implements Func0 {
    private final Variable textVariable;
    private final ConversationItemViewModel presenter;

    NotEmptyTextFunc(ConversationItemViewModel presenter, Variable textVariable) {
        this.presenter = presenter;
        this.textVariable = textVariable;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        presenter.toastUtils.get();
        // The value is cast to CharSequence, so the variable must hold text or null, and
        // textVariable itself must be non-null.
        return ToastUtils.visibilityFromBoolean(!TextUtils.isEmpty((CharSequence) textVariable.get()));
    }
}
