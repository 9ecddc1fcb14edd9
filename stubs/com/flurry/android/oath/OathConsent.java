// Stand-in for Flurry Analytics' com.flurry.android.oath.OathConsent (Flurry SDK, not served by any
// registry; the analytics service is not rebuilt): consent with its GDPR scope, granted flag and
// consent strings.
package com.flurry.android.oath;

import com.flurry.android.Consent;

import java.util.Map;

public final class OathConsent extends Consent {
    private final boolean isConsentGranted;

    public OathConsent(boolean isGdprScope, boolean isConsentGranted, Map<String, String> consentStrings) {
        this.isGdprScope = isGdprScope;
        this.isConsentGranted = isConsentGranted;
        this.consentStrings = consentStrings;
    }

    public boolean isConsentGranted() {
        return isConsentGranted;
    }
}
