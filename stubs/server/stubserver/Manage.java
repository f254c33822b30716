/*
 * Serves the management endpoints that `routes` registers, working directly on the shared
 * in-memory lists in Store. Moderation handlers set a record's status. Rejected photos and posts
 * also add a violation record and a member tip, and rejected comments add a violation. Upholding a
 * third report against a member limits that account and disconnects it through Im. Summary lists
 * group records per member with a count, and most lists are sorted newest first before `rows`
 * pages them.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.fail;
import static stubserver.Http.ok;
import static stubserver.Http.okMsg;
import static stubserver.Http.rows;
import static stubserver.Store.byId;
import static stubserver.Store.find;
import static stubserver.Store.member;
import static stubserver.Store.now;
import static stubserver.Store.same;
import static stubserver.Store.where;

/** The manage area (appmanage/*, reviews of members, photos, posts, reports, verifications, words, tips, customer service). */
public final class Manage {
    static final String IM_PREFIX = "ZbCdwi5h";

    private Manage() {}

    static void routes(Http h) {
        String b = "/camel/business/";
        h.on(b + "appmanage/getdata", Manage::dashboard)
         .on(b + "member/list", Manage::memberList)
         .on(b + "member/upStatus", Manage::upStatus)
         .on(b + "member/avatarOrmalTips", Manage::avatarTips)
         .on(b + "authen/list", Manage::authenList)
         .on(b + "authen/CheckAuthen", Manage::authenCheck)
         .on(b + "customer/getIsSystem", Manage::systemAccounts)
         .on(b + "customer/listUser", Manage::customerUsers)
         .on(b + "customer/listChat", Manage::customerChat)
         .on(b + "customer/listSingleChat", Manage::singleChats)
         .on(b + "customer/sendMsg", Manage::customerSend)
         .on(b + "customer/upHasRead", Manage::customerRead)
         .on("/camel/modules/chattips/list", Manage::tipsList)
         .on("/camel/modules/chattips/add", r -> tipsSave(r, true))
         .on("/camel/modules/chattips/edit", r -> tipsSave(r, false))
         .on("/camel/modules/chattips/gettips/", Manage::tipsFor)
         .on(b + "feedback/recover", Manage::feedbackRecover)
         .on(b + "heart/list", Manage::heartList)
         .on("/camel/filter/word/list", Manage::wordList)
         .on("/camel/filter/word/add", r -> wordSave(r, true))
         .on("/camel/filter/word/edit", r -> wordSave(r, false))
         .on("/camel/filter/records/listStatistics", Manage::filterStats)
         .on("/camel/filter/records/list", Manage::filterList)
         .on("/camel/modules/violate/listuser", Manage::violateUsers)
         .on("/camel/modules/violate/list", Manage::violateList)
         .on(b + "enlist/list", Manage::enlistList)
         .on(b + "photo/listuser", Manage::photoUsers)
         .on(b + "photo/list", Manage::photoList)
         .on(b + "photo/check", Manage::photoCheck)
         .on(b + "report/check", Manage::reportCheck)
         .on(b + "dynamic/list", Manage::dynamicList)
         .on(b + "dynamic/check", Manage::dynamicCheck)
         .on(b + "review/list", Manage::reviewList)
         .on(b + "review/check", Manage::reviewCheck);
    }

    // ------------------------------------------------------------------ shared rules

    /** "12" means status 1 or 2; "-1" means -1. */
    static boolean statusIn(String param, int status) {
        if (param == null || param.trim().isEmpty()) return true;
        param = param.trim();
        if (param.startsWith("-")) return param.equals(String.valueOf(status));
        return status >= 0 && status <= 9 && param.contains(String.valueOf(status));
    }

    /** The active filter words found in {@code text}. */
    static List<String> filterHits(String text) {
        List<String> hits = new ArrayList<>();
        if (text == null) return hits;
        for (JSONObject w : Store.words) {
            String c = w.getString("content");
            if (w.getIntValue("status") == 1 && c != null && !c.isEmpty() && text.contains(c)) hits.add(c);
        }
        return hits;
    }

    static void violation(Object memberId, String type, String content) {
        JSONObject v = new JSONObject(true);
        v.put("id", Store.nextId());
        v.put("memberid", Store.toLong(memberId));
        v.put("type", type);
        v.put("content", content);
        v.put("createTime", now());
        Store.violates.add(v);
    }

