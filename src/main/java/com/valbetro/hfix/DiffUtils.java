package com.valbetro.hfix;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * bspatch：把 bsdiff 4 格式（"BSDIFF40"）的差分包应用到旧文件，生成新文件。
 * Patch layout: a 32-byte header (magic, length of the bzip2 control block, length of the
 * bzip2 diff block, size of the new file; numbers are 8-byte little-endian sign-magnitude),
 * then the control, diff and extra blocks, each bzip2-compressed. Each control triple (x, y, z)
 * means: add x diff bytes to x old bytes, copy y extra bytes, move the old position by z.
 */
public class DiffUtils {

    private static final byte[] MAGIC = {'B', 'S', 'D', 'I', 'F', 'F', '4', '0'};
    private static final int HEADER_SIZE = 32;

    /**
     * @param oldFile   旧文件（已安装的 apk）
     * @param patchFile 差分包
     * @param newFile   生成的新文件
     * @return true 合并成功；失败时不留下新文件
     */
    public static boolean Patch(String oldFile, String patchFile, String newFile) {
        try {
            byte[] oldData = readFile(oldFile);
            byte[] patch = readFile(patchFile);
            byte[] newData = patch(oldData, patch);
            try (OutputStream out = new FileOutputStream(newFile)) {
                out.write(newData);
            }
            LogUtils.d("Patch 合并成功：" + newFile);
            return true;
        } catch (Throwable e) {
            LogUtils.show_e("Patch 合并失败：" + e);
            new File(newFile).delete();
            return false;
        }
    }

    static byte[] patch(byte[] oldData, byte[] patch) throws IOException {
        if (patch.length < HEADER_SIZE) {
            throw new IOException("patch too short");
        }
        for (int i = 0; i < MAGIC.length; i++) {
            if (patch[i] != MAGIC[i]) {
                throw new IOException("not a BSDIFF40 patch");
            }
        }
        long ctrlLength = offtin(patch, 8);
        long diffLength = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLength < 0 || diffLength < 0 || newSize < 0
                || HEADER_SIZE + ctrlLength + diffLength > patch.length || newSize > Integer.MAX_VALUE) {
            throw new IOException("corrupt patch header");
        }
        int ctrlStart = HEADER_SIZE;
        int diffStart = (int) (ctrlStart + ctrlLength);
        int extraStart = (int) (diffStart + diffLength);

        byte[] newData = new byte[(int) newSize];
        try (DataInputStream ctrl = new DataInputStream(bzip2(patch, ctrlStart, (int) ctrlLength));
             DataInputStream diff = new DataInputStream(bzip2(patch, diffStart, (int) diffLength));
             DataInputStream extra = new DataInputStream(bzip2(patch, extraStart, patch.length - extraStart))) {
            byte[] buf = new byte[8];
            long oldPos = 0;
            int newPos = 0;
            while (newPos < newSize) {
                ctrl.readFully(buf);
                long x = offtin(buf, 0);
                ctrl.readFully(buf);
                long y = offtin(buf, 0);
                ctrl.readFully(buf);
                long z = offtin(buf, 0);
                if (x < 0 || y < 0 || newPos + x > newSize) {
                    throw new IOException("corrupt patch control data");
                }
                // diff bytes added to the old bytes
                diff.readFully(newData, newPos, (int) x);
                for (int i = 0; i < x; i++) {
                    long o = oldPos + i;
                    if (o >= 0 && o < oldData.length) {
                        newData[newPos + i] += oldData[(int) o];
                    }
                }
                newPos += (int) x;
                oldPos += x;
                if (newPos + y > newSize) {
                    throw new IOException("corrupt patch control data");
                }
                // extra bytes copied as they are
                extra.readFully(newData, newPos, (int) y);
                newPos += (int) y;
                oldPos += z;
            }
        }
        return newData;
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static InputStream bzip2(byte[] data, int offset, int length) throws IOException {
        return new BZip2CompressorInputStream(new ByteArrayInputStream(data, offset, length));
    }

    /**
     * 8-byte little-endian sign-magnitude integer
     */
    private static long offtin(byte[] buf, int offset) {
        long y = buf[offset + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[offset + i] & 0xFF);
        }
        if ((buf[offset + 7] & 0x80) != 0) {
            y = -y;
        }
        return y;
    }
}
