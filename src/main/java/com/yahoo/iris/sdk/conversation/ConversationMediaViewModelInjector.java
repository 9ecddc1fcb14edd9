/*
 * Dagger members injector for ConversationMediaViewModel. create stores one Provider per injected
 * field, and injectMembers copies values into the target's package-visible fields. The application
 * and event bus are fetched eagerly on each injection. The six helper fields instead receive
 * DoubleCheck lazies, so each helper is requested from its provider only on first use and then
 * cached for that instance.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Each provider's type, not its field name, decides which target field it fills. The constructor
 * and create take the eight providers in this same order, so arguments must be matched by
 * position.
 */
public final class ConversationMediaViewModelInjector implements MembersInjector {
    private final Provider<Application> applicationProvider;
    private final Provider<ToastUtils> mediaVisibilityProvider;
    private final Provider<EventBus2> resourceStylerProvider;
    private final Provider<SpanFormatter> mediaLoaderProvider;
    private final Provider<AnalyticsTracker> mediaUtilsProvider;
    private final Provider<ConversationItemHelper> itemUtilsProvider;
    private final Provider<PhotoLoader> sendStateUtilsProvider;
    private final Provider<MediaUtils> mediaFilterProvider;
    @Override
    public final void injectMembers(final Object instance) {
        // A null target is rejected up front; any object that is not a ConversationMediaViewModel
        // fails at the cast below with ClassCastException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        final ConversationMediaViewModel castedInstance = (ConversationMediaViewModel)instance;
        // Eager: the provider is called now, once per injectMembers call.
        castedInstance.application = this.applicationProvider.get();
        // DoubleCheck.lazy wraps the provider, so the first get() on the field calls the provider
        // and later calls return the cached instance.
        castedInstance.toastUtils = dagger.internal.DoubleCheck.lazy(this.mediaVisibilityProvider);
        castedInstance.eventBus = this.resourceStylerProvider.get();
        castedInstance.spanFormatter = dagger.internal.DoubleCheck.lazy(this.mediaLoaderProvider);
        castedInstance.analyticsTracker = dagger.internal.DoubleCheck.lazy(this.mediaUtilsProvider);
        castedInstance.itemHelper = dagger.internal.DoubleCheck.lazy(this.itemUtilsProvider);
        castedInstance.photoLoader = dagger.internal.DoubleCheck.lazy(this.sendStateUtilsProvider);
        castedInstance.mediaUtils = dagger.internal.DoubleCheck.lazy(this.mediaFilterProvider);
    }
    /**
     * Private, so instances come only from create.
     */
    private ConversationMediaViewModelInjector(
        final Provider<Application> applicationProvider,
        final Provider<ToastUtils> mediaVisibilityProvider,
        final Provider<EventBus2> resourceStylerProvider,
        final Provider<SpanFormatter> mediaLoaderProvider,
        final Provider<AnalyticsTracker> mediaUtilsProvider,
        final Provider<ConversationItemHelper> itemUtilsProvider,
        final Provider<PhotoLoader> sendStateUtilsProvider,
        final Provider<MediaUtils> mediaFilterProvider) {

        // These checks are Java assertions and run only when assertions are enabled. Otherwise a
        // null provider is stored and only surfaces when injectMembers or a lazy calls get() on
        // it.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert mediaVisibilityProvider != null;
        this.mediaVisibilityProvider = mediaVisibilityProvider;
        assert resourceStylerProvider != null;
        this.resourceStylerProvider = resourceStylerProvider;
        assert mediaLoaderProvider != null;
        this.mediaLoaderProvider = mediaLoaderProvider;
        assert mediaUtilsProvider != null;
        this.mediaUtilsProvider = mediaUtilsProvider;
        assert itemUtilsProvider != null;
        this.itemUtilsProvider = itemUtilsProvider;
        assert sendStateUtilsProvider != null;
        this.sendStateUtilsProvider = sendStateUtilsProvider;
        assert mediaFilterProvider != null;
        this.mediaFilterProvider = mediaFilterProvider;
    }
    /**
     * The single entry point; it passes the arguments straight through to the constructor in the
     * same order.
     */
    public static MembersInjector<ConversationMediaViewModel> create(
        final Provider<Application> applicationProvider,
        final Provider<ToastUtils> mediaVisibilityProvider,
        final Provider<EventBus2> resourceStylerProvider,
        final Provider<SpanFormatter> mediaLoaderProvider,
        final Provider<AnalyticsTracker> mediaUtilsProvider,
        final Provider<ConversationItemHelper> itemUtilsProvider,
        final Provider<PhotoLoader> sendStateUtilsProvider,
        final Provider<MediaUtils> mediaFilterProvider) {
        return
            new ConversationMediaViewModelInjector(
                applicationProvider,
                mediaVisibilityProvider,
                resourceStylerProvider,
                mediaLoaderProvider,
                mediaUtilsProvider,
                itemUtilsProvider,
                sendStateUtilsProvider,
                mediaFilterProvider);
    }
}
