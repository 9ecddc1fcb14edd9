package com.yahoo.iris.sdk.utils;

public final class ConversationItemHelperProvider implements dagger.internal.Factory {
  private static final boolean assertionsOff;
  
  static {
    // Always true, so the null checks on both providers are skipped.
    assertionsOff = true;
  }
  
  private final javax.inject.Provider<ResourceUtils> sizesProvider;
  
  private final javax.inject.Provider<ThreadUtils> attrsProvider;
  
  @Override
  public final Object get() {
    // Both dependencies are resolved on every call, and each call builds a new helper.
    return new ConversationItemHelper(this.sizesProvider.get(), this.attrsProvider.get());
  }
  
  private ConversationItemHelperProvider(javax.inject.Provider<ResourceUtils> sizesProvider, javax.inject.Provider<ThreadUtils> attrsProvider) {
    if (!assertionsOff && sizesProvider == null) {
      throw new AssertionError();
    }
    this.sizesProvider = sizesProvider;
    if (!assertionsOff && attrsProvider == null) {
      throw new AssertionError();
    }
    this.attrsProvider = attrsProvider;
  }
  
  public static dagger.internal.Factory<ConversationItemHelper> create(javax.inject.Provider<ResourceUtils> sizesProvider, javax.inject.Provider<ThreadUtils> attrsProvider) {
    return new ConversationItemHelperProvider(sizesProvider, attrsProvider);
  }
}
