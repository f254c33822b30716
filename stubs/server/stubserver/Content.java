package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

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

/** What members post: dynamics, comments, likes, album photos, verification, feedback and sign-ins. */
public final class Content {
    private Content() {}

    static void routes(Http h) {
        String b = "/camel/business/";
        h.on(b + "dynamic/add", Content::dynamicAdd)
         .on(b + "dynamic/getListPage", Content::dynamicPage)
         .on(b + "dynamic/getDynamic", Content::dynamicOne)
         .on(b + "dynamic/upstatus", Content::dynamicStatus)
         .on(b + "like/addcancel", Content::like)
         .on(b + "review/getlist", Content::reviewList)
         .on(b + "review/addDetele", Content::reviewAddDelete)
         .on(b + "photo/getPhotoUrl", Content::photoUrls)
         .on(b + "photo/batchadd", Content::photoAdd)
         .on(b + "photo/detelePhoto", Content::photoDelete)
         .on(b + "authen/getAuthen", Content::authenGet)
         .on(b + "authen/add", Content::authenAdd)
         .on(b + "feedback/add", Content::feedbackAdd)
         .on(b + "feedback/list", Content::feedbackList)
         .on(b + "taskrecord/getrecord", Content::taskRecord)
         .on(b + "taskrecord/add", Content::taskAdd);
    }

    static String memberRefusal(JSONObject m) {
        if (m == null) return "用户不存在";
        return Members.statusRefusal(m);
    }

    // ------------------------------------------------------------------ dynamics

    static Object dynamicAdd(Http.Req r) {
        JSONObject m = member(r.s("memberid"));
        String refusal = memberRefusal(m);
        if (refusal != null) return fail(refusal);
        JSONArray file = JSONArray.parseArray(r.s("file", "[]"));
        String text = r.s("context", "").trim();
        if (text.isEmpty() && file.isEmpty()) return fail("你还没有添加内容哦...");
        List<String> hits = Manage.filterHits(text);
        if (!hits.isEmpty()) {
            Manage.violation(m.get("id"), "dynamic", text);
            return fail("动态包含违规词汇：" + String.join("、", hits));
        }
        JSONObject d = new JSONObject(true);
        d.put("id", Store.nextId());
        d.put("memberid", m.getLong("id"));
        d.put("context", text);
        d.put("file", file);
        d.put("fileType", r.s("fileType", "IMAGE"));
        d.put("location", r.s("location", ""));
        d.put("latitude", r.d("latitude"));
        d.put("longitude", r.d("longitude"));
        d.put("status", 1);
        d.put("remark", "");
        d.put("createTime", now());
        Store.dynamics.add(d);
        return okMsg("发布成功", dynamicRow(d, m.getLong("id"), null, null));
    }

    /** A dynamic as the lists and DynamicVo read it, from the point of view of {@code viewer}. */
    static JSONObject dynamicRow(JSONObject d, Long viewer, Double lat, Double lng) {
        JSONObject o = new JSONObject(true);
        JSONObject m = member(d.get("memberid"));
        o.putAll(Members.brief(m));
        o.put("isauthentication", m == null ? 0 : m.getIntValue("isauthentication"));
        o.putAll(d);
        o.put("memberId", d.getLong("memberid"));
        o.put("city", m == null ? "" : m.getString("city"));
        o.put("islike", viewer != null && find(Store.likes, l -> l.getIntValue("status") == 1 && same(l.get("dynamicId"), d.get("id")) && same(l.get("memberId"), viewer)) != null);
        o.put("likeNum", where(Store.likes, l -> l.getIntValue("status") == 1 && same(l.get("dynamicId"), d.get("id"))).size());
        int reviews = where(Store.reviews, x -> x.getIntValue("status") == 1 && same(x.get("dynamicId"), d.get("id"))).size();
        o.put("reviewNum", reviews);
        o.put("reviewnum", reviews);
        o.put("isfollow", viewer != null && find(Store.follows, f -> f.getIntValue("status") == 1 && same(f.get("memberId"), viewer) && same(f.get("memberIds"), d.get("memberid"))) != null);
        if ((lat == null || lat == 0) && viewer != null && member(viewer) != null) {
            lat = member(viewer).getDouble("latitude");
            lng = member(viewer).getDouble("longitude");
        }
        if (lat != null && lat != 0 && d.getDouble("latitude") != null) o.put("distance", Members.distance(lat, lng, d.getDouble("latitude"), d.getDouble("longitude")));
        else o.remove("distance");
        return o;
    }

