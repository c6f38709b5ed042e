// Stand-in for the wearable data layer's data map.
package com.google.android.gms.wearable;

import java.util.HashMap;

public class i extends HashMap<String, Object> {
    public void a(String key, boolean value) {
        put(key, value);
    }

    public void a(String key, int value) {
        put(key, value);
    }
}
