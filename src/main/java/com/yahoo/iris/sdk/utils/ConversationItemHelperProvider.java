/*
 * Dagger factory for ConversationItemHelper. It keeps providers for ResourceUtils and ThreadUtils
 * and builds a new helper from their current values on every get().
 */
package com.yahoo.iris.sdk.utils;

public final class ConversationItemHelperProvider implements dagger.internal.Factory {
  /**
   * Guards the constructor's null checks; the static block sets it true, so those checks do not
   * throw.
   */
  private static final boolean assertionsOff;
  
  static {
    assertionsOff = true;
  }
  
  private final javax.inject.Provider<ResourceUtils> resourceUtilsProvider;
  
  private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
  
  @Override
  public final Object get() {
    // Each call asks both providers again, so whether the dependencies are shared depends on those
    // providers, not on this factory.
    return new ConversationItemHelper(this.resourceUtilsProvider.get(), this.threadUtilsProvider.get());
  }
  
  private ConversationItemHelperProvider(javax.inject.Provider<ResourceUtils> resourceUtilsProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
    if (!assertionsOff && resourceUtilsProvider == null) {
      throw new AssertionError();
    }
    this.resourceUtilsProvider = resourceUtilsProvider;
    if (!assertionsOff && threadUtilsProvider == null) {
      throw new AssertionError();
    }
    this.threadUtilsProvider = threadUtilsProvider;
  }
  
  /**
   * Only way to obtain the factory, since the constructor is private.
   */
  public static dagger.internal.Factory<ConversationItemHelper> create(javax.inject.Provider<ResourceUtils> resourceUtilsProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
    return new ConversationItemHelperProvider(resourceUtilsProvider, threadUtilsProvider);
  }
}
