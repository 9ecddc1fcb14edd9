/*
 * Base for credential kinds; its package-private constructor keeps subclasses inside this package.
 */
package com.yahoo.push.client.model;

public abstract class Credentials {
    public CredentialData identity;

    Credentials(CredentialData identity) {
        this.identity = identity;
    }
}
