/*
 * Posts feedback two ways against the stub server. Logged in, it posts from settings with a picked
 * photo, then reads the manager's reply on the record screen. Logged out, it posts from the login
 * screen with a contact phone, then finds the record by that phone. Each test first grants the
 * camera and album permissions and stores the privacy consent. rows lays the record screen out at
 * a fixed size before reading its texts, and records waits until the given content is among them.
 * The server's side is read from Store.feedbacks, newest row last.
 */
package com.valbetro.xqj.account;

import static com.valbetro.xqj.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import android.widget.GridView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.mine.SetingActivity;
import com.valbetro.xqj.ui.mine.seting.*;
import com.valbetro.xqj.utils.SharedDataUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import stubserver.Store;

/** Feedback with a photo, its record with the manager's reply; feedback from the login screen. */
public class FeedBackTest extends AppTest {
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_CAMERA_ALBUM());
        SharedDataUtils.setCommon("ISAgreePrivacy", "1");
    }

    /** The texts the record screen shows, its list rows laid out. */
    static List<String> rows(FeedBackRecordActivity rec) {
        View root = rec.getWindow().getDecorView();
        // A fixed 480 by 1600 measure and layout on every call makes the list lay out rows that a
        // later fetch added before their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return texts(rec);
    }

    static FeedBackRecordActivity records(FeedBackActivity fb, String content) {
        tap(fb, R.id.feed_query);
        FeedBackRecordActivity rec = next(fb, FeedBackRecordActivity.class);
        // rows runs again on each poll, since the fetch answers asynchronously.
        waitFor("the record list", () -> rows(rec).contains("反馈内容：" + content));
        return rec;
    }

    @Test
    public void feedbackWithPhotoThenTheReply() throws Exception {
        Member me = loggedIn("小冯");
        SetingActivity set = AccountChangesTest.openSettings();
        tap(set, R.id.set_feedback);
        FeedBackActivity fb = next(set, FeedBackActivity.class);
        GridView grid = fb.findViewById(R.id.feed_grid);
        openPicker(() -> grid.performItemClick(null, 0, 0));
        File shot = png(fb, "shot.png");
        pick(fb, shot);
        waitFor("the photo in the grid", () -> grid.getAdapter().getCount() == 2);
        type(fb, R.id.feed_edit, "聊天页面偶尔卡顿");
        show(fb);
        tap(fb, R.id.feed_ok);
        toast("感谢您提出的宝贵意见！");
        assertTrue(fb.isFinishing());
        JSONObject row;
        // The newest feedback is the last row.
        synchronized (Store.LOCK) { row = Store.feedbacks.get(Store.feedbacks.size() - 1); }
        JSONArray photos = JSONArray.parseArray(row.getString("file"));
        // One joined string shows all three values at once: the poster's id, the IMAGE type and
        // one photo.
        assertEquals(me.getId() + " IMAGE 1", row.getString("memberId") + " " + row.getString("fileType") + " " + photos.size());
        // The bytes fetched from the stored address must equal the picked file's.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), fetchBytes(photos.getString(0)));

        tap(set, R.id.set_feedback);
        FeedBackActivity again = next(set, FeedBackActivity.class);
        FeedBackRecordActivity rec = records(again, "聊天页面偶尔卡顿");
        assertTrue(rows(rec).contains("状        态：待回复"));
        synchronized (Store.LOCK) { // the manager replies
            // Status 2 with a reply is shown as replied, per the check below.
            row.put("status", 2);
            row.put("recover", "已修复，请更新到最新版本");
            row.put("updateTime", Store.now());
        }
        // A fresh record screen fetches again and so shows the changed row.
        FeedBackRecordActivity later = records(again, "聊天页面偶尔卡顿");
        show(later);
        assertTrue(rows(later).containsAll(List.of("回复内容：已修复，请更新到最新版本", "状        态：已回复")));
    }

    @Test
    public void feedbackFromTheLoginScreen() throws Exception {
        // With no member, the feedback is stored with memberId "0" and needs a valid contact
        // phone; "12345" is refused.
        MyApplication.setMember(null);
        LoginActivity login = openLogin();
        tap(login, R.id.login_feed);
        FeedBackActivity fb = next(login, FeedBackActivity.class);
        tap(fb, R.id.feed_ok);
        toast("你还没有添加内容哦...");
        type(fb, R.id.feed_edit, "收不到验证码");
        tap(fb, R.id.feed_ok);
        toast("请输入联系手机号");
        type(fb, R.id.feed_contact, "12345");
        tap(fb, R.id.feed_ok);
        toast("输入手机号错误");
        String phone = newPhone();
        type(fb, R.id.feed_contact, phone);
        tap(fb, R.id.feed_ok);
        toast("感谢您提出的宝贵意见！");
        synchronized (Store.LOCK) {
            JSONObject row = Store.feedbacks.get(Store.feedbacks.size() - 1);
            assertEquals("0", row.getString("memberId"));
            assertEquals(phone, row.getString("contact"));
        }

        tap(login, R.id.login_feed);
        FeedBackActivity again = next(login, FeedBackActivity.class);
        tap(again, R.id.feed_query);
        FeedBackRecordActivity rec = next(again, FeedBackRecordActivity.class);
        // Logged out, the records are found by the contact phone typed here, which must be filled
        // in before a search.
        tap(rec, R.id.feedre_search);
        toast("请输入上次反馈填写的联系号码");
        type(rec, R.id.feedre_phone, phone);
        tap(rec, R.id.feedre_search);
        waitFor("the record list", () -> rows(rec).contains("反馈内容：收不到验证码"));
    }
}
