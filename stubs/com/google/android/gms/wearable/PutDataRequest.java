// Stand-in for the wearable data layer's put request: a path and its data map.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String path;
    final i map;

    PutDataRequest(String path, i map) {
        this.path = path;
        this.map = map;
    }
}
