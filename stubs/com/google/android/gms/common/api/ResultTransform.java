// Stand-in for Google Play services (com.google.android.gms.common.api.ResultTransform).
package com.google.android.gms.common.api;

public abstract class ResultTransform<R extends Result, S extends Result> {
    public abstract PendingResult<S> onSuccess(R result);
}
