package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.download.MediaDownloader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CommonActions. Session and Application are resolved eagerly, the other four
 * are passed as lazy wrappers.
 */
public final class CommonActionsFactory implements Factory<CommonActions> {
    private static final boolean assertionsDisabled;
    private final Provider<Session> sessionProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<MediaDownloader> attachmentSenderProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<TeamDataHelper> teamDataHelperProvider;

    static {
        // The flag is always true, so none of the null-provider assertions below can ever throw.
        assertionsDisabled = true;
    }

    private CommonActionsFactory(Provider<Session> provider, Provider<Application> provider2, Provider<MediaDownloader> provider3, Provider<ToastUtils> provider4, Provider<AnalyticsTracker> provider5, Provider<TeamDataHelper> provider6) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = provider;
        if (!assertionsDisabled && provider2 == null) {
            throw new AssertionError();
        }
        this.applicationProvider = provider2;
        if (!assertionsDisabled && provider3 == null) {
            throw new AssertionError();
        }
        this.attachmentSenderProvider = provider3;
        if (!assertionsDisabled && provider4 == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = provider4;
        if (!assertionsDisabled && provider5 == null) {
            throw new AssertionError();
        }
        this.analyticsTrackerProvider = provider5;
        if (!assertionsDisabled && provider6 == null) {
            throw new AssertionError();
        }
        this.teamDataHelperProvider = provider6;
    }

    public static Factory<CommonActions> create(Provider<Session> provider, Provider<Application> provider2, Provider<MediaDownloader> provider3, Provider<ToastUtils> provider4, Provider<AnalyticsTracker> provider5, Provider<TeamDataHelper> provider6) {
        return new CommonActionsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public final CommonActions get() {
        // Wrapping the other providers defers building them until CommonActions first uses them.
        return new CommonActions(this.sessionProvider.get(), this.applicationProvider.get(), dagger.internal.DoubleCheck.lazy(this.attachmentSenderProvider), dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider), dagger.internal.DoubleCheck.lazy(this.analyticsTrackerProvider), dagger.internal.DoubleCheck.lazy(this.teamDataHelperProvider));
    }
}
