package com.yahoo.iris.lib;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Objects;

/**
 * A way to reach a person: a scheme ("yguid", "tel", "smtp") and an identifier in it, with an
 * optional display name. As a string it is the uri "scheme:identifier".
 */
public final class Contact {
    public final String scheme;
    public final String identifier;
    public final String name;
    /** The user guid of this contact once a lookup has found it; a yguid contact is its own. */
    public String guid;

    public Contact(String scheme, String identifier) {
        this(scheme, identifier, null);
    }

    public Contact(String scheme, String identifier, String name) {
        if (scheme == null || identifier == null) {
            // Both parts are non-null from here on, which equals and hashCode rely on.
            throw new NullPointerException("scheme/identifier");
        }
        this.scheme = scheme;
        this.identifier = identifier;
        this.name = name;
    }

    public final boolean hasGuid() {
        // A yguid contact counts as having a guid even while guid is still null.
        return guid != null || "yguid".equals(scheme);
    }

    /** The uri form, e.g. "smtp:someone@example.com". */
    public final String toUriString() {
        return scheme + ":" + identifier;
    }

    /** The uri form followed, when there is a name, by the encoded name as a fragment. */
    public final String serialize() {
        // An empty name is written like no name. The name is encoded so that parse can read it
        // back.
        return TextUtils.isEmpty(name) ? toUriString() : toUriString() + "#" + Uri.encode(name);
    }

    /** Reads what {@link #serialize()} or {@link #toUriString()} wrote; null if it has no scheme. */
    public static Contact parse(String s) {
        if (s == null) {
            return null;
        }
        String name = null;
        // The first '#' starts the name; everything after it is read as the name.
        int hash = s.indexOf('#');
        if (hash >= 0) {
            name = Uri.decode(s.substring(hash + 1));
            s = s.substring(0, hash);
        }
        int colon = s.indexOf(':');
        // No colon, or an empty scheme, gives null. Only the first colon splits. "tel:123#Ann"
        // gives scheme "tel", identifier "123" and name "Ann".
        if (colon <= 0) {
            return null;
        }
        return new Contact(s.substring(0, colon), s.substring(colon + 1), name);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact c = (Contact) o;
        // Name and guid are ignored, so contacts differing only in those are equal.
        return scheme.equals(c.scheme) && identifier.equals(c.identifier);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(scheme, identifier);
    }

    @Override
    public final String toString() {
        return toUriString();
    }
}
