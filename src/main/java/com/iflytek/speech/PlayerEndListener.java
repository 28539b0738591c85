/*
 * Reports the end of playback to a SynthesizerPlayerListener and ignores buffer, begin and
 * completion callbacks.
 */
package com.iflytek.speech;

import java.util.ArrayList;

/**
 * Player播放结束的监听器实现类
 */
final class PlayerEndListener implements SynthesizerListener {

    private SynthesizerPlayerListener listener = null;

    /**
     * 父对象
     */
    final SynthesizerPlayer player;

    /**
     * 构造方法
     *
     * @param player_   所属的播放器
     * @param listener_ 停止播放监听器
     */
    public PlayerEndListener(SynthesizerPlayer player_, SynthesizerPlayerListener listener_) {
        this.player = player_;
        this.listener = listener_;
    }

    @Override
    public void onEnd(SpeechError error) {
        // The error, null or not, is passed on unchanged; when no listener was given, the end is
        // dropped.
        if (this.listener != null)
            this.listener.onEnd(error);
    }

    @Override
    public void onBufferReceived(ArrayList<byte[]> buf, int percent, int beginPos, int endPos) {
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onCompleted() {
    }

}
