/*
 * Static helpers that look up AudioManager from the given Context and do nothing if it is null.
 * The two routing calls set MODE_IN_COMMUNICATION and then turn speakerphone on or off. The two
 * microphone calls only change the mute state and leave the mode as it is.
 */
package com.valbetro.xqj.webrtc;

import android.content.Context;
import android.media.AudioManager;

/**
 * 通话音频切换：扬声器/听筒，麦克风静音/打开。
 * All calls put the audio system in communication mode, as a call does.
 */
public class AudioUtils {

    /**
     * 切换到扬声器
     */
    public static void changeToSpeaker(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 切换到听筒
     */
    public static void changeToReceiver(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 关闭麦克风（静音）
     */
    public static void MicrophoneMuteOff(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // Passing true mutes the microphone.
        audioManager.setMicrophoneMute(true);
    }

    /**
     * 打开麦克风（取消静音）
     */
    public static void MicrophoneMuteOpen(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // Passing false unmutes it. release in WebRtcCallUtils also calls this, so a call that
        // ended while muted leaves the microphone on.
        audioManager.setMicrophoneMute(false);
    }
}
