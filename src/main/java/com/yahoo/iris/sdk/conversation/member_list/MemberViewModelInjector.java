package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Fills both lazy fields of MemberViewModel from their providers.
 */
public final class MemberViewModelInjector implements MembersInjector {
    /**
     * Always true, so the null checks on the providers never run.
     */
    private static final boolean assertionsOff;
    private final Provider<AvatarFactory> presenterProvider;
    private final Provider<PhotoLoader> avatarPresenterProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object arg1) {
        MemberViewHolder.MemberViewModel instance = (MemberViewHolder.MemberViewModel) arg1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The lazies get the value on first use and keep it after that.
        instance.avatarPresenter = DoubleCheck.lazy(presenterProvider);
        instance.namePresenter = DoubleCheck.lazy(avatarPresenterProvider);
    }

    private MemberViewModelInjector(Provider<AvatarFactory> paramProvider, Provider<PhotoLoader> paramProvider1) {
        if (!assertionsOff && paramProvider == null) {
            throw new AssertionError();
        }
        presenterProvider = paramProvider;
        if (!assertionsOff && paramProvider1 == null) {
            throw new AssertionError();
        }
        avatarPresenterProvider = paramProvider1;
    }

    public static MembersInjector<MemberViewHolder.MemberViewModel> create(Provider<AvatarFactory> paramProvider,
            Provider<PhotoLoader> paramProvider1) {
        return new MemberViewModelInjector(paramProvider, paramProvider1);
    }
}
