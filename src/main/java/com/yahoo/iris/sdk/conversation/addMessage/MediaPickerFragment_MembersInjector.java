/*
 * Dagger members injector for MediaPickerFragment that stores ten providers. On each injectMembers
 * call, it passes the first seven to the shared base-fragment injector helpers and sets the last
 * three fragment fields directly. Several provider names do not match the types they carry, so
 * read each provider's type to know what it supplies. Two of the providers both yield EventBus2:
 * one goes to the base event bus and the other to the fragment event bus.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MediaPickerFragment_MembersInjector implements MembersInjector {
  /**
   * These seven providers feed the base-fragment fields; busProvider and bus both carry EventBus2
   * but end up in different base fields.
   */
  private final Provider<Application> appContext;
  private final Provider<EventBus2> busProvider;
  private final Provider<Session> session;
  private final Provider<ScopeUtils> mediaStore;
  private final Provider<EventBus2> bus;
  private final Provider<DataBindingHelper2> utilsProvider;
  private final Provider<AnalyticsTracker> settingsProvider;
  /**
   * This provider supplies the plain EventBus and is read once per injection, not wrapped in a
   * lazy.
   */
  private final Provider<EventBus> presenterProvider;
  private final Provider<ParcelUtils> permissionHelper;
  private final Provider<ToastUtils> viewUtilsProvider;

  private MediaPickerFragment_MembersInjector(Provider<Application> appContext, Provider<EventBus2> busProvider, Provider<Session> session, Provider<ScopeUtils> mediaStore, Provider<EventBus2> bus, Provider<DataBindingHelper2> utilsProvider, Provider<AnalyticsTracker> settingsProvider, Provider<EventBus> presenterProvider, Provider<ParcelUtils> permissionHelper, Provider<ToastUtils> viewUtilsProvider) {
    // Each assert rejects a null provider only when assertions are enabled.
    assert appContext != null;
    this.appContext = appContext;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert session != null;
    this.session = session;
    assert mediaStore != null;
    this.mediaStore = mediaStore;
    assert bus != null;
    this.bus = bus;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert permissionHelper != null;
    this.permissionHelper = permissionHelper;
    assert viewUtilsProvider != null;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  /**
   * Arguments must follow the constructor order. The two EventBus2 providers sit second and fifth,
   * so swapping them still compiles but puts each bus into the other's field.
   */
  public static MembersInjector<MediaPickerFragment> create(Provider<Application> appContext, Provider<EventBus2> busProvider, Provider<Session> session, Provider<ScopeUtils> mediaStore, Provider<EventBus2> bus, Provider<DataBindingHelper2> utilsProvider, Provider<AnalyticsTracker> settingsProvider, Provider<EventBus> presenterProvider, Provider<ParcelUtils> permissionHelper, Provider<ToastUtils> viewUtilsProvider) {
    return new MediaPickerFragment_MembersInjector(appContext, busProvider, session, mediaStore, bus, utilsProvider, settingsProvider, presenterProvider, permissionHelper, viewUtilsProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Anything other than a MediaPickerFragment throws ClassCastException here; a null instance
    // has already been rejected above.
    MediaPickerFragment target = (MediaPickerFragment) instance;
    // The base helpers run in the same order as the constructor parameters; each one receives its
    // provider rather than a fetched value.
    BaseFragmentMembersInjector.injectApplication(target, appContext);
    BaseFragmentMembersInjector.injectEventBus(target, busProvider);
    BaseFragmentMembersInjector.injectSession(target, session);
    BaseFragmentMembersInjector.injectStorage(target, mediaStore);
    BaseFragmentMembersInjector.injectFragmentEventBus(target, bus);
    BaseFragmentMembersInjector.injectBindingFactory(target, utilsProvider);
    BaseFragmentMembersInjector.injectAnalytics(target, settingsProvider);
    // Unlike the two fields after it, eventBus is fetched eagerly at injection time rather than
    // wrapped lazily.
    target.eventBus = presenterProvider.get();
    // The ParcelUtils and ToastUtils providers are wrapped in DoubleCheck lazies, so each is
    // fetched on first get and then cached for this fragment.
    target.parcelUtilsLazy = DoubleCheck.lazy(permissionHelper);
    // Despite its name, pickerEventsProvider receives the ToastUtils lazy.
    target.pickerEventsProvider = DoubleCheck.lazy(viewUtilsProvider);
  }
}
