/*
 * Fills the two injected fields of NameDialogViewModel. Each Provider is wrapped with
 * DoubleCheck.lazy, so the ToastUtils and GroupHelper values are fetched on the first get() and
 * then reused for that view model. The channel-type constructor injects through the activity
 * component before it reads either field. The plain-name constructor never injects, so in that
 * case both fields stay null. The asserts run only when assertions are enabled.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

public final class NameDialogViewModelInjector implements dagger.MembersInjector<TeamOrChannelNameDialog.NameDialogViewModel> {
    @Override
    public final void injectMembers(TeamOrChannelNameDialog.NameDialogViewModel instance) {
        // A null instance fails at once, with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        instance.groupHelperProvider = dagger.internal.DoubleCheck.lazy(groupHelperProvider);
    }

    private NameDialogViewModelInjector(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<GroupHelper> groupHelperProvider) {
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert groupHelperProvider != null;
        this.groupHelperProvider = groupHelperProvider;
    }

    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<GroupHelper> groupHelperProvider;

    public static dagger.MembersInjector<TeamOrChannelNameDialog.NameDialogViewModel> create(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<GroupHelper> groupHelperProvider) {
        return new NameDialogViewModelInjector(toastUtilsProvider, groupHelperProvider);
    }
}
