/*
 * Wraps InputMethodManager to toggle, hide or show the soft keyboard, fetching the system service
 * from the given context on every call.
 */
package com.valbetro.xqj.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static void Manager(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        // 这个方法是切换开启与关闭状态的
    }


    //对当前View实现关闭软键盘
    public static void dismiss(Context context,View view) {
        InputMethodManager  inputMethodManager= (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to a window; flag 0
        // adds no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    //弹出软键盘
    public static void show(Context context,View view){
        InputMethodManager  inputMethodManager= (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, rather than letting
        // it close when the user navigates away.
        inputMethodManager.showSoftInput(view,InputMethodManager.SHOW_FORCED);
    }

}
