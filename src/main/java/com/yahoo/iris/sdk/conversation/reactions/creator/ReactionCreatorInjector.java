/*
 * Fills the fields of a ReactionCreatorScreen from ten providers. Seven inherited fields go
 * through BaseFragmentMembersInjector's static helpers, and five of the screen's own fields are
 * then set directly. Two providers are used twice: eventBusProvider feeds both the base event bus
 * and editBusProvider, and bindingFactoryProvider feeds both the base binding factory and
 * settingsProvider. Every own field except handler is a DoubleCheck.lazy wrapper; handler is
 * fetched eagerly.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

/**
 * Member injector for ReactionCreatorScreen. Each provider fills one field, and the instance is
 * built only through create.
 */
public final class ReactionCreatorInjector implements dagger.MembersInjector {

  /**
   * Consumed only by the base injectApplication helper.
   */
  private final javax.inject.Provider<android.app.Application> applicationProvider;

  /**
   * Also wrapped into editBusProvider; that wrapper caches its own result, so whether it yields
   * the same bus as the base field depends on how the provider is scoped.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider;

  private final javax.inject.Provider<com.yahoo.iris.lib.Session> sessionProvider;

  /**
   * Supplies ScopeUtils values and is passed only to the base injectStorage helper.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.ScopeUtils> storageProvider;

  /**
   * Has the same type as eventBusProvider, so the two can be told apart only by their position in
   * the argument list.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> fragmentEventBusProvider;

  /**
   * Also becomes the screen's settingsProvider, so that field yields a DataBindingHelper2.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> bindingFactoryProvider;

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.AnalyticsTracker> analyticsProvider;

  /**
   * Supplies a plain EventBus rather than EventBus2 and is wrapped lazily into photoBusProvider.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> photoBusProvider;

  /**
   * handlerProvider.get() runs inside injectMembers, so the Handler is obtained at injection time
   * and not on first use.
   */
  private final javax.inject.Provider<android.os.Handler> handlerProvider;

  /**
   * Wrapped lazily into the screen's utilsProvider field.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> utilsProvider;

  /**
   * The asserts run only when assertions are enabled; with them off, a null provider is stored and
   * fails when it is first used.
   */
  private ReactionCreatorInjector(javax.inject.Provider<android.app.Application> applicationProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider,javax.inject.Provider<com.yahoo.iris.lib.Session> sessionProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.ScopeUtils> storageProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> fragmentEventBusProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> bindingFactoryProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.AnalyticsTracker> analyticsProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> photoBusProvider,javax.inject.Provider<android.os.Handler> handlerProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> utilsProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert fragmentEventBusProvider != null;
    this.fragmentEventBusProvider = fragmentEventBusProvider;
    assert bindingFactoryProvider != null;
    this.bindingFactoryProvider = bindingFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert photoBusProvider != null;
    this.photoBusProvider = photoBusProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Any non-null object is cast to ReactionCreatorScreen, so passing another type throws
   * ClassCastException.
   */
  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The seven base helpers run first, each given the screen and one provider, in this fixed
      // order; the screen's own fields are assigned after them.
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectApplication((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, applicationProvider);
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectEventBus((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, eventBusProvider);
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectSession((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, sessionProvider);
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectStorage((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, storageProvider);
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectFragmentEventBus((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, fragmentEventBusProvider);
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectBindingFactory((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, bindingFactoryProvider);
      com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectAnalytics((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj, analyticsProvider);
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj).photoBusProvider = dagger.internal.DoubleCheck.lazy(photoBusProvider);
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj).editBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj).handler = handlerProvider.get();
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj).settingsProvider = dagger.internal.DoubleCheck.lazy(bindingFactoryProvider);
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen) obj).utilsProvider = dagger.internal.DoubleCheck.lazy(utilsProvider);
    }
  }

  /**
   * Forwards the parameters in the same order. eventBusProvider and fragmentEventBusProvider share
   * a type, so swapping them at a call site would still compile and would inject each bus into the
   * other's fields.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen> create(javax.inject.Provider<android.app.Application> applicationProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider,javax.inject.Provider<com.yahoo.iris.lib.Session> sessionProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.ScopeUtils> storageProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> fragmentEventBusProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> bindingFactoryProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.AnalyticsTracker> analyticsProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> photoBusProvider,javax.inject.Provider<android.os.Handler> handlerProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> utilsProvider) {  
      return new ReactionCreatorInjector(applicationProvider, eventBusProvider, sessionProvider, storageProvider, fragmentEventBusProvider, bindingFactoryProvider, analyticsProvider, photoBusProvider, handlerProvider, utilsProvider);
  }

}
