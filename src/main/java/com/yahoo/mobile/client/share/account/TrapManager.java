package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.valvatec.core.ContextRegistry;
import com.valvatec.core.PrivacyClient;
import com.valvatec.core.PrivacyIdentity;
import com.valvatec.core.RequestOptions;
import com.yahoo.mobile.client.share.account.intent.TrapsIntent;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.ServiceConfig;
import com.yahoo.mobile.client.share.account.model.TrapsResponse;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class for all trap-related requests
 */
public final class TrapManager {

    public final Context context;
    private final NetworkClient accountProvider;
    /**
     * Account names with a fetch in flight; stops duplicate fetches for the same account until a
     * callback removes the name.
     */
    protected Set<String> pendingAccounts;

    public PrivacyClient imageLoader;

    TrapManager(Context context, NetworkClient accountProvider) {
        this.context = context;
        imageLoader = ContextRegistry.getInstance(context);
        this.accountProvider = accountProvider;
        pendingAccounts = new HashSet<>();
    }

    /**
     * Checks whether an account has a valid trap and starts the trap fetch task if needed.
     *
     * Logs an asdk_trap_retrieval_account_cache_hit event if a trap is found in the account's cache.
     * The following events are logged when the trap cache is missing and we need to fetch:
     * <ul>
     *     <li>asdk_fetch_account_trap_success event is logged if we got a non-empty trap.</li>
     *     <li>asdk_fetch_account_trap_success event is logged if we got an empty trap.</li>
     *     <li>asdk_fetch_account_trap_failure event is logged if we failed to fetch a trap.</li>
     * </ul>
     *
     * @param account  the account to check
     * @return  if a trap is needed, then an intent to show the trap, otherwise returns null
     */
    public final Intent fetchAccountTrap(final AccountImpl account) {
        Intent result = null;
        if (account != null && account.isActive()) {
            final String accountId = account.getUsername();
            // While a fetch is pending, null is returned and nothing is logged.
            if (!pendingAccounts.contains(accountId)) {
                boolean hasTrap = !Utils.isNullOrBlankText(
                        account.getUserData("v2_tr"));
                boolean checkTrap;
                if (!hasTrap) {
                    String ttl = account.getUserData("v2_tr_ts");
                    // "v2_tr_ts" holds the next check time in epoch millis; a non-numeric value
                    // makes Long.valueOf throw NumberFormatException.
                    if (!Utils.isNullOrBlankText(ttl)) {
                        Long expiry = Long.valueOf(ttl);
                        checkTrap = System.currentTimeMillis() > expiry;
                    } else {
                        checkTrap = true;
                    }
                } else {
                    // A stored trap is shown from cache regardless of the next check time.
                    checkTrap = false;
                }

                // With no stored trap and the next check time not yet reached, checkTrap is false
                // and no trap intent is returned.
                if (checkTrap) {
                    pendingAccounts.add(accountId);
                    logTrapEvent("asdk_fetch_account_trap_start", null);
                    TrapFetchTask task = new TrapFetchTask(((AccountManager2)
                            AccountManager2.getInstance(context)),
                            accountProvider, account, new TrapFetchTask.TrapFetchListener() {
                        @Override
                        public void onSuccess(TrapsResponse trapsResponse) {
                            // Removed first so a later call can fetch again even if the code below
                            // throws.
                            pendingAccounts.remove(accountId);
                            List<ServiceConfig> traps = trapsResponse.traps;
                            EventParams eventParams = new EventParams();
                            String code;
                            String msg;
                            if (traps != null && !traps.isEmpty()) {
                                code = "0";
                                msg = "Valid URI Fetched";
                                account.putUserData(account.account, "v2_tr", trapsResponse.toString());
                            } else {
                                code = "1";
                                msg = "Empty URI Fetched";
                                account.clearTraps();
                            }
                            eventParams.put("a_code", code);
                            eventParams.put("a_msg", msg);
                            eventParams.put("a_locale", AccountUtils.getLocaleString());
                            AccountImpl.logAccountEvent("asdk_fetch_account_trap_success", eventParams);
                            // The next check time comes from the server response and controls when
                            // the next fetch happens.
                            account.setTrapsTimestamp(trapsResponse.nextCheck.getTime());
                        }

                        @Override
                        public void onError(int errorCode) {
                            EventParams eventParams = new EventParams();
                            eventParams.put("a_code", errorCode);
                            logTrapEvent("asdk_fetch_account_trap_failure", eventParams);
                            // After a failure, the next attempt waits one hour.
                            pendingAccounts.remove(accountId);
                            long nextCheck = System.currentTimeMillis() + TrapsResponse
                                    .ONE_HOUR;
                            account.setTrapsTimestamp(new Date(nextCheck).getTime());
                        }
                    });
                    // Runs asynchronously; this call returns null, and the trap is picked up on a
                    // later call once it is stored.
                    task.execute();
                } else if (hasTrap) {
                    logTrapEvent("asdk_trap_retrieval_account_cache_hit", null);
                    result = new TrapsIntent(context, accountId).intent;
                }
            }
        }
        return result;
    }

