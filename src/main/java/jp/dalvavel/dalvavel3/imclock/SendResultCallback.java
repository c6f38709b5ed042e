/*
 * Receives the result passed to a(m), casts it to the wearable b type and logs a success line with
 * f() when a().e() holds.
 */
package jp.dalvavel.dalvavel3.imclock;

import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;

import jp.dalvavel.logging.Logger;

class SendResultCallback
    implements n
{

    public void handleSendResult(com.google.android.gms.wearable.b b1)
    {
        if(b1.a().e())
            Logger.log("send result SUCCESS " + b1.a().f());
    }

    @Override
    public void a(m m1)
    {
        // A result that is not a wearable b makes this cast throw ClassCastException.
        handleSendResult((com.google.android.gms.wearable.b)m1);
    }

    final SettingsActivity activity;


    SendResultCallback(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }
}
