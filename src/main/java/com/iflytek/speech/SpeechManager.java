package com.iflytek.speech;

import android.content.Context;

import com.iflytek.msc.module.SpeechModule;
import com.iflytek.msc.tts.TtsEngine;
import com.iflytek.msc.tts.TtsSession;

import java.io.UnsupportedEncodingException;

/**
 * 语音合成管理类（单例）
 */
public class SpeechManager extends SpeechModule {

    /**
     * 单例SpeechManager类对象
     */
    private static SpeechManager instance = null;

    /**
     * SpeechManager的构造方法，通过静态方法获取实例化对象
     *
     * @param context 上下文通常为应用程序或进程的上下文
     * @param appid   应用的appid
     */
    private SpeechManager(Context context, String appid) {
        super(context, appid);
    }

    /**
     * 获取{@link SpeechManager#instance}，不存在时创建
     *
     * @param context 上下文通常为应用程序或进程的上下文
     * @param appid   应用的appid
     * @return 返回指向实例化对象{@link SpeechManager#instance}的引用或实例
     */
    public static SpeechManager getInstance(Context context, String appid) {

        // Only the first call creates the instance. Later calls return that same instance and
        // ignore the context and appid they pass.
        if (instance == null)
            instance = new SpeechManager(context, appid);

        return instance;
    }

    /**
     * 获取单例对象
     *
     * @return 返回指向实例化对象{@link SpeechManager#instance}的引用，可能为null
     */
    public static SpeechManager peekInstance() {
        // Returns null before the first getInstance call and after a successful release.
        return instance;
    }

    /**
     * 本次会话上行流量
     *
     * @param total 是否取从有效服务开始的总流量,true为是，false为否
     * @return 服务请求流量（bytes）
     */
    public int getUpflow(boolean total) {
        // With total true, the engine's cumulative count is read. Otherwise the counter kept by
        // TtsSession for the last session is returned.
        return total ? TtsEngine.getFlow("upflow") : TtsSession.upflow;
    }

    /**
     * 本次会话下行流量
     *
     * @param total 是否取从有效服务开始的总流量,true为是，false为否
     * @return 服务请求流量（bytes）
     */
    public int getDownflow(boolean total) {
        // Uses the same split as getUpflow, for the downlink counter.
        return total ? TtsEngine.getFlow("downflow") : TtsSession.downflow;
    }

    @Override
    protected void initialize() throws SpeechError, UnsupportedEncodingException {
        // The engine is initialised before the base class initialisation runs; keep this order.
        TtsEngine.init(this.context, this.appId);
        super.initialize();
    }

    /**
     * 修改服务器地址
     *
     * @param server 服务器地址
     */
    public void setServerUrl(String server) {
        SpeechConfig.setServerUrl(server);
    }

    /**
     * 设置语音合成音量
     *
     * @param volume 音量
     */
    public void setVolume(int volume) {
        SpeechConfig.setVolume(volume);
    }

    /**
     * 设置语言
     *
     * @param language 语言类型
     */
    public void setLanguage(String language) {
        SpeechConfig.setLanguage(language);
    }

    /**
     * 设置语速
     *
     * @param speed 语速
     */
    public void setSpeedLevel(int speed) {
        SpeechConfig.setSpeed(speed);
    }

    /**
     * 设置音调
     *
     * @param pitch 音调
     */
    public void setPitchLevel(int pitch) {
        SpeechConfig.setPitch(pitch);
    }

    /**
     * 设置采样频率
     *
     * @param rate 采样频率
     */
    public void setSampleRate(SpeechConfig.RATE rate) {
        SpeechConfig.setSampleRate(rate);
    }

    /**
     * 启动合成
     * <p>
     * 合成回调经{@link ResultDispatcher}转到主线程。服务不可用时回调错误并返回false。
     * </p>
     *
     * @param text     合成文本
     * @param params   合成时设置的参数
     * @param listener 合成的监听器{@link SynthesizerListener}
     * @return true表示调用成功，false表示调用失败
     */
    public synchronized boolean startSession(String text, String params,
                                             SynthesizerListener listener) {

        // The dispatcher is built before the availability check, so the failure also reaches the
        // listener asynchronously on the main thread.
        ResultDispatcher dispatcher = new ResultDispatcher(this, listener);

        if (!isAvaible()) {
            dispatcher.onEnd(new SpeechError(19, 30000));
            return false;
        }

        // Each call replaces the stored session with a new one.
        this.session = new TtsSession(this.context);
        ((TtsSession) this.session).synthesize(text, params, dispatcher);
        return TtsEngine.start();
    }

    @Override
    protected boolean release() {

        boolean fine = true;

        // If already released, this returns true without touching the engine.
        if (instance != null) {

            // The instance is cleared only when the engine reports a successful destroy, so a
            // failed release leaves it set and can be called again.
            if ((fine = TtsEngine.destroy()))
                instance = null;
        }

        return fine;
    }
}
