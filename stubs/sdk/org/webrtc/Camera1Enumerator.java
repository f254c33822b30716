// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: lists the device cameras through android.hardware.Camera and hands out capturers that open
// no camera (no media); they only report started/stopped to their observer.
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Camera1Enumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator() {
        this(true);
    }

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    public String[] getDeviceNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            names.add(getDeviceName(i));
        }
        return names.toArray(new String[0]);
    }

    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = getCameraInfo(getCameraIndex(deviceName));
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isBackFacing(String deviceName) {
        Camera.CameraInfo info = getCameraInfo(getCameraIndex(deviceName));
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // This stub ignores eventsHandler and captureToTexture. The capturer it returns never
        // opens a camera or delivers frames, unlike the library's Camera1Capturer.
        return new Camera1Capturer(this, deviceName);
    }

    static String getDeviceName(int index) {
        Camera.CameraInfo info = getCameraInfo(index);
        if (info == null) {
            return null;
        }
        String facing = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    static int getCameraIndex(String deviceName) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (deviceName != null && deviceName.equals(getDeviceName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("No such camera: " + deviceName);
    }

    private static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            return null;
        }
        return info;
    }

    /** The capturer this enumerator hands out: it tracks the chosen camera and its state only. */
    private static class Camera1Capturer implements CameraVideoCapturer {
        private final Camera1Enumerator enumerator;
        private String deviceName;
        private CapturerObserver capturerObserver;
        private boolean capturing;

        Camera1Capturer(Camera1Enumerator enumerator, String deviceName) {
            this.enumerator = enumerator;
            this.deviceName = deviceName;
        }

        @Override
        public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
            this.capturerObserver = capturerObserver;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            // The start is reported at once, on the caller's thread, with success always true. The
            // library opens the camera on its own thread and reports the start only after that.
            capturing = true;
            if (capturerObserver != null) {
                capturerObserver.onCapturerStarted(true);
            }
        }

        @Override
        public void stopCapture() throws InterruptedException {
            if (capturing) {
                capturing = false;
                if (capturerObserver != null) {
                    capturerObserver.onCapturerStopped();
                }
            }
        }

        @Override
        public void dispose() {
            // Unlike the library, whose dispose stops a running capture, this only clears the flag
            // and sends no onCapturerStopped.
            capturing = false;
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public void switchCamera(CameraSwitchHandler switchEventsHandler) {
            String[] names = enumerator.getDeviceNames();
            if (names.length < 2) {
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchError("No camera to switch to.");
                }
                return;
            }
            int index = getCameraIndex(deviceName);
            deviceName = names[(index + 1) % names.length];
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
            }
        }
    }
}
