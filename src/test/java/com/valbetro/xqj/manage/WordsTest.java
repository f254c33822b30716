/*
 * Works the filter-word list, the chat safety tips and the violation screens as a manager. Each
 * change is checked in the stub Store, and for tips also in the banner of another member's chat.
 */
package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.mine.manage.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** Filter words, chat safety tips, and the violation and filter-hit records. */
public class WordsTest extends ManageBase {
    /**
     * Finds the stored word row whose content equals the given text exactly, reading Store.words
     * under its lock.
     */
    static JSONObject word(String content) {
        synchronized (Store.LOCK) {
            return Store.find(Store.words, w -> content.equals(w.getString("content")));
        }
    }

    @Test
    public void aFilterWordAddedThenEdited() {
        manager("管理员子");
        UserviolationActivity violations = fromTile(R.id.mange_violation, UserviolationActivity.class, R.id.viola_loading);
        violations.findViewById(R.id.viola_words).performClick();
        ProhiwordsActivity a = next(violations, ProhiwordsActivity.class);
        loaded(a, R.id.word_loading);
        // The suffix is nanoTime modulo 100000, so the word is 代购 followed by up to five digits.
        // This keeps it apart from words already in the store.
        String w = "代购" + (System.nanoTime() % 100000);
        a.findViewById(R.id.word_add).performClick();
        Dialog add = dialog();
        type(add, R.id.edit, "赌博"); // a word the list has
        // A word the list already has is refused, and the dialog stays open to take the next word.
        confirmed(add, R.id.confirm, "该词汇已存在");
        assertTrue(add.isShowing());
        type(add, R.id.edit, w);
        confirmed(add, R.id.confirm, "操作成功！");
        JSONObject held = word(w);
        // A newly added word is stored with status 1.
        assertEquals(1, field(held, "status"));
        int words;
        // The size of the word list is noted so that the edit can be shown to change the row in
        // place rather than add a new one.
        synchronized (Store.LOCK) {
            words = Store.words.size();
        }
        waitFor("the new word on top", () -> rows(a, R.id.word_listv) > 0 && w.equals(((TextView) rowView(a, R.id.word_listv, 0).findViewById(R.id.word_cont)).getText().toString()));

        tapRow(a, R.id.word_listv, 0);
        Dialog edit = dialog();
        // The edit keeps the same row but gives it the new content and status 0.
        click(edit, R.id.word_de);
        type(edit, R.id.edit, w + "券");
        confirmed(edit, R.id.confirm, "操作成功！");
        assertEquals(w + "券", field(held, "content"));
        assertEquals(0, field(held, "status"));
        synchronized (Store.LOCK) {
            assertEquals(words, Store.words.size());
        }
        show(a);
    }

    @Test
    public void aSafetyTipForAMemberShowsInTheChatBanner() {
        JSONObject peer = member("提示对象");
        manager("管理员丑");
        ChatsafetyActivity a = fromTile(R.id.mange_safety, ChatsafetyActivity.class, R.id.safe_loading);
        a.findViewById(R.id.safe_add).performClick();
        Dialog add = dialog();
        // The add dialog's type starts as MEMTIPS. Filling in samemid ties the tip to that member.
        assertEquals("MEMTIPS", ((TextView) add.findViewById(R.id.satype)).getText().toString());
        type(add, R.id.samemid, peer.getString("id"));
        type(add, R.id.sacont, "【安全提示】对方尚未实名，请谨慎交友");
        confirmed(add, R.id.confirm, "操作成功！");
        JSONObject tip;
        synchronized (Store.LOCK) {
            // The tip row is found by member id and kept, so that the later edit can be read from
            // its cont field.
            tip = Store.find(Store.chattips, t -> Store.same(t.get("memberid"), peer.get("id")));
        }
        assertNotNull(tip);
        waitFor("the reload", () -> rows(a, R.id.safe_listv) > 0);
        tapRow(a, R.id.safe_listv, 0); // newest first
        Dialog edit = dialog();
        assertEquals(peer.getString("id"), ((TextView) edit.findViewById(R.id.samemid)).getText().toString());
        type(edit, R.id.sacont, "【安全提示】请勿转账");
        confirmed(edit, R.id.confirm, "操作成功！");
        assertEquals("【安全提示】请勿转账", field(tip, "cont"));

        // A different member signs in and opens a chat with the peer. The banner must show the
        // member tip's edited text.
        logIn(member("聊天会员"));
        Intent chat = new Intent(a, ChatActivity.class).putExtra("id", peer.getString("id")).putExtra("avatar", "").putExtra("nickname", "提示对象");
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        TextView banner = c.findViewById(R.id.chat_tips);
        waitFor("the banner", () -> "【安全提示】请勿转账".equals(banner.getText().toString()));
        show(c);
    }

