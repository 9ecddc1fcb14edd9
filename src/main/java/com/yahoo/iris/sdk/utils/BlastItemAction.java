/*
 * Runs the native blast on the item with the stored key by passing the key's data to the Actions
 * it is called with.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

public final class BlastItemAction implements Action1 {
    private final Key key;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeBlastItem(this.key.getData());
    }

    public BlastItemAction(Key key) {
        this.key = key;
    }
}
