/*
 * Dagger members injector for ShareWithIrisFragment. create stores eleven providers, and
 * injectMembers passes the first seven to BaseFragmentMembersInjector for inherited members before
 * setting the fragment's own four fields. Three of those own fields get Lazy wrappers, so their
 * objects are built on the first get(); eventBus25 is fetched at once instead. The parameter order
 * in create, the constructor and the fields must match, because appBus and fragmentBus share the
 * EventBus2 type and a swap would still compile.
 */
package com.yahoo.iris.sdk.share;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ContentAgeChecker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Member injector for ShareWithIrisFragment: the members it inherits through
 * BaseFragmentMembersInjector, then its own fields.
 */
public final class ShareWithIrisFragment_MembersInjector implements MembersInjector<ShareWithIrisFragment> {
  private final Provider<Application> application;
  /**
   * Used only by injectEventBus; fragmentBus has the same type and is used only by
   * injectFragmentEventBus.
   */
  private final Provider<EventBus2> appBus;
  private final Provider<Session> session;
  private final Provider<ScopeUtils> scopeUtils;
  private final Provider<EventBus2> fragmentBus;
  private final Provider<DataBindingHelper2> bindingHelper;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<ContentAgeChecker> contentAgeCheckerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DirectMessageCreator> directMessageCreatorProvider;

  private ShareWithIrisFragment_MembersInjector(Provider<Application> application, Provider<EventBus2> appBus, Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<EventBus2> fragmentBus, Provider<DataBindingHelper2> bindingHelper, Provider<AnalyticsTracker> analytics, Provider<ToastUtils> toastUtilsProvider, Provider<ContentAgeChecker> contentAgeCheckerProvider, Provider<EventBus> eventBusProvider, Provider<DirectMessageCreator> directMessageCreatorProvider) {
    // Java assert statements run only when assertions are enabled, so otherwise a null provider is
    // stored as given and fails on its first use.
    assert application != null;
    this.application = application;
    assert appBus != null;
    this.appBus = appBus;
    assert session != null;
    this.session = session;
    assert scopeUtils != null;
    this.scopeUtils = scopeUtils;
    assert fragmentBus != null;
    this.fragmentBus = fragmentBus;
    assert bindingHelper != null;
    this.bindingHelper = bindingHelper;
    assert analytics != null;
    this.analytics = analytics;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert contentAgeCheckerProvider != null;
    this.contentAgeCheckerProvider = contentAgeCheckerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert directMessageCreatorProvider != null;
    this.directMessageCreatorProvider = directMessageCreatorProvider;
  }

  @Override
  public void injectMembers(ShareWithIrisFragment instance) {
    // A null fragment is refused up front, before any of the base injections run.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first through the shared base helpers, each receiving the
    // provider whose type matches its member.
    BaseFragmentMembersInjector.injectApplication(instance, application);
    BaseFragmentMembersInjector.injectEventBus(instance, appBus);
    BaseFragmentMembersInjector.injectSession(instance, session);
    BaseFragmentMembersInjector.injectStorage(instance, scopeUtils);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, fragmentBus);
    BaseFragmentMembersInjector.injectBindingFactory(instance, bindingHelper);
    BaseFragmentMembersInjector.injectAnalytics(instance, analytics);
    // teamProvider gets a Lazy over the ToastUtils provider; DoubleCheck fetches once on the first
    // get() and returns that same instance afterwards, which ShareBindAction relies on when it
    // calls get().
    instance.teamProvider = DoubleCheck.lazy(toastUtilsProvider);
    // attachmentLimitsProvider gets a memoizing Lazy over the ContentAgeChecker provider.
    instance.attachmentLimitsProvider = DoubleCheck.lazy(contentAgeCheckerProvider);
    // Unlike the neighbouring fields, this one is resolved during injection rather than on first
    // use.
    instance.eventBus25 = eventBusProvider.get();
    // loaderManagerProvider gets a memoizing Lazy over the DirectMessageCreator provider.
    instance.loaderManagerProvider = DoubleCheck.lazy(directMessageCreatorProvider);
  }

  /**
   * Public factory: each call returns a new injector and passes the providers straight through in
   * parameter order.
   */
  public static MembersInjector<ShareWithIrisFragment> create(Provider<Application> application, Provider<EventBus2> appBus, Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<EventBus2> fragmentBus, Provider<DataBindingHelper2> bindingHelper, Provider<AnalyticsTracker> analytics, Provider<ToastUtils> toastUtilsProvider, Provider<ContentAgeChecker> contentAgeCheckerProvider, Provider<EventBus> eventBusProvider, Provider<DirectMessageCreator> directMessageCreatorProvider) {
    return new ShareWithIrisFragment_MembersInjector(application, appBus, session, scopeUtils, fragmentBus, bindingHelper, analytics, toastUtilsProvider, contentAgeCheckerProvider, eventBusProvider, directMessageCreatorProvider);
  }
}
