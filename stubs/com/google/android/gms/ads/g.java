// Stand-in for Google Play services' ads com.google.android.gms.ads.VideoController (shrunk as ads.g; not served
// by any registry): named by the recovered ad mappers (ads.mediation.g, h).
package com.google.android.gms.ads;

public final class g {
    private g() {
    }
}
