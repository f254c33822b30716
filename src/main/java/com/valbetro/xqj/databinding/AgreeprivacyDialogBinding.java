/*
 * Gives typed access to the views of the agreeprivacy_dialog layout: three TextViews, confirm,
 * refuse and text, and a WebView, web, beneath a LinearLayout root. inflate loads the layout and
 * passes the root to bind. bind returns a binding only when all four ids resolve, and otherwise
 * throws a NullPointerException naming the first one missing.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

/**
 * R.id.confirm is an app-wide id that other layouts also use; lookups are made under this
 * binding's root only, so they return this dialog's view.
 */
public final class AgreeprivacyDialogBinding implements ViewBinding {
  // 声明根布局对象
  @NonNull
  private final LinearLayout rootView;

  // 声明同意按钮对象
  @NonNull
  public final TextView confirm;

  // 声明拒绝按钮对象
  @NonNull
  public final TextView refuse;

  // 声明文本对象
  @NonNull
  public final TextView text;

  // 声明WebView对象
  @NonNull
  public final WebView web;

  // 初始化构造函数
  private AgreeprivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull TextView refuse, @NonNull TextView text, @NonNull WebView web) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.refuse = refuse;
    this.text = text;
    this.web = web;
  }

  // 获取根布局对象
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // 加载布局并绑定
  @NonNull
  public static AgreeprivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 加载布局，按需添加到父布局，并绑定
  @NonNull
  public static AgreeprivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides only whether addView runs; the inflate call itself never attaches,
    // because it always passes false.
    View root = inflater.inflate(R.layout.agreeprivacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 根据视图绑定子控件
  @NonNull
  public static AgreeprivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Each lookup records its id first, so the exception after the block can name whichever one
      // was missing.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AgreeprivacyDialogBinding((LinearLayout) rootView, confirm, refuse, text, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
