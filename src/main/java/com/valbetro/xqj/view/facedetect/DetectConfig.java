package com.valbetro.xqj.view.facedetect;

import android.hardware.Camera;

/**
 * 人脸检测参数（FaceDetectView.getDetectConfig()，在 startCameraPreview 之前设置）。
 */
public class DetectConfig {
    /**
     * 摄像头：Camera.CameraInfo.CAMERA_FACING_BACK(0) / CAMERA_FACING_FRONT(1)
     */
    public int CameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * 是否检测人脸
     */
    public boolean EnableFaceDetect = true;
    /**
     * 两次检测的最短间隔（毫秒）
     */
    public long MinDetectTime = 100;
    /**
     * 空闲时两次检测的间隔（毫秒）
     */
    public long MaxDetectTime = 2000;
    /**
     * 检测用图片的缩放比例（0~1，越小越快）
     */
    public float Simple = 0.2f;
    /**
     * 长时间没有人脸时是否放慢检测（按 MaxDetectTime 间隔）
     */
    public boolean EnableIdleSleepOption = false;
    /**
     * 多久没有人脸算空闲（毫秒）
     */
    public long IdleSleepOptionJudgeTime = 10000;
}
