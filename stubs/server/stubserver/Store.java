package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The backend's whole state, in memory. Every table is public so tests can read and set it; every
 * request runs under {@link #LOCK}, so tests that change tables while the server runs should too.
 * Rows are fastjson objects holding the same keys the app sends and reads.
 */
public final class Store {
    public static final Object LOCK = new Object();
    static final AtomicLong SEQ = new AtomicLong(1000);
    static final AtomicLong MEMBER_SEQ = new AtomicLong(10000);

    /** Members by id. Keys as the app's Member bean, plus phone and pwHash (never sent out). */
    public static final Map<Long, JSONObject> members = new LinkedHashMap<>();
    /** SMS codes by phone + "|" + type: {phone, type, code, time (ms)}. */
    public static final Map<String, JSONObject> codes = new LinkedHashMap<>();
    /** {id, memberId, memberIds, status 1|0, createTime}. */
    public static final List<JSONObject> follows = new ArrayList<>();
    /** {id, memberId, memberIds, status 1|0, createTime, updateTime}. */
    public static final List<JSONObject> hearts = new ArrayList<>();
    /** One row per pair: {id, memberid, memberids, operMemberid, status 1..16, content (JSON text log), enlistVerify, loveVerify, createTime, updateTime}. */
    public static final List<JSONObject> enlists = new ArrayList<>();
    /** Blocks: {id, memberId, memberIds, status, createTime}. */
    public static final List<JSONObject> shields = new ArrayList<>();
    /** Profile visits: {id, memberId (viewer), memberIds (viewed), createTime}. */
    public static final List<JSONObject> sees = new ArrayList<>();
    /** {id, memberid, toid, content, status 1 normal|2 refuted|0 deleted, refute, createTime, updateTime}. */
    public static final List<JSONObject> evaluates = new ArrayList<>();
    /** {id, memberId, memberIds, content, file (JSON text), fileType, status 1|2|3, recover, createTime, updateTime}. */
    public static final List<JSONObject> reports = new ArrayList<>();
    /** {id, memberId, content, file, fileType, contact, status 1|2|0, recover, createTime, updateTime}. */
    public static final List<JSONObject> feedbacks = new ArrayList<>();
    /** {id, memberid, context, file (JSONArray), fileType, location, latitude, longitude, status 1|0, remark, createTime}. */
    public static final List<JSONObject> dynamics = new ArrayList<>();
    /** Comments and replies: {id, dynamicId, memberId, content | recover, reviewId, recoverId, recoverName, status, remark, createTime}. */
    public static final List<JSONObject> reviews = new ArrayList<>();
    /** {id, dynamicId, memberId, status 1|0, createTime}. */
    public static final List<JSONObject> likes = new ArrayList<>();
    /** {id, memberid, url, status 1|0, remark, createTime}. */
    public static final List<JSONObject> photos = new ArrayList<>();
    /** Real-name verification: {id, memberId, name, idCard, realperson, card, cards, realVideo, realImg, othersimg (JSONArray), agreement, signature, status 1|2|3, failMsg, birth, nation, createTime, updateTime}. */
    public static final List<JSONObject> authens = new ArrayList<>();
    /** Filter words: {id, content, status 1|0, type, createTime}. */
    public static final List<JSONObject> words = new ArrayList<>();
    /** Chat messages stopped by a filter word: {id, imid, msgs, words, toid, createTime}. */
    public static final List<JSONObject> filterRecords = new ArrayList<>();
    /** Violations: {id, memberid, type photo|dynamic|dynamic_re, content, createTime}. */
    public static final List<JSONObject> violates = new ArrayList<>();
    /** Chat safety tips: {id, memberid, type, cont, status, createTime}. */
    public static final List<JSONObject> chattips = new ArrayList<>();
    /** App versions: {id, type (Android), version, content, file, isforce, createTime}. */
    public static final List<JSONObject> versions = new ArrayList<>();
    /** Notices for a member: {id, memberid, content, type "1" confirm|"0" info, status "1" active|"0" read, tipstype, ext, createTime}. */
    public static final List<JSONObject> tips = new ArrayList<>();
    /** The release and hot-fix switches: {id, type, apply, status, remark}. */
    public static final List<JSONObject> controls = new ArrayList<>();
    /** "一张纸" cards: {id, type, img, title, cont, url, createTime}. */
    public static final List<JSONObject> blindwills = new ArrayList<>();
    /** Sign-ins and rewards: {id, memberid, signin, seevideo, day (yyyy-MM-dd), createTime}. */
    public static final List<JSONObject> taskrecords = new ArrayList<>();
    /** Push tokens: {nettyappid, nettyuserid, device, pushtype, pushtoken, createTime}. */
    public static final List<JSONObject> pushTokens = new ArrayList<>();
    /** Every one-to-one IM message the server carried: {id, imId, friendId, chatType, content, type, exist, status 1|3, hasRead, createTime}. */
    public static final List<JSONObject> chats = new ArrayList<>();
    /** Policy pages by number (1 agreement, 2 privacy, 3 help, 4 report rules) and by type name: {title, content}. */
    public static final Map<String, JSONObject> policies = new LinkedHashMap<>();
    /** Hot-fix server: versions {id, appid, device, type, version, ishfix, content, url, sha1, purl, psha1}. */
    public static final List<JSONObject> hfixVersions = new ArrayList<>();
    /** Hot-fix plugins {appid, device, pluginname, content, url, sha1, purl, psha1, packages, startpage, version}. */
    public static final List<JSONObject> hfixPlugins = new ArrayList<>();
    /** Hot-fix log {appid, version, device, status, type, remark, createTime}. */
    public static final List<JSONObject> hfixLogs = new ArrayList<>();
    /** Uploaded files by name. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public static final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    /** Ids of the seeded system-notice and customer-service accounts. */
    public static long systemId, customerId;

    private Store() {}

    public static long nextId() { return SEQ.incrementAndGet(); }

    public static String now() { return fmt(new Date()); }

    public static String fmt(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }

    public static Date parse(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s); } catch (Exception e) { return new Date(0); }
    }

    public static String hash(String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("xqj:" + pw).getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public static JSONObject member(Object id) {
        Long l = toLong(id);
        return l == null ? null : members.get(l);
    }

    public static JSONObject memberByPhone(String phone) {
        if (phone == null) return null;
        for (JSONObject m : members.values()) if (phone.trim().equals(m.getString("phone")) && m.getIntValue("status") != 0) return m;
        return null;
    }

    /** A new member with the defaults a fresh registration has. */
    public static JSONObject newMember(String phone, String pw, String nickname) {
        JSONObject m = new JSONObject(true);
        long id = MEMBER_SEQ.incrementAndGet();
        m.put("id", id);
        m.put("phone", phone);
        m.put("pwHash", pw == null ? null : hash(pw));
        m.put("nickname", nickname);
        m.put("avatar", "");
        m.put("status", 1);
        m.put("isManage", false);
        m.put("isSystem", 0);
        m.put("isauthentication", 0L);
        m.put("createTime", now());
        m.put("updateTime", now());
        members.put(id, m);
        return m;
    }

    public static Long toLong(Object o) {
        if (o == null) return null;
        if (o instanceof Number) return ((Number) o).longValue();
        String s = o.toString().trim().replace("ZbCdwi5h", "");
        try { return Long.valueOf(s); } catch (NumberFormatException e) { return null; }
    }

    public static <T> List<T> where(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    public static JSONObject find(List<JSONObject> list, Predicate<JSONObject> p) {
        for (JSONObject t : list) if (p.test(t)) return t;
        return null;
    }

    public static JSONObject byId(List<JSONObject> list, Object id) {
        Long l = toLong(id);
        return l == null ? null : find(list, r -> l.equals(r.getLong("id")));
    }

    public static boolean same(Object a, Object b) {
        Long x = toLong(a), y = toLong(b);
        return x != null && x.equals(y);
    }

    /** True when either member blocks the other. */
    public static boolean blocked(Object a, Object b) {
        return find(shields, s -> s.getIntValue("status") == 1 && (same(s.get("memberId"), a) && same(s.get("memberIds"), b)
                || same(s.get("memberId"), b) && same(s.get("memberIds"), a))) != null;
    }

    /** Empties every table and puts back the seeded settings and accounts. */
    public static void reset() {
        synchronized (LOCK) {
            for (Object o : new Object[]{members, codes, policies, files, fileTypes}) ((Map<?, ?>) o).clear();
            for (List<JSONObject> l : List.of(follows, hearts, enlists, shields, sees, evaluates, reports, feedbacks, dynamics,
                    reviews, likes, photos, authens, words, filterRecords, violates, chattips, versions, tips, controls,
                    blindwills, taskrecords, pushTokens, chats, hfixVersions, hfixPlugins, hfixLogs)) l.clear();
            Im.undelivered.clear();
            Im.received.clear();
            Seed.fill();
        }
    }

    static JSONArray array(List<?> l) { JSONArray a = new JSONArray(); a.addAll(l); return a; }
}
