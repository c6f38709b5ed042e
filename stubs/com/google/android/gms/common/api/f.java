// Stand-in for Google Play services' API client: keeps its connected state and calls back.
package com.google.android.gms.common.api;

public class f {
    private final h callbacks;
    private boolean connected;

    f(h connectionCallbacks) {
        callbacks = connectionCallbacks;
    }

    public void a() {
        connected = true;
        if (callbacks != null) {
            callbacks.a_(null);
        }
    }

    public void b() {
        connected = false;
    }

    public boolean c() {
        return connected;
    }
}
