/*
 * Reactive getter that reads the item's blast count anew on each call, so a variable or observable
 * built from it sees the current value.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.annotation.NonNull;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class BlastCountFunc implements Func0 {
    private final Item item;

    private BlastCountFunc(@NonNull final Item item) {
        this.item = item;
    }

    static Func0 create(@NonNull final Item item) {
        return new BlastCountFunc(item);
    }

    @Override
    public final Object call() {
        return this.item.getBlastCount();
    }
}
