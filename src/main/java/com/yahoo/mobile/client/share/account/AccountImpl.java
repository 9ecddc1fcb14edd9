/*
 * Wraps one Android AccountManager account and keeps its sign-in data (token, cookies, crumbs,
 * app-id lists, profile fields and sign-in state) as account user data. Reads go through a
 * per-instance string cache, and every write clears that cache. Sign-in sends a stored token to a
 * SignInHandler. handleAccountResponse then saves the returned cookies and crumbs, enables the
 * account and adds the current app id. It ends by reporting SCRUMB_FETCH, or by fetching the
 * profile and marking SUCCESS. refreshCredentials repeats the credential request for an existing
 * token, while unregisterAppId and removeAccount undo sign-in; each write through putUserData also
 * evicts the manager's cache entry and broadcasts a change.
 */
package com.yahoo.mobile.client.share.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.avatar.JsonHelper;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.AccountErrors;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.TelemetryLogger;
import com.yahoo.mobile.client.share.account.controller.UploadCallback;
import com.yahoo.mobile.client.share.account.controller.activity.AuthorizationActivity;
import com.yahoo.mobile.client.share.account.model.AccountResponse;
import com.yahoo.mobile.client.share.account.model.Authenticator;
import com.yahoo.mobile.client.share.account.model.LinkedAccount;
import com.yahoo.mobile.client.share.account.model.ProfileResponse;
import com.yahoo.mobile.client.share.account.model.TrapsResponse;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.c.a.SignatureSecurityException;
import com.yahoo.mobile.client.share.util.HtmlEntities;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is package-private, so instances come from code in this package. The account
 * field may be replaced by registerAccount or signIn and is set to null by removeAccount, after
 * which getUsername returns null.
 */
public final class AccountImpl implements Account2 {
  /**
   * Shared by all instances, so unregisterAppId calls on different accounts run one at a time.
   */
  private static final Object LOCK = new Object();

  public List<LinkedAccount> linkedAccounts;
  /**
   * Volatile because removeAccount nulls it inside a block synchronized on this, while many
   * unsynchronized methods read it.
   */
  public volatile Account account;
  public Context context;
  AccountManager androidAccountManager;
  /**
   * Holds user-data values by key. putUserData clears the whole map after every write, so the next
   * read of any key goes back to AccountManager. Access is guarded by synchronizing on the map
   * itself.
   */
  HashMap<String, String> cache = new HashMap<String, String>(20);
  AccountManager2 manager;
  /**
   * Set by initialize and again by sign-in; unregisterAppId clears the stored cookies only when it
   * is true.
   */
  private boolean initialized;
  /**
   * True when both Y and T cookies passed the Yahoo cookie check at initialization, or after a
   * sign-in that ended in SUCCESS; unregisterAppId clears it, and isActive depends on it.
   */
  private boolean cookiesValid;
  /**
   * Held only in memory from the last response's scrumb and returned by getEmail, so it is null in
   * a new instance until a sign-in or refresh stores one.
   */
  private String lastScrumb;
  private SignInHandler signInHandler;

  /**
   * Reuses the device account with this yid when one is found. Otherwise it builds an Account
   * object of the app's account type, which registerAccount can later add to AccountManager.
   */
  AccountImpl(String yid, Context context, AccountManager2 manager) {
    this.account = AccountUtils.findAccount(context, yid);
    if (this.account == null) {
      this.account = new Account(yid, AccountConstants.getAccountType(context));
    }
    this.context = context;
    this.androidAccountManager = AccountManager.get(context);
    this.manager = manager;
    initialize();
  }

  /**
   * The body runs at most once per instance, so a later call does not reset linkedAccounts or
   * cookiesValid.
   */
  private void initialize() {
    if (!initialized) {
      this.initialized = true;
      // Both reads go through getUserData, so this check also fills the cache with the two cookie
      // entries.
      this.cookiesValid =
          !Utils.isNullOrBlankText(getYCookie()) && !Utils.isNullOrBlankText(getTCookie());
      this.linkedAccounts = new ArrayList<LinkedAccount>();
    }
  }

  /**
   * A null account argument falls back to this.account, but the write is skipped and logged when
   * this.account itself is null, as after removeAccount. After the write it clears the whole cache
   * and sends the modified broadcast, guarded by the app's permission text and naming the account
   * written.
   */
  final void putUserData(Account account, String s, String value) {
    if (account == null) {
      account = this.account;
    }

    if (this.account != null) {
      synchronized (cache) {
        androidAccountManager.setUserData(account, s, value);
      }
      // Evicts this account's entry from the manager's cache, keyed by getCrumb().
      manager.removeAccountFromCache(getCrumb());
      synchronized (cache) {
        cache.clear();
      }

      // Notify the broadcast receiver that data has changed
      Intent intent = new Intent("com.yahoo.android.account.modified");
      intent.putExtra("yid", account.name);
      context.sendBroadcast(intent, AccountConstants.getPermissionText(context));
    } else {
      Log.e("Account", "Data could not be updated as account does not exist");
    }
  }

