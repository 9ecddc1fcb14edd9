package com.yahoo.mobile.client.share.account.model;

/**
 * Holder for a string value
 */
public final class ValueHolder {
    public String value;
}
