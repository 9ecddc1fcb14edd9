/*
 * Holds the application, session and contact store for one conversation, together with callbacks
 * set by the caller and an ActionRunner subscription. close releases the subscription and sets it
 * to null. showError turns a string resource id into an Exception and passes it to onError.
 * ConversationInfo captures a group's key and whether the other member of a one-on-one group is
 * blocked.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.functions.action.Action;

public final class ConversationController implements Releasable {

    public static final class ConversationInfo {

        public final Key key;
        public final boolean otherUserBlocked;

        ConversationInfo(Group group) {
            key = group.getKey();
            User otherUser = group.getDefaultGroupOtherUser();
            // False for conversations that are not one-on-one and when there is no other user;
            // short-circuiting keeps getBlocked from being called on null.
            otherUserBlocked = group.getOneOnOne() && otherUser != null && otherUser.getBlocked();
        }
    }

    public final Application application;
    public final Session session;
    public final Contact store;

    public Action conversationHelper;
    public ActionRunner<ConversationInfo> subscription;
    public Action1<ConversationInfo> onLoaded;
    public Action1<Exception> onError;

    public ConversationController(Application a, Session s, Contact c) {
        application = a;
        session = s;
        store = c;
    }

    @Override
    public final void close() {
        if (subscription != null) {
            subscription.close();
            // Clearing the field makes a second close a no-op.
            subscription = null;
        }
    }

    public final void showError(int errorString) {
        if (onError != null) {
            // When no onError callback is set, the error is silently dropped.
            onError.call(new Exception(application.getString(errorString)));
        }
    }
}
