/*
 * A HashMap of event parameter names to values, filled by PushTracker.
 */
package com.yahoo.mobile.client.share.account.avatar;

import java.util.HashMap;

public final class EventParams extends HashMap<String, Object> {
}