    /** type 0 my own, 1 everyone's, 2 nearby, 3 from members I follow, 4 one member's (memberid) seen by onememberid. */
    static Object dynamicPage(Http.Req r) {
        String type = r.s("type", "1");
        Long me = type.equals("4") ? r.l("onememberid") : r.l("memberid");
        Long author = type.equals("4") || type.equals("0") ? r.l("memberid") : null;
        Double lat = r.d("latitude"), lng = r.d("longitude");
        List<Long> follows = me == null ? new ArrayList<>() : Social.following(me);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : Store.dynamics) {
            if (d.getIntValue("status") != 1) continue;
            JSONObject m = member(d.get("memberid"));
            if (m == null) continue;
            if (author != null) { if (!same(d.get("memberid"), author)) continue; }
            else {
                if (!Members.listed(m) && !same(m.get("id"), me)) continue;
                if (me != null && Store.blocked(me, m.get("id"))) continue;
                if (type.equals("3") && !follows.contains(m.getLong("id"))) continue;
                if (type.equals("2") && (d.getDouble("latitude") == null || lat == null || lat == 0)) continue;
            }
            list.add(d);
        }
        if (type.equals("2")) list.sort(Comparator.comparingDouble(d -> Members.distance(lat, lng, d.getDouble("latitude"), d.getDouble("longitude"))));
        else list.sort(Comparator.comparing((JSONObject d) -> d.getLongValue("id")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : list) out.add(dynamicRow(d, me, lat, lng));
        return dataPage(r, out);
    }

    static Object dynamicOne(Http.Req r) {
        JSONObject d = byId(Store.dynamics, r.s("id"));
        if (d == null || d.getIntValue("status") != 1) return fail("动态已删除");
        return ok(dynamicRow(d, r.l("memberid"), null, null));
    }

    static Object dynamicStatus(Http.Req r) {
        JSONObject d = byId(Store.dynamics, r.s("id"));
        if (d == null) return fail("动态不存在");
        d.put("status", r.i("status") == null ? 0 : r.i("status"));
        return okMsg(d.getIntValue("status") == 0 ? "删除成功" : "操作成功", null);
    }

    static Object like(Http.Req r) {
        JSONObject d = byId(Store.dynamics, r.s("dynamicId"));
        JSONObject m = member(r.s("memberId"));
        if (d == null || d.getIntValue("status") != 1) return fail("动态已删除");
        if (m == null) return fail("用户不存在");
        int status = r.i("status") == null ? 1 : r.i("status");
        JSONObject l = find(Store.likes, x -> same(x.get("dynamicId"), d.get("id")) && same(x.get("memberId"), m.get("id")));
        if (l == null) {
            l = new JSONObject(true);
            l.put("id", Store.nextId());
            l.put("dynamicId", d.getLong("id"));
            l.put("memberId", m.getLong("id"));
            Store.likes.add(l);
        }
        l.put("status", status);
        l.put("createTime", now());
        JSONObject o = new JSONObject(true);
        o.put("islike", status == 1);
        o.put("likeNum", where(Store.likes, x -> x.getIntValue("status") == 1 && same(x.get("dynamicId"), d.get("id"))).size());
        return okMsg(status == 1 ? "点赞成功" : "已取消点赞", o);
    }

    static JSONObject reviewRow(JSONObject x) {
        JSONObject o = new JSONObject(true);
        o.putAll(x);
        JSONObject m = member(x.get("memberId"));
        if (m != null) { o.put("memberName", m.getString("nickname")); o.put("memberAvatar", m.getString("avatar")); }
        return o;
    }

    static Object reviewList(Http.Req r) {
        Long dyn = r.l("dynamicId");
        List<JSONObject> top = new ArrayList<>();
        List<JSONObject> all = where(Store.reviews, x -> x.getIntValue("status") == 1 && same(x.get("dynamicId"), dyn));
        for (JSONObject x : all) {
            if (x.get("reviewId") != null) continue;
            JSONObject o = reviewRow(x);
            JSONArray replies = new JSONArray();
            for (JSONObject y : all) if (same(y.get("reviewId"), x.get("id"))) replies.add(reviewRow(y));
            o.put("listRecover", replies);
            top.add(o);
        }
        top.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return dataPage(r, top);
    }

