/*
 * A dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    DismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