  /**
   * Adds the account to AccountManager and marks it INITIALIZED. When the plain add fails, a name
   * without a trailing space is retried with one more space per attempt, up to 4096 attempts, so
   * 'bob' is tried as 'bob ', then 'bob  ', and so on. A name already ending in a space gets one
   * retry with a single extra space. The account field ends up holding the last name tried,
   * whether or not it was added.
   */
  public final boolean registerAccount() {
    boolean result;

    try {
      result = androidAccountManager.addAccountExplicitly(account, null, null);
    } catch (SecurityException ex) {
      throw new SignatureSecurityException(ex, context);
    }

    // If adding the account is successful, mark it as SignInState.INITIALIZED.
    // If adding the account has failed, we try adding the white space extensions
    // no matter what the result was.
    if (result) {
      putUserData(account, "v2_st", SignInHandler.SignInState.INITIALIZED.name());
    } else {
      TelemetryLogger.logEvent(context, "AddAccountExplicitlyFailed", null);
      String name = account.name;
      if (!name.endsWith(" ")) {
        int spaces = 0;
        StringBuilder sb = new StringBuilder(name);
        do {
          sb.append(" ");
          account = new Account(sb.toString(), account.type);
          result = androidAccountManager.addAccountExplicitly(account, null, null);
        } while (++spaces < 0x1000 && !result);
        logAddAccountRecovery(String.valueOf(spaces), String.valueOf(result), "false", context);
      } else {
        account = new Account(name + " ", account.type);
        result = androidAccountManager.addAccountExplicitly(account, null, null);
        logAddAccountRecovery(String.valueOf(1), String.valueOf(result), "true", context);
      }

      if (result) {
        putUserData(account, "v2_st", SignInHandler.SignInState.INITIALIZED.name());
      }
    }

    return result;
  }

  /**
   * Logs metrics around the various issues and scenarios with adding an account explicitly on
   * Android.
   */
  private static void logAddAccountRecovery(
      String spaces, String status, String optimized, Context context) {
    // optimized is "true" only on the single-retry path taken for a name that already ended in a
    // space.
    Map<String, String> params = new HashMap<String, String>();
    params.put("spaces", spaces);
    params.put("status", status);
    params.put("optimized", optimized);
    TelemetryLogger.logEvent(context, "AddAccountExplicitlyRecovery", params);
  }

  /**
   * Returns the cached value when it is non-blank. A blank or missing entry is read again from
   * AccountManager, and the result is cached even when null. Any platform exception is logged to
   * telemetry, with SecurityException wrapped first, and then swallowed; the method then returns
   * the blank or null value it already had.
   */
  public final String getUserData(String s) {
    String userData;
    synchronized (cache) {
      userData = cache.get(s);
    }
    if (Utils.isNullOrBlankText(userData)) {
      try {
        // The platform read and the cache put share the lock that putUserData holds around
        // setUserData, so a read cannot interleave with that write.
        synchronized (cache) {
          userData = androidAccountManager.getUserData(this.account, s);
          cache.put(s, userData);
        }
      } catch (Exception ex) {
        Exception exToLog = ex;
        if (ex instanceof SecurityException) {
          exToLog = new SignatureSecurityException((SecurityException) ex, context);
          AccountUtils.logEvent("asdk_account_manager_security_ex", false, null);
        } else {
          EventParams params = new EventParams();
          params.put(
              "asdk_account_manager_unchecked_ex_name",
              ex.getClass().getSimpleName());
          AccountUtils.logEvent("asdk_account_manager_unchecked_ex", false, params);
        }
        Log.e(
            "Account",
            "Android AccountManager getUserData failed with "
                + exToLog.getClass().getSimpleName());
        if (!Utils.isNullOrBlankText(exToLog.getMessage())) {
          Log.e("Account", exToLog.getMessage());
        }
      }
    }
    return userData;
  }

  static void logAccountEvent(String name, EventParams params) {
    AccountUtils.logEvent(name, false, params);
  }

  /** Remove appId from this account, so in case it was linked, it will be unlinked */
  public final void unregisterAppId(final boolean removeFromList, final String appId) {
    // Does nothing unless the active app-id list holds appId. Otherwise it clears the Y, T, SSL,
    // expiry and auth-cookie entries, resets the state to INITIALIZED and marks cookies invalid,
    // which makes isActive false. The app id leaves both the active list and the appids list only
    // when removeFromList is true. Each putUserData call clears the cache and broadcasts, so this
    // can send up to eight broadcasts.
    List<String> appList = getAppIdList();
    if (!Utils.isEmptyList(appList) && appList.contains(appId)) {
      synchronized (LOCK) {
        if (this.initialized) {
          // Clear the stored cookies
          putUserData(this.account, AccountConstants.yCookieKey, null);
          putUserData(this.account, AccountConstants.tCookieKey, null);
          putUserData(this.account, AccountConstants.sslCookieKey, null);
          putUserData(this.account, AccountConstants.tceKey, null);
          putUserData(this.account, AccountConstants.authCookieKey, null);
        }

        setState(SignInHandler.SignInState.INITIALIZED);

        // if we were asked to remove account from the app list
        if (removeFromList) {
          // The lists are read again because the writes above cleared the cache; List.remove drops
          // only the first matching entry.
          List<String> normalList = getAppIdList();
          List<String> allList = getAppIdsList();
          normalList.remove(appId);
          allList.remove(appId);
          putUserData(this.account, AccountConstants.appIdsKey, Utils.join(normalList));
          putUserData(this.account, "appids", Utils.join(allList));
        }
        this.cookiesValid = false;
      }
      return;
    }
  }

