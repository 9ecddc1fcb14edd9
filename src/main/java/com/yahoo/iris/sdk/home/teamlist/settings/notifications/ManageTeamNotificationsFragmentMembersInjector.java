/*
 * Dagger members injector that fills a ManageTeamNotificationsFragment's fields from eight
 * providers. create passes the providers to the private constructor, which stores them.
 * injectMembers hands seven of them to static BaseFragmentMembersInjector helpers for the
 * inherited fields. It then sets the fragment's own utilsProvider as a lazy wrapper around the
 * ToastUtils provider.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ManageTeamNotificationsFragmentMembersInjector implements MembersInjector<ManageTeamNotificationsFragment> {
  private final Provider<Application> appProvider;
  /**
   * Both this field and otherContextProvider have type EventBus2. This one feeds injectEventBus
   * and the other feeds injectFragmentEventBus, so swapping them would still compile.
   */
  private final Provider<EventBus2> contextProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ScopeUtils> scopeUtilsProvider;
  private final Provider<EventBus2> otherContextProvider;
  private final Provider<DataBindingHelper2> dataBindingHelperProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<ToastUtils> toastUtilsProvider;
  /**
   * Set to true in the static block, so every null check in the constructor short-circuits and
   * never throws.
   */
  private static final boolean assertionsDisabled;

  @Override
  public final void injectMembers(ManageTeamNotificationsFragment instance) {
    // A null target is rejected before any field is written, so injection never leaves a fragment
    // partly filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      BaseFragmentMembersInjector.injectApplication(instance, this.appProvider);
      BaseFragmentMembersInjector.injectEventBus(instance, this.contextProvider);
      BaseFragmentMembersInjector.injectSession(instance, this.sessionProvider);
      BaseFragmentMembersInjector.injectStorage(instance, this.scopeUtilsProvider);
      BaseFragmentMembersInjector.injectFragmentEventBus(instance, this.otherContextProvider);
      BaseFragmentMembersInjector.injectBindingFactory(instance, this.dataBindingHelperProvider);
      BaseFragmentMembersInjector.injectAnalytics(instance, this.analyticsTrackerProvider);
      // DoubleCheck.lazy wraps the provider so it is called at most once, on first get, and that
      // instance is then reused.
      instance.utilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    }
  }

  private ManageTeamNotificationsFragmentMembersInjector(Provider<Application> appProvider, Provider<EventBus2> contextProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> otherContextProvider, Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ToastUtils> toastUtilsProvider) {
    // Each check is guarded by assertionsDisabled, which is true, so every provider, including
    // null, is assigned in parameter order.
    if (!assertionsDisabled && appProvider == null) {
      throw new AssertionError();
    } else {
      this.appProvider = appProvider;
      if (!assertionsDisabled && contextProvider == null) {
        throw new AssertionError();
      } else {
        this.contextProvider = contextProvider;
        if (!assertionsDisabled && sessionProvider == null) {
          throw new AssertionError();
        } else {
          this.sessionProvider = sessionProvider;
          if (!assertionsDisabled && scopeUtilsProvider == null) {
            throw new AssertionError();
          } else {
            this.scopeUtilsProvider = scopeUtilsProvider;
            if (!assertionsDisabled && otherContextProvider == null) {
              throw new AssertionError();
            } else {
              this.otherContextProvider = otherContextProvider;
              if (!assertionsDisabled && dataBindingHelperProvider == null) {
                throw new AssertionError();
              } else {
                this.dataBindingHelperProvider = dataBindingHelperProvider;
                if (!assertionsDisabled && analyticsTrackerProvider == null) {
                  throw new AssertionError();
                } else {
                  this.analyticsTrackerProvider = analyticsTrackerProvider;
                  if (!assertionsDisabled && toastUtilsProvider == null) {
                    throw new AssertionError();
                  } else {
                    this.toastUtilsProvider = toastUtilsProvider;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * This is the only way to build an injector, since the constructor is private. Arguments are
   * matched by position, so the two EventBus2 parameters must keep their order.
   */
  public static MembersInjector<ManageTeamNotificationsFragment> create(Provider<Application> appProvider, Provider<EventBus2> contextProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> otherContextProvider, Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ToastUtils> toastUtilsProvider) {
    return new ManageTeamNotificationsFragmentMembersInjector(appProvider, contextProvider, sessionProvider, scopeUtilsProvider, otherContextProvider, dataBindingHelperProvider, analyticsTrackerProvider, toastUtilsProvider);
  }

  static {
    assertionsDisabled = true;
  }
}
