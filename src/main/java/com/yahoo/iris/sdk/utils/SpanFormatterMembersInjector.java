/*
 * Fills the three provider fields of a SpanFormatter from providers captured by create(). The
 * injector keeps no per-target state, so one instance serves every SpanFormatter. Each
 * injectMembers call overwrites all three fields, replacing whatever the target held before.
 */
package com.yahoo.iris.sdk.utils;

/**
 * Injects the lazily provided members of {@code SpanFormatter} instances.
 */
public final class SpanFormatterMembersInjector implements dagger.MembersInjector {

  /**
   * The null checks below can never fire, because this flag is always true.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  /**
   * Feeds SpanFormatter.toastUtilsProvider; the next two fields map to the target fields of the
   * same names.
   */
  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
  private final javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
  private final javax.inject.Provider<ConversationItemHelper> conversationItemHelperProvider;

  @Override
  @SuppressWarnings("unchecked")
  public final void injectMembers(Object object) {
    // The cast runs before the null check, so a null argument reaches the NullPointerException
    // below, while a wrong type throws ClassCastException.
    SpanFormatter instance = (SpanFormatter) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a lazy wrapper over its provider, so nothing is built until the field is
    // first used.
    instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    instance.accessibilityAnnouncerProvider = dagger.internal.DoubleCheck.lazy(accessibilityAnnouncerProvider);
    // The fields are independent of one another, so the order in which they are written carries no
    // meaning.
    instance.conversationItemHelperProvider = dagger.internal.DoubleCheck.lazy(conversationItemHelperProvider);
  }

  /**
   * Private, so instances come only from create(). The providers are kept as given and not called
   * here, so nothing is built at construction.
   */
  private SpanFormatterMembersInjector(
      javax.inject.Provider<ToastUtils> toastUtilsProvider,
      javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      javax.inject.Provider<ConversationItemHelper> conversationItemHelperProvider) {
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
   * Creates a new {@code SpanFormatterMembersInjector}.
   */
  public static dagger.MembersInjector<SpanFormatter> create(
      javax.inject.Provider<ToastUtils> toastUtilsProvider,
      javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      javax.inject.Provider<ConversationItemHelper> conversationItemHelperProvider) {
    // Arguments go to the constructor in the same order. All three have different provider types,
    // so swapping two of them does not compile.
    return new SpanFormatterMembersInjector(
        toastUtilsProvider, accessibilityAnnouncerProvider, conversationItemHelperProvider);
  }
}
