package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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

    static Object plugins(Http.Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject p : Store.hfixPlugins)
            if (p.getString("appid").equals(r.s("appid")) && r.s("device", "ANDROID").equalsIgnoreCase(p.getString("device"))) a.add(p);
        return ok(a);
    }

    static Object log(Http.Req r) {
        JSONObject l = new JSONObject(true);
        for (String k : new String[]{"appid", "version", "device", "status", "type", "remark"}) l.put(k, r.s(k));
        l.put("createTime", Store.now());
        Store.hfixLogs.add(l);
        return ok();
    }
}
