/*
 * Sets the single Lazy SearchRowBuilder field of a SummaryItem. Wrapping the provider in
 * DoubleCheck.lazy means the builder is fetched on the item's first get() and then reused.
 * SummaryItem's constructor calls get() right after injection, so the builder is resolved during
 * construction in practice.
 */
package com.yahoo.iris.sdk.conversation.search;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SummaryItemMembersInjector implements MembersInjector<SummaryViewHolder.SummaryItem> {
    @Override
    public final void injectMembers(SummaryViewHolder.SummaryItem target) {
        if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.rowBuilderProvider = dagger.internal.DoubleCheck.lazy(rowBuilderProvider);
    }

    private final Provider<SearchRowBuilder> rowBuilderProvider;

    private SummaryItemMembersInjector(Provider<SearchRowBuilder> rowBuilderProvider) {
        assert rowBuilderProvider != null;
        this.rowBuilderProvider = rowBuilderProvider;
    }

    public static MembersInjector<SummaryViewHolder.SummaryItem> create(Provider<SearchRowBuilder> rowBuilderProvider) {
        return new SummaryItemMembersInjector(rowBuilderProvider);
    }
}
