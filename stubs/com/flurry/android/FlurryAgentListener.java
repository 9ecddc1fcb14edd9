// Stand-in for Flurry Analytics' com.flurry.android.FlurryAgentListener (Flurry SDK, not served by
// any registry; the analytics service is not rebuilt): told when the agent starts a session.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
