/*
 * Fills the injected fields of a ChannelRenameViewModel. Each Provider is wrapped in a Dagger
 * DoubleCheck lazy, which creates the ToastUtils or ActivityTextFormatter on its first get and
 * reuses it after that. create is the only way to build the injector. injectMembers must run
 * before the view model builds its funcs, because their call methods read these two fields.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder.ChannelRenameViewModel;
import com.yahoo.iris.sdk.utils.ActivityTextFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChannelRenameMembersInjector implements MembersInjector {
    private static final boolean assertionsDisabled;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ActivityTextFormatter> titleProvider;

    static {
        // The flag is fixed at true, so the constructor's null checks never throw and a null
        // provider is stored as given.
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        ChannelRenameViewModel channelRenameViewModel = (ChannelRenameViewModel) obj;
        if (channelRenameViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection gets its own lazy wrapper, so the caching is per view model. Whether two
        // view models share an instance depends on the provider.
        channelRenameViewModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        channelRenameViewModel.titleProvider = dagger.internal.DoubleCheck.lazy(this.titleProvider);
    }

    private ChannelRenameMembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<ActivityTextFormatter> titleProvider) {
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && titleProvider == null) {
            throw new AssertionError();
        }
        this.titleProvider = titleProvider;
    }

    public static MembersInjector<ChannelRenameViewModel> create(Provider<ToastUtils> toastUtilsProvider, Provider<ActivityTextFormatter> titleProvider) {
        return new ChannelRenameMembersInjector(toastUtilsProvider, titleProvider);
    }
}
