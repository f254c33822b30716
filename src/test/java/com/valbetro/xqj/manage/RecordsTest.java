/*
 * Drives the manager's record screens against the stub Store. Each test seeds members and rows,
 * calls manager, opens a screen with fromTile, and then reads the texts of the list rows the
 * screen renders. The chat-records test searches three ways, opens the found pair's chat and
 * checks that it has no send bar. The heart and enlist tests check the texts of the first row
 * only.
 */
package com.valbetro.xqj.manage;

import static com.valbetro.xqj.manage.CustoTest.said;
import static com.valbetro.xqj.manage.CustoTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.*;

import org.junit.Test;

import stubserver.Store;

/** Chat records search with its read-only chat; the heart and enlist records. */
public class RecordsTest extends ManageBase {
    @Test
    public void searchingChatRecordsOpensTheChatReadOnly() {
        JSONObject a = member("记录甲"), b = member("记录乙");
        said(a.getLong("id"), b.getLong("id"), 3, "周末一起吃饭吗");
        said(b.getLong("id"), a.getLong("id"), 3, "好呀");
        manager("管理员寅");
        ChatrecordActivity s = fromTile(R.id.mange_chat, ChatrecordActivity.class, R.id.chatr_loading);
        s.findViewById(R.id.chatr_search).performClick();
        assertEquals("请输入搜索用户！", toast());
        ((TextView) s.findViewById(R.id.chatr_friendid)).setText("99999999");
        // An id that matches no member makes the screen show its no-data view instead of rows.
        s.findViewById(R.id.chatr_search).performClick();
        waitFor("no records", () -> s.findViewById(R.id.chatr_nodata).getVisibility() == View.VISIBLE);
        ((TextView) s.findViewById(R.id.chatr_friendid)).setText("");
        ((TextView) s.findViewById(R.id.chatr_imid)).setText(a.getString("id"));
        // The friend field is cleared first, so the search goes by the first member's id alone.
        // The pair's two messages are then the only two rows.
        s.findViewById(R.id.chatr_search).performClick();
        waitFor("the pair's records", () -> rows(s, R.id.chatr_listv) == 2);
        assertEquals("记录乙", text(rowView(s, R.id.chatr_listv, 0), R.id.cha_name)); // the latest first
        assertEquals("好呀", text(rowView(s, R.id.chatr_listv, 0), R.id.cha_cont));

        tapRow(s, R.id.chatr_listv, 0);
        CustoChatActivity chat = next(s, CustoChatActivity.class);
        loaded(chat, R.id.chatc_loading);
        // The chat's title joins both nicknames with '=' and its send bar is gone. Its list runs
        // oldest first, the reverse of the search list, where row 0 was the later reply.
        assertEquals("记录甲=记录乙", text(chat.getWindow().getDecorView(), R.id.chatc_title));
        assertEquals(View.GONE, chat.findViewById(R.id.chatc_sendlin).getVisibility());
        assertEquals("周末一起吃饭吗|好呀|", CustoTest.listed(chat, R.id.chatc_listv));
        show(chat);
    }

    @Test
    public void heartRecordsShowWhoLikesWhom() {
        JSONObject a = member("心动甲"), b = member("心动乙");
        row(Store.hearts, "memberId", a.getLong("id"), "memberIds", b.getLong("id"), "status", 1);
        manager("管理员卯");
        HeartrecordActivity h = fromTile(R.id.mange_hear, HeartrecordActivity.class, R.id.hear_loading);
        View first = rowView(h, R.id.hear_listv, 0);
        // The row's three fields are joined with '>' so that one assertion checks both names and
        // the status text shown for a heart row with status 1.
        assertEquals("心动甲>心动乙>心动状态：心动对方",
                text(first, R.id.hear_name) + ">" + text(first, R.id.hear_names) + ">" + text(first, R.id.hear_status));
    }

    @Test
    public void enlistRecordsShowThePairAndTheirMessages() {
        JSONObject a = member("应征甲"), b = member("应征乙");
        // The enlist content is a string holding a JSON array of messages, each with a sender id,
        // the text and a time.
        String said = "[{\"memberid\":\"" + a.getLong("id") + "\",\"content\":\"想认识你\",\"time\":\"" + Store.now() + "\"}]";
        row(Store.enlists, "memberid", a.getLong("id"), "memberids", b.getLong("id"), "status", 1, "content", said, "updateTime", Store.now());
        manager("管理员辰");
        UserenlistActivity e = fromTile(R.id.mange_enlist, UserenlistActivity.class, R.id.enli_loading);
        View first = rowView(e, R.id.enli_listv, 0);
        // The regex removes everything from a leading '(' up to the last space in the content
        // text, leaving the sender's name, ')' and the message.
        assertEquals("应征甲>应征乙>应征甲)想认识你", text(first, R.id.enm_name) + ">" + text(first, R.id.enm_names) + ">"
                + text(first, R.id.enm_cont).replaceAll("^\\(.* ", ""));
    }
}
