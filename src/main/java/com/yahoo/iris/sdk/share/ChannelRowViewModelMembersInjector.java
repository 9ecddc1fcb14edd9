/*
 * Dagger members injector that gives each ChannelRowViewModel its two lazy dependencies,
 * ToastUtils and GroupHelper. create builds the injector from two providers. injectMembers wraps
 * each provider in its own DoubleCheck lazy, so each view model gets fresh lazies that resolve on
 * the first get() and cache the result.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChannelRowViewModelMembersInjector implements MembersInjector<ChannelShareRow.ChannelRowViewModel> {
    private final Provider<ToastUtils> shareFactoryProvider;
    private final Provider<GroupHelper> groupUtilsProvider;

    @Override
    public final void injectMembers(ChannelShareRow.ChannelRowViewModel target) {
        // A null target fails at once, before either field is assigned.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each target gets a new Lazy, so caching happens per view model. Whether instances are
        // shared across view models depends on the provider.
        target.shareFactoryProvider = dagger.internal.DoubleCheck.lazy(this.shareFactoryProvider);
        target.groupUtilsProvider = dagger.internal.DoubleCheck.lazy(this.groupUtilsProvider);
    }

    private ChannelRowViewModelMembersInjector(Provider<ToastUtils> shareFactoryProvider, Provider<GroupHelper> groupUtilsProvider) {
        // These checks are asserts and only run when assertions are enabled.
        assert shareFactoryProvider != null;
        this.shareFactoryProvider = shareFactoryProvider;
        assert groupUtilsProvider != null;
        this.groupUtilsProvider = groupUtilsProvider;
    }

    public static MembersInjector<ChannelShareRow.ChannelRowViewModel> create(Provider<ToastUtils> shareFactoryProvider, Provider<GroupHelper> groupUtilsProvider) {
        return new ChannelRowViewModelMembersInjector(shareFactoryProvider, groupUtilsProvider);
    }
}
