package com.valbetro.xqj;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A real raw H.264 stream (Annex-B, Baseline) as a camera recording leaves it: 16x16 IDR frames of one grey I_PCM macroblock. */
public final class H264 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int cur, nbits;

    private void u(int n, int v) { for (int i = n - 1; i >= 0; i--) bit((v >> i) & 1); }
    private void bit(int b) { cur = (cur << 1) | b; if (++nbits == 8) { out.write(cur); cur = 0; nbits = 0; } }
    private void ue(int v) { int x = v + 1, len = 32 - Integer.numberOfLeadingZeros(x); u(len - 1, 0); u(len, x); }
    private void trailing() { bit(1); while (nbits != 0) bit(0); }

    /** Start code, NAL header, then the payload with emulation-prevention bytes. */
    private byte[] nal(int refIdc, int type) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(new byte[]{0, 0, 0, 1, (byte) ((refIdc << 5) | type)});
        int zeros = 0;
        for (byte b : out.toByteArray()) {
            if (zeros == 2 && (b & 0xff) <= 3) { o.write(3); zeros = 0; }
            o.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return o.toByteArray();
    }

    public static void write(String path, int frames) throws IOException {
        try (FileOutputStream f = new FileOutputStream(path)) {
            H264 sps = new H264();
            sps.u(24, 0x42000a);                                  // profile 66, constraints 0, level 1.0
            sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.bit(0);  // ids, max frame_num, POC type 2, one ref frame
            sps.ue(0); sps.ue(0); sps.u(4, 0b1100);               // 1x1 macroblocks, frames only, direct 8x8, no crop/VUI
            sps.trailing();
            f.write(sps.nal(3, 7));
            H264 pps = new H264();
            pps.ue(0); pps.ue(0); pps.u(2, 0); pps.ue(0); pps.ue(0); pps.ue(0); pps.u(3, 0);  // CAVLC, one slice group
            pps.ue(0); pps.ue(0); pps.ue(0); pps.u(3, 0b100);     // qp/qs/chroma offsets 0, deblocking control present
            pps.trailing();
            f.write(pps.nal(3, 8));
            for (int i = 0; i < frames; i++) {
                H264 aud = new H264();                            // access unit delimiter: a new picture
                aud.u(3, 0); aud.trailing();
                f.write(aud.nal(0, 9));
                H264 s = new H264();
                s.ue(0); s.ue(7); s.ue(0); s.u(4, 0); s.ue(i % 2);  // first mb, I slice, pps, frame_num, idr_pic_id
                s.u(2, 0); s.ue(0); s.ue(1); s.ue(25);            // ref marking, qp delta 0, no deblocking, mb_type I_PCM
                while (s.nbits != 0) s.bit(0);
                for (int k = 0; k < 384; k++) s.u(8, 128);        // 256 luma + 128 chroma samples
                s.trailing();
                f.write(s.nal(3, 5));
            }
        }
    }

    /** The stream in an MP4 file, wrapped the way the app's live check wraps its recording. */
    public static File mp4(File dir, String name, int frames) throws IOException {
        File h264 = new File(dir, name + ".h264"), mp4 = new File(dir, name);
        write(h264.getPath(), frames);
        Movie movie = new Movie();
        movie.addTrack(new H264TrackImpl(new FileDataSourceImpl(h264)));
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return mp4;
    }
}
