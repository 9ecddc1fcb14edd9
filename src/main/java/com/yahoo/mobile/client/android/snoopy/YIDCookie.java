/*
 * Keeps a process-wide copy of a cookie provider's state in a static field and hands out its B
 * cookie to callers. startProvider must run first. It stores the provider, caches the provider's
 * current state and registers a refresh callback. On each refresh, that callback queues work on
 * SingletonExecutor, which caches the new snapshot and passes the cookie value to the caller's
 * CookieCallback. fetchCookie answers at once from the cache when it holds a value and otherwise
 * starts the provider. updateCookies asks the provider to swap cookies and reports the result as a
 * SnoopyError.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.CookieProvider;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.SingletonExecutor;

import java.net.HttpCookie;

/**
 * Utility class for managing a local reference to B cookie
 */
@Deprecated
public final class YIDCookie {
    /**
     * Written only through setCookie, which locks on the class. The field is null until
     * startProvider first caches a state, and the getters then return null.
     */
    public static AppInfo cookie;

    private static CookieProvider provider;

    @Deprecated
    public static void updateCookies(HttpCookie oldCookie, HttpCookie newCookie, ErrorListener listener) {
        if (provider == null) {
            // Raised when updateCookies runs before startProvider has stored a provider.
            throw new IllegalStateException("BCookieProvider cannot be null. " +
                    "Make sure Snoopy SDK is initialized which will initialize BCookieProvider.");
        }

        // With a null listener the provider gets a null callback, so the state cached here is not
        // replaced after this update.
        CookieProvider.RefreshCallback completionCallBack = null;
        if (listener != null) {
            completionCallBack = new CookieProvider.RefreshCallback() {
                @Override
                public void onRefresh(int error, CookieProvider newState) {
                    if (error == 0) {
                        Log.debug("YIDCookie", "setCookies : Successfully updated cookies");
                        setCookie(newState.getStateSnapshot());
                    } else {
                        Log.debug("YIDCookie", "setCookies : Failed to updated cookies");
                    }
                    // The listener is told on every refresh; a null error means success.
                    listener.onError(errorFromStatus(error));
                }
            };
        }

        provider.updateCookie(oldCookie, newCookie, completionCallBack);
    }

    @Deprecated
    public static void fetchCookie(CookieCallback callback) {
        String c = getCookieValue();
        if (c == null) {
            // The static provider is still null before the first startProvider, so a fetch with
            // nothing cached at that point throws IllegalStateException.
            startProvider(provider, callback);
        } else {
            errorFromStatus(getStatus());
            callback.onCookie(c);
        }
    }

    @Deprecated
    static SnoopyError errorFromStatus(int error) {
        SnoopyError err = null;
        // Example of the mapping: 0 gives null (success), 3 or 4 give
        // SNOOPY_ERR_BC_INVALID_FORMAT, 5 gives SNOOPY_ERR_BC_MATCH_NOTFOUND, and any other
        // status, such as 7, gives SNOOPY_ERR_UNKNOWN_YI13N_ERROR.
        switch (error) {
            case 0:
                break;
            case 3:
            case 4:
                err = SnoopyError.SNOOPY_ERR_BC_INVALID_FORMAT;
                break;
            case 5:
                err = SnoopyError.SNOOPY_ERR_BC_MATCH_NOTFOUND;
                break;
            default:
                err = SnoopyError.SNOOPY_ERR_UNKNOWN_YI13N_ERROR;
                break;
        }
        return err;
    }

    @Deprecated
    static void startProvider(CookieProvider cookieProvider, CookieCallback callback) {
        if (cookieProvider == null) {
            throw new IllegalStateException("BCookieProvider cannot be null. Cannot start Snoopy sdk");
        }

        provider = cookieProvider;
        // Seeds the cache right away so getCookieValue can answer before the first refresh
        // arrives.
        setCookie(cookieProvider.getCurrentState());
        provider.addRefreshCallback(new CookieProvider.RefreshCallback() {
            @Override
            public void onRefresh(final int status, final CookieProvider cookieProvider) {
                Log.debug("YIDCookie", "BCookieProvider completion callback");

                Runnable completion = new Runnable() {
                    @Override
                    public void run() {
                        String cookie = null;
                        // On a failed refresh the callback still fires, with a null cookie.
                        if (status == 0) {
                            setCookie(cookieProvider.getStateSnapshot());
                            cookie = getCookieValue();
                        }

                        if (callback != null) {
                            errorFromStatus(status);
                            callback.onCookie(cookie);
                        }
                    }
                };

                // The work is handed to the shared executor rather than run inside onRefresh, so
                // the cache update and the caller's callback happen on the executor.
                SingletonExecutor.getInstance().execute(completion);
            }
        });
    }

    @Deprecated
    synchronized static void setCookie(AppInfo c) {
        cookie = c;
    }

    @Deprecated
    public synchronized static AppInfo getCookie() {
        return cookie;
    }

    @Deprecated
    public static HttpCookie getYidCookie() {
        HttpCookie httpCookie = null;
        if (null != cookie) {
            httpCookie = cookie.bCookie;
        }
        return httpCookie;
    }

    @Deprecated
    public static String getCookieValue() {
        String retValue = null;
        // Both checks are needed because a cached state can exist without a B cookie.
        if ((null != cookie) && (null != cookie.bCookie)) {
            retValue = cookie.bCookie.getValue();
        }
        return retValue;
    }


    @Deprecated
    static int getStatus() {
        // With nothing cached the status is 4, which errorFromStatus maps to
        // SNOOPY_ERR_BC_INVALID_FORMAT. Once any state is cached the status is 0, even if that
        // state has no B cookie.
        int ret = 4;
        if (null != cookie) {
            ret = 0;
        }
        return ret;
    }


    /**
     * Updates the cookies with a new AO cookie.
     *
     * @param sauth new AO Cookie.
     */
    @Deprecated
    public static void updateYidCookie(String sauth) {
        // Replaces the current B cookie with an AO cookie through the provider, then asks the
        // tracker to resync.
        HttpCookie yAuth = new HttpCookie("AO", sauth);
        YIDCookie.updateCookies(YIDCookie.getYidCookie(), yAuth, null);
        SnoopyTracker.getInstance().syncCookies();
    }

    @Deprecated
    public interface StringCallback extends CookieCallback {
    }

    @Deprecated
    public interface ErrorCallback extends ErrorListener {
    }

    @Deprecated
    public interface CookieCallback {
        void onCookie(String cookie);
    }

    @Deprecated
    public interface ErrorListener {
        void onError(SnoopyError error);
    }
}
