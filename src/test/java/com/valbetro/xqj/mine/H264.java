package com.valbetro.xqj.mine;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A real raw H.264 (Annex-B, Baseline) stream, as the camera's recording leaves it: 16x16 frames, each one IDR picture
 * of one I_PCM macroblock (grey), written bit by bit after the standard's syntax (SPS, PPS, IDR slices).
 */
final class H264 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int cur, nbits;

    private H264() {}

    private void u(int n, int v) { for (int i = n - 1; i >= 0; i--) bit((v >> i) & 1); }
    private void bit(int b) { cur = (cur << 1) | b; if (++nbits == 8) { out.write(cur); cur = 0; nbits = 0; } }
    private void ue(int v) { int x = v + 1, len = 32 - Integer.numberOfLeadingZeros(x); u(len - 1, 0); u(len, x); }
    private void se(int v) { ue(v <= 0 ? -2 * v : 2 * v - 1); }
    private void align() { while (nbits != 0) bit(0); }
    private void trailing() { bit(1); align(); }

    private static byte[] nal(int refIdc, int type, H264 rbsp) {
        byte[] raw = rbsp.out.toByteArray();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0); o.write(0); o.write(0); o.write(1);
        o.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte b : raw) {   // emulation prevention
            if (zeros == 2 && (b & 0xff) <= 3) { o.write(3); zeros = 0; }
            o.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return o.toByteArray();
    }

    static void write(String path, int frames) throws IOException {
        try (FileOutputStream f = new FileOutputStream(path)) {
            H264 sps = new H264();
            sps.u(8, 66); sps.u(8, 0); sps.u(8, 10);        // Baseline, level 1.0
            sps.ue(0); sps.ue(0);                             // sps id, log2_max_frame_num - 4
            sps.ue(2);                                        // pic_order_cnt_type 2
            sps.ue(1); sps.bit(0);                            // one reference frame, no gaps
            sps.ue(0); sps.ue(0);                             // 1 x 1 macroblocks
            sps.bit(1); sps.bit(1); sps.bit(0); sps.bit(0);   // frames only, direct 8x8, no cropping, no VUI
            sps.trailing();
            f.write(nal(3, 7, sps));
            H264 pps = new H264();
            pps.ue(0); pps.ue(0); pps.bit(0); pps.bit(0); pps.ue(0); pps.ue(0); pps.ue(0);
            pps.bit(0); pps.u(2, 0); pps.se(0); pps.se(0); pps.se(0);
            pps.bit(1); pps.bit(0); pps.bit(0);               // deblocking control present
            pps.trailing();
            f.write(nal(3, 8, pps));
            for (int i = 0; i < frames; i++) {
                H264 aud = new H264();                        // access unit delimiter: a new picture
                aud.u(3, 0); aud.trailing();
                f.write(nal(0, 9, aud));
                H264 s = new H264();
                s.ue(0); s.ue(7); s.ue(0); s.u(4, 0);         // first mb, I slice, pps 0, frame_num 0
                s.ue(i % 2);                                  // idr_pic_id differs between neighbours
                s.bit(0); s.bit(0);                           // dec_ref_pic_marking
                s.se(0); s.ue(1);                             // qp delta, deblocking off
                s.ue(25);                                     // mb_type I_PCM
                s.align();
                for (int k = 0; k < 256 + 128; k++) s.u(8, 128);
                s.trailing();
                f.write(nal(3, 5, s));
            }
        }
    }
}
