// Stand-in for Google Play services' listener of a failed connection.
package com.google.android.gms.common.api;

public interface i {
    void a(com.google.android.gms.common.a result);
}
