/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 text. getPublicKey turns that
 * text into a key, and encrypt splits the plaintext bytes into pieces of at most MAX_ENCRYPT_BLOCK
 * bytes. It encrypts each piece separately with PKCS#1 padding, concatenates the cipher blocks,
 * and returns them Base64-encoded. The static publicKey field holds a key string that callers can
 * pass to getPublicKey.
 */
package com.valbetro.xqj.okhttp;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public  class  RsaUtils {

    /**
     * 117 bytes is the largest input that PKCS#1 v1.5 padding accepts for a 128-byte modulus,
     * because the padding reserves 11 bytes.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;

    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcd+0zTY9Gn94iqkQJTlxYnEnCeFsLkk0a7hoAvi2B74VzDVV3xH0ZO9RkXvo1SgCB+uzbEWdrgQkzTqyjfTtgOguu3OnkVxIMJF34ibchTY0LWHGxq1m2gLGuVVqrlu1LtdV0X7xo/5zc8Mr+46veWb86kSpqe6rOAm69WWo5GwIDAQAB";

    public static PublicKey getPublicKey(String publicKeyStr) throws Exception {
        KeyFactory keyFactory= KeyFactory.getInstance("RSA");
        byte[] decodedPublicKey= Base64.decode(publicKeyStr.getBytes(),Base64.DEFAULT);
        // generatePublic throws if the decoded bytes are not a valid X.509 public key, and that
        // exception propagates to the caller.
        PublicKey publicKey=keyFactory.generatePublic(new X509EncodedKeySpec(decodedPublicKey));
        return publicKey;
    }

    public static String encrypt(String plainText, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset, so the piece boundaries are counted in
        // encoded bytes, not characters.
        byte[] plainBytes = plainText.getBytes();
        int inputLen = plainBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            byte[] cache;
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(plainText.getBytes(), offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(plainText.getBytes(), offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the piece count. A 300-byte input is encrypted at
            // offsets 0, 117 and 234, and the last piece is 66 bytes.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        // Base64.DEFAULT inserts line breaks, so the returned string can contain newlines.
        return new String(Base64.encode(encryptedData,Base64.DEFAULT));
    }

}
