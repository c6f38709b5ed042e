// Stand-in for the wearable data layer's result of a put.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.m;

public class b implements m {
    private final Status status;

    b(Status status) {
        this.status = status;
    }

    public Status a() {
        return status;
    }
}
