/*
 * Dagger members injector for FeedbackActionsFragment that holds three providers and fills the
 * fragment's three lazy fields from them. Callers obtain it through create, then call
 * injectMembers on each fragment instance. Each field receives its own lazy wrapper, so a
 * dependency is looked up only when the fragment first calls get().
 */
package com.yahoo.iris.sdk.home.feedback;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DocsPadDependencies;
import com.yahoo.iris.sdk.utils.ToastUtils;

public final class FeedbackActionsFragmentInjector implements dagger.MembersInjector<FeedbackActionsFragment> {
    /**
     * Because this is true, the null checks in the constructor are skipped and each provider is
     * stored as given.
     */
    private static final boolean assertionsOff = true;
    private final javax.inject.Provider<ToastUtils> bugReporterProvider;
    private final javax.inject.Provider<DocsPadDependencies> userVoiceProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    private FeedbackActionsFragmentInjector(javax.inject.Provider<ToastUtils> bugReporterProvider, javax.inject.Provider<DocsPadDependencies> userVoiceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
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
     * The only way to build the injector, since the constructor is private.
     */
    public static dagger.MembersInjector<FeedbackActionsFragment> create(javax.inject.Provider<ToastUtils> bugReporterProvider, javax.inject.Provider<DocsPadDependencies> userVoiceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        return new FeedbackActionsFragmentInjector(bugReporterProvider, userVoiceProvider, analyticsProvider);
    }

    @Override
    public final void injectMembers(FeedbackActionsFragment instance) {
        // A null fragment is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // DoubleCheck.lazy memoizes the provider's first result, so repeated get() calls on
            // one fragment return the same object.
            instance.bugReporter = dagger.internal.DoubleCheck.lazy(this.bugReporterProvider);
            instance.userVoiceHelper = dagger.internal.DoubleCheck.lazy(this.userVoiceProvider);
            instance.analytics = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
        }
    }

}
