/*
 * Declares the consent client's operations: trap URI lookup per identity, registering change
 * listeners, posting consent with or without options, and reading the GDPR flag and the consent
 * record.
 */
package com.valvatec.core;

import android.net.Uri;

import java.util.Map;

public interface PrivacyClient {

    Uri getTrapUri(PrivacyIdentity identity);

    void addListener(ConsentChangeListener listener);

    void postConsent(PrivacyIdentity identity, Map<String, String> headers);

    void postConsentWithOptions(PrivacyIdentity identity, Map<String, String> headers, RequestOptions options);

    boolean isGdpr();

    Map<String, String> getConsentRecord();
}
