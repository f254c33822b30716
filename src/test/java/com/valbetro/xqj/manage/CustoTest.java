/*
 * Drives the customer-service console against the in-memory Store. said() seeds unread text
 * messages into Store.chats. fromTile opens the console, and the tests read its rows through
 * rowView and listed(). The first test opens a member's chat, sends a reply and marks the chat
 * read, then checks Store.chats for the reply row and for hasRead on the member's message. The
 * second switches the console to another service account from a popup list and then to the system
 * account. The third sends a picked non-mp4 video through the photo picker.
 */
package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.H264;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.CustoActivity;
import com.valbetro.xqj.ui.mine.manage.CustoChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** The customer-service console: members who wrote to a service account, their chat, replying as the account. */
public class CustoTest extends ManageBase {
    /** A text message as the IM server stores it. */
    static JSONObject said(Object from, Object to, int chatType, String text) {
        // Each message gets a fresh id and createTime from row(). Type 1 and status 1 are fixed,
        // and hasRead false makes it count toward the unread number a console row shows.
        return row(Store.chats, "imId", from, "friendId", to, "chatType", chatType, "content", text, "type", 1, "status", 1, "hasRead", false);
    }

    /** The texts the list's rows show. */
    static String listed(Activity a, int listId) {
        // Collects the visible text of every data row in order, with each text followed by '|'.
        // For example, one row whose only visible text is "在吗" gives "在吗|".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows(a, listId); i++) seen(rowView(a, listId, i), b);
        return b.toString();
    }

    static void seen(View v, StringBuilder b) {
        // Visibility is checked before recursing, so a GONE or INVISIBLE group hides all of its
        // children's text too.
        if (v.getVisibility() != View.VISIBLE) return;
        // An EditText is a TextView, so any visible input text is collected as well. A group is
        // not a TextView, so it only contributes through its children.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seen(((ViewGroup) v).getChildAt(i), b);
    }

    static String text(View v, int id) {
        // Casts the found view to TextView, so an id that is absent from v fails with a
        // NullPointerException rather than returning empty text.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void replyingAsCustomerServiceAndMarkingRead() {
        JSONObject m = member("咨询会员");
        JSONObject asked = said(m.getLong("id"), Store.customerId, 0, "请问怎么做真人认证？");
        manager("管理员子");
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        assertEquals("客服消息", text(a.getWindow().getDecorView(), R.id.custo_title));
        assertEquals("在线客服", text(a.getWindow().getDecorView(), R.id.custo_name));
        // The console lists the newest sender first, and custo_num shows 1 for the single unread
        // message seeded above.
        assertEquals("咨询会员", text(rowView(a, R.id.custo_listv, 0), R.id.custo_name)); // the latest to write
        assertEquals("1", text(rowView(a, R.id.custo_listv, 0), R.id.custo_num));
        tapRow(a, R.id.custo_listv, 0);
        CustoChatActivity chat = next(a, CustoChatActivity.class);
        loaded(chat, R.id.chatc_loading);
        // The chat shows exactly one visible text, the member's question, so listed() yields it
        // followed by a single '|'.
        assertEquals("请问怎么做真人认证？|", listed(chat, R.id.chatc_listv));

        ((TextView) chat.findViewById(R.id.chatc_edit)).setText("在我的-真人认证里上传照片即可");
        chat.findViewById(R.id.chatc_send).performClick();
        // The send reply raises a toast, and waiting for any toast lets the next line compare its
        // text.
        waitFor("the send", () -> toast() != null);
        assertEquals("发送成功", toast());
        synchronized (Store.LOCK) {
            // The reply is stored as a chat row from Store.customerId to the member with the typed
            // content.
            assertNotNull(Store.find(Store.chats, c -> Store.same(c.get("imId"), Store.customerId) && Store.same(c.get("friendId"), m.get("id"))
                    && "在我的-真人认证里上传照片即可".equals(c.getString("content"))));
        }
        ShadowToast.reset();
        // The read button's toast is awaited by its exact text because the send's toast was
        // cleared just before.
        chat.findViewById(R.id.chatc_read).performClick();
        waitFor("the read mark", () -> "已读成功".equals(toast()));
        // Marking read flips hasRead on the member's original message row in the Store.
        assertEquals(true, field(asked, "hasRead"));
        show(chat);
    }