    @Test
    public void aNewGeneralTipIsTheOneAChatShows() {
        // This peer has no tip of its own, so its chat shows a general tip, and the newest general
        // tip is the one expected.
        JSONObject peer = member("无专属提示");
        manager("管理员卯");
        ChatsafetyActivity a = fromTile(R.id.mange_safety, ChatsafetyActivity.class, R.id.safe_loading);
        a.findViewById(R.id.safe_add).performClick();
        Dialog add = dialog();
        type(add, R.id.sacont, "【安全提示】见面请选在公共场所");
        confirmed(add, R.id.confirm, "操作成功！"); // no member: a tip for every chat, while the seeded one is still on

        logIn(member("聊天会员"));
        Intent chat = new Intent(a, ChatActivity.class).putExtra("id", peer.getString("id")).putExtra("avatar", "").putExtra("nickname", "无专属提示");
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        TextView banner = c.findViewById(R.id.chat_tips);
        waitFor("the banner", () -> "【安全提示】见面请选在公共场所".equals(banner.getText().toString()));
        show(c);
    }

    @Test
    public void violationAndFilterRecordsOfAMember() {
        JSONObject m = member("违规会员");
        // The member gets one violation and one filter hit. The hit's imid is the member id with
        // the ZbCdwi5h prefix.
        row(Store.violates, "memberid", m.getLong("id"), "type", "photo", "content", "涉黄");
        row(Store.filterRecords, "imid", "ZbCdwi5h" + m.getLong("id"), "toid", "ZbCdwi5h1", "msgs", "先转账给我", "words", "转账", "type", "chat");
        manager("管理员寅");
        UserviolationActivity a = fromTile(R.id.mange_violation, UserviolationActivity.class, R.id.viola_loading);
        tapRow(a, R.id.viola_listv, 0); // the latest violation's member
        UserviolationsActivity records = next(a, UserviolationsActivity.class);
        loaded(records, R.id.violas_loading);
        assertEquals("违规会员-违规记录", ((TextView) records.findViewById(R.id.violas_title)).getText().toString());
        assertEquals(1, rows(records, R.id.violas_listv));
        // Sealing with status3 and remark1 sets the member's status to 3, and the word tab later
        // shows that status as 停用.
        records.findViewById(R.id.violas_seal).performClick();
        Dialog seal = dialog();
        click(seal, R.id.status3);
        click(seal, R.id.remark1);
        confirmed(seal, R.id.confirm, "操作成功！");
        assertEquals(3, field(m, "status"));

        // The word tab lists filter hits. Its first row belongs to the member just sealed, and
        // that row opens the hit records.
        a.findViewById(R.id.viola_word).performClick();
        waitFor("the word tab", () -> rows(a, R.id.viola_listv) > 0);
        TextView status = rowView(a, R.id.viola_listv, 0).findViewById(R.id.vio_status);
        assertEquals("停用", status.getText().toString()); // the sealed member
        assertTrue(contrast(status) >= 3);
        show(a);
        tapRow(a, R.id.viola_listv, 0);
        UserviolationsActivity hits = next(a, UserviolationsActivity.class);
        loaded(hits, R.id.violas_loading);
        assertEquals("违规会员-触发记录", ((TextView) hits.findViewById(R.id.violas_title)).getText().toString());
        assertEquals(1, rows(hits, R.id.violas_listv));
        show(hits);
    }
}
