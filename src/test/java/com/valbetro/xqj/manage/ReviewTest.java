/*
 * Checks each review screen a manager reaches from a tile. Each test seeds a row in the stub
 * Store, opens the screen and works its review dialog, then reads the row back from the Store to
 * see the status and remark the screen wrote. A delete needs a remark, and upholding a report or
 * answering feedback needs text. Where a review should reach a member, the test looks for the
 * member's tip or opens the member's own feedback records.
 */
package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.*;
import com.valbetro.xqj.ui.mine.seting.FeedBackRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Reviews of photos, posts and comments, reports, feedback and evaluations. */
public class ReviewTest extends ManageBase {
    static final String IMG = "http://api.example:9803/camel/file/none.png";

    @Test
    public void deletingAPhotoNeedsARemarkAndMovesItToTheDeletedTab() {
        JSONObject m = member("相册会员");
        JSONObject photo = row(Store.photos, "memberid", m.getLong("id"), "url", IMG, "status", 1, "remark", "");
        manager("管理员己");
        UserphotoActivity users = fromTile(R.id.mange_photo, UserphotoActivity.class, R.id.photo_loading);
        tapRow(users, R.id.photo_listv, 0); // the member with the latest photo
        UserphotosActivity photos = next(users, UserphotosActivity.class);
        loaded(photos, R.id.photo_loading);
        assertEquals("相册会员-相册", ((TextView) photos.findViewById(R.id.photo_title)).getText().toString());
        assertEquals(1, rows(photos, R.id.photo_listv));
        rowView(photos, R.id.photo_listv, 0).findViewById(R.id.ph_check).performClick();
        Dialog check = dialog(); // the photo's status is preselected
        // The toast record is reset before the empty confirm, so an earlier toast cannot satisfy
        // the check that a missing remark is refused.
        click(check, R.id.photo_de);
        ShadowToast.reset();
        click(check, R.id.confirm);
        assertEquals("请输入备注！", toast());
        type(check, R.id.edit, "涉黄");
        confirmed(check, R.id.confirm, "操作成功！");
        // A deleted photo has status 0, and a violation of type photo is logged against its owner.
        // The violation is looked up under Store.LOCK.
        assertEquals(0, field(photo, "status"));
        synchronized (Store.LOCK) {
            assertNotNull(Store.find(Store.violates, v -> Store.same(v.get("memberid"), m.get("id")) && "photo".equals(v.getString("type"))));
        }
        // After the delete the photo leaves the current tab, and the deleted tab lists it as its
        // one row.
        photos.findViewById(R.id.photo_del).performClick();
        waitFor("the deleted tab", () -> rows(photos, R.id.photo_listv) == 1);
        show(photos);
    }

    @Test
    public void deletingACommentThenItsPost() {
        JSONObject m = member("动态会员");
        JSONObject post = row(Store.dynamics, "memberid", m.getLong("id"), "context", "周末去爬山", "file", new JSONArray(), "fileType", "IMAGE", "status", 1, "remark", "");
        JSONObject comment = row(Store.reviews, "dynamicId", post.getLong("id"), "memberId", m.getLong("id"), "content", "加我微信", "status", 1, "remark", "");
        manager("管理员庚");
        UserdynamicActivity posts = fromTile(R.id.mange_dynamic, UserdynamicActivity.class, R.id.dyn_loading);
        // The count is taken first so that the later delete can be checked as one fewer row,
        // whatever else the list holds.
        int before = rows(posts, R.id.dyn_listv);
        rowView(posts, R.id.dyn_listv, 0).findViewById(R.id.dynameic_item_review).performClick();
        UserdynamicReActivity comments = next(posts, UserdynamicReActivity.class);
        loaded(comments, R.id.dynr_loading);
        assertEquals(1, rows(comments, R.id.dynr_listv));
        rowView(comments, R.id.dynr_listv, 0).findViewById(R.id.dynameic_item_follow).performClick();
        Dialog check = dialog();
        // The post and the comment share this dialog, and its title tells which of the two is
        // being reviewed. The comment delete sets the comment's status to 0.
        assertEquals("动态评论审核", ((TextView) check.findViewById(R.id.dy_ti)).getText().toString());
        click(check, R.id.dy_de);
        type(check, R.id.edit, "广告");
        confirmed(check, R.id.confirm, "操作成功！");
        assertEquals(0, field(comment, "status"));

        // Back on the post list, the follow button of the same row opens the review of the post
        // itself.
        rowView(posts, R.id.dyn_listv, 0).findViewById(R.id.dynameic_item_follow).performClick();
        check = dialog();
        assertEquals("动态审核", ((TextView) check.findViewById(R.id.dy_ti)).getText().toString());
        click(check, R.id.dy_de);
        type(check, R.id.edit, "违规内容");
        confirmed(check, R.id.confirm, "操作成功！");
        waitFor("the post to go", () -> rows(posts, R.id.dyn_listv) == before - 1);
        assertEquals(0, field(post, "status"));
        assertEquals("违规内容", field(post, "remark"));
    }

