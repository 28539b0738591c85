/*
 * Relays AudioPlayer playback events to the owning player's listener and checks that listener for
 * null on every call. Progress, pause and resume map one to one. A normal completion becomes
 * onEnd(null), while an error also stops the audio and cancels synthesis.
 */
package com.iflytek.speech;

import com.iflytek.audio.AudioPlayer;

/**
 * PlayerStateListener
 * <p>
 * 把音频播放状态转给SynthesizerPlayerListener
 * </p>
 */
class PlayerStateListener implements AudioPlayer.PlayListener {

    /**
     * 所属的SynthesizerPlayer对象
     */
    final SynthesizerPlayer player;

    /**
     * 构造对象
     *
     * @param player_ 所属的播放器
     */
    PlayerStateListener(SynthesizerPlayer player_) {
        this.player = player_;
    }

    /**
     * 播放进度
     *
     * @param percent 播放百分比
     */
    @Override
    public void onPercent(int percent, int beginPos, int endPos) {
        if (player.listener != null) {
            player.listener.onPlayPercent(percent, beginPos, endPos);
        }
    }

    /**
     * 播放出错：通知监听器，停止播放并取消合成
     */
    @Override
    public void onError(SpeechError err) {

        // Stop and cancel run whether or not a listener is set.
        if (player.listener != null) {
            // The listener is told first, so it learns of the error before the player's audio and
            // synthesizer are shut down.
            player.listener.onEnd(err);
        }
        if (player.audioPlayer != null)
            player.audioPlayer.stop();
        if (player.synthesizer != null) {
            player.synthesizer.cancel();
        }
    }

    /**
     * 播放结束
     */
    @Override
    public void onCompleted() {
        // A null error marks a normal finish, the same convention PcmDataListener follows when
        // synthesis ends cleanly.
        if (player.listener != null)
            player.listener.onEnd(null);
    }

    /**
     * 暂停
     */
    @Override
    public void onPaused() {
        if (player.listener != null)
            player.listener.onPlayPaused();
    }

    /**
     * 恢复播放
     */
    @Override
    public void onResumed() {
        if (player.listener != null)
            player.listener.onPlayResumed();

    }

}
