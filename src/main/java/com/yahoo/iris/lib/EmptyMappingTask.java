/*
 * Passes an immutable empty Contact-to-String map to the callback, the same shape of result
 * MappingResponseHandler delivers.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;

import java.util.Collections;

/** Executes the callback with an empty mapping. */
public final class EmptyMappingTask implements Runnable {
    private final Action1 callback;

    @Override
    public void run() {
        callback.call(Collections.<Contact, String>emptyMap());
    }

    public EmptyMappingTask(Action1 callback) {
        this.callback = callback;
    }
}
