/*
 * Handles the reset dialog's Cancel button with an empty onClick, so choosing it only closes the
 * dialog and leaves every color unchanged.
 */
package jp.dalvavel.dalvavel3.imclock;

import android.content.DialogInterface;

class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
    
    final SettingsFragment fragment;
    
    CancelClickListener(final SettingsFragment fragment1) {
        fragment = fragment1;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
