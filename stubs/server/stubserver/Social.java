/*
 * Handles the social endpoints that routes registers on Http: each handler looks members up
 * through Store, checks the request, changes the shared Store lists in place, may send a notice
 * through Im, and returns an Http response. Follows, hearts and blocks keep one row per ordered
 * pair of members, found again on later calls and switched by status rather than removed. An
 * enlist record is shared by two members in either order; its status, 1 to 16, indexes ACTION, and
 * each step is checked against the current status and the member who acted last (operMemberid).
 * Steps 5 and 11 move forward only once verify has seen both members confirm, and step 9 cancels
 * both members' other open enlists. List handlers build brief member rows and sort them newest
 * first, by time or by id, before paging.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.dataPage;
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

/** Follows, visits, hearts, the enlist / love / hand-holding pairs, blocks, evaluations and reports. */
public final class Social {
    private Social() {}

    static void routes(Http h) {
        String b = "/camel/business/";
        h.on(b + "follow/addcancel", Social::follow)
         .on(b + "follow/getlist", Social::followList)
         .on(b + "see/listsee", Social::seeList)
         .on(b + "heart/add", Social::heart)
         .on(b + "heart/getHeartConfession", Social::heartConfession)
         .on(b + "enlist/add", Social::enlist)
         .on(b + "enlist/getEnlistNum", r -> member(r.s("memberid")) == null ? fail("用户不存在") : ok(activeEnlists(r.l("memberid"))))
         .on(b + "enlist/getEnlistConfession", Social::enlistConfession)
         .on(b + "enlist/getEnlist", Social::enlistPublic)
         .on(b + "shield/add", Social::shield)
         .on(b + "shield/listShield", Social::shieldList)
         .on(b + "shield/cancel", Social::shieldCancel)
         .on(b + "evaluate/add", Social::evaluateAdd)
         .on(b + "evaluate/list", Social::evaluateList)
         .on(b + "evaluate/edit", Social::evaluateEdit)
         .on(b + "evaluate/delete/", Social::evaluateDelete)
         .on(b + "report/add", Social::reportAdd)
         .on(b + "report/list", Social::reportList);
    }

    // ------------------------------------------------------------------ follows and visits

    static List<Long> following(Object me) {
        List<Long> l = new ArrayList<>();
        for (JSONObject f : Store.follows) if (f.getIntValue("status") == 1 && same(f.get("memberId"), me)) l.add(f.getLong("memberIds"));
        return l;
    }

    static List<Long> fans(Object me) {
        List<Long> l = new ArrayList<>();
        for (JSONObject f : Store.follows) if (f.getIntValue("status") == 1 && same(f.get("memberIds"), me)) l.add(f.getLong("memberId"));
        return l;
    }

    static List<Long> friends(Object me) {
        List<Long> l = following(me);
        l.retainAll(fans(me));
        return l;
    }

    /** A MemberFriend row. */
    static JSONObject friendRow(JSONObject m, String time) {
        JSONObject o = Members.brief(m);
        o.put("time", time);
        return o;
    }

    static Object follow(Http.Req r) {
        JSONObject me = member(r.s("memberId")), o = member(r.s("memberIds"));
        if (me == null || o == null) return fail("用户不存在");
        if (same(me.get("id"), o.get("id"))) return fail("不能关注自己");
        int status = r.i("status") == null ? 1 : r.i("status");
        if (status == 1 && Store.blocked(me.get("id"), o.get("id"))) return fail("你们之间存在拉黑关系，无法关注");
        JSONObject f = find(Store.follows, x -> same(x.get("memberId"), me.get("id")) && same(x.get("memberIds"), o.get("id")));
        if (f == null) {
            f = new JSONObject(true);
            f.put("id", Store.nextId());
            f.put("memberId", me.getLong("id"));
            f.put("memberIds", o.getLong("id"));
            Store.follows.add(f);
        }
        boolean was = f.getIntValue("status") == 1;
        f.put("status", status);
        f.put("createTime", now());
        if (status == 1 && !was) Im.notice(o.getLong("id"), me.getString("nickname") + " 关注了你", 2, me);
        JSONObject d = new JSONObject(true);
        d.put("status", status);
        return okMsg(status == 1 ? "关注成功" : "已取消关注", d);
    }

