/*
 * Mapping function for the loader's mapSequence: each ItemReminder in an item's reminder sequence
 * becomes a ReminderViewModel tied to the activity given at construction.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class ReminderWrapFunc implements Func1 {
    private final IrisActivity component;
    ReminderWrapFunc(IrisActivity component) {
        this.component = component;
    }

    @Override
    public final Object call(Object item) {
        ItemReminder reminderItem = (ItemReminder) item;
        return new ReminderViewModel(component, reminderItem, false);
    }
}
