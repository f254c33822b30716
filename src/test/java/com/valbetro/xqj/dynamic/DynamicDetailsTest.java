/*
 * Drives the post details screen under Robolectric. Each test seeds members and a post through
 * Dyn, opens the screen with open() using the extras a feed row passes, taps its views, and waits
 * on the screen's text or on Store rows before asserting. Store is read inside synchronized blocks
 * on Store.LOCK, and following() and live() count only rows whose status is 1. The tests cover
 * like and follow, comment and reply, comment rules, the author's own view, a video post and a
 * deleted post.
 */
package com.valbetro.xqj.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.H264;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;
import com.valbetro.xqj.ui.message.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

/** One post with its comments: like, follow, comment, reply, delete one's own comment. */
public class DynamicDetailsTest extends AppTest {

    @Test
    public void likeFollowCommentReplyDelete() {
        JSONObject author = Dyn.member("发帖人");
        JSONObject post = Dyn.post(author, "今天去爬山", null, null);
        Member me = Dyn.viewer("评论者", null, null);
        DynamicDetailsActivity a = open(post, author);
        waitFor("the post", () -> texts(a).contains("关注") && texts(a).contains("今天去爬山"));

        // like, unlike, like again; follow the author
        a.findViewById(R.id.dynamic_like).performClick();
        // Each toggle waits for the stored like count before the next click, so the three clicks
        // never overlap.
        waitFor("the like stored", () -> Dyn.likes(post.get("id")) == 1);
        a.findViewById(R.id.dynamic_like).performClick();
        waitFor("the like taken back", () -> Dyn.likes(post.get("id")) == 0);
        assertEquals("0", text(a, R.id.dynamic_likenum));
        a.findViewById(R.id.dynamic_like).performClick();
        // Like and follow are clicked back to back, and the single wait below covers both stored
        // results.
        a.findViewById(R.id.dynamic_follow).performClick();
        waitFor("like and follow stored", () -> Dyn.likes(post.get("id")) == 1 && following(me.getId(), author.getLong("id")));
        assertEquals("1", text(a, R.id.dynamic_likenum));
        assertEquals("已关注", text(a, R.id.dynamic_followtext));

        // a comment, then a reply to it
        EditText edit = a.findViewById(R.id.dynamic_edit);
        edit.setText("风景真好");
        a.findViewById(R.id.dynamic_send).performClick();
        ListView comments = a.findViewById(R.id.dynamic_listv);
        // The adapter is null until the first load, so the wait checks it before counting rows.
        waitFor("the comment", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("风景真好", ((TextView) Dyn.row(a, comments, 0).findViewById(R.id.review_cont)).getText().toString());
        // Tapping a comment row makes it the reply target. The hint is built from the commenter's
        // nickname, so "评论者" gives "回复评论者".
        Dyn.row(a, comments, 0).findViewById(R.id.review_lin).performClick();
        waitFor("the reply hint", () -> "回复评论者".equals(edit.getHint().toString()));
        edit.setText("谢谢");
        a.findViewById(R.id.dynamic_send).performClick();
        a.onSoftKeyBoardChange(0, false); // the keyboard closes as the reply goes out, before the reply comes back
        waitFor("the reply", () -> texts(a).contains("回复评论者:谢谢"));
        // The review count of 2 counts the comment and its reply together.
        assertEquals("2", text(a, R.id.dynamic_reviewnum));
        synchronized (Store.LOCK) {
            // Index 0 is taken to be the comment because where() is expected to return rows in the
            // order they were added.
            List<JSONObject> mine = Store.where(Store.reviews, x -> Store.same(x.get("dynamicId"), post.get("id")));
            assertEquals(2, mine.size());
            assertEquals("风景真好", mine.get(0).getString("content"));
            // The reply row points at the comment through reviewId and keeps its own text in
            // "recover".
            assertEquals(mine.get(0).getLong("id"), mine.get(1).getLong("reviewId"));
            assertEquals("谢谢", mine.get(1).getString("recover"));
        }

        // delete my comment (a long press, then confirm)
        Dyn.row(a, comments, 0).findViewById(R.id.review_lin).performLongClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.cont)).getText().toString().contains("删除"));
        confirm.findViewById(R.id.confirm).performClick();
        // live() counts every status-1 review on the post, so reaching 0 means the reply is no
        // longer live either, not just the comment.
        waitFor("the comment deleted", () -> !texts(a).contains("风景真好") && live(post) == 0);

        // opened again, the counts are what the stand-in holds
        DynamicDetailsActivity again = open(post, author);
        waitFor("the post again", () -> texts(again).contains("已关注"));
        assertEquals("1", text(again, R.id.dynamic_likenum));
        // The expected review count is computed from Store rather than written as a literal.
        assertEquals("" + live(post), text(again, R.id.dynamic_reviewnum));
        show(again);
    }

    @Test
    public void commentRulesAndOwnPost() {
        JSONObject author = Dyn.member("楼主");
        JSONObject post = Dyn.post(author, "周末读书会", null, null);
        JSONObject other = Dyn.member("路人");
        synchronized (Store.LOCK) {
            // fastjson's ordered constructor keeps the keys in insertion order.
            JSONObject x = new JSONObject(true);
            x.put("id", Store.nextId());
            x.put("dynamicId", post.getLong("id"));
            x.put("memberId", other.getLong("id"));
            x.put("content", "路人的评论");
            // Status 1 is what live() counts, so this seeded comment counts as live.
            x.put("status", 1);
            x.put("createTime", Store.now());
            Store.reviews.add(x);
        }
        Member me = Dyn.viewer("没头像", null, null);
        // With an empty avatar, the send is refused before any request, so the toast is checked
        // right after the click without waiting.
        me.setAvatar("");
        DynamicDetailsActivity a = open(post, author);
        waitFor("the comments", () -> texts(a).contains("路人的评论"));
        // no photo yet: no comment
        ((EditText) a.findViewById(R.id.dynamic_edit)).setText("你好");
        a.findViewById(R.id.dynamic_send).performClick();
        assertEquals("请先完成个人头像上传！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // an empty comment is refused; someone else's comment cannot be deleted
        me.setAvatar(author.getString("avatar"));
        ((EditText) a.findViewById(R.id.dynamic_edit)).setText("  ");
        a.findViewById(R.id.dynamic_send).performClick();
        assertEquals("你还没有输入评论内容哦...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // a filtered word: the stand-in refuses and says why
        ((EditText) a.findViewById(R.id.dynamic_edit)).setText("一起去赌博");
        a.findViewById(R.id.dynamic_send).performClick();
        // This refusal comes back from the request, so it is waited for rather than asserted
        // straight away.
        waitFor("the refusal", () -> "评论包含违规词汇：赌博".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Dyn.row(a, a.findViewById(R.id.dynamic_listv), 0).findViewById(R.id.review_lin).performLongClick();
        waitFor("idle", () -> true);
        // A long press on another member's comment must leave no confirm dialog showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // the author sees no follow button on their own post, and may delete anyone's comment there
        MyApplication.setMember(com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(me), Member.class));
        MyApplication.getMember().setId(author.getLong("id"));
        DynamicDetailsActivity own = open(post, author);
        waitFor("own post", () -> texts(own).contains("路人的评论"));
        assertEquals(View.GONE, own.findViewById(R.id.dynamic_follow).getVisibility());
        Dyn.row(own, own.findViewById(R.id.dynamic_listv), 0).findViewById(R.id.review_lin).performLongClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("deleted by the author", () -> live(post) == 0);
    }

    @Test
    public void aPostsVideoPlays() throws Exception {
        JSONObject author = Dyn.member("拍视频的人");
        Dyn.viewer("看视频的人", null, null);
        JSONObject post = Dyn.post(author, "看看", null, null);
        // The number passed to H264.mp4 is used as it stands, and the resulting file is read whole
        // into memory.
        byte[] video = java.nio.file.Files.readAllBytes(H264.mp4(MyApplication.getContext().getCacheDir(), "post.mp4", 50).toPath());
        synchronized (Store.LOCK) {
            // The post is edited in place under the lock before the screen opens, so the screen
            // loads it as a video post.
            post.put("fileType", "VEDIO");
            post.getJSONArray("file").add(stubserver.Files.put("post" + post.get("id") + ".mp4", video, "video/mp4"));
        }
        DynamicDetailsActivity details = open(post, author);
        GridView grid = details.findViewById(R.id.dynameic_grid);
        // One grid cell is expected for the one video file.
        waitFor("the video", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        plays(next(details, VideoPlayActivity.class));
    }

    @Test
    public void aDeletedPostOpensAndTapsDoNothing() {
        JSONObject author = Dyn.member("删帖人");
        JSONObject post = Dyn.post(author, "马上删掉", null, null);
        Dyn.viewer("来晚的人", null, null);
        // With status 0 set before opening, the screen should report the post as deleted.
        synchronized (Store.LOCK) { post.put("status", 0); }
        DynamicDetailsActivity a = open(post, author);
        waitFor("the refusal", () -> "动态已删除".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the refusal, neither the like tap nor the avatar tap may change the count or start
        // another activity.
        a.findViewById(R.id.dynamic_like).performClick();
        a.findViewById(R.id.dynamic_avatar).performClick();
        assertEquals("0", text(a, R.id.dynamic_likenum));
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    /** Opened from a feed row, with the extras the feed's adapter passes. */
    static DynamicDetailsActivity open(JSONObject post, JSONObject author) {
        Intent i = new Intent(MyApplication.getContext(), DynamicDetailsActivity.class);
        // The post id is passed as a string, not a number.
        i.putExtra("id", post.getString("id"));
        i.putExtra("avatar", author.getString("avatar"));
        i.putExtra("nickname", author.getString("nickname"));
        i.putExtra("sex", author.getString("sex"));
        i.putExtra("city", post.getString("location"));
        i.putExtra("context", post.getString("context"));
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(DynamicDetailsActivity.class, i).setup().get();
    }

    static String text(DynamicDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean following(long who, long whom) {
        synchronized (Store.LOCK) {
            // A follow counts only if it is active, with the follower in "memberId" and the
            // followed member in "memberIds".
            return Store.find(Store.follows, f -> f.getIntValue("status") == 1 && Store.same(f.get("memberId"), who) && Store.same(f.get("memberIds"), whom)) != null;
        }
    }

    static int live(JSONObject post) {
        synchronized (Store.LOCK) {
            // Counts the post's reviews with status 1, whatever member wrote them.
            return Store.where(Store.reviews, x -> x.getIntValue("status") == 1 && Store.same(x.get("dynamicId"), post.get("id"))).size();
        }
    }
}
