package com.yahoo.mobile.client.share.account;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Container to hold and notify a group of listeners
 * for account events
 */
public final class ListenerRegistry {

    /**
     * Weak references let listeners be collected without unregistering; the copy-on-write list
     * allows safe iteration while entries change.
     */
    List<WeakReference<ResultCallback>> listeners = new CopyOnWriteArrayList<>();

    ListenerRegistry() {
    }

    /** Notify all listeners that are still referenced */
    public void notifyListeners() {
        for (WeakReference<ResultCallback> ref : listeners) {
            if (ref.get() != null) {
                // get() is called a second time; it can return null if the listener was collected
                // between calls.
                ResultCallback listener = ref.get();
                if (listener.handler != null) {
                    listener.handler.post(new ListenerRegistry.ListenerNotifier(listener));
                } else {
                    listener.onResult(0);
                }
            }
        }
    }

    /** Handler class for listener callback */
    private static final class ListenerNotifier implements Runnable {

        final ResultCallback listener;
        final int code;

        ListenerNotifier(ResultCallback statusListener) {
            this.listener = statusListener;
            // Listeners are always notified with result code 0.
            this.code = 0;
        }

        @Override
        public void run() {
            listener.onResult(code);
        }
    }
}
