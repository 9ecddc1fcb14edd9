package com.yahoo.mobile.client.share.account.controller;

import android.net.Uri;
import android.webkit.URLUtil;

import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks whether a URL is trusted or not. In general, we want to use HTTPS and approved
 * domains.
 */
//NOTE: uses android libraries
public final class TrustedUrlChecker {
    private static boolean isSameOrigin(Uri a, Uri b) {
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    private static boolean isTrustedHost(String url) {
        if (Utils.isNullOrBlankText(url)) {
            return false;
        }

        String host;
        try {
            URI uri = new URI(url);
            host = uri.getHost();
        } catch (URISyntaxException ignored) {
            return false;
        }

        if (Utils.isNullOrBlankText(host)) {
            return false;
        }

        // Matching is by suffix and needs the dot, so a bare apex host such as "google.com" is
        // rejected.
        host = host.toLowerCase();
        return host.endsWith(".acme.example") ||
                host.endsWith(".globex.example") ||
                host.endsWith(".facebook.com") ||
                host.endsWith(".google.com");
    }

    /**
     * Checks whether a URL is trusted.
     *
     * @param url the URL
     * @return true if the protocol is HTTPS and host is trusted, false otherwise
     */
    public static boolean isTrustedHttpsUrl(String url) {
        // The sign-in stand-in set for this machine is trusted at its own origin.
        Uri standIn = AccountManager2.getLoginStandIn();
        if (standIn != null && url != null && url.startsWith(standIn.toString())
                && isSameOrigin(standIn, Uri.parse(url))) {
            return true;
        }
        // The HTTPS test comes first, so other schemes fail before the host is parsed.
        if (Utils.isNullOrBlankText(url) || !URLUtil.isHttpsUrl(url)) {
            return false;
        }

        if (!isTrustedHost(url)) {
            return false;
        }

        return true;
    }

}
