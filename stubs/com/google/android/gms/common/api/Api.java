// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served by any
// registry): names an API a GoogleApiClient is built for; an API with a client builder (the
// recovered Play-services copies name it by its shrunk name common.api.a_2) also carries the
// builder of its client and the key the client is found under.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ay;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    /** There are no Play services on this host to connect to, so the client is never built. */
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        // The client builder and key are dropped; only the name is kept.
        this(name);
    }

    public String getName() {
        return name;
    }

    /** The connection to Play services that an API's calls go through (shrunk a_2.f). */
    public interface Client {
    }

    /** The key a built client is found under (shrunk a_2.g). */
    public static final class ClientKey<C extends Client> {
    }

    /** Builds an API's client (shrunk a_2.b_2; a = buildClient). */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T a(Context context, Looper looper, ay settings, O options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener);
    }
}
