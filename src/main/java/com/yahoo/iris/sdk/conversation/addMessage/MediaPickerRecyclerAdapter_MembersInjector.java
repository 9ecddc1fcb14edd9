/*
 * Dagger members injector that fills six Lazy fields on a MediaPickerRecyclerAdapter from six
 * providers held since construction. Each field receives DoubleCheck.lazy of one provider, so that
 * Lazy asks its provider once and then returns the cached value. The wiring is by type, not by
 * name: ToastUtils goes to viewUtilsProvider, AccessibilityAnnouncer to textUtilsProvider,
 * BitmapUtils to exifOrientationProvider, TimeStampHelper to durationFormatterProvider,
 * DataBindingHelper2 to layoutInflaterProvider and ContentAgeChecker to presenterProvider.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ContentAgeChecker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MediaPickerRecyclerAdapter_MembersInjector
        implements MembersInjector<MediaPickerRecyclerAdapter> {
    /**
     * Because this is constant true, every !assertionsOff test in the constructor is false, so
     * each provider is stored without a null check.
     */
    private static final boolean assertionsOff = true;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<AccessibilityAnnouncer> contactUtilsProvider;
    private final Provider<BitmapUtils> mediaLoaderProvider;
    private final Provider<TimeStampHelper> threadUtilsProvider;
    private final Provider<DataBindingHelper2> imageUtilsProvider;
    private final Provider<ContentAgeChecker> analyticsProvider;

    @Override
    public final void injectMembers(MediaPickerRecyclerAdapter instance) {
        // A null instance throws before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call builds a new Lazy, so every injected adapter caches its own values;
            // whether the underlying object is shared depends on the provider's scope.
            instance.viewUtilsProvider = DoubleCheck.lazy(this.toastUtilsProvider);
            instance.textUtilsProvider = DoubleCheck.lazy(this.contactUtilsProvider);
            instance.exifOrientationProvider = DoubleCheck.lazy(this.mediaLoaderProvider);
            instance.durationFormatterProvider = DoubleCheck.lazy(this.threadUtilsProvider);
            instance.layoutInflaterProvider = DoubleCheck.lazy(this.imageUtilsProvider);
            instance.presenterProvider = DoubleCheck.lazy(this.analyticsProvider);
        }
    }

    /**
     * Arguments are stored by position, so the parameter names do not match the fields that
     * receive them. The first (ToastUtils) goes to toastUtilsProvider, and so on in order through
     * to ContentAgeChecker into analyticsProvider.
     */
    private MediaPickerRecyclerAdapter_MembersInjector(Provider<ToastUtils> threadUtilsProvider,
            Provider<AccessibilityAnnouncer> durationFormatterProvider, Provider<BitmapUtils> exifOrientationProvider,
            Provider<TimeStampHelper> presenterFactoryProvider, Provider<DataBindingHelper2> layoutInflaterProvider,
            Provider<ContentAgeChecker> textUtilsProvider) {
        if (!assertionsOff && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = threadUtilsProvider;
        if (!assertionsOff && durationFormatterProvider == null) {
            throw new AssertionError();
        }
        this.contactUtilsProvider = durationFormatterProvider;
        if (!assertionsOff && exifOrientationProvider == null) {
            throw new AssertionError();
        }
        this.mediaLoaderProvider = exifOrientationProvider;
        if (!assertionsOff && presenterFactoryProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = presenterFactoryProvider;
        if (!assertionsOff && layoutInflaterProvider == null) {
            throw new AssertionError();
        }
        this.imageUtilsProvider = layoutInflaterProvider;
        if (!assertionsOff && textUtilsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = textUtilsProvider;
    }

    /**
     * Static factory; callers must pass the providers in the same type order as the constructor.
     */
    public static MembersInjector<MediaPickerRecyclerAdapter> create(
            Provider<ToastUtils> threadUtilsProvider, Provider<AccessibilityAnnouncer> durationFormatterProvider,
            Provider<BitmapUtils> exifOrientationProvider, Provider<TimeStampHelper> presenterFactoryProvider,
            Provider<DataBindingHelper2> layoutInflaterProvider, Provider<ContentAgeChecker> textUtilsProvider) {

        return new MediaPickerRecyclerAdapter_MembersInjector(threadUtilsProvider,
                durationFormatterProvider, exifOrientationProvider, presenterFactoryProvider,
                layoutInflaterProvider, textUtilsProvider);
    }
}
