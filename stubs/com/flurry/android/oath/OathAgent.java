// Stand-in for Flurry Analytics' com.flurry.android.oath.OathAgent (Flurry SDK, not served by any
// registry; the analytics service is not rebuilt): hands the agent's install GUID to listeners.
// There is no Flurry server, so the GUID is made on this device once the agent has been built.
package com.flurry.android.oath;

import com.flurry.android.FlurryAgent;

import java.util.concurrent.CopyOnWriteArrayList;

public final class OathAgent {

    public interface GUIDFetchListener {
        void onGUIDFetched(String guid);
    }

    private static final CopyOnWriteArrayList<GUIDFetchListener> listeners = new CopyOnWriteArrayList<>();

    private OathAgent() {
    }

    /** Told at once when the agent already has a GUID, else when the agent is built. */
    public static void registerGUIDFetchListener(GUIDFetchListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        String guid = FlurryAgent.getGuid();
        if (guid != null) {
            listener.onGUIDFetched(guid);
        }
    }

    /** Called by FlurryAgent when it has made its GUID. */
    public static void onGuidReady(String guid) {
        for (GUIDFetchListener listener : listeners) {
            listener.onGUIDFetched(guid);
        }
    }
}
