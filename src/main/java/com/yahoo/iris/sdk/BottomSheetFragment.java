package com.yahoo.iris.sdk;

import android.app.Dialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.events.FragmentPausedEvent;
import com.yahoo.iris.sdk.events.FragmentResumedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ActivityComponentManager;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import java.util.List;

/**
 * A bottom sheet dialog fragment that injects its dependencies, logs its screen name and
 * manages scoped items in the same way as {@link BaseFragment}.
 */
public abstract class BottomSheetFragment extends android.support.design.widget.BottomSheetDialogFragment implements ScopedLifecycle.Callback  {
  public ScopedLifecycle lifecycleHelper;
  protected ActivityComponent screenComponent;

  protected dagger.Lazy<Session> session;

  protected dagger.Lazy<ScopeUtils> storage;

  public dagger.Lazy<AnalyticsTracker> analytics;

  dagger.Lazy<EventBus2> eventBus;

  dagger.Lazy<DataBindingHelper2> bindingFactory;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The component must be set before getScreenName and before the ScopedLifecycle is built,
    // because the injected fields used below come from setComponent.
    super.onCreate(savedInstanceState);
    // The host must be an IrisActivity; any other host fails on this cast.
    screenComponent = ActivityComponentManager.getActivityComponent((IrisActivity) getActivity());
    setComponent(screenComponent);
    final String nameForLogging = getScreenName();
    // A null screen name is reported through checkNotNull and skips tracking; creation still
    // continues.
    if (PreconditionUtils.checkNotNull(
        nameForLogging,
        "getScreenNameForLogging() returned null. It must return a String of type Screen")) {
      // The screen name "none" opts this sheet out of screen-view tracking.
      if (!"none".equals(nameForLogging)) {
        analytics.get();
        AnalyticsTracker.trackScreenView(nameForLogging, null);
      }
    }
    // A bottom sheet always retains items, so it registers as a session observer whenever the
    // session is open.
    lifecycleHelper = new ScopedLifecycle(this, session, storage, true);
  }

  // Variable injection specific to BottomSheetFragment override this
  public abstract void setComponent(ActivityComponent component);

  public abstract String getScreenName();

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // The cast relies on super.onCreateDialog returning a BottomSheetDialog.
    final android.support.design.widget.BottomSheetDialog dialog = (android.support.design.widget.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Inflates with no parent and without attaching, because setContentView below does the
    // attaching.
    final ViewDataBinding binding = bindingFactory.get().inflate(getActivity().getLayoutInflater(), getLayoutResId(), null, false);
    bindViews(binding);
    dialog.setContentView(binding.getRoot());

    // The parent only exists after setContentView, so the behavior lookup must come after it.
    final View parent = (View) binding.getRoot().getParent();
    final BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(parent);
    onBottomSheetReady(dialog, bottomSheetBehavior);
    return dialog;
  }
  /**
   * @return This is the layout that will be inflated to provide the bottom sheet dialog
   */
  public abstract int getLayoutResId();

  /**
   * Provides a callback at the point in which the bottom sheet can be modified. See
   * {@link BottomSheetBehavior} for examples of modifications.
   *
   * It is not necessary to override this method.
   */
  public void onBottomSheetReady(Dialog dialog, BottomSheetBehavior behavior) {}

  /**
   * Bind your views to the binding in this method.
   * @param container the container to bind view to
   */
  public abstract void bindViews(ViewDataBinding container);

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // restore runs only once; later calls return without doing anything.
    lifecycleHelper.restore(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
    eventBus.get().post(new FragmentPausedEvent());
  }

  @Override
  public void onResume() {
    super.onResume();
    eventBus.get().post(new FragmentResumedEvent());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when b was never reached, so destroy is skipped in that case.
    if (lifecycleHelper != null) {
      lifecycleHelper.destroy();
    }
  }

  /**
   * @see com.yahoo.iris.sdk.ScopedLifecycle.Callback#onItemsReady(List, Bundle)
   */
  public void onItemsPopulated(final List<Releasable> scopedItems, Bundle savedInstanceState) {}

  @Override
  public final void onItemsReady(List<Releasable> scopedItems, Bundle savedInstanceState) {
    onItemsPopulated(scopedItems, savedInstanceState);
  }

  @Override
  public final int getTheme() {
    return com.yahoo.mobile.client.android.mischief.R.style.mischief_BottomSheetDialogStyle;
  }
}
