// Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult): a result that is already known.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Hands a successful result to the transform; a failed one stops here. */
    public <S extends Result> PendingResult<S> then(ResultTransform<? super R, ? extends S> transform) {
        if (result != null && result.getStatus().b()) {
            @SuppressWarnings("unchecked")
            PendingResult<S> next = (PendingResult<S>) transform.onSuccess(result);
            return next;
        }
        // A failed or null result gives null here; Play services' then gives a TransformedResult
        // instead.
        return null;
    }
}
