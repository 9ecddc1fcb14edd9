/*
 * Dagger members injector for AddMessageFragment, holding seventeen providers. injectMembers first
 * hands seven of them to BaseFragmentMembersInjector for the inherited fields, then sets the
 * fragment's own fields. One own field is resolved at once with get(). The other ten are wrapped
 * by DoubleCheck.lazy, so each object is fetched on first use and then reused. The
 * AnalyticsTracker provider feeds both an inherited field and an own field.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import dagger.MembersInjector;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.reminder.ReminderController;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GifMediaConverter;
import com.yahoo.iris.sdk.utils.NoOpHolder;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

/**
 * Injects the fragment's base-class members first and then its own fields; create() is the only
 * way to build one.
 */
public final class AddMessageFragmentInjector implements MembersInjector<AddMessageFragment> {

    /**
     * Handed to BaseFragmentMembersInjector.injectApplication.
     */
    private final Provider<Application> applicationProvider;

    /**
     * The first of the two EventBus2 providers, handed to injectEventBus.
     */
    private final Provider<EventBus2> fileStoreProvider;

    /**
     * Handed to injectSession.
     */
    private final Provider<Session> sessionProvider;

    /**
     * A ScopeUtils provider, handed to injectStorage.
     */
    private final Provider<ScopeUtils> threadPoolProvider;

    /**
     * The second EventBus2 provider, handed to injectFragmentEventBus. It has the same type as
     * fileStoreProvider, so only argument position tells the two apart.
     */
    private final Provider<EventBus2> backgroundStoreProvider;

    /**
     * A DataBindingHelper2 provider, handed to injectBindingFactory.
     */
    private final Provider<DataBindingHelper2> analyticsProvider;

    /**
     * An AnalyticsTracker provider, used twice: for injectAnalytics and for the fragment's own
     * analyticsProvider field.
     */
    private final Provider<AnalyticsTracker> eventBusProvider;

    /**
     * The only provider whose value is fetched during injection; the result goes into
     * eventRegistry.
     */
    private final Provider<EventBus> eventBusSourceProvider;

    /**
     * Wrapped lazily into the fragment's textHelperProvider.
     */
    private final Provider<ToastUtils> toastUtilsProvider;

    /**
     * An AccessibilityAnnouncer provider, wrapped lazily into attachmentsLoaderProvider.
     */
    private final Provider<AccessibilityAnnouncer> notifierProvider;

    /**
     * Wrapped lazily into parcelHelperProvider.
     */
    private final Provider<ParcelUtils> parcelUtilsProvider;

    /**
     * Wrapped lazily into fragmentProvider.
     */
    private final Provider<NoOpHolder> noOpHolderProvider;

    /**
     * Wrapped lazily into the fragment's accountProvider field of the same name.
     */
    private final Provider<AccountCredentialsManager.AccountHolder> accountProvider;

    /**
     * Wrapped lazily into utilsProvider.
     */
    private final Provider<GifMediaConverter> gifMediaConverterProvider;

    /**
     * Wrapped lazily into the fragment's handlerProvider.
     */
    private final Provider<Handler> handlerProvider;

    /**
     * A ReminderController provider, wrapped lazily into mediaCacheProvider.
     */
    private final Provider<ReminderController> clientProvider;

    /**
     * Wrapped lazily into postHelperProvider.
     */
    private final Provider<ThreadUtils> threadUtilsProvider;

