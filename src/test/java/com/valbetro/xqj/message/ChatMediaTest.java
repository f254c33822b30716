/*
 * Sends a voice note, a photo and two videos from one chat and checks that each one reaches the
 * stub server both as an uploaded file and as a chat message whose content is its URL. sent reads
 * the server's chat rows by sender and type. allSent checks that the screen's list holds exactly n
 * rows, each with status 1 and http content. write, media and touch build the files, picker
 * entries and touch events the steps feed in. The steps run in order on one chat, so each count
 * includes the rows that earlier steps left.
 */
package com.valbetro.xqj.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.*;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.ui.message.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import java.awt.Color;
import java.io.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import stubserver.*;

/** Voice notes, photos and videos in a chat: recorded or picked, uploaded, then sent over IM as their URL. */
public class ChatMediaTest extends ImTest {

    static List<JSONObject> sent(Member from, int type) {
        synchronized (Store.LOCK) {
            return Store.where(Store.chats, c -> Store.same(c.get("imId"), from.getId()) && c.getIntValue("type") == type);
        }
    }

    static boolean allSent(ChatActivity chat, int n) {
        List<ChatRecordsVo> rows = Chats.items(chat.findViewById(R.id.chat_listv), ChatRecordsVo.class);
        // A row counts only once its status is 1 and its content begins with http.
        return rows.size() == n && rows.stream().allMatch(r -> r.getStatus() == 1 && r.getContent().startsWith("http"));
    }

    /**
     * The bytes are written into the app's cache directory, and the file is handed to media as a
     * picked path.
     */
    static File write(String name, byte[] data) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), data);
        return f;
    }

    /** What the picker hands back for a file. */
    static LocalMedia media(File f, String mime) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType(mime);
        return m;
    }

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // The event goes straight to the view at (10,10), with the same down time and event time
        // and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    @Test
    public void voicePhotoAndVideoAreUploadedThenSent() throws Exception {
        Member b = Chats.member("石石"), a = Chats.member("溪溪");
        Chats.signIn(a);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_AUDIO());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_CAMERA_ALBUM());
        ChatActivity chat = Chats.chat(b);

        // press to talk for 1.5 s: the microphone gives sound in real time (16 kHz, 16 bit)
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                // Each byte takes 31250 ns, which is 1/32000 s, matching 16000 samples a second at
                // two bytes each. Reads therefore block like a live microphone, and every byte is
                // 7.
                LockSupport.parkNanos(size * 31250L);
                Arrays.fill(buf, off, off + size, (byte) 7);
                return size;
            }
        });
        View voice = chat.findViewById(R.id.chat_voice);
        touch(voice, MotionEvent.ACTION_DOWN);
        // Holding for 1.5 s yields about 48000 bytes at that rate.
        Thread.sleep(1500);
        touch(voice, MotionEvent.ACTION_UP);
        waitFor("the voice note", () -> allSent(chat, 1));
        JSONObject note = sent(a, 3).get(0);
        assertEquals("1", note.getString("exist"));
        // The uploaded file must exceed 16000 * 2 = 32000 bytes, which is more than one second of
        // sound. The voice message's exist must be 1.
        assertTrue(Store.files.get(Files.nameOf(note.getString("content"))).length > 16000 * 2);

        // tapping the voice note plays it and animates its icon
        View noteRow = ChatRulesTest.row(chat, Chats.items(chat.findViewById(R.id.chat_listv), ChatRecordsVo.class).get(0));
        noteRow.findViewById(R.id.chat_lin).performClick();
        ImageView icon = noteRow.findViewById(R.id.chat_avimg);
        // The cast assumes the icon's drawable is an AnimationDrawable, and the wait ends once it
        // is running.
        waitFor("the voice note playing", () -> ((AnimationDrawable) icon.getDrawable()).isRunning());

        // a photo from the album, then a 3 s video
        chat.findViewById(R.id.chat_add).performClick();
        chat.findViewById(R.id.chat_photo).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture"));
        LocalMedia photo = media(write("p.png", Files.image(Color.ORANGE, "P", 120)), "image/png");
        // The metadata shadow reports a duration of 3000 ms for v.mp4. The sent video then has
        // exist 3 and an m3u8 content URL.
        File mp4 = H264.mp4(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4", 75);
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        LocalMedia video = media(mp4, "video/mp4");
        // Both picks arrive in one result, so the list grows from one row to three.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Arrays.asList(photo, video))));
        waitFor("the photo and the video", () -> allSent(chat, 3));
        assertEquals(1, sent(a, 2).size());
        JSONObject v = sent(a, 4).get(0);
        assertTrue(v.getString("content").endsWith(".m3u8"));
        assertEquals("3", v.getString("exist"));
        show(chat);

        // tapping the photo zooms it; tapping the video plays its m3u8 URL
        List<ChatRecordsVo> rows = Chats.items(chat.findViewById(R.id.chat_listv), ChatRecordsVo.class);
        // In send order, row 1 is the photo and row 2 is the video.
        ChatRulesTest.row(chat, rows.get(1)).findViewById(R.id.chat_lin).performClick();
        ZoomImgActivity zoom = Chats.next(chat, ZoomImgActivity.class);
        ViewPager pager = zoom.findViewById(R.id.viewpager);
        waitFor("the zoomed photo", () -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        show(zoom);
        ChatRulesTest.row(chat, rows.get(2)).findViewById(R.id.chat_lin).performClick();
        VideoPlayActivity play = Chats.next(chat, VideoPlayActivity.class);
        com.google.android.exoplayer2.ui.StyledPlayerView view = play.findViewById(R.id.playerView);
        assertEquals(v.getString("content"), view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("application/x-mpegURL", view.getPlayer().getCurrentMediaItem().localConfiguration.mimeType);
        // The player must hold the video's m3u8 URL with the HLS mime type.
        plays(play);

        // a video whose file tells no duration is sent with 0 s
        chat.findViewById(R.id.chat_photo).performClick();
        picker = shadowOf(chat).getNextStartedActivity();
        // No duration metadata is added for w.mp4. Its message is the second type 4 row the server
        // holds.
        LocalMedia bare = media(H264.mp4(RuntimeEnvironment.getApplication().getCacheDir(), "w.mp4", 75), "video/mp4");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Arrays.asList(bare))));
        waitFor("the second video", () -> allSent(chat, 4));
        assertEquals("0", sent(a, 4).get(1).getString("exist"));
    }
}