    static Object reviewAddDelete(Http.Req r) {
        JSONObject d = byId(Store.dynamics, r.s("dynamicId"));
        JSONObject m = member(r.s("memberId"));
        if (d == null || d.getIntValue("status") != 1) return fail("动态已删除");
        if (m == null) return fail("用户不存在");
        if ("0".equals(r.s("status"))) {
            JSONObject x = byId(Store.reviews, r.s("id"));
            if (x == null || x.getIntValue("status") != 1) return fail("评论不存在");
            if (!same(x.get("memberId"), m.get("id")) && !same(d.get("memberid"), m.get("id"))) return fail("只能删除自己的评论");
            x.put("status", 0);
            for (JSONObject y : Store.reviews) if (same(y.get("reviewId"), x.get("id"))) y.put("status", 0);
            return okMsg("删除成功", null);
        }
        String refusal = Members.statusRefusal(m);
        if (refusal != null) return fail(refusal);
        if (Store.blocked(m.get("id"), d.get("memberid"))) return fail("你们之间存在拉黑关系，无法评论");
        boolean reply = r.has("reviewId");
        String text = reply ? r.s("recover", "") : r.s("content", "");
        if (text.trim().isEmpty()) return fail("你还没有输入评论内容哦...");
        List<String> hits = Manage.filterHits(text);
        if (!hits.isEmpty()) {
            Manage.violation(m.get("id"), "dynamic_re", text);
            return fail("评论包含违规词汇：" + String.join("、", hits));
        }
        JSONObject x = new JSONObject(true);
        x.put("id", Store.nextId());
        x.put("dynamicId", d.getLong("id"));
        x.put("memberId", m.getLong("id"));
        if (reply) {
            JSONObject parent = byId(Store.reviews, r.s("reviewId"));
            if (parent == null || parent.getIntValue("status") != 1) return fail("评论已删除");
            x.put("reviewId", parent.getLong("id"));
            x.put("recoverId", r.l("recoverId"));
            x.put("recoverName", r.s("recoverName"));
            x.put("recover", text.trim());
        } else {
            x.put("content", text.trim());
        }
        x.put("status", 1);
        x.put("remark", "");
        x.put("createTime", now());
        Store.reviews.add(x);
        JSONObject o = reviewRow(x);
        o.put("listRecover", new JSONArray());
        return okMsg("评论成功", o);
    }

    // ------------------------------------------------------------------ album

    static Object photoUrls(Http.Req r) {
        if (member(r.s("memberid")) == null) return fail("用户不存在");
        JSONArray a = new JSONArray();
        for (JSONObject p : Members.photosOf(r.l("memberid"))) a.add(p.getString("url"));
        return ok(a);
    }

    static Object photoAdd(Http.Req r) {
        JSONObject m = member(r.s("memberid"));
        if (m == null) return fail("用户不存在");
        String urls = r.s("urls", "");
        JSONArray added = new JSONArray();
        for (String u : urls.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (u.trim().isEmpty()) continue;
            JSONObject p = new JSONObject(true);
            p.put("id", Store.nextId());
            p.put("memberid", m.getLong("id"));
            p.put("url", u.trim());
            p.put("status", 1);
            p.put("remark", "");
            p.put("createTime", now());
            Store.photos.add(p);
            added.add(u.trim());
        }
        if (added.isEmpty()) return fail("请选择照片");
        return okMsg("上传成功", added);
    }

    static Object photoDelete(Http.Req r) {
        JSONObject p = find(Store.photos, x -> same(x.get("memberid"), r.s("memberid")) && x.getIntValue("status") == 1 && x.getString("url").equals(r.s("url")));
        if (p == null) return fail("照片不存在");
        p.put("status", 0);
        p.put("remark", "用户删除");
        return okMsg("删除成功", null);
    }

    // ------------------------------------------------------------------ real-name verification

    static JSONObject latestAuthen(Object memberId) {
        JSONObject last = null;
        for (JSONObject a : Store.authens) if (same(a.get("memberId"), memberId)) last = a;
        return last;
    }

    static Object authenGet(Http.Req r) {
        if (member(r.s("memberid")) == null) return fail("用户不存在");
        JSONObject a = latestAuthen(r.l("memberid"));
        return ok(a == null ? null : Manage.authenRow(a));
    }

    static Object authenAdd(Http.Req r) {
        JSONObject m = member(r.s("memberId"));
        if (m == null) return fail("用户不存在");
        for (String[] k : new String[][]{{"realperson", "请上传真人照片！"}, {"name", "请输入姓名"}, {"idCard", "请输入身份证号"},
                {"card", "请上传身份证正面照"}, {"cards", "请上传身份证背面照"}, {"signature", "请先阅读《身份证上传协议》"}})
            if (!r.has(k[0])) return fail(k[1]);
        if (!r.s("idCard").trim().matches("\\d{17}[\\dXx]|\\d{15}")) return fail("身份证号格式错误");
        JSONObject last = latestAuthen(m.get("id"));
        if (last != null && (last.getIntValue("status") == 1 || last.getIntValue("status") == 2))
            return fail(last.getIntValue("status") == 1 ? "认证将于1~3个工作日内审核！" : "已认证，无需重复提交");
        JSONObject a = last != null && r.has("id") && same(last.get("id"), r.s("id")) ? last : new JSONObject(true);
        if (!a.containsKey("id")) {
            a.put("id", Store.nextId());
            a.put("createTime", now());
            Store.authens.add(a);
        }
        a.put("memberId", m.getLong("id"));
        for (String k : new String[]{"name", "idCard", "realperson", "card", "cards", "realVideo", "realImg", "agreement", "signature"}) a.put(k, r.s(k, ""));
        a.put("othersimg", JSONArray.parseArray(r.s("othersimg", "[]")));
        a.put("status", 1);
        a.put("failMsg", "");
        a.put("updateTime", now());
        m.put("isauthentication", 1L);
        return okMsg("数据上传成功,等待审核!", Manage.authenRow(a));
    }

