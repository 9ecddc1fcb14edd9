/*
 * Checks whether a contact string is a well-formed email address, phone number or messenger
 * handle. One Function1 validator per contact type is stored in a map keyed by type name. The
 * validators call back into the static helpers here: matchesPattern for the regex checks and
 * parseNumber for phone parsing.
 */
package com.yahoo.iris.sdk.utils;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.yahoo.iris.lib.utils.RegionUtils;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Validates user-entered contact identifiers.
 */
public final class ContactValidator {

    /**
     * Null or empty input is rejected before matching, and matches() must cover the whole string,
     * so a valid value followed by extra text fails.
     */
    static boolean matchesPattern(String candidate, Pattern pattern) {
        return !TextUtils.isEmpty(candidate) && pattern.matcher(candidate).matches();
    }

    // Starts with a letter and contains 4 to 32 letters, numbers, periods, and underscores.
    // Other characters will fail. Ends with a letter and/or number.
    static final Pattern handlePattern = Pattern.compile("^[a-zA-Z](?:[a-zA-Z0-9]|\\.(?!\\.)|\\_(?!\\_)){2,30}[a-zA-Z0-9]$");

    /**
     * Returns null whenever the library cannot parse the input; a number without a leading + is
     * read in the default region.
     */
    static Phonenumber.PhoneNumber parseNumber(String input) {
        try {
            return PhoneNumberUtil.getInstance().parse(input, RegionUtils.getDefaultRegion());
        } catch (NumberParseException ignore) {
            return null;
        }
    }

    private final Map<String, Function1<String, Boolean>> validators = new HashMap<String, Function1<String, Boolean>>();

    public ContactValidator() {
        validators.put("smtp", new EmailValidator(this));
        validators.put("tel", new PhoneValidator(this));
        validators.put("ymessenger", new HandleValidator(this));
    }

}
