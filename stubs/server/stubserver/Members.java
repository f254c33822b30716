/*
 * Serves the account endpoints and builds the member views other handlers return, all kept in
 * Store's in-memory maps and lists. Verification codes are stored under "phone|type", printed to
 * standard output rather than sent, and consumed by `useCode`. `view` adds the derived age,
 * effective status and completeness, plus the first photos and posts. When someone other than the
 * member is viewing, it also drops the phone and adds follow, block, enlist and heart relations.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static stubserver.Http.fail;
import static stubserver.Http.ok;
import static stubserver.Http.okMsg;
import static stubserver.Http.rows;
import static stubserver.Store.find;
import static stubserver.Store.member;
import static stubserver.Store.now;
import static stubserver.Store.same;
import static stubserver.Store.where;

/** Accounts (codes, register, login, passwords, phone) and the member views every screen reads. */
public final class Members {
    private Members() {}

    /** Profile fields ("基本资料"): param and label, in the order the app lists them. */
    static final String[][] PROFILE = {
            {"birth", "出生年月"}, {"height", "身高"}, {"weight", "体重"}, {"nation", "民族"}, {"reside", "现居地"},
            {"home", "家乡"}, {"educational", "学历"}, {"school", "毕业院校"}, {"profession", "专业"}, {"works", "职业"},
            {"income", "月收入"}, {"marital", "婚姻状况"}, {"children", "是否要孩子"}, {"room", "住房情况"},
            {"car", "购车情况"}, {"single", "单身时长"}, {"smoking", "吸烟情况"}, {"drink", "饮酒情况"},
            {"married", "期望结婚时间"}, {"characters", "性格标签"}, {"interest", "兴趣爱好"}, {"family", "家庭情况"}};
    /** Partner wishes ("择偶条件"). */
    static final String[][] TA = {
            {"ta_age", "年龄"}, {"ta_height", "身高"}, {"ta_weight", "体重"}, {"ta_reside", "现居地"}, {"ta_home", "家乡"},
            {"ta_nation", "民族"}, {"ta_marital", "婚姻状况"}, {"ta_children", "生育"}, {"ta_single", "单身时长"},
            {"ta_educational", "学历"}, {"ta_works", "职业"}, {"ta_room", "住房情况"}, {"ta_car", "购车情况"},
            {"ta_income", "月收入"}, {"ta_drink", "饮酒情况"}, {"ta_smoking", "吸烟情况"}, {"ta_characters", "特征标签"},
            {"ta_speak", "想对TA说"}};
    static final String UNSET = "未填写";

    static void routes(Http h) {
        String b = "/camel/business/";
        h.on(b + "verificationcode/getCode", Members::getCode)
         .on(b + "member/register", Members::register)
         .on(b + "member/login", Members::login)
         .on(b + "member/forgotPassword", Members::forgotPassword)
         .on(b + "member/changePW", Members::changePw)
         .on(b + "member/changePhone", Members::changePhone)
         .on(b + "member/delAccount", Members::delAccount)
         .on(b + "member/quit", Members::quit)
         .on(b + "member/edit", Members::edit)
         .on(b + "member/updateLocation", Members::updateLocation)
         .on(b + "member/getmemberdetails", Members::details)
         .on(b + "member/getlist", Members::getList)
         .on(b + "member/getMessageNum", Members::messageNum)
         .on(b + "member/getHeartEnlistNum", Members::heartEnlistNum)
         .on(b + "member/isShieldandStatus", Members::shieldAndStatus)
         .on(b + "member/getCustomer", Members::customer)
         .on(b + "member/MsgVerify", Members::msgVerify)
         .on(b + "member/", Members::byId);
    }

    // ------------------------------------------------------------------ checks

    static boolean isPhone(String p) { return p != null && p.trim().matches("1[3-9]\\d{9}"); }

