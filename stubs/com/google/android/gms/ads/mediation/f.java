// Stand-in for Google Play services' ads com.google.android.gms.ads.mediation.NativeAdMapper (shrunk as
// ads.mediation.f; not served by any registry): the base of the recovered ad mappers (ads.mediation.g, h).
package com.google.android.gms.ads.mediation;

public class f {
}
