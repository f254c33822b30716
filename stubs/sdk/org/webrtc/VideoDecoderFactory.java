// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: what a PeerConnectionFactory takes as its video decoder factory.
package org.webrtc;

public interface VideoDecoderFactory {
}
