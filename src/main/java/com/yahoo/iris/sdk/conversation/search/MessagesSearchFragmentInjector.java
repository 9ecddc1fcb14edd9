/*
 * Dagger members injector for MessagesSearchFragment. create stores nine providers. injectMembers
 * fills seven base-class fields through BaseFragmentMembersInjector, then the fragment's own two
 * Lazy fields. Those two get DoubleCheck.lazy wrappers, so each provider is asked once per
 * fragment, on the first get, and the value is cached.
 */
package com.yahoo.iris.sdk.conversation.search;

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

public final class MessagesSearchFragmentInjector implements MembersInjector {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the EventBus2 passed to injectEventBus. The one passed to injectFragmentEventBus
   * comes from mainExecutorProvider.
   */
  private final Provider<EventBus2> executorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> listManagerProvider;

  private final Provider<EventBus2> mainExecutorProvider;

  private final Provider<DataBindingHelper2> emUtilsProvider;

  private final Provider<AnalyticsTracker> eaUtilsProvider;

  private final Provider<ToastUtils> uiUtilsProvider;

  private final Provider<SearchRowBuilder> searchQueryFactoryProvider;

  @Override
  public final void injectMembers(Object instance) {
    MessagesSearchFragment fragment = (MessagesSearchFragment) instance;
    // The cast accepts null, so this explicit check is what rejects a null instance, with a
    // NullPointerException.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base-class fields are set first, then the two fields MessagesSearchFragment declares itself.
    BaseFragmentMembersInjector.injectApplication(fragment, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(fragment, executorProvider);
    BaseFragmentMembersInjector.injectSession(fragment, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(fragment, listManagerProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(fragment, mainExecutorProvider);
    BaseFragmentMembersInjector.injectBindingFactory(fragment, emUtilsProvider);
    BaseFragmentMembersInjector.injectAnalytics(fragment, eaUtilsProvider);

    // Each injection creates a new DoubleCheck.lazy, so the cached instance belongs to this
    // fragment and is fetched only on first get.
    fragment.uiUtilsProvider = dagger.internal.DoubleCheck.lazy(uiUtilsProvider);
    fragment.searchQueryFactoryProvider = dagger.internal.DoubleCheck.lazy(searchQueryFactoryProvider);
  }

  private MessagesSearchFragmentInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> executorProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> listManagerProvider,
      Provider<EventBus2> mainExecutorProvider,
      Provider<DataBindingHelper2> emUtilsProvider,
      Provider<AnalyticsTracker> eaUtilsProvider,
      Provider<ToastUtils> uiUtilsProvider,
      Provider<SearchRowBuilder> searchQueryFactoryProvider) {
    // $assertionsOff is fixed to true in the static block, so every one of these conditions is
    // false and none throws. Each provider is stored as given.
    if (!$assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!$assertionsOff && executorProvider == null) {
      throw new AssertionError();
    }
    this.executorProvider = executorProvider;
    if (!$assertionsOff && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!$assertionsOff && listManagerProvider == null) {
      throw new AssertionError();
    }
    this.listManagerProvider = listManagerProvider;
    if (!$assertionsOff && mainExecutorProvider == null) {
      throw new AssertionError();
    }
    this.mainExecutorProvider = mainExecutorProvider;
    if (!$assertionsOff && emUtilsProvider == null) {
      throw new AssertionError();
    }
    this.emUtilsProvider = emUtilsProvider;
    if (!$assertionsOff && eaUtilsProvider == null) {
      throw new AssertionError();
    }
    this.eaUtilsProvider = eaUtilsProvider;
    if (!$assertionsOff && uiUtilsProvider == null) {
      throw new AssertionError();
    }
    this.uiUtilsProvider = uiUtilsProvider;
    if (!$assertionsOff && searchQueryFactoryProvider == null) {
      throw new AssertionError();
    }
    this.searchQueryFactoryProvider = searchQueryFactoryProvider;
  }

  /**
   * The only way to build this injector, since the constructor is private. The argument order must
   * match the constructor's.
   */
  public static MembersInjector<MessagesSearchFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> executorProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> listManagerProvider,
      Provider<EventBus2> mainExecutorProvider,
      Provider<DataBindingHelper2> emUtilsProvider,
      Provider<AnalyticsTracker> eaUtilsProvider,
      Provider<ToastUtils> uiUtilsProvider,
      Provider<SearchRowBuilder> searchQueryFactoryProvider) {
    return new MessagesSearchFragmentInjector(applicationProvider, executorProvider, sessionProvider, listManagerProvider, mainExecutorProvider, emUtilsProvider, eaUtilsProvider, uiUtilsProvider, searchQueryFactoryProvider);
  }

  /**
   * Assigned once in the static block below and read by each null check in the constructor.
   */
  private static final boolean $assertionsOff;
  static {
    $assertionsOff = true;
  }
}
