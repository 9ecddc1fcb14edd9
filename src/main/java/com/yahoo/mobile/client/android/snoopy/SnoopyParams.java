package com.yahoo.mobile.client.android.snoopy;

import java.util.HashMap;

/**
 * Parameters of one event, names to values of any type, handed to logDirect and logSimpleEvent.
 */
@Deprecated
public final class SnoopyParams extends HashMap<String, Object> {
}
