/*
 * Dagger members injector for ThemedFujiProgressBar, filling the accessibility and toast
 * dependencies that the base FujiProgressBar declares. The static create factory captures the two
 * providers. injectMembers gives each view a fresh memoizing Lazy per provider via
 * DoubleCheck.lazy, so a dependency is fetched at most once per view, on its first get(). The
 * casts reach the package-private fields declared on the base class.
 */
package com.yahoo.iris.sdk.widget.progressbar;

import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThemedFujiProgressBarInjector implements MembersInjector<ThemedFujiProgressBar> {
  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
  private final Provider<ToastUtils> toastUtilsProvider;

  @Override
  public final void injectMembers(ThemedFujiProgressBar instance) {
    // Rejects a null target with a NullPointerException before any field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    ((FujiProgressBar) instance).accessibilityAnnouncer = dagger.internal.DoubleCheck.lazy(accessibilityAnnouncerProvider);
    ((FujiProgressBar) instance).toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
  }

  /**
   * The null checks are asserts, effective only when assertions are enabled. Otherwise a null
   * provider surfaces at the first get().
   */
  private ThemedFujiProgressBarInjector(
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    assert accessibilityAnnouncerProvider != null;
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<ThemedFujiProgressBar> create(
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new ThemedFujiProgressBarInjector(accessibilityAnnouncerProvider, toastUtilsProvider);
  }
}