    /** A notice the app shows at start (MainActivity getTips). */
    static JSONObject tip(Object memberId, String content, String type, String tipstype) {
        JSONObject t = new JSONObject(true);
        t.put("id", Store.nextId());
        t.put("memberid", Store.toLong(memberId));
        t.put("content", content);
        t.put("type", type);
        t.put("status", "1");
        t.put("tipstype", tipstype == null ? "" : tipstype);
        t.put("ext", "");
        t.put("createTime", now());
        Store.tips.add(t);
        return t;
    }

    static boolean today(String time, String code) {
        if (time == null) return false;
        String now = now();
        return code.endsWith("2") ? time.startsWith(now.substring(0, 7)) : time.startsWith(now.substring(0, 10));
    }

    // ------------------------------------------------------------------ dashboard and members

    static Object dashboard(Http.Req r) {
        JSONObject d = new JSONObject(true);
        List<JSONObject> users = where(new ArrayList<>(Store.members.values()), m -> m.getIntValue("isSystem") == 0 && m.getIntValue("status") != 0);
        d.put("total", users.size());
        d.put("male", where(users, m -> "0".equals(m.getString("sex"))).size());
        d.put("female", where(users, m -> "1".equals(m.getString("sex"))).size());
        d.put("authen", where(Store.authens, a -> a.getIntValue("status") == 1).size());
        d.put("feed", where(Store.feedbacks, f -> f.getIntValue("status") == 1).size());
        d.put("report", where(Store.reports, x -> x.getIntValue("status") == 1).size());
        d.put("custoid", String.valueOf(Store.customerId));
        return ok(d);
    }

