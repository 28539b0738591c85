// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SpeechUser.
package com.iflytek.speech;

import android.content.Context;

import com.iflytek.msc.module.SpeechModule;

/**
 * The user logged in to the speech service.
 */
public class SpeechUser extends SpeechModule {
    public enum Login_State {
        Unlogin, Logined
    }

    Login_State loginState = Login_State.Unlogin;

    SpeechUser(Context context, String appId) {
        super(context, appId);
    }
}
