/*
 * Converts a boolean variable into a view visibility value through
 * ToastUtils.visibilityFromBoolean, recomputed on each call.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ReminderVisibilityFunc implements Func0 {

    private final ReminderDialogFragment.ReminderViewModel state;
    private final Variable flag;

    @Override
    public final Object call() {

        // Forces the lazy ToastUtils instance to be created.
        state.toastUtils.get();
        // The cast unboxes the variable's value, so a null value throws a NullPointerException.
        return ToastUtils.visibilityFromBoolean((boolean)flag.get());
    }

    ReminderVisibilityFunc(ReminderDialogFragment.ReminderViewModel state, Variable flag) {
        this.state = state;
        this.flag = flag;
    }
}
