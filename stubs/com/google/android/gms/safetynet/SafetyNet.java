// Stand-in for Google Play services (com.google.android.gms.safetynet.SafetyNet).
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.Api;

public final class SafetyNet {
    public static final Api<Object> API = new Api<>("SafetyNet.API");
    public static final SafetyNetApi SafetyNetApi = new SafetyNetApi();
}
