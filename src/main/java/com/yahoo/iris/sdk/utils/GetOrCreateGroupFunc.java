/*
 * Returns the key of the contact's conversation, sending the conversation first when it is only a
 * draft.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;

final class GetOrCreateGroupFunc implements Func1 {
    private final Contact contact;

    @Override
    public final Object call(Object obj) {
        Actions actions = (Actions) obj;
        Group conversationForContact = actions.getConversationForContact(contact);
        Key key = conversationForContact.getKey();
        // Non-draft conversations are returned as they are; the key is read before sending, so the
        // same key comes back in both cases.
        if (conversationForContact.getIsDraft()) {
            actions.sendDraft(key);
        }
        return key;
    }

    GetOrCreateGroupFunc(Contact contact) {
        this.contact = contact;
    }
}
