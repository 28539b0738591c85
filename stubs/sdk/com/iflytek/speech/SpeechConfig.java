// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SpeechConfig.
package com.iflytek.speech;

/**
 * Settings of the speech engine. They are kept here; no engine reads them.
 */
public class SpeechConfig {
    /** 录音/合成采样率 */
    public enum RATE {
        rate8k, rate11k, rate16k, rate22k
    }

    private static String serverUrl;
    private static int volume;
    private static String language;
    private static int speed;
    private static int pitch;
    private static RATE sampleRate = RATE.rate16k;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void setVolume(int value) {
        volume = value;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static void setSpeed(int value) {
        speed = value;
    }

    public static void setPitch(int value) {
        pitch = value;
    }

    public static void setSampleRate(RATE rate) {
        sampleRate = rate;
    }
}
