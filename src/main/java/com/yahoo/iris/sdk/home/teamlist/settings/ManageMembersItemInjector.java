/*
 * Gives each ManageMembersItem a lazily created ErrorDrawableResolver. create stores the provider,
 * and injectMembers wraps it with DoubleCheck.lazy. The resolver is built on the first get and
 * reused afterwards.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageMembersItemInjector implements MembersInjector<ManageMembersRow.ManageMembersItem> {
    private static final boolean assertionsOff;
    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

    @Override
    public final void injectMembers(ManageMembersRow.ManageMembersItem instance) {
        // Null items are rejected before the field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
    }

    static {
        // True here, so the constructor's null check on the provider never runs.
        assertionsOff = true;
    }

    private ManageMembersItemInjector(Provider<ErrorDrawableResolver> errorDrawableResolverProvider) {
        if (!assertionsOff && errorDrawableResolverProvider == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    }

    /**
     * The only way to build the injector, because the constructor is private.
     */
    public static MembersInjector<ManageMembersRow.ManageMembersItem> create(Provider<ErrorDrawableResolver> errorDrawableResolverProvider) {
        return new ManageMembersItemInjector(errorDrawableResolverProvider);
    }
}
