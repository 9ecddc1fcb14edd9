/*
 * Dagger factory that builds UserPreferences from an Application provider and an AccountHolder
 * provider, then runs the members injector on the new instance. The constructor rejects each null
 * argument with AssertionError only when assertions are enabled for this class.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.app.Application;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager.AccountHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserPreferencesFactory implements Factory<UserPreferences> {
    /**
     * Computed once when the class loads; when assertions are disabled, the null checks in the
     * constructor are skipped.
     */
    private static final boolean $assertionsDisabled = !UserPreferencesFactory.class.desiredAssertionStatus();
    private final MembersInjector<UserPreferences> membersInjector;
    private final Provider<Application> applicationProvider;
    private final Provider<AccountHolder> accountHolderProvider;

    private UserPreferencesFactory(MembersInjector<UserPreferences> membersInjector, Provider<Application> applicationProvider, Provider<AccountHolder> accountHolderProvider) {
        if (!$assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsDisabled && accountHolderProvider == null) {
            throw new AssertionError();
        }
        this.accountHolderProvider = accountHolderProvider;
    }

    public static Factory<UserPreferences> create(MembersInjector<UserPreferences> membersInjector, Provider<Application> applicationProvider, Provider<AccountHolder> accountHolderProvider) {
        return new UserPreferencesFactory(membersInjector, applicationProvider, accountHolderProvider);
    }

    @Override
    public final UserPreferences get() {
        // The account holder provider is wrapped in DoubleCheck.lazy, so each UserPreferences
        // calls it at most once and reuses the holder, while the Application is fetched right
        // away. Every get returns a new instance.
        return MembersInjectors.injectMembers(membersInjector, new UserPreferences(applicationProvider.get(), dagger.internal.DoubleCheck.lazy(accountHolderProvider)));
    }
}
