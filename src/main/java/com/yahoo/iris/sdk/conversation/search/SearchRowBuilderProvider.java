/*
 * Supplies SearchRowBuilder instances: get constructs a new builder, runs the stored members
 * injector on it, and returns it. Every call yields a fresh, fully injected builder, and any
 * caching is left to whoever wraps this factory.
 */
package com.yahoo.iris.sdk.conversation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("unchecked")
public final class SearchRowBuilderProvider implements Factory<SearchRowBuilder> {
    @Override
    @SuppressWarnings("synthetic-access")
    public final SearchRowBuilder get() {
        // MembersInjectors.injectMembers calls injectMembers on the new builder and returns that
        // same builder.
        return MembersInjectors.injectMembers(membersInjector, new SearchRowBuilder());
    }

    private final MembersInjector<SearchRowBuilder> membersInjector;

    private SearchRowBuilderProvider(MembersInjector<SearchRowBuilder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SearchRowBuilder> create(MembersInjector<SearchRowBuilder> membersInjector) {
        return new SearchRowBuilderProvider(membersInjector);
    }
}
