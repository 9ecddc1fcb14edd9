/*
 * Dagger member injector for TeamPhotoBottomSheetDialogFragment. create stores ten providers, and
 * injectMembers first hands five of them to BottomSheetMembersInjector for the members the
 * fragment inherits, then writes its own fields. Only application is resolved at injection time;
 * the four remaining fields get DoubleCheck.lazy wrappers, each fetching its instance on the first
 * get() and returning that same instance afterwards.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BottomSheetMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Member injector for TeamPhotoBottomSheetDialogFragment: the members it inherits through
 * BottomSheetMembersInjector, then its own fields.
 */
public final class TeamPhotoBottomSheetDialogFragment_MembersInjector implements MembersInjector<TeamPhotoBottomSheetDialogFragment> {
  /**
   * The first five providers feed the inherited members; the other five feed the fragment's own
   * fields.
   */
  private final Provider<Session> session;
  private final Provider<ScopeUtils> scopeUtils;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<EventBus2> eventBus;
  private final Provider<DataBindingHelper2> bindingHelper;
  private final Provider<Application> applicationProvider;
  private final Provider<BitmapUtils> bitmapUtilsProvider;
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ThreadUtils> threadUtilsProvider;

  /**
   * Each assert runs only when assertions are enabled; otherwise a null provider is stored as
   * given.
   */
  private TeamPhotoBottomSheetDialogFragment_MembersInjector(Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<AnalyticsTracker> analytics, Provider<EventBus2> eventBus, Provider<DataBindingHelper2> bindingHelper, Provider<Application> applicationProvider, Provider<BitmapUtils> bitmapUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ThreadUtils> threadUtilsProvider) {
    assert session != null;
    this.session = session;
    assert scopeUtils != null;
    this.scopeUtils = scopeUtils;
    assert analytics != null;
    this.analytics = analytics;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert bindingHelper != null;
    this.bindingHelper = bindingHelper;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert threadUtilsProvider != null;
    this.threadUtilsProvider = threadUtilsProvider;
  }

  @Override
  public void injectMembers(TeamPhotoBottomSheetDialogFragment instance) {
    // Rejects null before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first; each helper is given the provider itself, not a resolved value.
    BottomSheetMembersInjector.injectSession(instance, session);
    BottomSheetMembersInjector.injectStorage(instance, scopeUtils);
    BottomSheetMembersInjector.injectAnalytics(instance, analytics);
    BottomSheetMembersInjector.injectEventBus(instance, eventBus);
    BottomSheetMembersInjector.injectBindingFactory(instance, bindingHelper);
    // The application is fetched eagerly, so its provider runs during injection.
    instance.application = applicationProvider.get();
    // Lazy wrappers defer each provider until the fragment first calls get(); a second get()
    // returns the cached instance instead of asking the provider again.
    instance.bitmapSaverProvider = DoubleCheck.lazy(bitmapUtilsProvider);
    instance.toasterProvider = DoubleCheck.lazy(toastUtilsProvider);
    instance.eventBusProvider = DoubleCheck.lazy(eventBusProvider);
    instance.taskRunnerProvider = DoubleCheck.lazy(threadUtilsProvider);
  }

  /**
   * All ten parameter types differ, so passing the providers in the wrong order fails to compile
   * rather than injecting the wrong object.
   */
  public static MembersInjector<TeamPhotoBottomSheetDialogFragment> create(Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<AnalyticsTracker> analytics, Provider<EventBus2> eventBus, Provider<DataBindingHelper2> bindingHelper, Provider<Application> applicationProvider, Provider<BitmapUtils> bitmapUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ThreadUtils> threadUtilsProvider) {
    return new TeamPhotoBottomSheetDialogFragment_MembersInjector(session, scopeUtils, analytics, eventBus, bindingHelper, applicationProvider, bitmapUtilsProvider, toastUtilsProvider, eventBusProvider, threadUtilsProvider);
  }
}
