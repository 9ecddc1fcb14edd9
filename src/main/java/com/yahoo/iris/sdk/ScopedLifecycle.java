/*
 * Tracks Releasable items tied to a screen's life: restore hands a list of scoped items to a
 * Callback once the session is open, and destroy closes those items plus any added through
 * addDestroyItem, then unregisters from the session and clears the tracker bag.
 * BottomSheetFragment builds one in onCreate, calls restore from onActivityCreated and destroy
 * from onDestroy. Closing and adding go through the lazy ScopeUtils, and session checks go through
 * the lazy Session.
 */
package com.yahoo.iris.sdk;

import android.os.Bundle;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.spans.DisposeBag;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ScopedLifecycle implements Session.SessionObserver {

  public boolean destroyed;
  private final List<Releasable> scopedItems = new LinkedList<>();

  private final Set<Releasable> destroyItems = new HashSet<>();
  private final Callback callback;


  private final dagger.Lazy<Session> sessionProvider;
  private final dagger.Lazy<ScopeUtils> storageProvider;
  private final boolean retainItems;
  /**
   * mOnActivityCreatedCalled makes restore run at most once; hasRegistered records whether
   * addObserver ran, so destroy removes the observer only then.
   */
  private boolean mOnActivityCreatedCalled, hasRegistered;
  public final DisposeBag tracker = new DisposeBag();

  public ScopedLifecycle(final Callback callback,
    final dagger.Lazy<Session> sessionProvider,
    final dagger.Lazy<ScopeUtils> storageProvider,
    final boolean retainItems) {
    this.callback = callback;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.retainItems = retainItems;
  }

  public interface Callback {
    void onItemsReady(final List<Releasable> scopedItems, Bundle savedInstanceState);
  }

  /**
   * Runs once: if the session is open, optionally registers as a session observer and hands the
   * scoped items to the callback.
   */
  public final void restore(final Bundle savedInstanceState) {
    if (mOnActivityCreatedCalled) {
      return;
    }
    mOnActivityCreatedCalled = true;
    PreconditionUtils.checkCondition(Utils.isEmptyList(scopedItems),
        "scoped items were not cleared and nulled");
    // With a closed session restore returns without calling back or registering, and because the
    // once flag is already set, a later restore will not retry.
    if (!sessionProvider.get().isOpen()) {
      return;
    }
    if (retainItems) {
      hasRegistered = true;
      sessionProvider.get().addObserver(this);
    }
    callback.onItemsReady(scopedItems, savedInstanceState);
  }

  /**
   * Closes all scoped and destroy items, unregisters from the session and clears the tracker.
   */
  public final void destroy() {
    // destroyed is set before any early return, so addDestroyItem refuses new items even when the
    // storage provider is missing below.
    destroyed = true;
    final Stoppable eventBus = IrisSdk.getCallback();
    if (eventBus != null) {
      eventBus.stop();
    }
    // Without a storage provider nothing can be closed; the case is logged as a handled crash and
    // the method ends, leaving any observer registered.
    if (storageProvider == null) {
      YCrashManager.logHandledException(
        new ScopedStateException("Class: " + getClass().getSimpleName() + ", mOnActivityCreatedCalled: " + mOnActivityCreatedCalled,
          new Throwable()));
      return;
    }
    storageProvider.get().closeAll(scopedItems);
    storageProvider.get().closeAll(destroyItems);

    if (hasRegistered) {
      hasRegistered = false;
      sessionProvider.get().removeObserver(this);
    }

    tracker.clear();
  }

  public final <T extends Releasable> T addDestroyItem(final T destroyItem) {
    // After destroy the item is not registered but is still returned, so the caller then owns
    // closing it.
    if (PreconditionUtils.checkCondition(!destroyed, "Trying to add items to be closed on destroy after onDestroy has been closed")) {
      storageProvider.get().addScoped(destroyItems, destroyItem);
    }
    return destroyItem;
  }

  public final void removeDestroyItem(final Releasable destroyItem) {
    storageProvider.get().removeScoped(destroyItems, destroyItem);
  }

  /**
   * Reported when the lifecycle is destroyed without a scope helper to close its items.
   */
  private static final class ScopedStateException extends RuntimeException {
    public ScopedStateException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
    }
  }
}
