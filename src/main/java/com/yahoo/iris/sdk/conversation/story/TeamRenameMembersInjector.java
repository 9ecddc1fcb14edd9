/*
 * Fills the injected fields of a TeamRenameViewModel. ToastUtils and ActivityTextFormatter are
 * each wrapped in a Dagger DoubleCheck lazy, which creates the value on first get and then caches
 * it. create is the only way to build the injector. injectMembers must run before the view model
 * builds its funcs, which read both fields.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder.TeamRenameViewModel;
import com.yahoo.iris.sdk.utils.ActivityTextFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TeamRenameMembersInjector implements MembersInjector {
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
        TeamRenameViewModel teamRenameViewModel = (TeamRenameViewModel) obj;
        if (teamRenameViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call builds new lazy wrappers, so the cached instances belong to this one view
        // model.
        teamRenameViewModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        teamRenameViewModel.titleProvider = dagger.internal.DoubleCheck.lazy(this.titleProvider);
    }

    private TeamRenameMembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<ActivityTextFormatter> titleProvider) {
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && titleProvider == null) {
            throw new AssertionError();
        }
        this.titleProvider = titleProvider;
    }

    public static MembersInjector<TeamRenameViewModel> create(Provider<ToastUtils> toastUtilsProvider, Provider<ActivityTextFormatter> titleProvider) {
        return new TeamRenameMembersInjector(toastUtilsProvider, titleProvider);
    }
}
