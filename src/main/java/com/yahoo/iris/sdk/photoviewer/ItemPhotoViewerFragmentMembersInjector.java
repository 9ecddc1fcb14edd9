/*
 * Dagger members injector for ItemPhotoViewerFragment, holding the nine providers passed to
 * create. injectMembers first hands seven of them to BaseFragmentMembersInjector's static setters
 * for the inherited fields, then sets the fragment's own fields. The image loader and controls
 * helper are resolved at once with get, while the event bus is wrapped in a new double-checked
 * Lazy. One event bus provider feeds both the base class's event bus and the fragment's
 * eventBusProvider field. A second, separate EventBus2 provider feeds only the fragment event bus.
 */
package com.yahoo.iris.sdk.photoviewer;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.slideshow.SlideshowImageLoader;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BaseFragment fields first, then the fragment's own three fields.
 */
public final class ItemPhotoViewerFragmentMembersInjector implements MembersInjector<ItemPhotoViewerFragment> {
  private final Provider<Application> application;

  private final Provider<EventBus2> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * A second EventBus2 provider, kept apart from eventBusProvider and passed only to
   * injectFragmentEventBus.
   */
  private final Provider<EventBus2> mainThreadProvider;

  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SlideshowImageLoader> slideshowProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  @Override
  public final void injectMembers(ItemPhotoViewerFragment instance) {
    // Rejects null explicitly instead of failing inside the first base setter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each base setter receives the provider itself; whether it resolves now or later is decided
    // inside those setters.
    BaseFragmentMembersInjector.injectApplication(instance, application);
    BaseFragmentMembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(instance, scopeUtilsProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, mainThreadProvider);
    BaseFragmentMembersInjector.injectBindingFactory(instance, dataBindingHelper2Provider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);

    // These two get calls resolve immediately, so any failure in building the loader or helper
    // surfaces during injection rather than on first use.
    instance.slideshow = slideshowProvider.get();
    instance.controlsManager = toastUtilsProvider.get();
    // This is the same provider object handed to injectEventBus above, wrapped in a Lazy so the
    // fragment resolves it on its first get and reuses that value afterwards.
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }

  private ItemPhotoViewerFragmentMembersInjector(
      Provider<Application> application,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<EventBus2> mainThreadProvider,
      Provider<DataBindingHelper2> dataBindingHelper2Provider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SlideshowImageLoader> slideshowProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    // Assertions run only when enabled at runtime; with them off, a null provider is stored and
    // fails when first used.
    assert application != null;
    this.application = application;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert slideshowProvider != null;
    this.slideshowProvider = slideshowProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  /**
   * Parameters are positional and two of them share the EventBus2 type, so swapping
   * eventBusProvider and mainThreadProvider at a call site compiles but sends each bus to the
   * other field.
   */
  public static MembersInjector<ItemPhotoViewerFragment> create(
      Provider<Application> application,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<EventBus2> mainThreadProvider,
      Provider<DataBindingHelper2> dataBindingHelper2Provider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SlideshowImageLoader> slideshowProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new ItemPhotoViewerFragmentMembersInjector(
        application,
        eventBusProvider,
        sessionProvider,
        scopeUtilsProvider,
        mainThreadProvider,
        dataBindingHelper2Provider,
        analyticsTrackerProvider,
        slideshowProvider,
        toastUtilsProvider);
  }
}
