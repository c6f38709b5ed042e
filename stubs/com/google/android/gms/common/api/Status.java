// Stand-in for Google Play services' status of a call: code 0 is success.
package com.google.android.gms.common.api;

public class Status {
    public static final int NOT_CONNECTED = 1;
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean e() {
        return code == 0;
    }

    public int f() {
        return code;
    }
}
