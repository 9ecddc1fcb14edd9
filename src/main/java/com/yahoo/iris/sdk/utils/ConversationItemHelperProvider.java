package com.yahoo.iris.sdk.utils;

public final class ConversationItemHelperProvider implements a.a.c_2 {
  private static final boolean assertionsOff;
  
  static {
    // Always true, so the null checks on both providers are skipped.
    assertionsOff = true;
  }
  
  private final javax.a.a_2<ResourceUtils> sizesProvider;
  
  private final javax.a.a_2<ThreadUtils> attrsProvider;
  
  @Override
  public final Object a() {
    // Both dependencies are resolved on every call, and each call builds a new helper.
    return new ConversationItemHelper(this.sizesProvider.a(), this.attrsProvider.a());
  }
  
  private ConversationItemHelperProvider(javax.a.a_2<ResourceUtils> sizesProvider, javax.a.a_2<ThreadUtils> attrsProvider) {
    if (!assertionsOff && sizesProvider == null) {
      throw new AssertionError();
    }
    this.sizesProvider = sizesProvider;
    if (!assertionsOff && attrsProvider == null) {
      throw new AssertionError();
    }
    this.attrsProvider = attrsProvider;
  }
  
  public static a.a.c_2<ConversationItemHelper> create(javax.a.a_2<ResourceUtils> sizesProvider, javax.a.a_2<ThreadUtils> attrsProvider) {
    return new ConversationItemHelperProvider(sizesProvider, attrsProvider);
  }
}