    /** status: 1, -1, 0 or "23"; code: sea/can/reg + 1 (today) or 2 (this month); isSystem; searchValue. */
    static Object memberList(Http.Req r) {
        String status = r.s("status"), code = r.s("code", ""), search = r.s("searchValue");
        Integer isSystem = r.i("isSystem");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Store.members.values()) {
            if (isSystem != null && m.getIntValue("isSystem") != isSystem) continue;
            if (!statusIn(status, m.getIntValue("status"))) continue;
            if (code.startsWith("reg") && !today(m.getString("createTime"), code)) continue;
            if ((code.startsWith("sea") || code.startsWith("can")) && !today(m.getString("updateTime"), code)) continue;
            if (search != null && !search.trim().isEmpty()) {
                String s = search.trim();
                if (!Members.contains(m.getString("nickname"), s) && !Members.contains(m.getString("phone"), s) && !m.getString("id").equals(s)) continue;
            }
            out.add(Members.view(m, null));
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object upStatus(Http.Req r) {
        JSONObject m = member(r.s("id"));
        if (m == null) return fail("用户不存在");
        Integer s = r.i("status");
        if (s == null || (s != -1 && s != 1 && s != 2 && s != 3)) return fail("请选择状态！");
        m.put("status", s);
        m.put("remark", r.s("remark", ""));
        m.put("updateTime", now());
        if (s == 2 || s == 3) Im.kick(m.getLong("id"), "你的账户已被停用" + (r.has("remark") ? "：" + r.s("remark") : "！"));
        return okMsg("操作成功", null);
    }

    /** Warns a member about an abnormal avatar; status "-1" also hides them until they change it. */
    static Object avatarTips(Http.Req r) {
        JSONObject m = member(r.s("id"));
        if (m == null) return fail("用户不存在");
        if (!r.has("tag")) return fail("请选择或输入提示！");
        tip(m.get("id"), r.s("tag"), "0", "avatar");
        if ("-1".equals(r.s("status")) && m.getIntValue("status") == 1) {
            m.put("status", -1);
            m.put("hiddenForAvatar", true);
            m.put("updateTime", now());
        }
        return okMsg("头像异常提示成功！", null);
    }

    // ------------------------------------------------------------------ verification

    static JSONObject authenRow(JSONObject a) {
        JSONObject o = new JSONObject(true);
        JSONObject m = member(a.get("memberId"));
        o.putAll(Members.brief(m));
        o.putAll(a);
        o.put("memberid", a.getLong("memberId"));
        if (!o.containsKey("birth") && m != null) o.put("birth", m.getString("birth"));
        if (!o.containsKey("nation") && m != null) o.put("nation", m.getString("nation"));
        JSONArray others = a.getJSONArray("othersimg");
        o.put("othersimg", others == null ? new JSONArray() : others);
        return o;
    }

    static Object authenList(Http.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : Store.authens) if (statusIn(r.s("status"), a.getIntValue("status"))) out.add(authenRow(a));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object authenCheck(Http.Req r) {
        JSONObject a = byId(Store.authens, r.s("id"));
        if (a == null) return fail("认证记录不存在");
        Integer s = r.i("status");
        if (s == null || (s != 2 && s != 3)) return fail("请选择审核状态！");
        JSONObject m = member(a.get("memberId"));
        if (s == 2) {
            if (!r.has("birth")) return fail("请选择出生！");
            if (!r.has("nation")) return fail("请选择民族！");
            a.put("birth", r.s("birth"));
            a.put("nation", r.s("nation"));
            if (m != null) {
                m.put("birth", r.s("birth"));
                m.put("nation", r.s("nation"));
                m.put("realavatar", a.getString("realperson"));
            }
        } else if (!r.has("failMsg")) return fail("请选择或输原因！");
        a.put("status", s);
        a.put("failMsg", s == 3 ? r.s("failMsg") : "");
        a.put("updateTime", now());
        if (m != null) {
            m.put("isauthentication", (long) s);
            JSONObject ex = new JSONObject(true);
            ex.put("type", "CheckAuthen");
            ex.put("status", s);
            Im.notice(m.getLong("id"), s == 2 ? "恭喜你，真人认证已通过！" : "真人认证未通过：" + r.s("failMsg"), 1, null, ex.toJSONString());
        }
        return okMsg("操作成功", null);
    }

    // ------------------------------------------------------------------ customer service

    static Object systemAccounts(Http.Req r) {
        int type = r.i("type") == null ? 2 : r.i("type");
        JSONArray a = new JSONArray();
        for (JSONObject m : Store.members.values()) {
            if (m.getIntValue("isSystem") != type || m.getIntValue("status") == 0) continue;
            JSONObject d = new JSONObject(true);
            d.put("dictLabel", m.getString("nickname"));
            d.put("dictValue", String.valueOf(m.getLong("id")));
            a.add(d);
        }
        return ok(a);
    }

    static Long plain(String imId) { return Store.toLong(imId); }

    /** Members who exchanged messages with account imId: {id, avatar, nickname, sex, age, city, num unread, time}. */
    static Object customerUsers(Http.Req r) {
        Long acct = plain(r.s("imId"));
        Map<Long, JSONObject> by = new LinkedHashMap<>();
        for (JSONObject c : Store.chats) {
            Long other = same(c.get("imId"), acct) ? c.getLong("friendId") : same(c.get("friendId"), acct) ? c.getLong("imId") : null;
            if (other == null) continue;
            JSONObject row = by.computeIfAbsent(other, k -> {
                JSONObject o = Members.brief(member(k));
                o.put("id", k);
                o.put("num", 0);
                return o;
            });
            by.remove(other);
            by.put(other, row); // kept in the order of each member's last message
            row.put("time", c.getString("createTime"));
            if (same(c.get("friendId"), acct) && !c.getBooleanValue("hasRead")) row.put("num", row.getIntValue("num") + 1);
        }
        List<JSONObject> out = new ArrayList<>(by.values());
        Collections.reverse(out); // so that of two within one second, the later comes first
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return rows(r, out);
    }

    static JSONObject chatRow(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        JSONObject from = Members.brief(member(c.get("imId"))), to = Members.brief(member(c.get("friendId")));
        o.put("imId", IM_PREFIX + c.getLong("imId"));
        o.put("friendId", IM_PREFIX + c.getLong("friendId"));
        o.put("imName", from.getString("nickname"));
        o.put("imAvatar", from.getString("avatar"));
        o.put("imSex", from.getString("sex"));
        o.put("imAge", from.getString("age"));
        o.put("friendName", to.getString("nickname"));
        o.put("friendAvatar", to.getString("avatar"));
        o.put("friendSex", to.getString("sex"));
        o.put("friendAge", to.getString("age"));
        return o;
    }

    /** The conversation between account imId and member userId, newest first. */
    static Object customerChat(Http.Req r) {
        Long acct = plain(r.s("imId")), user = plain(r.s("userId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.chats)
            if (same(c.get("imId"), acct) && same(c.get("friendId"), user) || same(c.get("imId"), user) && same(c.get("friendId"), acct)) out.add(chatRow(c));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object singleChats(Http.Req r) {
        Long im = plain(r.s("imId")), fr = plain(r.s("friendId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.chats) {
            if (im != null && !same(c.get("imId"), im) && !same(c.get("friendId"), im)) continue;
            if (fr != null && !same(c.get("imId"), fr) && !same(c.get("friendId"), fr)) continue;
            out.add(chatRow(c));
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object customerSend(Http.Req r) {
        JSONObject acct = member(r.s("imid")), to = member(r.s("tomemberid"));
        if (acct == null || to == null) return fail("用户不存在");
        if (acct.getIntValue("isSystem") == 0) return fail("不是系统或客服账户");
        if (!r.has("content")) return fail("请输入内容...");
        int chatType = acct.getIntValue("isSystem") == 1 ? 1 : 0;
        JSONObject frame = Im.frame(acct, to.getLong("id"), chatType, r.i("contentType") == null ? 1 : r.i("contentType"), r.s("content"), r.s("exists"));
        Im.carry(frame);
        return okMsg("发送成功", frame);
    }

    static Object customerRead(Http.Req r) {
        Long acct = plain(r.s("imid")), user = plain(r.s("tomemberid"));
        int n = 0;
        for (JSONObject c : Store.chats)
            if (same(c.get("imId"), user) && same(c.get("friendId"), acct) && !c.getBooleanValue("hasRead")) { c.put("hasRead", true); n++; }
        return okMsg("已读成功", n);
    }

    // ------------------------------------------------------------------ chat safety tips

    static JSONObject tipRow(JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.putAll(Members.brief(member(t.get("memberid"))));
        o.putAll(t);
        return o;
    }

    static Object tipsList(Http.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Store.chattips) if (statusIn(r.s("status"), t.getIntValue("status"))) out.add(tipRow(t));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object tipsSave(Http.Req r, boolean add) {
        if (!r.has("type")) return fail("请输入类型");
        if (!r.has("cont")) return fail("请输入提示");
        JSONObject t = add ? new JSONObject(true) : byId(Store.chattips, r.s("id"));
        if (t == null) return fail("提示不存在");
        if (add) { t.put("id", Store.nextId()); t.put("createTime", now()); Store.chattips.add(t); }
        t.put("memberid", r.has("memberid") ? r.l("memberid") : null);
        t.put("type", r.s("type"));
        t.put("cont", r.s("cont"));
        t.put("status", r.i("status") == null ? 1 : r.i("status"));
        return okMsg("操作成功", tipRow(t));
    }

    /** The banner over a chat with member {id}: a tip for that member or the general one, and their verified data. */
    static Object tipsFor(Http.Req r) {
        JSONObject peer = member(r.tail);
        if (peer == null) return fail("用户不存在");
        JSONObject t = find(Store.chattips, x -> x.getIntValue("status") == 1 && same(x.get("memberid"), peer.get("id")));
        if (t == null) t = where(Store.chattips, x -> x.getIntValue("status") == 1 && x.get("memberid") == null && "MEMTIPS".equals(x.getString("type")))
                .stream().max(Comparator.comparingLong(x -> x.getLongValue("id"))).orElse(null);
        JSONObject d = new JSONObject(true);
        d.put("tips", t == null ? "" : t.getString("cont"));
        JSONObject mem = new JSONObject(true);
        if (peer.getIntValue("isauthentication") == 2 && peer.getString("birth") != null && peer.getString("birth").length() >= 5) {
            mem.put("birth", peer.getString("birth"));
            Integer age = Members.ageOf(peer);
            mem.put("age", age == null ? "" : age + "岁");
            mem.put("nation", peer.getString("nation") == null ? "" : peer.getString("nation"));
        }
        d.put("mem", mem);
        return ok(d);
    }

    // ------------------------------------------------------------------ feedback, hearts, words

    static Object feedbackRecover(Http.Req r) {
        JSONObject f = byId(Store.feedbacks, r.s("id"));
        if (f == null) return fail("反馈不存在");
        String status = r.s("status", "2");
        if ("2".equals(status) && !r.has("recover")) return fail("请输入回复！");
        f.put("status", Integer.parseInt(status));
        f.put("recover", r.s("recover", ""));
        f.put("updateTime", now());
        if ("2".equals(status) && "1".equals(r.s("isnotice")) && member(f.getString("memberId")) != null)
            tip(f.getString("memberId"), "你的意见反馈已回复：" + r.s("recover"), "1", "");
        return okMsg("操作成功", null);
    }

    static Object heartList(Http.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : Store.hearts) {
            if (!statusIn(r.s("status"), h.getIntValue("status"))) continue;
            JSONObject o = new JSONObject(true);
            JSONObject m = Members.brief(member(h.get("memberId")));
            o.putAll(m);
            o.putAll(h);
            o.put("member", m);
            o.put("members", Members.brief(member(h.get("memberIds"))));
            out.add(o);
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("createTime")).reversed());
        return rows(r, out);
    }

    static Object wordList(Http.Req r) {
        List<JSONObject> out = where(Store.words, w -> statusIn(r.s("status"), w.getIntValue("status")));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object wordSave(Http.Req r, boolean add) {
        String c = r.s("content");
        if (c == null || c.trim().isEmpty()) return fail("请输入词汇！");
        Integer s = r.i("status");
        if (s == null) return fail("请选择状态！");
        JSONObject same = find(Store.words, w -> w.getString("content").equals(c.trim()));
        JSONObject w = add ? new JSONObject(true) : byId(Store.words, r.s("id"));
        if (w == null) return fail("词汇不存在");
        if (same != null && same != w) return fail("该词汇已存在");
        if (add) { w.put("id", Store.nextId()); w.put("createTime", now()); Store.words.add(w); }
        w.put("content", c.trim());
        w.put("status", s);
        w.put("type", r.s("type", IM_PREFIX));
        return okMsg("操作成功", w);
    }

    static Object filterStats(Http.Req r) {
        Map<Long, JSONObject> by = new LinkedHashMap<>();
        for (JSONObject f : Store.filterRecords) {
            Long id = plain(f.getString("imid"));
            JSONObject row = by.computeIfAbsent(id, k -> {
                JSONObject m = Members.brief(member(k)), o = new JSONObject(true);
                o.put("imid", String.valueOf(k));
                o.put("imAvatar", m.get("avatar"));
                o.put("imNickname", m.get("nickname"));
                o.put("imSex", m.get("sex"));
                o.put("imAge", m.get("age"));
                o.put("imStatus", m.get("status"));
                o.put("status", m.get("status"));
                o.put("num", 0);
                return o;
            });
            row.put("num", row.getIntValue("num") + 1);
            row.put("last", f.getLongValue("id"));
        }
        return rows(r, latestFirst(by));
    }

    static Object filterList(Http.Req r) {
        Long id = plain(r.s("imid"));
        List<JSONObject> out = where(Store.filterRecords, f -> id == null || same(f.getString("imid"), id));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object violateUsers(Http.Req r) {
        Map<Long, JSONObject> by = new LinkedHashMap<>();
        for (JSONObject v : Store.violates) {
            JSONObject row = by.computeIfAbsent(v.getLong("memberid"), k -> {
                JSONObject o = Members.brief(member(k));
                o.put("memberid", k);
                o.put("num", 0);
                return o;
            });
            row.put("num", row.getIntValue("num") + 1);
            row.put("last", v.getLongValue("id"));
        }
        return rows(r, latestFirst(by));
    }

    static Object violateList(Http.Req r) {
        List<JSONObject> out = where(Store.violates, v -> same(v.get("memberid"), r.s("memberid")));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    // ------------------------------------------------------------------ enlists, photos, reports, posts

    static Object enlistList(Http.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : Store.enlists) {
            if (!statusIn(r.s("status"), e.getIntValue("status"))) continue;
            JSONObject o = new JSONObject(true);
            JSONObject m = Members.brief(member(e.get("memberid")));
            o.putAll(m);
            o.putAll(e);
            o.put("memberId", String.valueOf(e.getLong("memberid")));
            o.put("member", m);
            o.put("members", Members.brief(member(e.get("memberids"))));
            o.put("content", JSONArray.parseArray(e.getString("content")));
            o.put("time", e.getString("updateTime"));
            out.add(o);
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return rows(r, out);
    }

    static Object photoUsers(Http.Req r) {
        Map<Long, JSONObject> by = new LinkedHashMap<>();
        for (JSONObject p : Store.photos) {
            if (p.getIntValue("status") != 1) continue;
            JSONObject row = by.computeIfAbsent(p.getLong("memberid"), k -> {
                JSONObject o = Members.brief(member(k));
                o.put("memberid", k);
                o.put("num", 0);
                return o;
            });
            row.put("num", row.getIntValue("num") + 1);
            row.put("last", p.getLongValue("id"));
        }
        return rows(r, latestFirst(by));
    }

    /** Summary rows, the one with the latest record ("last") first. */
    static List<JSONObject> latestFirst(Map<Long, JSONObject> by) {
        List<JSONObject> out = new ArrayList<>(by.values());
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("last")).reversed());
        return out;
    }

    static Object photoList(Http.Req r) {
        List<JSONObject> out = where(Store.photos, p -> (!r.has("memberid") || same(p.get("memberid"), r.s("memberid"))) && statusIn(r.s("status"), p.getIntValue("status")));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object photoCheck(Http.Req r) {
        JSONObject p = byId(Store.photos, r.s("id"));
        if (p == null) return fail("照片不存在");
        Integer s = r.i("status");
        if (s == null) return fail("请选择状态！");
        if (s == 0 && !r.has("remark")) return fail("请输入备注！");
        p.put("status", s);
        p.put("remark", r.s("remark", ""));
        if (s == 0) {
            violation(p.get("memberid"), "photo", r.s("remark"));
            tip(p.get("memberid"), "你的相册照片因违规已被删除：" + r.s("remark"), "1", "");
        }
        return okMsg("操作成功", null);
    }

    static Object reportCheck(Http.Req r) {
        JSONObject x = byId(Store.reports, r.s("id"));
        if (x == null) return fail("举报不存在");
        Integer s = r.i("status");
        if (s == null || (s != 2 && s != 3)) return fail("请选择状态！");
        if (!r.has("recover")) return fail("请输入回复！");
        x.put("status", s);
        x.put("recover", r.s("recover"));
        x.put("updateTime", now());
        if ("1".equals(r.s("isrecover"))) tip(x.get("memberId"), "你的举报已处理：" + r.s("recover"), "1", "");
        if (s == 2) {
            JSONObject m = member(x.get("memberIds"));
            int upheld = where(Store.reports, y -> same(y.get("memberIds"), x.get("memberIds")) && y.getIntValue("status") == 2).size();
            if (m != null && upheld >= 3 && m.getIntValue("status") == 1) { // the app tells members: 3 upheld reports limit the account
                m.put("status", 2);
                m.put("remark", "收到3次举报，账户已限制使用");
                m.put("updateTime", now());
                Im.kick(m.getLong("id"), "你的账户收到3次举报，已被限制使用！");
            }
        }
        return okMsg("操作成功", null);
    }

    static Object dynamicList(Http.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : Store.dynamics) if (statusIn(r.s("status"), d.getIntValue("status"))) out.add(Content.dynamicRow(d, null, null, null));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object dynamicCheck(Http.Req r) {
        JSONObject d = byId(Store.dynamics, r.s("id"));
        if (d == null) return fail("动态不存在");
        Integer s = r.i("status");
        if (s == null) return fail("请选择状态！");
        if (s == 0 && !r.has("remark")) return fail("请输入备注！");
        d.put("status", s);
        d.put("remark", r.s("remark", ""));
        if (s == 0) {
            violation(d.get("memberid"), "dynamic", d.getString("context"));
            tip(d.get("memberid"), "你的动态因违规已被删除：" + r.s("remark"), "1", "");
        }
        return okMsg("操作成功", null);
    }

    static Object reviewList(Http.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : Store.reviews)
            if ((!r.has("dynamicId") || same(x.get("dynamicId"), r.s("dynamicId"))) && statusIn(r.s("status"), x.getIntValue("status"))) out.add(Content.reviewRow(x));
        out.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, out);
    }

    static Object reviewCheck(Http.Req r) {
        JSONObject x = byId(Store.reviews, r.s("id"));
        if (x == null) return fail("评论不存在");
        Integer s = r.i("status");
        if (s == null) return fail("请选择状态！");
        if (s == 0 && !r.has("remark")) return fail("请输入备注！");
        x.put("status", s);
        x.put("remark", r.s("remark", ""));
        if (s == 0) {
            violation(x.get("memberId"), "dynamic_re", x.getString("content") != null ? x.getString("content") : x.getString("recover"));
            for (JSONObject y : Store.reviews) if (same(y.get("reviewId"), x.get("id"))) y.put("status", 0);
        }
        return okMsg("操作成功", null);
    }
}
