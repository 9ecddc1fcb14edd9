// Stand-in for Google Play services (com.google.android.gms.safetynet.SafetyNetApi). Without Play services an
// attestation comes back failed.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class SafetyNetApi {

    public interface AttestationResult extends Result {
        String getJwsResult();
    }

    /**
     * Every call yields status API_NOT_CONNECTED and a null JWS; Play services would request an
     * attestation.
     */
    public PendingResult<AttestationResult> attest(GoogleApiClient client, byte[] nonce) {
        final Status status = new Status(Status.API_NOT_CONNECTED, "Google Play services are not available");
        return new PendingResult<AttestationResult>(new AttestationResult() {
            @Override
            public String getJwsResult() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
