/*
 * Ends a login session: when onEnd gets no error it sets the user's state to Logined, then passes
 * the end on to the base listener in every case.
 */
package com.iflytek.speech;

import com.iflytek.msc.module.SpeechModule;

/**
 * 重写onEnd方法，登录成功时更新登录状态
 *
 */
class LoginListener extends SpeechModule.SessionListener {
    final SpeechUser user;

    public LoginListener(SpeechUser user, SpeechListener listener) {
        super(user, listener);
        this.user = user;
    }

    @Override
    public void onEnd(SpeechError err) {
        if (err == null) {
            user.loginState = SpeechUser.Login_State.Logined;
        }
        super.onEnd(err);
    }
}
