/*
 * Shows message alerts in several forms: status-bar notifications through NotificationManager, a
 * banner added to the top activity's WindowManager, a PopupWindow, and a Toast with a custom view.
 * The WindowManager banner works with shared static state and a countdown. WindowManagerShow adds
 * the view and keeps it in contentViewP. It then resets proTime, and starts a MyThread if
 * isThreadStop says none is counting. The thread adds 1000 to proTime each tick and, once it
 * passes 3000, posts message 0 to handler, which calls closeWindowManager. proTime, isThreadStop
 * and countdownGen are changed only while holding the NotificationUtils class lock, and
 * sendNotification and WindowManagerShow play sound and vibrate on a background thread depending
 * on stored settings.
 */
package com.valbetro.xqj.utils.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Field;

import static com.valbetro.xqj.utils.DipPx.dip2px;
import static com.valbetro.xqj.utils.StringUtils.isNOtNullOrEmpty;

/**
 * 桌面通知
 */
public class NotificationUtils {
    /**
     * Channel vibration pattern used by notificationActions, in milliseconds: the first entry is
     * the wait before vibrating, then entries alternate between vibrating and pausing.
     */
    static long[] vibrate = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
    /**
     * Window manager of the top activity that holds the current banner; it is null before any
     * banner and after closeWindowManager, and the handler checks that before closing.
     */
    public static WindowManager windowManager; // 窗口创建者
    /**
     * Banner currently attached through windowManager; a new banner replaces it, and
     * closeWindowManager removes it and resets this to null.
     */
    public static View contentViewP = null;

    /**
     * True when no countdown thread is counting, so the next banner must start one; it is set
     * false when a thread starts and true again when that thread finishes or the banner is closed.
     */
    public static Boolean isThreadStop = true;
    /**
     * Milliseconds counted since the banner was last shown; passing 3000 triggers the close, and
     * resetting it to 0 extends a running countdown instead of starting a second one.
     */
    public static Integer proTime = 0;
    // Incremented each time a countdown thread is started; an older thread stops when it differs.
    private static int countdownGen = 0;