    /** Null when the code is right (and uses it up), else the refusal text. */
    static String useCode(String phone, String type, String code) {
        if (code == null || code.trim().isEmpty()) return "请输入验证码";
        JSONObject c = Store.codes.get(phone.trim() + "|" + type);
        if (c == null || !c.getString("code").equals(code.trim())) return "验证码错误";
        if (System.currentTimeMillis() - c.getLongValue("time") > 5 * 60 * 1000) return "验证码已过期，请重新获取";
        Store.codes.remove(phone.trim() + "|" + type);
        return null;
    }

    /** Null when the encrypted password decrypts to 6..12 characters, else the refusal text. */
    static String pwError(String plain) {
        if (plain == null) return "密码格式错误，请重新设置";
        if (plain.length() < 6 || plain.length() > 12) return "密码长度6~12位";
        return null;
    }

    static String statusRefusal(JSONObject m) {
        int s = m.getIntValue("status");
        if (s == 0) return "该账户已注销";
        if (s == 2 || s == 3) return "账户已停用" + (m.getString("remark") == null || m.getString("remark").isEmpty() ? "！" : "：" + m.getString("remark"));
        return null;
    }

    // ------------------------------------------------------------------ account endpoints

    static Object getCode(Http.Req r) {
        String phone = r.s("phone"), type = r.s("type", "Register");
        if (!isPhone(phone)) return fail("输入手机号错误");
        phone = phone.trim();
        JSONObject m = Store.memberByPhone(phone);
        if (("Register".equals(type) || "ChangePhone".equals(type)) && m != null) return fail("该手机号已注册");
        if ("ForgotPassword".equals(type) && m == null) return fail("该手机号未注册");
        JSONObject old = Store.codes.get(phone + "|" + type);
        if (old != null && System.currentTimeMillis() - old.getLongValue("time") < 60 * 1000) return fail("验证码已发送，请稍后再试");
        String code = String.format("%06d", new Random().nextInt(1000000));
        JSONObject c = new JSONObject(true);
        c.put("phone", phone);
        c.put("type", type);
        c.put("code", code);
        c.put("time", System.currentTimeMillis());
        Store.codes.put(phone + "|" + type, c);
        System.out.println("[sms] phone=" + phone + " code=" + code + " type=" + type);
        return okMsg("验证码已发送", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7) + "，5分钟内有效");
    }

    static Object register(Http.Req r) {
        String phone = r.s("phone");
        if (!isPhone(phone)) return fail("输入手机号错误");
        if (Store.memberByPhone(phone) != null) return fail("该手机号已注册");
        String pw = Rsa.decrypt(r.s("pw")), err = pwError(pw);
        if (err != null) return fail(err);
        String nick = r.s("nickname");
        if (nick == null || nick.trim().isEmpty()) return fail("请取的昵称");
        if (nick.trim().length() > 12) return fail("昵称太长,请输入1~12个字");
        err = useCode(phone, "Register", r.s("code"));
        if (err != null) return fail(err);
        JSONObject m = Store.newMember(phone.trim(), pw, nick.trim());
        for (String k : new String[]{"sex", "tag", "avatar", "city", "address", "birth", "height", "weight", "works", "marital"})
            if (r.has(k)) m.put(k, r.s(k));
        if (r.d("latitude") != null) m.put("latitude", r.d("latitude"));
        if (r.d("longitude") != null) m.put("longitude", r.d("longitude"));
        return okMsg("注册成功", view(m, m.getLong("id")));
    }

    static Object login(Http.Req r) {
        String phone = r.s("phone");
        if (phone == null || phone.trim().isEmpty()) return fail("请输入手机号");
        JSONObject m = Store.memberByPhone(phone);
        if (m == null) return fail("该手机号未注册");
        String pw = Rsa.decrypt(r.s("pw"));
        if (pw == null || !Store.hash(pw).equals(m.getString("pwHash"))) return fail("账号或密码错误");
        String refusal = statusRefusal(m);
        if (refusal != null) return fail(refusal);
        m.put("loginTime", now());
        for (String k : new String[]{"device", "brand", "versions"}) if (r.has(k)) m.put(k, r.s(k));
        return okMsg("登录成功", view(m, m.getLong("id")));
    }

    static Object forgotPassword(Http.Req r) {
        String phone = r.s("phone");
        if (!isPhone(phone)) return fail("输入手机号错误");
        JSONObject m = Store.memberByPhone(phone);
        if (m == null) return fail("该手机号未注册");
        String pw = Rsa.decrypt(r.s("pw")), err = pwError(pw);
        if (err != null) return fail(err);
        err = useCode(phone, "ForgotPassword", r.s("code"));
        if (err != null) return fail(err);
        m.put("pwHash", Store.hash(pw));
        m.put("updateTime", now());
        return okMsg("密码找回成功", null);
    }

    static Object changePw(Http.Req r) {
        JSONObject m = member(r.s("memberid"));
        if (m == null) return fail("用户不存在");
        String old = Rsa.decrypt(r.s("oldpw")), pw = Rsa.decrypt(r.s("newpw"));
        if (old == null || !Store.hash(old).equals(m.getString("pwHash"))) return fail("旧密码错误");
        String err = pwError(pw);
        if (err != null) return fail(err);
        m.put("pwHash", Store.hash(pw));
        m.put("updateTime", now());
        return okMsg("密码修改成功", null);
    }

    static Object changePhone(Http.Req r) {
        JSONObject m = member(r.s("memberid"));
        if (m == null) return fail("用户不存在");
        String phone = r.s("phone");
        if (!isPhone(phone)) return fail("输入手机号错误");
        JSONObject other = Store.memberByPhone(phone);
        if (other != null && other != m) return fail("该手机号已注册");
        String pw = Rsa.decrypt(r.s("pw"));
        if (pw == null || !Store.hash(pw).equals(m.getString("pwHash"))) return fail("登录密码错误");
        String err = useCode(phone, "ChangePhone", r.s("code"));
        if (err != null) return fail(err);
        m.put("phone", phone.trim());
        m.put("updateTime", now());
        return okMsg("手机号修改成功", null);
    }

    static Object delAccount(Http.Req r) {
        JSONObject m = member(r.s("memberid"));
        if (m == null) return fail("用户不存在");
        if (m.getIntValue("status") == 0) return fail("该账户已注销");
        m.put("status", 0);
        m.put("remark", r.s("msg"));
        m.put("updateTime", now());
        Im.kick(m.getLong("id"), null);
        return okMsg("注销成功", null);
    }

    static Object quit(Http.Req r) {
        JSONObject m = member(r.s("memberid"));
        if (m == null) return fail("用户不存在");
        m.put("logoutTime", now());
        return okMsg("退出成功", null);
    }

    /** Normalises a member/edit key: taSpeak and ta_speak both mean ta_speak. */
    static String editKey(String k) {
        if (k.startsWith("ta") && k.length() > 2 && Character.isUpperCase(k.charAt(2))) {
            StringBuilder b = new StringBuilder("ta_");
            for (char c : k.substring(2).toCharArray()) {
                if (Character.isUpperCase(c)) { if (b.length() > 3) b.append('_'); b.append(Character.toLowerCase(c)); } else b.append(c);
            }
            return b.toString();
        }
        return k;
    }

    static boolean editable(String k) {
        if (k.equals("avatar") || k.equals("nickname") || k.equals("tag") || k.equals("intro")) return true;
        for (String[] p : PROFILE) if (p[0].equals(k)) return true;
        for (String[] p : TA) if (p[0].equals(k)) return true;
        return false;
    }

    static Object edit(Http.Req r) {
        JSONObject m = member(r.s("id"));
        if (m == null) return fail("用户不存在");
        int n = 0;
        for (String key : r.p.keySet()) {
            String k = editKey(key);
            if (!editable(k)) continue;
            String v = r.s(key) == null ? "" : r.s(key).trim();
            if (k.equals("nickname") && (v.isEmpty() || v.length() > 12)) return fail(v.isEmpty() ? "昵称不能为空" : "昵称太长,请输入1~12个字");
            if ((k.equals("birth") || k.equals("nation")) && m.getIntValue("isauthentication") == 2 && !v.equals(m.getString(k)))
                return fail("已认证不能修改！");
            m.put(k, v);
            if (k.equals("avatar")) {
                // a new avatar clears the "abnormal avatar" notices
                for (JSONObject t : Store.tips)
                    if (same(t.get("memberid"), m.get("id")) && "avatar".equals(t.getString("tipstype"))) t.put("status", "0");
                if (m.getBooleanValue("hiddenForAvatar") && m.getIntValue("status") == -1) m.put("status", 1);
                m.remove("hiddenForAvatar");
            }
            n++;
        }
        if (n == 0) return fail("没有可修改的内容");
        m.put("updateTime", now());
        return okMsg("修改成功", view(m, m.getLong("id")));
    }

    static Object updateLocation(Http.Req r) {
        JSONObject m = member(r.s("id"));
        if (m == null) return fail("用户不存在");
        if (r.has("city")) m.put("city", r.s("city"));
        if (r.has("address")) m.put("address", r.s("address"));
        if (r.d("latitude") != null) m.put("latitude", r.d("latitude"));
        if (r.d("longitude") != null) m.put("longitude", r.d("longitude"));
        return okMsg("定位已更新", view(m, m.getLong("id")));
    }

    static Object details(Http.Req r) {
        JSONObject m = member(r.s("id"));
        if (m == null) return fail("用户不存在");
        Long viewer = r.l("memberid");
        if (viewer != null && !viewer.equals(m.getLong("id")) && member(viewer) != null) {
            JSONObject s = new JSONObject(true);
            s.put("id", Store.nextId());
            s.put("memberId", viewer);
            s.put("memberIds", m.getLong("id"));
            s.put("createTime", now());
            Store.sees.add(s);
        }
        return ok(view(m, viewer == null ? m.getLong("id") : viewer));
    }

    /** GET /camel/business/member/{id}: the IM side's name-and-avatar lookup. */
    static Object byId(Http.Req r) {
        JSONObject m = member(r.tail);
        if (m == null) return fail("用户不存在");
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"id", "nickname", "avatar", "sex", "isSystem"}) d.put(k, m.get(k));
        return ok(d);
    }

    /** Members others may see in lists: normal, not a system account, with an avatar. */
    static boolean listed(JSONObject m) {
        int s = m.getIntValue("status");
        return (s == 1) && m.getIntValue("isSystem") == 0 && m.getString("avatar") != null && !m.getString("avatar").isEmpty();
    }

    static Object getList(Http.Req r) {
        Long me = r.l("id");
        String code = r.s("code", "全部"), sex = r.s("sex"), age = r.s("age"), tag = r.s("tag"), marital = r.s("marital"),
                city = r.s("city"), search = r.s("searchValue");
        Double lat = r.d("latitude"), lng = r.d("longitude");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Store.members.values()) {
            if (!listed(m) || same(m.get("id"), me) || me != null && Store.blocked(me, m.get("id"))) continue;
            if (sex != null && !sex.isEmpty() && !sex.equals(m.getString("sex"))) continue;
            if (tag != null && !tag.isEmpty() && !tag.equals(m.getString("tag"))) continue;
            if (marital != null && !marital.isEmpty() && (m.getString("marital") == null || !m.getString("marital").startsWith(marital))) continue;
            if (city != null && !city.isEmpty() && !"null".equals(city) && !contains(m.getString("city"), city) && !contains(m.getString("reside"), city)) continue;
            if (age != null && !age.trim().isEmpty() && !ageMatches(ageOf(m), age.trim())) continue;
            if (search != null && !search.trim().isEmpty() && !contains(m.getString("nickname"), search.trim())
                    && !m.getString("id").equals(search.trim())) continue;
            if ("同城".equals(code) && (city == null || city.isEmpty() || "null".equals(city))) continue;
            if ("附近".equals(code) && (m.getDouble("latitude") == null || m.getDouble("longitude") == null || lat == null || lat == 0)) continue;
            if ("新人".equals(code) && System.currentTimeMillis() - Store.parse(m.getString("createTime")).getTime() > 30L * 86400000) continue;
            out.add(m);
        }
        if ("附近".equals(code)) out.sort(Comparator.comparingDouble(m -> distance(lat, lng, m.getDouble("latitude"), m.getDouble("longitude"))));
        else out.sort(Comparator.comparing((JSONObject m) -> m.getString("loginTime") == null ? "" : m.getString("loginTime"))
                .thenComparing(m -> m.getString("createTime")).reversed());
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject m : out) {
            JSONObject v = view(m, me);
            if (lat != null && lng != null && m.getDouble("latitude") != null) v.put("distance", distance(lat, lng, m.getDouble("latitude"), m.getDouble("longitude")));
            views.add(v);
        }
        return rows(r, views);
    }

    static boolean contains(String s, String part) { return s != null && s.contains(part); }

    /** "1825" is 18..25, "2530" 25..30, "3040" 30..40, "50" or "50+" is 50 and over. */
    static boolean ageMatches(Integer a, String f) {
        if (a == null) return false;
        String d = f.replaceAll("[^0-9]", "");
        if (d.length() == 4) return a >= Integer.parseInt(d.substring(0, 2)) && a <= Integer.parseInt(d.substring(2));
        if (d.length() == 2) return a >= Integer.parseInt(d);
        return true;
    }

    static double distance(Double lat1, Double lng1, Double lat2, Double lng2) {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return Double.MAX_VALUE;
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    static Object messageNum(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        JSONObject d = new JSONObject(true);
        d.put("friend", Social.friends(me).size());
        d.put("follow", Social.following(me).size());
        d.put("fans", Social.fans(me).size());
        d.put("see", where(Store.sees, s -> same(s.get("memberIds"), me)).stream().map(s -> s.getLong("memberId")).distinct().count());
        return ok(d);
    }

    static Object heartEnlistNum(Http.Req r) {
        Long me = r.l("memberid");
        if (member(me) == null) return fail("用户不存在");
        JSONObject d = new JSONObject(true);
        d.put("myheart", where(Store.hearts, h -> h.getIntValue("status") == 1 && same(h.get("memberId"), me)).size());
        d.put("heartmy", where(Store.hearts, h -> h.getIntValue("status") == 1 && same(h.get("memberIds"), me)).size());
        d.put("myenlist", where(Store.enlists, e -> same(e.get("memberid"), me)).size());
        d.put("enlistmy", where(Store.enlists, e -> same(e.get("memberids"), me)).size());
        JSONArray list = new JSONArray();
        for (JSONObject e : Social.enlistsOf(me)) {
            int st = e.getIntValue("status");
            if (st == 2 || st == 4 || st == 6 || st == 10 || st == 12 || st == 16) continue;
            JSONObject o = member(same(e.get("memberid"), me) ? e.get("memberids") : e.get("memberid"));
            if (o == null) continue;
            JSONObject row = new JSONObject(true);
            row.put("id", o.getLong("id"));
            row.put("avatar", o.getString("avatar"));
            row.put("nickname", o.getString("nickname"));
            row.put("sex", o.getString("sex"));
            row.put("estatus", st);
            row.put("opid", e.getLong("memberid"));
            list.add(row);
        }
        d.put("member", list);
        return ok(d);
    }

    /** 1 I block them, 2 they block me, 10+status my account unusable, 20+status theirs unusable, 0 fine. */
    static Object shieldAndStatus(Http.Req r) {
        JSONObject me = member(r.s("memberid")), o = member(r.s("memberids"));
        if (me == null) return fail("用户不存在");
        int code = 0;
        int ms = me.getIntValue("status"), os = o == null ? 0 : o.getIntValue("status");
        if (ms == 0 || ms == 2 || ms == 3) code = 10 + ms;
        else if (o == null || os == 0 || os == 2 || os == 3) code = 20 + os;
        else if (find(Store.shields, s -> s.getIntValue("status") == 1 && same(s.get("memberId"), me.get("id")) && same(s.get("memberIds"), o.get("id"))) != null) code = 1;
        else if (find(Store.shields, s -> s.getIntValue("status") == 1 && same(s.get("memberId"), o.get("id")) && same(s.get("memberIds"), me.get("id"))) != null) code = 2;
        return ok(code);
    }

    static Object customer(Http.Req r) {
        JSONObject cs = find(new ArrayList<>(Store.members.values()), m -> m.getIntValue("isSystem") == 2 && m.getIntValue("status") == 1);
        if (cs == null) return fail("暂无客服");
        return ok(view(cs, null));
    }

    /** Checks a chat message before the app sends it over IM: blocks, account state and filter words. */
    static Object msgVerify(Http.Req r) {
        JSONObject me = member(r.s("userId")), to = member(r.s("toId"));
        if (me == null || to == null) return fail("用户不存在");
        String refusal = statusRefusal(me);
        if (refusal != null) return fail(refusal);
        if (to.getIntValue("status") == 0 || to.getIntValue("status") == 2 || to.getIntValue("status") == 3) return fail("对方账户不可用！");
        if (Store.blocked(me.get("id"), to.get("id"))) return fail("你们之间存在拉黑关系，无法发送");
        Integer type = r.i("messageType");
        if (type != null && type == 1) {
            List<String> hits = Manage.filterHits(r.s("message"));
            if (!hits.isEmpty()) {
                JSONObject rec = new JSONObject(true);
                rec.put("id", Store.nextId());
                rec.put("imid", "ZbCdwi5h" + me.getLong("id"));
                rec.put("toid", "ZbCdwi5h" + to.getLong("id"));
                rec.put("msgs", r.s("message"));
                rec.put("words", String.join(",", hits));
                rec.put("type", "chat");
                rec.put("createTime", now());
                Store.filterRecords.add(rec);
                return fail("消息包含违规词汇，发送失败");
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("pass", true);
        return ok(d);
    }

    // ------------------------------------------------------------------ views

    static Integer ageOf(JSONObject m) {
        String birth = m.getString("birth");
        if (birth != null) {
            String y = birth.replaceAll("^\\D*(\\d{4}).*$", "$1");
            if (y.matches("\\d{4}")) return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(y);
        }
        String a = m.getString("age");
        return a != null && a.matches("\\d+") ? Integer.valueOf(a) : null;
    }

    static boolean filled(JSONObject m, String k) {
        String v = m.getString(k);
        return v != null && !v.trim().isEmpty() && !v.equals(UNSET);
    }

    static JSONArray fields(JSONObject m, String[][] list) {
        JSONArray a = new JSONArray();
        for (String[] p : list) {
            JSONObject o = new JSONObject(true);
            o.put("param", p[0]);
            o.put("label", p[1]);
            o.put("value", filled(m, p[0]) ? m.getString(p[0]) : UNSET);
            a.add(o);
        }
        return a;
    }

    static List<JSONObject> photosOf(Object id) {
        List<JSONObject> l = where(Store.photos, p -> same(p.get("memberid"), id) && p.getIntValue("status") == 1);
        l.sort(Comparator.comparing((JSONObject p) -> p.getLongValue("id")).reversed());
        return l;
    }

    static List<JSONObject> dynamicsOf(Object id) {
        List<JSONObject> l = where(Store.dynamics, d -> same(d.get("memberid"), id) && d.getIntValue("status") == 1);
        l.sort(Comparator.comparing((JSONObject p) -> p.getLongValue("id")).reversed());
        return l;
    }

    /**
     * Profile completeness in percent: each profile and wish field 1 (40 in all), avatar 15,
     * self-introduction 10, tag 5, an album photo 10, a dynamic 5, passed verification 15.
     */
    static int progress(JSONObject m) {
        int p = 0;
        for (String[] f : PROFILE) if (filled(m, f[0])) p++;
        for (String[] f : TA) if (filled(m, f[0])) p++;
        if (filled(m, "avatar")) p += 15;
        if (filled(m, "intro")) p += 10;
        if (filled(m, "tag")) p += 5;
        if (!photosOf(m.get("id")).isEmpty()) p += 10;
        if (!dynamicsOf(m.get("id")).isEmpty()) p += 5;
        if (m.getIntValue("isauthentication") == 2) p += 15;
        return Math.min(p, 100);
    }

    /** The status others see: account states stay, otherwise 4/5/6 from the member's enlist stage. */
    static int effectiveStatus(JSONObject m) {
        int s = m.getIntValue("status");
        if (s != 1 && s != 4 && s != 5 && s != 6) return s;
        int best = 1;
        for (JSONObject e : Social.enlistsOf(m.get("id"))) {
            int st = e.getIntValue("status");
            if (st == 15) best = 6;
            else if ((st == 9 || st == 11 || st == 13 || st == 14) && best < 5) best = 5;
            else if ((st == 1 || st == 3 || st == 5 || st == 7 || st == 8) && best < 4) best = 4;
        }
        return best;
    }

    /** The Member bean as the app reads it, from the point of view of {@code viewer}. */
    public static JSONObject view(JSONObject m, Long viewer) {
        JSONObject v = new JSONObject(true);
        for (String k : m.keySet()) if (!k.equals("pwHash")) v.put(k, m.get(k));
        Long id = m.getLong("id");
        Integer age = ageOf(m);
        v.put("age", age == null ? "" : String.valueOf(age));
        v.put("status", effectiveStatus(m));
        v.put("progres", progress(m));
        JSONArray photo = new JSONArray();
        for (JSONObject p : photosOf(id)) {
            if (photo.size() == 4) break;
            JSONObject o = new JSONObject(true);
            o.put("id", p.getLong("id"));
            o.put("file", p.getString("url"));
            o.put("type", "IMAGE");
            o.put("status", p.getString("status"));
            o.put("remark", p.getString("remark") == null ? "" : p.getString("remark"));
            photo.add(o);
        }
        v.put("photo", photo);
        JSONArray dyn = new JSONArray();
        for (JSONObject d : dynamicsOf(id)) {
            JSONArray f = d.getJSONArray("file");
            if (f == null || f.isEmpty()) continue;
            if (dyn.size() == 4) break;
            JSONObject o = new JSONObject(true);
            o.put("file", f.getString(0));
            o.put("type", d.getString("fileType"));
            dyn.add(o);
        }
        v.put("dynamic", dyn);
        v.put("dynamicNum", dynamicsOf(id).size());
        v.put("profile", fields(m, PROFILE));
        v.put("ta", fields(m, TA));
        v.put("enlistNum", Social.activeEnlists(id));
        v.put("isfollow", false);
        v.put("shield", 0);
        if (viewer != null && !viewer.equals(id)) {
            v.remove("phone");
            v.put("isfollow", find(Store.follows, f -> f.getIntValue("status") == 1 && same(f.get("memberId"), viewer) && same(f.get("memberIds"), id)) != null);
            boolean mine = find(Store.shields, s -> s.getIntValue("status") == 1 && same(s.get("memberId"), viewer) && same(s.get("memberIds"), id)) != null;
            boolean theirs = find(Store.shields, s -> s.getIntValue("status") == 1 && same(s.get("memberId"), id) && same(s.get("memberIds"), viewer)) != null;
            v.put("shield", mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0);
            JSONObject e = Social.pair(viewer, id);
            if (e != null) v.put("enlist", Social.enlistView(e));
            JSONObject h = find(Store.hearts, x -> same(x.get("memberId"), viewer) && same(x.get("memberIds"), id));
            if (h != null) v.put("heartStatus", h.getIntValue("status"));
            JSONObject hf = find(Store.hearts, x -> same(x.get("memberId"), id) && same(x.get("memberIds"), viewer));
            if (hf != null) v.put("heartStatusFrom", hf.getIntValue("status"));
        }
        return v;
    }

    /** The few member fields list rows carry beside their own (MemberFriend, MemberConfession ...). */
    static JSONObject brief(JSONObject m) {
        JSONObject o = new JSONObject(true);
        if (m == null) return o;
        o.put("id", m.getLong("id"));
        for (String k : new String[]{"avatar", "nickname", "sex", "city", "nation", "marital", "tag"}) o.put(k, m.getString(k));
        Integer age = ageOf(m);
        o.put("age", age == null ? "" : String.valueOf(age));
        o.put("status", effectiveStatus(m));
        return o;
    }
}
