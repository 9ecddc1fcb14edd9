/*
 * Stores an AvatarFactory provider and an ErrorDrawableResolver provider. For each
 * MemberPresenceData it injects, it assigns a lazy wrapper of the first to presenceFormatter and
 * of the second to statusFormatter. create forwards both arguments in that order to the private
 * constructor, and the providers stay in final fields that every injection reuses.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector that fills the two lazy formatter fields of MemberPresenceData.
 */
public final class MemberPresenceDataInjector implements MembersInjector<MemberPresenceRow.MemberPresenceData> {

    /**
     * Feeds presenceFormatter, although its type is AvatarFactory.
     */
    private final Provider<AvatarFactory> presenceFormatterProvider;

    /**
     * Feeds statusFormatter, although its type is ErrorDrawableResolver.
     */
    private final Provider<ErrorDrawableResolver> statusFormatterProvider;

    private MemberPresenceDataInjector(final Provider<AvatarFactory> presenceFormatterProvider,
                                         final Provider<ErrorDrawableResolver> statusFormatterProvider) {
        // These asserts only take effect when assertions are enabled; otherwise a null provider is
        // accepted here and fails later.
        assert presenceFormatterProvider != null;
        this.presenceFormatterProvider = presenceFormatterProvider;
        assert statusFormatterProvider != null;
        this.statusFormatterProvider = statusFormatterProvider;
    }

    @Override
    public final void injectMembers(final MemberPresenceRow.MemberPresenceData instance) {
        // A null instance is rejected explicitly, so the caller gets a clear message instead of a
        // bare field-access failure.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // Each field is wrapped through dagger.internal.DoubleCheck.lazy and the provider is not called at injection
        // time.
        instance.presenceFormatter = dagger.internal.DoubleCheck.lazy(presenceFormatterProvider);
        // Each injection makes new wrappers, so lazily built values are not shared between
        // instances through these wrappers.
        instance.statusFormatter = dagger.internal.DoubleCheck.lazy(statusFormatterProvider);
    }

    /**
     * The two parameters have different types, so a call that swaps them does not compile.
     */
    public static MembersInjector<MemberPresenceRow.MemberPresenceData> create(
            final Provider<AvatarFactory> presenceFormatterProvider,
            final Provider<ErrorDrawableResolver> statusFormatterProvider) {
        return new MemberPresenceDataInjector(presenceFormatterProvider, statusFormatterProvider);
    }
}
