// Stand-in for Google Play services' ads com.google.android.gms.ads.formats.NativeAd (shrunk as ads.formats.a_2;
// not served by any registry) and its Image (a_3): named by the recovered ad mappers (ads.mediation.g, h).
package com.google.android.gms.ads.formats;

public abstract class a_2 {
    public abstract static class a_3 {
    }
}
