/*
 * Dagger factory that builds a new ErrorDrawableResolver on every get. The ToastUtils provider is
 * wrapped in DoubleCheck.lazy, so each resolver obtains ToastUtils on first use and then keeps it.
 */
package com.yahoo.iris.sdk.utils;

/**
 * Factory that constructs instances of {@code ErrorDrawableResolver}.
 */
public final class ErrorDrawableResolverProvider implements dagger.internal.Factory {

  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

  private ErrorDrawableResolverProvider(javax.inject.Provider<ToastUtils> toastUtilsProvider) {
    // ASSERTIONS_OFF is always true, so this check never runs.
    if (!ASSERTIONS_OFF && toastUtilsProvider == null) {
      throw new AssertionError();
    }
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public final Object get() {
    // Each resolver gets its own lazy wrapper and its own cache, so no state is shared between
    // instances.
    return new ErrorDrawableResolver(dagger.internal.DoubleCheck.lazy(toastUtilsProvider));
  }

  /**
   * Returns a factory that constructs instances of {@code ErrorDrawableResolver}.
   */
  public static dagger.internal.Factory<ErrorDrawableResolver> create(javax.inject.Provider<ToastUtils> toastUtilsProvider) {
    return new ErrorDrawableResolverProvider(toastUtilsProvider);
  }
}
