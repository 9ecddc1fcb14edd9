package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.IrisActivity;

public final class StyleResolverMembersInjector implements a.b_2 {
    private static final boolean assertionsOff;
    private final javax.a.a_2<IrisActivity> irisProvider;
    private final javax.a.a_2<ToastUtils> toastUtilsProvider;
    private final javax.a.a_2<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final javax.a.a_2<ResourceUtils> resourceUtilsProvider;

    @Override
    public final void a(Object instance) {
        StyleResolver styleResolver = (StyleResolver) instance;
        // Checked first so that a null target fails with a clear message instead of a later cast
        // or field error.
        if (styleResolver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the activity is fetched eagerly, at injection time; the other fields stay lazy
        // until used.
        styleResolver.iris = this.irisProvider.a();
        // Lazy wrappers defer creating each dependency until its a() is first called.
        styleResolver.toastUtilsLazy = a.a.b_2.b(this.toastUtilsProvider);
        styleResolver.errorDrawableResolverLazy = a.a.b_2.b(this.errorDrawableResolverProvider);
        styleResolver.resourceUtilsLazy = a.a.b_2.b(this.resourceUtilsProvider);
    }

    private StyleResolverMembersInjector(javax.a.a_2<IrisActivity> irisProvider, javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<ErrorDrawableResolver> errorDrawableResolverProvider, javax.a.a_2<ResourceUtils> resourceUtilsProvider) {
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
        // Always true, so every nested null check passes and the AssertionError branches never
        // run.
        assertionsOff = true;
    }

    public static a.b_2<StyleResolver> create(javax.a.a_2<IrisActivity> irisProvider, javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<ErrorDrawableResolver> errorDrawableResolverProvider, javax.a.a_2<ResourceUtils> resourceUtilsProvider) {
        return new StyleResolverMembersInjector(irisProvider, toastUtilsProvider, errorDrawableResolverProvider, resourceUtilsProvider);
    }
}
