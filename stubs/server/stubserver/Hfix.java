package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import static stubserver.Http.fail;
import static stubserver.Http.ok;

/**
 * The hot-fix library's server (port 9801): the newest hot-fix APK or patch for an app version,
 * the plugin list, and the update log. Its files are served from the same store as uploads.
 */
public final class Hfix {
    private Hfix() {}

    static void routes(Http h) {
        h.on("/camel/hfix/version/getversion", Hfix::version)
         .on("/camel/hfix/version/getplugin", Hfix::plugins)
         .on("/camel/hfix/versionlog/add", Hfix::log)
         .on("/camel/file/", r -> {
             byte[] b = Store.files.get(r.tail);
             return new Http.Raw(b == null ? new byte[0] : b, Store.fileTypes.getOrDefault(r.tail, "application/octet-stream"));
         });
    }

    public static String sha1(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /**
     * Publishes a hot-fix (type "1") or plugin version (type "2") built for app version
     * {@code baseVersion}: stores the full APK and, if given, the patch, with their SHA-1s.
     */
    public static JSONObject publish(String appid, String type, String baseVersion, String version, String content, byte[] apk, byte[] patch) {
        synchronized (Store.LOCK) {
            JSONObject v = new JSONObject(true);
            v.put("id", Store.nextId());
            v.put("appid", appid);
            v.put("device", "ANDROID");
            v.put("type", type);
            v.put("baseVersion", baseVersion);
            v.put("version", version);
            v.put("content", content);
            v.put("url", Files.put("hfix-" + v.getLong("id") + ".apk", apk, "application/vnd.android.package-archive"));
            v.put("sha1", sha1(apk));
            if (patch != null) {
                v.put("purl", Files.put("hfix-" + v.getLong("id") + ".patch", patch, "application/octet-stream"));
                v.put("psha1", sha1(patch));
            }
            Store.hfixVersions.add(v);
            return v;
        }
    }

    /** {ishfix, hfix{content,url,sha1,purl,psha1,version}}: the newest version made for this app version. */
    static Object version(Http.Req r) {
        if (!r.has("appid")) return fail("缺少appid");
        JSONObject best = null;
        for (JSONObject v : Store.hfixVersions) {
            if (!r.s("appid").equals(v.getString("appid")) || !r.s("device", "ANDROID").equalsIgnoreCase(v.getString("device"))) continue;
            if (!r.s("type", "1").equals(v.getString("type"))) continue;
            if (v.getString("baseVersion") != null && r.has("version") && !v.getString("baseVersion").equals(r.s("version"))) continue;
            if (best == null || App.compare(v.getString("version"), best.getString("version")) > 0) best = v;
        }
        JSONObject d = new JSONObject(true);
        d.put("ishfix", best != null);
        if (best != null) {
            JSONObject h = new JSONObject(true);
            for (String k : new String[]{"content", "url", "sha1", "purl", "psha1", "version"}) h.put(k, best.getString(k) == null ? "" : best.getString(k));
            d.put("hfix", h);
        }
        return ok(d);
    }

    /**
     * Publishes a plugin version: stores its APK and, when an older version of the same package was
     * published, a patch from that version's APK to this one.
     */
    public static JSONObject publishPlugin(String appid, String name, String content, String packages, String startpage, String version, byte[] apk) {
        synchronized (Store.LOCK) {
            JSONObject prev = null;
            for (JSONObject p : Store.hfixPlugins)
                if (p.getString("appid").equals(appid) && p.getString("packages").equals(packages)) prev = p;
            JSONObject p = new JSONObject(true);
            p.put("id", Store.nextId());
            p.put("appid", appid);
            p.put("device", "ANDROID");
            p.put("pluginname", name);
            p.put("content", content);
            p.put("packages", packages);
            p.put("startpage", startpage);
            p.put("version", version);
            p.put("url", Files.put("hfix-plugin-" + p.getLong("id") + ".apk", apk, "application/vnd.android.package-archive"));
            p.put("sha1", sha1(apk));
            byte[] patch = prev == null ? null : diff(Store.files.get(Files.nameOf(prev.getString("url"))), apk);
            p.put("purl", patch == null ? "" : Files.put("hfix-plugin-" + p.getLong("id") + ".patch", patch, "application/octet-stream"));
            p.put("psha1", patch == null ? "" : sha1(patch));
            Store.hfixPlugins.add(p);
            return p;
        }
    }

    /** The newest version of each plugin of the app. */
    static Object plugins(Http.Req r) {
        java.util.Map<String, JSONObject> newest = new java.util.LinkedHashMap<>();
        for (JSONObject p : Store.hfixPlugins) {
            if (!p.getString("appid").equals(r.s("appid")) || !r.s("device", "ANDROID").equalsIgnoreCase(p.getString("device"))) continue;
            JSONObject n = newest.get(p.getString("packages"));
            if (n == null || App.compare(p.getString("version"), n.getString("version")) > 0) newest.put(p.getString("packages"), p);
        }
        return ok(new JSONArray(new java.util.ArrayList<>(newest.values())));
    }

    /**
     * A BSDIFF40 patch from {@code old} to {@code now}: one control entry that adds the byte-wise
     * difference over their common length and appends the rest of the new file as extra bytes.
     */
    public static byte[] diff(byte[] old, byte[] now) {
        try {
            int x = Math.min(old.length, now.length);
            byte[] d = new byte[x];
            for (int i = 0; i < x; i++) d[i] = (byte) (now[i] - old[i]);
            byte[] ctrl = new byte[24];
            offtout(x, ctrl, 0);
            offtout(now.length - x, ctrl, 8);
            offtout(0, ctrl, 16);
            byte[] c = bzip2(ctrl, 0, ctrl.length), dd = bzip2(d, 0, d.length), e = bzip2(now, x, now.length - x);
            byte[] head = new byte[32];
            System.arraycopy("BSDIFF40".getBytes("US-ASCII"), 0, head, 0, 8);
            offtout(c.length, head, 8);
            offtout(dd.length, head, 16);
            offtout(now.length, head, 24);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(head);
            out.write(c);
            out.write(dd);
            out.write(e);
            return out.toByteArray();
        } catch (IOException ex) { throw new IllegalStateException(ex); }
    }

    private static byte[] bzip2(byte[] b, int off, int len) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream z = new BZip2CompressorOutputStream(out)) { z.write(b, off, len); }
        return out.toByteArray();
    }

    /** 8-byte little-endian sign-magnitude, as bsdiff writes its numbers. */
    private static void offtout(long v, byte[] b, int off) {
        long y = Math.abs(v);
        for (int i = 0; i < 8; i++) { b[off + i] = (byte) (y & 0xff); y >>>= 8; }
        if (v < 0) b[off + 7] |= (byte) 0x80;
    }

    static Object log(Http.Req r) {
        JSONObject l = new JSONObject(true);
        for (String k : new String[]{"appid", "version", "device", "status", "type", "remark"}) l.put(k, r.s(k));
        l.put("createTime", Store.now());
        Store.hfixLogs.add(l);
        return ok();
    }
}
