package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.AvatarFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the lazy avatar factory of a member row view model.
 */
public final class MemberViewModel_MembersInjector implements MembersInjector<MemberViewHolder.MemberViewModel> {
    private final Provider<AvatarFactory> photoFactoryProvider;

    private MemberViewModel_MembersInjector(Provider<AvatarFactory> photoFactoryProvider) {
        assert photoFactoryProvider != null;
        this.photoFactoryProvider = photoFactoryProvider;
    }

    public static MembersInjector<MemberViewHolder.MemberViewModel> create(Provider<AvatarFactory> photoFactoryProvider) {
        return new MemberViewModel_MembersInjector(photoFactoryProvider);
    }

    @Override
    public void injectMembers(MemberViewHolder.MemberViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The AvatarFactory is fetched only on the first get() and is cached per view model, since
        // each injection wraps the provider in a new Lazy.
        instance.photoFactoryProvider = dagger.internal.DoubleCheck.lazy(photoFactoryProvider);
    }
}
