/*
 * Function handed to ModelQuery as its model factory; it ignores its argument, and each call
 * builds a new ReminderViewModel for the stored component and item key.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class ReminderViewModelFactory implements Func1 {

    private final ActivityComponent component;

    private final Key key;

    @Override
    public final Object call(Object obj) {
        return ReminderDialogFragment.createViewModel(this.component, this.key);
    }

    ReminderViewModelFactory(ActivityComponent component, Key key) {
        this.component = component;
        this.key = key;
    }
}
