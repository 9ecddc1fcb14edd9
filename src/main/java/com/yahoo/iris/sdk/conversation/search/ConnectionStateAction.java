/*
 * Receives each connection state the fragment's monitor reports and queues a PendingQueryRunnable
 * for it on the same debouncer the text watcher uses, so a rerun is delayed like typing.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;

final class ConnectionStateAction implements Action1<Session.ConnectionState> {

    private final SearchFragment fragment;

    ConnectionStateAction(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Session.ConnectionState connectionState) {
        fragment.textChangeDebouncer.debounce(new PendingQueryRunnable(fragment, connectionState));
    }
}