  /**
   * Splits the stored active app-id text with HtmlEntities.split into a mutable list that callers
   * change and write back with Utils.join; a blank value gives an empty list.
   */
  private List<String> getAppIdList() {
    List<String> appIds = new ArrayList<String>();
    String appidStr = getUserData(AccountConstants.appIdsKey);
    if (!Utils.isNullOrBlankText(appidStr)) {
      appIds = new ArrayList<String>(Arrays.asList(HtmlEntities.split(appidStr)));
    }
    return appIds;
  }

  /**
   * Reads the appids entry the same way; it is kept apart from the active list, and
   * handleAccountResponse adds the app id to both.
   */
  private List<String> getAppIdsList() {
    List<String> appIds = new ArrayList<String>();
    String appidStr = getUserData("appids");
    if (!Utils.isNullOrBlankText(appidStr)) {
      appIds = new ArrayList<String>(Arrays.asList(HtmlEntities.split(appidStr)));
    }
    return appIds;
  }

  /**
   * A fromServer of 0 selects the acpr key and any other value the appr key. A missing entry reads
   * as false because Boolean.valueOf(null) is false.
   */
  final boolean getLockFlag(int fromServer) {
    String userData =
        getUserData(
            (fromServer == 0)
                ? AccountConstants.acprKey
                : AccountConstants.apprKey);
    return Boolean.valueOf(userData);
  }

  /**
   * Uses the same key choice as getLockFlag and stores "true" or "false".
   */
  final void setLockFlag(int fromServer, boolean value) {
    if (fromServer == 0) {
      putUserData(this.account, AccountConstants.acprKey, String.valueOf(value));
    } else {
      putUserData(this.account, AccountConstants.apprKey, String.valueOf(value));
    }
    return;
  } // end setLockFlag

  /** Deletes a Yahoo Account from the Android device. */
  public final void removeAccount() {
    // Does nothing once the account field is null. Otherwise it broadcasts the removal with the
    // yid, app id and img_uri value, unsubscribes push, and clears the manager's current user when
    // it is this account. It then asks AccountManager to remove the account asynchronously. The
    // field is nulled last, so the steps before it can still read the name and user data.
    if (this.account != null) {
      // Notify the broadcast listener that this account is being removed.
      Intent intent = new Intent("com.yahoo.android.account.removed");
      intent.putExtra("yid", getUsername());
      intent.putExtra("appid", manager.appId);
      intent.putExtra("img_uri", getUserData("img_uri"));
      context.sendBroadcast(intent, AccountConstants.getPermissionText(context));

      // Uses the crumb while user data is still readable, before the platform removal is
      // requested.
      manager.unsubscribePush(getCrumb());

      // if this account is the current user, clear the current user
      if (Utils.equal(manager.getCurrentUserId(), getUsername())) {
        manager.removeAccount("");
      }

      androidAccountManager.removeAccount(
          this.account,
          new AccountManagerCallback<Boolean>() {
            @Override
            public final void run(AccountManagerFuture<Boolean> f) {
              // getResult rethrows a failed removal; the three checked failures are only logged
              // and skip the listener notification.
              try {
                f.getResult();
                manager.listeners.notifyListeners();
              } catch (OperationCanceledException e) {
                Log.e("Account", e.getMessage());
              } catch (IOException e) {
                Log.e("Account", e.getMessage());
              } catch (AuthenticatorException e) {
                Log.e("Account", e.getMessage());
              }
            }
          },
          null);

      manager.removeAccountFromCache(getCrumb());

      // Synchronized on this to match the synchronized getUsername and signIn, which read the
      // field.
      synchronized (this) {
        this.account = null;
      }
    }
  }

  /**
   * Stores the enum name under v2_st, where getState parses it back with valueOf.
   */
  final void setState(SignInHandler.SignInState state) {
    putUserData(this.account, "v2_st", state.name());
  }

