// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: a data channel, which this stand-in never opens.
package org.webrtc;

public class DataChannel {
}
