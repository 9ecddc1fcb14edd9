/*
 * Base fragment for the SDK's screens. On create it fetches the activity-scoped component from the
 * host IrisActivity, lets the subclass inject its fields through setComponent, tracks a screen
 * view and builds a ScopedLifecycle that owns the fragment's releasable items. The lifecycle gets
 * the saved state in onActivityCreated and releases everything in onDestroy, while onPause and
 * onResume post events on the fragment event bus. Subclasses run session actions through
 * runAction, whose runners stay stored as closables until they finish or the fragment is
 * destroyed. Injected fields are dagger.Lazy wrappers, so each dependency is built on its first
 * get.
 */
package com.yahoo.iris.sdk;

import android.app.Application;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.events.FragmentPausedEvent;
import com.yahoo.iris.sdk.events.FragmentResumedEvent;
import com.yahoo.iris.sdk.events.UnrecoverableFragmentErrorEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ActivityComponentManager;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

/**
 * Base fragment that injects its dependencies, logs its screen name and manages scoped items
 * through a {@link ScopedLifecycle}.
 */
public abstract class BaseFragment extends android.support.v4.app.Fragment implements ScopedLifecycle.Callback {

  /**
   * Set during injection by calling its provider at once, not through a lazy; getApplication
   * returns it and gives null before injection.
   */
  protected Application application;

  /**
   * Within this class it is read only by reportFragmentError; it is a separate bus from
   * fragmentEventBus.
   */
  dagger.Lazy<EventBus2> eventBus;

  /**
   * Passed to ScopedLifecycle in onCreate and read by runAction to build each runner; protected so
   * subclasses can reach the session too.
   */
  protected dagger.Lazy<Session> session;

  /**
   * This class reads it only to hand it to ScopedLifecycle in onCreate.
   */
  dagger.Lazy<ScopeUtils> storage;

  /**
   * Carries FragmentPausedEvent and FragmentResumedEvent; the subclass injectors in this document
   * fill it from a different provider than eventBus.
   */
  dagger.Lazy<EventBus2> fragmentEventBus;

  /**
   * Resolved on the first inflateBinding call and reused after that.
   */
  dagger.Lazy<DataBindingHelper2> bindingFactory;

  dagger.Lazy<AnalyticsTracker> analytics;


