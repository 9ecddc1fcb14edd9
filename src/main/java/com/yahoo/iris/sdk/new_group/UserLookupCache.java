package com.yahoo.iris.sdk.new_group;

import android.os.Handler;
import android.os.Looper;

import com.yahoo.iris.lib.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Resolves the guid of recipient contacts for their chips. Resolved guids are cached by contact
 * uri; lookups for the same uri share one pending list, and one scheduled task answers all of
 * them. All state is kept on the main thread.
 */
@Singleton
public final class UserLookupCache {

    /** Told when a lookup for a chip's contact has finished. */
    public interface LookupCallback {
        void onComplete();
    }

    /** Fails when called off the thread that owns the cache maps. */
    public static final class ThreadChecker {
        public final void check() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("UserLookupCache must be used on the main thread");
            }
        }
    }

    /** Posts the lookup task to the main thread, once until it has run. */
    public static final class Scheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean scheduled;

        public final void schedule(final Runnable task) {
            if (scheduled) {
                return;
            }
            scheduled = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scheduled = false;
                    task.run();
                }
            });
        }
    }

    /** One chip waiting for the guid of its contact; cancelling takes it off the shared list. */
    public static final class PendingLookup {
        final Contact contact;
        final LookupCallback callback;
        private final List<PendingLookup> pending;
        private final ThreadChecker threadChecker;

        public PendingLookup(Contact contact, LookupCallback callback, List<PendingLookup> pending,
                             ThreadChecker threadChecker) {
            this.contact = contact;
            this.callback = callback;
            this.pending = pending;
            this.threadChecker = threadChecker;
        }

        public final void cancel() {
            threadChecker.check();
            pending.remove(this);
        }
    }

    public final ThreadChecker threadChecker = new ThreadChecker();
    public final Scheduler scheduler = new Scheduler();
    public final Map<String, String> guidCache = new HashMap<>();
    public final Map<String, List<PendingLookup>> pendingLookups = new HashMap<>();

    /**
     * Answers every pending lookup: a contact given by yguid carries its guid as identifier and
     * is cached; the others stay unresolved. Each waiting chip is told once its lookup is done.
     */
    public final Runnable lookupTask = new Runnable() {
        @Override
        public void run() {
            threadChecker.check();
            final List<PendingLookup> done = new ArrayList<>();
            for (Map.Entry<String, List<PendingLookup>> entry : pendingLookups.entrySet()) {
                final Contact contact = Contact.parse(entry.getKey());
                if (contact != null && "yguid".equals(contact.scheme)) {
                    guidCache.put(entry.getKey(), contact.identifier);
                }
                for (PendingLookup lookup : entry.getValue()) {
                    final String guid = guidCache.get(entry.getKey());
                    if (guid != null) {
                        lookup.contact.guid = guid;
                    }
                    done.add(lookup);
                }
            }
            pendingLookups.clear();
            for (PendingLookup lookup : done) {
                lookup.callback.onComplete();
            }
        }
    };

    public UserLookupCache() {
    }
}
