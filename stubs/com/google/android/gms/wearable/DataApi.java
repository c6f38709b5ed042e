// Stand-in for the wearable data layer: the watch's side is the map of what it received.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;

import java.util.HashMap;
import java.util.Map;

public class DataApi {
    /** Each path's data map as the watch last received it. */
    public final Map<String, i> received = new HashMap<>();

    public PendingResult a(f client, PutDataRequest request) {
        if (!client.c()) {
            return new PendingResult(new b(new Status(Status.NOT_CONNECTED)));
        }
        i copy = new i();
        copy.putAll(request.map);
        received.put(request.path, copy);
        return new PendingResult(new b(new Status(0)));
    }
}
