/*
 * Gives typed, non-null access to the three child views of the activity_video layout. inflate
 * builds the tree and hands its root to bind. bind finds video_back, video_fram and video_loading
 * in that order and throws, naming the first one it cannot find, so an instance always has all
 * three.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoBack;

  @NonNull
  public final FrameLayout videoFram;

  @NonNull
  public final ProgressBar videoLoading;

  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoBack,
      @NonNull FrameLayout videoFram, @NonNull ProgressBar videoLoading) {
    this.rootView = rootView;
    this.videoBack = videoBack;
    this.videoFram = videoFram;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching, when asked for, happens
    // through addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error after the labelled block names the missing
    // view.
    int id;
    missingId: {
      id = R.id.video_back;
      ImageView videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_fram;
      FrameLayout videoFram = ViewBindings.findChildViewById(rootView, id);
      if (videoFram == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityVideoBinding((LinearLayout) rootView, videoBack, videoFram, videoLoading);
    }
    // For a missing video_fram, the message would end with id/video_fram.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
