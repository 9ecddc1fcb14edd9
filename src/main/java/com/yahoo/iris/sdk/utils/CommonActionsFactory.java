/*
 * Dagger factory that builds a new CommonActions on each get(). It resolves the session and
 * application at once and wraps the media downloader, toast utils, analytics tracker and team data
 * helper providers as lazies, so those are created only on first use. Instances come only from the
 * static create method, since the constructor is private.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.download.MediaDownloader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommonActionsFactory implements Factory<CommonActions> {
    /**
     * Set to true in the static block, so every null check in the constructor short-circuits and
     * null providers are stored without error.
     */
    private static final boolean assertionsDisabled;
    private final Provider<Session> sessionProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<MediaDownloader> attachmentSenderProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<TeamDataHelper> teamDataHelperProvider;

    static {
        assertionsDisabled = true;
    }

    /**
     * Stores the six providers as given and calls none of them, so nothing is built until get().
     */
    private CommonActionsFactory(Provider<Session> sessionProvider, Provider<Application> applicationProvider, Provider<MediaDownloader> attachmentSenderProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TeamDataHelper> teamDataHelperProvider) {
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!assertionsDisabled && attachmentSenderProvider == null) {
            throw new AssertionError();
        }
        this.attachmentSenderProvider = attachmentSenderProvider;
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && analyticsTrackerProvider == null) {
            throw new AssertionError();
        }
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        if (!assertionsDisabled && teamDataHelperProvider == null) {
            throw new AssertionError();
        }
        this.teamDataHelperProvider = teamDataHelperProvider;
    }

    /**
     * Passes the providers straight to the private constructor in the same order.
     */
    public static Factory<CommonActions> create(Provider<Session> sessionProvider, Provider<Application> applicationProvider, Provider<MediaDownloader> attachmentSenderProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TeamDataHelper> teamDataHelperProvider) {
        return new CommonActionsFactory(sessionProvider, applicationProvider, attachmentSenderProvider, toastUtilsProvider, analyticsTrackerProvider, teamDataHelperProvider);
    }

    @Override
    public final CommonActions get() {
        // The session and application are fetched on every call, while each DoubleCheck.lazy
        // wrapper is new per call and caches the first value it gets from its provider.
        return new CommonActions(this.sessionProvider.get(), this.applicationProvider.get(), dagger.internal.DoubleCheck.lazy(this.attachmentSenderProvider), dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider), dagger.internal.DoubleCheck.lazy(this.analyticsTrackerProvider), dagger.internal.DoubleCheck.lazy(this.teamDataHelperProvider));
    }
}