    // ------------------------------------------------------------------ feedback

    static Object feedbackAdd(Http.Req r) {
        String memberId = r.s("memberId", "0");
        if (!"0".equals(memberId) && member(memberId) == null) return fail("用户不存在");
        if (!r.has("content") && (!r.has("file") || "[]".equals(r.s("file")))) return fail("你还没有添加内容哦...");
        if ("0".equals(memberId) && !Members.isPhone(r.s("contact"))) return fail("请输入联系手机号");
        JSONObject f = new JSONObject(true);
        f.put("id", Store.nextId());
        f.put("memberId", memberId);
        f.put("content", r.s("content", ""));
        f.put("file", r.s("file", "[]"));
        f.put("fileType", r.s("fileType", "IMAGE"));
        f.put("contact", r.s("contact", member(memberId) == null ? "" : member(memberId).getString("phone")));
        f.put("status", 1);
        f.put("recover", "");
        f.put("createTime", now());
        Store.feedbacks.add(f);
        return okMsg("感谢您提出的宝贵意见！", feedbackRow(f));
    }

    static JSONObject feedbackRow(JSONObject f) {
        JSONObject o = new JSONObject(true);
        JSONObject m = member(f.get("memberId"));
        o.putAll(Members.brief(m));
        o.put("phone", m == null ? "" : m.getString("phone"));
        o.putAll(f);
        o.put("memberId", f.getString("memberId"));
        o.put("file", JSONArray.parseArray(f.getString("file")));
        return o;
    }

    /** By memberId, or by contact phone (feedback given before logging in); status "12" means 1 or 2. */
    static Object feedbackList(Http.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : Store.feedbacks) {
            if (r.has("memberId") && !r.s("memberId").equals(f.getString("memberId"))) continue;
            if (r.has("contact") && !r.s("contact").trim().equals(f.getString("contact"))) continue;
            if (r.has("status") && !Manage.statusIn(r.s("status"), f.getIntValue("status"))) continue;
            rows.add(feedbackRow(f));
        }
        rows.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return rows(r, rows);
    }

    // ------------------------------------------------------------------ weekly sign-in

    static String day(Date d) { return new SimpleDateFormat("yyyy-MM-dd").format(d); }

    /** signin: Monday..Sunday of this week, 1 signed, -1 a past day not signed, 0 today or later. */
    static Object taskRecord(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        Calendar c = Calendar.getInstance();
        int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday = 0
        c.add(Calendar.DAY_OF_MONTH, -today);
        JSONArray signin = new JSONArray();
        for (int i = 0; i < 7; i++) {
            String d = day(c.getTime());
            boolean signed = find(Store.taskrecords, t -> same(t.get("memberid"), me) && t.getIntValue("signin") == 1 && d.equals(t.getString("day"))) != null;
            signin.add(signed ? 1 : i < today ? -1 : 0);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject o = new JSONObject(true);
        o.put("signin", signin);
        o.put("seevideo", where(Store.taskrecords, t -> same(t.get("memberid"), me) && t.getIntValue("seevideo") == 1 && day(new Date()).equals(t.getString("day"))).size());
        return ok(o);
    }

    static Object taskAdd(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        String today = day(new Date());
        boolean sign = "1".equals(r.s("signin"));
        if (sign && find(Store.taskrecords, t -> same(t.get("memberid"), me) && t.getIntValue("signin") == 1 && today.equals(t.getString("day"))) != null)
            return fail("今天已签到");
        JSONObject t = new JSONObject(true);
        t.put("id", Store.nextId());
        t.put("memberid", me);
        t.put("signin", sign ? 1 : 0);
        t.put("seevideo", "1".equals(r.s("seevideo")) ? 1 : 0);
        t.put("day", today);
        t.put("createTime", now());
        Store.taskrecords.add(t);
        return okMsg(sign ? "签到成功" : "记录成功", t);
    }
}
