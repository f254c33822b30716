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
    public void pickingAnotherServiceAccountThenSwitchingToSystemAccounts() {
        JSONObject second = member("客服二号", "isSystem", 2), m = member("二号的会员"), n = member("通知会员");
        said(m.getLong("id"), second.getLong("id"), 0, "在吗");
        said(Store.systemId, n.getLong("id"), 1, "欢迎加入");
        manager("管理员丑");
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        TextView account = a.findViewById(R.id.custo_name);
        account.performClick();
        android.widget.ListView accounts = popup(a).findViewById(R.id.custo_list);
        int i = 0;
        while (!"客服二号".equals(((JSONObject) accounts.getAdapter().getItem(i)).getString("dictLabel"))) i++;
        accounts.performItemClick(accounts, i, i);
        waitFor("the second account", () -> "客服二号".equals(account.getText().toString()));
        loaded(a, R.id.custo_loading);
        assertEquals("二号的会员", ((TextView) rowView(a, R.id.custo_listv, 0).findViewById(R.id.custo_name)).getText().toString());

        a.findViewById(R.id.custo_type).performClick();
        popup(a).findViewById(R.id.custo_sys).performClick();
        waitFor("the system account", () -> "系统消息".equals(account.getText().toString()));
        loaded(a, R.id.custo_loading);
        assertEquals("系统消息", ((TextView) a.findViewById(R.id.custo_title)).getText().toString());
        assertEquals("通知会员", ((TextView) rowView(a, R.id.custo_listv, 0).findViewById(R.id.custo_name)).getText().toString());
    }

    static View popup(android.app.Activity a) {
        PopupWindow pop = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void sendingAPhotoUploadsItAndSendsItsAddress() throws Exception {
        JSONObject m = member("图片会员");
        said(m.getLong("id"), Store.customerId, 0, "截图发我看看");
        manager("管理员巳");
        CustoActivity a = fromTile(R.id.mange_custo, CustoActivity.class, R.id.custo_loading);
        tapRow(a, R.id.custo_listv, 0);
        CustoChatActivity chat = next(a, CustoChatActivity.class);
        loaded(chat, R.id.chatc_loading);
        org.robolectric.Shadows.shadowOf(chat.getApplication()).grantPermissions(com.valbetro.xqj.Permission.permission_CAMERA_ALBUM());
        chat.findViewById(R.id.chatc_add).performClick();
        chat.findViewById(R.id.chatc_photo).performClick();
        android.content.Intent gallery = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;

        java.io.File png = new java.io.File(chat.getCacheDir(), "shot.png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setMimeType("image/png");
        org.robolectric.Shadows.shadowOf(chat).receiveResult(gallery, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.List.of(media))));
        org.robolectric.shadows.ShadowToast.reset();
        waitFor("the send", () -> toast() != null);
        assertEquals("发送成功", toast());
        synchronized (Store.LOCK) {
            JSONObject sent = Store.find(Store.chats, c -> Store.same(c.get("imId"), Store.customerId) && Store.same(c.get("friendId"), m.get("id")));
            assertEquals(2, sent.getIntValue("type"));
            assertTrue(sent.getString("content"), sent.getString("content").contains(":9803"));
        }
    }
}
