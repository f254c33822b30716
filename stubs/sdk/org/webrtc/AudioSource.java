// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: the microphone source of an audio track (no audio is captured).
package org.webrtc;

public class AudioSource extends MediaSource {
    AudioSource() {
    }
}
