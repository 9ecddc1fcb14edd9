package com.yahoo.iris.sdk.utils.spans;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * DisposeBag is a wrapper for a CompositeDisposable to give it a name
 * that's easier to remember.
 */
public class DisposeBag {
    /**
     * Exposed so callers can reach the composite directly; adding through add keeps the disposed
     * and null checks.
     */
    public final CompositeDisposable disposables;

    public static final class Default extends DisposeBag {}

    public DisposeBag() {
        this.disposables = new CompositeDisposable();
    }

    public final Disposable add(final Disposable disposable) {
        // Adding after disposal would have the item disposed or dropped, so it is reported as a
        // failed precondition first.
        PreconditionUtils.checkCondition(!disposables.isDisposed(), "Attempting to add to an " +
                "already disposed CompositeDisposable");
        // A null disposable is only reported, not added, and is still returned to the caller.
        if (PreconditionUtils.checkNotNull(disposable, "disposable should not be null")) {
            PreconditionUtils.checkCondition(disposables.add(disposable),
                    "adding to CompositeDisposable failed");
        }
        return disposable;
    }

    public final void clear() {
        // CompositeDisposable.clear detaches the set under its lock and disposes it outside the
        // lock, so disposal callbacks never run while holding it; the bag stays usable afterwards.
        disposables.clear();
    }

}
