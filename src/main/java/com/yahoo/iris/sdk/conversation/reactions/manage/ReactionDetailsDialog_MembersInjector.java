/*
 * Injects ReactionDetailsDialog by assigning six of its fields from the six providers passed to
 * create. Each field gets a DoubleCheck.lazy wrapper around its provider, so the provider is asked
 * only on the first get, and that wrapper returns the same value afterwards. The constructor is
 * private, so create is the only entry point. injectMembers must run before any of those fields
 * are read.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Fills the six lazy providers of ReactionDetailsDialog; onCreateDialog reads them right after
 * injection.
 */
public final class ReactionDetailsDialog_MembersInjector implements dagger.MembersInjector<ReactionDetailsDialog> {
  /**
   * Kept as given; every injectMembers call wraps these providers again with DoubleCheck.lazy.
   */
  private final javax.inject.Provider<ToastUtils> toastUtilsProviderProvider;
  private final javax.inject.Provider<ScopeUtils> scopeUtilsProviderProvider;
  private final javax.inject.Provider<EventBus2> eventBusProviderProvider;
  private final javax.inject.Provider<AvatarFactory> avatarFactoryProviderProvider;
  private final javax.inject.Provider<PhotoLoader> photoLoaderProviderProvider;
  private final javax.inject.Provider<Session> sessionProviderProvider;

  /**
   * Stores the providers in the argument order of create, with no null checks of its own.
   */
  private ReactionDetailsDialog_MembersInjector(javax.inject.Provider<ToastUtils> toastUtilsProviderProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProviderProvider, javax.inject.Provider<EventBus2> eventBusProviderProvider, javax.inject.Provider<AvatarFactory> avatarFactoryProviderProvider, javax.inject.Provider<PhotoLoader> photoLoaderProviderProvider, javax.inject.Provider<Session> sessionProviderProvider) {
    this.toastUtilsProviderProvider = toastUtilsProviderProvider;
    this.scopeUtilsProviderProvider = scopeUtilsProviderProvider;
    this.eventBusProviderProvider = eventBusProviderProvider;
    this.avatarFactoryProviderProvider = avatarFactoryProviderProvider;
    this.photoLoaderProviderProvider = photoLoaderProviderProvider;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  @Override
  public void injectMembers(ReactionDetailsDialog instance) {
    // Rejecting null up front makes the failure happen on this call with a clear message, rather
    // than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapping in a lazy means the provider is not asked during injection, only on the first get.
    instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProviderProvider);
    instance.scopeUtilsProvider = dagger.internal.DoubleCheck.lazy(scopeUtilsProviderProvider);
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProviderProvider);
    instance.avatarFactoryProvider = dagger.internal.DoubleCheck.lazy(avatarFactoryProviderProvider);
    instance.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(photoLoaderProviderProvider);
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProviderProvider);
  }

  /**
   * Argument order must match the constructor's parameters; all six types differ, so the compiler
   * catches a swapped pair.
   */
  public static dagger.MembersInjector<ReactionDetailsDialog> create(javax.inject.Provider<ToastUtils> toastUtilsProviderProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProviderProvider, javax.inject.Provider<EventBus2> eventBusProviderProvider, javax.inject.Provider<AvatarFactory> avatarFactoryProviderProvider, javax.inject.Provider<PhotoLoader> photoLoaderProviderProvider, javax.inject.Provider<Session> sessionProviderProvider) {
    return new ReactionDetailsDialog_MembersInjector(toastUtilsProviderProvider, scopeUtilsProviderProvider, eventBusProviderProvider, avatarFactoryProviderProvider, photoLoaderProviderProvider, sessionProviderProvider);
  }
}
