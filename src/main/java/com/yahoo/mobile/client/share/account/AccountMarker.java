package com.yahoo.mobile.client.share.account;

/**
 * Marker interface for account classes.
 */

public interface AccountMarker {
}
