package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

/**
 * RecognizerDialog 界面识别结果及识别错误回传监听器
 *
 */
public interface RecognizerDialogListener {

    /**
     * 当语音识别结束时被调用
     */
    public void onEnd(SpeechError error);

    /**
     * 当语音识别结果返回时被调用
     */
    public void onResults(ArrayList<RecognizerResult> results, boolean isLast);

}
