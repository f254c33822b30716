package com.valbetro.xqj.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valbetro.xqj.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Destroys every screen a test opened once it ends: a screen left open keeps observing the app's event bus in later tests. */
public abstract class Screens extends AppTest {
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void trackScreens() {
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

    @After
    public void closeScreens() {
        for (Activity a : opened) {
            if (a.isDestroyed()) continue;
            Lifecycle.State s = ((LifecycleOwner) a).getLifecycle().getCurrentState();
            Instrumentation i = InstrumentationRegistry.getInstrumentation();
            if (s.isAtLeast(Lifecycle.State.RESUMED)) i.callActivityOnPause(a);
            if (s.isAtLeast(Lifecycle.State.STARTED)) i.callActivityOnStop(a);
            i.callActivityOnDestroy(a);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
