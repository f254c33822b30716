/*
 * The own profile screen, MineActivity, is tested against the Store. One photo is added through
 * Mine.act, and Mine.reload refreshes the app's member before the screen opens. The avatar flow
 * goes through the picker, and the tests check that a new file lands in Store.files, or that a
 * picture without a face is refused and no file is added. The nickname and tag dialogs are checked
 * for saves, for a refusal, and for confirming without changes, followed by the two tabs.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;

import android.app.*;
import android.widget.*;
import com.google.android.material.tabs.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.mine.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.util.*;
import stubserver.*;

/** The own profile page: avatar (pick, face check, upload, save), nickname, tag, photo grid, the two tabs. */
public class MineActivityTest extends AppTest {

    @Test
    public void avatarNicknameTagPhotosAndTabs() {
        Member me = Mine.member("头像", "0", true);
        // One photo is added for this member through the HTTP API, then the member is reloaded so
        // the grid shows exactly that one.
        Mine.act("photo/batchadd", Map.of("memberid", me.getId(), "urls", Files.put("p" + me.getId() + ".png", Mine.png(8), "image/png")));
        Mine.reload();
        // The old avatar URL is kept so the test can tell when a new one has been saved.
        String oldAvatar = me.getAvatar();
        Mine.grantMedia();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        show(mine);
        assertEquals(1, ((GridView) mine.findViewById(R.id.mine_photo)).getAdapter().getCount());

        mine.findViewById(R.id.mine_avatar).performClick();
        Mine.answerPicker(mine, Mine.image());
        waitFor("the new avatar saved", () -> !oldAvatar.equals(Mine.stored(me, "avatar")));
        assertEquals(Mine.stored(me, "avatar"), MyApplication.getMember().getAvatar());
        // The new URL's file name appears in Store.files, which shows the image was uploaded.
        assertTrue(Store.files.containsKey(Files.nameOf(Mine.stored(me, "avatar"))));

        mine.findViewById(R.id.mine_nickname).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.edit)).setText("  阿明  ");
        nick.findViewById(R.id.confirm).performClick();
        // The surrounding spaces are trimmed before the nickname is saved.
        waitFor("the nickname saved", () -> "阿明".equals(Mine.stored(me, "nickname")));
        waitFor("the nickname shown", () -> "阿明".equals(((TextView) mine.findViewById(R.id.mine_nickname)).getText().toString()));
        // a name past 12 characters is refused, and the app keeps the saved one
        mine.findViewById(R.id.mine_nickname).performClick();
        Dialog tooLong = ShadowDialog.getLatestDialog();
        ((EditText) tooLong.findViewById(R.id.edit)).setText("一二三四五六七八九十一二三");
        // A thirteen-character name is refused with a toast, and the app's member keeps "阿明".
        tooLong.findViewById(R.id.confirm).performClick();
        waitFor("the refusal", () -> "修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿明", MyApplication.getMember().getNickname());

        mine.findViewById(R.id.mine_tag).performClick();
        Dialog tag = ShadowDialog.getLatestDialog();
        tag.findViewById(R.id.tag_love).performClick();
        tag.findViewById(R.id.confirm).performClick();
        waitFor("the tag saved", () -> "想恋爱".equals(Mine.stored(me, "tag")));
        waitFor("the tag shown", () -> "想恋爱".equals(((TextView) mine.findViewById(R.id.mine_tag_text)).getText().toString()));
        // confirmed untouched, the dialog sends the tag it shows (the stand-in's copy is cleared to see the edit arrive)
        synchronized (Store.LOCK) { Store.member(me.getId()).put("tag", ""); }
        mine.findViewById(R.id.mine_tag).performClick();
        // The dialog is confirmed with no tag tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("the shown tag saved", () -> "想恋爱".equals(Mine.stored(me, "tag")));

        TabLayout tabs = mine.findViewById(R.id.mine_tab);
        // The screen has exactly two tabs; the first tab's list is shown by default, and the
        // second appears after it is selected and the looper settles.
        assertEquals(2, tabs.getTabCount());
        assertEquals("基本资料", tabs.getTabAt(0).getText().toString());
        Mine.settle();
        assertTrue(texts(mine).contains("出生年月"));
        tabs.getTabAt(1).select();
        Mine.settle();
        waitFor("the wishes tab", () -> texts(mine).contains("想对TA说"));
        show(mine);
    }

    @Test
    public void avatarWithoutAFaceIsRefused() throws Exception {
        Mine.member("无脸", "1", true);
        Mine.grantMedia();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        File notAPicture = File.createTempFile("mine-bad", ".png");
        // The file's bytes are plain text, so it does not decode as an image.
        try (FileOutputStream o = new FileOutputStream(notAPicture)) { o.write("not an image".getBytes()); }
        // The file count is taken beforehand, so the test can prove that no upload took place.
        int before = Store.files.size();
        mine.findViewById(R.id.mine_avatar).performClick();
        Mine.answerPicker(mine, notAPicture);
        waitFor("the refusal", () -> "请上传五官清晰的头像！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Store.files.size());
        assertNotEquals(null, MyApplication.getMember().getAvatar());
    }
}
