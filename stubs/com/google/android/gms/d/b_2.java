// Stand-in for Google Play services' tasks (com.google.android.gms.tasks.OnFailureListener, shrunk as gms.d.b_2).
package com.google.android.gms.d;

public interface b_2 {
    void a(Exception e);
}
