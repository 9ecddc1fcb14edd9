// Stand-in for Google Play services' com.google.android.gms.common.internal.ClientSettings (shrunk as
// common.internal.ay; not served by any registry): the settings an API client is built with. No client
// is built on this host (see common.api.Api), so it carries nothing.
package com.google.android.gms.common.internal;

public final class ay {
    private ay() {
    }
}
