// Stand-in for Google Play services' StatusExceptionMapper (the ApiExceptionMapper, shrunk as
// gms.internal.oo; not served by any registry) that a GoogleApi (common.api.d_2) is given.
package com.google.android.gms.internal;

public final class oo {
}
