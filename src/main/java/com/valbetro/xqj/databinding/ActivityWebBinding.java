/*
 * Gives typed access to the views of the activity_web layout, whose root is a LinearLayout.
 * inflate loads the layout and passes the root to bind, which fetches webBack, webTitle and webWeb
 * by id and wraps them with the root in a new binding. The first lookup that returns null aborts
 * bind with a NullPointerException carrying that id's resource name.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

/**
 * The constructor is private, so instances exist only through bind, and every one has passed the
 * three lookups.
 */
public final class ActivityWebBinding implements ViewBinding {
    // 定义根布局对象
    @NonNull
    private final LinearLayout rootView;

    // 初始化网页返回按钮对象
    @NonNull
    public final ImageView webBack;

    // 初始化网页标题对象
    @NonNull
    public final TextView webTitle;

    // 初始化网页对象
    @NonNull
    public final WebView webWeb;

    // 初始化构造函数
    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView webBack,
            @NonNull TextView webTitle, @NonNull WebView webWeb) {
        this.rootView = rootView;
        this.webBack = webBack;
        this.webTitle = webTitle;
        this.webWeb = webWeb;
    }

    // 获取根布局对象
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // 初始化布局文件
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the returned root has no parent; placing getRoot() in a
        // view tree is left to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * 根据布局inflater和父布局parent加载布局文件
     *
     * @param inflater 布局inflater
     * @param parent 父布局
     * @param attachToParent 是否将加载的布局添加到父布局中
     * @return 返回加载后的布局对象
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据视图绑定ActivityWebBinding对象
     * @param rootView 视图对象
     */
    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for nested ifs: any break jumps past the return straight to
        // the exception, with id naming the view not found. web_title is checked only if web_back
        // was found.
        missingId: {
            id = R.id.web_back;
            ImageView webBack = ViewBindings.findChildViewById(rootView, id);
            if (webBack == null) {
                break missingId;
            }

            id = R.id.web_title;
            TextView webTitle = ViewBindings.findChildViewById(rootView, id);
            if (webTitle == null) {
                break missingId;
            }

            id = R.id.web_web;
            WebView webWeb = ViewBindings.findChildViewById(rootView, id);
            if (webWeb == null) {
                break missingId;
            }

            return new ActivityWebBinding((LinearLayout) rootView, webBack, webTitle, webWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
