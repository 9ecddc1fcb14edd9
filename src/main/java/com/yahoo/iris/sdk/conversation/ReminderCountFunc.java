/*
 * Reactive getter that reads the item's reminder count anew on each call, backing the post's
 * reminder count observable.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.annotation.NonNull;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ReminderCountFunc implements Func0 {
    private final Item item;

    private ReminderCountFunc(@NonNull final Item item) {
        this.item = item;
    }

    static Func0 create(@NonNull final Item item) {
        return new ReminderCountFunc(item);
    }

    @Override
    public final Object call() {
        return this.item.getReminderCount();
    }
}