  /**
   * Needs a stored v2_t token. When this instance has no account, it first makes one for the given
   * username, and a blank username fails at once. A stopped runner aborts both before and after
   * the credential request; either time it removes the account if AccountUtils did not find it on
   * the device at the start. A 1261 result throws with the migration url and provisional cookies;
   * anything else goes to handleAccountResponse.
   */
  public final synchronized SignInHandler.SignInState signIn(
      String username, SignInManager.SignInRunner runner) throws SignInHandler.SignInException {
    boolean valid = true;
    if (this.account == null) {
      if (Utils.isNullOrBlankText(username)) {
        valid = false;
      } else {
        this.account = new Account(username, AccountConstants.getAccountType(this.context));
        initialize();
      }
    }
    if (!valid) {
      return SignInHandler.SignInState.FAILURE;
    }

    // Extract the token.
    String token = getUserData("v2_t");

    boolean wasAccountRegistered = AccountUtils.findAccount(this.context, getUsername()) != null;

    // Cancel this operation if the runner was stopped; drop an account added only for it
    if (runner != null
        && runner.isStopped()) {
      if (!wasAccountRegistered) {
        removeAccount();
      }
      return SignInHandler.SignInState.FAILURE;
    }

    // A blank token throws code 200. Otherwise the token is written back, and that write clears
    // the cache, evicts the manager entry and broadcasts a change.
    if (Utils.isNullOrBlankText(token)) {
      throw new SignInHandler.SignInException(
          200, AccountErrors.getErrorMessage(this.context, 200));
    }

    // Put token in Android account.
    putUserData(this.account, "v2_t", token);
    this.initialized = true;
    Authenticator sign =
        Authenticator.forToken(token);
    // The scrumb is requested only when the manager is initialized; the same check later picks
    // SCRUMB_FETCH over SUCCESS in handleAccountResponse.
    if (AccountManager2.isInitialized()) {
      sign.addScrumb();
    }
    AccountResponse response = getSignInHandler().requestCredentials(sign);

    if (response != null) {
      int errorCode = response.result;
      // Provisional Tumblr login: pass the migration url and cookies on to the caller.
      if (errorCode == 1261) {
        JSONObject tumblrProvisionalLoginInfo = new JSONObject();
        JsonHelper.put(tumblrProvisionalLoginInfo, "url", response.tumblrMigrationUri);
        JsonHelper.put(tumblrProvisionalLoginInfo, "error_code", errorCode);
        JsonHelper.put(tumblrProvisionalLoginInfo, "provisionalCookies", response.cookiesJson);

        String _cookie = response.fCookie;
        String _cookie_sub = response.fsCookie;
        manager.syncCookies(null, _cookie, _cookie_sub);
        throw getSignInHandler().createException(errorCode, tumblrProvisionalLoginInfo.toString());
      }
    }

    if (runner != null
        && runner.isStopped()) {
      if (!wasAccountRegistered) {
        removeAccount();
      }
      return SignInHandler.SignInState.FAILURE;
    }

    return handleAccountResponse(response);
  }

  /**
   * Created on first use with the manager's web client at that moment, then kept for the life of
   * the instance.
   */
  final SignInHandler getSignInHandler() {
    if (this.signInHandler == null) {
      this.signInHandler = new SignInHandler(manager.getWebClient(), this.context, this);
    }
    return this.signInHandler;
  }

  /**
   * Synchronized like signIn, which calls it while holding the same lock. A null response gives
   * FAILURE. Otherwise the response data is saved before any result check, so even the
   * profile-update case (1260) leaves the new cookies stored. It then enables a disabled account
   * and stores the lock flag from the session manager. For 1260 it throws with the guid and the
   * progreg url.
   */
  final synchronized SignInHandler.SignInState handleAccountResponse(AccountResponse response)
      throws SignInHandler.SignInException {
    this.initialized = true;

    if (response == null) {
      return SignInHandler.SignInState.FAILURE;
    }
    saveResponseData(response);

    if (!isRegistered()) {
      toggleEnabled(); // enable this account since it just signed in
    }

    setLockFlag(
        0,
        manager.getSessionManager().isLockRequired());

    // Update the stored yid cookie value
    String YID = HttpCookie.parse(response.aoCookie).get(0).getValue();
    YIDCookie.updateYidCookie(YID);

    // save latest scrumb
    String email = response.scrumb;
    if (!Utils.isNullOrBlankText(email)) {
      this.lastScrumb = email;
    }

    int errorCode = response.result;

    // handle profile update request
    if (errorCode == 1260) {
      String profileUpdateUri = response.progregUri;

      JSONObject localResponse = new JSONObject();
      JsonHelper.put(localResponse, "user_name", getGuid());
      JsonHelper.put(localResponse, "url", profileUpdateUri);
      throw new SignInHandler.SignInException(errorCode, localResponse.toString());
    }

    // save the expire in shared preferences
    String expire = response.tcookieExpiry;
    // commit writes the preferences synchronously, so the expiry is saved before the app-id lists
    // are updated.
    context
        .getSharedPreferences(Utils.getPackageName(context), Context.MODE_PRIVATE)
        .edit()
        .putString("expire", expire)
        .commit();

    // add app ID
    String appId = this.manager.appId;
    // The app id is appended to each list only when missing, so a repeat sign-in adds no duplicate
    // and skips the write.
    List<String> appList = getAppIdList();
    List<String> allList = getAppIdsList();
    if (!appList.contains(appId)) {
      appList.add(appId);
      putUserData(this.account, AccountConstants.appIdsKey, Utils.join(appList));
    }
    if (!allList.contains(appId)) {
      allList.add(appId);
      putUserData(this.account, "appids", Utils.join(allList));
    }

    manager.subscribeToPush(this);
    manager.sendMembershipNotification(this);

    // When the manager is initialized, SCRUMB_FETCH is returned without setting cookiesValid or
    // the stored state. Otherwise isDefault fetches the profile, its result ignored, before the
    // state becomes SUCCESS.
    if (AccountManager2.isInitialized()) {
      return SignInHandler.SignInState.SCRUMB_FETCH;
    } else {
      isDefault(); // grab guid
      this.cookiesValid = true;
      setState(SignInHandler.SignInState.SUCCESS);
      return SignInHandler.SignInState.SUCCESS;
    }
  }

