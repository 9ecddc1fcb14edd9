package com.yahoo.android.yconfig.internal;

import android.text.TextUtils;

/**
 * Property key qualified by a domain name, written as domain:key.
 */
public final class PropertyKey {

  final String domain;
  public final String key;

  /**
   * Parses a property name into PropertyKey by parsing the fully qualified property name (Domain:PropertyKey).
   * @return Property name parsed into PropertyKey
   */
  public static final PropertyKey parse(String property) {
    if (TextUtils.isEmpty(property)) {
      throw new IllegalArgumentException("Invalid property: " + property);
    }
    int index = property.indexOf(':');
    String domain = null;

    // A leading colon, as in ":x", leaves the domain null and strips the colon. That makes the
    // constructor below throw.
    if (index > 0) {
      domain = property.substring(0, index);
    }
    if (index >= 0) {
      property = property.substring(index + 1);
    }
    // Without a colon the domain is null, so the constructor throws. Every parsed property needs a
    // "domain:" prefix.
    return new PropertyKey(domain, property);
  }

  public PropertyKey(String domain, String key) {
    if (domain == null || key == null) {
      throw new NullPointerException("Domain or key is null");
    }
    this.domain = domain;
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof PropertyKey)) {
      return false;
    }
    PropertyKey other = (PropertyKey) obj;
    if (!this.domain.equals(other.domain)) {
      return false;
    }
    if (!this.key.equals(other.key)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Summing the hashes is consistent with equals, which compares both fields.
    return key.hashCode() + domain.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder(domain.length() + key.length() + 1)
    .append(domain).append(':').append(key).toString();
  }
}
