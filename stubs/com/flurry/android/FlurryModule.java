// Stand-in for Flurry Analytics' com.flurry.android.FlurryModule (Flurry SDK, not served by any
// registry; the analytics service is not rebuilt): an add-on module handed to the agent builder.
package com.flurry.android;

public interface FlurryModule {
}