  /** Forgets the push token in the account's userData. */
  public final void clearPushToken() {
    // Writes straight to AccountManager and bypasses putUserData, so no cache clear or broadcast
    // follows; neither push-token method uses the cache.
    if (this.account != null) {
      androidAccountManager.setUserData(this.account, "pn",
              null);
    } else {
      Log.e("Account", "Data could not be updated as account does not exist");
    }
  }

  /**
   * Gets the push token associated with the account.
   *
   * @return push token
   */
  public final String getPushToken() {
    // Platform errors are logged the same way as in getUserData and leave the result null.
    String pushToken = null;
    try {
      pushToken =
          androidAccountManager.getUserData(this.account, "pn");
    } catch (Exception ex) {
      Exception exToLog = ex;
      if (ex instanceof SecurityException) {
        exToLog = new SignatureSecurityException((SecurityException) ex, context);
        AccountUtils.logEvent("asdk_account_manager_security_ex", false, null);
      } else {
        EventParams params = new EventParams();
        params.put(
            "asdk_account_manager_unchecked_ex_name",
            ex.getClass().getSimpleName());
        AccountUtils.logEvent("asdk_account_manager_unchecked_ex", false, params);
      }
      Log.e(
          "Account",
          "Android AccountManager getUserData failed with "
              + exToLog.getClass().getSimpleName());
      if (!Utils.isNullOrBlankText(exToLog.getMessage())) {
        Log.e("Account", exToLog.getMessage());
      }
    }
    return pushToken;
  }

  /**
   * Each of the T, Y, SSL, auth-cookie JSON, crumb and tcrumb values is stored only when
   * non-blank, so a response lacking one keeps the older value. The b, f and fs cookies go to the
   * manager's cookie store instead. The T-cookie expiry is stored unconditionally, even when null.
   */
  private void saveResponseData(AccountResponse response) {
    // extract out the cookies and save them
    String cookie = response.tCookie;
    if (!Utils.isNullOrBlankText(cookie)) {
      putUserData(this.account, AccountConstants.tCookieKey, cookie);
    }

    cookie = response.yCookie;
    if (!Utils.isNullOrBlankText(cookie)) {
      putUserData(this.account, AccountConstants.yCookieKey, cookie);
    }

    cookie = response.sslCookie;
    if (!Utils.isNullOrBlankText(cookie)) {
      putUserData(this.account, AccountConstants.sslCookieKey, cookie);
    }

    cookie = response.cookiesJson;
    if (!Utils.isNullOrBlankText(cookie)) {
      putUserData(this.account, AccountConstants.authCookieKey, cookie);
    }

    cookie = response.crumb;
    if (!Utils.isNullOrBlankText(cookie)) {
      putUserData(this.account, AccountConstants.crKey, cookie);
    }

    cookie = response.tcrumb;
    if (!Utils.isNullOrBlankText(cookie)) {
      putUserData(this.account, AccountConstants.tcrKey, cookie);
    }

    // write out CookieJar, to update in-store cookies
    String c1 = response.bCookie;
    String c2 = response.fCookie;
    String c3 = response.fsCookie;
    manager.syncCookies(
        c1, c2, c3);
    putUserData(this.account, AccountConstants.tceKey, response.tcookieExpiry);
  }

  /**
   * A blank entry means NOT_INITIALIZED. Any other stored text must be a SignInState name, because
   * valueOf throws IllegalArgumentException otherwise.
   */
  final SignInHandler.SignInState getState() {
    String signInStateString = getUserData("v2_st");
    if (Utils.isNullOrBlankText(signInStateString)) {
      return SignInHandler.SignInState.NOT_INITIALIZED;
    }
    return SignInHandler.SignInState.valueOf(signInStateString);
  }

  /**
   * True only when cookies are marked valid and the stored active app-id text contains the
   * manager's app id; a blank list gives false.
   */
  @Override
  public final boolean isActive() {
    boolean active = false;

    if (this.cookiesValid) {
      // verify we're in the "active" appid list
      String appId = manager.appId;
      String appList = getUserData(AccountConstants.appIdsKey);
      if (!Utils.isNullOrBlankText(appList)) {
        active = appList.contains(appId);
      }
    }

    return active;
  }

