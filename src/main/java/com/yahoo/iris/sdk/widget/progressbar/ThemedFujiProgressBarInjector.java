package com.yahoo.iris.sdk.widget.progressbar;

import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the two Lazy fields declared on FujiProgressBar for ThemedFujiProgressBar;
 * FujiProgressBar's constructor runs injection before any subclass code uses the fields.
 */
public final class ThemedFujiProgressBarInjector implements MembersInjector<ThemedFujiProgressBar> {
  private final Provider<AccessibilityAnnouncer> loadingHelperProvider;
  private final Provider<ToastUtils> styleHelperProvider;

  @Override
  public final void injectMembers(ThemedFujiProgressBar instance) {
    // Rejects a null target with an explicit exception, not a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    ((FujiProgressBar) instance).loadingHelper = dagger.internal.DoubleCheck.lazy(loadingHelperProvider);
    ((FujiProgressBar) instance).styleHelper = dagger.internal.DoubleCheck.lazy(styleHelperProvider);
  }

  /**
   * Private constructor; instances are created only through create().
   */
  private ThemedFujiProgressBarInjector(
      Provider<AccessibilityAnnouncer> loadingHelperProvider,
      Provider<ToastUtils> styleHelperProvider) {
    // These are checked only when assertions are enabled, so a null provider would otherwise fail
    // later, on first use.
    assert loadingHelperProvider != null;
    this.loadingHelperProvider = loadingHelperProvider;
    assert styleHelperProvider != null;
    this.styleHelperProvider = styleHelperProvider;
  }

  public static MembersInjector<ThemedFujiProgressBar> create(
      Provider<AccessibilityAnnouncer> loadingHelperProvider,
      Provider<ToastUtils> styleHelperProvider) {
    return new ThemedFujiProgressBarInjector(loadingHelperProvider, styleHelperProvider);
  }
}
