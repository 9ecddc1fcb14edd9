/*
 * Maps the isMe flag given at construction to a visibility value through
 * ToastUtils.visibilityFromBoolean, so every call returns the same result.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ReminderVisibilityFunc implements Func0 {
    private final ReminderViewModel viewModel;
    private final boolean isMe;

    /**
     * The view model arrives during its own constructor; only its injected toastUtils is read, and
     * that is set by then.
     */
    ReminderVisibilityFunc(ReminderViewModel reminderViewModel, boolean isMe) {
        this.viewModel = reminderViewModel;
        this.isMe = isMe;
    }

    @Override
    public final Object call() {
        // ToastUtils is fetched, but the result comes from the static helper below.
        viewModel.toastUtils.get();
        return ToastUtils.visibilityFromBoolean(isMe);
    }
}
