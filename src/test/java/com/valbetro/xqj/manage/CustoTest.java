package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.CustoActivity;
import com.valbetro.xqj.ui.mine.manage.CustoChatActivity;

import org.junit.Test;

import stubserver.Store;

/** Job 6: the customer-service console: members who wrote to a service account, their chat, replying as the account. */
public class CustoTest extends ManageBase {
    /** A text message as the IM server stores it. */
    static JSONObject said(Object from, Object to, int chatType, String text) {
        return row(Store.chats, "imId", from, "friendId", to, "chatType", chatType, "content", text, "type", 1, "status", 1, "hasRead", false);
    }

    /** The texts a row shows, joined. */
    static String seen(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(seen(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** What the list's rows show, joined. */
    static String listed(android.app.Activity a, int listId) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows(a, listId); i++) b.append(seen(rowView(a, listId, i))).append('\n');
        return b.toString();
    }

    @Test
    public void replyingAsCustomerServiceAndMarkingRead() {
        JSONObject m = member("咨询会员");
        JSONObject asked = said(m.getLong("id"), Store.customerId, 0, "请问怎么做真人认证？");
        manager("管理员子");
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        assertEquals("客服消息", ((TextView) a.findViewById(R.id.custo_title)).getText().toString());
        assertEquals("在线客服", ((TextView) a.findViewById(R.id.custo_name)).getText().toString());
        View first = rowView(a, R.id.custo_listv, 0); // the latest to write
        assertEquals("咨询会员", ((TextView) first.findViewById(R.id.custo_name)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.custo_num)).getText().toString());
        tapRow(a, R.id.custo_listv, 0);
        CustoChatActivity chat = next(a, CustoChatActivity.class);
        loaded(chat, R.id.chatc_loading);
        assertTrue(listed(chat, R.id.chatc_listv).contains("请问怎么做真人认证？"));
        assertEquals("咨询会员", ((TextView) chat.findViewById(R.id.chatc_title)).getText().toString());

        ((TextView) chat.findViewById(R.id.chatc_edit)).setText("在我的-真人认证里上传照片即可");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatc_send).getVisibility());
        org.robolectric.shadows.ShadowToast.reset();
        chat.findViewById(R.id.chatc_send).performClick();
        waitFor("the send", () -> toast() != null);
        assertEquals("发送成功", toast());
        synchronized (Store.LOCK) {
            assertNotNull(Store.find(Store.chats, c -> Store.same(c.get("imId"), Store.customerId) && Store.same(c.get("friendId"), m.get("id"))
                    && "在我的-真人认证里上传照片即可".equals(c.getString("content"))));
        }
        org.robolectric.shadows.ShadowToast.reset();
        chat.findViewById(R.id.chatc_read).performClick();
        waitFor("the read mark", () -> toast() != null);
        assertEquals("已读成功", toast());
        assertEquals(true, field(asked, "hasRead"));
        show(chat);
    }

    @Test
    public void switchingToSystemAccountsListsTheirMembers() {
        JSONObject m = member("通知会员");
        said(Store.systemId, m.getLong("id"), 1, "欢迎加入");
        manager("管理员丑");
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        a.findViewById(R.id.custo_type).performClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.custo_sys).performClick();
        waitFor("the system account", () -> "系统消息".equals(((TextView) a.findViewById(R.id.custo_name)).getText().toString()));
        loaded(a, R.id.custo_loading);
        assertEquals("系统消息", ((TextView) a.findViewById(R.id.custo_title)).getText().toString());
        assertEquals("通知会员", ((TextView) rowView(a, R.id.custo_listv, 0).findViewById(R.id.custo_name)).getText().toString());
    }
}
