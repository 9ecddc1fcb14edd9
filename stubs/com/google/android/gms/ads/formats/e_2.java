// Stand-in for Google Play services' ads com.google.android.gms.ads.formats.NativeCustomTemplateAd (shrunk as
// ads.formats.e_2; not served by any registry): named by the recovered mediation listener (ads.mediation.e_2).
package com.google.android.gms.ads.formats;

public interface e_2 {
}
