// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.BaseDialog.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs.
 */
public class BaseDialog extends Dialog {
    /**
     * Told when a panel of the dialog asks to close it.
     */
    public interface CloseCallback {
        public void onClose();
    }

    public BaseDialog(Context context) {
        super(context);
    }
}
