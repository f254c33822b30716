// Stand-in for the ML Kit face detection SDK (com.google.mlkit.vision.face): the client factory.
package com.google.mlkit.vision.face;

public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
