package com.valvatec.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of the libraries (crash reporting, cookies, push, accounts, analytics) that
 * add their own parameters to privacy requests; each registers a HeaderProvider once at start.
 */
public final class LifecycleRegistry {

    private static final CopyOnWriteArrayList<HeaderProvider> providers = new CopyOnWriteArrayList<>();

    private LifecycleRegistry() {
    }

    /** Adds provider; registering the same provider again has no effect. */
    public static void register(HeaderProvider provider) {
        if (provider != null) {
            providers.addIfAbsent(provider);
        }
    }

    /** The parameters of every registered provider, later registrations winning on equal keys. */
    public static Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        for (HeaderProvider provider : providers) {
            final Map<String, String> p = provider.getParams();
            if (p != null) {
                params.putAll(p);
            }
        }
        return params;
    }
}
