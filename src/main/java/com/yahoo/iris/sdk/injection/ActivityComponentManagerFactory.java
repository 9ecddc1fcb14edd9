package com.yahoo.iris.sdk.injection;

import android.app.Application;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Creates an {@link ActivityComponentManager} from the application and a lazily resolved ThreadUtils.
 */
public final class ActivityComponentManagerFactory implements a.a.c_2<ActivityComponentManager> {
    /**
     * Always true, so the null checks below never run and null providers are stored as given.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<ThreadUtils> utilsProvider;

    private ActivityComponentManagerFactory(javax.a.a_2<Application> applicationProvider, javax.a.a_2<ThreadUtils> utilsProvider) {
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
    }

    @Override
    public final ActivityComponentManager a() {
        // The ThreadUtils provider is wrapped to resolve lazily; the application is resolved now,
        // once per manager.
        return new ActivityComponentManager(applicationProvider.a(), a.a.b_2.b(utilsProvider));
    }

    public static a.a.c_2<ActivityComponentManager> create(javax.a.a_2<Application> applicationProvider, javax.a.a_2<ThreadUtils> utilsProvider) {
        return new ActivityComponentManagerFactory(applicationProvider, utilsProvider);
    }

}
