/*
 * Chooses the reminder dialog's button label on each call: the update text while the flag variable
 * is true, and the set text otherwise, resolved through the activity's string resources.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class ReminderButtonTextFunc implements Func0 {

    private final IrisActivity context;
    private final Variable flag;

    @Override
    public final Object call() {
        // The cast unboxes the variable's value, so a null value throws a NullPointerException.
        return context.getString((boolean)flag.get()
                ? com.yahoo.mobile.client.android.mischief.R.string.mischief_reminder_dialog_button_update_text
                : com.yahoo.mobile.client.android.mischief.R.string.mischief_reminder_dialog_button_set_text);
    }

    ReminderButtonTextFunc(IrisActivity context, Variable flag) {
        this.context = context;
        this.flag = flag;
    }
}
