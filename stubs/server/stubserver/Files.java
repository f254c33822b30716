/*
 * Stores uploaded bytes in the shared Store maps under a name made from Store.nextId and an
 * extension, and answers with a URL that serve later resolves by the tail after /camel/file/. put
 * records a content type, guessing it from the extension when none is given, and serve falls back
 * to the same guess. A video upload is kept whole and also remuxed into a fragmented MP4. That
 * copy is listed in a one-entry HLS playlist whose duration is read from the mvhd box, and the
 * upload gets a drawn PNG cover. image returns a fixed tiny PNG when drawing throws.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.FragmentedMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static stubserver.Http.fail;
import static stubserver.Http.ok;

/**
 * Uploads (/camel/minioApi/uploadFile, /uploadFiles, /camel/m3u8/uploadVideoToM3u8) and the files
 * themselves (/camel/file/NAME). Stored URLs carry :9803 on api.example so the app's
 * FileUpdateServerUtils.replaceUrl keeps them.
 */
public final class Files {
    public static String host = "http://api.example:9803";

    private Files() {}

    static void routes(Http h) {
        h.on("/camel/minioApi/uploadFile", Files::uploadFile)
         .on("/camel/minioApi/uploadFiles", Files::uploadFiles)
         .on("/camel/m3u8/uploadVideoToM3u8", Files::uploadVideo)
         .on("/camel/file/", Files::serve);
    }

    public static String url(String name) { return host + "/camel/file/" + name; }

    /** The stored file name of one of our URLs, or null. */
    public static String nameOf(String url) {
        if (url == null) return null;
        int i = url.indexOf("/camel/file/");
        return i < 0 ? null : url.substring(i + 12);
    }

    public static String put(String name, byte[] data, String type) {
        Store.files.put(name, data);
        Store.fileTypes.put(name, type == null ? guessType(name) : type);
        return url(name);
    }

    static String ext(String filename, String def) {
        if (filename == null) return def;
        int i = filename.lastIndexOf('.');
        String e = i < 0 ? "" : filename.substring(i + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
        return e.isEmpty() ? def : e;
    }

    static String guessType(String name) {
        switch (ext(name, "")) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "m3u8": return "application/x-mpegURL";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "apk": return "application/vnd.android.package-archive";
            case "html": return "text/html;charset=UTF-8";
            default: return "application/octet-stream";
        }
    }

    private static String store(Http.Part p) {
        String name = Store.nextId() + "." + ext(p.filename, p.contentType != null && p.contentType.startsWith("image") ? "jpg" : "bin");
        return put(name, p.data, p.contentType != null && !p.contentType.contains("octet") ? p.contentType : null);
    }

    private static Object uploadFile(Http.Req r) {
        if (r.files.isEmpty()) return fail("请选择上传文件");
        Http.Part p = r.files.get(0);
        if (p.data == null || p.data.length == 0) return fail("上传文件为空");
        JSONObject d = new JSONObject(true);
        d.put("url", store(p));
        d.put("name", p.filename);
        // bizId echoes the caller's own key (the "type" form field) so it can find its pending row
        d.put("bizId", r.has("type") ? r.s("type") : r.has("bizId") ? r.s("bizId") : String.valueOf(Store.nextId()));
        return ok(d);
    }

    private static Object uploadFiles(Http.Req r) {
        if (r.files.isEmpty()) return fail("请选择上传文件");
        JSONArray a = new JSONArray();
        for (Http.Part p : r.files) {
            if (p.data == null || p.data.length == 0) continue;
            JSONObject d = new JSONObject(true);
            d.put("url", store(p));
            d.put("name", p.filename);
            a.add(d);
        }
        return a.isEmpty() ? fail("上传文件为空") : ok(a);
    }

    /** Keeps the video as NAME.mp4 and serves a one-segment HLS list NAME.m3u8 (its segment NAME-0.mp4) and a cover NAME.png. */
    private static Object uploadVideo(Http.Req r) {
        if (r.files.isEmpty()) return fail("请选择上传文件");
        Http.Part p = r.files.get(0);
        if (p.data == null || p.data.length == 0) return fail("上传文件为空");
        long id = Store.nextId();
        put(id + ".mp4", p.data, "video/mp4");
        int secs = Math.max(1, mp4Seconds(p.data));
        String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:" + secs
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + secs + ".0,\n" + id + "-0.mp4\n#EXT-X-ENDLIST\n";
        put(id + "-0.mp4", fragmented(p.data), "video/mp4");
        put(id + ".png", image(new Color(60, 60, 60), null, 320), "image/png");
        JSONObject d = new JSONObject(true);
        d.put("url", put(id + ".m3u8", m3u8.getBytes(StandardCharsets.UTF_8), "application/x-mpegURL"));
        d.put("name", p.filename);
        d.put("bizId", r.has("type") ? r.s("type") : String.valueOf(id));
        return ok(d);
    }

    /** The video remuxed as a fragmented MP4, as an HLS segment is; as it came when it holds no track that can be read. */
    static byte[] fragmented(byte[] mp4) {
        try {
            Movie movie = MovieCreator.build(new MemoryDataSourceImpl(mp4));
            if (movie.getTracks().isEmpty()) return mp4;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new FragmentedMp4Builder().build(movie).writeContainer(Channels.newChannel(out));
            return out.toByteArray();
        } catch (Exception e) {
            return mp4;
        }
    }

    private static Object serve(Http.Req r) {
        String name = r.tail;
        byte[] b = Store.files.get(name);
        if (b == null) return new Http.Raw(new byte[0], "application/octet-stream");
        return new Http.Raw(b, Store.fileTypes.getOrDefault(name, guessType(name)));
    }

    /** Duration from the mvhd box of an MP4, 0 if it cannot be read. */
    static int mp4Seconds(byte[] b) {
        for (int i = 4; i + 24 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                int v = b[i + 4];
                int o = i + 8 + (v == 1 ? 16 : 8);
                long scale = be(b, o, 4), dur = v == 1 ? be(b, o + 4, 8) : be(b, o + 4, 4);
                return scale > 0 ? (int) (dur / scale) : 0;
            }
        }
        return 0;
    }

    private static long be(byte[] b, int o, int n) {
        long v = 0;
        for (int i = 0; i < n && o + i < b.length; i++) v = (v << 8) | (b[o + i] & 0xff);
        return v;
    }

    /** A square PNG of one colour with a centred mark, or a play mark when null (seeded avatars, video covers). */
    public static byte[] image(Color bg, String mark, int size) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(bg);
            g.fillRect(0, 0, size, size);
            g.setColor(Color.WHITE);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (mark == null) { // a play mark, for video covers
                int c = size / 2, r = size / 6;
                g.fillPolygon(new int[]{c - r, c - r, c + r + r / 2}, new int[]{c - r - r / 2, c + r + r / 2, c}, 3);
            } else {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size / 2));
                int w = g.getFontMetrics().stringWidth(mark);
                g.drawString(mark, (size - w) / 2, size / 2 + g.getFontMetrics().getAscent() / 3);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Throwable t) {
            // no font configuration: a plain grey PNG made by hand is still a valid image
            return tinyPng();
        }
    }

    private static byte[] tinyPng() {
        return Base64Png.GREY;
    }

    private static final class Base64Png {
        static final byte[] GREY = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");
    }
}
