/*
 * Every kind of profile editor is tested: wheel, city wheel, text and tag flow. Each one opens
 * from a row of the two lists in MineActivity, and tap() finds that row by its JSON key. wheel()
 * sets the item the wheel stops on, and save() confirms the dialog and waits until the Store field
 * equals the expected string. After a reload, a new screen must show every saved value. A second
 * test marks the member as verified, after which the birth and nation rows open no dialog.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;

import android.app.*;
import android.view.*;
import android.widget.*;
import com.google.android.material.tabs.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.mine.*;
import com.valbetro.xqj.ui.mine.data.*;
import com.valbetro.xqj.view.*;
import com.zhy.view.flowlayout.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;
import stubserver.*;

/** "基本资料" and "择偶条件": each kind of editor saves through member/edit; the values show after a reload. */
public class MineDataTest extends AppTest {

    /**
     * rowOf picks the first adapter item whose JSON holds the quoted key. The return value is the
     * newest dialog, or null when the tap showed none, as happens for locked rows.
     */
    static Dialog tap(ListView list, String param) {
        int before = ShadowDialog.getShownDialogs().size();
        list.performItemClick(null, Mine.rowOf(list, param), 0);
        return ShadowDialog.getShownDialogs().size() > before ? ShadowDialog.getLatestDialog() : null;
    }

    static WheelView wheel(Dialog d, int id, int stopAt) {
        WheelView w = d.findViewById(id);
        // setDefault sets the item the wheel stops on.
        w.setDefault(stopAt);   // the wheel comes to rest on this item
        return w;
    }

    static void save(Dialog d, Member me, String key, String value) {
        d.findViewById(R.id.confirm).performClick();
        waitFor(key + " saved", () -> value.equals(Mine.stored(me, key)));
    }

    @Test
    public void eachEditorSavesAndShowsAfterReload() {
        Member me = Mine.member("资料", "0", true);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Mine.settle();
        ListView data = mine.findViewById(R.id.mineData_listv);
        Dialog d = tap(data, "height");
        wheel(d, R.id.singlewh_wh, 10);
        // Index 10 of the height list is the value expected in the Store.
        String height = HeightWeightUtils.getHeight().get(10);
        save(d, me, "height", height);
        d = tap(data, "birth");
        wheel(d, R.id.birth_year, 2);
        wheel(d, R.id.birth_month, 4);
        // Year item 2 is taken as 18 + 2 = 20 years before now, and month item 4 gives "5月".
        int year = Calendar.getInstance().get(Calendar.YEAR) - 18 - 2;
        save(d, me, "birth", year + "年5月");
        d = tap(data, "reside");
        wheel(d, R.id.singlewh_province, 1);
        // Only the province wheel is moved, to item 1, so the city and area are taken from item 0
        // of each list.
        String p = CityAreaUtils.getProvince().get(1), c = CityAreaUtils.getCity(p).get(0), place = p + c + CityAreaUtils.getArea(p, c).get(0);
        save(d, me, "reside", place);
        d = tap(data, "weight");   // 未填写: confirmed as the wheel opens, on its first item
        save(d, me, "weight", HeightWeightUtils.getWeight().get(0));
        d = tap(data, "school");
        ((EditText) d.findViewById(R.id.edit)).setText("四川大学");
        save(d, me, "school", "四川大学");

        ((TabLayout) mine.findViewById(R.id.mine_tab)).getTabAt(1).select();
        Mine.settle();
        ListView ta = mine.findViewById(R.id.mineMating_listv);
        d = tap(ta, "ta_age");
        wheel(d, R.id.singlewh_one, 7);
        wheel(d, R.id.singlewh_two, 12);
        // Items 7 and 12 of the two wheels are expected to store "25~30".
        save(d, me, "ta_age", "25~30");
        d = tap(ta, "ta_smoking");   // 未填写, confirmed as it opens
        save(d, me, "ta_smoking", OtherDataUtils.getTaSmoking().get(0));
        d = tap(ta, "ta_works");
        TagFlowLayout flow = d.findViewById(R.id.tabflow);
        ((ViewGroup) flow).getChildAt(1).performClick();
        ((ViewGroup) flow).getChildAt(2).performClick();
        StringBuilder works = new StringBuilder();
        // The selected indices are joined with "、" in the order getSelectedList returns them.
        for (int i : flow.getSelectedList()) works.append(works.length() == 0 ? "" : "、").append(OtherDataUtils.getProfession().get(i));
        save(d, me, "ta_works", works.toString());

        // The member is reloaded first, so the new screen shows values from the saved member.
        Mine.reload();
        MineActivity again = Robolectric.buildActivity(MineActivity.class).setup().get();
        Mine.settle();
        List<String> seen = texts(again);
        for (String v : new String[]{height, year + "年5月", place, "四川大学", "25~30", works.toString()}) assertTrue(v, seen.contains(v));
        // The age shown must match the birth year set 20 years back.
        assertTrue(String.join("|", seen).contains("  20岁"));   // the age from the new birth year
        show(again);
    }

    @Test
    public void birthAndNationLockedAfterVerification() {
        Member me = Mine.member("已认证", "1", true);
        // Setting isauthentication to 2 directly in the Store, then reloading, makes the app treat
        // the member as verified.
        synchronized (Store.LOCK) { Store.member(me.getId()).put("isauthentication", 2L); }
        Mine.reload();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Mine.settle();
        for (String locked : new String[]{"birth", "nation"}) {
            ShadowToast.reset();
            // Locked rows open no dialog and show a toast instead.
            assertEquals(null, tap(mine.findViewById(R.id.mineData_listv), locked));
            assertEquals("已认证不能修改！", ShadowToast.getTextOfLatestToast());
        }
    }
}
