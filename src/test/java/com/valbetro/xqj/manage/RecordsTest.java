package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.ChatrecordActivity;
import com.valbetro.xqj.ui.mine.manage.CustoChatActivity;
import com.valbetro.xqj.ui.mine.manage.HeartrecordActivity;
import com.valbetro.xqj.ui.mine.manage.UserenlistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Job 6: chat records search with its read-only chat; the heart and enlist records. */
public class RecordsTest extends ManageBase {
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchingChatRecordsOpensTheChatReadOnly() {
        JSONObject a = member("记录甲"), b = member("记录乙");
        CustoTest.said(a.getLong("id"), b.getLong("id"), 3, "周末一起吃饭吗");
        CustoTest.said(b.getLong("id"), a.getLong("id"), 3, "好呀");
        manager("管理员寅");
        ChatrecordActivity s = fromTile(R.id.mange_chat, ChatrecordActivity.class, R.id.chatr_loading);
        ShadowToast.reset();
        s.findViewById(R.id.chatr_search).performClick();
        assertEquals("请输入搜索用户！", toast());
        ((TextView) s.findViewById(R.id.chatr_imid)).setText(a.getString("id"));
        s.findViewById(R.id.chatr_search).performClick();
        waitFor("the pair's records", () -> rows(s, R.id.chatr_listv) == 2);
        View latest = rowView(s, R.id.chatr_listv, 0);
        assertEquals("记录乙", text(latest, R.id.cha_name));
        assertEquals("好呀", text(latest, R.id.cha_cont));

        tapRow(s, R.id.chatr_listv, 0);
        CustoChatActivity chat = next(s, CustoChatActivity.class);
        loaded(chat, R.id.chatc_loading);
        assertEquals("记录甲=记录乙", ((TextView) chat.findViewById(R.id.chatc_title)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.chatc_sendlin).getVisibility());
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.chatc_read).getVisibility());
        String shown = CustoTest.listed(chat, R.id.chatc_listv);
        assertTrue(shown, shown.indexOf("周末一起吃饭吗") >= 0 && shown.indexOf("周末一起吃饭吗") < shown.indexOf("好呀"));
        show(chat);
    }

    @Test
    public void heartRecordsShowWhoLikesWhom() {
        JSONObject a = member("心动甲"), b = member("心动乙");
        row(Store.hearts, "memberId", a.getLong("id"), "memberIds", b.getLong("id"), "status", 1);
        manager("管理员卯");
        HeartrecordActivity h = fromTile(R.id.mange_hear, HeartrecordActivity.class, R.id.hear_loading);
        View first = rowView(h, R.id.hear_listv, 0);
        assertEquals("心动甲", text(first, R.id.hear_name));
        assertEquals("心动乙", text(first, R.id.hear_names));
        assertEquals("心动状态：心动对方", text(first, R.id.hear_status));
        show(h);
    }

    @Test
    public void enlistRecordsShowThePairAndTheirMessages() {
        JSONObject a = member("应征甲"), b = member("应征乙");
        String said = "[{\"memberid\":\"" + a.getLong("id") + "\",\"content\":\"想认识你\",\"time\":\"" + Store.now() + "\"}]";
        row(Store.enlists, "memberid", a.getLong("id"), "memberids", b.getLong("id"), "status", 1, "content", said, "updateTime", Store.now());
        manager("管理员辰");
        UserenlistActivity e = fromTile(R.id.mange_enlist, UserenlistActivity.class, R.id.enli_loading);
        View first = rowView(e, R.id.enli_listv, 0);
        assertEquals("应征甲", text(first, R.id.enm_name));
        assertEquals("应征乙", text(first, R.id.enm_names));
        assertTrue(text(first, R.id.enm_cont).endsWith("应征甲)想认识你"));
        show(e);
    }
}
