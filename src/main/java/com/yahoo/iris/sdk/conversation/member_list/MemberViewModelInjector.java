/*
 * Dagger members injector for the member view model: it fills the two lazy presenter fields from
 * their providers. Each field gets its own DoubleCheck lazy, so its provider is called at most
 * once per injected instance, on the first get.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MemberViewModelInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the constructor's null checks on the providers do not
     * run.
     */
    private static final boolean assertionsOff;
    private final Provider<AvatarFactory> presenterProvider;
    private final Provider<PhotoLoader> avatarPresenterProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object target) {
        MemberViewHolder.MemberViewModel instance = (MemberViewHolder.MemberViewModel) target;
        // A null target is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The AvatarFactory provider goes to avatarPresenter and the PhotoLoader provider to
        // namePresenter.
        instance.avatarPresenter = DoubleCheck.lazy(presenterProvider);
        instance.namePresenter = DoubleCheck.lazy(avatarPresenterProvider);
    }

    private MemberViewModelInjector(Provider<AvatarFactory> presenterProvider, Provider<PhotoLoader> avatarPresenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!assertionsOff && avatarPresenterProvider == null) {
            throw new AssertionError();
        }
        this.avatarPresenterProvider = avatarPresenterProvider;
    }

    public static MembersInjector<MemberViewHolder.MemberViewModel> create(Provider<AvatarFactory> presenterProvider,
            Provider<PhotoLoader> avatarPresenterProvider) {
        return new MemberViewModelInjector(presenterProvider, avatarPresenterProvider);
    }
}
