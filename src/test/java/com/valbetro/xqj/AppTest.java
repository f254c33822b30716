package com.valbetro.xqj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.utils.LocationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Members;
import stubserver.Store;
import stubserver.StubServer;

/** The app against the backend stand-in: started once, with the app's RSA key set to the stand-in's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    public static final String PASSWORD = "abc12345";
    private static int shots;
    private static int phones;
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        StubServer.start();
        RsaUtils.publicKey = StubServer.publicKey();
        // PictureSelector ignores an open within 800 ms (wall clock) of the last one, as a double tap: a test starts after a pause
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // as a fresh process has them: LocationUtils keeps its location manager, flags and a 5-second timer
        // (which posts "loading" and then "fail") in static fields
        LocationUtils.TimerTaskCancelt();
        ReflectionHelpers.setStaticField(LocationUtils.class, "locationManager", null);
        ReflectionHelpers.setStaticField(LocationUtils.class, "isLoading", false);
        ReflectionHelpers.setStaticField(LocationUtils.class, "isLocationSuccess", false);
        // and no permission overlay of the last test's screens
        Permission.windowManager = null;
        Permission.contentViewP = null;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }

    /** Destroys every screen the test opened: a screen left open keeps observing the app's event bus in later tests. */
    @After
    public void closeScreens() {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        for (Activity a : opened) {
            if (a.isDestroyed() || !(a instanceof LifecycleOwner)) continue;
            Lifecycle.State s = ((LifecycleOwner) a).getLifecycle().getCurrentState();
            if (s.isAtLeast(Lifecycle.State.RESUMED)) i.callActivityOnPause(a);
            if (s.isAtLeast(Lifecycle.State.STARTED)) i.callActivityOnStop(a);
            i.callActivityOnDestroy(a);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no member of the stand-in has yet. */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A member that the stand-in holds (password {@link #PASSWORD}), logged in as the app's login leaves it. */
    public static Member loggedIn(String nickname) {
        JSONObject view;
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(newPhone(), PASSWORD, nickname);
            view = Members.view(m, m.getLong("id"));
        }
        Member member = JSONObject.parseObject(view.toJSONString(), Member.class);
        MyApplication.setMember(member);
        return member;
    }

    /** Runs the main looper until the condition holds: HTTP and IM replies arrive on other threads and are posted to it. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail(from.getClass().getSimpleName() + " started " + (intent == null ? "nothing" : intent.getComponent().getClassName())
                    + ", not " + expected.getSimpleName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** How a label's text colour stands out from its shape's fill laid over a white screen (1 to 21; 3 reads). */
    public static double contrast(TextView label) {
        int fill = ((GradientDrawable) label.getBackground()).getColor().getDefaultColor();
        return ColorUtils.calculateContrast(label.getCurrentTextColor(), ColorUtils.compositeColors(fill, Color.WHITE));
    }

    /** The player loads the video (its tracks are read) with no error, and back closes the screen. */
    public static void plays(VideoPlayActivity play) {
        Player player = ((StyledPlayerView) play.findViewById(R.id.playerView)).getPlayer();
        waitFor("the video's tracks", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the player's thread works on the app's clock
            return player.getPlayerError() != null || !player.getCurrentTracks().isEmpty();
        });
        if (player.getPlayerError() != null) throw new AssertionError("player error", player.getPlayerError());
        play.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (!play.isFinishing()) fail("back left the player open");
    }

    /** The screen's size, in pixels, that {@link #show} draws. */
    public static final int W = 480, H = 854;

    /** The screen's views measured and laid out on a W x H screen. */
    public static View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
        return root;
    }

    /** Prints the screen (its activity and visible texts) and saves a PNG of it under target/screens. */
    public static void show(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen: " + name + "\n   " + String.join(" | ", texts(activity)));
        View root = laidOut(activity);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.out.println("   " + file.getPath());
    }
}
