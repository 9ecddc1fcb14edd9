package com.yahoo.mobile.client.android.libs.feedback;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the sender and tag lists of the feedback screen.
 */
final class ListUtils {

    private ListUtils() {
    }

    /**
     * Trims the entries and drops blank and repeated ones, keeping their order; null stays null.
     */
    static List<String> normalize(List<String> list) {
        if (list == null) {
            return null;
        }
        // Sized to the input, which bounds the result once entries are dropped.
        List<String> result = new ArrayList<>(list.size());
        for (String entry : list) {
            String trimmed = entry == null ? null : entry.trim();
            // Repeats are found by a linear scan of the result, so the cost grows with the square
            // of the list size.
            if (!TextUtils.isEmpty(trimmed) && !result.contains(trimmed)) {
                result.add(trimmed);
            }
        }
        return result;
    }

    /**
     * Null or empty is invalid before the pattern is tried, and the whole string must match as one
     * address.
     */
    static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
