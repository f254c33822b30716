/*
 * Holds process-wide state in static fields that any class reaches through the static getters: the
 * logged-in member, the current chat partner, shared preferences, the three chat database
 * accessors and an optional replacement Resources. onCreate must run first, because it stores the
 * application context that the preferences, databases, path lookup and restart logic all use. A
 * lifecycle callback keeps a weak reference to the most recently started activity. It also prunes
 * destroyed activities from the list that setActivity fills and finishActivity closes. The chat
 * connection is opened separately by setInit, and getMember restarts from the splash screen when
 * no member is set.
 */
package com.valbetro.xqj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.hfix.HFixManager;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.sqlite.DBChatListDao;
import com.valbetro.xqj.nettyim.sqlite.DBChatRecordsDao;
import com.valbetro.xqj.nettyim.sqlite.DBGroupRecordsDao;
import com.valbetro.xqj.okhttp.HttpApi;
import com.valbetro.xqj.push.PushUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.SharedPreferencesUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.notification.NotificationUtils;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Weak, so a stopped or finished activity can still be garbage-collected; it is overwritten on
     * every onActivityStarted.
     */
    private static WeakReference<Activity> sTopActivity;
    /**
     * Filled only by setActivity and pruned in onActivityDestroyed; finishActivity walks it to
     * close every registered screen.
     */
    private static List<Activity> listActivity = new ArrayList<>();
    public static Member member; //当前登录用户信息
    private static ImUser imUser;//当前聊天对象信息
    public static DBChatListDao chatListDao; // 会话列表数据库
    public static DBChatRecordsDao chatRecordsDao; // 会话记录数据库
    public static DBGroupRecordsDao groupRecordsDao; // 群聊会话记录数据库
    public static Resources mResources; //替换用的资源，为空时使用默认资源
    private static Context context;
    private static SharedPreferencesUtils sharedPreferencesUtils;//SharedPreferences
    public static HFixManager hFixManager;
    public static Boolean isInit = false;

    public static Activity getTopActivity() {
        if (sTopActivity == null) {
            return null;
        } else {
            return sTopActivity.get();
        }
    }

    @Override
    public Resources getResources() {
        // While mResources is null the framework's own resources are returned; assigning it
        // redirects every getResources call on the application to the replacement.
        if (mResources == null) {
            return super.getResources();
        } else {
            return mResources;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else because the preference helper, the three database accessors
        // and the static helpers below all read this context.
        MyApplication.context = getApplicationContext();
        /** SharedPreferences类 */
        sharedPreferencesUtils = new SharedPreferencesUtils(MyApplication.context, "XQJ");
        /** 数据库*/
        chatListDao = new DBChatListDao(MyApplication.context);
        chatRecordsDao = new DBChatRecordsDao(MyApplication.context);
        groupRecordsDao = new DBGroupRecordsDao(MyApplication.context);
        /** 初始化腾讯Bugly  */
        CrashReport.initCrashReport(MyApplication.context, "YOUR_BUGLY_APP_ID", false);
        /** 初始化阿里云 热修复  */
        String aliYunSophix = SharedDataUtils.getCommon("AliYunSophix");
        System.out.println("===aliYunSophix==" + aliYunSophix);
        // Patch loading runs only when the shared common value is exactly "1"; null, empty or any
        // other value skips it.
        if (StringUtils.isNOtNullOrEmpty(aliYunSophix) && aliYunSophix.equals("1")) {
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
        /** 初始化消息推送 */
        PushUtils.init(this);
        /** 监听全局Activity生命周期 */
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Each start overwrites the reference, so getTopActivity returns the activity
                // started last, or null once that activity has been collected.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                System.out.println("====ToActivity===Stop");
                NotificationUtils.closeWindowManager();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                System.out.println("====ToActivity===Instance");
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                System.out.println("====ToActivity===Destroy");
                // Removing here stops finishActivity from calling finish on activities that are
                // already destroyed, and lets them be collected.
                listActivity.remove(activity);
            }
        });
    }

    /**
     * 启动im sdk
     */
    public static void setInit() {
        // The flag is set even when a connection already exists. A client is built and connect
        // called only while NettyIMClient.channel is null, so repeated calls open no second
        // connection while a channel is held.
        isInit = true;
        if (NettyIMClient.channel == null) {
            //和Netty 聊天服务器建立长连接
            NettyIMClient client = new NettyIMClient(HttpApi.NettyIP, HttpApi.NettyPort);
            NettyIMClient.connect();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setActivity(Activity activity) {
        MyApplication.listActivity.add(activity);
    }

    public static void finishActivity() {
        // Finishes each activity registered through setActivity; entries leave the list only
        // later, as onActivityDestroyed removes them.
        for (Activity activity : listActivity) {
            activity.finish();
        }
    }

    /**
     * 设置当前登录用户信息
     */
    public static void setMember(Member m) {
        member = m;
    }

    /**
     * 获取当前登录用户信息，为空时关闭页面并重启应用
     */
    @NonNull
    public static Member getMember() {
        System.out.println("====getMember======" + member);
        // With no member set, every registered activity is finished and the splash screen is
        // started with FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an
        // activity. The process is then killed.
        if (member == null) {
            finishActivity();
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Process.killProcess(Process.myPid());
            // An empty Member is returned only to honour @NonNull, should execution continue past
            // killProcess.
            return new Member();
        }
        return member;
    }


    /**
     * Unlike getMember, returns null when nobody is logged in and triggers no restart.
     */
    public static Member getMembers() {
        return member;
    }

    /**
     * 设置当前聊天用户信息
     */
    public static void setImUser(ImUser user) {
        imUser = user;
    }

    /**
     * 获取当前聊天用户信息
     */
    @Nullable
    public static ImUser getImUser() {
        return imUser;
    }

    //获取应用外部存储的下载目录
    public static String getPath() {
        // Points into the app-specific external files area, under the standard Downloads directory
        // name.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return file.getPath();
    }

    /**
     * 获取SQLite数据库
     */
    public static DBChatListDao getDBChatListDao() {
        // Rebuilt from the stored context when the field is null; onCreate normally builds all
        // three accessors, so this branch covers a field that was cleared.
        if (chatListDao == null)
            chatListDao = new DBChatListDao(context);
        return chatListDao;
    }

    public static DBChatRecordsDao getDBChatRecordsDao() {
        if (chatRecordsDao == null)
            chatRecordsDao = new DBChatRecordsDao(context);
        return chatRecordsDao;
    }

    public static DBGroupRecordsDao getDBGroupRecordsDao() {
        if (groupRecordsDao == null)
            groupRecordsDao = new DBGroupRecordsDao(context);
        return groupRecordsDao;
    }

    /**
     * 获取SharedPreferences工具类
     */
    public static SharedPreferencesUtils getSharedPreferences() {
        return sharedPreferencesUtils;
    }
}
