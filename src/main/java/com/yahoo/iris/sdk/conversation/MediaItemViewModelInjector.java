/*
 * Members injector for MediaItemViewModel, built by create from seven providers. injectMembers
 * assigns five fields as DoubleCheck lazies that put off building their dependency until the first
 * get(). It resolves application and sdkComponent directly during injection, so any failure
 * building those two shows up when injectMembers runs. The private constructor stores each
 * provider after a check gated by $assertionsOff.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector for MediaItemViewModel.
 */
public final class MediaItemViewModelInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the null checks in the constructor never run.
     */
    private static final boolean $assertionsOff;

    /**
     * The names don't match the targets: dataManagerProvider supplies PhotoLoader for
     * photoLoaderProvider, textHelperProvider supplies ToastUtils for toastUtilsProvider, and
     * componentProvider supplies an IrisActivity that is stored in sdkComponent.
     */
    private final Provider<PhotoLoader> dataManagerProvider;

    private final Provider<ResourceUtils> resourceUtilsProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ToastUtils> textHelperProvider;

    private final Provider<SpanFormatter> spanFormatterProvider;

    private final Provider<MediaKindUtils> mediaUtilsProvider;

    private final Provider<IrisActivity> componentProvider;

    /**
     * Fields are assigned in a fixed order; application and sdkComponent are resolved now, the
     * rest are wrapped to resolve on first use.
     */
    @Override
    public final void injectMembers(Object conversation) {
        // The cast runs before the null check. A null passes the cast and is caught below, while
        // an object of any other type throws ClassCastException here.
        MediaItemViewModel mediaItemViewModel = (MediaItemViewModel) conversation;
        // A null target fails with an explicit message instead of at the first field write.
        if (mediaItemViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            mediaItemViewModel.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(dataManagerProvider);
            mediaItemViewModel.resourceUtilsProvider = dagger.internal.DoubleCheck.lazy(resourceUtilsProvider);
            // If this get() throws, photoLoaderProvider and resourceUtilsProvider are already set
            // and the later fields stay unassigned, leaving the model partly injected.
            mediaItemViewModel.application = applicationProvider.get();
            mediaItemViewModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(textHelperProvider);
            mediaItemViewModel.spanFormatterProvider = dagger.internal.DoubleCheck.lazy(spanFormatterProvider);
            mediaItemViewModel.mediaUtilsProvider = dagger.internal.DoubleCheck.lazy(mediaUtilsProvider);
            // This is resolved at injection time like application, so the IrisActivity must be
            // obtainable from its provider when injectMembers is called.
            mediaItemViewModel.sdkComponent = componentProvider.get();
            return;
        }
    }

    /**
     * Each provider is checked for null before being stored, but only when assertions are on.
     */
    private MediaItemViewModelInjector(Provider<PhotoLoader> dataManagerProvider,
            Provider<ResourceUtils> resourceUtilsProvider,
            Provider<Application> applicationProvider,
            Provider<ToastUtils> textHelperProvider,
            Provider<SpanFormatter> spanFormatterProvider,
            Provider<MediaKindUtils> mediaUtilsProvider,
            Provider<IrisActivity> componentProvider) {
        // A null provider is therefore stored as is, and the failure shows up later, when
        // injectMembers wraps it or calls get().
        if (!$assertionsOff && dataManagerProvider == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManagerProvider;
        if (!$assertionsOff && resourceUtilsProvider == null) {
            throw new AssertionError();
        }
        this.resourceUtilsProvider = resourceUtilsProvider;
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsOff && textHelperProvider == null) {
            throw new AssertionError();
        }
        this.textHelperProvider = textHelperProvider;
        if (!$assertionsOff && spanFormatterProvider == null) {
            throw new AssertionError();
        }
        this.spanFormatterProvider = spanFormatterProvider;
        if (!$assertionsOff && mediaUtilsProvider == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = mediaUtilsProvider;
        if (!$assertionsOff && componentProvider == null) {
            throw new AssertionError();
        }
        this.componentProvider = componentProvider;
    }

    /**
     * Factory used by the injection graph; the provider order must match the constructor's
     * parameters.
     */
    public static MembersInjector<MediaItemViewModel> create(Provider<PhotoLoader> dataManagerProvider,
            Provider<ResourceUtils> resourceUtilsProvider,
            Provider<Application> applicationProvider,
            Provider<ToastUtils> textHelperProvider,
            Provider<SpanFormatter> spanFormatterProvider,
            Provider<MediaKindUtils> mediaUtilsProvider,
            Provider<IrisActivity> componentProvider) {
        // Each call returns a new injector; the arguments reach the constructor unchanged and in
        // the same order.
        return new MediaItemViewModelInjector(dataManagerProvider,
                resourceUtilsProvider,
                applicationProvider,
                textHelperProvider,
                spanFormatterProvider,
                mediaUtilsProvider,
                componentProvider);
    }

    static {
        // Runs once when the class is loaded, before any constructor, so every instance sees the
        // flag as true.
        $assertionsOff = true;
    }
}
