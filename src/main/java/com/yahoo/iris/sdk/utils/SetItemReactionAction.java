/*
 * Passes the data of both stored keys and the enabled flag to the native set-item-reaction call on
 * Actions; both keys must be non-null when the action runs.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

final class SetItemReactionAction implements Action1 {
    private final Key key;
    private final Key groupKey;
    private final boolean enabled;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeSetItemReaction(key.getData(), groupKey.getData(), enabled);
    }

    SetItemReactionAction(Key key, Key groupKey, boolean enabled) {
        this.key = key;
        this.groupKey = groupKey;
        this.enabled = enabled;
    }
}
