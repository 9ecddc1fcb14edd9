/*
 * Dagger members injector that fills all five lazy fields of each DirectMessageRowViewModel.
 * create takes one provider per dependency. injectMembers wraps each provider in its own
 * DoubleCheck lazy, so each view model resolves a dependency only on its first get() and then
 * caches it. The view model's constructors rely on this running before they bind any func.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UnusedHolder;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DirectMessageViewModelMembersInjector implements MembersInjector<DirectMessageRow.DirectMessageRowViewModel> {
    /**
     * Fields are declared in a different order from the constructor and create parameters. Callers
     * must pass providers in create's order: ToastUtils, AvatarFactory, GroupHelper,
     * DirectMessageCreator, UnusedHolder. Every type differs, so the compiler rejects a swap.
     */
    private final Provider<AvatarFactory> dmFactoryProvider;
    private final Provider<UnusedHolder> dmUtilsProvider;
    private final Provider<GroupHelper> groupUtilsProvider;
    private final Provider<ToastUtils> shareFactoryProvider;
    private final Provider<DirectMessageCreator> userUtilsProvider;

    @Override
    public final void injectMembers(DirectMessageRow.DirectMessageRowViewModel target) {
        if (target == null) {
            // A null target fails at once, before any of the five fields is assigned.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each assignment creates a new Lazy per target, so caching is per view model. Whether
        // instances are shared across models depends on each provider.
        target.shareFactoryProvider = dagger.internal.DoubleCheck.lazy(this.shareFactoryProvider);
        target.dmFactoryProvider = dagger.internal.DoubleCheck.lazy(this.dmFactoryProvider);
        target.groupUtilsProvider = dagger.internal.DoubleCheck.lazy(this.groupUtilsProvider);
        target.userUtilsProvider = dagger.internal.DoubleCheck.lazy(this.userUtilsProvider);
        target.dmUtilsProvider = dagger.internal.DoubleCheck.lazy(this.dmUtilsProvider);
    }

    private DirectMessageViewModelMembersInjector(Provider<ToastUtils> shareFactoryProvider, Provider<AvatarFactory> dmFactoryProvider, Provider<GroupHelper> groupUtilsProvider, Provider<DirectMessageCreator> userUtilsProvider, Provider<UnusedHolder> dmUtilsProvider) {
        // Each check is an assert, so it only runs when assertions are enabled.
        assert shareFactoryProvider != null;
        this.shareFactoryProvider = shareFactoryProvider;
        assert dmFactoryProvider != null;
        this.dmFactoryProvider = dmFactoryProvider;
        assert groupUtilsProvider != null;
        this.groupUtilsProvider = groupUtilsProvider;
        assert userUtilsProvider != null;
        this.userUtilsProvider = userUtilsProvider;
        assert dmUtilsProvider != null;
        this.dmUtilsProvider = dmUtilsProvider;
    }

    /**
     * Static factory, the only way to build this injector, because the constructor is private.
     */
    public static MembersInjector<DirectMessageRow.DirectMessageRowViewModel> create(Provider<ToastUtils> shareFactoryProvider, Provider<AvatarFactory> dmFactoryProvider, Provider<GroupHelper> groupUtilsProvider, Provider<DirectMessageCreator> userUtilsProvider, Provider<UnusedHolder> dmUtilsProvider) {
        return new DirectMessageViewModelMembersInjector(shareFactoryProvider, dmFactoryProvider, groupUtilsProvider, userUtilsProvider, dmUtilsProvider);
    }
}
