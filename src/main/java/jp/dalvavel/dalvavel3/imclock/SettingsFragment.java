/*
 * Shows the preference screen, keeps each summary in step with its stored value and calls the
 * activity's sendData on each change. Colors are stored as six-digit hex strings; defaultColors
 * pairs each of the 28 color keys with a default, and knownKeys, built from its keys, marks which
 * preferences get an R/G/B summary. When color_set changes, applyColorSet saves the current colors
 * under keys suffixed with the old set number and loads those of the new set. The reset preference
 * opens a dialog whose OK button writes all default colors back.
 */
package jp.dalvavel.dalvavel3.imclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import java.util.HashSet;

import jp.dalvavel.logging.Logger;

public class SettingsFragment
    extends PreferenceFragment
    implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{


    /**
     * Called from the activity's onResume and undone by unregisterListener in onPause.
     */
    void registerListener()
    {
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    void unregisterListener()
    {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Hosting this fragment in any other activity type makes this cast throw
        // ClassCastException.
        activity = (SettingsActivity)getActivity();
        knownKeys = new HashSet();
        // Takes only the even entries of defaultColors, the keys, and skips the hex defaults at
        // odd positions.
        int j = 0;
        do
        {
            if(j >= defaultColors.length)
                break;
            String s1 = defaultColors[j + 0];
            knownKeys.add(s1);
            j += 2;
        } while(true);
        addPreferencesFromResource(R.xml.preferences);
        PreferenceScreen preferencescreen = getPreferenceScreen();
        Activity activity = getActivity();
        Preference preference = new Preference(activity);
        preference.setTitle("Web site");
        preference.setSummary("clockmaker.example");
        preference.setOrder(1000);
        // Tapping the added item launches this ACTION_VIEW intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.clockmaker.example/app"));
        preference.setIntent(intent);
        preferencescreen.addPreference(preference);
        // If the XML has no "reset_color" item, findPreference returns null and this call throws
        // NullPointerException.
        findPreference("reset_color").setOnPreferenceClickListener(new ResetPreferenceClickListener(this));
        SharedPreferences sharedpreferences1 = getPreferenceScreen().getSharedPreferences();
        String s2 = sharedpreferences1.getString("color_set", "0");
        // Must be read before the summary loop: updateSummary for "color_set" calls applyColorSet,
        // which then sees the same number and makes no swap at startup.
        colorSet = Integer.parseInt(s2);
        String as1[] = summaryKeys;
        int i = as1.length;
        for(int l = 0; l < i; l++)
        {
            String s = as1[l];
            SharedPreferences sharedpreferences2 = getPreferenceScreen().getSharedPreferences();
            updateSummary(sharedpreferences2, s);
        }

    }

    /**
     * Keys with no preference on the screen, and keys that are neither list keys nor known color
     * keys, keep their summary unchanged.
     */
    void updateSummary(SharedPreferences sharedpreferences, String s)
    {
        Preference preference = findPreference(s);
        if(preference == null)
            return;
        String entries[];
        String values[];
        if(s.equals("date_format"))
        {
            entries = getResources().getStringArray(R.array.date_format_list_entry);
            values = getResources().getStringArray(R.array.date_format_list_value);
        } else
        if(s.equals("color_set"))
        {
            entries = getResources().getStringArray(R.array.color_set_list_entry);
            values = getResources().getStringArray(R.array.color_set_list_value);
            int i2 = Integer.parseInt(sharedpreferences.getString(s, "0"));
            // Each refresh of the color_set summary also applies the set, which is how a color_set
            // change swaps the colors.
            applyColorSet(i2);
        } else
        {
            if(knownKeys.contains(s))
            {
                String s1 = sharedpreferences.getString(s, null);
                if(s1 == null)
                    return;
                // Example: "ebebeb" has bytes of 235 each, and toPercent gives 235 * 100 / 255 =
                // 92, so the summary reads R:92  G:92  B:92   (#ebebeb).
                int k1 = Integer.parseInt(s1, 16);
                int l1 = toPercent(k1 >> 16);
                int i2 = toPercent(k1 >> 8);
                int j2 = toPercent(k1);
                StringBuilder stringbuilder = (new StringBuilder()).append("R:").append(l1).append("  G:").append(i2).append("  B:").append(j2).append("   (#");
                // %06x pads with zeros, so "0000ff" still shows six digits.
                String s2 = String.format("%06x", k1);
                String s3 = stringbuilder.append(s2).append(")").toString();
                preference.setSummary(s3);
                return;
            }
            return;
        }
        // The entry at the index whose value matches becomes the summary; with no match the
        // summary stays as it was. values must be at least as long as entries.
        String s4 = sharedpreferences.getString(s, "");
        int j1 = 0;
        do
        {
            if(j1 >= entries.length)
                break;
            if(s4.equals(values[j1]))
            {
                String s5 = entries[j1];
                preference.setSummary(s5);
                return;
            }
            j1++;
        } while(true);
    }

    private int toPercent(int i)
    {
        // Masks to the low byte, so callers pass shifted colors unmasked; 255 maps to 100, and
        // integer division rounds down.
        return (i & 0xff) * 100 / 255;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
    {
        // Runs for keys written by applyColorSet and resetColors too, and each call triggers a
        // full sendData.
        updateSummary(sharedpreferences, s);
        Logger.log("onSharedPreferenceChanged " + s);
        if(activity != null)
            activity.sendData();
    }

    // Saves the current colors under the old set's suffixed keys and loads the colors of the new set
    private void applyColorSet(int i)
    {
        // Example switching from set 0 to 1: the current HourColor0 is saved as HourColor0_0, and
        // HourColor0 takes HourColor0_1, or the default "ff0000" if set 1 was never saved.
        if(colorSet != i)
        {
            SharedPreferences sharedpreferences = getPreferenceScreen().getSharedPreferences();
            int j = defaultColors.length;
            String as[] = new String[j];
            String as1[] = new String[j];
            for(int k = 0; k < j; k += 2)
            {
                // Both sets are read before the editor writes anything; only even indices of as
                // and as1 are filled, and odd ones are never read.
                as1[k] = sharedpreferences.getString(defaultColors[k] + "_" + i, defaultColors[k + 1]);
            }

            for(int l = 0; l < j; l += 2)
            {
                String s3 = defaultColors[l + 0];
                String s4 = defaultColors[l + 1];
                String s5 = sharedpreferences.getString(s3, s4);
                as[l] = s5;
            }

            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            for(int i1 = 0; i1 < j; i1 += 2)
            {
                editor.putString(defaultColors[i1] + "_" + colorSet, as[i1]);
            }

            for(int j1 = 0; j1 < j; j1 += 2)
            {
                String s9 = defaultColors[j1 + 0];
                String s10 = as1[j1];
                editor.putString(s9, s10);
            }

            editor.apply();
            // Updated after the writes so the old colors went under the previous number; the next
            // switch saves under this one.
            colorSet = i;
        }
    }

    /**
     * Writes defaults to the base color keys only; saved sets and color_set are untouched.
     */
    final void resetColors()
    {
        SharedPreferences sharedpreferences = getPreferenceScreen().getSharedPreferences();
        int i = defaultColors.length;
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        int j = 0;
        do
        {
            if(j >= i)
                break;
            String s = defaultColors[j + 0];
            String s1 = defaultColors[j + 1];
            editor.putString(s, s1);
            j += 2;
        } while(true);
        editor.apply();
    }

    final void showResetDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.reset_color);
        builder.setMessage(R.string.reset_dialog);
        ResetClickListener resetclicklistener = new ResetClickListener(this);
        builder.setPositiveButton(R.string.ok_button, resetclicklistener);
        CancelClickListener cancelclicklistener = new CancelClickListener(this);
        builder.setNegativeButton(R.string.cancel_button, cancelclicklistener);
        // Back also closes the dialog without a reset.
        builder.setCancelable(true);
        builder.create().show();
    }

    private SettingsActivity activity;
    /**
     * Color keys only, filled once in onCreate; updateSummary uses it to choose the R/G/B summary.
     */
    private HashSet knownKeys;
    /**
     * Number of the set whose colors are currently in the base keys.
     */
    private int colorSet;
    // Pairs of color preference key and default hex color
    private final String defaultColors[] = {
        "HourColor0", "ff0000", "HourColor1", "ebebeb", "HourColor2", "000000", "MinuteColor0", "000aff", "MinuteColor1", "e1fa00", 
        "MinuteColor2", "000000", "SecondColor0", "989898", "SecondColor1", "ffffff", "SecondColor2", "000000", "StarColor0", "dadada", 
        "StarColor1", "fffac8", "StarColor2", "000000", "YStarColor0", "ccbf00", "YStarColor1", "ffe400", "YStarColor2", "000000", 
        "TextColor0", "e1cdb2", "TextColor1", "ffcdcd", "TextColor2", "000000", "WeekColor0", "cccccc", "WeekColor1", "808080", 
        "WeekColor2", "000000", "SunColor0", "800009", "SunColor1", "ff0000", "SunColor2", "000000", "BGColor", "000000", 
        "LightColor0", "ffffff", "LightColor1", "ffff00", "LightColor2", "4d4d4d"
    };
    /**
     * Keys whose summaries onCreate fills in: the two list keys and the 28 color keys of
     * defaultColors.
     */
    private final String summaryKeys[] = {
        "date_format", "color_set", "HourColor0", "HourColor1", "HourColor2", "MinuteColor0", "MinuteColor1", "MinuteColor2", "SecondColor0", "SecondColor1", 
        "SecondColor2", "StarColor0", "StarColor1", "StarColor2", "YStarColor0", "YStarColor1", "YStarColor2", "TextColor0", "TextColor1", "TextColor2", 
        "WeekColor0", "WeekColor1", "WeekColor2", "SunColor0", "SunColor1", "SunColor2", "BGColor", "LightColor0", "LightColor1", "LightColor2"
    };


}
