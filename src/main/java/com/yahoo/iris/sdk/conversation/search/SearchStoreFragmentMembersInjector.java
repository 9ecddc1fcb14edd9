/*
 * Fills a SearchStoreFragment's injected fields. create passes five providers to the private
 * constructor. injectMembers then wraps four of them in dagger.internal.DoubleCheck.lazy, assigns
 * each to a fragment field, and calls the application provider directly. Field names differ from
 * provider names: the SearchParser provider fills parserProvider and the UserSearchPreferences
 * provider fills cacheProvider.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.injection.UserSearchPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SearchStoreFragment; it fills the fragment's injected
 * fields from the providers given to create().
 */
@SuppressWarnings("unchecked")
public final class SearchStoreFragmentMembersInjector implements MembersInjector<SearchStoreFragment> {
    @Override
    public final void injectMembers(SearchStoreFragment target) {
        // Injecting into null fails fast here rather than leaving a half-built target.
        if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each of these fields gets a wrapped provider from dagger.internal.DoubleCheck.lazy, so the fragment resolves
        // the dependency on use, not at injection time.
        target.mainThread = dagger.internal.DoubleCheck.lazy(threadUtilsProvider);
        target.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
        target.parserProvider = dagger.internal.DoubleCheck.lazy(searchDataProvider);
        // This lazy is what the fragment's reset calls clear on, so it must be set before the
        // fragment's first reset.
        target.cacheProvider = dagger.internal.DoubleCheck.lazy(optionsProvider);
        // The application is the one dependency fetched eagerly, so its provider is called once
        // per injection.
        target.application = applicationProvider.get();
    }

    /**
     * Held for the injector's lifetime. Each injectMembers call builds a new Lazy around it, so
     * each fragment caches its own instance.
     */
    private final Provider<ThreadUtils> threadUtilsProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<SearchParser> searchDataProvider;

    private final Provider<UserSearchPreferences> optionsProvider;

    private final Provider<Application> applicationProvider;

    private SearchStoreFragmentMembersInjector(
        Provider<ThreadUtils> threadUtilsProvider,
        Provider<Session> sessionProvider,
        Provider<SearchParser> searchDataProvider,
        Provider<UserSearchPreferences> optionsProvider,
        Provider<Application> applicationProvider
        ) {
        // These checks run only with assertions enabled; a null provider otherwise surfaces later,
        // when injectMembers uses it.
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert searchDataProvider != null;
        this.searchDataProvider = searchDataProvider;
        assert optionsProvider != null;
        this.optionsProvider = optionsProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Factory entry point; the constructor is private so every instance comes through here.
     */
    public static MembersInjector<SearchStoreFragment> create(
        Provider<ThreadUtils> threadUtilsProvider,
        Provider<Session> sessionProvider,
        Provider<SearchParser> searchDataProvider,
        Provider<UserSearchPreferences> optionsProvider,
        Provider<Application> applicationProvider
        ) {
        // All five provider types differ, so passing two of these arguments in swapped order fails
        // to compile.
        return new SearchStoreFragmentMembersInjector(threadUtilsProvider, sessionProvider, searchDataProvider, optionsProvider, applicationProvider);
    }
}
