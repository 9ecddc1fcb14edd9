/*
 * Observes a row's contact variable and moves the row's selection subscription to the new contact.
 * The old contact is unsubscribed first, so the holder listens to at most one entry. The new entry
 * is created if missing, the holder's listener is added, and the listener is called once with the
 * current active state so the check matches at once.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;
import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;

/**
 * Subscribes the holder to selection changes of its bound contact.
 */
final class OnContactSelectedAction implements Action1<Contact> {
    /**
     * Constructor.
     * @param holder the member view holder
     */
    OnContactSelectedAction(MemberViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Called when the bound contact changes.
     * @param contact the contact
     */
    @Override public void call(Contact contact) {
        if (holder.contact != null) {
            holder.unsubscribeContact(holder.contact);
        }
        holder.contact = contact;
        if (holder.contact != null) {
            Contact c = holder.contact;
            ChipTextSource source = new ChipTextSource() {
                @Override
                public String getKey() {
                    return c.toUriString();
                }
            };
            ContactEventListener.Listener contactListener = holder.contactListener;
            ContactEventListener contactStore = holder.contactStoreProvider.get();
            contactStore.provider.get().assertMainThread();

            // Passing true creates the entry when missing, unlike the lookups in
            // unsubscribeContact and the fragment handler.
            ContactEventListener.Entry contactEntry = contactStore.getEntry(source, true);
            contactEntry.listeners.add(contactListener);
            // Calling the listener directly syncs the row immediately instead of waiting for the
            // next change.
            contactListener.onActiveChanged(contactEntry.active);

        }
    }

    /**
     * Member view holder.
     */
    private final MemberViewHolder holder;
}
