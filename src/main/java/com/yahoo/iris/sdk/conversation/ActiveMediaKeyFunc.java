/*
 * Reads a Variable that holds ItemMedia and returns that media's key when called.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * Yields the key of the current media, or null when there is no variable or it holds no media.
 */
final class ActiveMediaKeyFunc implements Func0 {
    private final Variable media;

    ActiveMediaKeyFunc(Variable media) {
        this.media = media;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        if (media != null && media.get() != null) {
            // get is called again here; a value that is not ItemMedia throws ClassCastException.
            return ((ItemMedia) media.get()).getKey();
        }
        return null;
    }
}
