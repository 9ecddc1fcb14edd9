package com.yahoo.iris.sdk.utils.account;

import android.os.Handler;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.VolatileHolder;
import com.yahoo.iris.sdk.utils.account.events.CookiesRefreshedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserAccountInitializedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.function.Function1;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.iris.sdk.utils.injection.UserSearchPreferences;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

/**
 * Manages current user credential.
 */
public final class AccountCredentialsManager {

    final dagger.Lazy<Handler> handlerProvider;
    final dagger.Lazy<ThreadUtils> threadUtilsProvider;
    private final dagger.Lazy<GlobalPreferences> globalPreferencesProvider;
    private final dagger.Lazy<UserPreferences> userPreferencesProvider;
    private final dagger.Lazy<UserSearchPreferences> userSearchPreferencesProvider;
    private final dagger.Lazy<EventBus> eventBusProvider;
    private final dagger.Lazy<AccountHolder> accountHolderProvider;
    private boolean cookiesInitialized;

    public AccountCredentialsManager(
            dagger.Lazy<Handler> handlerProvider,
            dagger.Lazy<ThreadUtils> threadUtilsProvider,
            dagger.Lazy<GlobalPreferences> globalPreferencesProvider,
            dagger.Lazy<UserPreferences> userPreferencesProvider,
            dagger.Lazy<UserSearchPreferences> userSearchPreferencesProvider,
            dagger.Lazy<EventBus> eventBusProvider,
            dagger.Lazy<AccountHolder> accountHolderProvider
    ) {
        this.handlerProvider = handlerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.globalPreferencesProvider = globalPreferencesProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.userSearchPreferencesProvider = userSearchPreferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.accountHolderProvider = accountHolderProvider;
    }

    /**
     * Updates the account credentials.
     *
     * @param accountCredentials the account credential object for the currently active user, or
     *                           <tt>null</tt> if there is no such user.
     * @param areCookiesRefreshed <tt>true</tt> if the cookies for the account have been refreshed.
     */
    public final void updateUser(AccountCredentials accountCredentials, final boolean areCookiesRefreshed) {
        // The holder is updated before any event is posted, so subscribers already see the new
        // credentials.
        accountHolderProvider.get().holder.value = accountCredentials;
        String newUserId = accountCredentials != null ? accountCredentials.yid : null;
        String currentUserId = globalPreferencesProvider.get().getLastKnownYid();
        String cookies = accountCredentials != null ? accountCredentials.cookies : null;

        // The initialization event is posted only once per instance, on the first update, whether
        // or not a user is present.
        if (!cookiesInitialized) {
            eventBusProvider.get().post(
                    accountCredentials != null
                            ? UserAccountInitializedEvent.createSucceeded(accountCredentials.yid, accountCredentials.cookies)
                            : UserAccountInitializedEvent.createFailed());
            cookiesInitialized = true;
        }

        // TextUtils.equals treats two nulls as equal, so going from no user to no user posts
        // nothing.
        if (!TextUtils.equals(newUserId, currentUserId)) {
            // The previous user's logout event and data clearing come before the new user id is
            // stored.
            if (!TextUtils.isEmpty(currentUserId)) {
                eventBusProvider.get().post(new UserLoggedOutEvent(currentUserId));
                globalPreferencesProvider.get().clearNonPersistedPreferences();
                userPreferencesProvider.get().clearUserPreferences(currentUserId);
                userSearchPreferencesProvider.get().clear();
            }

            globalPreferencesProvider.get().setLastKnownYid(newUserId);

            // A null or empty id records a logout without posting a login event.
            if (!TextUtils.isEmpty(newUserId)) {
                eventBusProvider.get().post(new UserLoggedInEvent(newUserId, cookies));
            }
        }

        // Posted even when the user did not change, after any logout or login events.
        if (areCookiesRefreshed) {
            eventBusProvider.get().post(new CookiesRefreshedEvent(newUserId, cookies));
        }
    }

    /**
     * Refreshes the cookies of the current user and updates the user with them. Must not be
     * called on the main thread.
     */
    public final void refreshCookies() {
        // getRefreshedCookies may block, so this must not run on the main thread.
        threadUtilsProvider.get().assertNotMainThread();
        AccountCredentials currentAccountCredentials = accountHolderProvider.get().getUser();
        final AccountCredentials.CookieRefresher cookieRefresher =
                currentAccountCredentials == null ? null : currentAccountCredentials.cookieRefresher;
        if (cookieRefresher == null) {
            YCrashManager.logHandledException(new IllegalStateException(
                    "Attempting to refresh cookies without a cookie refresher."));
            return;
        }

        final String newCookies = cookieRefresher.getRefreshedCookies();
        // An empty result leaves the credentials as they are and posts no events.
        if (TextUtils.isEmpty(newCookies)) {
            // No new cookies were retrieved, don't refresh.
            return;
        }

        final AccountCredentials.Builder builder = new AccountCredentials.Builder();
        builder.yid = currentAccountCredentials == null ? null : currentAccountCredentials.yid;
        // The builder's cookies field gets the old token and its token field gets the new cookies.
        // The user id stays the same, so updateUser sees no login change and only posts the
        // refresh event.
        builder.cookies = currentAccountCredentials == null ? null : currentAccountCredentials.token;
        builder.cookieRefresher =
                currentAccountCredentials == null ? null : currentAccountCredentials.cookieRefresher;
        builder.token = newCookies;

        updateUser(builder.build(), true);
    }

    /**
     * Holds the credentials for the user that is logged into this device.
     */
    public static final class AccountHolder {
        /**
         * Volatile, so a credentials update on one thread is seen by readers on other threads.
         */
        final VolatileHolder<AccountCredentials> holder = new VolatileHolder<>();

        AccountHolder() {
            // created by AccountHolderFactory
        }

        /**
         * Returns the current active {@link AccountCredentials} object.
         */
        public final AccountCredentials getUser() {
            return holder.value;
        }

        /**
         * Applies the specified <tt>extractor</tt> to the current holder's stored
         * {@link AccountCredentials} object. If no such object exists, this method
         * returns <tt>null</tt>.
         *
         * @param extractor an extractor that can return a valid field from the specified
         *                  <tt>AccountCredentials</tt> object
         * @return a potentially <tt>null</tt> value of the current user's attribute.
         */
        private <T> T extract(Function1<AccountCredentials, T> extractor) {
            // Read once into a local so a concurrent update cannot turn the value null between the
            // check and the apply.
            final AccountCredentials user = holder.value;
            if (user == null) {
                return null;
            }

            return extractor.call(user);
        }

        /**
         * Retrieves the cookies of the current active user, as getCookies does.
         *
         * @return the cookies of the current active user
         */
        public final String getUserName() {
            return extract(UserNameExtractor.INSTANCE);
        }

        /**
         * Retrieves the user id of the current user.
         *
         * @return the user id of the current user
         */
        public final String getUserId() {
            return extract(UserIdExtractor.INSTANCE);
        }

        /**
         * Retrieves the cookies of the current user, or null when no user is signed in.
         */
        public final String getCookies() {
            return extract(credentials -> credentials.cookies);
        }
    }

}
