// Stand-in for the wearable data layer's request builder with a data map.
package com.google.android.gms.wearable;

public class p {
    private final String path;
    private final i map = new i();

    private p(String path) {
        this.path = path;
    }

    public static p a(String path) {
        return new p(path);
    }

    public i a() {
        return map;
    }

    public PutDataRequest b() {
        return new PutDataRequest(path, map);
    }
}
