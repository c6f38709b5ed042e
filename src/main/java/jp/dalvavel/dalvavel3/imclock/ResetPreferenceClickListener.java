/*
 * Handles a click on the "reset_color" preference by opening the confirmation dialog through
 * showResetDialog; returning true marks the click as handled.
 */
package jp.dalvavel.dalvavel3.imclock;

import android.preference.Preference;

class ResetPreferenceClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        fragment.showResetDialog();
        return true;
    }

    final SettingsFragment fragment;


    ResetPreferenceClickListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }
}
