/*
 * Parses a URL string once at construction, throwing MalformedURLException for invalid input.
 */
package com.yahoo.push.net;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlHolder {
    public final URL url;

    public UrlHolder(String url) throws MalformedURLException {
        this.url = new URL(url);
    }
}
