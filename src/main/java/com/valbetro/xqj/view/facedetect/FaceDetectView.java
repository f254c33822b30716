/*
 * Hosts the camera preview with the face-box layer stacked on it, and forwards setup, the listener
 * and start and stop calls to FaceDetectTextureView. Its one DetectConfig is passed to the
 * preview, so changes made through getDetectConfig reach it.
 */
package com.valbetro.xqj.view.facedetect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valbetro.xqj.ui.mine.AuthenticationPersonActivity;

/**
 * 人脸认证取景框：摄像头预览（FaceDetectTextureView）加人脸框（FaceRectView）。
 * Use: initView() and initCamera() once (isHasInit tells), adjust getDetectConfig(), then
 * startCameraPreview(). While the preview runs, face frames reach the IFramePreViewListener and
 * the preview is recorded as raw H.264 to AuthenticationPersonActivity.path_H264 (when set);
 * stopCameraPreview() ends preview and recording, release() frees the camera.
 */
public class FaceDetectView extends FrameLayout {

    private FaceDetectTextureView textureView;
    private FaceRectView faceRectView;
    /**
     * The instance handed to the preview in initCamera, read by it on every frame.
     */
    private final DetectConfig detectConfig = new DetectConfig();
    /**
     * Kept here so that a preview created later still gets the listener.
     */
    private FaceDetectTextureView.IFramePreViewListener framePreViewListener;
    private boolean hasInit = false;

    public FaceDetectView(Context context) {
        super(context);
    }

    public FaceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建预览和人脸框
     */
    public void initView() {
        // Runs only once, because the child views stay in place even after release.
        if (textureView != null) {
            return;
        }
        textureView = new FaceDetectTextureView(getContext());
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (faceRectView == null) {
            faceRectView = new FaceRectView(getContext());
        }
        // Added after the preview, so the boxes draw on top of it.
        addView(faceRectView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.setFramePreViewListener(framePreViewListener);
    }

    /**
     * 准备摄像头（预览开始时按 DetectConfig 打开）
     */
    public void initCamera() {
        initView();
        // Only binds the config and the box view; the camera opens in startCameraPreview.
        textureView.init(detectConfig, faceRectView);
        hasInit = true;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public DetectConfig getDetectConfig() {
        return detectConfig;
    }

    public FaceRectView getFaceRectView() {
        // A box view created here before initView is the one that initView later adds.
        if (faceRectView == null) {
            faceRectView = new FaceRectView(getContext());
        }
        return faceRectView;
    }

    public void setFramePreViewListener(FaceDetectTextureView.IFramePreViewListener listener) {
        this.framePreViewListener = listener;
        if (textureView != null) {
            textureView.setFramePreViewListener(listener);
        }
    }

    /**
     * 开始预览（未初始化时不做任何事）
     */
    public void startCameraPreview() {
        if (!hasInit || textureView == null) {
            return;
        }
        // The path is read on each start. A null or empty path records nothing.
        textureView.startPreview(AuthenticationPersonActivity.path_H264);
    }

    /**
     * 停止预览，结束录制
     */
    public void stopCameraPreview() {
        if (textureView != null) {
            textureView.stopPreview();
        }
    }

    /**
     * 释放摄像头；之后需重新 initCamera
     */
    public void release() {
        if (textureView != null) {
            textureView.release();
        }
        // Start requests are ignored until initCamera runs again, and it reuses the existing
        // preview view.
        hasInit = false;
    }
}
