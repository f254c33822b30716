/*
 * Opens each single-field editor from MineActivity for a result and saves through edit(). The
 * self-introduction comes from its view, family and personality tags from mineData_listv rows, and
 * the words to TA from mineMating_listv on the second tab. edit() waits for Store and then for the
 * profile to show the text, so each step starts from a settled screen. emptyIntroIsRefused starts
 * the intro editor directly and checks that blank input is refused with nothing stored.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import com.google.android.material.tabs.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.mine.*;
import com.valbetro.xqj.ui.mine.data.*;
import com.zhy.view.flowlayout.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubserver.*;

/** The screens that edit one text or tag field: self-introduction, family, words to TA, personality tags. */
public class TextEditorsTest extends AppTest {

    /** Types the text on the editor screen, taps OK, waits for the save, and hands the result back to the profile page. */
    static void edit(MineActivity mine, ShadowActivity.IntentForResult req, android.app.Activity editor, int field, int ok, Member me, String key, String text) {
        // field 0 means the screen has no text box, as on the tag screen, where taps on tags
        // choose the text instead.
        if (field != 0) ((EditText) editor.findViewById(field)).setText(text);
        editor.findViewById(ok).performClick();
        // The stored value must equal text exactly, so for tags it must match the joined string
        // built by the caller.
        waitFor(key + " saved", () -> editor.isFinishing() && text.equals(Mine.stored(me, key)));
        // Hands the editor's result to MineActivity before waiting for the profile to show the new
        // text.
        Mine.answer(mine, req, editor);
        waitFor(key + " shown", () -> texts(mine).contains(text));
    }

    @Test
    public void eachScreenSavesItsTextOrTags() {
        Member me = Mine.member("编辑", "0", true);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Mine.settle();
        // One slot reused by every editor: each openForResult overwrites req[0] before its edit()
        // call.
        ShadowActivity.IntentForResult[] req = new ShadowActivity.IntentForResult[1];

        mine.findViewById(R.id.mine_intro).performClick();
        MineIntroActivity intro = Mine.openForResult(mine, MineIntroActivity.class, req);
        edit(mine, req[0], intro, R.id.intro_edit, R.id.intro_ok, me, "intro", "爱爬山，也爱读书");

        ListView data = mine.findViewById(R.id.mineData_listv);
        // rowOf finds the row by its key, so the test does not depend on row order.
        data.performItemClick(null, Mine.rowOf(data, "family"), 0);
        FamilyActivity family = Mine.openForResult(mine, FamilyActivity.class, req);
        edit(mine, req[0], family, R.id.family_edit, R.id.family_ok, me, "family", "父母退休，有一个妹妹");

        data.performItemClick(null, Mine.rowOf(data, "characters"), 0);
        PersonalityLabelActivity label = Mine.openForResult(mine, PersonalityLabelActivity.class, req);
        TagFlowLayout tags = label.findViewById(R.id.label_tab);
        assertEquals(OtherDataUtils.getCharacter().size(), tags.getChildCount());   // personality tags, not hobbies
        ((ViewGroup) tags).getChildAt(0).performClick();
        ((ViewGroup) tags).getChildAt(3).performClick();
        // Tags 0 and 3 are tapped in that order and saved joined by "、", for example
        // "first、fourth".
        String chosen = OtherDataUtils.getCharacter().get(0) + "、" + OtherDataUtils.getCharacter().get(3);
        edit(mine, req[0], label, 0, R.id.label_ok, me, "characters", chosen);

        ((TabLayout) mine.findViewById(R.id.mine_tab)).getTabAt(1).select();
        Mine.settle();
        ListView ta = mine.findViewById(R.id.mineMating_listv);
        ta.performItemClick(null, Mine.rowOf(ta, "ta_speak"), 0);
        ToHerActivity toHer = Mine.openForResult(mine, ToHerActivity.class, req);
        edit(mine, req[0], toHer, R.id.ta_edit, R.id.ta_ok, me, "ta_speak", "希望你善良");
        show(mine);
    }

    @Test
    public void emptyIntroIsRefused() {
        Member me = Mine.member("空介绍", "1", true);
        // Passes the extras MineActivity would pass, with "未填写" as the current value.
        android.content.Intent i = new android.content.Intent().putExtra("title", "自我介绍").putExtra("type", "intro").putExtra("value", "未填写");
        MineIntroActivity intro = Robolectric.buildActivity(MineIntroActivity.class, i).setup().get();
        ((EditText) intro.findViewById(R.id.intro_edit)).setText("   ");
        intro.findViewById(R.id.intro_ok).performClick();
        assertEquals("你还没有自我介绍哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Mine.stored(me, "intro"));
    }
}
