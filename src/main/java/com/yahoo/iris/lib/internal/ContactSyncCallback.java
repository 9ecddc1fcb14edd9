/*
 * Action0 that, when called, asks the owning observer's bridge to schedule an update, passing true
 * to scheduleUpdate.
 */
package com.yahoo.iris.lib.internal;

import com.yahoo.iris.lib.function.Action0;

final class ContactSyncCallback implements Action0 {
    private final ContactSyncBridge.ContactsObserver owner;

    @Override
    public void call() {
        owner.bridge.scheduleUpdate(true);
    }

    /* package */ ContactSyncCallback(ContactSyncBridge.ContactsObserver owner) {
        this.owner = owner;
    }
}