  /**
   * Any stored text other than "true", ignoring case, reads as disabled, since
   * Boolean.parseBoolean accepts only that.
   */
  @Override
  public final boolean isRegistered() {
    // A missing value means the account is enabled
    String isEnabled = getUserData(AccountConstants.enabledKey);
    if (!Utils.isNullOrBlankText(isEnabled)) {
      return Boolean.parseBoolean(isEnabled);
    }
    return true;
  }

  /**
   * Writes "true" or "false" explicitly, so after the first toggle the missing-value default no
   * longer applies. Listeners are notified on every call.
   */
  public final void toggleEnabled() {
    putUserData(this.account, AccountConstants.enabledKey, Boolean.toString(!isRegistered()));
    manager.listeners.notifyListeners();
  }

  /**
   * Falls back to the account name when the username entry is blank, so it is null only when both
   * are missing.
   */
  @Override
  public final String getGuid() {
    String guid = getUserData("username");
    if (Utils.isNullOrBlankText(guid)) {
      guid = getUsername();
    }
    return guid;
  }

  /**
   * Returns the stored yid entry, or the account name when that entry is blank. The manager uses
   * this value as the account key for its cache, cookies and push calls.
   */
  @Override
  public final String getCrumb() {
    String yid = getUserData("yid");
    if (Utils.isNullOrBlankText(yid)) {
      yid = getUsername();
    }
    return yid;
  }

  /**
   * Synchronized with the null assignment in removeAccount; returns null after removal.
   */
  @Override
  public final synchronized String getUsername() {
    if (this.account != null) {
      return this.account.name;
    }
    return null;
  }

  @Override
  public final String getAccessToken() {
    return getUserData(AccountConstants.crKey);
  }

  @Override
  public final String getRefreshToken() {
    return getUserData(AccountConstants.tcrKey);
  }

  /**
   * Returns the in-memory scrumb from the last sign-in or refresh, not stored user data.
   */
  @Override
  public final String getEmail() {
    return this.lastScrumb;
  }

  /**
   * Values that fail AccountUtils.isYahooCookie come back as null; getTCookie and getSslCookie do
   * the same for their keys.
   */
  final String getYCookie() {
    String cookie = getUserData(AccountConstants.yCookieKey);
    if (AccountUtils.isYahooCookie(cookie)) {
      return cookie;
    }
    return null;
  }

  final String getTCookie() {
    String cookie = getUserData(AccountConstants.tCookieKey);
    if (AccountUtils.isYahooCookie(cookie)) {
      return cookie;
    }
    return null;
  }

  final String getSslCookie() {
    String cookie = getUserData(AccountConstants.sslCookieKey);
    if (AccountUtils.isYahooCookie(cookie)) {
      return cookie;
    }
    return null;
  }

  /**
   * Delegates to the manager, with the crumb as the account key.
   */
  @Override
  public final String getCookieForUri(Uri uri) throws IOException {
    return manager.getCookieHeaderForUri(getCrumb(), uri);
  }

  @Override
  public final void syncCookies(CookieManager cookieManager) {
    manager.injectCookies(getCrumb(), cookieManager);
  }

  /**
   * String concatenation turns a missing cookie into the text "null" in the result.
   */
  final String getCombinedCookies() {
    return getYCookie() + AccountConstants.SEPARATOR + getTCookie();
  }

  /**
   * Produces 'Y=<value>' and 'T=<value>' joined by SEPARATOR, or an empty string when either
   * stored cookie is missing or fails the cookie check. Only the first cookie parsed from each
   * stored string is used. If one parsed value is blank, the header holds just the other; for
   * example, a blank T value gives 'Y=abc'.
   */
  private String buildCookieHeader() {
    StringBuilder sb = new StringBuilder();

    if (Utils.isNullOrBlankText(getYCookie()) || Utils.isNullOrBlankText(getTCookie())) {
      return "";
    }

    String yValue = HttpCookie.parse(getYCookie()).get(0).getValue();
    String tValue = HttpCookie.parse(getTCookie()).get(0).getValue();
    if (!Utils.isNullOrBlankText(yValue)) {
      sb.append("Y=");
      sb.append(yValue);

      if (!Utils.isNullOrBlankText(tValue)) {
        sb.append(AccountConstants.SEPARATOR);
      }
    }

    if (!Utils.isNullOrBlankText(tValue)) {
      sb.append("T=");
      sb.append(tValue);
    }

    return sb.toString();
  }

  /**
   * Returns 0 when no expiry is stored; a stored value that is not a decimal long makes
   * Long.parseLong throw NumberFormatException.
   */
  @Override
  public final long getTimestamp() {
    String tceString = getUserData(AccountConstants.tceKey);
    if (Utils.isNullOrBlankText(tceString)) {
      return 0L;
    }

    return Long.parseLong(tceString);
  }

