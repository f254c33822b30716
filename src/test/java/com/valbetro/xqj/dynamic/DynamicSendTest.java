/*
 * Publishes posts through the send screen and checks the row that Store ends up holding. Media
 * comes in through Dyn.pick after a tap on the first grid cell, and a place comes from Dyn.place
 * followed by Dyn.fix. Refusals are checked in order: empty content, missing avatar, then a word
 * refused by the request. published() taps send, waits for the screen to close and returns the
 * member's stored post. The first test also hands the result back to My posts and checks the feed.
 */
package com.valbetro.xqj.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.mine.DynamicActivity;
import com.valbetro.xqj.ui.mine.DynamicSendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Files;
import stubserver.Store;

/** Publishing a post: text, photos or a video picked in the gallery, and a place; uploads, then dynamic/add. */
public class DynamicSendTest extends AppTest {

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void photosAndPlaceFromMyPosts() throws Exception {
        Member me = Dyn.viewer("发动态的人", null, null);
        Application app = (Application) MyApplication.getContext();
        // Both permissions are granted before any screen opens, so neither the gallery nor the
        // place lookup stops to ask.
        shadowOf(app).grantPermissions(Permission.permission_CAMERA_ALBUM());
        shadowOf(app).grantPermissions(Permission.permission_LOCATION());
        DynamicActivity mine = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        waitFor("my empty list", () -> mine.findViewById(R.id.dynamic_nodata).isShown());
        mine.findViewById(R.id.dynamic_send).performClick();
        // The request is peeked here, not consumed, so that receiveResult can hand it back to My
        // posts later.
        ShadowActivity.IntentForResult asked = shadowOf(mine).peekNextStartedActivityForResult();
        DynamicSendActivity send = next(mine, DynamicSendActivity.class);

        // five photos from the gallery: they show with the "add" cell after them, all within the grid
        GridView grid = send.findViewById(R.id.send_grid);
        grid.performItemClick(null, 0, 0);
        Dyn.pick(send, Dyn.png("a.png", 1), Dyn.png("b.png", 2), Dyn.png("c.png", 3), Dyn.png("d.png", 4), Dyn.png("e.png", 5));
        // A count of 6 is the five photos plus the add cell after them.
        waitFor("the picked photos", () -> grid.getAdapter().getCount() == 6);
        // a place from the phone's location; its grey prompt and the white place both read
        TextView place = send.findViewById(R.id.send_location_text);
        // The place text must have a contrast of at least 3 both as the prompt and after a place
        // is filled in.
        assertTrue(contrast(place) >= 3);
        Dyn.place(30.26, 120.13);
        place.performClick();
        // The fix comes after the tap, so the screen is already waiting for a location when it
        // arrives.
        Dyn.fix(30.26, 120.13);
        waitFor("the place", () -> place.getText().toString().equals("杭州市.西湖区"));
        assertTrue(contrast(place) >= 3);
        show(send);
        assertEquals(6, grid.getChildCount());
        // The last cell's bottom must lie within the grid's height, so the add cell is not
        // clipped.
        assertTrue(grid.getChildAt(5).getBottom() <= grid.getHeight());

        ((EditText) send.findViewById(R.id.send_edit)).setText("西湖边的晚霞");
        send.findViewById(R.id.send_ok).performClick();
        waitFor("published", () -> send.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject row;
        synchronized (Store.LOCK) {
            // The post is looked up by its "memberid" field, with the name spelled as the row has
            // it.
            row = Store.find(Store.dynamics, d -> Store.same(d.get("memberid"), me.getId()));
        }
        assertEquals("西湖边的晚霞", row.getString("context"));
        assertEquals("IMAGE", row.getString("fileType"));
        assertEquals("杭州市.西湖区", row.getString("location"));
        assertEquals(30.26, row.getDouble("latitude"), 1e-9);
        assertEquals(5, row.getJSONArray("file").size());
        // Every stored url has to name a file that Store.files holds.
        for (Object url : row.getJSONArray("file")) assertTrue(Store.files.containsKey(Files.nameOf((String) url)));

        // back in My posts (result 101 reloads it), and in the feed
        shadowOf(mine).receiveResult(asked.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        waitFor("my post listed", () -> texts(mine).contains("西湖边的晚霞"));
        show(mine);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_dynamic).performClick();
        waitFor("the feed", () -> main.findViewById(R.id.dynamic_listv) != null && !DynamicFeedTest.rows(main).isEmpty());
        // The new post is expected first in the feed.
        assertEquals("西湖边的晚霞", DynamicFeedTest.rows(main).get(0));
    }

    @Test
    public void videoPostAndTheRules() throws Exception {
        Member me = Dyn.viewer("发视频的人", null, null);
        shadowOf((Application) MyApplication.getContext()).grantPermissions(Permission.permission_CAMERA_ALBUM());
        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class).setup().get();
        GridView grid = send.findViewById(R.id.send_grid);
        // nothing to say: refused; no photo of oneself yet: refused
        send.findViewById(R.id.send_ok).performClick();
        // Empty content is refused before the avatar is checked, since the avatar is still set at
        // this point.
        assertEquals("你还没有添加内容哦...", ShadowToast.getTextOfLatestToast());
        me.setAvatar("");
        ((EditText) send.findViewById(R.id.send_edit)).setText("你好");
        send.findViewById(R.id.send_ok).performClick();
        assertEquals("请先完成个人头像上传！", ShadowToast.getTextOfLatestToast());
        // Restores the avatar from the member's stored row so the later sends get past the avatar
        // check.
        me.setAvatar(Store.member(me.getId()).getString("avatar"));
        // a filtered word: the stand-in refuses, the screen stays for another try
        ((EditText) send.findViewById(R.id.send_edit)).setText("一起去赌博");
        send.findViewById(R.id.send_ok).performClick();
        waitFor("the refusal", () -> "动态包含违规词汇：赌博".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after a refused send, ready for another try.
        assertFalse(send.isFinishing());
        ((EditText) send.findViewById(R.id.send_edit)).setText("你好");

        // six photos fill the grid (no "add" cell); picking again, a video replaces them and stands alone
        grid.performItemClick(null, 0, 0);
        File[] six = new File[6];
        for (int i = 0; i < 6; i++) six[i] = Dyn.png("p" + i + ".png", i);
        Dyn.pick(send, six);
        // With six photos the count stays at 6, meaning no add cell follows a full grid.
        waitFor("six photos", () -> grid.getAdapter().getCount() == 6);
        Thread.sleep(900); // the gallery ignores a second open within 800 ms (a double tap)
        grid.performItemClick(null, 0, 0);
        Dyn.pick(send, Dyn.mp4("v.mp4", 3));
        // Picking a video replaces all six photos with one cell.
        waitFor("the video", () -> grid.getAdapter().getCount() == 1);
        JSONObject row = published(send, me);
        assertEquals("VEDIO", row.getString("fileType"));
        assertEquals("你好", row.getString("context"));
        // No place was picked, so the stored location is an empty string.
        assertEquals("", row.getString("location"));
        String url = row.getJSONArray("file").getString(0);
        // The stored video url ends in .m3u8, and its name has to be held in Store.files.
        assertTrue(url, url.endsWith(".m3u8") && Store.files.containsKey(Files.nameOf(url)));
    }

    @Test
    public void aVideoOtherThanMp4IsPostedAsAVideo() throws Exception {
        Member me = Dyn.viewer("发MOV的人", null, null);
        shadowOf((Application) MyApplication.getContext()).grantPermissions(Permission.permission_CAMERA_ALBUM());
        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class).setup().get();
        GridView grid = send.findViewById(R.id.send_grid);
        grid.performItemClick(null, 0, 0);
        LocalMedia mov = Dyn.media(Dyn.mp4("mov.mp4", 2));
        // Only the MIME type changes; the content is still the generated mp4.
        mov.setMimeType("video/quicktime");
        Dyn.pick(send, mov);
        waitFor("the video", () -> grid.getAdapter().getCount() == 1);
        JSONObject row = published(send, me);
        assertEquals("VEDIO", row.getString("fileType"));
        assertTrue(row.getJSONArray("file").getString(0).endsWith(".m3u8"));
    }

    /** Taps 发布, waits for the screen to close, and gives the post the stand-in stored. */
    static JSONObject published(DynamicSendActivity send, Member me) {
        send.findViewById(R.id.send_ok).performClick();
        waitFor("published", () -> send.isFinishing());
        synchronized (Store.LOCK) {
            // Returns the first stored post whose memberid is this member's id.
            return Store.find(Store.dynamics, d -> Store.same(d.get("memberid"), me.getId()));
        }
    }
}
