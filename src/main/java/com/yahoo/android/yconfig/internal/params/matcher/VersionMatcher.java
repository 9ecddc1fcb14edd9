/*
 * Picks a branch of a version rule map by comparing this.version with each key. A key is a version
 * with an optional operator prefix. Both sides are split into major, minor and patch numbers. A
 * minor or patch that is missing or non-numeric on either side is not compared, so key "6"
 * exact-matches 6.0.1; the major is always compared. The first matching key's value is returned,
 * "__def" is used only when no key matches, and a value that is not a map gives null.
 */
package com.yahoo.android.yconfig.internal.params.matcher;

import java.util.Map;

public final class VersionMatcher implements Matcher
{
    /**
     * Must be non-null, because match reads fields of the Version parsed from it.
     */
    private String version;

    public VersionMatcher(final String version) {
        this.version = version;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final Object match(final Object variableValue) {
        Object result = null;
        boolean isMatch = false;
        if (variableValue instanceof Map) {
            for (final Map.Entry<String, Object> entry : ((Map<String, Object>)variableValue).entrySet()) {
                final String key = entry.getKey();
                final Object entryValue = entry.getValue();
                // The default is stored but the loop goes on, so a later matching key still
                // replaces it.
                if (key.equals("__def")) {
                    result = entryValue;
                }
                else {
                    String mapKey = key.trim();
                    // Blank keys are skipped.
                    if (!mapKey.equals("")) {
                        // Keys may carry a comparison prefix: "~>", ">=", "<=", ">" or "<"; none means exact match.
                        final boolean isApproximate = mapKey.matches("^~>(.*)");
                        final boolean isGreaterOrEqual = mapKey.matches("^>=(.*)");
                        final boolean isLessOrEqual = mapKey.matches("^<=(.*)");
                        // "^>(.*)" also matches ">=5", and "^<(.*)" also matches "<=5", so the
                        // chains below test the two-character operators first.
                        final boolean isGreater = mapKey.matches("^>(.*)");
                        final boolean isLess = mapKey.matches("^<(.*)");
                        final boolean isExactMatch = !(isApproximate | isGreaterOrEqual | isLessOrEqual | isGreater | isLess);
                        if (isApproximate || isGreaterOrEqual || isLessOrEqual) {
                            mapKey = mapKey.substring(2);
                        }
                        else if (isLess || isGreater) {
                            mapKey = mapKey.substring(1);
                        }
                        // Parsed again for each entry; neither result is null here, because
                        // neither string is null.
                        final Version currentVersion = parseVersion(this.version);
                        final Version referenceVersion = parseVersion(mapKey);
                        if (isExactMatch) {
                            // Exact match, e.g. current 6.0.1 against key 6.1 fails on minor,
                            // while against key 6.0 it matches because the key has no patch.
                            boolean matches = (currentVersion.major == referenceVersion.major);
                            if (matches) {
                                if (currentVersion.minor >= 0 && referenceVersion.minor >= 0) {
                                    matches = ((currentVersion.minor == referenceVersion.minor) & matches);
                                }
                                if (matches) {
                                    if (currentVersion.patch >= 0 && referenceVersion.patch >= 0) {
                                        matches = ((currentVersion.patch == referenceVersion.patch) & matches);
                                    }
                                    isMatch = matches;
                                }
                            }
                        }
                        else if (isGreaterOrEqual) {
                            // For >=, a larger major, or a larger minor when both minors are
                            // present, decides at once; otherwise the minor and the patch must
                            // each be >=. E.g. 5.2.3 against >=5.1 matches on minor 2 > 1.
                            boolean matches = (currentVersion.major >= referenceVersion.major);
                            if (currentVersion.major > referenceVersion.major) {
                                isMatch = true;
                            }
                            else if (matches && currentVersion.minor >= 0 && referenceVersion.minor >= 0
                                    && currentVersion.minor > referenceVersion.minor) {
                                isMatch = true;
                            }
                            else if (matches) {
                                if (currentVersion.minor >= 0 && referenceVersion.minor >= 0) {
                                    matches = ((currentVersion.minor >= referenceVersion.minor) & matches);
                                }
                                if (matches) {
                                    if (currentVersion.patch >= 0 && referenceVersion.patch >= 0) {
                                        matches = ((currentVersion.patch >= referenceVersion.patch) & matches);
                                    }
                                    isMatch = matches;
                                }
                            }
                        }
                        else if (isGreater) {
                            // For >, a larger major matches; with an equal major, a larger minor
                            // matches, a smaller minor skips to the next entry, and an equal or
                            // missing minor falls through to patch. E.g. 5.1 against >5.1 does not
                            // match, but 5.1.2 against >5.1.0 does.
                            if (currentVersion.major <= referenceVersion.major) {
                                if (currentVersion.major >= referenceVersion.major) {
                                    if (currentVersion.minor >= 0 && referenceVersion.minor >= 0) {
                                        if (currentVersion.minor > referenceVersion.minor) {
                                            isMatch = true;
                                        }
                                        else {
                                            if (currentVersion.minor < referenceVersion.minor) {
                                                continue;
                                            }
                                        }
                                    }
                                    if (currentVersion.patch >= 0 && referenceVersion.patch >= 0 && currentVersion.patch > referenceVersion.patch) {
                                        isMatch = true;
                                    }
                                }
                            }
                            else {
                                isMatch = true;
                            }
                        }
                        else if (isLessOrEqual) {
                            // <= mirrors >=, e.g. 4.9 against <=5.0 matches on the smaller major.
                            boolean matches = (currentVersion.major <= referenceVersion.major);
                            if (currentVersion.major < referenceVersion.major) {
                                isMatch = true;
                            }
                            else if (matches && currentVersion.minor >= 0 && referenceVersion.minor >= 0
                                    && currentVersion.minor < referenceVersion.minor) {
                                isMatch = true;
                            }
                            else if (matches) {
                                if (currentVersion.minor >= 0 && referenceVersion.minor >= 0) {
                                    matches = ((currentVersion.minor <= referenceVersion.minor) & matches);
                                }
                                if (matches) {
                                    if (currentVersion.patch >= 0 && referenceVersion.patch >= 0) {
                                        matches = ((currentVersion.patch <= referenceVersion.patch) & matches);
                                    }
                                    isMatch = matches;
                                }
                            }
                        }
                        else if (isLess) {
                            // < mirrors >, e.g. 5.0.1 against <5.0.3 matches on patch, while 5.0
                            // against <5.0 does not.
                            if (currentVersion.major >= referenceVersion.major) {
                                if (currentVersion.major <= referenceVersion.major) {
                                    if (currentVersion.minor >= 0 && referenceVersion.minor >= 0) {
                                        if (currentVersion.minor < referenceVersion.minor) {
                                            isMatch = true;
                                        }
                                        else {
                                            if (currentVersion.minor > referenceVersion.minor) {
                                                continue;
                                            }
                                        }
                                    }
                                    if (currentVersion.patch >= 0 && referenceVersion.patch >= 0 && currentVersion.patch < referenceVersion.patch) {
                                        isMatch = true;
                                    }
                                }
                            }
                            else {
                                isMatch = true;
                            }
                        }
                        else if (isApproximate && ((referenceVersion.patch >= 0 && currentVersion.patch >= 0) ? (currentVersion.patch >= referenceVersion.patch && currentVersion.minor == referenceVersion.minor && currentVersion.major == referenceVersion.major) : ((referenceVersion.minor >= 0 && currentVersion.minor >= 0) ? (currentVersion.minor >= referenceVersion.minor && currentVersion.major == referenceVersion.major) : (currentVersion.major >= referenceVersion.major)))) {
                            isMatch = true;
                        }
                        // The first matching key wins and ends the scan, so the map's iteration
                        // order decides between overlapping keys such as >=5 and >=6.
                        if (isMatch) {
                            result = entryValue;
                            break;
                        }
                        continue;
                    }
                }
            }
        }
        return result;
    }
    
    // Missing or non-numeric components become -1.
    private static Version parseVersion(final String versionString) {
        if (versionString != null) {
            // Splits on literal dots and ignores components past the third; e.g. "6.0.1-beta"
            // gives patch -1 because "1-beta" is not an int.
            final String[] versionComponents = versionString.split("\\.");
            int major;
            int minor;
            int patch;
            if (versionComponents.length > 0) {
                try {
                    major = Integer.parseInt(versionComponents[0]);
                }
                catch (NumberFormatException e) {
                    major = -1;
                }
            }
            else {
                major = -1;
            }
            if (versionComponents.length > 1) {
                try {
                    minor = Integer.parseInt(versionComponents[1]);
                }
                catch (NumberFormatException e) {
                    minor = -1;
                }
            }
            else {
                minor = -1;
            }
            if (versionComponents.length > 2) {
                try {
                    patch = Integer.parseInt(versionComponents[2]);
                }
                catch (NumberFormatException e) {
                    patch = -1;
                }
            }
            else {
                patch = -1;
            }
            return new Version(major, minor, patch);
        }
        // A null string gives null rather than a Version.
        return null;
    }
}
