/*
 * Hosts the settings screen and sends the current settings out. onCreate builds apiClient and
 * shows a SettingsFragment as the whole content, and that fragment calls sendData after each
 * preference change. sendData reads seven display options and 28 colors from the default shared
 * preferences and puts them under short keys into the request made for "/settings". It then hands
 * the PutDataRequest and apiClient to q.a.a, with a SendResultCallback attached. The lifecycle
 * methods keep calls paired: apiClient a() in onStart with b() in onStop, and the fragment
 * listener is registered in onResume and removed in onPause.
 */
package jp.dalvavel.dalvavel3.imclock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.p;
import com.google.android.gms.wearable.q;

import jp.dalvavel.logging.Logger;

public class SettingsActivity
    extends Activity
    implements h, i
{

    /**
     * Rebuilds the whole payload from preferences on every call instead of sending only the
     * changed key.
     */
    public void sendData()
    {
        Logger.log("SettingsActivity sendData");
        // c() only decides whether this line is logged; the payload is built and handed on either
        // way.
        if(!apiClient.c())
            Logger.log("sendData: no connection");
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean digitalTime = sharedpreferences.getBoolean("digital_time", true);
        boolean digitalDate = sharedpreferences.getBoolean("digital_date", true);
        boolean digital24h = sharedpreferences.getBoolean("digital_24h", false);
        // date_format is stored as a string, so it is parsed here; a non-numeric value makes
        // parseInt throw NumberFormatException.
        int dateFormat = Integer.parseInt(sharedpreferences.getString("date_format", "0"));
        boolean enableDigitalA = sharedpreferences.getBoolean("enable_digital_a", true);
        boolean enableAnimation = sharedpreferences.getBoolean("enable_animation", true);
        boolean keepOnScreen = sharedpreferences.getBoolean("keep_on_screen", false);
        Logger.log("SEND " + digitalTime + "," + digitalDate + "," + enableAnimation + "," + digital24h + "," + dateFormat);
        p request = p.a("/settings");
        com.google.android.gms.wearable.i dataMap = request.a();
        dataMap.a("sdt", digitalTime);
        dataMap.a("sdd", digitalDate);
        dataMap.a("d24", digital24h);
        dataMap.a("dfm", dateFormat);
        dataMap.a("eda", enableDigitalA);
        dataMap.a("ean", enableAnimation);
        dataMap.a("kos", keepOnScreen);
        // Colors are stored as hex strings in the preferences and sent as ints
        for(int k = 0; k < keyPairs.length; k += 2)
        {
            // keyPairs holds the same 28 color keys as the fragment's defaultColors and
            // summaryKeys, so a new color needs an entry in all three; its length must stay even
            // because k + 1 is read.
            String preferenceKey = keyPairs[k];
            // Example: "ff0000" parses with radix 16 to 16711680; a missing key falls back to "0"
            // and sends 0.
            int color = Integer.parseInt(sharedpreferences.getString(preferenceKey, "0"), 16);
            dataMap.a(keyPairs[k + 1], color);
        }

        PutDataRequest putdatarequest = request.b();
        q.a.a(apiClient, putdatarequest).a(new SendResultCallback(this));
    }

    @Override
    public void a_(Bundle bundle)
    {
        Logger.log("SettingsActivity: connected");
    }

    @Override
    public void a(com.google.android.gms.common.a a1)
    {
        Logger.log("SettingsActivity: connection failed");
    }

    @Override
    public void a(int j)
    {
        Logger.log("SettingsActivity: suspended");
    }

    private f apiClient;
    SettingsFragment settingsFragment;
    // Pairs of preference key and the key used in the data map sent to the watch
    private final String keyPairs[] = {
        "HourColor0", "hcol0", "HourColor1", "hcol1", "HourColor2", "hcol2", "MinuteColor0", "mcol0", "MinuteColor1", "mcol1", 
        "MinuteColor2", "mcol2", "SecondColor0", "scol0", "SecondColor1", "scol1", "SecondColor2", "scol2", "StarColor0", "star0", 
        "StarColor1", "star1", "StarColor2", "star2", "YStarColor0", "yst0", "YStarColor1", "yst1", "YStarColor2", "yst2", 
        "TextColor0", "text0", "TextColor1", "text1", "TextColor2", "text2", "WeekColor0", "week0", "WeekColor1", "week1", 
        "WeekColor2", "week2", "SunColor0", "sun0", "SunColor1", "sun1", "SunColor2", "sun2", "BGColor", "bgcol", 
        "LightColor0", "light0", "LightColor1", "light1", "LightColor2", "light2"
    };





    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Logger.log("SettingsActivity onCreate");
        // apiClient is built with this activity as both its h and its i listener, plus q.f.
        apiClient = (new g(this)).a((h) this).a((i) this).a(q.f).b();
        settingsFragment = new SettingsFragment();
        // The fragment takes over android.R.id.content; commit() schedules the change rather than
        // running it at once.
        getFragmentManager().beginTransaction().replace(android.R.id.content, settingsFragment).commit();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // While paused, preference changes cause no summary update and no send.
        settingsFragment.unregisterListener();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        settingsFragment.registerListener();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        apiClient.a();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        apiClient.b();
    }
}
