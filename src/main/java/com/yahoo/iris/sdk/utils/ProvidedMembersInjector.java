package com.yahoo.iris.sdk.utils;

/**
 * Injects the lazily provided members of {@code SpanFormatter} instances.
 */
public final class ProvidedMembersInjector implements a.b_2 {

  /**
   * The null checks below can never fire, because this flag is always true.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.a.a_2<ToastUtils> toastUtilsProvider;
  private final javax.a.a_2<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
  private final javax.a.a_2<ConversationItemHelper> conversationItemHelperProvider;

  @Override
  @SuppressWarnings("unchecked")
  public final void a(Object object) {
    // The cast runs before the null check, so a null argument reaches the NullPointerException
    // below, while a wrong type throws ClassCastException.
    SpanFormatter instance = (SpanFormatter) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a lazy wrapper over its provider, so nothing is built until the field is
    // first used.
    instance.toastUtilsProvider = a.a.b_2.b(toastUtilsProvider);
    // The announcer provider feeds the field named resourceProvider; the names differ but this is
    // the wiring the code uses.
    instance.resourceProvider = a.a.b_2.b(accessibilityAnnouncerProvider);
    // The item helper provider feeds the field named styleProvider.
    instance.styleProvider = a.a.b_2.b(conversationItemHelperProvider);
  }

  private ProvidedMembersInjector(
      javax.a.a_2<ToastUtils> toastUtilsProvider,
      javax.a.a_2<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      javax.a.a_2<ConversationItemHelper> conversationItemHelperProvider) {
    if (!ASSERTIONS_OFF && toastUtilsProvider == null) {
      throw new AssertionError();
    }
    this.toastUtilsProvider = toastUtilsProvider;
    if (!ASSERTIONS_OFF && accessibilityAnnouncerProvider == null) {
      throw new AssertionError();
    }
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    if (!ASSERTIONS_OFF && conversationItemHelperProvider == null) {
      throw new AssertionError();
    }
    this.conversationItemHelperProvider = conversationItemHelperProvider;
  }

  /**
   * Creates a new {@code ProvidedMembersInjector}.
   */
  public static a.b_2<SpanFormatter> create(
      javax.a.a_2<ToastUtils> toastUtilsProvider,
      javax.a.a_2<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      javax.a.a_2<ConversationItemHelper> conversationItemHelperProvider) {
    return new ProvidedMembersInjector(
        toastUtilsProvider, accessibilityAnnouncerProvider, conversationItemHelperProvider);
  }
}
