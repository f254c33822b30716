/*
 * Copies a PCM file into a new WAV file placed behind a 44-byte header built from the format
 * constants shared with AudioRecordUtils. The data length is taken from the PCM file's size before
 * copying, so the header matches only if the file does not grow during conversion.
 */
package com.valbetro.xqj.utils.audiorecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PCM 转 WAV：在 AudioRecordUtils 录下的 PCM 数据前加 44 字节的 WAV 文件头
 */
public class PcmToWavUtil {

    private final int sampleRate = AudioRecordUtils.SAMPLE_RATE;
    private final int channels = AudioRecordUtils.CHANNELS;
    private final int bitsPerSample = AudioRecordUtils.BITS_PER_SAMPLE;

    /**
     * @param inFilename  PCM 文件
     * @param outFilename 生成的 WAV 文件（已存在则覆盖）
     * @param deleteOrg   转换成功后是否删除 PCM 文件
     */
    public void pcmToWav(String inFilename, String outFilename, boolean deleteOrg) throws IOException {
        File in = new File(inFilename);
        // File.length() returns 0 for a missing file; the FileInputStream below then throws
        // FileNotFoundException before any output is written.
        long dataLen = in.length();
        byte[] buffer = new byte[8192];
        try (FileInputStream input = new FileInputStream(in);
             FileOutputStream output = new FileOutputStream(outFilename)) {
            output.write(header(dataLen));
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            output.flush();
        }
        if (deleteOrg) {
            // This runs only after both streams close without an exception, so a failed conversion
            // keeps the PCM file.
            in.delete();
        }
    }

    private byte[] header(long dataLen) {
        // For 16 kHz mono 16-bit, byteRate is 16000*1*16/8 = 32000 bytes/s and blockAlign is 2.
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        int blockAlign = channels * bitsPerSample / 8;
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the data.
        long riffLen = dataLen + 36;
        byte[] h = new byte[44];
        putTag(h, 0, "RIFF");
        putIntLE(h, 4, riffLen);
        putTag(h, 8, "WAVE");
        putTag(h, 12, "fmt ");
        putIntLE(h, 16, 16);              //fmt 块大小
        // Two-byte fields are written low byte first with a zero high byte, which assumes each
        // value stays under 256.
        h[20] = 1;                        //PCM
        h[21] = 0;
        h[22] = (byte) channels;
        h[23] = 0;
        putIntLE(h, 24, sampleRate);
        putIntLE(h, 28, byteRate);
        h[32] = (byte) blockAlign;
        h[33] = 0;
        h[34] = (byte) bitsPerSample;
        h[35] = 0;
        putTag(h, 36, "data");
        putIntLE(h, 40, dataLen);
        return h;
    }

    private static void putTag(byte[] b, int off, String tag) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) tag.charAt(i);
        }
    }

    private static void putIntLE(byte[] b, int off, long v) {
        // Writes the low 32 bits in little-endian order; any higher bits of a larger value are
        // dropped.
        b[off] = (byte) (v & 0xff);
        b[off + 1] = (byte) ((v >> 8) & 0xff);
        b[off + 2] = (byte) ((v >> 16) & 0xff);
        b[off + 3] = (byte) ((v >> 24) & 0xff);
    }
}
