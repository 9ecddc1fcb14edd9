/*
 * Fills a direct-message fragment from ten providers fixed at construction. The seven shared base
 * fields go through BaseFragmentMembersInjector's static helpers first, then three of the
 * fragment's own fields are set to lazy holders. The constructor checks providers only by assert,
 * so with assertions off a null provider is kept as is. injectMembers throws NullPointerException
 * for a null fragment before any helper runs.
 */
package com.yahoo.iris.sdk.new_team;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Member injector for NewDirectMessageFragment: the members it inherits through
 * BaseFragmentMembersInjector, then its own lazy fields.
 */
public final class NewDirectMessageFragment_MembersInjector implements MembersInjector<NewDirectMessageFragment> {
  private final Provider<Application> application;
  /**
   * appBus, fragmentBus and eventBusProvider all give EventBus2, so the compiler cannot catch two
   * of them swapped in create; position alone decides which bus lands where.
   */
  private final Provider<EventBus2> appBus;
  private final Provider<Session> session;
  private final Provider<ScopeUtils> scopeUtils;
  private final Provider<EventBus2> fragmentBus;
  private final Provider<DataBindingHelper2> bindingHelper;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<ErrorDrawableResolver> drawableResolverProvider;
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<ToastUtils> toastUtilsProvider;

  /**
   * Each null check is an assert, so it runs only when assertions are enabled; the final fields
   * are set once here.
   */
  private NewDirectMessageFragment_MembersInjector(Provider<Application> application, Provider<EventBus2> appBus, Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<EventBus2> fragmentBus, Provider<DataBindingHelper2> bindingHelper, Provider<AnalyticsTracker> analytics, Provider<ErrorDrawableResolver> drawableResolverProvider, Provider<EventBus2> eventBusProvider, Provider<ToastUtils> toastUtilsProvider) {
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
    assert drawableResolverProvider != null;
    this.drawableResolverProvider = drawableResolverProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public void injectMembers(NewDirectMessageFragment instance) {
    // Rejecting null before the helpers run means no fragment is ever left with only some fields
    // set by this call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, in fixed order, and each helper gets the provider rather than a
    // value.
    BaseFragmentMembersInjector.injectApplication(instance, application);
    BaseFragmentMembersInjector.injectEventBus(instance, appBus);
    BaseFragmentMembersInjector.injectSession(instance, session);
    BaseFragmentMembersInjector.injectStorage(instance, scopeUtils);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, fragmentBus);
    BaseFragmentMembersInjector.injectBindingFactory(instance, bindingHelper);
    BaseFragmentMembersInjector.injectAnalytics(instance, analytics);
    // viewModelProvider holds the ErrorDrawableResolver, eventBusProvider the third EventBus2 and
    // recyclerHelper the ToastUtils. None of them is fetched until its first get.
    instance.viewModelProvider = DoubleCheck.lazy(drawableResolverProvider);
    instance.eventBusProvider = DoubleCheck.lazy(eventBusProvider);
    instance.recyclerHelper = DoubleCheck.lazy(toastUtilsProvider);
  }

  /**
   * Sole source of instances; arguments pass through unchanged and in the same order.
   */
  public static MembersInjector<NewDirectMessageFragment> create(Provider<Application> application, Provider<EventBus2> appBus, Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<EventBus2> fragmentBus, Provider<DataBindingHelper2> bindingHelper, Provider<AnalyticsTracker> analytics, Provider<ErrorDrawableResolver> drawableResolverProvider, Provider<EventBus2> eventBusProvider, Provider<ToastUtils> toastUtilsProvider) {
    return new NewDirectMessageFragment_MembersInjector(application, appBus, session, scopeUtils, fragmentBus, bindingHelper, analytics, drawableResolverProvider, eventBusProvider, toastUtilsProvider);
  }
}
