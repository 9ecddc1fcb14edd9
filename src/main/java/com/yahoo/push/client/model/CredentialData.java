/*
 * Pairs a credential type code with the identity value used in preference keys and error text.
 */
package com.yahoo.push.client.model;

public final class CredentialData {
    private int type;
    public String value;

    public CredentialData(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
