package com.valbetro.xqj.webrtc;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.valbetro.xqj.R;

/**
 * 通话铃声：来电/去电循环播放 raw/call。
 * The caller's ring also starts the no-answer timer: after CALL_TIMEOUT the ring stops and the
 * FinishTimeListener fires. Playback and the listener are static, so a listener set on any
 * instance after callPlay applies to the ring that is playing.
 */
public class MediaPlayerUtils {

    /**
     * 呼叫无人接听超时时间（毫秒）
     */
    public static final long CALL_TIMEOUT = 60 * 1000;

    private static MediaPlayer mediaPlayer;
    private static FinishTimeListener finishTimeListener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            FinishTimeListener listener = finishTimeListener;
            callStop();
            if (listener != null) {
                listener.onFinishTime();
            }
        }
    };

    public interface FinishTimeListener {
        void onFinishTime();
    }

    public void setFinishTimeListener(FinishTimeListener listener) {
        finishTimeListener = listener;
    }

    /**
     * 播放铃声
     *
     * @param activity 当前界面
     * @param isCall   true: 主叫（带超时）; false: 被叫
     */
    public static void callPlay(Activity activity, boolean isCall) {
        callStop();
        try {
            mediaPlayer = MediaPlayer.create(activity, R.raw.call);
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            System.out.println("====铃声播放失败====" + e.getMessage());
            mediaPlayer = null;
        }
        if (isCall) {
            handler.postDelayed(timeoutRunnable, CALL_TIMEOUT);
        }
    }

    /**
     * 停止铃声，并取消超时
     */
    public static void callStop() {
        handler.removeCallbacks(timeoutRunnable);
        finishTimeListener = null;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                System.out.println("====铃声停止失败====" + e.getMessage());
            }
            mediaPlayer = null;
        }
    }
}
