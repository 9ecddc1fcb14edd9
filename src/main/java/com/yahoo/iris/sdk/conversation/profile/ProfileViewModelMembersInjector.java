/*
 * Dependency injector for ProfileDialog.ProfileViewModel. create stores two providers, and
 * injectMembers wraps each in a lazy wrapper and assigns the avatar factory and presence helper
 * fields. ProfileViewModel calls inject in its constructor before reading either field.
 */
package com.yahoo.iris.sdk.conversation.profile;

import javax.inject.Provider;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class ProfileViewModelMembersInjector implements MembersInjector {
    /**
     * Always true after the static block, so the constructor's null assertions never run and null
     * providers are stored as given.
     */
    private static final boolean assertionsOff;
    private final Provider<AvatarFactory> photoPickerProvider;
    private final Provider<ToastUtils> viewBinderProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object object) {
        ProfileDialog.ProfileViewModel profileViewModel = (ProfileDialog.ProfileViewModel) object;
        // A null argument passes the cast above and is rejected here with NullPointerException; a
        // wrong type fails at the cast instead.
        if (profileViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        profileViewModel.avatarProvider = DoubleCheck.lazy(this.photoPickerProvider);
        // The ToastUtils provider fills presenceProvider, whose visibilityFromBoolean result sets
        // presenceIconRes in the view model constructor.
        profileViewModel.presenceProvider = DoubleCheck.lazy(this.viewBinderProvider);
    }

    private ProfileViewModelMembersInjector(Provider<AvatarFactory> photoPickerProvider, Provider<ToastUtils> viewBinderProvider) {
        if (!ProfileViewModelMembersInjector.assertionsOff) {
            if (photoPickerProvider == null) {
                throw new AssertionError();
            }
        }
        this.photoPickerProvider = photoPickerProvider;
        if (!ProfileViewModelMembersInjector.assertionsOff) {
            if (viewBinderProvider == null) {
                throw new AssertionError();
            }
        }
        this.viewBinderProvider = viewBinderProvider;
    }

    public static MembersInjector<ProfileDialog.ProfileViewModel> create(Provider<AvatarFactory> photoPickerProvider, Provider<ToastUtils> viewBinderProvider) {
        return new ProfileViewModelMembersInjector(photoPickerProvider, viewBinderProvider);
    }
}
