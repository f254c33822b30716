/*
 * Opens MinePhotoActivity for a result from MineActivity, adds two images through the picker, then
 * deletes one with a long-click and a confirm. After each step photos() is compared with the album
 * grid, and for the upload, every stored url is checked against Store.files. Last, the album's
 * result is handed back so the profile's mine_photo grid follows.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;

import android.app.*;
import android.widget.*;
import com.alibaba.fastjson.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.mine.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;
import stubserver.*;

/** The album: add photos (upload, batchadd), delete one; the profile page's grid follows. */
public class MinePhotoTest extends AppTest {

    /**
     * Counts only this member's rows with status 1, so a row whose status changes counts as
     * deleted just as a removed row does.
     */
    static List<JSONObject> photos(Member me) {
        synchronized (Store.LOCK) { return Store.where(Store.photos, p -> Store.same(p.get("memberid"), me.getId()) && p.getIntValue("status") == 1); }
    }

    @Test
    public void addTwoPhotosThenDeleteOne() {
        Member me = Mine.member("相册", "0", true);
        Mine.grantMedia();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // One slot that openForResult fills, so Mine.answer can later answer that same request.
        ShadowActivity.IntentForResult[] req = new ShadowActivity.IntentForResult[1];
        mine.findViewById(R.id.mine_photov).performClick();
        MinePhotoActivity album = Mine.openForResult(mine, MinePhotoActivity.class, req);
        GridView grid = album.findViewById(R.id.photo_grid);

        album.findViewById(R.id.photo_add).performClick();
        Mine.answerPicker(album, Mine.image(), Mine.image());
        // Waits for Store first and the grid second, since the grid is only checked after the rows
        // exist.
        waitFor("two photos stored", () -> photos(me).size() == 2);
        waitFor("two photos shown", () -> grid.getAdapter().getCount() == 2);
        show(album);
        // Every stored url must name a file already in Store.files, so each batchadd row refers to
        // an uploaded file.
        for (JSONObject p : photos(me)) assertTrue(Store.files.containsKey(Files.nameOf(p.getString("url"))));

        // Records item 0 before the long-click on position 0, so the url left afterwards must
        // differ from it.
        String first = String.valueOf(grid.getAdapter().getItem(0));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("one photo left", () -> photos(me).size() == 1 && grid.getAdapter().getCount() == 1);
        assertNotEquals(first, photos(me).get(0).getString("url"));

        album.findViewById(R.id.photo_back).performClick();
        // Delivers the album's result to MineActivity for req[0], which makes its grid reload to a
        // count of 1.
        Mine.answer(mine, req[0], album);
        waitFor("the profile grid", () -> ((GridView) mine.findViewById(R.id.mine_photo)).getAdapter().getCount() == 1);
    }
}
