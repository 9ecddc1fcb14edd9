/*
 * Injects a ConversationFragment in two stages: first the BaseFragment fields through
 * BaseFragmentMembersInjector's static methods, then the fragment's own fields. The nineteen
 * providers are kept once by create and reused for every injection. mainBus and appEventBus are
 * taken from their providers during injection, while the other own fields get DoubleCheck.lazy
 * wrappers and are built on first get. Each provider is tied to its target by position in create,
 * so the field names here do not show which fragment field a provider fills; injectMembers does.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.EmptyValue;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector for ConversationFragment, built from nineteen providers passed in a fixed
 * positional order.
 */
public final class ConversationFragmentMembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<Application> applicationProvider;
  /**
   * Second argument; feeds both the base eventBus and the fragment's eventBus2Provider, each
   * through its own lazy wrapper.
   */
  private final Provider<EventBus2> telemetryBusProvider;
  private final Provider<Session> sessionProvider;
  /**
   * Fills the base storage field.
   */
  private final Provider<ScopeUtils> lifecycleProvider;
  /**
   * Fifth argument; fills fragmentEventBus, the bus for pause and resume events.
   */
  private final Provider<EventBus2> eventBusProvider;
  /**
   * Fills the base bindingFactory used by inflateBinding.
   */
  private final Provider<DataBindingHelper2> imageLoaderProvider;
  private final Provider<AnalyticsTracker> contactsProvider;
  /**
   * The two EventBus providers differ only by position: the eighth argument fills mainBus and the
   * ninth fills appEventBus.
   */
  private final Provider<EventBus> notificationProvider;
  private final Provider<EventBus> threadProvider;
  /**
   * Wrapped lazily into globalPreferencesProvider.
   */
  private final Provider<GlobalPreferences> analyticsProvider;
  private final Provider<CommonActions> prefsProvider;
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<ParcelUtils> mediaProvider;
  private final Provider<ResourceUtils> resourcesProvider;
  private final Provider<AccessibilityAnnouncer> typingProvider;
  private final Provider<TelemetryUtils> telemetryProvider;
  private final Provider<EmptyValue> layoutProvider;
  private final Provider<AvatarFactory> clockProvider;
  private final Provider<Handler> handlerProvider;

  /**
   * Parameter order must match create and every caller, since several parameters share a type and
   * a swap would still compile.
   */
  private ConversationFragmentMembersInjector(Provider<Application> applicationProvider, Provider<EventBus2> telemetryBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> lifecycleProvider, Provider<EventBus2> eventBusProvider, Provider<DataBindingHelper2> imageLoaderProvider, Provider<AnalyticsTracker> contactsProvider, Provider<EventBus> notificationProvider, Provider<EventBus> threadProvider, Provider<GlobalPreferences> analyticsProvider, Provider<CommonActions> prefsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ParcelUtils> mediaProvider, Provider<ResourceUtils> resourcesProvider, Provider<AccessibilityAnnouncer> typingProvider, Provider<TelemetryUtils> telemetryProvider, Provider<EmptyValue> layoutProvider, Provider<AvatarFactory> clockProvider, Provider<Handler> handlerProvider) {  
    // With assertions disabled these checks are skipped and every argument is stored as given.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert telemetryBusProvider != null;
    this.telemetryBusProvider = telemetryBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert contactsProvider != null;
    this.contactsProvider = contactsProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert mediaProvider != null;
    this.mediaProvider = mediaProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert typingProvider != null;
    this.typingProvider = typingProvider;
    assert telemetryProvider != null;
    this.telemetryProvider = telemetryProvider;
    assert layoutProvider != null;
    this.layoutProvider = layoutProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Fills inherited members through BaseFragmentMembersInjector first, then the fragment's own
   * fields.
   */
  @Override
  public void injectMembers(ConversationFragment instance) {  
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // These shared helpers set the base-class members; keep them ahead of the fragment's own
    // assignments.
    BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(instance, telemetryBusProvider);
    BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(instance, lifecycleProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, eventBusProvider);
    BaseFragmentMembersInjector.injectBindingFactory(instance, imageLoaderProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, contactsProvider);
    // mainBus and appEventBus take provider.get() directly, unlike the fields below, which go
    // through DoubleCheck.lazy.
    instance.mainBus = notificationProvider.get();
    instance.appEventBus = threadProvider.get();
    // telemetryBusProvider feeds both the base event bus and this field.
    instance.eventBus2Provider = DoubleCheck.lazy(telemetryBusProvider);
    // From here on each field gets a new wrapper; nothing is built until the fragment calls get.
    instance.globalPreferencesProvider = DoubleCheck.lazy(analyticsProvider);
    instance.commonActionsProvider = DoubleCheck.lazy(prefsProvider);
    // The fragment field and this injector's field share the name toastUtilsProvider; the
    // right-hand side is this injector's field.
    instance.toastUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
    instance.parcelUtilsProvider = DoubleCheck.lazy(mediaProvider);
    instance.resourceUtilsProvider = DoubleCheck.lazy(resourcesProvider);
    instance.accessibilityAnnouncerProvider = DoubleCheck.lazy(typingProvider);
    instance.telemetryUtilsProvider = DoubleCheck.lazy(telemetryProvider);
    instance.emptyValueProvider = DoubleCheck.lazy(layoutProvider);
    // contactsProvider is also used for injectAnalytics above, so both receive from the same
    // provider.
    instance.analyticsTrackerProvider = DoubleCheck.lazy(contactsProvider);
    instance.avatarFactoryProvider = DoubleCheck.lazy(clockProvider);
    // Last assignment; the order of the lazy fields carries no dependency, since none of them
    // calls get here.
    instance.mainHandlerProvider = DoubleCheck.lazy(handlerProvider);
  }

  /**
   * Static factory; argument order matches the private constructor exactly.
   */
  public static MembersInjector<ConversationFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> telemetryBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> lifecycleProvider, Provider<EventBus2> eventBusProvider, Provider<DataBindingHelper2> imageLoaderProvider, Provider<AnalyticsTracker> contactsProvider, Provider<EventBus> notificationProvider, Provider<EventBus> threadProvider, Provider<GlobalPreferences> analyticsProvider, Provider<CommonActions> prefsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ParcelUtils> mediaProvider, Provider<ResourceUtils> resourcesProvider, Provider<AccessibilityAnnouncer> typingProvider, Provider<TelemetryUtils> telemetryProvider, Provider<EmptyValue> layoutProvider, Provider<AvatarFactory> clockProvider, Provider<Handler> handlerProvider) {  
    // Builds a new injector on every call; nothing is shared between the injectors it returns.
    return new ConversationFragmentMembersInjector(applicationProvider, telemetryBusProvider, sessionProvider, lifecycleProvider, eventBusProvider, imageLoaderProvider, contactsProvider, notificationProvider, threadProvider, analyticsProvider, prefsProvider, toastUtilsProvider, mediaProvider, resourcesProvider, typingProvider, telemetryProvider, layoutProvider, clockProvider, handlerProvider);  
  }
}
