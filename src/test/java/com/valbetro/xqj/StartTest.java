package com.valbetro.xqj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The start as a new user sees it: the splash countdown, then the login screen. Each screen is printed and saved. */
public class StartTest extends AppTest {
    @Test
    public void splashCountsDownToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the skip countdown", () -> splash.findViewById(R.id.skip).getVisibility() == View.VISIBLE);
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LoginActivity login = next(splash, LoginActivity.class);
        show(login);
        assertTrue(splash.isFinishing());
    }
}
