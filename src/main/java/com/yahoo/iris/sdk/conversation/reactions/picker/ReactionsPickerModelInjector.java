/*
 * Injects ReactionsPickerFragment.ReactionsPickerModel with two fields, each wrapped by
 * DoubleCheck.lazy so its provider is asked on first use. errorDrawableResolverProvider comes from
 * the ErrorDrawableResolver provider, and photoLoaderProvider from the PhotoLoader provider. The
 * constructor is private, so create is the only entry point. The provider field names differ from
 * the model fields they fill, so the assignments go by position.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;

/**
 * A static factory for creating MembersInjectors for ReactionsPickerFragment.ReactionsPickerModel.
 */
public final class ReactionsPickerModelInjector
        implements dagger.MembersInjector<ReactionsPickerFragment.ReactionsPickerModel> {
    /**
     * Always true after class init, which turns off the constructor's null checks.
     */
    private final static boolean assertionsOff;
    /**
     * Supplies the ErrorDrawableResolver that becomes the model's errorDrawableResolverProvider.
     */
    private final javax.inject.Provider<ErrorDrawableResolver> selectionProvider;
    /**
     * Supplies the PhotoLoader that becomes the model's photoLoaderProvider.
     */
    private final javax.inject.Provider<PhotoLoader> imageContextProvider;

    private ReactionsPickerModelInjector(
            javax.inject.Provider<ErrorDrawableResolver> selectionProvider,
            javax.inject.Provider<PhotoLoader> imageContextProvider) {
        if (!assertionsOff) {
            if (selectionProvider == null) { throw new AssertionError(); }
        }
        this.selectionProvider = selectionProvider;
        if (!assertionsOff) {
            if (imageContextProvider == null) { throw new AssertionError(); }
        }
        this.imageContextProvider = imageContextProvider;
    }

    /**
     * A null instance throws NullPointerException; otherwise both model fields are overwritten
     * with wrapped providers.
     */
    @Override
    public final void injectMembers(ReactionsPickerFragment.ReactionsPickerModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.errorDrawableResolverProvider =
                dagger.internal.DoubleCheck.lazy(this.selectionProvider);
        instance.photoLoaderProvider =
                dagger.internal.DoubleCheck.lazy(this.imageContextProvider);
    }

    /**
     * The only way to build this injector; argument order must match the constructor.
     */
    public static dagger.MembersInjector<ReactionsPickerFragment.ReactionsPickerModel> create(
            javax.inject.Provider<ErrorDrawableResolver> selectionProvider,
            javax.inject.Provider<PhotoLoader> imageContextProvider) {
        // Both providers are passed through unchanged, in the constructor's order.
        return
                new ReactionsPickerModelInjector(
                        selectionProvider,
                        imageContextProvider);
    }

    static {
        // Runs once when the class is initialized, before any constructor call can read the flag.
        assertionsOff = true;

    }

}
