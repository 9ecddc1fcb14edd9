package com.yahoo.iris.sdk.utils.spans;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

import b.a.b.a_2;
import b.a.b.b_2;
import b.a.e.j.f;

/**
 * DisposeBag is a wrapper for a CompositeDisposable to give it a name
 * that's easier to remember.
 */
public class DisposeBag {
    /**
     * Exposed so callers can reach the composite directly; adding through add keeps the disposed
     * and null checks.
     */
    public final a_2 disposables;

    public static final class Default extends DisposeBag {}

    public DisposeBag() {
        this.disposables = new a_2();
    }

    public final b_2 add(final b_2 disposable) {
        // Adding after disposal would have the item disposed or dropped, so it is reported as a
        // failed precondition first.
        PreconditionUtils.checkCondition(!disposables.b_4, "Attempting to add to an " +
                "already disposed CompositeDisposable");
        // A null disposable is only reported, not added, and is still returned to the caller.
        if (PreconditionUtils.checkNotNull(disposable, "disposable should not be null")) {
            PreconditionUtils.checkCondition(disposables.a(disposable),
                    "adding to CompositeDisposable failed");
        }
        return disposable;
    }

    public final void clear() {
        final a_2 disposablesLocal = disposables;
        // Unsynchronized read skips the lock when already disposed; the flag is checked again
        // under the lock.
        if (!disposablesLocal.b_4) {
            final f<b_2> toDispose;
            synchronized (disposablesLocal) {
                if (disposablesLocal.b_4) {
                    return;
                }
                // The set is detached under the lock but disposed outside it, so disposal
                // callbacks never run while holding the lock; the bag stays usable afterwards.
                toDispose = disposablesLocal.a;
                disposablesLocal.a = null;
            }
            a_2.a(toDispose);
        }
    }

}