    @Override
    public final void injectMembers(AddMessageFragment instance) {
        // Rejects a null target before any field is touched, so injection never leaves a fragment
        // half filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class members are set before the fragment's own fields; keep this order so
        // anything the fragment derives from its own fields can rely on the base members already
        // being present.
        BaseFragmentMembersInjector.injectApplication(instance, this.applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(instance, this.fileStoreProvider);
        BaseFragmentMembersInjector.injectSession(instance, this.sessionProvider);
        BaseFragmentMembersInjector.injectStorage(instance, this.threadPoolProvider);
        // A second EventBus2 provider, distinct from the one passed to injectEventBus; swapping
        // the two would give the fragment the wrong bus without any type error.
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, this.backgroundStoreProvider);
        BaseFragmentMembersInjector.injectBindingFactory(instance, this.analyticsProvider);
        // The same AnalyticsTracker provider is also handed to the fragment's own
        // analyticsProvider field below.
        BaseFragmentMembersInjector.injectAnalytics(instance, this.eventBusProvider);
        // Unlike every other field, this one is resolved immediately with get(), so the EventBus
        // instance is fixed at injection time and the provider must already be able to supply it.
        instance.eventRegistry = this.eventBusSourceProvider.get();
        // From here on each field receives the wrapped provider, so these values are resolved only
        // when the fragment asks for them.
        instance.textHelperProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        // DoubleCheck.lazy returns a Lazy that calls the provider on the first get() and keeps
        // that result. Later get() calls on the same fragment return the same object even if the
        // provider would build a new one each time.
        instance.attachmentsLoaderProvider = dagger.internal.DoubleCheck.lazy(this.notifierProvider);
        instance.parcelHelperProvider = dagger.internal.DoubleCheck.lazy(this.parcelUtilsProvider);
        instance.fragmentProvider = dagger.internal.DoubleCheck.lazy(this.noOpHolderProvider);
        instance.accountProvider = dagger.internal.DoubleCheck.lazy(this.accountProvider);
        instance.utilsProvider = dagger.internal.DoubleCheck.lazy(this.gifMediaConverterProvider);
        instance.handlerProvider = dagger.internal.DoubleCheck.lazy(this.handlerProvider);
        instance.mediaCacheProvider = dagger.internal.DoubleCheck.lazy(this.clientProvider);
        // This is a separate Lazy over the same provider used for injectAnalytics. Whether both
        // fields end up with one tracker depends on how that provider is scoped.
        instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
        instance.postHelperProvider = dagger.internal.DoubleCheck.lazy(this.threadUtilsProvider);
    }

    /**
     * The constructor is private, so instances come only from create, which passes its arguments
     * through in this order.
     */
    private AddMessageFragmentInjector(Provider<Application> applicationProvider,
            Provider<EventBus2> fileStoreProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> threadPoolProvider,
            Provider<EventBus2> backgroundStoreProvider,
            Provider<DataBindingHelper2> analyticsProvider,
            Provider<AnalyticsTracker> eventBusProvider,
            Provider<EventBus> eventBusSourceProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<AccessibilityAnnouncer> notifierProvider,
            Provider<ParcelUtils> parcelUtilsProvider,
            Provider<NoOpHolder> noOpHolderProvider,
            Provider<AccountCredentialsManager.AccountHolder> accountProvider,
            Provider<GifMediaConverter> gifMediaConverterProvider,
            Provider<Handler> handlerProvider,
            Provider<ReminderController> clientProvider,
            Provider<ThreadUtils> threadUtilsProvider) {
        // These checks run only with assertions enabled; in a normal build a null provider is
        // stored and fails only when used.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert fileStoreProvider != null;
        this.fileStoreProvider = fileStoreProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert threadPoolProvider != null;
        this.threadPoolProvider = threadPoolProvider;
        assert backgroundStoreProvider != null;
        this.backgroundStoreProvider = backgroundStoreProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert eventBusSourceProvider != null;
        this.eventBusSourceProvider = eventBusSourceProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert notifierProvider != null;
        this.notifierProvider = notifierProvider;
        assert parcelUtilsProvider != null;
        this.parcelUtilsProvider = parcelUtilsProvider;
        assert noOpHolderProvider != null;
        this.noOpHolderProvider = noOpHolderProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert gifMediaConverterProvider != null;
        this.gifMediaConverterProvider = gifMediaConverterProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    /**
     * Argument order must match the constructor exactly; several parameters share a type (two
     * EventBus2 providers), so a swap compiles but injects the wrong object.
     */
    public static MembersInjector<AddMessageFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> fileStoreProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> threadPoolProvider, Provider<EventBus2> backgroundStoreProvider, Provider<DataBindingHelper2> analyticsProvider, Provider<AnalyticsTracker> eventBusProvider, Provider<EventBus> eventBusSourceProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AccessibilityAnnouncer> notifierProvider, Provider<ParcelUtils> parcelUtilsProvider, Provider<NoOpHolder> noOpHolderProvider, Provider<AccountCredentialsManager.AccountHolder> accountProvider, Provider<GifMediaConverter> gifMediaConverterProvider, Provider<Handler> handlerProvider, Provider<ReminderController> clientProvider, Provider<ThreadUtils> threadUtilsProvider) {
        // Each argument goes straight to the constructor parameter in the same position.
        return new AddMessageFragmentInjector(applicationProvider, fileStoreProvider, sessionProvider, threadPoolProvider, backgroundStoreProvider, analyticsProvider, eventBusProvider, eventBusSourceProvider, toastUtilsProvider, notifierProvider, parcelUtilsProvider, noOpHolderProvider, accountProvider, gifMediaConverterProvider, handlerProvider, clientProvider, threadUtilsProvider);
    }

}