    /**
     * 取消通知
     */
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later the "default" channel is registered here with the same settings
        // as in sendNotification; once a channel id exists, later registrations do not change its
        // importance, lights or vibration, so whichever method registers "default" first fixes
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;//设置重要性
            NotificationChannel notificationChannel = new NotificationChannel("default", "xqj", importance);//创建channel
            notificationChannel.setShowBadge(true); //是否显示角标
            notificationChannel.enableLights(true); //是否显示指示灯
            notificationManager.createNotificationChannel(notificationChannel);//注册
            Notification notification = new NotificationCompat.Builder(context, "default").build();
        } else {
            Notification notification = new NotificationCompat.Builder(context, "default").build();
        }

        // Removes every notification this app has posted, whatever its id.
        notificationManager.cancelAll();
    }


    /**
     * 系统通知
     */
    public static void sendNotification(Context context, int type, String title, String content, Integer num) {
        // Posts a status-bar notification under id type, so a later call with the same type
        // replaces it, and tapping it opens MainActivity; num goes to the launcher badge, and
        // sound and vibration are handled separately from stored settings.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // Flags by platform level: below 6.0 they are 0, from 6.0 FLAG_UPDATE_CURRENT, and from 12
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, since 12 requires every PendingIntent to declare
        // mutability; for example on Android 13 both flags are set.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT : 0);

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;//设置重要性
            NotificationChannel notificationChannel = new NotificationChannel("default", "xqj", importance);//创建channel
            notificationChannel.setShowBadge(true); //是否显示角标
            notificationChannel.enableLights(true); //是否显示指示灯
            notificationManager.createNotificationChannel(notificationChannel);//注册
            notification = new NotificationCompat.Builder(context, "default")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis()) // 创建的时间
                    .setSmallIcon(R.mipmap.icon) // 设置收到通知时在顶部栏显示的小图标
                    .setDefaults(Notification.DEFAULT_LIGHTS)  //默认灯光
                    .setPriority(NotificationManager.IMPORTANCE_HIGH) //优先级
                    .setAutoCancel(true)
                    .setTicker(title)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            // Before 8.0 there are no channels, so the builder's defaults and priority decide how
            // it alerts, and the full-screen intent asks the system to show it over the current
            // screen.
            notification = new NotificationCompat.Builder(context, "default")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis()) // 创建的时间
                    .setSmallIcon(R.mipmap.icon) // 设置收到通知时在顶部栏显示的小图标
                    .setDefaults(Notification.DEFAULT_SOUND)  //默认铃声
                    .setPriority(Notification.PRIORITY_HIGH) //优先级
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setTicker(title)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)// 悬浮显示
                    .build();
        }


        // Badge support depends on the launcher, so any exception from BadgeUtil is printed and
        // the notification is still posted.
        try {
            BadgeUtil.setBadgeCount(context, num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notificationManager.notify(type, notification);


        // Sound and vibration run on a separate thread so that the blocking prepare() in playRing
        // does not hold up the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String set_Audio = SharedDataUtils.getCommon("set_Audio");//通知声音
                String set_Vibration = SharedDataUtils.getCommon("set_Vibration");//通知震动
                // Sound plays when isNOtNullOrEmpty rejects the stored value or when the value is
                // "1"; any other stored value turns it off, and the same rule applies to vibration
                // below.
                if (!isNOtNullOrEmpty(set_Audio) || set_Audio.equals("1")) {
                    //通知声音
                    playRing(context);
                }
                if (!isNOtNullOrEmpty(set_Vibration) || set_Vibration.equals("1")) {
                    //通知震动
                    phoneVibrates();
                }
            }
        }).start();

    }


    // 拉手机栏通知
    public static void notificationActions(Context context, String msg, String title) {
        // Posts a notification with id 1 using the layout_notify view with only the title filled;
        // msg becomes the content text and the channel description, and id 1 is also what
        // sendNotification uses when type is 1, so one replaces the other.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notify);
        mRemoteViews.setTextViewText(R.id.tv_title, title);

        Intent targetIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward instead of stacking another, and
        // NEW_TASK allows the start from a context that is not an activity.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, targetIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "default";
            String cname = "notification channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;// 设置通道的优先级
            // Channel "default" is shared with sendNotification and cancelNotification; if it
            // already exists the system keeps its earlier lights, colour and vibration, and only
            // the name and description set here are updated.
            NotificationChannel channel = new NotificationChannel(channelId, cname, importance);
            channel.setDescription(msg);
            channel.setShowBadge(true); //是否显示角标
            channel.enableLights(true); //是否显示指示灯
            channel.setLightColor(Color.RED);
            channel.enableVibration(true); //是否开启震动
            channel.setVibrationPattern(vibrate); //设置震动的模式
            notificationManager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setContent(mRemoteViews)
                    .setWhen(System.currentTimeMillis()) // 创建的时间
                    .setSmallIcon(R.mipmap.icon) // 设置收到通知时在顶部栏显示的小图标
                    .setDefaults(Notification.DEFAULT_LIGHTS)  //默认灯光
                    .setPriority(NotificationManager.IMPORTANCE_HIGH) //优先级
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setFullScreenIntent(pendingIntent, true)// 悬浮显示
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            // Builder without a channel id for platforms before 8.0; DEFAULT_ALL uses the system
            // default sound, vibration and lights.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.icon);
            builder.setColor(ContextCompat.getColor(context, R.color.color_f7bb97));
            builder.setContentTitle(title);
            builder.setContentText(msg);
            builder.setContent(mRemoteViews);
            builder.setWhen(System.currentTimeMillis()); //创建的时间
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent).setFullScreenIntent(pendingIntent, true)// 悬浮显示
                    .setDefaults(Notification.DEFAULT_ALL);
            notification = builder.build();
        }
        notificationManager.notify(1, notification);

    }


    //用于获取当前Activity的方法
    public static String getRunningActivityName() {
        // Returns the class name of the top activity in the first task reported by
        // getRunningTasks; an empty list makes get(0) throw, and recent Android versions report
        // only the caller's own tasks.
        ActivityManager activityManager = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return runningActivity;
    }

    /**
     * windows通知
     */

    public static void WindowManagerShow(Context context, String userid, String avatarURL, String nameStr, String content, String time, String ChatType) {
        System.out.println("=====DDD===" + getRunningActivityName());
        System.out.println("=====DDD=222==" + MyApplication.getTopActivity());

        // The banner is inflated and attached against the current top activity rather than the
        // context argument, so its window belongs to whatever screen is in front.
        Context mContext = MyApplication.getTopActivity();

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_notifys, null);
        LinearLayout layout = contentView.findViewById(R.id.notify_lin);
        RoundedImageView avatar = (RoundedImageView) contentView.findViewById(R.id.notify_avatar);
        TextView name = (TextView) contentView.findViewById(R.id.notify_name);
        TextView cont = (TextView) contentView.findViewById(R.id.notify_cont);
        TextView ntime = (TextView) contentView.findViewById(R.id.notify_time);

        // A null or empty avatarURL hides the avatar; otherwise Glide loads it, falling back to
        // the nimg image when loading fails.
        if (avatarURL == null || avatarURL.equals("")) {
            avatar.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(avatarURL).error(R.mipmap.nimg).into(avatar);
        }

        name.setText(nameStr);
        cont.setText(content);
        ntime.setText(time);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChatType "0" together with isSystem 0 on MyApplication.getMember() opens
                // CustomerActivity; every other case opens ChatActivity, both with the same four
                // extras, and a null ChatType makes equals throw.
                if (ChatType.equals("0") && MyApplication.getMember().getIsSystem() == 0) { //跳转客服系统
                    Intent intent = new Intent(mContext, CustomerActivity.class);
                    intent.putExtra("id", userid);
                    intent.putExtra("avatar", avatarURL);
                    intent.putExtra("nickname", nameStr);
                    intent.putExtra("chatType", ChatType);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("id", userid);
                    intent.putExtra("avatar", avatarURL);
                    intent.putExtra("nickname", nameStr);
                    intent.putExtra("chatType", ChatType);
                    mContext.startActivity(intent);
                }
            }
        });

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE); //创建窗口
        if (windowManager != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; //不会抢夺窗口的焦点，并且整个window的其他事件都会传给下面的window
            params.format = PixelFormat.TRANSLUCENT; //支持透明
            // Pinned to the top edge and 65 dp tall; the width stays at the LayoutParams default
            // of MATCH_PARENT.
            params.gravity = Gravity.TOP;
            params.y = dip2px(mContext, 0);
            params.height = dip2px(mContext, (float) 65.00);
            params.windowAnimations = R.style.popwindowAnimStyle; //设置window的动画
            // From 8.0 the overlay type is set only with the draw-over-other-apps permission;
            // without it the type stays at the constructor default TYPE_APPLICATION, tied to the
            // top activity's window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Settings.canDrawOverlays(mContext)) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; //设置要显示的类型

                }
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            // The new banner is added before the old one is removed, so replacing one banner with
            // another leaves no empty gap.
            windowManager.addView(contentView, params);

            if (contentViewP != null) windowManager.removeViewImmediate(contentViewP);

            contentViewP = contentView; //窗口对象
            synchronized (NotificationUtils.class) {
                proTime = 0; //重新定时

                // A new thread starts only when none is counting; countdownGen is bumped first so
                // the MyThread built next captures the new value and any older thread still
                // sleeping exits at its next tick.
                if (isThreadStop) { //线程状态
                    countdownGen++;
                    new Thread(new MyThread()).start();
                    isThreadStop = false;
                }
            }


            // Same sound and vibration rule as in sendNotification, with the sound played against
            // the top activity's context.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String set_Audio = SharedDataUtils.getCommon("set_Audio");//通知声音
                    String set_Vibration = SharedDataUtils.getCommon("set_Vibration");//通知震动
                    if (!isNOtNullOrEmpty(set_Audio) || set_Audio.equals("1")) {
                        //通知声音
                        playRing(mContext);
                    }
                    if (!isNOtNullOrEmpty(set_Vibration) || set_Vibration.equals("1")) {
                        //通知震动
                        phoneVibrates();
                    }

                }
            }).start();
        }

    }

    /**
     * Marks the countdown stopped, removes the banner at once and nulls both static references, so
     * the next WindowManagerShow starts fresh.
     */
    public static void closeWindowManager() {
        synchronized (NotificationUtils.class) {
            isThreadStop = true;
            // A countdown thread that is still running and not superseded reaches 5000 on its
            // next tick, posts once and exits; the handler then finds windowManager null and does
            // nothing.
            proTime = 4000; //关闭定数
        }
        if (windowManager != null && contentViewP != null) windowManager.removeViewImmediate(contentViewP);
        windowManager = null;
        contentViewP = null;
    }

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * initialises this class; the proTime check skips the close when a new banner reset the count
     * after the message was posted, and closeWindowManager re-enters the same class lock.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    synchronized (NotificationUtils.class) {
                        if (windowManager != null && proTime > 3000) closeWindowManager();
                    }
                    break;
            }
        }
    };

    /**
     * Countdown that adds 1000 to proTime per tick and sleeps one second between ticks; from 0 the
     * ticks give 1000, 2000, 3000, then 4000, which is over 3000, so it posts message 0 and exits
     * about three seconds after the last reset.
     */
    public static class MyThread implements Runnable {//定时关闭
        /**
         * Generation captured when the runnable is constructed; once countdownGen moves on, this
         * thread leaves its loop at the next tick without touching proTime.
         */
        private final int gen = countdownGen;

        @Override
        public void run() {
            while (true) {
                try {
                    int t;
                    synchronized (NotificationUtils.class) {
                        if (gen != countdownGen) break;
                        proTime = proTime + 1000;
                        t = proTime;
                        // isThreadStop is set in the same locked step as the final increment, so
                        // any WindowManagerShow after this point starts a new thread instead of
                        // relying on this one.
                        if (t > 3000) isThreadStop = true;
                    }
                    if (t > 3000) {
                        handler.sendEmptyMessage(0); //定数销毁进程
                        break;
                    } else {
                        Thread.sleep(1000); //等待1秒
                        System.out.println("=====(通知)正在定时=======" + proTime + "==" + proTime / 1000 + "s");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 手机震动
     */
    private static void phoneVibrates() {
        Vibrator vibrator = (Vibrator) MyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Gives two 250 ms pulses, each after a 150 ms pause, about 800 ms in all.
        long[] pattern = {150, 250, 150, 250}; // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);//-1不重复，非-1为从pattern的指定下标开始重复
    }


    /**
     * 播放声音
     */
    public static void playRing(Context context) {
        try {
            // Builds a new MediaPlayer for the default notification sound on each call; prepare()
            // blocks until the sound is loaded, and the callers shown run this on a background
            // thread.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, notification);
            // Routing to the notification stream makes the volume follow the notification volume
            // setting.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mMediaPlayer.setLooping(false);
            // Releasing in the completion listener frees the player after its single play; any
            // exception before that is printed and nothing plays.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 窗口通知
    public static void PopupWindowShow(Context context, String avatarURL, String nameStr, String content, String time) {
        // Shows the same banner layout in a PopupWindow and dismisses it after 3000 ms; unlike
        // WindowManagerShow it uses the given context and shares no static state.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_notifys, null);

        LinearLayout layout = contentView.findViewById(R.id.notify_lin);
        RoundedImageView avatar = (RoundedImageView) contentView.findViewById(R.id.notify_avatar);
        TextView name = (TextView) contentView.findViewById(R.id.notify_name);
        TextView cont = (TextView) contentView.findViewById(R.id.notify_cont);
        TextView ntime = (TextView) contentView.findViewById(R.id.notify_time);

        if (avatarURL == null || avatarURL.equals("")) {
            avatar.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(avatarURL).error(R.mipmap.nimg).into(avatar);
        }

        name.setText(nameStr);
        cont.setText(content);
        ntime.setText(time);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // measure(0, 0) uses UNSPECIFIED specs, letting the content size itself before the window
        // size is set.
        contentView.measure(0, 0);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the screen width minus the start padding on both sides, e.g. a 1080 px screen
        // with 24 px padding gives 1032 px; height is 65 dp.
        PopupWindow popupWindow = new PopupWindow(contentView, dm.widthPixels - contentView.getPaddingStart() * 2, dip2px(context, 65));
        popupWindow.setOutsideTouchable(true);
        // Not touchable, so touches go to whatever lies beneath and the empty click listener does
        // not run.
        popupWindow.setTouchable(false);

        popupWindow.setBackgroundDrawable(null);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //弹出动画
        popupWindow.setAnimationStyle(R.style.popwindowAnimStyle);
        //弹出位置,,上，有间距
        popupWindow.showAtLocation(contentView.getRootView(), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, dip2px(context, 30));
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                popupWindow.dismiss();
            }
        }, 3000);
    }



    // toast通知
    public static void ToastShow(Context context, String avatarURL, String nameStr, String content, String time) {

        // Shows the banner layout as a custom-view Toast at the top, 30 dp down, for LENGTH_LONG;
        // the empty text passed to makeText is replaced by setView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_notifys, null);

        LinearLayout layout = contentView.findViewById(R.id.notify_lin);
        RoundedImageView avatar = (RoundedImageView) contentView.findViewById(R.id.notify_avatar);
        TextView name = (TextView) contentView.findViewById(R.id.notify_name);
        TextView cont = (TextView) contentView.findViewById(R.id.notify_cont);
        TextView ntime = (TextView) contentView.findViewById(R.id.notify_time);

        if (avatarURL == null || avatarURL.equals("")) {
            avatar.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(avatarURL).error(R.mipmap.nimg).into(avatar);
        }
        name.setText(nameStr);
        cont.setText(content);
        ntime.setText(time);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dip2px(context, 30));
        toast.setView(contentView);

        try {

            // Reflection reaches the Toast's private mTN and its mParams to set width MATCH_PARENT
            // and height 65 dp; if a field is absent on the running platform, getField throws, the
            // catch prints it and the toast shows at its default size.
            Object mTN = getField(toast, "mTN");
            if (mTN != null)
            {
                Object mParams = getField(mTN, "mParams");

                if (mParams instanceof WindowManager.LayoutParams)
                {

                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = dip2px(context, 65);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        toast.show();
    }

    /**
     * Reads a private field by name from the object's own runtime class; getDeclaredField does not
     * search superclasses and throws NoSuchFieldException when the name is absent.
     */
    private static Object getField(Object toast, String str) throws NoSuchFieldException, IllegalAccessException {

        Object o;
        Field field = toast.getClass().getDeclaredField(str);
        if (field != null)
        {
            field.setAccessible(true);
            o = field.get(toast);
            return o;
        }
        return null;

    }

}
