/*
 * Fills the injected fields of a MediaDrawerItemViewHolder from four providers, which reach the
 * private constructor only through create(). injectMembers casts its argument, rejects null and
 * then assigns the fields. The lazy ones resolve on their first get(), for example when a
 * long-press or tap listener posts to the event bus.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDrawerItemMembersInjectorFactory implements MembersInjector {

  @Override
  public final void injectMembers(Object o) {
    // The cast runs before the null check. An object of the wrong type throws ClassCastException,
    // while null casts cleanly and reaches the explicit NullPointerException below.
    MediaDrawerItemViewHolder object = (MediaDrawerItemViewHolder) o;
    if (object == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These two are fetched eagerly at injection time, while the last two are wrapped through
    // dagger.internal.DoubleCheck.lazy and resolved later.
    object.mediaUtils = mediaUtilsProvider.get();
    object.cacheUtils = cacheUtilsProvider.get();
    // Dagger's DoubleCheck.lazy calls the provider at most once and caches the result, so repeated
    // get() calls on one holder return the same instance.
    object.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    object.resourceUtils = dagger.internal.DoubleCheck.lazy(resourceUtilsProvider);
  }

  private final Provider<ToastUtils> mediaUtilsProvider;

  private final Provider<AccessibilityAnnouncer> cacheUtilsProvider;

  private final Provider<EventBus2> eventBusProvider;

  private final Provider<ConversationItemHelper> resourceUtilsProvider;

  private MediaDrawerItemMembersInjectorFactory(Provider<ToastUtils> mediaUtilsProvider,
                                                Provider<AccessibilityAnnouncer> cacheUtilsProvider,
                                                Provider<EventBus2> eventBusProvider,
                                                Provider<ConversationItemHelper> resourceUtilsProvider) {
    // Java asserts run only when assertions are enabled; with them off, a null provider is stored
    // and fails only when injectMembers or a lazy get() first uses it.
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
    assert cacheUtilsProvider != null;
    this.cacheUtilsProvider = cacheUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert resourceUtilsProvider != null;
    this.resourceUtilsProvider = resourceUtilsProvider;
  }

  /**
   * This is the only way to build an instance, since the constructor is private. The returned
   * injector is typed for MediaDrawerItemViewHolder even though the class implements the raw
   * MembersInjector.
   */
  public static MembersInjector<MediaDrawerItemViewHolder> create(Provider<ToastUtils> mediaUtilsProvider,
                                                                  Provider<AccessibilityAnnouncer> cacheUtilsProvider,
                                                                  Provider<EventBus2> eventBusProvider,
                                                                  Provider<ConversationItemHelper> resourceUtilsProvider) {
    return new MediaDrawerItemMembersInjectorFactory(mediaUtilsProvider, cacheUtilsProvider, eventBusProvider, resourceUtilsProvider);
  }
}
