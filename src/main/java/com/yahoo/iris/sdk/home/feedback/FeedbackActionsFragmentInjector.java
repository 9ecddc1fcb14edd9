package com.yahoo.iris.sdk.home.feedback;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DocsPadDependencies;
import com.yahoo.iris.sdk.utils.ToastUtils;

public final class FeedbackActionsFragmentInjector implements a.b_2<FeedbackActionsFragment> {
    /**
     * Because this is always true, none of the null checks below can throw.
     */
    private static final boolean assertionsOff = true;
    private final javax.a.a_2<ToastUtils> bugReporterProvider;
    private final javax.a.a_2<DocsPadDependencies> userVoiceProvider;
    private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

    private FeedbackActionsFragmentInjector(javax.a.a_2<ToastUtils> bugReporterProvider, javax.a.a_2<DocsPadDependencies> userVoiceProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
        // With assertions off, a null provider is stored as is and only fails when used.
        if (!assertionsOff && bugReporterProvider == null) {
            throw new AssertionError();
        } else {
            this.bugReporterProvider = bugReporterProvider;
            if (!assertionsOff && userVoiceProvider == null) {
                throw new AssertionError();
            } else {
                this.userVoiceProvider = userVoiceProvider;
                if (!assertionsOff && analyticsProvider == null) {
                    throw new AssertionError();
                } else {
                    this.analyticsProvider = analyticsProvider;
                }
            }
        }
    }

    /**
     * Factory that builds the injector from the three providers.
     */
    public static a.b_2<FeedbackActionsFragment> create(javax.a.a_2<ToastUtils> bugReporterProvider, javax.a.a_2<DocsPadDependencies> userVoiceProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
        return new FeedbackActionsFragmentInjector(bugReporterProvider, userVoiceProvider, analyticsProvider);
    }

    @Override
    public final void a(FeedbackActionsFragment instance) {
        // Injecting into a null fragment fails fast with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field receives a wrapper around its provider, and the bug reporter is injected
            // first.
            instance.bugReporter = a.a.b_2.b(this.bugReporterProvider);
            instance.userVoiceHelper = a.a.b_2.b(this.userVoiceProvider);
            instance.analytics = a.a.b_2.b(this.analyticsProvider);
        }
    }

}
