/*
 * Only dismisses the dialog; the player is not touched, so it stays in whatever state it was.
 */
package com.draranex.base;

import android.content.DialogInterface;

/** Keeps playing over mobile data. */
public class MobileNetworkConfirmListener implements DialogInterface.OnClickListener
{
    final MainBaseActivity activity;
    
    public MobileNetworkConfirmListener(MainBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
