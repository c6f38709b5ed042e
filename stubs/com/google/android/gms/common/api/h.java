// Stand-in for Google Play services' connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface h {
    void a_(Bundle bundle);

    void a(int cause);
}
