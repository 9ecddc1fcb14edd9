/*
 * Fills a StyleResolver's fields after its no-argument construction. The activity is fetched
 * immediately, while the toast utilities, error drawable resolver and resource utilities are
 * wrapped as lazy handles built on first use. create captures the four providers, and the
 * companion provider class runs injectMembers on each new resolver.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.IrisActivity;

public final class StyleResolverMembersInjector implements dagger.MembersInjector {
    /**
     * Always true after the static block, so the constructor's null checks never throw.
     */
    private static final boolean assertionsOff;
    private final javax.inject.Provider<IrisActivity> irisProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final javax.inject.Provider<ResourceUtils> resourceUtilsProvider;

    @Override
    public final void injectMembers(Object instance) {
        // Casting null is legal, so the explicit check below is what rejects a null target.
        StyleResolver styleResolver = (StyleResolver) instance;
        if (styleResolver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Unlike the other fields, the activity is resolved at injection time, so irisProvider
        // must be able to supply it then.
        styleResolver.iris = this.irisProvider.get();
        // Lazy wrappers defer creating each dependency until its get() is first called.
        styleResolver.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        styleResolver.errorDrawableResolverLazy = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
        styleResolver.resourceUtilsLazy = dagger.internal.DoubleCheck.lazy(this.resourceUtilsProvider);
    }

    /**
     * Stores the four providers in order; each nested check passes while assertionsOff is true.
     */
    private StyleResolverMembersInjector(javax.inject.Provider<IrisActivity> irisProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider, javax.inject.Provider<ResourceUtils> resourceUtilsProvider) {
        if (assertionsOff || irisProvider != null) {
            this.irisProvider = irisProvider;
            if (assertionsOff || toastUtilsProvider != null) {
                this.toastUtilsProvider = toastUtilsProvider;
                if (assertionsOff || errorDrawableResolverProvider != null) {
                    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
                    if (assertionsOff || resourceUtilsProvider != null) {
                        this.resourceUtilsProvider = resourceUtilsProvider;
                        return;
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    static {
        assertionsOff = true;
    }

    /**
     * Each call builds a new injector holding the given providers.
     */
    public static dagger.MembersInjector<StyleResolver> create(javax.inject.Provider<IrisActivity> irisProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider, javax.inject.Provider<ResourceUtils> resourceUtilsProvider) {
        return new StyleResolverMembersInjector(irisProvider, toastUtilsProvider, errorDrawableResolverProvider, resourceUtilsProvider);
    }
}
