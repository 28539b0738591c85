package com.iflytek.speech;

import java.util.ArrayList;

/**
 * 这是识别语音使用的监听器。识别过程中的各个回调通过此监听器传给应用程序，以便及时向用户显示识别的状态和结果。
 */
public interface RecognizerListener {

    /**
     * 音量变化时被调用
     *
     * @param volume 音量
     */
    public void onVolumeChanged(int volume);

    /**
     * 当开始识别录音时被调用
     */
    public void onBeginOfSpeech();

    /**
     * 当识别录音停止时被调用
     */
    public void onEndOfSpeech();

    /**
     * 当识别结果返回时被调用
     *
     * @param results 语音识别结果列表{@link com.iflytek.speech.RecognizerResult RecognizerResult}
     * @param isLast  是否为全部结果
     */
    public void onResults(ArrayList<RecognizerResult> results, boolean isLast);

    /**
     * 当识别取消时调用
     */
    public void onCancel();

    /**
     * 当识别出错或会话结束时被调用
     *
     * @param error 识别错误
     */
    public void onError(SpeechError error);

}
