/*
 * Builds the in-memory starting data: fill makes the system-notice and customer-service accounts,
 * stores their ids in Store, then adds two switches, four filter words, a chat tip, two cards and
 * five policy pages; row gives each record a new id and, unless given, a createTime.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;

/**
 * What the server holds before anyone registers: the system-notice and customer-service accounts,
 * the release and hot-fix switches, the policy pages, a few filter words, the general chat safety
 * tip and the "一张纸" cards.
 */
final class Seed {
    private Seed() {}

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        o.put("id", Store.nextId());
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        if (!o.containsKey("createTime")) o.put("createTime", Store.now());
        return o;
    }

    static JSONObject account(String nick, int isSystem, Color color, String mark) {
        JSONObject m = Store.newMember(null, null, nick);
        m.put("isSystem", isSystem);
        m.put("sex", "1");
        m.put("avatar", Files.put("account-" + m.getLong("id") + ".png", Files.image(color, mark, 200), "image/png"));
        return m;
    }

    static void fill() {
        Store.systemId = account("系统消息", 1, new Color(234, 142, 144), "S").getLongValue("id");
        Store.customerId = account("在线客服", 2, new Color(247, 187, 151), "CS").getLongValue("id");

        // "release" 1: every feature on; 0: the reduced mode used while an app store reviews the app
        Store.controls.add(row("type", "Tencent_release", "apply", "Tencent", "status", "1", "remark", "应用市场发布开关"));
        Store.controls.add(row("type", "AliYun_sophix", "apply", "ALL", "status", "0", "remark", "热修复开关"));

        for (String w : new String[]{"转账", "借钱", "赌博", "裸聊"}) Store.words.add(row("content", w, "status", 1, "type", Manage.IM_PREFIX));

        Store.chattips.add(row("memberid", null, "type", "MEMTIPS", "cont", "【安全提示】请勿向未见面的人转账、借钱或透露银行卡信息，谨防诈骗！", "status", 1));

        Store.blindwills.add(row("type", "text", "img", "", "title", "写给未来的TA",
                "cont", "愿你我都能遇见一个\\n懂得珍惜、彼此真诚的人。", "url", ""));
        Store.blindwills.add(row("type", "text", "img", "", "title", "相亲小贴士",
                "cont", "第一次见面请选择公共场所，\\n并提前告知亲友行程。", "url", ""));

        policy("1", "用户协议", "<p>欢迎使用本应用。注册即表示你同意以真实身份使用本服务，遵守法律法规，不发布违法、骚扰、欺诈信息。</p>"
                + "<p>我们可对违反本协议的账户采取限制展示、停用等措施。</p>");
        policy("2", "隐私政策", "<p>我们收集你的手机号、资料、照片与定位，仅用于账户、匹配推荐与安全保护。</p>"
                + "<p>你可以在设置中修改资料或注销账户，注销后我们将停止展示你的信息。</p>");
        policy("3", "帮助与反馈", "<p>1. 资料完善度达到80%后可应征、心动其他会员。</p><p>2. 资料完善度达到60%后可语音、视频通话。</p>"
                + "<p>3. 如遇问题，可在设置-意见反馈中告诉我们。</p>");
        policy("4", "举报须知", "<p>1. 举报需提供文字或图片说明。</p><p>2. 举报经审核属实后会通知你处理结果。</p>"
                + "<p>3. 收到3次属实举报的账户将被限制使用。</p>");
        policy("IDCARD_AGREEMENT", "身份证上传协议", "<h3>身份证上传协议</h3><p>本人{{username}}自愿上传身份证照片用于真人认证，"
                + "并同意平台仅为核验身份之目的使用上述信息。</p><p>签名：{{签名}}</p><p>日期：{{年}}年{{月}}月{{日}}日</p>");
    }

    static void policy(String key, String title, String content) {
        JSONObject p = new JSONObject(true);
        p.put("title", title);
        p.put("content", content);
        Store.policies.put(key, p);
    }
}
