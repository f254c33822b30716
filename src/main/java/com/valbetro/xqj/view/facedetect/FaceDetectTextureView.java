/*
 * Opens the camera once a preview is requested and the TextureView surface exists, whichever
 * happens last. Each preview callback posts an encode task to a single worker HandlerThread. At a
 * throttled rate it also posts one detection task, which decodes the NV21 frame, turns it upright,
 * shrinks it for FaceDetector, draws face boxes on FaceRectView and hands the Bitmap to the
 * listener. All work on the encoder (create, encode, finish) runs on that worker thread. Camera
 * closing happens before encoder finishing, so no frames are queued behind the final flush.
 */
package com.valbetro.xqj.view.facedetect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 摄像头预览 + 人脸检测 + H.264 录制。
 * Shows the camera chosen by DetectConfig.CameraType. Frames are sampled on a worker thread at
 * the configured interval, turned upright into a Bitmap and searched with
 * android.media.FaceDetector; a frame with faces goes to IFramePreViewListener.onFaceFrame,
 * others to onFrame. When a record path is given, every preview frame is also encoded to a raw
 * H.264 file, which is complete once stopPreview returns.
 */
@SuppressWarnings("deprecation")
public class FaceDetectTextureView extends TextureView implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    /**
     * Both methods are called on the worker thread. Unless they return true, the Bitmap is
     * recycled right after they return.
     */
    public interface IFramePreViewListener {
        /**
         * 没有人脸的预览帧
         *
         * @return true 表示图片由调用方接管（不会被回收）
         */
        boolean onFrame(Bitmap preFrame);

        /**
         * 有人脸的预览帧
         *
         * @return true 表示图片由调用方接管（不会被回收）
         */
        boolean onFaceFrame(Bitmap preFrame, FaceDetector.Face[] faces);
    }

    /**
     * Size of the face array and the FaceDetector limit, so at most this many faces are reported.
     */
    private static final int MAX_FACES = 3;
    /**
     * Only a target area for choosePreviewSize. The preview actually used can differ.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;
    /**
     * Passed to the encoder as its frame rate. It does not set the camera's frame rate.
     */
    private static final int FRAME_RATE = 15;

    /**
     * Replaced by the owner's shared instance in init. Detection settings are read on every frame,
     * while CameraType is read only when the camera opens.
     */
    private DetectConfig detectConfig = new DetectConfig();
    private FaceRectView faceRectView;
    private IFramePreViewListener framePreViewListener;

    private Camera camera;
    private boolean isFrontCamera;
    /**
     * Rotation that turns a sensor frame upright as shown on screen. It is set in openCamera and
     * read by the worker thread in toUprightBitmap.
     */
    private int imageRotation;
    private int previewWidth;
    private int previewHeight;
    /**
     * Remembers a pending request so that onSurfaceTextureAvailable can open the camera later.
     */
    private boolean previewWanted = false;
    private String recordPath;

    private HandlerThread workThread;
    private Handler workHandler;
    private volatile H264Encoder encoder;
    /**
     * Set before a detection task is posted and cleared when it ends. Frames that arrive in
     * between skip detection, so at most one detection is pending.
     */
    private volatile boolean detecting = false;
    private long lastDetectTime = 0;
    /**
     * Time of the last face found. It starts the idle clock at the first detection, so idle
     * slowdown also applies when no face was ever seen.
     */
    private long lastFaceTime = 0;

    public FaceDetectTextureView(Context context) {
        this(context, null);
    }

    public FaceDetectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    void init(DetectConfig detectConfig, FaceRectView faceRectView) {
        this.detectConfig = detectConfig;
        this.faceRectView = faceRectView;
    }

    public void setFramePreViewListener(IFramePreViewListener framePreViewListener) {
        this.framePreViewListener = framePreViewListener;
    }

    /**
     * 开始预览（画面可用后打开摄像头）
     *
     * @param recordPath H.264 输出文件，空则不录制
     */
    void startPreview(String recordPath) {
        previewWanted = true;
        this.recordPath = recordPath;
        // The camera == null check stops a second open. A new recordPath only takes effect the
        // next time the camera opens.
        if (isAvailable() && camera == null) {
            openCamera(getSurfaceTexture());
        }
    }

    /**
     * 停止预览并结束录制（返回时 H.264 文件已写完）
     */
    void stopPreview() {
        previewWanted = false;
        // Closing first stops new frames. The finish task then queues after every encode task
        // already posted, and the worker handles them in order.
        closeCamera();
        finishEncoder();
    }

    void release() {
        stopPreview();
        if (workThread != null) {
            // quitSafely lets tasks already queued finish. A later openCamera builds a new thread.
            workThread.quitSafely();
            workThread = null;
            workHandler = null;
        }
    }

    // ------------------------------------------------------------------ camera

    private void openCamera(SurfaceTexture surfaceTexture) {
        try {
            int cameraId = findCamera(detectConfig.CameraType);
            if (cameraId < 0) {
                System.out.println("====没有可用的摄像头====");
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            isFrontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            camera = Camera.open(cameraId);

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Reads back the parameters, since the size that was set may not be the one the camera
            // applied.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;

            int displayDegrees = getDisplayDegrees();
            if (isFrontCamera) {
                // Front frames are mirrored, so rotations add. For example, orientation 270 with
                // display 0 gives imageRotation 270 and a display orientation of 90.
                imageRotation = (info.orientation + displayDegrees) % 360;
                camera.setDisplayOrientation((360 - imageRotation) % 360);
            } else {
                // For example, a back camera with orientation 90 on a display at 0 gives 90 for
                // both the frame and the display.
                imageRotation = (info.orientation - displayDegrees + 360) % 360;
                camera.setDisplayOrientation(imageRotation);
            }

            // The worker must exist before startEncoder, which otherwise returns without running.
            // The encoder is built before the preview starts, so the first frames are recorded.
            ensureWorkThread();
            startEncoder();

            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            System.out.println("====打开摄像头失败====" + e);
            // A partly opened camera is released, and the preview stays off until the surface or
            // startPreview triggers another open.
            closeCamera();
        }
    }

    private void closeCamera() {
        Camera c = camera;
        // Cleared first so a later open is allowed even if stopping throws.
        camera = null;
        if (c != null) {
            try {
                // The callback is removed before stopping, so no frame arrives after release.
                c.setPreviewCallback(null);
                c.stopPreview();
            } catch (Exception ignored) {
            }
            c.release();
        }
        if (faceRectView != null) {
            faceRectView.clearBorder();
        }
    }

    private static int findCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // Falls back to camera 0 of any facing, and returns -1 only when there is no camera at
        // all.
        return count > 0 ? 0 : -1;
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // encoders want multiples of 16
            if (size.width % 16 != 0 || size.height % 16 != 0) {
                continue;
            }
            // Picks the area closest to 640x480 = 307200. For example, 720x480 (diff 38400) beats
            // 352x288 (diff 205824). If no size is 16-aligned, the first listed size is kept.
            long diff = Math.abs((long) size.width * size.height - (long) PREVIEW_WIDTH * PREVIEW_HEIGHT);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private int getDisplayDegrees() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void ensureWorkThread() {
        if (workThread == null) {
            workThread = new HandlerThread("FaceDetect");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }

    // ------------------------------------------------------------------ recording

    private void startEncoder() {
        // No path means no recording, and an encoder that already exists is not replaced.
        if (recordPath == null || recordPath.isEmpty() || encoder != null) {
            return;
        }
        final int w = previewWidth;
        final int h = previewHeight;
        final String path = recordPath;
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A constructor failure leaves encoder null, so the preview and detection go
                    // on without recording.
                    encoder = new H264Encoder(w, h, FRAME_RATE, path);
                } catch (Exception e) {
                    System.out.println("====H264 编码器不可用====" + e);
                    encoder = null;
                }
            }
        });
    }

    private void finishEncoder() {
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (encoder != null) {
                    encoder.finish();
                    encoder = null;
                }
            }
        });
    }

    /**
     * Runs the task on the worker thread and waits for it.
     */
    private void runOnWorkThread(final Runnable task) {
        if (workHandler == null) {
            return;
        }
        // Running directly on the worker thread avoids waiting for a task queued behind itself.
        if (Looper.myLooper() == workHandler.getLooper()) {
            task.run();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        boolean posted = workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    latch.countDown();
                }
            }
        });
        if (posted) {
            try {
                // Waits at most five seconds. After a timeout or an interrupt the task may still
                // be pending when this returns.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // ------------------------------------------------------------------ frames

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (data == null || workHandler == null) {
            return;
        }
        final int w = previewWidth;
        final int h = previewHeight;
        // Each frame is queued for encoding whether or not detection runs on it.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (encoder != null) {
                    try {
                        encoder.encode(data);
                    } catch (Exception e) {
                        System.out.println("====H264 编码失败====" + e);
                    }
                }
            }
        });

        if (!detectConfig.EnableFaceDetect || detecting) {
            return;
        }
        long now = System.currentTimeMillis();
        long interval = detectConfig.MinDetectTime;
        // The slow MaxDetectTime interval applies only with the idle option on and more than
        // IdleSleepOptionJudgeTime since the last face. With the defaults that means 2000 ms after
        // 10 s without a face, and 100 ms otherwise.
        if (detectConfig.EnableIdleSleepOption && lastFaceTime > 0
                && now - lastFaceTime > detectConfig.IdleSleepOptionJudgeTime) {
            interval = detectConfig.MaxDetectTime;
        }
        if (now - lastDetectTime < interval) {
            return;
        }
        lastDetectTime = now;
        if (lastFaceTime == 0) {
            lastFaceTime = now;
        }
        detecting = true;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    detectFrame(data, w, h);
                } catch (Exception e) {
                    System.out.println("====人脸检测失败====" + e);
                } finally {
                    detecting = false;
                }
            }
        });
    }

    private void detectFrame(byte[] nv21, int width, int height) {
        Bitmap frame = toUprightBitmap(nv21, width, height);
        if (frame == null) {
            return;
        }
        // A Simple value outside (0, 1] means no shrinking.
        float simple = detectConfig.Simple > 0 && detectConfig.Simple <= 1 ? detectConfig.Simple : 1f;
        // FaceDetector needs an RGB_565 bitmap of even width
        int sw = Math.max(2, ((int) (frame.getWidth() * simple)) & ~1);
        int sh = Math.max(1, (int) (frame.getHeight() * simple));
        Bitmap scaled = Bitmap.createScaledBitmap(frame, sw, sh, true);
        Bitmap small = scaled.copy(Bitmap.Config.RGB_565, false);
        // createScaledBitmap can return the source itself, and that one is still needed by the
        // listener.
        if (scaled != frame) {
            scaled.recycle();
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(sw, sh, MAX_FACES).findFaces(small, faces);
        small.recycle();

        IFramePreViewListener listener = framePreViewListener;
        boolean keep = false;
        if (count > 0) {
            lastFaceTime = System.currentTimeMillis();
            // Trims the unused null slots, so the listener gets exactly count faces.
            FaceDetector.Face[] found = Arrays.copyOf(faces, count);
            drawFaces(found, sw, sh);
            if (listener != null) {
                keep = listener.onFaceFrame(frame, found);
            }
        } else {
            if (faceRectView != null) {
                faceRectView.clearBorder();
            }
            if (listener != null) {
                keep = listener.onFrame(frame);
            }
        }
        if (!keep) {
            frame.recycle();
        }
    }

    private void drawFaces(FaceDetector.Face[] faces, int detectWidth, int detectHeight) {
        if (faceRectView == null) {
            return;
        }
        // Face coordinates are in the shrunk upright bitmap, so they are stretched by view size
        // over detection size.
        float sx = getWidth() / (float) detectWidth;
        float sy = getHeight() / (float) detectHeight;
        List<RectF> rects = new ArrayList<>();
        PointF mid = new PointF();
        for (FaceDetector.Face face : faces) {
            face.getMidPoint(mid);
            float half = face.eyesDistance() * 1.25f;
            // The box spans 1.25 eye distances on each side of the mid point and reaches 1.3 times
            // that distance below it. With an eye distance of 20 it reaches 25 px above the mid
            // point and 32.5 px below, before scaling.
            rects.add(new RectF((mid.x - half) * sx, (mid.y - half) * sy, (mid.x + half) * sx, (mid.y + half * 1.3f) * sy));
        }
        faceRectView.drawFaceBorder(rects);
    }

    /**
     * NV21 frame to a Bitmap turned as the user sees it (front camera mirrored).
     */
    private Bitmap toUprightBitmap(byte[] nv21, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // NV21 goes through JPEG (quality 90) because BitmapFactory can decode that format.
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 90, stream)) {
            return null;
        }
        byte[] jpeg = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        Bitmap raw = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (raw == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The rotation comes first and the mirror after, matching what the front camera preview
        // shows.
        matrix.postRotate(imageRotation);
        if (isFrontCamera) {
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), matrix, true);
        // createBitmap may return raw itself when the matrix changes nothing.
        if (upright != raw) {
            raw.recycle();
        }
        return upright;
    }

    // ------------------------------------------------------------------ surface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Completes a startPreview made before the surface existed.
        if (previewWanted && camera == null) {
            openCamera(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        boolean wanted = previewWanted;
        stopPreview();
        // reopen when the surface comes back
        previewWanted = wanted;
        // True tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
