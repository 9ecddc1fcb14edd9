package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Computes the empty text visibility from the member sequence.
 */
final class EmptyVisibilityFunc implements Func0 {
    private final ToastUtils toastUtils;
    private final Sequence sequence;

    // VISIBLE (0) when the sequence is empty, INVISIBLE (4) otherwise
    @Override
    public final Object call() {
        return sequence.isEmpty() ? 0 : 4;
    }

    EmptyVisibilityFunc(ToastUtils toastUtils, Sequence sequence) {
        this.toastUtils = toastUtils;
        this.sequence = sequence;
    }
}
