/*
 * Fills the injected fields of a MemberJoinedViewModel from four Providers. The PhotoLoader,
 * ToastUtils and ActivityTextFormatter providers are wrapped in Dagger DoubleCheck lazies, which
 * are created on first get and then cached for that view model. The IrisActivity is fetched right
 * away during injection instead. create is the only way to build the injector, and injectMembers
 * must run before the view model builds its funcs, which read these fields.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel;
import com.yahoo.iris.sdk.utils.ActivityTextFormatter;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberJoinedMembersInjector implements MembersInjector {
    private static final boolean assertionsDisabled;
    private final Provider<PhotoLoader> avatarProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<IrisActivity> iris;
    private final Provider<ActivityTextFormatter> titleProvider;

    static {
        // The flag is fixed at true, so none of the constructor's null checks ever throws and a
        // null provider is stored as given.
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        MemberJoinedViewModel memberJoinedViewModel = (MemberJoinedViewModel) obj;
        if (memberJoinedViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        memberJoinedViewModel.avatarProvider = dagger.internal.DoubleCheck.lazy(this.avatarProvider);
        memberJoinedViewModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        // Unlike the other three fields, the activity is resolved eagerly. Its provider is called
        // once per injection, even if no func ends up using it.
        memberJoinedViewModel.iris = this.iris.get();
        memberJoinedViewModel.titleProvider = dagger.internal.DoubleCheck.lazy(this.titleProvider);
    }

    private MemberJoinedMembersInjector(Provider<PhotoLoader> avatarProvider, Provider<ToastUtils> toastUtilsProvider, Provider<IrisActivity> iris, Provider<ActivityTextFormatter> titleProvider) {
        if (!assertionsDisabled && avatarProvider == null) {
            throw new AssertionError();
        }
        this.avatarProvider = avatarProvider;
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && iris == null) {
            throw new AssertionError();
        }
        this.iris = iris;
        if (!assertionsDisabled && titleProvider == null) {
            throw new AssertionError();
        }
        this.titleProvider = titleProvider;
    }

    public static MembersInjector<MemberJoinedViewModel> create(Provider<PhotoLoader> avatarProvider, Provider<ToastUtils> toastUtilsProvider, Provider<IrisActivity> iris, Provider<ActivityTextFormatter> titleProvider) {
        return new MemberJoinedMembersInjector(avatarProvider, toastUtilsProvider, iris, titleProvider);
    }
}