  /**
   * Built at the end of onCreate and null until then, so addClosable, removeClosable, runAction
   * and onActivityCreated rely on onCreate having finished; onDestroy checks for null.
   */
  protected ScopedLifecycle lifecycleHelper;
  /**
   * Activity-level component fetched in onCreate, passed to setComponent and kept for subclasses.
   */
  protected ActivityComponent screenComponent;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires the host to be an IrisActivity; setComponent must run before the injected fields
    // are used.
    screenComponent = ActivityComponentManager.getActivityComponent((IrisActivity) getActivity());
    setComponent(screenComponent);
    // Called after setComponent, so an implementation can already use injected fields.
    final String nameForLogging = getScreenName();
    // A null name is reported and tracking is skipped; the name "none" also skips tracking.
    if (PreconditionUtils.checkNotNull(
        nameForLogging,
        "getScreenNameForLogging() returned null. It must return a String of type Screen")) {
      if (!"none".equals(nameForLogging)) {
        // The lazy tracker is resolved before the static trackScreenView call, so it is built by
        // the first tracked screen view.
        analytics.get();
        AnalyticsTracker.trackScreenView(nameForLogging, null);
      }
    }
    // Subclasses choose through isAutoScoped whether the lifecycle registers as a session
    // observer.
    lifecycleHelper = new ScopedLifecycle(this, session, storage, isAutoScoped());
  }

  /**
   * Inflate a {@link ViewDataBinding} from a layout.
   * @param inflater The {@link LayoutInflater} instance
   * @param container The parent for the inflated view; the view is not attached to it
   * @param contentResId the layout resource to inflate
   * @param <T> The type of the inflated binding
   * @return the inflated binding
   */
  public final <T extends ViewDataBinding> T inflateBinding(final LayoutInflater inflater,
      final ViewGroup container,
      final int contentResId) {
    final DataBindingHelper2 cache = bindingFactory.get();
    // Passing false keeps the inflated view detached from container.
    return cache.inflate(inflater, contentResId, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreate, so lifecycleHelper is set; the Bundle goes to the helper as given,
    // including null on a first start.
    lifecycleHelper.restore(savedInstanceState);
  }

  /**
   * Called during creation with the activity component so that dependencies can be injected.
   */
  public abstract void setComponent(final ActivityComponent component);

  /** All subclasses must provide a name for logging purposes to associate with this component */
  public abstract String getScreenName();

  /** Use Toolbar from layout. The host activity must be an {@link IrisActivity}. */
  protected final void setupToolbar(final Toolbar toolbar) {
    // Any other host type throws ClassCastException here; a detached fragment yields null, which
    // passes the cast and is handled by the check below.
    final IrisActivity activity = (IrisActivity) getActivity();
    // Does nothing when the fragment is detached or its activity is finishing.
    if (activity != null && !activity.isFinishing()) {
      activity.setToolbar(toolbar);
      activity.setupActionBar();
    }
  }

  /**
   * Runs the action on the session. Errors are logged and reported to the crash manager; the
   * runner is kept with this fragment's scoped items until it finishes.
   */
  protected final void runAction(final Action1<Actions> action,
      final String errorMessage,
      final String errorTag) {
    // The runner produces no result; session.get builds the session on first use.
    final ActionRunner.ActionRunnerBuilder<Void> builder = ActionRunner.withoutResult(session.get())
        .setAction(action);
    // Errors are logged only when Log.logLevel is 6 or lower, but they are always sent to the
    // crash manager.
    builder.errorHandler = e -> {
          if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable(errorTag, errorMessage, e);
          }

          YCrashManager.logHandledException(e);
        };
    // The runner removes itself from the destroy items when it finishes; otherwise it stays until
    // destroy.
    builder.finishHandler = this::removeClosable;
    // The built runner is stored as a destroy item, so a runner that has not finished is closed
    // along with the other items in onDestroy.
    addClosable(builder.build());

  }

  @Override
  public void onDestroy() {
    // The platform teardown runs first, then the helper releases the stored items.
    super.onDestroy();
    // Null if creation did not complete.
    if (lifecycleHelper != null) {
      lifecycleHelper.destroy();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // A new event is posted on every pause; onResume posts the matching resumed event on the same
    // bus.
    fragmentEventBus.get().post(new FragmentPausedEvent());
  }

  @Override
  public void onResume() {
    super.onResume();
    fragmentEventBus.get().post(new FragmentResumedEvent());
  }

  public final Application getApplication() {
    return application;
  }

  /**
   * To get access to the scoped items for this fragment
   */
  public void onItemsPopulated(final List<Releasable> scopedItems, Bundle savedInstanceState) {}

  /**
   * @see com.yahoo.iris.sdk.ScopedLifecycle.Callback#onItemsReady(java.util.List, Bundle)
   */
  @Override
  public void onItemsReady(List<Releasable> scopedItems, Bundle savedInstanceState) {
    // Forwards the lifecycle callback to onItemsPopulated, which does nothing unless a subclass
    // overrides it.
    onItemsPopulated(scopedItems, savedInstanceState);
  }

  /**
   * Read once in onCreate when the ScopedLifecycle is built, so an override must return its value
   * from the start.
   */
  public boolean isAutoScoped() {
    return true;
  }

  /**
   * Keeps the item until this fragment is destroyed, then closes it.
   */
  public final <T extends Releasable> T addClosable(final T closable) {
    // After destroy, the item is not stored but is still returned.
    return lifecycleHelper.addDestroyItem(closable);
  }

  /**
   * Used as runAction's finish handler; takes the item out of the items closed on destroy.
   */
  public final void removeClosable(final Releasable closable) {
    lifecycleHelper.removeDestroyItem(closable);
  }

  /**
   * Posts an {@link UnrecoverableFragmentErrorEvent} for this fragment with the given reason.
   */
  protected final void reportFragmentError(final int reason) {
    // The event carries this fragment and the caller's reason code and goes on eventBus, not on
    // fragmentEventBus.
    eventBus.get().post(new UnrecoverableFragmentErrorEvent(this, reason));
  }
}
