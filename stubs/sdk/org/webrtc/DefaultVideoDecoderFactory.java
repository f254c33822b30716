// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: the video decoder factory a PeerConnectionFactory is built with; this stand-in decodes nothing.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
