// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: a PeerConnection that runs the offer/answer and ICE signalling for real, in plain SDP text,
// with no media and no network. It keeps the signalling state machine (stable, have-local-offer,
// have-remote-offer), writes a minimal SDP for its tracks, "gathers" one host candidate after the
// local description is set, announces remote tracks from the remote description, and reports the
// ICE connection as connected once both descriptions and a remote candidate are in. All results
// arrive on the factory's signalling thread, as with the real library.
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public class PeerConnection {

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    /** A STUN/TURN server entry; this stand-in contacts no server. */
    public static class IceServer {
        public final List<String> urls;

        private IceServer(List<String> urls) {
            this.urls = urls;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    /** One m-section of an SDP: its kind ("audio"/"video"), mid and direction. */
    private static class MSection {
        final String kind;
        final String mid;
        final String direction;

        MSection(String kind, String mid, String direction) {
            this.kind = kind;
            this.mid = mid;
            this.direction = direction;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Observer observer;
    private final ExecutorService signalingThread;
    private final List<RtpSender> senders = new ArrayList<RtpSender>();
    private final String iceUfrag = randomToken(4);
    private final String icePwd = randomToken(24);
    private final String fingerprint = randomFingerprint();
    private final long sessionId = Math.abs(RANDOM.nextLong() % 1000000000000000000L);
    private int sessionVersion = 1;

    private volatile boolean closed;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private List<MSection> remoteSections = new ArrayList<MSection>();
    private int remoteCandidates;

    /**
     * This stub ignores config, so its ICE servers are never contacted. The library uses them to
     * gather server-reflexive and relay candidates.
     */
    PeerConnection(RTCConfiguration config, Observer observer, ExecutorService signalingThread) {
        this.observer = observer;
        this.signalingThread = signalingThread;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        if (track == null || streamIds == null) {
            throw new NullPointerException("No MediaStreamTrack specified in addTrack.");
        }
        if (closed) {
            throw new IllegalStateException("C++ addTrack failed.");
        }
        // Unlike the library, adding a track here never calls onRenegotiationNeeded, so the caller
        // must start the next offer itself.
        RtpSender sender = new RtpSender(track, streamIds);
        senders.add(sender);
        return sender;
    }

    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                    return;
                }
                List<MSection> sections = new ArrayList<MSection>();
                boolean sendAudio = hasLocalTrack(MediaStreamTrack.AUDIO_TRACK_KIND);
                boolean sendVideo = hasLocalTrack(MediaStreamTrack.VIDEO_TRACK_KIND);
                boolean recvAudio = constraintTrue(constraints, "OfferToReceiveAudio");
                boolean recvVideo = constraintTrue(constraints, "OfferToReceiveVideo");
                if (sendAudio || recvAudio) {
                    sections.add(new MSection("audio", "" + sections.size(), direction(sendAudio, recvAudio || sendAudio)));
                }
                if (sendVideo || recvVideo) {
                    sections.add(new MSection("video", "" + sections.size(), direction(sendVideo, recvVideo || sendVideo)));
                }
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, writeSdp(sections, "actpass")));
            }
        });
    }

    public void createAnswer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is closed.");
                    return;
                }
                if (signalingState != SignalingState.HAVE_REMOTE_OFFER && signalingState != SignalingState.HAVE_LOCAL_PRANSWER) {
                    sdpObserver.onCreateFailure("PeerConnection cannot create an answer in a state other than have-remote-offer or have-local-pranswer.");
                    return;
                }
                List<MSection> sections = new ArrayList<MSection>();
                for (MSection remote : remoteSections) {
                    boolean remoteSends = remote.direction.equals("sendrecv") || remote.direction.equals("sendonly");
                    boolean remoteRecvs = remote.direction.equals("sendrecv") || remote.direction.equals("recvonly");
                    boolean send = remoteRecvs && hasLocalTrack(remote.kind);
                    sections.add(new MSection(remote.kind, remote.mid, direction(send, remoteSends)));
                }
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, writeSdp(sections, "active")));
            }
        });
    }

    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                SignalingState next = null;
                if (closed) {
                    error = "Failed to set local " + typeName(sdp) + " sdp: Called in wrong state: closed";
                } else if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
                    error = "Failed to set local " + typeName(sdp) + " sdp: SessionDescription is NULL or not an SDP.";
                } else if (sdp.type == SessionDescription.Type.OFFER
                        && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_LOCAL_OFFER)) {
                    next = SignalingState.HAVE_LOCAL_OFFER;
                } else if (sdp.type == SessionDescription.Type.ANSWER
                        && (signalingState == SignalingState.HAVE_REMOTE_OFFER || signalingState == SignalingState.HAVE_LOCAL_PRANSWER)) {
                    next = SignalingState.STABLE;
                } else {
                    // Any type other than OFFER or ANSWER ends here, so this stub never enters the
                    // pranswer states. The library accepts provisional answers.
                    error = "Failed to set local " + typeName(sdp) + " sdp: Called in wrong state: " + stateName(signalingState);
                }
                if (error != null) {
                    sdpObserver.onSetFailure(error);
                    return;
                }
                boolean firstLocal = localDescription == null;
                localDescription = sdp;
                changeSignalingState(next);
                sdpObserver.onSetSuccess();
                if (firstLocal) {
                    // Only the first local description triggers gathering; a later local
                    // description made in renegotiation gathers no new candidate here.
                    gatherCandidates(parseSections(sdp.description));
                }
                checkIceConnected();
            }
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                SignalingState next = null;
                if (closed) {
                    error = "Failed to set remote " + typeName(sdp) + " sdp: Called in wrong state: closed";
                } else if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
                    error = "Failed to set remote " + typeName(sdp) + " sdp: SessionDescription is NULL or not an SDP.";
                } else if (sdp.type == SessionDescription.Type.OFFER
                        && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_REMOTE_OFFER)) {
                    next = SignalingState.HAVE_REMOTE_OFFER;
                } else if (sdp.type == SessionDescription.Type.ANSWER
                        && (signalingState == SignalingState.HAVE_LOCAL_OFFER || signalingState == SignalingState.HAVE_REMOTE_PRANSWER)) {
                    next = SignalingState.STABLE;
                } else {
                    error = "Failed to set remote " + typeName(sdp) + " sdp: Called in wrong state: " + stateName(signalingState);
                }
                if (error != null) {
                    sdpObserver.onSetFailure(error);
                    return;
                }
                List<MSection> sections = parseSections(sdp.description);
                if (sections.isEmpty()) {
                    sdpObserver.onSetFailure("Failed to set remote " + typeName(sdp) + " sdp: Session error code: ERROR_CONTENT. Session error description: No m-sections.");
                    return;
                }
                boolean firstRemote = remoteDescription == null;
                remoteDescription = sdp;
                remoteSections = sections;
                changeSignalingState(next);
                if (firstRemote) {
                    // Remote tracks are announced only for the first remote description. The
                    // library also fires onAddTrack for tracks that a later renegotiation adds.
                    announceRemoteTracks(sections);
                }
                sdpObserver.onSetSuccess();
                checkIceConnected();
            }
        });
    }

    public boolean addIceCandidate(final IceCandidate candidate) {
        if (closed || candidate == null || candidate.sdp == null || !candidate.sdp.startsWith("candidate:")) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // As with the real library, a candidate that arrives before any remote description
                // cannot be applied and is dropped.
                if (closed || remoteDescription == null) {
                    return;
                }
                remoteCandidates++;
                checkIceConnected();
            }
        });
        // This returns true even when no remote description is set yet and the candidate is later
        // dropped. The library's synchronous addIceCandidate returns false in that case.
        return true;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        post(new Runnable() {
            @Override
            public void run() {
                iceConnectionState = IceConnectionState.CLOSED;
                observer.onIceConnectionChange(IceConnectionState.CLOSED);
                signalingState = SignalingState.CLOSED;
                observer.onSignalingChange(SignalingState.CLOSED);
            }
        });
    }

    public void dispose() {
        close();
        // Unlike the library's dispose, which also disposes its senders, receivers and native
        // connection, this only closes and forgets the senders.
        senders.clear();
    }

    // ---------------------------------------------------------------------------------------

    private void post(Runnable task) {
        try {
            signalingThread.execute(task);
        } catch (RejectedExecutionException e) {
            // The signalling thread is gone; nothing more can be reported.
        }
    }

    private void changeSignalingState(SignalingState next) {
        if (next != signalingState) {
            signalingState = next;
            observer.onSignalingChange(next);
        }
    }

    private void gatherCandidates(List<MSection> sections) {
        if (sections.isEmpty() || closed) {
            return;
        }
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(iceGatheringState);
        // All m-sections are bundled on the first one, so one host candidate serves them all.
        int port = 50000 + RANDOM.nextInt(10000);
        String line = "candidate:" + (1000000000L + Math.abs(RANDOM.nextInt())) + " 1 udp 2122260223 127.0.0.1 " + port
                + " typ host generation 0 ufrag " + iceUfrag + " network-id 1";
        observer.onIceCandidate(new IceCandidate(sections.get(0).mid, 0, line));
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(iceGatheringState);
    }

    private void announceRemoteTracks(List<MSection> sections) {
        MediaStream stream = new MediaStream("remote_stream");
        List<RtpReceiver> receivers = new ArrayList<RtpReceiver>();
        for (MSection section : sections) {
            if (!(section.direction.equals("sendrecv") || section.direction.equals("sendonly"))) {
                continue;
            }
            if (section.kind.equals("audio")) {
                AudioTrack track = new AudioTrack("remote_audio_" + section.mid);
                stream.audioTracks.add(track);
                receivers.add(new RtpReceiver(track));
            } else if (section.kind.equals("video")) {
                VideoTrack track = new VideoTrack("remote_video_" + section.mid);
                stream.videoTracks.add(track);
                receivers.add(new RtpReceiver(track));
            }
        }
        for (RtpReceiver receiver : receivers) {
            observer.onAddTrack(receiver, new MediaStream[]{stream});
        }
    }

    private void checkIceConnected() {
        if (closed || iceConnectionState != IceConnectionState.NEW) {
            return;
        }
        if (localDescription != null && remoteDescription != null && remoteCandidates > 0
                && iceGatheringState == IceGatheringState.COMPLETE) {
            // The connection reaches CONNECTED without any connectivity check once these
            // conditions hold, and it never reaches COMPLETED. The library runs STUN checks over
            // the network and can end in FAILED.
            iceConnectionState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(iceConnectionState);
            iceConnectionState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(iceConnectionState);
        }
    }

    private boolean hasLocalTrack(String kind) {
        for (RtpSender sender : senders) {
            if (sender.track().kind().equals(kind)) {
                return true;
            }
        }
        return false;
    }

    private static boolean constraintTrue(MediaConstraints constraints, String key) {
        if (constraints == null) {
            return false;
        }
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals(key)) {
                return "true".equalsIgnoreCase(pair.getValue());
            }
        }
        for (MediaConstraints.KeyValuePair pair : constraints.optional) {
            if (pair.getKey().equals(key)) {
                return "true".equalsIgnoreCase(pair.getValue());
            }
        }
        return false;
    }

    private static String direction(boolean send, boolean recv) {
        if (send && recv) {
            return "sendrecv";
        } else if (send) {
            return "sendonly";
        } else if (recv) {
            return "recvonly";
        }
        return "inactive";
    }

    /**
     * The SDP written here carries only opus or VP8, with no ssrc or msid lines, extensions or
     * other codecs. It is far smaller than the library's offers and answers.
     */
    private String writeSdp(List<MSection> sections, String setup) {
        StringBuilder sb = new StringBuilder();
        sb.append("v=0\r\n");
        sb.append("o=- ").append(sessionId).append(' ').append(sessionVersion++).append(" IN IP4 127.0.0.1\r\n");
        sb.append("s=-\r\n");
        sb.append("t=0 0\r\n");
        sb.append("a=group:BUNDLE");
        for (MSection section : sections) {
            sb.append(' ').append(section.mid);
        }
        sb.append("\r\n");
        sb.append("a=msid-semantic: WMS ARDAMS\r\n");
        for (MSection section : sections) {
            boolean audio = section.kind.equals("audio");
            String payload = audio ? "111" : "96";
            sb.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n");
            sb.append("c=IN IP4 0.0.0.0\r\n");
            sb.append("a=rtcp:9 IN IP4 0.0.0.0\r\n");
            sb.append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
            sb.append("a=ice-pwd:").append(icePwd).append("\r\n");
            sb.append("a=ice-options:trickle\r\n");
            sb.append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n");
            sb.append("a=setup:").append(setup).append("\r\n");
            sb.append("a=mid:").append(section.mid).append("\r\n");
            sb.append("a=").append(section.direction).append("\r\n");
            sb.append("a=rtcp-mux\r\n");
            if (audio) {
                sb.append("a=rtpmap:111 opus/48000/2\r\n");
                sb.append("a=fmtp:111 minptime=10;useinbandfec=1\r\n");
            } else {
                sb.append("a=rtpmap:96 VP8/90000\r\n");
            }
        }
        return sb.toString();
    }

    private static List<MSection> parseSections(String sdp) {
        List<MSection> sections = new ArrayList<MSection>();
        String kind = null;
        String mid = null;
        String direction = "sendrecv";
        for (String raw : sdp.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("m=")) {
                if (kind != null) {
                    sections.add(new MSection(kind, mid != null ? mid : "" + sections.size(), direction));
                }
                int space = line.indexOf(' ');
                kind = space > 2 ? line.substring(2, space) : line.substring(2);
                mid = null;
                direction = "sendrecv";
            } else if (kind != null && line.startsWith("a=mid:")) {
                mid = line.substring(6);
            } else if (kind != null && (line.equals("a=sendrecv") || line.equals("a=sendonly")
                    || line.equals("a=recvonly") || line.equals("a=inactive"))) {
                direction = line.substring(2);
            }
        }
        if (kind != null) {
            sections.add(new MSection(kind, mid != null ? mid : "" + sections.size(), direction));
        }
        return sections;
    }

    private static String typeName(SessionDescription sdp) {
        return (sdp == null || sdp.type == null) ? "" : sdp.type.canonicalForm();
    }

    private static String stateName(SignalingState state) {
        return state.name().toLowerCase(Locale.US).replace('_', '-');
    }

    private static String randomToken(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String randomFingerprint() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.US, "%02X", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }
}
