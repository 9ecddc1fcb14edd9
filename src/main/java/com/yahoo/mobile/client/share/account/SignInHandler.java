package com.yahoo.mobile.client.share.account;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.share.account.avatar.JsonHelper;
import com.yahoo.mobile.client.share.account.model.AccountResponse;
import com.yahoo.mobile.client.share.account.model.Authenticator;
import com.yahoo.mobile.client.share.account.c.a.RequestException;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.AccountErrors;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.TelemetryLogger;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Contains the logic for signing in using Credentials API
 * Specifically a given slcc value.
 */
public final class SignInHandler {
    /**
     * This class only ever sets FAILURE and SUCCESS on the account; other states are set
     * elsewhere.
     */
    public static enum SignInState {
        NOT_INITIALIZED,
        INITIALIZED,
        FAILURE,
        SUCCESS,
        CAPTCHA,
        SECOND_CHALLENGE,
        SUPPREG,
        LIMITED_CAPABILITIES,
        SCRUMB_FETCH
    }

    /** The account being signed into. */
    AccountImpl account;

    /** Client configuration used to make network calls. */
    NetworkClient clientConfig;

    /** The Android application context. */
    private Context context;

    public SignInHandler(NetworkClient configuration, Context applicationContext,
            final Account2 account) {
        this.clientConfig = configuration;
        this.context = applicationContext;
        // The cast means any Account2 that is not an AccountImpl fails here with
        // ClassCastException.
        this.account = (AccountImpl) account;
    }

    /**
     * Signin method.
     * @param slccToken - the string value of the slcc cookie. If empty then
     * the field in the account will be used
     * @return the signed in account, or null if no token was received
     * @throws SignInException if sign in failed
     */
    public final AccountImpl signIn(final String slccToken) throws SignInException {
        String slcc = slccToken;
        // check account slcc value for when slccToken is empty.
        if (Utils.isNullOrBlankText(slccToken)) {
            // A blank argument falls back to the stored "v2_slcc" value. If that is blank too,
            // requestCredentials throws 5555.
            slcc = account.getUserData("v2_slcc");
        }
        // fetch credentials from Credentials API
        final AccountResponse response = requestCredentials(new Authenticator(
                "slcc", slcc));
        // parseCredentialsResponse has already thrown for every code except 0, 1260 and 1261. So
        // only 1260 or 1261 reach the throw below, and they keep their own code.
        final int result = response.result;
        // verify result code.
        if (0 != result) {
            // error fetching credentials
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception with error
            throw createException(result, AccountErrors.getErrorMessage(context,
                    result));
        }
        // A token is mandatory. At least one of alias or login must be non-blank.
        final String token = response.token;
        final String username = response.login;
        final String nickname = response.alias;
        final String guid = response.guid;
        // verify no critical fields are null
        if (Utils.isNullOrBlankText(token)
                || (Utils.isNullOrBlankText(nickname) && Utils.isNullOrBlankText(username))) {
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception
            throw createException(2200,
                    AccountErrors.getErrorMessage(context,
                            2200));
        }
        // fetch the account in the account store
        AccountController accountController = AccountManager2.getInstance(context);
        // Naming priority: the existing store account's name wins, then the alias, then the login.
        final Account accountToFetch = AccountUtils.findAccountByYidOrName(context, username, nickname);
        final String accountId;
        if (accountToFetch != null) {
            // account exists in Android account store with same username
            accountId = accountToFetch.name;
        } else {
            if (!Utils.isNullOrBlankText(nickname)) {
                // no account in Android account store yet it is being added
                accountId = nickname;
            } else {
                accountId = username;
            }
        }
        // The account field is replaced here. Every setState before this line applied to the
        // constructor's account; every one after applies to this one.
        account = (AccountImpl) accountController.getAccount(accountId);
        // the account that is being added goes into the Android account store here
        if (accountToFetch == null) {
            // Only new accounts are registered, so an existing store entry is not added twice.
            account.registerAccount();
        }
        // check if the account is managed by Android account manager
        if (AccountUtils.findAccount(context, account.getUsername()) == null
                && !account.isActive()) {
            // the account is not on the device and has no session
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception
            throw createException(2202,
                    AccountErrors.getErrorMessage(context,
                            2202));
        }
        // we have everything
        // add the username & yid
        account.putUserData(account.account, "username", nickname);
        // "username" holds the alias and "yid" holds the login. The alias is stored even when
        // blank.
        account.putUserData(account.account, "yid", username);

        // mark final sign in state success in all cases
        account.setState(SignInState.SUCCESS);

        // save the token, guid
        account.putUserData(account.account, "v2_t", token);
        // check account creation timestamp
        Long accountCreationTime = response.regTime;
        // regTime is a Long, so this comparison unboxes it; it must be non-null. Zero means no
        // timestamp, and nothing is stored.
        if (accountCreationTime != 0L) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // regTime is in seconds; it is multiplied by 1000 for Date. It is formatted in UTC
            // with a literal Z suffix.
            final String timeString = sdf.format(new Date(accountCreationTime * 1000L));
            account.putUserData(account.account, "member_since", timeString);
        }
        if(!Utils.isNullOrBlankText(guid)){
            account.putUserData(account.account, "guid", guid);
        } else {
            // A missing guid does not fail sign-in. Nothing is stored, and a telemetry error
            // carries the username instead.
            Map<String, String> attribute = new HashMap<String, String>();
            attribute.put("asdk_user_id", account.getUsername());
            TelemetryLogger.getInstance().logError(
                    "asdk_empty_guid_error",
                    0,
                    "Empty guid was received with user information from server when fetching information",
                    attribute);
        }

