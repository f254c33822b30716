// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: SdpObserver receives the results of PeerConnection's create/set description calls.
package org.webrtc;

public interface SdpObserver {
    /** Called on success of Create{Offer,Answer}(). */
    void onCreateSuccess(SessionDescription sdp);

    /** Called on success of Set{Local,Remote}Description(). */
    void onSetSuccess();

    /** Called on error of Create{Offer,Answer}(). */
    void onCreateFailure(String error);

    /** Called on error of Set{Local,Remote}Description(). */
    void onSetFailure(String error);
}
