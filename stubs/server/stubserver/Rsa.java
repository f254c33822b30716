package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The server's own RSA key pair, made at start. The app encrypts passwords with
 * "RSA/ECB/PKCS1Padding" in 117-byte blocks of a 1024-bit key and Base64-encodes the result
 * (with line breaks); {@link #publicKey} is the X.509 key in Base64, the form the app's
 * RsaUtils.publicKey field takes.
 */
public final class Rsa {
    public static final String publicKey;
    private static final KeyPair pair;

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            pair = g.generateKeyPair();
            publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Rsa() {}

    /** The plain text of a password the app sent, or null when it cannot be decrypted. */
    public static String decrypt(String cipherText) {
        if (cipherText == null) return null;
        try {
            byte[] data = Base64.getMimeDecoder().decode(cipherText.replaceAll("\\s", ""));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += 128) out.write(c.doFinal(data, off, Math.min(128, data.length - off)));
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts as the app does (used by tests and the smoke check). */
    public static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, pair.getPublic());
            byte[] b = plain.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < b.length; off += 117) out.write(c.doFinal(b, off, Math.min(117, b.length - off)));
            return Base64.getMimeEncoder().encodeToString(out.toByteArray()) + "\n";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