    /**
     * The following events are logged:
     * <ul>
     *     <li>asdk_fetch_privacy_trap_success event is logged if we got a non-empty trap.</li>
     *     <li>asdk_fetch_privacy_trap_success event is logged if we got an empty trap.</li>
     *     <li>asdk_fetch_privacy_trap_failure event is logged if we failed to fetch a trap.</li>
     * </ul>
     *
     * @param request the trap request
     */
    public final void fetchPrivacyTrap(final TrapRequest request) {
        final RequestOptions options = new RequestOptions() {
            @Override
            public void onError(Exception e) {
                EventParams eventParams = new EventParams();
                eventParams.put("a_e_msg", e.getMessage());
                logTrapEvent("asdk_fetch_privacy_trap_failure", eventParams);
            }

            @Override
            public void onSuccess(Uri uri) {
                EventParams eventParams = new EventParams();
                String code;
                String msg;
                if (!Utils.isEmptyUri(uri)) {
                    code = "0";
                    msg = "Valid URI Fetched";
                    // A null request is allowed here; the broadcast is then sent without an
                    // account name.
                    String accountName = (request != null) ? request.accountName : null;
                    AccountBroadcasts.AccountNameHolder nameHolder =
                            new AccountBroadcasts.AccountNameHolder(accountName);
                    Intent intent = new Intent("com.yahoo.android.account.trap");
                    if (!Utils.isNullOrBlankText(nameHolder.accountName)) {
                        intent.putExtra("accountName", nameHolder.accountName);
                    }
                    // Local broadcast, so only receivers in this process see it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {
                    code = "1";
                    msg = "Empty URI Fetched";
                }
                eventParams.put("a_code", code);
                eventParams.put("a_msg", msg);
                logTrapEvent("asdk_fetch_privacy_trap_success", eventParams);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("doneUrl", "https://mobile.example/dismiss");
        params.put("signInUrl", "https://mobile.example/signIn");
        imageLoader.postConsentWithOptions(request, params, options);
    }

    static void logTrapEvent(String event, EventParams extras) {
        // Every trap event carries the locale, so a missing extras map is replaced.
        if (extras == null) {
            extras = new EventParams();
        }
        extras.put("a_locale", AccountUtils.getLocaleString());
        AccountUtils.logEvent(event, false, extras);
    }

    public static final class TrapRequest implements PrivacyIdentity {
        final String url;
        final Map<String, String> headers;
        final String accountName;

        private TrapRequest(String accountName,
                String url, String cookiesHeader) {
            this.accountName = accountName;
            this.url = url;
            final HashMap<String, String> headers = new HashMap<>();
            headers.put("Cookie", cookiesHeader);
            this.headers = headers;
        }

        @Override
        public String getGuid() {
            // The trap URL serves as the identity's guid.
            return url;
        }

        @Override
        public Map<String, String> getAttributes() {
            return headers;
        }

        public static TrapRequest fromCurrentAccount(final Context context) {
            return fromAccountName(context,
                    ((AccountManager2) AccountManager2.getInstance(context)).getCurrentUserId());
        }

        /**
         * Builds a trap request for a specific account.
         *
         * @param accountId The account id
         * @return The trap request, or null if the account id is blank.
         */
        public static TrapRequest fromAccountName(final Context context, final String accountId) {
            if (Utils.isNullOrBlankText(accountId)) { return null; }

            AccountManager2 store = (AccountManager2) AccountManager2.getInstance(context);
            AccountImpl account = (AccountImpl) store.getAccount(accountId);
            // Throws NullPointerException if the store has no account for this id.
            return new TrapRequest(accountId, account.getGuid(), account.getCombinedCookies());
        }
    }
}