    @Test
    public void upholdingAReportTellsTheReporter() {
        JSONObject from = member("举报人"), to = member("被举报人");
        JSONObject report = row(Store.reports, "memberId", from.getLong("id"), "memberIds", to.getLong("id"), "content", "骗钱",
                "file", "[]", "fileType", "IMAGE", "status", 1, "recover", "");
        manager("管理员辛");
        UserreportActivity a = fromTile(R.id.mange_report, UserreportActivity.class, R.id.rep_loading);
        // Confirming before any status is chosen is refused with the status toast.
        rowView(a, R.id.rep_listv, 0).findViewById(R.id.rem_status).performClick();
        Dialog check = dialog();
        ShadowToast.reset();
        click(check, R.id.confirm);
        assertEquals("请选择状态！", toast());
        click(check, R.id.rep_succ);
        type(check, R.id.edit, "已核实，已处理");
        confirmed(check, R.id.confirm, "操作成功！");
        // Upholding the report stores status 2 and keeps the typed reply as recover. The row then
        // reads 通过, with a contrast value of at least 3.
        assertEquals(2, field(report, "status"));
        assertEquals("已核实，已处理", field(report, "recover"));
        TextView status = rowView(a, R.id.rep_listv, 0).findViewById(R.id.rem_status);
        assertEquals("通过", status.getText().toString());
        assertTrue(contrast(status) >= 3);
        show(a);
        // The reporter gets a tip whose content holds the reply text.
        synchronized (Store.LOCK) {
            assertNotNull(Store.find(Store.tips, t -> Store.same(t.get("memberid"), from.get("id")) && t.getString("content").contains("已核实，已处理")));
        }
    }

    @Test
    public void feedbackReplyReachesTheMembersRecords() {
        JSONObject m = member("反馈会员");
        // memberId is stored here as a string, unlike the numeric ids in the other seeded rows.
        JSONObject feed = row(Store.feedbacks, "memberId", m.getString("id"), "content", "希望增加同城活动", "file", "[]", "fileType", "IMAGE",
                "contact", m.getString("phone"), "status", 1, "recover", "");
        manager("管理员壬");
        FeedActivity a = fromTile(R.id.mange_feed, FeedActivity.class, R.id.feed_loading);
        rowView(a, R.id.feed_listv, 0).findViewById(R.id.feed_status).performClick();
        Dialog reply = dialog();
        ShadowToast.reset();
        click(reply, R.id.confirm);
        assertEquals("请输入回复！", toast());
        type(reply, R.id.edit, "已加入计划，感谢");
        confirmed(reply, R.id.confirm, "操作成功！");
        assertEquals(2, field(feed, "status"));

        // The member then signs in and opens their own feedback records with type mine, where the
        // reply appears under its label.
        logIn(m);
        Intent it = new Intent(a, FeedBackRecordActivity.class).putExtra("type", "mine");
        FeedBackRecordActivity records = Robolectric.buildActivity(FeedBackRecordActivity.class, it).setup().get();
        loaded(records, R.id.feedre_loading);
        waitFor("the record", () -> rows(records, R.id.feedre_listv) == 1);
        String shown = ((TextView) rowView(records, R.id.feedre_listv, 0).findViewById(R.id.feedre_recover)).getText().toString();
        assertEquals("回复内容：已加入计划，感谢", shown);
    }

    @Test
    public void deletingAnEvaluation() {
        JSONObject from = member("评价人"), to = member("被评价人");
        JSONObject eva = row(Store.evaluates, "memberid", from.getLong("id"), "toid", to.getLong("id"), "content", "聊得不错", "status", 1);
        manager("管理员癸");
        UserevaluateActivity a = fromTile(R.id.mange_evaluate, UserevaluateActivity.class, R.id.eva_loading);
        tapRow(a, R.id.eva_listv, 0);
        Dialog ask = dialog();
        assertTrue(((TextView) ask.findViewById(R.id.cont)).getText().toString().contains("聊得不错"));
        click(ask, R.id.confirm);
        // Confirming the dialog deletes the evaluation by setting its status to 0. The status is
        // polled, and compared as an object because field returns the stored value.
        waitFor("the delete", () -> Integer.valueOf(0).equals(field(eva, "status")));
        show(a);
    }
}
