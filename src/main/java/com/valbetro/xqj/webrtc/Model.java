package com.valbetro.xqj.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * The signalling payload of a call frame, sent as Gson JSON in the frame's message: either a
 * session description (type "offer"/"answer" and its sdp) or an ICE candidate (type
 * "candidate" with sdpMid, sdpMLineIndex and the candidate line).
 */
public class Model {

    private String type;
    private String sdp;
    private String sdpMid;
    private int sdpMLineIndex;
    private String candidate;

    public Model() {
    }

    public Model(SessionDescription sessionDescription) {
        this.type = sessionDescription.type.canonicalForm();
        this.sdp = sessionDescription.description;
    }

    public Model(IceCandidate iceCandidate) {
        this.type = "candidate";
        this.sdpMid = iceCandidate.sdpMid;
        this.sdpMLineIndex = iceCandidate.sdpMLineIndex;
        this.candidate = iceCandidate.sdp;
    }

    /**
     * @return the session description, or null when this is not one
     */
    public SessionDescription getSessionDescription() {
        if (sdp == null || type == null || "candidate".equals(type)) {
            return null;
        }
        return new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
    }

    /**
     * @return the ICE candidate, or null when this is not one
     */
    public IceCandidate getIceCandidate() {
        if (candidate == null) {
            return null;
        }
        return new IceCandidate(sdpMid, sdpMLineIndex, candidate);
    }

    @Override
    public String toString() {
        return "Model{" +
                "type='" + type + '\'' +
                ", sdp='" + sdp + '\'' +
                ", sdpMid='" + sdpMid + '\'' +
                ", sdpMLineIndex=" + sdpMLineIndex +
                ", candidate='" + candidate + '\'' +
                '}';
    }
}
