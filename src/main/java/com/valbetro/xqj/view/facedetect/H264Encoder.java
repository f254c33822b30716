/*
 * Turns NV21 frames into an H.264 elementary stream that is written straight to a file. The
 * constructor picks semi-planar or planar input from the color formats the codec lists, configures
 * and starts the codec, and then opens the file. If either step fails, it releases the codec
 * before throwing. Each encode call converts one frame into the reusable yuv buffer, queues it
 * with a timestamp counted from construction, and collects whatever output is ready without
 * waiting. finish queues end-of-stream, drains with waits, stops and releases the codec, and
 * closes the file. After finish, encode does nothing.
 */
package com.valbetro.xqj.view.facedetect;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes NV21 camera frames to a raw H.264 (Annex-B) file with the device's AVC encoder.
 * Not thread-safe: encode and finish are called from one thread.
 */
class H264Encoder {

    private static final String MIME = "video/avc";
    /**
     * A 10 ms wait. It applies to every input dequeue and to output dequeues during the
     * end-of-stream drain.
     */
    private static final long TIMEOUT_US = 10000;

    private final MediaCodec codec;
    private final FileOutputStream out;
    private final int width;
    private final int height;
    private final boolean semiPlanar;
    private final byte[] yuv;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final long startNanos = System.nanoTime();
    private boolean finished = false;

    H264Encoder(int width, int height, int frameRate, String path) throws IOException {
        this.width = width;
        this.height = height;
        // The size of a 4:2:0 frame: full-size luma plus half as many chroma bytes. For example,
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        this.yuv = new byte[width * height * 3 / 2];
        codec = MediaCodec.createEncoderByType(MIME);
        int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        boolean hasSemiPlanar = false;
        boolean hasPlanar = false;
        // If querying the capabilities throws, semi-planar is assumed.
        try {
            for (int format : codec.getCodecInfo().getCapabilitiesForType(MIME).colorFormats) {
                if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    hasSemiPlanar = true;
                } else if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    hasPlanar = true;
                }
            }
        } catch (RuntimeException e) {
            hasSemiPlanar = true;
        }
        // Planar is chosen only when the codec lists planar and not semi-planar. Every other case,
        // including a codec that lists neither, stays semi-planar.
        if (!hasSemiPlanar && hasPlanar) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        }
        // This flag alone decides which chroma layout toEncoderLayout writes.
        semiPlanar = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        // The bit rate scales with pixel count: 1280x720 gives 2,764,800 bits per second. A key
        // frame is requested every second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            throw new IOException("H.264 encoder configure failed: " + e.getMessage(), e);
        }
        try {
            // The file is opened only after the codec has started. A failure here releases the
            // codec and rethrows the same exception.
            out = new FileOutputStream(path);
        } catch (IOException | RuntimeException e) {
            codec.release();
            throw e;
        }
    }

    /**
     * Encodes one NV21 frame and writes whatever output is ready.
     */
    void encode(byte[] nv21) throws IOException {
        // A frame shorter than width*height*3/2 is dropped silently, because the conversion would
        // read past its end.
        if (finished || nv21 == null || nv21.length < yuv.length) {
            return;
        }
        toEncoderLayout(nv21);
        // If no input buffer frees up within the timeout, this frame is skipped, but ready output
        // is still drained below.
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            if (input != null) {
                input.clear();
                // Copies no more than the input buffer can hold, so a smaller buffer truncates the
                // frame instead of overflowing.
                int length = Math.min(input.remaining(), yuv.length);
                input.put(yuv, 0, length);
                // The presentation time is in microseconds since construction: nanoseconds divided
                // by 1000.
                codec.queueInputBuffer(index, 0, length, (System.nanoTime() - startNanos) / 1000, 0);
            }
        }
        drain(false);
    }

    /**
     * Ends the stream, writes the remaining output and closes the file.
     */
    void finish() {
        if (finished) {
            return;
        }
        // Set first, so a second finish returns at once and later encode calls are ignored even if
        // teardown below fails.
        finished = true;
        try {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            // The end-of-stream drain only happens if an input buffer was free for the
            // end-of-stream marker. Otherwise teardown goes straight to stop.
            if (index >= 0) {
                codec.queueInputBuffer(index, 0, 0, (System.nanoTime() - startNanos) / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drain(true);
            }
        } catch (Exception e) {
            System.out.println("====H264 finish====" + e);
        }
        try {
            codec.stop();
        } catch (Exception ignored) {
        }
        codec.release();
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            System.out.println("====H264 close====" + e);
        }
    }

    private void drain(boolean endOfStream) throws IOException {
        int tries = 0;
        while (true) {
            // During encode the timeout is zero, so only output that is already ready gets
            // written. At end of stream each poll waits 10 ms, and the loop gives up after more
            // than 100 empty polls, roughly one second. Other negative results, such as a format
            // change, loop again without counting.
            int index = codec.dequeueOutputBuffer(bufferInfo, endOfStream ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++tries > 100) {
                    return;
                }
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                if (output != null && bufferInfo.size > 0) {
                    // codec-config buffers carry SPS/PPS; all buffers are Annex-B
                    byte[] data = new byte[bufferInfo.size];
                    // The encoded bytes start at bufferInfo.offset inside the buffer, not
                    // necessarily at zero.
                    output.position(bufferInfo.offset);
                    output.get(data, 0, bufferInfo.size);
                    out.write(data);
                }
                // Every dequeued buffer is handed back, written or not, so the codec can reuse it.
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * NV21 (Y, then VU interleaved) to NV12 (Y, then UV interleaved) or I420 (Y, U, V planes).
     */
    private void toEncoderLayout(byte[] nv21) {
        // The luma plane is copied unchanged. chroma is the number of V/U pairs: a 4x2 frame has
        // frameSize 8 and 2 pairs, filling bytes 8 to 11.
        int frameSize = width * height;
        System.arraycopy(nv21, 0, yuv, 0, frameSize);
        int chroma = frameSize / 4;
        if (semiPlanar) {
            for (int i = 0; i < chroma; i++) {
                // Swaps each V,U pair into U,V order for the semi-planar layout.
                yuv[frameSize + 2 * i] = nv21[frameSize + 2 * i + 1];
                yuv[frameSize + 2 * i + 1] = nv21[frameSize + 2 * i];
            }
        } else {
            for (int i = 0; i < chroma; i++) {
                // U goes into the first plane and V into the second plane, which starts chroma
                // bytes later. For the 4x2 example, U fills bytes 8 to 9 and V fills bytes 10 to
                // 11.
                yuv[frameSize + i] = nv21[frameSize + 2 * i + 1];
                yuv[frameSize + chroma + i] = nv21[frameSize + 2 * i];
            }
        }
    }
}
