// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: the video encoder factory a PeerConnectionFactory is built with; this stand-in encodes nothing.
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
