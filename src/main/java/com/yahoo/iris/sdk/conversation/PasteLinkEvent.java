/*
 * Event holding a mutable url for a link to paste.
 */
package com.yahoo.iris.sdk.conversation;

public class PasteLinkEvent {
    public String url;
}
