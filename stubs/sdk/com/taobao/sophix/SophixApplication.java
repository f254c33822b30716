// Stand-in for the Sophix hot-fix SDK: the Application class an app names in its manifest so the
// SDK can start before the app's own code. As in the SDK, the app's real Application is the class
// named by @SophixEntry on a static nested class of the subclass: this stand-in creates it, attaches
// it to the same base context, runs its onCreate() after its own, and moves the activity lifecycle
// callbacks it registered onto this application (the one the activities report to). There is no
// patch to load before that (see SophixManager).
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entry = findEntryClass();
        if (entry == null) {
            return;
        }
        try {
            realApplication = (Application) entry.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the application named by @SophixEntry: " + entry, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication == null) {
            return;
        }
        realApplication.onCreate();
        for (ActivityLifecycleCallbacks callbacks : takeLifecycleCallbacks(realApplication)) {
            registerActivityLifecycleCallbacks(callbacks);
        }
    }

    private Class<?> findEntryClass() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<ActivityLifecycleCallbacks> takeLifecycleCallbacks(Application application) {
        try {
            Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            List<ActivityLifecycleCallbacks> list = (List<ActivityLifecycleCallbacks>) field.get(application);
            List<ActivityLifecycleCallbacks> taken;
            synchronized (list) {
                taken = new ArrayList<>(list);
                list.clear();
            }
            return taken;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read the activity lifecycle callbacks", e);
        }
    }
}
