/*
 * Card callback that turns the card's ciphertext into a Base64 string and sends it, with uid and
 * cardId, to the confirming login step.
 */
package com.torritix.SuperSoftBus2.activity;

import android.util.Base64;
import android.util.Log;

import com.mirotra.operator.base.BaseCallback;
import com.fenrinia.bluetooth43.Base64Util;

class EncryptedLoginCallback implements BaseCallback {
    final LoginActivity activity;

    EncryptedLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        // resultData[1] goes through Base64Util.twoInAByte and the merged length is logged.
        // NO_WRAP then keeps the Base64 string free of line breaks.
        byte[] enpwd = Base64Util.twoInAByte(resultData[1]);
        Log.i("合并后密文长度", String.valueOf(enpwd.length));
        String enpwd_str = Base64.encodeToString(enpwd, Base64.NO_WRAP);
        activity.login.doEnsureLogin(activity.uid, activity.cardId, enpwd_str, String.valueOf(1));
    }
}
