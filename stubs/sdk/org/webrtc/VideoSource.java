// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: a video source whose state follows its capturer; no frames flow through it.
package org.webrtc;

public class VideoSource extends MediaSource {
    private final boolean isScreencast;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            state = success ? State.LIVE : State.ENDED;
        }

        @Override
        public void onCapturerStopped() {
            state = State.MUTED;
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
        this.state = State.INITIALIZING;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
