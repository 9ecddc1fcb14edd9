/*
 * Single-method callback interfaces through which asynchronous results are delivered to callers.
 */
package com.yahoo.cookie.model;

import java.net.HttpCookie;
import java.util.HashSet;
import java.util.List;

public interface CookieCallbacks {
    public interface BooleanCallback {
        /**
         * adId is empty when it could not be read, and boolValue stays null when the
         * limit-tracking flag was not retrieved.
         */
        public void onBoolean(String adId, Boolean boolValue);
    }

    public interface CookieListCallback {
        /**
         * privacyString is the value the cookies carry. cookieList would be null for an empty
         * privacy string.
         */
        public void onCookieList(String privacyString, List<HttpCookie> cookieList);
    }

    public interface CookieSetCallback {
        public void onCookieSet(String domain, int statusCode, String message, String ipAddress);
    }

    public interface DomainSetCallback {
        /**
         * The set may be copied by the receiver, as PrivacyCookieActor does, before it is stored.
         */
        public void onDomainSet(HashSet<String> domainSet);
    }

    public interface ErrorCallback {
        public void onError(int errorCode, String errorMesg);
    }

    public interface EventCallback {
        public void onEvent(String category, String name, String status, String remoteIP, int statusCode);
    }

    public interface IdCallback {
        public void onId(String h_guid);
    }

    public interface ConsentCallback {
        public void onConsent(String consentURL, String consentData, boolean error, boolean skipConsent);
    }

    public interface StatusCallback {
        public void onStatus(int status, String experience, String consentData, boolean error, boolean skipConsent);
    }

}
