// Stand-in for Google Play services' API client builder.
package com.google.android.gms.common.api;

import android.content.Context;

public class g {
    private h callbacks;

    public g(Context context) {
    }

    public g a(h connectionCallbacks) {
        callbacks = connectionCallbacks;
        return this;
    }

    /**
     * Ignores the listener; the real builder registers it.
     */
    public g a(i failedListener) {
        return this;
    }

    public g a(Api api) {
        return this;
    }

    public f b() {
        return new f(callbacks);
    }
}
