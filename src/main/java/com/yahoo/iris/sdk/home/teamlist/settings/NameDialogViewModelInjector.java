package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Sets the view model's providers; each is wrapped lazily so it is resolved only on first use.
 */
public final class NameDialogViewModelInjector implements a.b_2<TeamOrChannelNameDialog.NameDialogViewModel> {
    @Override
    public final void a(TeamOrChannelNameDialog.NameDialogViewModel instance) {
        // Rejects null right away, so a bad injection fails here rather than in the view model
        // constructor.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtilsProvider = a.a.b_2.b(toastUtilsProvider);
        instance.groupHelperProvider = a.a.b_2.b(groupHelperProvider);
    }

    private NameDialogViewModelInjector(javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<GroupHelper> groupHelperProvider) {
        // These assertions run only when assertions are enabled; otherwise a null provider is
        // stored and fails on first use.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert groupHelperProvider != null;
        this.groupHelperProvider = groupHelperProvider;
    }

    private final javax.a.a_2<ToastUtils> toastUtilsProvider;
    private final javax.a.a_2<GroupHelper> groupHelperProvider;

    public static a.b_2<TeamOrChannelNameDialog.NameDialogViewModel> create(javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<GroupHelper> groupHelperProvider) {
        return new NameDialogViewModelInjector(toastUtilsProvider, groupHelperProvider);
    }
}
