// Stand-in for Google Play services' video controller interface (shrunk as gms.internal.aey; not served by any
// registry): what a recovered ad mapper (ads.mediation.k) hands out.
package com.google.android.gms.internal;

public interface aey {
}
