package com.yahoo.analytics.telemetry.util;

/**
 * Base of the YI13N instances an event may be logged on behalf of.
 */
public abstract class Yi13nBase {
}
