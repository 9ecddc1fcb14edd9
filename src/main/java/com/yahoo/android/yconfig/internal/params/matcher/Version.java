package com.yahoo.android.yconfig.internal.params.matcher;

/**
 * A dotted version split into its parts; a part that is missing or not a number is -1.
 */
final class Version {
    final int major;
    final int minor;
    final int patch;

    /**
     * Parts are stored as given; the callers supply -1 for a bad part.
     */
    Version(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
