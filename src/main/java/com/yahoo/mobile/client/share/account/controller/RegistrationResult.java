package com.yahoo.mobile.client.share.account.controller;

import java.util.Map;

/**
 * Result of a third-party sign-in (e.g. Google) handed to the sign-up flow: headers to send with
 * the registration request and the profile parameters to add to it.
 */
public final class RegistrationResult {

    /** Headers to send with the registration request, e.g. the identity token */
    public final Map<String, String> customHeaders;

    /** Profile parameters for the registration request */
    public final Map<String, String> params;

    /**
     * Neither map is copied or checked for null.
     */
    public RegistrationResult(final Map<String, String> customHeaders, final Map<String, String> params) {
        this.customHeaders = customHeaders;
        this.params = params;
    }
}
