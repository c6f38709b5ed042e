// Stand-in for the wearable data layer's entry point.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class q {
    public static final DataApi a = new DataApi();
    public static final Api f = new Api();
}
