/*
 * Owns releasable children and closes them when the scope closes, split by thread. A scope records
 * the dispatch it was created on and its read dispatch, which is main for the public constructor.
 * On the read thread it keeps one list. Created elsewhere, it also keeps a deferred list for its
 * own thread, and the fromDeferred flag on add chooses between the two. close marks the scope
 * closed and hands a close task to the session. closeChildren later closes the read-thread
 * children and posts the deferred ones back to the creating thread.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.DebugFlags;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/** Manages and automatically closes scoped objects, like variables and sequences */
public class Scope implements Releasable {

    /**
     * The reference holder passed to every variable and sequence this scope creates.
     */
    public final ReferenceHolder state;
    /**
     * The dispatch the scope was built on; add and removeChild must run on it.
     */
    private final Dispatch currentDispatch;
    final Dispatch readDispatch;
    private final ArrayList<Releasable> children = new ArrayList<>();
    /**
     * Null when the scope was created on its read thread.
     */
    final ArrayList<Releasable> deferredChildren;

    /**
     * Volatile because close may run on any thread, while isClosed and childrenFor read the flag
     * on other threads.
     */
    private volatile boolean closed = false;

    /**
     * Touched only in closeChildren on the read thread.
     */
    private boolean released = false;

    private Scope(ReferenceHolder parent, Dispatch readDispatch) {
        Preconditions.checkNotNull(parent);
        this.state = parent;
        this.currentDispatch = Dispatch.current();
        this.readDispatch = readDispatch;
        // There is a second, deferred list only when the scope is created on a thread other than
        // the read thread.
        deferredChildren = currentDispatch != this.readDispatch ? new ArrayList<>() : null;
    }

    public Scope() {
        // With main as the read dispatch, a scope built on the main thread has no deferred list.
        this(new ReferenceHolder(), Dispatch.main);
    }

    /**
     * Creates a new {@link Variable} backed by the given callback and managed by this scope.
     *
     * @param <T> the variable type
     * @param callback the already type-specific source callback
     * @return the newly created variable
     */
    public final <T> Variable<T> newVariable(Func0<T> callback) {
        // Non-shared objects go to the deferred list when the scope lives off the read thread.
        return add(new Variable<T>(state, callback, false), false);
    }

    public final <T> Variable<T> newSharedVariable(Func0<T> callback) {
        return add(new Variable<T>(state, callback, true), true);
    }

    /**
     * Creates a new {@link Sequence} from the given collation, managed by this scope.
     *
     * @param <T> the intermediate sequence type
     * @param <E> the emitted sequence type
     * @param collation the sequence collation
     * @param keyPosition the key position
     * @param map an optional 1:1 mapping function that exports each element appearing in the source
     * @return the newly created sequence
     */
    public final <E, T> Sequence<E> newSequence(Collation<T> collation, KeyPosition keyPosition,
                                                Func1<T, E> map) {
        return add(collation.sequence(state, keyPosition, map, false), false);
    }

    public final <E, T> Sequence<E> newSharedSequence(Collation<T> collation, KeyPosition keyPosition,
                                                      Func1<T, E> map) {
        return add(collation.sequence(state, keyPosition, map, true), true);
    }

    /**
     * Adds a proxy of a sequence to be managed by this scope. The proxy is registered as a child and
     * closed when this scope is closed.
     *
     * @param sequence the sequence to manage
     * @return the managed proxy
     */
    public final <T> Sequence<T> addSequence(Sequence<T> sequence) {
        // Adding with true fails if the scope was created on the read thread.
        return add(sequence.proxy(), true);
    }

    public final <T> Variable<T> addVariable(Variable<T> v) {
        // Wraps v in a new variable over v's store and adds it with true, so this scope closes the
        // wrapper.
        return add(new Variable<T>(v.store, v), true);
    }

    /** {@inheritDoc}. */
    @Override
    public void close() {
        // Set before posting, so no children can be added or removed from the moment close starts.
        closed = true;
        if (readDispatch.isOnThread()) {
            Session.getInstance().addCallback(new ScopeCloseTask(this));
        } else {
            Session.getInstance().dispatchCallback(new ScopeCloseDeferredTask(this));
        }
    }

    /**
     * Checks whether this model is closed.
     * <p>
     * <b>NOTE: this function must be called on the read thread.</b>
     *
     * @return true if the model is closed
     */
    public final boolean isClosed() {
        readDispatch.assertOnThread();
        return closed;
    }

    /**
     * Adds a child that will be {@link Releasable#close() closed} when this model
     * is closed.
     *
     * @param <T> the child type
     * @param child the child to add
     * @param fromDeferred flag that selects the list the child is added to
     * @return the same child as the {@code child} parameter
     */
    public final <T extends Releasable> T add(T child, boolean fromDeferred) {
        childrenFor("export", fromDeferred).add(child);
        return child;
    }

    private List<Releasable> childrenFor(String verb, boolean fromDeferred) {
        // Both the thread check and the closed check come before the list is chosen. A close
        // started on another thread therefore stops any further add or remove here.
        currentDispatch.assertOnThread();
        Preconditions.checkState(!closed, "Cannot " + verb + " children after a model is closed");
        // Off the read thread, a true flag picks the children list, which closes on the read
        // thread; false picks deferredChildren, which closes back on the creating thread.
        if (currentDispatch != readDispatch) {
            // Example: a scope built on a worker thread with main as its read dispatch puts
            // newVariable results in deferredChildren and newSharedVariable results in children.
            return fromDeferred ? children : deferredChildren;
        } else if (fromDeferred) {
            throw new IllegalArgumentException("Cannot " + verb + ", the read thread" +
                    " is the same as the current thread");
        }
        return children;
    }

    @Override
    protected void finalize() throws Throwable {
        // In debug builds, a scope collected without close() is reported as a leak.
        super.finalize();
        if (DebugFlags.enabled) {
            Preconditions.checkState(closed,
                    "Scope leaked without closing: " + this);
        }
    }

    /**
     * Removes a child. The child is no longer managed by this model, and the caller must manage the return
     * {@link Releasable} in order to prevent a leak from being triggered.
     *
     * @param <T> the child type
     * @param child the child to remove
     * @return true if the child was removed
     */
    public final <T extends Releasable> boolean removeChild(T child) {
        // First tries the list chosen by false, which is deferredChildren off the read thread and
        // children on it, then tries children. It returns true if either held the child.
        return childrenFor("remove", false).remove(child) || children.remove(child);
    }

    final void closeChildren() {
        readDispatch.assertOnThread();
        // Closing twice has no effect; the children are closed only once.
        if (released) return;
        released = true;
        // Read-thread children are closed in the order they were added.
        for (Releasable child : children) {
            child.close();
        }
        // Cleared so the scope no longer holds closed children.
        children.clear();
        if (deferredChildren != null && !deferredChildren.isEmpty()) {
            // Deferred children are closed on the thread that created the scope, after the
            // read-thread children.
            currentDispatch.post(new CloseChildrenTask(this));
        }
    }

}