    static Object followList(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        String type = r.s("type", "0");
        List<Long> ids = type.equals("1") ? following(me) : type.equals("2") ? fans(me) : friends(me);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : Store.follows) {
            if (f.getIntValue("status") != 1) continue;
            boolean out = same(f.get("memberId"), me), in = same(f.get("memberIds"), me);
            Long other = out ? f.getLong("memberIds") : in ? f.getLong("memberId") : null;
            if (other == null || !ids.contains(other) || (type.equals("0") && !out) || (type.equals("1") && !out) || (type.equals("2") && !in)) continue;
            JSONObject m = member(other);
            if (m != null && m.getIntValue("status") != 0) rows.add(friendRow(m, f.getString("createTime")));
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return dataPage(r, rows);
    }

    /** type 1: who viewed me; type 0: whom I viewed. One row per member, the latest visit. */
    static Object seeList(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        boolean toMe = "1".equals(r.s("type"));
        Map<Long, String> last = new LinkedHashMap<>();
        for (JSONObject s : Store.sees) {
            if (toMe ? same(s.get("memberIds"), me) : same(s.get("memberId"), me)) last.put(s.getLong(toMe ? "memberId" : "memberIds"), s.getString("createTime"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, String> e : last.entrySet()) {
            JSONObject m = member(e.getKey());
            if (m != null && m.getIntValue("status") != 0) rows.add(friendRow(m, e.getValue()));
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return dataPage(r, rows);
    }

    // ------------------------------------------------------------------ hearts

    static Object heart(Http.Req r) {
        JSONObject me = member(r.s("memberId")), o = member(r.s("memberIds"));
        if (me == null || o == null) return fail("用户不存在");
        if (same(me.get("id"), o.get("id"))) return fail("不能心动自己");
        int status = r.i("status") == null ? 1 : r.i("status");
        if (status == 1) {
            if (me.getString("sex") != null && me.getString("sex").equals(o.getString("sex"))) return fail("不能心动同性用户");
            if (Store.blocked(me.get("id"), o.get("id"))) return fail("你们之间存在拉黑关系，无法心动");
        }
        JSONObject h = find(Store.hearts, x -> same(x.get("memberId"), me.get("id")) && same(x.get("memberIds"), o.get("id")));
        if (h == null) {
            h = new JSONObject(true);
            h.put("id", Store.nextId());
            h.put("memberId", me.getLong("id"));
            h.put("memberIds", o.getLong("id"));
            h.put("createTime", now());
            Store.hearts.add(h);
        }
        boolean was = h.getIntValue("status") == 1;
        h.put("status", status);
        h.put("updateTime", now());
        if (status == 1 && !was) Im.notice(o.getLong("id"), me.getString("nickname") + " 对你心动了，快去看看TA吧！", 2, me);
        JSONObject d = new JSONObject(true);
        d.put("id", h.getLong("id"));
        d.put("status", status);
        JSONObject from = find(Store.hearts, x -> same(x.get("memberId"), o.get("id")) && same(x.get("memberIds"), me.get("id")));
        d.put("statusFrom", from == null ? 0 : from.getIntValue("status"));
        return okMsg(status == 1 ? "心动成功" : "已取消心动", d);
    }

    /** type 0: members I hearted; type 1: members who hearted me. Rows are MemberConfession. */
    static Object heartConfession(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        boolean mine = !"1".equals(r.s("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : Store.hearts) {
            if (h.getIntValue("status") != 1 || !(mine ? same(h.get("memberId"), me) : same(h.get("memberIds"), me))) continue;
            JSONObject m = member(h.get(mine ? "memberIds" : "memberId"));
            if (m == null || m.getIntValue("status") == 0) continue;
            rows.add(friendRow(m, h.getString("updateTime")));
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return dataPage(r, rows);
    }

    // ------------------------------------------------------------------ enlist / love / hand pairs

    static List<JSONObject> enlistsOf(Object id) {
        return where(Store.enlists, e -> same(e.get("memberid"), id) || same(e.get("memberids"), id));
    }

    static JSONObject pair(Object a, Object b) {
        return find(Store.enlists, e -> same(e.get("memberid"), a) && same(e.get("memberids"), b) || same(e.get("memberid"), b) && same(e.get("memberids"), a));
    }

    /** Pairs still in the enlist stage (applied, agreed, confirmed, love applied or withdrawn). */
    static int activeEnlists(Object id) {
        int n = 0;
        for (JSONObject e : enlistsOf(id)) {
            int s = e.getIntValue("status");
            if (s == 1 || s == 3 || s == 5 || s == 7 || s == 8) n++;
        }
        return n;
    }

    static int stage(Object id) { return Members.effectiveStatus(member(id)); }

    /** MemberEnlist as the app reads it. */
    static JSONObject enlistView(JSONObject e) {
        JSONObject v = new JSONObject(true);
        v.putAll(e);
        v.put("content", e.getString("content"));
        return v;
    }

    static void log(JSONObject e, Object who, int status, String content) {
        JSONArray log = JSONArray.parseArray(e.getString("content") == null ? "[]" : e.getString("content"));
        JSONObject x = new JSONObject(true);
        x.put("memberid", String.valueOf(who));
        x.put("status", status);
        x.put("content", content);
        x.put("time", System.currentTimeMillis());
        log.add(x);
        e.put("content", log.toJSONString());
    }

    /** Records one side's confirmation in enlistVerify / loveVerify; true once both sides agree. */
    static boolean verify(JSONObject e, String key, Object who) {
        JSONObject v = e.getString(key) == null ? new JSONObject(true) : JSONObject.parseObject(e.getString(key));
        if (!v.containsKey("memberid")) v.put("memberid", String.valueOf(who));
        else if (!v.getString("memberid").equals(String.valueOf(who))) v.put("memberids", String.valueOf(who));
        e.put(key, v.toJSONString());
        return v.containsKey("memberid") && v.containsKey("memberids");
    }

    static final String[] ACTION = {"", "申请应征", "取消应征", "同意应征", "拒绝应征", "确认应征成功", "确认应征失败", "申请恋爱",
            "取消恋爱申请", "同意恋爱", "拒绝恋爱", "确认恋爱成功", "确认恋爱失败", "申请牵手", "取消牵手申请", "同意牵手", "拒绝牵手"};

    static Object enlist(Http.Req r) {
        JSONObject me = member(r.s("memberId")), o = member(r.s("memberIds"));
        if (me == null || o == null) return fail("用户不存在");
        Long a = me.getLong("id"), b = o.getLong("id");
        if (a.equals(b)) return fail("不能应征自己");
        Integer s = r.i("status");
        if (s == null || s < 1 || s > 16) return fail("状态错误");
        if (me.getString("sex") != null && me.getString("sex").equals(o.getString("sex"))) return fail("不能应征同性用户");
        if (Store.blocked(a, b)) return fail("你们之间存在拉黑关系");
        JSONObject e = pair(a, b);
        int cur = e == null ? 0 : e.getIntValue("status");
        boolean isOper = e != null && same(e.get("operMemberid"), a);
        String content = r.s("content", ACTION[s]);
        String err = null;
        switch (s) {
            case 1:
                if (e != null && cur != 2 && cur != 4 && cur != 6) err = "你们已有应征记录";
                else if (stage(a) == 5 || stage(a) == 6) err = "您已进入恋爱阶段，不能再应征TA！";
                else if (stage(b) == 5 || stage(b) == 6) err = "对方已进入恋爱阶段，不能应征TA！";
                else if (activeEnlists(a) >= 5) err = "您正在应征5人，不能再应征TA！";
                else if (activeEnlists(b) >= 5) err = "对方正在应征5人，不能应征TA！";
                break;
            case 2: // the applicant withdraws while the enlist stage is still open
                if ((cur != 1 && cur != 3 && cur != 5) || !same(e.get("memberid"), a)) err = "当前状态不能取消应征";
                break;
            case 8: case 14:
                if (cur != (s == 8 ? 7 : 13) || !isOper) err = "当前状态不能取消";
                break;
            case 3: case 4:
                if (cur != 1 || isOper) err = "当前状态不能操作";
                break;
            case 5: case 6:
                if (cur == 7) return okMsg("对方申请了恋爱", enlistView(e));
                if (cur != 3) err = "当前状态不能确认";
                break;
            case 7:
                if (cur != 3 && cur != 5 && cur != 8) err = "当前状态不能申请恋爱";
                else if (stage(a) == 5 || stage(a) == 6) err = "您已进入恋爱阶段，不能再恋爱TA！";
                else if (stage(b) == 5 || stage(b) == 6) err = "对方已进入恋爱阶段，不能恋爱TA！";
                break;
            case 9: case 10:
                if (cur != 7 || isOper) err = "当前状态不能操作";
                break;
            case 11: case 12:
                if (cur == 13) return okMsg("对方申请了牵手", enlistView(e));
                if (cur != 9) err = "当前状态不能确认";
                break;
            case 13:
                if (cur != 9 && cur != 11 && cur != 14) err = "当前状态不能申请牵手";
                break;
            default: // 15, 16
                if (cur != 13 || isOper) err = "当前状态不能操作";
        }
        if (err != null) return fail(err);
        if (e == null || s == 1) {
            if (e == null) {
                e = new JSONObject(true);
                e.put("id", Store.nextId());
                e.put("createTime", now());
                Store.enlists.add(e);
            }
            e.put("memberid", a);
            e.put("memberids", b);
            e.put("content", "[]");
            e.remove("enlistVerify");
            e.remove("loveVerify");
        }
        int next = s;
        if (s == 5) next = verify(e, "enlistVerify", a) ? 5 : 3;
        if (s == 11) next = verify(e, "loveVerify", a) ? 11 : 9;
        if (s == 9) { // entering love ends both members' other enlists
            for (JSONObject x : Store.enlists) {
                if (x == e) continue;
                boolean ours = same(x.get("memberid"), a) || same(x.get("memberids"), a) || same(x.get("memberid"), b) || same(x.get("memberids"), b);
                int xs = x.getIntValue("status");
                if (ours && (xs == 1 || xs == 3 || xs == 5 || xs == 7 || xs == 8)) {
                    x.put("status", 2);
                    log(x, a, 2, "对方已进入恋爱阶段，应征自动取消");
                    x.put("updateTime", now());
                }
            }
        }
        e.put("status", next);
        e.put("operMemberid", a);
        e.put("updateTime", now());
        log(e, a, s, content);
        Im.notice(b, me.getString("nickname") + " " + ACTION[s] + (content.equals(ACTION[s]) ? "" : "：" + content), 2, me);
        return okMsg(ACTION[s], enlistView(e));
    }

    /** A MemberConfession row for a pair, seen from {@code me}. */
    static JSONObject confessionRow(JSONObject e, Object me) {
        JSONObject m = member(same(e.get("memberid"), me) ? e.get("memberids") : e.get("memberid"));
        JSONObject o = friendRow(m, e.getString("updateTime"));
        o.put("status", e.getIntValue("status"));
        o.put("content", e.getString("content"));
        o.put("enlistid", e.getLong("id"));
        return o;
    }

    static Object enlistConfession(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        boolean mine = !"1".equals(r.s("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : Store.enlists)
            if (mine ? same(e.get("memberid"), me) : same(e.get("memberids"), me)) rows.add(confessionRow(e, me));
        rows.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return dataPage(r, rows);
    }

    /** MemberToMemberVo rows: member = the one who applied, ta = the other. */
    static JSONObject pairRow(JSONObject e) {
        JSONObject m = member(e.get("memberid")), t = member(e.get("memberids"));
        JSONObject o = Members.brief(m);
        JSONObject tb = Members.brief(t);
        for (String k : tb.keySet()) o.put("ta" + Character.toUpperCase(k.charAt(0)) + k.substring(1), tb.get(k));
        o.put("status", e.getIntValue("status"));
        o.put("createTime", e.getString("createTime"));
        o.put("updateTime", e.getString("updateTime"));
        return o;
    }

    /** Public boards: type 0 enlists under way, 1 love confessions, 2 hand-holding successes. */
    static Object enlistPublic(Http.Req r) {
        String type = r.s("type", "0");
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> src = new ArrayList<>(Store.enlists);
        src.sort(Comparator.comparing((JSONObject x) -> x.getString("updateTime")).reversed());
        for (JSONObject e : src) {
            int s = e.getIntValue("status");
            boolean in = type.equals("2") ? s == 15 : type.equals("1") ? (s == 7 || s == 9 || s == 11 || s == 13) : (s == 1 || s == 3 || s == 5);
            JSONObject m = member(e.get("memberid")), t = member(e.get("memberids"));
            if (in && m != null && t != null && Members.listed(m) && Members.listed(t)) rows.add(pairRow(e));
        }
        return dataPage(r, rows);
    }

    // ------------------------------------------------------------------ blocks

    static Object shield(Http.Req r) {
        JSONObject me = member(r.s("memberId")), o = member(r.s("memberIds"));
        if (me == null || o == null) return fail("用户不存在");
        if (same(me.get("id"), o.get("id"))) return fail("不能拉黑自己");
        JSONObject s = find(Store.shields, x -> same(x.get("memberId"), me.get("id")) && same(x.get("memberIds"), o.get("id")));
        if (s != null && s.getIntValue("status") == 1) return fail("你已拉黑对方！");
        if (s == null) {
            s = new JSONObject(true);
            s.put("id", Store.nextId());
            s.put("memberId", me.getLong("id"));
            s.put("memberIds", o.getLong("id"));
            Store.shields.add(s);
        }
        s.put("status", 1);
        s.put("createTime", now());
        for (JSONObject f : Store.follows)
            if (same(f.get("memberId"), me.get("id")) && same(f.get("memberIds"), o.get("id"))) f.put("status", 0);
        Im.shieldNotice(me.getLong("id"), o.getLong("id"), "对方已将你拉黑！");
        return okMsg("拉黑成功", null);
    }

    static Object shieldList(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : Store.shields) {
            if (s.getIntValue("status") != 1 || !same(s.get("memberId"), me)) continue;
            JSONObject m = member(s.get("memberIds"));
            if (m == null) continue;
            JSONObject o = friendRow(m, s.getString("createTime"));
            o.put("listid", s.getLong("id"));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return dataPage(r, rows);
    }

    static Object shieldCancel(Http.Req r) {
        JSONObject s = byId(Store.shields, r.s("id"));
        if (s == null || s.getIntValue("status") != 1) return fail("拉黑记录不存在");
        s.put("status", 0);
        return okMsg("已取消拉黑", null);
    }

    // ------------------------------------------------------------------ evaluations

    static Object evaluateAdd(Http.Req r) {
        JSONObject me = member(r.s("memberid")), o = member(r.s("toid"));
        if (me == null || o == null) return fail("用户不存在");
        if (same(me.get("id"), o.get("id"))) return fail("不能评价自己");
        String c = r.s("content");
        if (c == null || c.trim().isEmpty()) return fail("请输入评价内容...");
        if (Store.blocked(me.get("id"), o.get("id"))) return fail("你们之间存在拉黑关系，无法评价");
        if (!Manage.filterHits(c).isEmpty()) return fail("评价包含违规词汇，请修改后再提交");
        JSONObject e = new JSONObject(true);
        e.put("id", Store.nextId());
        e.put("memberid", me.getLong("id"));
        e.put("toid", o.getLong("id"));
        e.put("content", c.trim());
        e.put("status", 1);
        e.put("createTime", now());
        Store.evaluates.add(e);
        Im.notice(o.getLong("id"), "你收到了一条新的评价，点击查看", 3, null);
        return okMsg("评价成功", evaluateRow(e));
    }

    static JSONObject evaluateRow(JSONObject e) {
        JSONObject o = new JSONObject(true);
        o.putAll(e);
        JSONObject m = Members.brief(member(e.get("memberid"))), t = Members.brief(member(e.get("toid")));
        o.putAll(m);
        o.put("id", e.getLong("id"));
        o.put("status", e.getIntValue("status"));
        o.put("memberId", e.getLong("memberid"));
        o.put("member", m);
        o.put("tomember", t);
        o.put("members", t);
        return o;
    }

    /** With toid: evaluations of that member (not deleted); without: every evaluation (manage area). */
    static Object evaluateList(Http.Req r) {
        Long to = r.l("toid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : Store.evaluates) {
            if (to != null && (!same(e.get("toid"), to) || e.getIntValue("status") == 0)) continue;
            if (r.has("status") && !r.s("status").contains(e.getString("status"))) continue;
            rows.add(evaluateRow(e));
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, rows);
    }

    static Object evaluateEdit(Http.Req r) {
        JSONObject e = byId(Store.evaluates, r.s("id"));
        if (e == null || e.getIntValue("status") == 0) return fail("评价不存在");
        if (r.has("refute")) e.put("refute", r.s("refute"));
        if (r.i("status") != null) e.put("status", r.i("status"));
        e.put("updateTime", now());
        return okMsg("提交成功", evaluateRow(e));
    }

    static Object evaluateDelete(Http.Req r) {
        JSONObject e = byId(Store.evaluates, r.tail);
        if (e == null) return fail("评价不存在");
        e.put("status", 0);
        e.put("updateTime", now());
        return okMsg("删除成功", null);
    }

    // ------------------------------------------------------------------ reports

    static Object reportAdd(Http.Req r) {
        JSONObject me = member(r.s("memberId")), o = member(r.s("memberIds"));
        if (me == null || o == null) return fail("用户不存在");
        if (!r.has("content") && (!r.has("file") || "[]".equals(r.s("file")))) return fail("你还没有添加内容哦...");
        JSONObject e = new JSONObject(true);
        e.put("id", Store.nextId());
        e.put("memberId", me.getLong("id"));
        e.put("memberIds", o.getLong("id"));
        e.put("content", r.s("content", ""));
        e.put("file", r.s("file", "[]"));
        e.put("fileType", r.s("fileType", "IMAGE"));
        e.put("status", 1);
        e.put("createTime", now());
        Store.reports.add(e);
        return okMsg("举报成功", reportRow(e));
    }

    static JSONObject reportRow(JSONObject e) {
        JSONObject o = new JSONObject(true);
        o.putAll(Members.brief(member(e.get("memberId"))));
        JSONObject t = Members.brief(member(e.get("memberIds")));
        for (String k : new String[]{"avatar", "nickname", "sex", "age"}) o.put(k + "s", t.get(k));
        o.putAll(e);
        o.put("file", JSONArray.parseArray(e.getString("file") == null ? "[]" : e.getString("file")));
        return o;
    }

    /** With memberIds: reports against that member (status filters, e.g. 2 = upheld); without: all. */
    static Object reportList(Http.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : Store.reports) {
            if (r.has("memberIds") && !same(e.get("memberIds"), r.s("memberIds"))) continue;
            if (r.has("memberId") && !same(e.get("memberId"), r.s("memberId"))) continue;
            if (r.has("status") && !Manage.statusIn(r.s("status"), e.getIntValue("status"))) continue;
            rows.add(reportRow(e));
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, rows);
    }
}
