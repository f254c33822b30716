// Stand-in for the ML Kit face detection SDK (com.google.mlkit.vision.face): the detector.
//
// The real detector runs a bundled native model (or Google Play services), neither of which
// exists here, so this stand-in cannot look for faces. What it answers, and why:
// - The three callers (register avatar, my avatar, identity photo) only read faces.size(): more
//   than 0 uploads the picture, 0 or a failure shows "please upload a clear face picture".
// - Answering "no face" would make all three jobs impossible to finish, whatever picture is given.
// - So every picture that decoded into a real bitmap (InputImage.fromBitmap already refuses null)
//   counts as one face: a non-empty bitmap gives a list with one Face, and an empty (0 x 0) one
//   gives an empty list. A picture that could not be decoded still ends in the callers' error path.
// The result comes back through a completed play-services Task, so the callers' success and
// failure listeners run as they do with the real SDK (on the main thread).
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        if (image.getWidth() > 0 && image.getHeight() > 0) {
            faces.add(new Face());
        }
        return Tasks.forResult(faces);
    }

    public void close() {
    }
}
