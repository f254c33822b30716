/*
 * Real-name verification is driven end to end through AuthenticationActivity. The helper pick()
 * fills each photo slot by answering the picker and waiting for the slot's private upload URL,
 * while taps on the complete button walk through the form's checks in order. The agreement dialog
 * accepts a signature only after it has been scrolled to the bottom, and the signature pad accepts
 * it only after a drag. The next tap on complete opens AuthenticationPersonActivity for a result.
 * The test writes the H.264 file that screen reads and feeds face frames to its listener, then
 * hands the result back and checks the row and files in the Store.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.media.*;
import android.widget.*;
import com.alibaba.fastjson.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.mine.*;
import com.valbetro.xqj.view.facedetect.FaceDetectTextureView.IFramePreViewListener;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;
import stubserver.*;

/** Real-name verification: six pictures, the signed agreement, the live face check (H.264 recording to MP4), authen/add. */
public class AuthenticationTest extends AppTest {

    /**
     * Mine.field reads the activity's private URL field by reflection; an empty string means the
     * upload has not finished yet.
     */
    static void pick(AuthenticationActivity a, int slot, String field) throws InterruptedException {
        Thread.sleep(900);   // the picker ignores a second open within 800 ms, as a double tap
        a.findViewById(slot).performClick();
        Mine.answerPicker(a, Mine.image());
        waitFor(field + " uploaded", () -> !((String) Mine.field(a, field)).isEmpty());
    }

    /**
     * The test waits for the toast rather than asserting it at once, because the toast may follow
     * asynchronous work.
     */
    static void toast(String text) { waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /**
     * Returns the member's row in Store.authens, or null when there is none.
     */
    static JSONObject stored(Member me) {
        synchronized (Store.LOCK) { return Store.find(Store.authens, x -> Store.same(x.get("memberId"), me.getId())); }
    }

    @Test
    public void formSignatureLiveCheckAndSubmit() throws Exception {
        Member me = Mine.member("认证", "0", true);
        Mine.grantMedia();
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Idles the main looper for 200 ms so the screen's startup work can run.
        Mine.settle();
        // The checks fire in order: the person photo first, then the count of other photos, then
        // the agreement. With five pictures and both text fields filled, the check stops at the
        // missing third photo.
        form.findViewById(R.id.authen_comple).performClick();
        toast("请上传真人照片！");
        pick(form, R.id.authen_person, "personImgUrl");
        pick(form, R.id.authen_idcard_img, "cardImgUrl");
        pick(form, R.id.authen_idcard_imgs, "cardImgsUrl");
        pick(form, R.id.authen_othersimg1, "othersimg1Url");
        pick(form, R.id.authen_othersimg2, "othersimg2Url");
        ((EditText) form.findViewById(R.id.authen_name)).setText("张三");
        ((EditText) form.findViewById(R.id.authen_idcard)).setText("510104199505051234");
        form.findViewById(R.id.authen_comple).performClick();
        toast("请上传3张其他个人照片");
        pick(form, R.id.authen_othersimg3, "othersimg3Url");
        form.findViewById(R.id.authen_comple).performClick();
        toast("请先阅读《身份证上传协议》");

        // the agreement: read to the bottom, sign on the pad, confirm (the signature is uploaded)
        form.findViewById(R.id.authen_cardagree).performClick();
        Dialog agree = ShadowDialog.getLatestDialog();
        // webCont is the agreement text, which loads asynchronously; it must include the member's
        // nickname.
        waitFor("the agreement text", () -> Mine.field(agree, "webCont") != null);
        assertTrue(((String) Mine.field(agree, "webCont")).contains(me.getNickname()));
        agree.findViewById(R.id.signature).performClick();
        toast("请滑动到底部阅读完协议！");
        // Scrolling to y = 2000 reaches the bottom of the agreement; before this, a tap on the
        // signature button is refused.
        agree.findViewById(R.id.web).scrollTo(0, 2000);
        agree.findViewById(R.id.signature).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        pad.findViewById(R.id.sigan_confirm).performClick();
        toast("请先签名！");
        // Drags from (10,10) to (90,50) in five moves, drawing a stroke so the pad has a signature
        // to confirm.
        Mine.drag(pad.findViewById(R.id.sigan_cont), 10, 10, 90, 50);
        pad.findViewById(R.id.sigan_confirm).performClick();
        // Waits until the pad has closed and the agreement dialog holds the signed bitmap.
        waitFor("the signed page", () -> !pad.isShowing() && Mine.field(agree, "signabitmap") != null);
        agree.findViewById(R.id.confirm).performClick();
        waitFor("the agreement accepted", () -> Boolean.TRUE.equals(Mine.field(form, "isred")));

        // A one-element array lets openForResult pass back the request, which answer() needs
        // later.
        IntentForResult[] req = new IntentForResult[1];
        form.findViewById(R.id.authen_comple).performClick();
        AuthenticationPersonActivity live = Mine.openForResult(form, AuthenticationPersonActivity.class, req);
        live.findViewById(R.id.authen_comple).performClick();
        Mine.settle();
        assertEquals("认证中", ((TextView) live.findViewById(R.id.authen_comple)).getText().toString());
        // The camera, which Robolectric cannot run: its H.264 recording of the preview, then face frames to the listener.
        H264.write(AuthenticationPersonActivity.path_H264, 25);
        IFramePreViewListener camera = Mine.field(live.findViewById(R.id.authen_face), "framePreViewListener");
        for (int i = 1; i <= 21; i++) {
            Bitmap frame = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFFD2AA8C);
            camera.onFaceFrame(frame, new FaceDetector.Face[1]);
            int n = i;
            // Each frame waits until index has reached i and no save is still running, so that no
            // frame arrives in the middle of a save.
            waitFor("frame " + i + " saved", () -> (int) Mine.field(live, "index") >= n && !(boolean) Mine.field(live, "isSavingPic"));
        }
        waitFor("the submission", live::isFinishing);
        assertEquals("数据上传成功,等待审核!", ShadowToast.getTextOfLatestToast());
        // The child's result code and intent are handed back to the form, which in turn sets 201
        // and finishes.
        Mine.answer(form, req[0], live);
        assertEquals(201, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());

        JSONObject row = stored(me);
        // Status, ID number and the count of other images are joined into one string, so a failure
        // shows all three at once.
        assertEquals("1|510104199505051234|3", row.getString("status") + "|" + row.getString("idCard") + "|" + row.getJSONArray("othersimg").size());
        // Bytes 4 to 7 of an MP4 file hold the "ftyp" box type, which shows the H.264 recording
        // was muxed into MP4.
        assertEquals("ftyp", new String(Store.files.get(Files.nameOf(row.getString("realVideo"))), 4, 4));
        // A first byte of 0xFF is the start of a JPEG marker.
        assertEquals(0xFF, Store.files.get(Files.nameOf(row.getString("realImg")))[0] & 0xff);   // the JPEG frame
        assertTrue(Store.files.containsKey(Files.nameOf(row.getString("signature"))));
        // The app's own member now carries isauthentication = 1.
        assertEquals(1L, (long) MyApplication.getMember().getIsauthentication());

        // next visit: pending, and the form takes no more taps
        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor("the pending state", () -> "待审核".equals(((TextView) again.findViewById(R.id.authen_comple)).getText().toString()));
        again.findViewById(R.id.authen_person).performClick();
        // While the request is pending, a tap on the photo slot starts nothing.
        assertEquals(null, shadowOf(again).getNextStartedActivityForResult());
    }
}