    @Test
    public void pickingAnotherServiceAccountThenSwitchingToSystemAccounts() {
        // A member with isSystem 2 serves as a second service account in the account popup, where
        // entries are JSON objects keyed by dictLabel.
        JSONObject second = member("客服二号", "isSystem", 2), m = member("二号的会员"), n = member("通知会员");
        said(m.getLong("id"), second.getLong("id"), 0, "在吗");
        // The system account's notice uses chatType 1, unlike the chatType 0 member messages.
        said(Store.systemId, n.getLong("id"), 1, "欢迎加入");
        manager("管理员丑");
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        TextView account = a.findViewById(R.id.custo_name);
        account.performClick();
        ListView accounts = popup(a).findViewById(R.id.custo_list);
        int i = 0;
        while (!"客服二号".equals(((JSONObject) accounts.getAdapter().getItem(i)).getString("dictLabel"))) i++;
        accounts.performItemClick(accounts, i, i);
        // Picking an account renames custo_name and reloads the list, so the test waits for the
        // rename before waiting for the spinner.
        waitFor("the second account", () -> "客服二号".equals(account.getText().toString()));
        loaded(a, R.id.custo_loading);
        assertEquals("二号的会员", text(rowView(a, R.id.custo_listv, 0), R.id.custo_name));

        a.findViewById(R.id.custo_type).performClick();
        // The type popup's system button switches the console to the system account's
        // conversations, whose first row is the member who got the notice.
        popup(a).findViewById(R.id.custo_sys).performClick();
        waitFor("the system account", () -> "系统消息".equals(account.getText().toString()));
        loaded(a, R.id.custo_loading);
        assertEquals("通知会员", text(rowView(a, R.id.custo_listv, 0), R.id.custo_name));
    }

    @Test
    public void aPickedVideoThatIsNotMp4IsSent() throws Exception {
        JSONObject m = member("发视频会员");
        said(m.getLong("id"), Store.customerId, 0, "视频收到了吗");
        manager("管理员寅");
        // Grants the permissions Permission.permission_CAMERA_ALBUM returns before the chat opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_CAMERA_ALBUM());
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        tapRow(a, R.id.custo_listv, 0);
        CustoChatActivity chat = next(a, CustoChatActivity.class);
        loaded(chat, R.id.chatc_loading);
        chat.findViewById(R.id.chatc_add).performClick();
        chat.findViewById(R.id.chatc_photo).performClick();
        // The album button starts the picker activity, and the test keeps that intent so it can
        // hand back a result for it.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        File clip = H264.mp4(RuntimeEnvironment.getApplication().getCacheDir(), "clip.3gp", 75);
        // Registers a 3000 ms duration for the clip's path with Robolectric's metadata retriever
        // shadow.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        LocalMedia video = new LocalMedia(); // the picker compresses no video
        video.setPath(clip.getPath());
        video.setRealPath(clip.getPath());
        // The path ends in .3gp and the MIME type is video/3gpp, so the pick is a video that is
        // not mp4.
        video.setMimeType("video/3gpp");
        ShadowToast.reset();
        // Delivers the picked video as the picker's RESULT_OK result for the captured intent,
        // which makes the chat send it.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(video))));
        waitFor("the send", () -> toast() != null);
        assertEquals("发送成功", toast());
        synchronized (Store.LOCK) {
            // The sent video is checked for as a chat row from the service account to the member
            // with type 4.
            assertNotNull(Store.find(Store.chats, c -> Store.same(c.get("imId"), Store.customerId) && Store.same(c.get("friendId"), m.get("id")) && c.getIntValue("type") == 4));
        }
    }

    static View popup(Activity a) {
        // Returns the content of the most recently shown popup window, so it must be called right
        // after the tap that opens the wanted popup.
        return shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
    }
}
