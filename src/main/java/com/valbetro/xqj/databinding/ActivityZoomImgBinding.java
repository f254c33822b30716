/*
 * Gives typed access to the views of the activity_zoom_img layout. inflate loads the layout and
 * calls bind, which checks back, img, viewGroup and viewpager in that order. It builds a binding
 * around the RelativeLayout root only when all four are present, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.ZoomImageView;

/**
 * The four public view fields are final and assigned once in the private constructor, so a binding
 * keeps pointing at the views of the layout it was bound to.
 */
public final class ActivityZoomImgBinding implements ViewBinding {
  // 声明rootView变量
  @NonNull
  private final RelativeLayout rootView;

  // 声明back变量
  @NonNull
  public final ImageView back;

  // 声明img变量
  @NonNull
  public final ZoomImageView img;

  // 声明viewGroup变量
  @NonNull
  public final LinearLayout viewGroup;

  // 声明viewpager变量
  @NonNull
  public final ViewPager viewpager;

  // 声明构造函数
  private ActivityZoomImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ZoomImageView img, @NonNull LinearLayout viewGroup, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.img = img;
    this.viewGroup = viewGroup;
    this.viewpager = viewpager;
  }

  // 获取rootView变量
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  // 声明inflate方法
  @NonNull
  public static ActivityZoomImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 声明inflate方法
  @NonNull
  public static ActivityZoomImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zoom_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 声明bind方法
  @NonNull
  public static ActivityZoomImgBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img;
      // The assignment to a ZoomImageView local checks the found view's class, so a view with id
      // img of another type fails with ClassCastException rather than taking the null break.
      ZoomImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All four lookups succeeded here; a root that is not a RelativeLayout would still fail at
      // this cast.
      return new ActivityZoomImgBinding((RelativeLayout) rootView, back, img, viewGroup, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
