/*
 * Computes the visibility of the empty-list text from the same member sequence that feeds the
 * list's adapter.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.view.View;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class EmptyVisibilityFunc implements Func0 {
    private final ToastUtils toastUtils;
    private final Sequence sequence;

    // VISIBLE when the sequence is empty, INVISIBLE otherwise
    @Override
    public final Object call() {
        // INVISIBLE rather than GONE keeps the text's space in the layout while members are shown.
        return sequence.isEmpty() ? View.VISIBLE : View.INVISIBLE;
    }

    EmptyVisibilityFunc(ToastUtils toastUtils, Sequence sequence) {
        this.toastUtils = toastUtils;
        this.sequence = sequence;
    }
}
