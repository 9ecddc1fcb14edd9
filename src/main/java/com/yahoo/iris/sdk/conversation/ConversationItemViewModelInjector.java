/*
 * Fills nine fields of a ConversationItemViewModel from nine stored providers. Seven fields get
 * lazy wrappers that fetch their value on the first get and reuse it. application and eventBus are
 * taken straight from their providers inside injectMembers, so those two providers must be able to
 * produce a value at injection time. create takes the providers in a fixed order and the
 * constructor stores them in that order.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ConversationItemViewModel, wiring its fields from the given
 * providers.
 */
public final class ConversationItemViewModelInjector implements MembersInjector<ConversationItemViewModel> {
    /**
     * Constant true, so the null assertions in the constructor never throw. Provider nullness is
     * not checked at construction.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * Several names don't match their types. applicationProvider supplies AnalyticsTracker and
     * feeds analyticsTracker, gifHelperProvider supplies ErrorDrawableResolver, sizeHelperProvider
     * supplies ConversationItemHelper, dataProvider supplies MediaKindUtils and
     * utilsHelperProvider supplies ToastUtils.
     */
    private final Provider<Application> application;
    private final Provider<AnalyticsTracker> applicationProvider;
    private final Provider<SpanFormatter> attributionHelperProvider;
    private final Provider<EventBus2> busProvider;
    private final Provider<MediaKindUtils> dataProvider;
    private final Provider<ErrorDrawableResolver> gifHelperProvider;
    private final Provider<PhotoLoader> imageLoaderProvider;
    private final Provider<ConversationItemHelper> sizeHelperProvider;
    private final Provider<ToastUtils> utilsHelperProvider;

    /**
     * The target's fields are written directly, so they must be visible from this package.
     */
    @Override // dagger.MembersInjector
    public final void injectMembers(ConversationItemViewModel conversationItemViewModel) {
        // Injecting into null fails fast with a message, instead of failing on the first field
        // write.
        if (conversationItemViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Wrapped providers are resolved on use through dagger.internal.DoubleCheck.lazy, while application and
        // eventBus are fetched right away with get().
        conversationItemViewModel.photoLoader = dagger.internal.DoubleCheck.lazy(this.imageLoaderProvider);
        // Resolved on every injection, so each view model gets whatever this provider returns at
        // that moment.
        conversationItemViewModel.application = this.application.get();
        conversationItemViewModel.toastUtils = dagger.internal.DoubleCheck.lazy(this.utilsHelperProvider);
        conversationItemViewModel.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.gifHelperProvider);
        conversationItemViewModel.spanFormatter = dagger.internal.DoubleCheck.lazy(this.attributionHelperProvider);
        conversationItemViewModel.mediaUtils = dagger.internal.DoubleCheck.lazy(this.dataProvider);
        // If this get throws, the fields above are already set but itemHelper and analyticsTracker
        // stay unset, leaving a partly injected view model.
        conversationItemViewModel.eventBus = this.busProvider.get();
        conversationItemViewModel.itemHelper = dagger.internal.DoubleCheck.lazy(this.sizeHelperProvider);
        // AnalyticsTracker comes from applicationProvider, not from the application provider; the
        // two are unrelated types.
        conversationItemViewModel.analyticsTracker = dagger.internal.DoubleCheck.lazy(this.applicationProvider);
    }

    /**
     * A null provider is stored as given. For application or busProvider, the failure would come
     * at the get() call inside injectMembers.
     */
    private ConversationItemViewModelInjector(Provider<PhotoLoader> imageLoaderProvider, Provider<Application> application, Provider<ToastUtils> utilsHelperProvider, Provider<ErrorDrawableResolver> gifHelperProvider, Provider<SpanFormatter> attributionHelperProvider, Provider<MediaKindUtils> dataProvider, Provider<EventBus2> busProvider, Provider<ConversationItemHelper> sizeHelperProvider, Provider<AnalyticsTracker> applicationProvider) {
        if (!$assertionsDisabled && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = imageLoaderProvider;
        if (!$assertionsDisabled && application == null) {
            throw new AssertionError();
        }
        this.application = application;
        if (!$assertionsDisabled && utilsHelperProvider == null) {
            throw new AssertionError();
        }
        this.utilsHelperProvider = utilsHelperProvider;
        if (!$assertionsDisabled && gifHelperProvider == null) {
            throw new AssertionError();
        }
        this.gifHelperProvider = gifHelperProvider;
        if (!$assertionsDisabled && attributionHelperProvider == null) {
            throw new AssertionError();
        }
        this.attributionHelperProvider = attributionHelperProvider;
        if (!$assertionsDisabled && dataProvider == null) {
            throw new AssertionError();
        }
        this.dataProvider = dataProvider;
        if (!$assertionsDisabled && busProvider == null) {
            throw new AssertionError();
        }
        this.busProvider = busProvider;
        if (!$assertionsDisabled && sizeHelperProvider == null) {
            throw new AssertionError();
        }
        this.sizeHelperProvider = sizeHelperProvider;
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
    }

    /**
     * The argument order must match the constructor exactly. Several providers share similar
     * generic shapes, and swapping two of the same type would still compile.
     */
    public static MembersInjector<ConversationItemViewModel> create(Provider<PhotoLoader> imageLoaderProvider, Provider<Application> application, Provider<ToastUtils> utilsHelperProvider, Provider<ErrorDrawableResolver> gifHelperProvider, Provider<SpanFormatter> attributionHelperProvider, Provider<MediaKindUtils> dataProvider, Provider<EventBus2> busProvider, Provider<ConversationItemHelper> sizeHelperProvider, Provider<AnalyticsTracker> applicationProvider) {
        // Passes the providers straight through; nothing is resolved until injectMembers runs.
        return new ConversationItemViewModelInjector(imageLoaderProvider, application, utilsHelperProvider, gifHelperProvider, attributionHelperProvider, dataProvider, busProvider, sizeHelperProvider, applicationProvider);
    }
}
