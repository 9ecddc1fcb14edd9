/*
 * Dagger members injector for DirectMessageRowViewHolder. create stores five providers;
 * injectMembers fills the holder's fields, resolving the activity at once and wrapping the other
 * four providers in lazies so those objects are built only when first used.
 */
package com.yahoo.iris.sdk.home.teamlist;

import javax.inject.Provider;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class DirectRowMembersInjector implements MembersInjector<DirectMessageRowViewHolder> {
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<IrisActivity> activityProvider;
  private final Provider<ToastUtils> tintHelperProvider;
  private final Provider<ErrorDrawableResolver> themeProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  private DirectRowMembersInjector(Provider<EventBus2> eventBusProvider, Provider<IrisActivity> activityProvider, Provider<ToastUtils> tintHelperProvider, Provider<ErrorDrawableResolver> themeProvider, Provider<AnalyticsTracker> analyticsProvider) {
    // These checks run only with assertions enabled; without them a null provider is kept and
    // fails later, at get.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert tintHelperProvider != null;
    this.tintHelperProvider = tintHelperProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DirectMessageRowViewHolder> create(Provider<EventBus2> eventBusProvider, Provider<IrisActivity> activityProvider, Provider<ToastUtils> tintHelperProvider, Provider<ErrorDrawableResolver> themeProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new DirectRowMembersInjector(eventBusProvider, activityProvider, tintHelperProvider, themeProvider, analyticsProvider);
  }

  @Override
  public final void injectMembers(DirectMessageRowViewHolder object) {
    // A null holder is rejected before any field is written.
    if (object == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy memoizes per Lazy, so after its first get each holder keeps one instance
    // per dependency.
    object.eventBusProvider = DoubleCheck.lazy(this.eventBusProvider);
    // Unlike the others, the activity is fetched at once and stored as a plain field, which
    // TextAppearanceBinder reads at bind time.
    object.activity = this.activityProvider.get();
    object.tintHelperProvider = DoubleCheck.lazy(this.tintHelperProvider);
    object.themeProvider = DoubleCheck.lazy(this.themeProvider);
    object.analyticsProvider = DoubleCheck.lazy(this.analyticsProvider);
  }
}
