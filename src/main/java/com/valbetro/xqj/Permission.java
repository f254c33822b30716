/*
 * Builds permission lists for each Android version, requests the ones still missing and interprets
 * the results, while showing a short explanatory banner at the top of the screen. checkPermission
 * is the entry point: it asks the system only for permissions not yet granted and, when any are
 * missing, shows the banner through WindowShow. The caller later passes the system's result arrays
 * to PermissionsResultISpermission in its own result handler, matching on one of the REQUESTCODE
 * constants. The banner view and the WindowManager that added it sit in two static fields, shared
 * by WindowShow, its 3-second removal timer, CloseWindowShow and the settings dialog, so one
 * banner is tracked at a time.
 */
package com.valbetro.xqj;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valbetro.xqj.utils.DipPx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Permission {
    /**
     * The banner currently on screen, or null; replaced by each successful WindowShow call and
     * cleared by the timer or by CloseWindowShow.
     */
    public static View contentViewP;
    /**
     * Manager that added contentViewP; reassigned on every WindowShow call and set back to null
     * whenever the banner is removed.
     */
    public static WindowManager windowManager;

    //定位相机存储音频权限
    final public static int REQUESTCODE = 50;
    //相机
    public final static int REQUESTCODE_CAMERA = 51;
    //相册
    public final static int REQUESTCODE_ALBUM = 52;
    //相机、相册
    public final static int REQUESTCODE_CAMERA_ALBUM = 53;
    //音频
    public final static int REQUESTCODE_AUDIO = 54;
    //定位
    public final static int REQUESTCODE_LOCATION = 55;
    //电话状态
    public final static int REQUESTCODE_PHONESTATE = 56;

    /**
     * Each version branch yields the same single CAMERA entry.
     */
    public static String[] permission_CAMERA() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//Android 14
            return new String[]{
                    Manifest.permission.CAMERA,
            };
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {//Android 13
            return new String[]{
                    Manifest.permission.CAMERA,
            };
        } else {//Android 12及以下
            return new String[]{
                    Manifest.permission.CAMERA,
            };
        }
    }

    public static String[] permission_ALBUM() {
        // On Android 14 and later, both full image access and access to user-selected media are
        // requested, so the user can grant either. If the selected-media permission is already
        // held, only that one is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//Android 14
            String[] permission = {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
            if (ContextCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED) {
                permission = new String[]{
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                };
            }
            return permission;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {//Android 13
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        } else {//Android 12及以下
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }
    }

    public static String[] permission_CAMERA_ALBUM() {
        String[] array1 = permission_CAMERA();
        String[] array2 = permission_ALBUM();
        // Camera entry first, then the album entries; on Android 13, for example, the result is
        // CAMERA, READ_MEDIA_IMAGES.
        return mergeArrays(array1, array2);
    }

    public static String[] permission_AUDIO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//Android 14
            return new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS
            };
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {//Android 13
            return new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS
            };
        } else {//Android 12及以下
            // Below Android 13 the storage pair is requested together with the audio permissions;
            // on 13 and later only the two audio entries are requested.
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS
            };
        }
    }

    public static String[] permission_LOCATION() {
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE
        };
    }


    /**
     * Keeps array1 as given and in order, then appends each array2 entry not already in the list;
     * {A, B} and {B, C} give {A, B, C}. Repeats inside array2 are dropped too, because the check
     * also sees entries already appended, but repeats inside array1 are kept.
     */
    public static String[] mergeArrays(String[] array1, String[] array2) {
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < array1.length; i++) {
            permissionList.add(array1[i]);
        }
        for (int i = 0; i < array2.length; i++) {
            if (!permissionList.contains(array2[i])) {
                permissionList.add(array2[i]);
            }
        }
        String[] mergedArray = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            mergedArray[i] = permissionList.get(i);
        }
        return mergedArray;
    }

    //是否获取到权限回调
    public static Boolean PermissionsResultISpermission(String[] permissions, int[] grantResults) {
        // An empty grantResults (cancelled request) leaves this false.
        Boolean isPer = grantResults.length > 0;
        // A single denied entry makes the whole result false.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PERMISSION_GRANTED) {
                isPer = false;
            }
        }
        /** permissions 包含Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED权限  */
        if (Arrays.asList(permissions).contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            /** API是否为 Android 14 及以上  */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                /** 具有读取已选择媒体的权限时视为通过  */
                if (ContextCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED) {
                    // Denials of the full media permissions are accepted; denials of other
                    // permissions such as CAMERA in a merged request still count.
                    isPer = grantResults.length > 0;
                    // Example on Android 14: permissions {CAMERA, READ_MEDIA_IMAGES,
                    // READ_MEDIA_VISUAL_USER_SELECTED} with results {granted, denied, granted}.
                    // The first loop gives false, but with selected-media access held the rerun
                    // skips the READ_MEDIA_IMAGES denial and returns true. Index i assumes
                    // permissions and grantResults line up one to one.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PERMISSION_GRANTED
                                && !Manifest.permission.READ_MEDIA_IMAGES.equals(permissions[i])
                                && !Manifest.permission.READ_MEDIA_VIDEO.equals(permissions[i])) {
                            isPer = false;
                        }
                    }
                }
            }
        }
        return isPer;
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(int requestCode, Activity activity, String[] permission, String title, String cont) {
        // True means every permission is already held and the caller can go on. False means a
        // system request for the missing ones is now pending under requestCode, with the banner
        // explaining why, so the caller waits for its result callback.
        if (isPermissionGranted(activity, permission, requestCode)) {
            return true;
        } else {
            WindowShow(activity, title, cont);
        }
        return false;
    }

    /**
     * 检查权限，未授予的权限动态申请，结果需在Activity的onRequestPermissionsResult中处理
     */
    private static boolean isPermissionGranted(
            Activity activity, String[] permission, int requestcode) {
        // Before Android 6.0 permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(
                        activity, permission[i]) != PERMISSION_GRANTED) {
                    // Only permissions not yet granted are collected, so the system dialog never
                    // asks again for ones already held.
                    permissionList.add(permission[i]);
                }
            }
            if (permissionList.size() > 0) {
                String[] permissionArray = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissionArray[i] = permissionList.get(i);
                }
                //动态申请权限
                ActivityCompat.requestPermissions(
                        activity, permissionArray, requestcode);
                // False signals that a request was started; the answer arrives later in the
                // activity's onRequestPermissionsResult.
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否已有全部权限
     */
    public static boolean isPermissionGranteds(Activity activity, String[] permission) {
        // Check only: unlike isPermissionGranted it never starts a request, and it returns at the
        // first missing permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permission[i]) != PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    //拒绝后去程序设置开启
    public static void showPermissionSettingDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the dialog closes only through one of its two buttons, and both
        // buttons also remove any banner still showing.
        builder.setCancelable(false);
        builder.setTitle("权限申请");
        builder.setMessage("应用权限申请已被拒绝,请先到应用设置打开存储(媒体和文件)、位置、电话、相机、麦克风权限!");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //关闭弹窗
                CloseWindowShow();
                //跳转到应用设置
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI opens the system settings on this app's own details page.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //关闭弹窗
                CloseWindowShow();
            }
        });
        builder.show();
    }


    /**
     * 全局WindowManager
     */
    public static void WindowShow(Context context, String title, String cont) {
        //初始化整个自定义布局，并动态赋值
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_permission, null);
        TextView titleText = contentView.findViewById(R.id.title);
        TextView contText = contentView.findViewById(R.id.cont);
        titleText.setText(title);
        contText.setText(cont);
        // 2.获取WindowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            // 3.设置LayoutParams(全局变量）相关参数
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // The banner takes neither focus nor touches, so input goes to the activity underneath
            // while it is shown.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            params.format = PixelFormat.TRANSLUCENT; // 支持透明
            params.gravity = Gravity.TOP;
            params.y = DipPx.dip2px(context, 0);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.popwindowAnimStyle;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0 and later the overlay type is used only when drawing over other
                // apps is allowed; otherwise params keep their default window type. Older versions
                // use the system alert type.
                if (Settings.canDrawOverlays(context)) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            // 4.窗口管理器增加布局
            try {
                // The new banner is added before the previous one is removed, so one replaces the
                // other with no gap. If addView throws, the error is printed, contentViewP keeps
                // the old view and the old banner stays.
                windowManager.addView(contentView, params);
                if (contentViewP != null) {
                    windowManager.removeViewImmediate(contentViewP);
                }
                contentViewP = contentView;
            } catch (Exception e) {
                System.out.println("====弹窗异常=====" + e.toString());
            }
            // 延迟3s，关闭弹窗
            Handler handler = new Handler();
            // Each call posts its own timer, and a timer removes whichever banner is current when
            // it fires. With calls at 0 s and 1 s, the first timer removes the second banner at 3
            // s, and the second timer then finds both fields null.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (windowManager != null) {
                        if (contentViewP != null) {
                            windowManager.removeViewImmediate(contentViewP);
                        }
                    }
                    windowManager = null;
                    contentViewP = null;
                }
            }, 3000);
        }
    }

    //关闭弹窗
    public static void CloseWindowShow() {
        // With no banner shown, this only clears fields that are already null. Clearing them also
        // makes a pending timer skip its removal.
        if (windowManager != null) {
            if (contentViewP != null) {
                windowManager.removeViewImmediate(contentViewP);
            }
        }
        windowManager = null;
        contentViewP = null;
    }
}
