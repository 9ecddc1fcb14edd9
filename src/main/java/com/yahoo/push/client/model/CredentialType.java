package com.yahoo.push.client.model;

/**
 * Type codes stored in CredentialData.
 */
public final class CredentialType {
    /**
     * Identity proven by a Y/T cookie, see CookieCredentials.
     */
    public static final int COOKIE = 1;

    /**
     * Holds constants only, so no instance is ever created.
     */
    private CredentialType() {
    }
}