        // Process the other response items
        account.handleAccountResponse(response);

        if (response.token != null && !response.token.isEmpty()) {
            return account;
        } else {
            return null;
        }
    }

    /**
     * Makes the credentials call.
     * @param auth - the Credentials request parameters
     * @return the parsed AccountResponse object
     * @throws SignInException
     */
    public final AccountResponse requestCredentials(final Authenticator auth)
            throws SignInException {
        // A blank credential is rejected before any network call, with code 5555 and state
        // FAILURE.
        if (Utils.isNullOrBlankText(auth.value)) {
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception
            throw createException(5555,
                    "Authenticator can not be null");
        }
        // start timer
        final TelemetryLogger telemetry = TelemetryLogger.getInstance();
        // The timer is stopped in finally, so failed requests are timed too.
        telemetry.startTimer("asdk_get_credentials_ms");
        final Bundle result;
        try {
            final NetworkClient client = clientConfig;
            final Context clientContext = client.appContext;
            // build the request body
            final JSONObject body = new JSONObject();
            // auth.type becomes the JSON key, e.g. type "slcc" gives {"slcc": value}.
            JsonHelper.put(body, auth.type, auth.value);
            JsonHelper.put(body, "credentialTypes", new JSONArray(auth.allowedKeys));
            JsonHelper.put(body, "pushDevice", Authenticator.deviceJson(clientContext));
            // Seconds, not millis, e.g. 1700000000123 becomes 1700000000.
            JsonHelper.put(body, "ts", Long.valueOf(System.currentTimeMillis() / 1000L));
            JsonHelper.put(body, "src", client.authUrl);
            JsonHelper.put(body, "srcv", client.apiKey);
            JsonHelper.put(body, "appsrc", client.sessionId);
            JsonHelper.put(body, "appsrcv", client.userAgent);
            // build the endpoint
            final Uri.Builder builder = new Uri.Builder();
            builder.scheme(AccountManager2.getLoginScheme()).encodedAuthority(AccountManager2.getLoginHost(client.appContext))
                    .encodedPath("auth/2.0/credentials");
            final String url = builder.toString();
            // collect the cookies to send along
            final AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(client.appContext);
            final String deviceCookie = AccountManager2.getBcookie();
            final String appCookie = manager.getFCookie();
            final String sessionCookie = manager.getFSCookie();
            final StringBuilder cookies = new StringBuilder();
            // Each present cookie is followed by SEPARATOR, so the result has a trailing
            // separator. Blank cookies are skipped entirely.
            if (!Utils.isNullOrBlankText(deviceCookie)) {
                cookies.append(deviceCookie);
                cookies.append(AccountConstants.SEPARATOR);
            }
            if (!Utils.isNullOrBlankText(appCookie)) {
                cookies.append(appCookie);
                cookies.append(AccountConstants.SEPARATOR);
            }
            if (!Utils.isNullOrBlankText(sessionCookie)) {
                cookies.append(sessionCookie);
                cookies.append(AccountConstants.SEPARATOR);
            }
            final Map<String, String> headers = new HashMap<String, String>();
            // The Cookie header is sent only when at least one cookie was present.
            if (!Utils.isNullOrBlankText(cookies.toString())) {
                headers.put("Cookie", cookies.toString());
            }
            final String response = client.postJson(url, headers, body.toString());
            result = new Bundle();
            result.putString("response", response);
        } catch (ResponseException e) {
            // The exception is thrown for every status. Only status 500 leaves the account state
            // unchanged.
            if (e.responseCode != 500) {
                // 500 is server error
                // not a user error
                account.setState(SignInState.FAILURE);
            }
            // throw exception. Parse if server message exists
            final int errorCodeToThrow = AccountErrors.mapErrorCode(
                    e.responseCode,
                    e.errorType);

            String errorMessage = AccountErrors.getErrorMessage(context,
                    errorCodeToThrow);

            // The thrown code comes from the mapping of HTTP status and error type, not the raw
            // status.
            throw new SignInException(errorCodeToThrow, errorMessage);
        } finally {
            telemetry.stopTimer("asdk_get_credentials_ms");
        }

        return parseCredentialsResponse(result, auth);
    }

    /**
     * Parses Credentials response bundle
     * into an AccountResponse object
     * @param bundle
     * @param auth
     * @return AccountResponse object
     * @throws SignInException
     */
    private AccountResponse parseCredentialsResponse(final Bundle bundle, final Authenticator auth)
            throws SignInException {
        // All three parse failures are reported identically: state FAILURE and code 2200.
        AccountResponse response;
        final String responseAsString = bundle
                .getString("response");
        try {
            response = new AccountResponse(responseAsString);
        } catch (IllegalArgumentException e) {
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception with generic server error
            throw createException(2200,
                    AccountErrors.getErrorMessage(
                            context, 2200));
        } catch (JSONException e) {
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception with generic server error
            throw createException(2200,
                    AccountErrors.getErrorMessage(
                            context, 2200));
        } catch (RequestException e) {
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception with generic server error
            throw createException(2200,
                    AccountErrors.getErrorMessage(
                            context, 2200));
        }

        // get result code from response
        final int resultCode = response.result;
        // 1260 and 1261 pass this check along with 0. SignInManager later turns them into
        // LIMITED_CAPABILITIES.
        if (0 != resultCode
                && 1260 != resultCode
                && 1261 != resultCode) {

            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // we have result code other than success or the accepted codes
            // this is an error from the server.
            // process and throw the error message
            if (1225 == resultCode
                    || 1221 == resultCode) {
                // these codes are reported as error code 200
                throw createException(200,
                        AccountErrors.getErrorMessage(
                                context, 200));
            }
            // throw exception with generic server error
            throw createException(resultCode, AccountErrors.getErrorMessage(context, resultCode));
        }
        // codes 0 and 1260 require a username,
        // code 1261 requires the migration uri
        boolean isResponseValid;
        if (0 == resultCode || 1260 == resultCode) {
            isResponseValid = !Utils.isNullOrBlankText(response.login);
        } else {
            isResponseValid = 1261 == resultCode
                    && !Utils.isNullOrBlankText(response.tumblrMigrationUri);
        }

        // every requested credential type must be present in the response
        if (isResponseValid) {
            // Each requested type overwrites the flag, and the loop stops at the first missing
            // one. Unknown type names leave the flag unchanged.
            for (final String type : auth.allowedKeys) {
                if (type.equals("token")) {
                    isResponseValid = !Utils.isNullOrBlankText(response.token);
                } else if (type.equals("cookies")) {
                    // The y and t cookies plus the t expiry are required and must pass
                    // isYahooCookie. The other cookies are checked only when present.
                    isResponseValid = !Utils.isNullOrBlankText(response.yCookie)
                            && !Utils.isNullOrBlankText(response.tCookie)
                            && !Utils.isNullOrBlankText(response.tcookieExpiry)
                            && AccountUtils.isYahooCookie(response.yCookie)
                            && AccountUtils.isYahooCookie(response.tCookie)
                            && (Utils.isNullOrBlankText(response.bCookie) || AccountUtils
                                    .isYahooCookie(response.bCookie))
                            && (Utils.isNullOrBlankText(response.sslCookie) || AccountUtils
                                    .isYahooCookie(response.sslCookie))
                            && (Utils.isNullOrBlankText(response.aoCookie) || AccountUtils
                                    .isYahooCookie(response.aoCookie))
                            && (Utils.isNullOrBlankText(response.fCookie) || AccountUtils
                                    .isYahooCookie(response.fCookie))
                            && (Utils.isNullOrBlankText(response.fsCookie) || AccountUtils
                                    .isYahooCookie(response.fsCookie));
                } else if (type.equals("scrumb")) {
                    isResponseValid = !Utils.isNullOrBlankText(response.scrumb);
                }

                if (!isResponseValid) {
                    break;
                }
            }
        }

        if (!isResponseValid) {
            // we do not have the appropriate fields as requested
            // not returned by the server
            // mark sign in failure
            account.setState(SignInState.FAILURE);
            // throw exception with generic server error
            throw createException(2200,
                    AccountErrors.getErrorMessage(
                            context, 2200));
        }
        return response;
    }

    /**
     * Creates an exception object with the supplied error code
     *
     * @param error
     *            the error code for which exception an exception is to be
     *            created
     * @param message
     *            the error message; if empty the message for the error code
     *            is used
     * @return an exception with the supplied error code and message.
     */
    protected final SignInException createException(final int error, final String message) {
        String errorMessage = message;
        // A blank message is replaced by the lookup for the error code.
        if (Utils.isNullOrBlankText(message)) {
            errorMessage = AccountErrors.getErrorMessage(context, error);
        }
        return new SignInException(error, errorMessage);
    }

    /**
     * An Exception that is thrown by handler
     */
    public final static class SignInException extends Exception {
        /**
         * These defaults are always overwritten by the only constructor.
         */
        public int errorCode = 2200;

        public String errorMessage = "";

        public SignInException(final int code, final String message) {
            this.errorCode = code;
            this.errorMessage = message;
        }
    }
}
