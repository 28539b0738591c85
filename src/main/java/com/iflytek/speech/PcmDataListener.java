/*
 * Feeds synthesized PCM into the player's audio flow and starts playback once enough is buffered.
 * Each chunk is first reported to the player's listener as buffer progress and is then written.
 * playStarted keeps play() to a single call per player. Error endings notify the listener and stop
 * audio, and every ending flushes the tts_ performance log.
 */
package com.iflytek.speech;

import com.iflytek.msc.util.PerfLog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * PcmDataListener，接收合成出的音频数据并写入缓冲，缓冲足够后开始播放
 */
class PcmDataListener implements SynthesizerListener {

    /**
     * 所属的SynthesizerPlayer
     */
    final SynthesizerPlayer player;

    /**
     * @param player_ 所属的播放器
     */
    PcmDataListener(SynthesizerPlayer player_) {
        this.player = player_;

    }

    @Override
    public void onCompleted() {
        PerfLog.flush(player.context, "tts_");
    }

    /**
     * 当合成结束时（可能是出错）
     * <p>
     * 出错时通知监听器并停止播放
     * </p>
     */
    @Override
    public void onEnd(SpeechError error) {
        // A null error is a normal end and is not forwarded here, so playback continues until the
        // audio player finishes on its own.
        if (player.listener != null && error != null) {
            player.listener.onEnd(error);
            player.audioPlayer.stop();
        }

        PerfLog.flush(player.context, "tts_");
    }

    /**
     * 写入音频数据，缓冲足够时开始播放
     */
    @Override
    public void onBufferReceived(ArrayList<byte[]> buf, int percent, int beginPos, int endPos) {

        if (player.listener != null)
            player.listener.onBufferPercent(percent, beginPos, endPos);

        try {
            PerfLog.log("pcm data arrived:", "percent=" + percent
                    + ",text begindex=" + beginPos + ",endindex" + endPos);
            player.audioFlow.write(buf, percent, beginPos, endPos);

            if (!player.playStarted && player.audioFlow.isReady(player.playThreshold)) {
                player.playStarted = true;
                player.audioPlayer.play(player.audioFlow, player.streamType);
                if (player.listener != null)
                    player.listener.onPlayBegin();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // Going through onEnd notifies the listener and stops audio before the player is
            // cancelled.
            this.onEnd(new SpeechError(
                    14, 30000));
            player.cancel();
        }
    }

    @Override
    public void onBegin() {

    }

}
