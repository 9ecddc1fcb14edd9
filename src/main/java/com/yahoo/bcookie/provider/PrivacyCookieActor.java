/*
 * Turns the consent record into privacy cookies. Each request runs as a task submitted to this
 * actor. The task reads the ContextRegistry consent map, condenses it into a short privacy string,
 * and builds one OOC cookie for the fixed base domain plus one for each extra domain. The extra
 * domains come only from forceRefresh, which asks the disk cache for them and stores a copy in
 * cookieDomains. fetchCookies reuses whatever set was stored last, so until a forceRefresh
 * finishes it returns just the base cookie. After construction, privacyString and cookieDomains
 * are written only inside submitted tasks.
 */
package com.yahoo.bcookie.provider;

import android.content.Context;
import android.util.Log;

import com.valvatec.core.ContextRegistry;
import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.cookie.model.Base32Alphabet;
import com.yahoo.cookie.model.CookieCallbacks.CookieListCallback;
import com.yahoo.cookie.model.CookieCallbacks.DomainSetCallback;
import com.yahoo.cookie.util.CookieUtils;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class PrivacyCookieActor extends ThreadBoundExecutor {
    private HashSet<String> cookieDomains;
    private Context context;
    private String privacyString;
    private BCookieDiskCache privacyStore;

    /**
     * The context is kept exactly as passed and handed to ContextRegistry.getInstance on every
     * refresh and fetch.
     */
    PrivacyCookieActor(BaseExecutor ownerActor, Context context, BCookieDiskCache privacyStore) {
        super("Privacy Cookie Actor", ownerActor);
        this.privacyString = "";
        this.cookieDomains = new HashSet();
        this.context = context;
        this.privacyStore = privacyStore;
    }

    protected final void forceRefresh(CookieListCallback callback) {
        final CookieListCallback cookieListCallback = callback;
        submit(new Runnable() {
            public final void run() {
                Log.d("BCookieProvider", "Privacy Cookie force refresh is triggered");
                // The domain lookup replies through a callback, and the callback submits a new
                // task to this actor, so the field writes run as an actor task rather than
                // directly inside the cache's callback.
                PrivacyCookieActor.this.privacyStore.getDomains(new DomainSetCallback() {
                    public final void onDomainSet(final HashSet<String> domains) {
                        PrivacyCookieActor.this.submit(new Runnable() {
                            public final void run() {
                                List<HttpCookie> results;
                                Log.d("BCookieProvider", "Privacy Cookie force refresh got triggered");
                                // Copies the delivered set, so later changes to the cache's own
                                // set cannot alter cookieDomains.
                                PrivacyCookieActor.this.cookieDomains = new HashSet(domains);
                                Map<String, String> map = ContextRegistry.getInstance(PrivacyCookieActor.this.context).getConsentRecord();
                                // The string is recomputed and stored even when no callback was
                                // given, and only this result survives until the next request.
                                PrivacyCookieActor.this.privacyString = buildPrivacyString(map);
                                if (cookieListCallback != null) {
                                    String currentPrivacyString = PrivacyCookieActor.this.privacyString;
                                    results = buildCookies(currentPrivacyString, PrivacyCookieActor.this.cookieDomains);
                                    cookieListCallback.onCookieList(currentPrivacyString, results);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    protected final void fetchCookies(CookieListCallback callback) {
        final CookieListCallback cookieListCallback = callback;
        submit(new Runnable() {
            public final void run() {
                List<HttpCookie> results;
                Map<String, String> map = ContextRegistry.getInstance(PrivacyCookieActor.this.context).getConsentRecord();
                PrivacyCookieActor.this.privacyString = buildPrivacyString(map);
                if (cookieListCallback != null) {
                    String currentPrivacyString = PrivacyCookieActor.this.privacyString;
                    results = buildCookies(currentPrivacyString, PrivacyCookieActor.this.cookieDomains);
                    cookieListCallback.onCookieList(currentPrivacyString, results);
                }
            }
        });
    }

    /**
     * A null or empty map gives "0". Otherwise the result is 12 characters: '1' followed by 11
     * consent flags in this fixed order. For example, a map holding isGDPRJurisdiction=true and
     * coreEuConsent=optedOut gives "11N0NNNNNNNN".
     */
    protected static String buildPrivacyString(Map<String, String> resultsMap) {
        if (resultsMap == null || resultsMap.size() == 0) {
            return "0";
        }
        return new String(new char[]{'1', consentValue("isGDPRJurisdiction", resultsMap), consentValue("nonEuConsent", resultsMap), consentValue("coreEuConsent", resultsMap), consentValue("oathAsThirdParty", resultsMap), consentValue("analysisOfCommunications", resultsMap), consentValue("preciseGeolocation", resultsMap), consentValue("crossDeviceMapping", resultsMap), consentValue("accountMatching", resultsMap), consentValue("searchHistory", resultsMap), consentValue("firstPartyAds", resultsMap), consentValue("contentPersonalization", resultsMap)});
    }

    /**
     * Matching is case-insensitive. A missing or empty value gives 'N', optedIn or true gives '1',
     * and optedOut or false gives '0'.
     */
    private static char consentValue(String key, Map<String, String> results) {
        String value = results.get(key);
        if (CookieUtils.isEmpty(value)) {
            return new Character('N').charValue();
        }
        if (value.equalsIgnoreCase("optedIn")) {
            return new Character('1').charValue();
        }
        if (value.equalsIgnoreCase("optedOut")) {
            return new Character('0').charValue();
        }
        if (value.equalsIgnoreCase("true")) {
            return new Character('1').charValue();
        }
        if (value.equalsIgnoreCase("false")) {
            return new Character('0').charValue();
        }
        // Any other non-empty value, such as "unknown", also counts as '0' and not 'N'.
        return new Character('0').charValue();
    }

    protected static List<HttpCookie> buildCookies(String privacyString, HashSet<String> cookieDomains) {
        List<HttpCookie> cookies;
        // An empty string yields null rather than an empty list. buildPrivacyString never returns
        // an empty string, so the fetch paths here always get a list.
        if (CookieUtils.isEmpty(privacyString)) {
            cookies = null;
        } else {
            cookies = new ArrayList();
            cookies.add(CookieUtils.createCookie("OOC", privacyString, Base32Alphabet.MAX_AGE));
            if (cookieDomains != null) {
                for (String privacyDomain : cookieDomains) {
                    // The base domain already has its cookie from createCookie, so it is skipped
                    // case-insensitively to avoid a duplicate. The extra cookies follow HashSet
                    // iteration order, which is unspecified.
                    if (!".yahoo.com".equalsIgnoreCase(privacyDomain)) {
                        HttpCookie ooc = new HttpCookie("OOC", privacyString);
                        ooc.setDomain(privacyDomain);
                        ooc.setPath("/");
                        ooc.setMaxAge(Base32Alphabet.MAX_AGE);
                        cookies.add(ooc);
                    }
                }
            }
        }
        return cookies;
    }
}
