/*
 * Sets or clears a reminder on the item with the stored key, passing the key's data, the time and
 * the enabled flag unchanged to the native Actions call.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

public final class SetItemReminderAction implements Action1 {
    private final Key key;
    private final long time;
    private final boolean enabled;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeSetItemReminder(key.getData(), time, enabled);
    }

    public SetItemReminderAction(Key key, long time, boolean enabled) {
        this.key = key;
        this.time = time;
        this.enabled = enabled;
    }
}
