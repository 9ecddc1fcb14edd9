// Stand-in for Google Play services' tasks (com.google.android.gms.tasks.OnSuccessListener, shrunk as gms.d.c_2).
package com.google.android.gms.d;

public interface c_2<T> {
    /**
     * Takes no result, unlike OnSuccessListener.onSuccess, which is given the task's result.
     */
    void a();
}
