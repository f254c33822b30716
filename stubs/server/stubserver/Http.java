package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * A small router over the JDK HTTP server: one instance per port. Requests carry their values in
 * the query, a form body, a JSON body (also on GET) or multipart parts; all are merged into
 * {@link Req#p}. Replies are HTTP 200 with the app's envelope {code, success, message, msg, data}.
 */
public final class Http {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** An uploaded part. */
    public static final class Part {
        public String field, filename, contentType;
        public byte[] data;
    }

    public static final class Req {
        public String method, path, tail = "";
        public final JSONObject p = new JSONObject(true);
        public final List<Part> files = new ArrayList<>();
        public Map<String, List<String>> headers;

        public String s(String k) {
            Object v = p.get(k);
            if (v == null) return null;
            String s = v.toString();
            return s.equals("null") ? null : s;
        }
        public String s(String k, String def) { String v = s(k); return v == null || v.isEmpty() ? def : v; }
        public boolean has(String k) { String v = s(k); return v != null && !v.trim().isEmpty(); }
        public Long l(String k) { return Store.toLong(s(k)); }
        public Integer i(String k) {
            Long v = Store.toLong(s(k));
            return v == null ? null : v.intValue();
        }
        public Double d(String k) {
            try { return has(k) ? Double.valueOf(s(k).trim()) : null; } catch (NumberFormatException e) { return null; }
        }
        public int page() { Integer n = i("pageNum"); return n == null || n < 1 ? 1 : n; }
        public int size() { Integer n = i("pageSize"); return n == null || n < 1 ? 10 : n; }
    }

    /** A reply that is not JSON (HTML, plain text or file bytes). */
    public static final class Raw {
        final byte[] body; final String type;
        public Raw(byte[] body, String type) { this.body = body; this.type = type; }
        public Raw(String body, String type) { this(body.getBytes(StandardCharsets.UTF_8), type); }
    }

    private final TreeMap<String, Handler> exact = new TreeMap<>(), prefix = new TreeMap<>(Collections.reverseOrder());
    private HttpServer server;
    private final String name;

    public Http(String name) { this.name = name; }

    /** Registers a path; a path ending in "/" also takes everything below it (the rest goes to {@link Req#tail}). */
    public Http on(String path, Handler h) {
        if (path.endsWith("/")) prefix.put(path, h); else exact.put(path, h);
        return this;
    }

    public void start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(StubServer.HOST, port), 64);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, name + "-http"); t.setDaemon(true); return t; }));
        server.start();
    }

    public void stop() { if (server != null) server.stop(0); }

    private void serve(HttpExchange ex) {
        Object out;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            r.headers = ex.getRequestHeaders();
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            parseBody(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
            Handler h = exact.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefix.entrySet()) {
                    if (r.path.startsWith(e.getKey())) { h = e.getValue(); r.tail = decode(r.path.substring(e.getKey().length())); break; }
                }
            }
            if (h == null) {
                out = fail(404, "接口不存在：" + r.path);
            } else if (r.path.startsWith("/camel/file/")) {
                out = h.handle(r); // file bytes need no lock
            } else {
                synchronized (Store.LOCK) { out = h.handle(r); }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            out = fail(500, "服务器错误：" + t.getMessage());
        }
        log(r, out);
        try {
            byte[] bytes; String type;
            if (out instanceof Raw) { bytes = ((Raw) out).body; type = ((Raw) out).type; }
            else { bytes = JSON.toJSONString(out, SerializerFeature.WriteDateUseDateFormat).getBytes(StandardCharsets.UTF_8); type = "application/json;charset=UTF-8"; }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        } catch (Exception e) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private void log(Req r, Object out) {
        if (!StubServer.verbose) return;
        String o = out instanceof Raw ? "<" + ((Raw) out).type + " " + ((Raw) out).body.length + " bytes>" : JSON.toJSONString(out);
        if (o.length() > 300) o = o.substring(0, 300) + "...";
        System.out.println("[" + name + "] " + r.method + " " + r.path + " " + (r.p.isEmpty() ? "" : r.p.toJSONString()) + " -> " + o);
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } catch (Exception e) { return s; }
    }

    static void parseQuery(String q, JSONObject into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = decode(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : decode(kv.substring(i + 1));
            into.put(k, v);
        }
    }

    static void parseBody(byte[] body, String type, Req r) {
        if (body.length == 0) return;
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/")) { parseMultipart(body, type, r); return; }
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.startsWith("{")) {
            JSONObject o = JSON.parseObject(s);
            if (o != null) r.p.putAll(o);
        } else if (t.contains("x-www-form-urlencoded") || s.contains("=")) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i <= 0) continue;
                try {
                    r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (Exception e) {
                    r.p.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
        }
    }

    static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition")) {
                    p.field = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (low.startsWith("content-type")) {
                    p.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (p.filename != null) { p.data = data; r.files.add(p); }
            else if (p.field != null) r.p.put(p.field, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String a : line.split(";")) {
            a = a.trim();
            if (a.startsWith(name + "=")) return a.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ replies

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("success", true);
        o.put("message", "操作成功");
        o.put("msg", "操作成功");
        if (data != null) o.put("data", data);
        return o;
    }

    public static JSONObject ok() { return ok(null); }

    /** A success whose message is shown by the app (e.g. "验证码已发送"). */
    public static JSONObject okMsg(String msg, Object data) {
        JSONObject o = ok(data);
        o.put("message", msg);
        o.put("msg", msg);
        return o;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("success", false);
        o.put("message", msg);
        o.put("msg", msg);
        return o;
    }

    public static JSONObject fail(String msg) { return fail(500, msg); }

    /** One page of {@code all} as {rows, total}. */
    public static JSONObject rows(Req r, List<?> all) {
        JSONObject o = ok(null);
        o.put("rows", slice(r, all));
        o.put("total", all.size());
        return o;
    }

    /** One page of {@code all} in "data" (the lists that read data), with the total beside it. */
    public static JSONObject dataPage(Req r, List<?> all) {
        JSONObject o = ok(slice(r, all));
        o.put("total", all.size());
        return o;
    }

    public static JSONArray slice(Req r, List<?> all) {
        int from = (r.page() - 1) * r.size();
        JSONArray a = new JSONArray();
        for (int i = from; i < all.size() && i < from + r.size(); i++) a.add(all.get(i));
        return a;
    }
}
