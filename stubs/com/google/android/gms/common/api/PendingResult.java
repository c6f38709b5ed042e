// Stand-in for Google Play services' pending result: the call is already done here.
package com.google.android.gms.common.api;

public class PendingResult {
    private final m result;

    public PendingResult(m result) {
        this.result = result;
    }

    public void a(n callback) {
        callback.a(result);
    }
}
