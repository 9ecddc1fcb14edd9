/*
 * Carries the URL string that ViewOnWebAction posts.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

public class ViewOnWebEvent {
    public final String url;

    public ViewOnWebEvent(String str) {
        url = str;
    }
}