  /**
   * @return the stored guid; an empty one is reported as an error
   */
  @Override
  public final String getDisplayName() {
    // Reads the guid entry that isDefault stores from the profile. A blank value logs an
    // empty-guid error tagged with getGuid(), and the blank or null value is still returned.
    String guid = getUserData("guid");
    if (Utils.isNullOrBlankText(guid)) {
      Map<String, String> params = new HashMap<String, String>();
      params.put("asdk_user_id", getGuid());
      TelemetryLogger.getInstance().logError("asdk_empty_guid_error",
              2, "An empty guid was stored with this account, and we are passing null or empty guid to the caller", params);
    }

    return guid;
  }

  /**
   * Returns the first_name entry, which isDefault fills from the profile's given name.
   */
  @Override
  public final String getImageUrl() {
    return getUserData("first_name");
  }

  /**
   * Returns the last_name entry, which isDefault fills from the profile's family name.
   */
  @Override
  public final String getAvatarUrl() {
    return getUserData("last_name");
  }

  /**
   * Returns the img_uri entry, filled by isDefault from the profile image url or by
   * UploadCallbackWrapper after an upload.
   */
  @Override
  public final String getProfileId() {
    return getUserData("img_uri");
  }

  /**
   * Returns the pri_email entry, which isDefault fills from the profile's primary email.
   */
  @Override
  public final String getAuthType() {
    return getUserData("pri_email");
  }

  /**
   * Fetches and stores the user's profile. It returns false without a request when no cookie
   * header can be built. A blank body, a blank guid, a ResponseException or a JSONException also
   * give false. Otherwise it stores the guid and each non-blank profile field, notifies listeners
   * and returns true. The timer stops in finally, so it stops on every path after it started.
   */
  @Override
  public final boolean isDefault() {
    // Grab cookie to send with profile request
    String cookieHeader = buildCookieHeader();
    if (Utils.isNullOrBlankText(cookieHeader)) {
      return false;
    }

    TelemetryLogger logger = TelemetryLogger.getInstance();
    logger.startTimer("asdk_get_user_profile_ms");

    // The sign-in stand-in set for this machine answers the profile request too.
    Uri standIn = AccountManager2.getLoginStandIn();
    // The query is formatted into the %1$s slot, giving for example
    // '<base>/v1/me/profile?format=json&.imgsize=large' when AccountManager2 supplies a login base
    // Uri; otherwise the PROFILE_URL resource is used.
    String baseProfileUrl = standIn != null ? standIn + "/v1/me/profile?%1$s" : context.getString(R.string.PROFILE_URL);

    String urlWithSize = "format=json&.imgsize=large";
    // Create Url and fetch it

    String url = String.format(Locale.US, baseProfileUrl, new Object[] {urlWithSize});

    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Cookie", cookieHeader);

    try {
      String response = manager.getWebClient().fetchText(url, headers);
      if (Utils.isNullOrBlankText(response)) {
        return false;
      }

      ProfileResponse provider = new ProfileResponse(response);
      // Each field write clears the cache and broadcasts on its own, so a full profile sends up to
      // seven broadcasts.
      if (!Utils.isNullOrBlankText(provider.guid)) {
        putUserData(this.account, "guid", provider.guid);
      } else {
        Map<String, String> params = new HashMap<String, String>();
        params.put("asdk_user_id", getGuid());
        TelemetryLogger.getInstance().logError("asdk_empty_guid_error",
                1, "Empty guid was received when reloading user information", params);
        return false;
      }

      if (!Utils.isNullOrBlankText(provider.givenName)) {
        putUserData(this.account, "first_name", provider.givenName);
      }

      if (!Utils.isNullOrBlankText(provider.familyName)) {
        putUserData(this.account, "last_name", provider.familyName);
      }

      if (!Utils.isNullOrBlankText(provider.nickname)) {
        putUserData(this.account, "nickname", provider.nickname);
      }

      if (!Utils.isNullOrBlankText(provider.imageUrl)) {
        putUserData(this.account, "img_uri", provider.imageUrl);
      }

      if (!Utils.isNullOrBlankText(provider.primaryEmail)) {
        putUserData(this.account, "pri_email", provider.primaryEmail);
      }
      if (!Utils.isNullOrBlankText(provider.memberSince)) {
        putUserData(this.account, "member_since", provider.memberSince);
      }

      manager.listeners.notifyListeners();
    } catch (ResponseException ex) {
      Log.e("Account", "Error getting profile.", ex);
      return false;
    } catch (JSONException ex) {
      Log.e("Account", "Error getting profile.", ex);
      return false;
    } finally {
      logger.stopTimer("asdk_get_user_profile_ms");
    }

    return true;
  }

  /**
   * Runs refreshCredentials on a new thread and reports through the callback on that thread:
   * onValue with the guid when the refresh returns 0, and onDone for any error code. A null
   * callback still runs the refresh. The notify timer measures only the time until the thread
   * starts.
   */
  @Override
  public final void setListener(final StringCallback callback) {
    final TelemetryLogger logger = TelemetryLogger.getInstance();
    logger.start("asdk_refresh_credentials");
    logger.startTimer("asdk_notify_ms");

    Thread t =
        new Thread() {
          @Override
          public final void run() {
            logger.stopTimer("asdk_notify_ms");

            AccountUtils.logEvent("asdk_cookie_refresh", false, null);
            if (refreshCredentials() == 0) {
              if (callback != null) {
                callback.onValue(getGuid());
              }
            } else {
              if (callback != null) {
                getGuid();
                callback.onDone();
              }
            }
          }
        };
    t.start();
  }

