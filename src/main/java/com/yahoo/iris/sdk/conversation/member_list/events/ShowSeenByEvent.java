/*
 * Plain event holder with one public, mutable Key field that is set after construction.
 */
package com.yahoo.iris.sdk.conversation.member_list.events;

import com.yahoo.iris.lib.Key;

public class ShowSeenByEvent {
    public Key key;
}
