// Stand-in for Flurry Analytics' com.flurry.android.Consent (Flurry SDK, not served by any
// registry; the analytics service is not rebuilt): the user's consent passed to the agent.
package com.flurry.android;

import java.util.Map;

public abstract class Consent {
    protected boolean isGdprScope;
    protected Map<String, String> consentStrings;

    public boolean isGdprScope() {
        return isGdprScope;
    }

    public Map<String, String> getConsentStrings() {
        return consentStrings;
    }
}
