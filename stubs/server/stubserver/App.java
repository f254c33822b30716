/*
 * Registers the app-wide business routes on the Http router and answers each from in-memory Store
 * lists: channel switches, the newest version per device type, member notices, a newest-first
 * paged list, and policy texts served as an HTML page or as a quoted JSON string. Handlers read
 * parameters through Http.Req and wrap results with ok, okMsg, fail or dataPage, or return
 * Http.Raw for non-JSON bodies. Notices share state in Store.tips: tipRead sets a notice's status
 * to "0", so nextTip skips it and the member's next notice comes back.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Http.dataPage;
import static stubserver.Http.fail;
import static stubserver.Http.ok;
import static stubserver.Http.okMsg;
import static stubserver.Store.byId;
import static stubserver.Store.find;
import static stubserver.Store.same;
import static stubserver.Store.where;

/** App-wide settings and content: release switches, versions, notices, policy pages, "一张纸" cards. */
public final class App {
    private App() {}

    static void routes(Http h) {
        // All business routes share this prefix; the two policy routes use their own path.
        String b = "/camel/business/";
        h.on(b + "controls/type", App::controls)
         .on(b + "version/version", App::version)
         .on(b + "tips/getTips", App::tips)
         .on(b + "tips/updateTipsStatus", App::tipRead)
         .on(b + "blindwill/getList", App::blindwill)
         .on("/camel/privacy/policy/show/", App::policyPage)
         .on("/camel/privacy/policy/showType/", App::policyText);
    }

    /** The switches for one channel (type=Tencent ...) plus those for every channel. */
    static Object controls(Http.Req r) {
        // A missing type becomes "", so only switches whose apply is "ALL" are returned.
        String ch = r.s("type", "");
        JSONArray a = new JSONArray();
        for (JSONObject c : Store.controls) if ("ALL".equals(c.getString("apply")) || ch.equals(c.getString("apply"))) a.add(c);
        return ok(a);
    }

    /** The newest version for a device type, by version number. */
    static Object version(Http.Req r) {
        String type = r.s("type", "Android");
        JSONObject best = null;
        // The strict greater-than keeps the earliest of equal versions; with no match for the
        // type, best stays null and ok(null) is returned.
        for (JSONObject v : Store.versions)
            if (type.equalsIgnoreCase(v.getString("type")) && (best == null || compare(v.getString("version"), best.getString("version")) > 0)) best = v;
        return ok(best);
    }

    /**
     * Compares dot-separated parts as numbers and treats a missing part as 0. For example, "1.10"
     * against "1.9" compares 10 with 9 and gives a positive result, while "1.2" against "1.2.0"
     * gives 0.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * Drops every non-digit before parsing, so "3b" gives 3; an empty or too-long part falls to 0.
     */
    static int parse(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return 0; } }

    /** The oldest active notice for the member. */
    static JSONObject nextTip(Object memberId) {
        List<JSONObject> l = where(Store.tips, t -> "1".equals(t.getString("status")) && same(t.get("memberid"), memberId));
        // notices waiting for a confirmation first, then the standing ones (such as an avatar warning)
        l.sort(Comparator.comparing((JSONObject t) -> "1".equals(t.getString("type")) ? 0 : 1).thenComparing(t -> t.getLongValue("id")));
        return l.isEmpty() ? null : l.get(0);
    }

    static Object tips(Http.Req r) {
        if (Store.member(r.s("memberid")) == null) return fail("用户不存在");
        return ok(nextTip(r.l("memberid")));
    }

    /** Marks a notice read and answers with the member's next one. */
    static Object tipRead(Http.Req r) {
        JSONObject t = byId(Store.tips, r.s("id"));
        if (t == null) return fail("通知不存在");
        // Status "0" no longer matches the filter in nextTip, so the reply carries the member's
        // following notice, or null if none is left.
        t.put("status", "0");
        return okMsg("已读", nextTip(t.get("memberid")));
    }

    static Object blindwill(Http.Req r) {
        List<JSONObject> l = new ArrayList<>(Store.blindwills);
        // Orders by id, highest first, before dataPage cuts out the requested page.
        l.sort(Comparator.comparing((JSONObject x) -> x.getLongValue("id")).reversed());
        return dataPage(r, l);
    }

    static Object policyPage(Http.Req r) {
        // The policy is looked up by r.tail; an unknown key still answers with an HTML page rather
        // than a JSON failure.
        JSONObject p = Store.policies.get(r.tail);
        if (p == null) return new Http.Raw("<html><body><p>页面不存在</p></body></html>", "text/html;charset=UTF-8");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + p.getString("title") + "</title></head><body><h3>" + p.getString("title") + "</h3>" + p.getString("content") + "</body></html>";
        return new Http.Raw(html, "text/html;charset=UTF-8");
    }

    /** A policy text as a JSON string literal (the ID-card agreement dialog strips the quotes itself). */
    static Object policyText(Http.Req r) {
        JSONObject p = Store.policies.get(r.tail);
        if (p == null) return fail("协议不存在");
        // The text is sent as a quoted string with a JSON content type.
        return new Http.Raw("\"" + p.getString("content") + "\"", "application/json;charset=UTF-8");
    }

    /**
     * Matches on the control's type field, unlike controls, which filters on apply.
     */
    static JSONObject findControl(String type) { return find(Store.controls, c -> type.equals(c.getString("type"))); }
}
