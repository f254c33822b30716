/*
 * Three Robolectric tests of messaging features. In the first, a customer-service chat is opened
 * from CustomerActivity, and a PeerClient signed in as the service account answers over IM. In the
 * second, a member is reported from the chat menu, the report form's validation is checked, a
 * photo is attached through the picker result, and the saved row is read back from Store.reports.
 * In the third, the push token row is followed from sign-in to PushUtils.unPush, and a sign-in
 * with the manufacturer switched is shown to leave no row. Every Store read in these tests is made
 * while holding Store.LOCK.
 */
package com.valbetro.xqj.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.alibaba.fastjson.*;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.push.PushUtils;
import com.valbetro.xqj.ui.message.*;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.nettyim.config.IMCommand;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import java.awt.Color;
import java.io.File;
import java.util.*;
import stubserver.*;

/** Customer service, reporting a member, and the push token the app registers at the stand-in. */
public class ServiceTest extends ImTest {

    @Test
    public void customerServiceChat() throws Exception {
        Member me = Chats.member("问问");
        Member cs;
        synchronized (Store.LOCK) {
            // The service account's Member is rebuilt from the Store's view of Store.customerId by
            // a JSON round trip, so PeerClient can sign in as that account.
            cs = JSONObject.parseObject(Members.view(Store.member(Store.customerId), Store.customerId).toJSONString(), Member.class);
        }
        Chats.signIn(me);
        // The extras carry only the signed-in member's own id, avatar, nickname and chatType "0".
        // The service account's id is not passed in; the wait below expects the screen to learn it
        // on its own.
        CustomerActivity chat = Chats.open(CustomerActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class) // as the settings' entry
                .putExtra("id", me.getId() + "").putExtra("avatar", me.getAvatar()).putExtra("nickname", me.getNickname()).putExtra("chatType", "0"));
        // Waits until the screen's static idStr holds the service account's id and the send row is
        // visible. A send made earlier would have no recipient to go to.
        waitFor("the service account", () -> ("" + cs.getId()).equals(CustomerActivity.idStr) && chat.findViewById(R.id.custom_sendlin).getVisibility() == View.VISIBLE);
        // The try-with-resources block closes the peer connection even when an assertion fails.
        try (PeerClient service = new PeerClient(cs)) {
            ((EditText) chat.findViewById(R.id.custom_edit)).setText("怎么认证？");
            chat.findViewById(R.id.custom_send).performClick();
            // Blocks until the service peer receives a single-chat command from this member, and
            // returns that command's JSON body.
            JSONObject asked = service.expect(me, IMCommand.CHATSINGLE.getCommand(), 1);
            assertEquals("怎么认证？", asked.getString("message"));
            assertEquals(0, asked.getIntValue("chatType"));
            // The reply is addressed to this member, with chatType set to 0, the same type the
            // question carried.
            service.send(service.chat(me, 1, "在“我的-认证”里上传身份证即可").fluentPut("chatType", 0));
            // Two rows are expected in the list: the question that was sent and the service's
            // answer.
            waitFor("the answer", () -> Chats.items(chat.findViewById(R.id.custom_listv), ChatRecordsVo.class).size() == 2);
            show(chat);
            assertTrue(texts(chat).contains("在“我的-认证”里上传身份证即可"));
            assertEquals("联系客服", ((TextView) chat.findViewById(R.id.custom_title)).getText().toString());
        }
    }

    @Test
    public void reportFromTheChatMenuWithAPhoto() throws Exception {
        Member b = Chats.member("骗骗"), a = Chats.member("警警");
        Chats.signIn(a);
        // Camera and album access is granted up front, as for a user who allowed it earlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_CAMERA_ALBUM());
        ChatActivity chat = Chats.chat(b);
        chat.findViewById(R.id.chat_menu).performClick();
        // The chat menu opens as a PopupWindow, and the shadow returns the one shown most
        // recently.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.chat_report).performClick();
        // The confirmation dialog's message is returned and the dialog is confirmed, which then
        // starts the report screen.
        assertEquals("是否确认举报该账户？", Chats.confirmLatestDialog());
        ReportActivity report = Chats.next(chat, ReportActivity.class);
        assertTrue(texts(report).contains("是否确认要举报用户：骗骗"));

        // Submitting with no text is refused with a toast, and the screen stays open.
        report.findViewById(R.id.report_ok).performClick();
        assertEquals("你还没有添加内容哦...", ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.report_edit)).setText("他向我借钱");
        GridView grid = report.findViewById(R.id.report_grid);
        // Tapping grid cell 0 opens the picker; a null convertView makes the adapter build a fresh
        // view for it.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent picker = shadowOf(report).getNextStartedActivity();
        LocalMedia shot = ChatMediaTest.media(ChatMediaTest.write("shot.png", Files.image(Color.GRAY, "R", 100)), "image/png");
        // The picker is answered with a single 100-pixel gray PNG, wrapped as PictureSelector's
        // result intent.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(shot))));
        report.findViewById(R.id.report_ok).performClick();
        // The screen finishing marks the end of both the upload and the report request.
        waitFor("the report", report::isFinishing);
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        synchronized (Store.LOCK) {
            // The report row is matched by reporter (memberId = a) and by reported member
            // (memberIds = b).
            JSONObject r = Store.find(Store.reports, x -> Store.same(x.get("memberId"), a.getId()) && Store.same(x.get("memberIds"), b.getId()));
            assertNotNull(r);
            assertEquals("他向我借钱", r.getString("content"));
            assertEquals("IMAGE", r.getString("fileType"));
            // The "file" field holds a JSON array string, and it must contain exactly the one
            // picked image.
            assertEquals(1, JSONArray.parseArray(r.getString("file")).size());
        }
    }

    @Test
    public void pushTokenIsAddedAtStartAndDeletedAtLogout() {
        Member m = Chats.member("推推");
        MainActivity main = Chats.signIn(m);
        // this device has no vendor push: the app registers an empty token under its maker's name
        waitFor("the token", () -> {
            synchronized (Store.LOCK) {
                return Store.find(Store.pushTokens, t -> ("" + m.getId()).equals(t.getString("nettyuserid"))
                        && "robolectric".equals(t.getString("pushtype")) && "".equals(t.getString("pushtoken"))) != null;
            }
        });
        // After unPush runs, no row with this nettyuserid may remain.
        PushUtils.unPush(main); // the push part of the settings' logout
        waitFor("the token deleted", () -> {
            synchronized (Store.LOCK) {
                return Store.find(Store.pushTokens, t -> ("" + m.getId()).equals(t.getString("nettyuserid"))) == null;
            }
        });

        // on a Huawei phone the brand lookup picks Huawei push, whose service this device lacks: no token is registered
        ShadowBuild.setManufacturer("HUAWEI");
        // A fresh member is used, so that rows left behind by m cannot match the later check.
        Member h = Chats.member("华华");
        // The member is set before init runs the brand lookup again.
        com.valbetro.xqj.MyApplication.setMember(h);
        PushUtils.init(RuntimeEnvironment.getApplication());
        // BrandType is a private static field, so it is read by reflection; the wait lasts until
        // the lookup has stored the lower-case brand.
        waitFor("the brand lookup", () -> "huawei".equals(org.robolectric.util.ReflectionHelpers.getStaticField(PushUtils.class, "BrandType")));
        Chats.signIn(h);
        // There is no event that signals a token's absence, so the test lets 1500 ms pass after
        // sign-in and only then checks that no row exists.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("the Huawei push service's answer", () -> System.currentTimeMillis() > settled);
        synchronized (Store.LOCK) {
            assertNull(Store.find(Store.pushTokens, x -> ("" + h.getId()).equals(x.getString("nettyuserid"))));
        }
    }
}
