/*
 * Records microphone audio as raw 16-bit mono PCM into a cache file on a background thread, and
 * reads durations back from WAV headers. startRecordAudio and stopRecordAudio must be paired on
 * the same instance: start opens the AudioRecord and starts the writer thread. Stop clears the
 * volatile flag, waits for the writer, then stops and releases the recorder. The file path is a
 * static field shared by every instance, so the latest start decides it. The format constants are
 * package-visible so that PcmToWavUtil writes a matching header.
 */
package com.valbetro.xqj.utils.audiorecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 按住说话录音：AudioRecord 录制 PCM（16kHz、单声道、16 位）到 audioCacheFilePath，
 * 松开后由 PcmToWavUtil 转成 WAV。调用方负责先取得录音权限。
 */
public class AudioRecordUtils {

    static final int SAMPLE_RATE = 16000;
    static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    static final int CHANNELS = 1;
    static final int BITS_PER_SAMPLE = 16;

    //最近一次录音的 PCM 缓存文件
    public static String audioCacheFilePath;

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile because the writer thread polls it while stopRecordAudio clears it from another
     * thread.
     */
    private volatile boolean isRecording = false;

    //开始录音（正在录音时忽略）
    @SuppressLint("MissingPermission")
    public synchronized void startRecordAudio(Context context) {
        if (isRecording) {
            return;
        }
        // Prefers the external cache and uses the internal cache when external is unavailable; the
        // file name is fixed, so each recording replaces the previous one.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File pcmFile = new File(dir, "audio_cache.pcm");
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
        audioCacheFilePath = pcmFile.getPath();

        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        // getMinBufferSize returns a negative code for unsupported parameters; the fallback of
        // 16000*2/10 = 3200 bytes is 0.1 s of 16 kHz 16-bit mono.
        final int bufferSize = minBuffer > 0 ? minBuffer : SAMPLE_RATE * 2 / 10;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            // An uninitialised recorder cannot be started, so it is released here and the method
            // returns without setting the recording flag.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                System.out.println("=====录音初始化失败=====");
                audioRecord.release();
                audioRecord = null;
                return;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            System.out.println("=====录音启动失败=====" + e);
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return;
        }
        // The flag is set only after startRecording succeeds, so a failed start leaves the
        // instance ready for another attempt.
        isRecording = true;
        // The writer uses this local reference because stopRecordAudio sets the field to null
        // after the join.
        final AudioRecord record = audioRecord;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try (FileOutputStream out = new FileOutputStream(pcmFile)) {
                    while (isRecording) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        } else if (read < 0) {
                            System.out.println("=====录音读取错误=====" + read);
                            break;
                        } else {
                            // When zero bytes are read, a short sleep keeps the loop from
                            // spinning.
                            Thread.sleep(10);
                        }
                    }
                    // Try-with-resources then closes the stream when the loop exits.
                    out.flush();
                } catch (Exception e) {
                    System.out.println("=====录音写文件失败=====" + e);
                }
            }
        }, "AudioRecord");
        recordThread.start();
    }

    //停止录音；返回时 PCM 文件已写完
    public synchronized void stopRecordAudio() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        if (recordThread != null) {
            try {
                // Joining before stopping the recorder lets the writer make its last read and
                // flush first; the wait is capped at 2 s.
                recordThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            try {
                // stop() can throw IllegalStateException when the recorder is not recording; the
                // exception is ignored so that release() still runs.
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * WAV 文件时长（毫秒），按文件头的 byteRate 与 data 块大小计算；读不到返回 0
     */
    public static long getWavDuration(String wavPath) {
        if (wavPath == null) {
            return 0;
        }
        try (RandomAccessFile raf = new RandomAccessFile(wavPath, "r")) {
            // The header must begin with "RIFF" and a 4-byte size, which is skipped, followed by
            // "WAVE"; after that the chunks are walked by id and little-endian size.
            if (raf.length() < 12 || !"RIFF".equals(readTag(raf))) {
                return 0;
            }
            raf.skipBytes(4);
            if (!"WAVE".equals(readTag(raf))) {
                return 0;
            }
            long byteRate = 0;
            while (raf.getFilePointer() + 8 <= raf.length()) {
                String id = readTag(raf);
                long size = readIntLE(raf) & 0xffffffffL;
                // Chunk data is padded to an even length, so an odd size skips one extra byte to
                // reach the next chunk.
                long next = raf.getFilePointer() + size + (size & 1);
                if ("fmt ".equals(id)) {
                    // In the fmt chunk, byteRate follows the 2-byte format tag, the 2-byte channel
                    // count and the 4-byte sample rate, which is why 8 bytes are skipped.
                    raf.skipBytes(8);
                    byteRate = readIntLE(raf) & 0xffffffffL;
                } else if ("data".equals(id)) {
                    // The data size is capped at the bytes actually present, so a truncated file
                    // reports its real length; 64000 bytes at a byteRate of 32000 gives 2000 ms. A
                    // data chunk found before any fmt chunk returns 0.
                    long dataSize = Math.min(size, raf.length() - raf.getFilePointer());
                    return byteRate > 0 ? dataSize * 1000 / byteRate : 0;
                }
                raf.seek(next);
            }
        } catch (IOException e) {
            System.out.println("=====读取WAV时长失败=====" + e);
        }
        return 0;
    }

    private static String readTag(RandomAccessFile raf) throws IOException {
        byte[] b = new byte[4];
        raf.readFully(b);
        return new String(b, "US-ASCII");
    }

    private static int readIntLE(RandomAccessFile raf) throws IOException {
        int b0 = raf.read(), b1 = raf.read(), b2 = raf.read(), b3 = raf.read();
        // read() returns -1 at end of file, and because valid bytes are 0..255, the OR of the four
        // values is negative only if one of them is -1.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new IOException("unexpected end of file");
        }
        // Little-endian, with the first byte least significant; callers mask the result with
        // 0xffffffffL to read it as unsigned.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }
}
