package com.yahoo.iris.sdk.utils;

import com.google.c.a.g;
import com.google.c.a.h;
import com.google.c.a.i;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

import java.util.List;
import java.util.logging.Level;

final class PhoneValidator implements
        Function1<String, Boolean> {

    private final ContactValidator owner;

    @Override
    public final Boolean apply(String s) {
        // Unparseable input gives null and is reported invalid.
        i.a_2 number = ContactValidator.parseNumber(s);
        boolean valid = true;
        if (number != null) {
            // Resolve the region of the number, then check it against that region's metadata
            g util = g.a();
            int countryCode = number.a;
            List<String> regionCodes = util.i_3.get(countryCode);
            String regionCode;
            // If the country code maps to no region, regionCode stays null and the metadata check
            // below decides.
            if (regionCodes == null) {
                g.a.log(Level.INFO, "Missing/invalid country_code (" + countryCode + ")");
                regionCode = null;
            } else if (regionCodes.size() == 1) {
                regionCode = regionCodes.get(0);
            } else {
                // When several regions share the code, the number itself picks which one applies.
                regionCode = util.a(number, regionCodes);
            }
            int numberCountryCode = number.a;
            h.b_2 metadata = util.a(numberCountryCode, regionCode);
            // Valid only when metadata exists, the region is "001" or owns this country code, and
            // the number type is not the excluded value.
            if (!(metadata != null
                    && ("001".equals(regionCode) || numberCountryCode == util.b(regionCode))
                    && util.a(g.a(number), metadata) != g.b_2.l)) {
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
