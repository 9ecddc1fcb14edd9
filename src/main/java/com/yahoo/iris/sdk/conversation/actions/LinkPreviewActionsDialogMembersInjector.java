/*
 * Dagger injector for LinkPreviewActionsDialog. The providers passed to create are kept and reused
 * for every injectMembers call. Because most fields hold Lazy wrappers, a dialog pays for a
 * dependency only when populateRows or a row action calls get() on it.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the six injected fields of LinkPreviewActionsDialog. Five are wrapped by dagger.internal.DoubleCheck.lazy, so
 * their objects are made on first get(); application is fetched at once.
 */
public final class LinkPreviewActionsDialogMembersInjector implements MembersInjector<LinkPreviewActionsDialog> {
  /**
   * The static block sets this to true, so the constructor's null checks never throw and a null
   * provider is stored as given.
   */
  private static final boolean $assertionsDisabled;

  private final Provider<CommonActions> conversationStoreProvider;

  private final Provider<ToastUtils> toasterProvider;

  private final Provider<UrlOpener> linkOpenerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsTracker> navigatorProvider;

  private final Provider<EventBus2> eventBusProvider;

  @Override
  public final void injectMembers(LinkPreviewActionsDialog instance) {
    // Rejects a null dialog before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy keeps the first value it builds, so repeated get() calls on one dialog's
    // field return the same object.
    instance.conversationStore = dagger.internal.DoubleCheck.lazy(conversationStoreProvider);
    instance.toaster = dagger.internal.DoubleCheck.lazy(toasterProvider);
    instance.linkOpener = dagger.internal.DoubleCheck.lazy(linkOpenerProvider);
    // CopyLinkAction reads this Application directly when it shows its toast.
    instance.application = applicationProvider.get();
    instance.navigator = dagger.internal.DoubleCheck.lazy(navigatorProvider);
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }

  private LinkPreviewActionsDialogMembersInjector(Provider<CommonActions> conversationStoreProvider, Provider<ToastUtils> toasterProvider, Provider<UrlOpener> linkOpenerProvider, Provider<Application> applicationProvider, Provider<AnalyticsTracker> navigatorProvider, Provider<EventBus2> eventBusProvider) {  if (!$assertionsDisabled && conversationStoreProvider == null) {
      throw new AssertionError();
    }
    this.conversationStoreProvider = conversationStoreProvider;
    if (!$assertionsDisabled && toasterProvider == null) {
      throw new AssertionError();
    }
    this.toasterProvider = toasterProvider;
    if (!$assertionsDisabled && linkOpenerProvider == null) {
      throw new AssertionError();
    }
    this.linkOpenerProvider = linkOpenerProvider;
    if (!$assertionsDisabled && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!$assertionsDisabled && navigatorProvider == null) {
      throw new AssertionError();
    }
    this.navigatorProvider = navigatorProvider;
    if (!$assertionsDisabled && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * The providers go to the constructor in the dialog's field order used by injectMembers.
   */
  public static MembersInjector<LinkPreviewActionsDialog> create(Provider<CommonActions> conversationStoreProvider, Provider<ToastUtils> toasterProvider, Provider<UrlOpener> linkOpenerProvider, Provider<Application> applicationProvider, Provider<AnalyticsTracker> navigatorProvider, Provider<EventBus2> eventBusProvider) {
    return new LinkPreviewActionsDialogMembersInjector(conversationStoreProvider, toasterProvider, linkOpenerProvider, applicationProvider, navigatorProvider, eventBusProvider);
  }

  static {
    $assertionsDisabled = true;
  }
}
