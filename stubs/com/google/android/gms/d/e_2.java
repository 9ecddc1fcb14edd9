// Stand-in for Google Play services' tasks (com.google.android.gms.tasks.Task, shrunk as gms.d.e_2) as the account
// code names it. A task is completed with a result or an exception; listeners added later run at once.
package com.google.android.gms.d;

import java.util.ArrayList;
import java.util.List;

public class e_2<T> {
    private boolean complete;
    private Exception exception;
    private final List<c_2<T>> successListeners = new ArrayList<>();
    private final List<b_2> failureListeners = new ArrayList<>();

    /** addOnSuccessListener */
    public synchronized e_2<T> a(c_2<T> listener) {
        if (complete && exception == null) {
            // Runs listeners on the caller's thread; Tasks run them on the main thread.
            listener.a();
        } else if (!complete) {
            successListeners.add(listener);
        }
        return this;
    }

    /** addOnFailureListener */
    public synchronized e_2<T> a(b_2 listener) {
        if (complete && exception != null) {
            listener.a(exception);
        } else if (!complete) {
            failureListeners.add(listener);
        }
        return this;
    }

    public synchronized void setResult() {
        complete = true;
        for (c_2<T> l : successListeners) {
            l.a();
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public synchronized void setException(Exception e) {
        complete = true;
        exception = e;
        for (b_2 l : failureListeners) {
            l.a(e);
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
