// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: the type a VideoTrack renders into (no frames are ever produced here).
package org.webrtc;

public interface VideoSink {
}
