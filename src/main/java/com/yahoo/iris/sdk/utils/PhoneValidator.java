package com.yahoo.iris.sdk.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.yahoo.iris.sdk.utils.functions.function.Function1;


final class PhoneValidator implements
        Function1<String, Boolean> {

    private final ContactValidator owner;

    @Override
    public final Boolean call(String s) {
        // Unparseable input gives null and is reported invalid.
        Phonenumber.PhoneNumber number = ContactValidator.parseNumber(s);
        boolean valid = true;
        if (number != null) {
            // Resolve the region of the number, then check it against that region's metadata.
            // getRegionCodeForNumber logs a missing/invalid country code and gives null; when
            // several regions share the code, the number itself picks which one applies.
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            String regionCode = util.getRegionCodeForNumber(number);
            // Valid only when metadata exists, the region is "001" or owns this country code, and
            // the number type is not UNKNOWN.
            if (!util.isValidNumberForRegion(number, regionCode)) {
                valid = false;
            }
        } else {
            valid = false;
        }
        return valid;
    }

    PhoneValidator(ContactValidator owner) {
        this.owner = owner;
    }

}