  /**
   * Runs refreshCredentials on the calling thread, finishes the telemetry session, and maps code 0
   * to true and any other code to false.
   */
  @Override
  public final boolean refreshSession() {
    boolean success = false;

    TelemetryLogger logger = TelemetryLogger.getInstance();
    logger.start("asdk_refresh_credentials");
    int result = refreshCredentials();

    logger.finish(this.context);

    if (result == 0) {
      success = true;
    }

    return success;
  }

  /**
   * Returns 0 on success or an error code: 2999 for no stored token, the exception's code when the
   * request throws, 100 for a null response, or the response's non-zero result. Each error path
   * records its code as asdk_error_code. Only on success are the response data saved, the profile
   * fetched again through isDefault, the scrumb kept and the manager's cookie jar updated.
   */
  protected final int refreshCredentials() {
    TelemetryLogger logger = TelemetryLogger.getInstance();

    // Retrieve token
    String token = getUserData("v2_t");
    if (Utils.isNullOrBlankText(token)) {
      logger.addAttribute(
          "asdk_error_code", "2999");
      return 2999;
    }

    // Retrieve credentials
    AccountResponse response = null;
    try {
      Authenticator sign = Authenticator.forToken(token);
      sign.addScrumb();
      response = getSignInHandler().requestCredentials(sign);
    } catch (SignInHandler.SignInException e) {
      if (e.errorCode == 200) {
        // Code 200 is treated as token expiry. The account is toggled only while enabled, so a
        // repeated 200 does not switch a disabled account back on, and the manager then signs it
        // out.
        if (isRegistered()) toggleEnabled();

        manager.signOutAccount(getCrumb(), false, 2);

        AccountUtils.logEvent("asdk_token_expiration", false, null);
      }

      logger.addAttribute("asdk_error_code", String.valueOf(e.errorCode));
      return e.errorCode;
    }

    // Return if our response is null, and set error code to be generic
    if (response == null) {
      logger.addAttribute(
              "asdk_error_code", "100");
      return 100;
    }

    // return if response has some error
    int resultCode = response.result;
    if (resultCode != 0) {
      logger.addAttribute("asdk_error_code", String.valueOf(resultCode));
      return resultCode;
    }

    saveResponseData(response);
    isDefault();

    String email = response.scrumb;
    if (!Utils.isNullOrBlankText(email)) {
      this.lastScrumb = email;
    }

    manager.setYi13nCookieJar(
        1, getUsername(), AccountImpl.this);
    return 0;
  }

  /**
   * Starts the authorization-screen telemetry session, then opens AuthorizationActivity from the
   * given activity with the crumb as the yid extra.
   */
  @Override
  public final void signIn(Activity launchingActivity) {
    TelemetryLogger.getInstance().start("asdk_authorization_screen");

    final Intent signInIntent =
        new Intent(this.context, AuthorizationActivity.class);
    signInIntent.putExtra("yid", getCrumb());
    launchingActivity.startActivity(signInIntent);
  }

  /**
   * Stores the timestamp as decimal text under v2_tr_ts.
   */
  public final void setTrapsTimestamp(long timestamp) {
    putUserData(account, "v2_tr_ts", String.valueOf(timestamp));
  }

  /**
   * Stored JSON that fails to parse is erased before null is returned, so later calls find no
   * entry and return null without parsing.
   */
  public final TrapsResponse getTrapsResponse() {
    String responseJson = getUserData("v2_tr");
    if (Utils.isNullOrBlankText(responseJson)) {
      return null;
    } else {
      try {
        return TrapsResponse.parse(responseJson);
      } catch (JSONException e) {
        clearTraps();
        return null;
      }
    }
  }

  public final void clearTraps() {
    putUserData(account, "v2_tr", null);
  }

  /** Stores the uploaded avatar url on the account before the UI callback hears of the upload. */
  static final class UploadCallbackWrapper implements UploadCallback {
    /**
     * Holds the account that receives the uploaded url and the callback that hears the result.
     */
    private final AccountImpl account;
    private final UploadCallback callback;

    UploadCallbackWrapper(AccountImpl account, UploadCallback callback) {
      this.account = account;
      this.callback = callback;
    }

    /**
     * Stores the url as img_uri and notifies listeners before the wrapped callback runs, so the
     * callback sees the new value.
     */
    @Override
    public void onSuccess(String url) {
      account.putUserData(account.account, "img_uri", url);
      account.manager.listeners.notifyListeners();
      callback.onSuccess(url);
    }

    /**
     * Errors pass straight to the wrapped callback with no change to user data.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
      callback.onError(errorCode, errorMessage);
    }
  }
}
