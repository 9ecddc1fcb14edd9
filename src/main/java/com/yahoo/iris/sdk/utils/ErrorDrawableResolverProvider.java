package com.yahoo.iris.sdk.utils;

/**
 * Factory that constructs instances of {@code ErrorDrawableResolver}.
 */
public final class ErrorDrawableResolverProvider implements a.a.c_2 {

  /**
   * Always true, so the null check is skipped.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.a.a_2<ToastUtils> playServicesProvider;

  private ErrorDrawableResolverProvider(javax.a.a_2<ToastUtils> playServicesProvider) {
    if (!ASSERTIONS_OFF && playServicesProvider == null) {
      throw new AssertionError();
    }
    this.playServicesProvider = playServicesProvider;
  }

  @Override
  public final Object a() {
    // Each resolver gets its own lazy wrapper and its own empty cache.
    return new ErrorDrawableResolver(a.a.b_2.b(playServicesProvider));
  }

  /**
   * Returns a factory that constructs instances of {@code ErrorDrawableResolver}.
   */
  public static a.a.c_2<ErrorDrawableResolver> create(javax.a.a_2<ToastUtils> playServicesProvider) {
    return new ErrorDrawableResolverProvider(playServicesProvider);
  }
}
