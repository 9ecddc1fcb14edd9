/*
 * Immutable value holding preview text, URLs and thumbnails, built from native code through create
 * and compared field by field. equals and hashCode cover the same eight fields, so equal previews
 * hash alike. The thumbnails array is compared and hashed by its elements rather than by identity.
 * Any field may be null.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Arrays;
import java.util.Objects;

import org.chromium.base.CalledByNative;

/**
 * A link preview to be rendered along with a URL.
 */

@Keep
public final class LinkPreview {

    /**
     * Previewed URL.
     */
    public final String url;

    public final String fetchedUrl;

    /**
     * Title of the preview.
     */
    public final String title;

    /**
     * Body of the preview.
     */
    public final String body;

    /**
     * Provided thumbnails.
     */
    public final MediaResourceEntry[] thumbnails;

    /**
     * Domain logo URL.
     */
    public final String domainLogoUrl;

    /**
     * Price (if any).
     */
    public final String price;

    /**
     * Author (if any).
     */
    public final String author;

    private LinkPreview(String url,
                        String fetchedUrl,
                        String title,
                        String body,
                        MediaResourceEntry[] thumbnails,
                        String domainLogoUrl,
                        String price,
                        String author) {
        this.url = url;
        this.fetchedUrl = fetchedUrl;
        this.title = title;
        this.body = body;
        // The caller's array is stored as it is, so later changes to its elements also change the
        // results of equals and hashCode.
        this.thumbnails = thumbnails;
        this.domainLogoUrl = domainLogoUrl;
        this.price = price;
        this.author = author;
    }

    @CalledByNative
    public static LinkPreview create(String url,
                                     String fetchedUrl,
                                     String title,
                                     String body,
                                     MediaResourceEntry[] thumbnails,
                                     String domainLogoUrl,
                                     String price,
                                     String author) {
        return new LinkPreview(url, fetchedUrl, title, body, thumbnails, domainLogoUrl, price, author);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        LinkPreview that = (LinkPreview) object;

        // Equal only when every field matches. deepEquals compares thumbnails element by element
        // through MediaResourceEntry.equals, and two null arrays match.
        return !(!Objects.equals(url, that.url) ||
                !Objects.equals(fetchedUrl, that.fetchedUrl) ||
                !Objects.equals(title, that.title) ||
                !Objects.equals(body, that.body) ||
                !Arrays.deepEquals(thumbnails, that.thumbnails) ||
                !Objects.equals(domainLogoUrl, that.domainLogoUrl) ||
                !Objects.equals(price, that.price) ||
                !Objects.equals(author, that.author));
    }

    @Override
    public final int hashCode() {
        // Like equals, this accepts null fields; a null string hashes to 0.
        int result = 31 + Objects.hashCode(url);
        result = 31 * result + Objects.hashCode(fetchedUrl);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(body);
        // deepHashCode mirrors deepEquals by hashing each thumbnail entry, so arrays with equal
        // elements give equal hashes.
        result = 31 * result + Arrays.deepHashCode(thumbnails);
        result = 31 * result + Objects.hashCode(domainLogoUrl);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(author);
        // Example: with every field null, each step multiplies by 31 and adds 0, which gives 31 to
        // the eighth power wrapped to int.
        return result;
    }
}
