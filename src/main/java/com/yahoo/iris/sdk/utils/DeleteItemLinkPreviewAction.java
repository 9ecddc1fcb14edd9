/*
 * Removes the link preview of the item with the stored key by passing the key's data to the native
 * Actions call.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

public final class DeleteItemLinkPreviewAction implements Action1 {
    private final Key key;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeDeleteItemLinkPreview(this.key.getData());
    }

    public DeleteItemLinkPreviewAction(Key key) {
        this.key = key;
    }
}
