/*
 * Handles the reset dialog's OK button: the click calls resetColors on the fragment passed in,
 * writing every default color back.
 */
package jp.dalvavel.dalvavel3.imclock;

import android.content.DialogInterface;

class ResetClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.resetColors();
    }

    final SettingsFragment fragment;


    ResetClickListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }
}
