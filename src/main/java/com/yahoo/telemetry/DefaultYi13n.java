/*
 * Concrete subclass of Yi13nBase that adds and overrides nothing.
 */
package com.yahoo.telemetry;

import com.yahoo.analytics.telemetry.util.Yi13nBase;

public final class DefaultYi13n extends Yi13nBase {
}
