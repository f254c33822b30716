/*
 * Gives typed access to the views of the activity_video_play layout. Both inflate overloads load
 * the layout and hand its root to bind, which finds the back and imagePlay ImageViews and the
 * playerView StyledPlayerView by id. bind returns a binding holding all three, or throws a
 * NullPointerException naming the first id it could not find, so no field of a built binding is
 * null.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valbetro.xqj.R;

// 定义类表示视频播放界面的绑定布局
public final class ActivityVideoPlayBinding implements ViewBinding {
  // 定义根布局变量
  @NonNull
  private final RelativeLayout rootView;

  // 定义返回按钮变量
  @NonNull
  public final ImageView back;

  // 定义图片播放按钮变量
  @NonNull
  public final ImageView imagePlay;

  // 定义视频播放器变量
  @NonNull
  public final StyledPlayerView playerView;

  // 定义构造函数
  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView imagePlay, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.back = back;
    this.imagePlay = imagePlay;
    this.playerView = playerView;
  }

  // 获取根布局变量
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  // 加载布局并绑定
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 加载布局，按需添加到父布局，并绑定
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so the root's layout params can be built against it, but
    // attaching is left to addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 根据视图绑定数据并返回ActivityVideoPlayBinding对象
   * @param rootView 视图对象
   */
  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before each lookup, so a break leaves it holding the id that failed.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a RelativeLayout.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, back, imagePlay, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
