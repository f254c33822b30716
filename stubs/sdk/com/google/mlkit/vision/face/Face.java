// Stand-in for the ML Kit face detection SDK (com.google.mlkit.vision.face): one detected face.
// The app only counts the faces in the result list, so a face here carries no data.
package com.google.mlkit.vision.face;

public class Face {
    Face() {
    }
}
