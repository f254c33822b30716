/*
 * Gives typed, non-null access to the fourteen child views of the activity_video_call layout,
 * whose root is a RelativeLayout. They are two WebRTC SurfaceViewRenderer views, a
 * RoundedImageView, seven ImageViews, two LinearLayouts and two TextViews. inflate builds the tree
 * and passes its root to bind, which looks each view up by id in a fixed order. bind returns an
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id. Fields are final, so one instance always refers to the same tree.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly as its id R.id.LocalSurfaceView, so it starts with a capital letter. The other
   * fields are camel-cased forms of underscored ids such as video_camera_rotate.
   */
  @NonNull
  public final SurfaceViewRenderer LocalSurfaceView;

  @NonNull
  public final SurfaceViewRenderer RemoteSurfaceView;

  @NonNull
  public final RoundedImageView videoAvatar;

  @NonNull
  public final ImageView videoCamera;

  @NonNull
  public final ImageView videoCameraRotate;

  @NonNull
  public final ImageView videoFormAnswer;

  @NonNull
  public final ImageView videoFormHangup;

  @NonNull
  public final LinearLayout videoFormLin;

  @NonNull
  public final ImageView videoHangup;

  @NonNull
  public final ImageView videoHorn;

  @NonNull
  public final LinearLayout videoLin;

  @NonNull
  public final ImageView videoMicro;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoText;

  /**
   * Private; bind passes the fourteen views in the order the fields are declared, after each has
   * been found.
   */
  private ActivityVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceViewRenderer LocalSurfaceView,
      @NonNull SurfaceViewRenderer RemoteSurfaceView, @NonNull RoundedImageView videoAvatar,
      @NonNull ImageView videoCamera, @NonNull ImageView videoCameraRotate,
      @NonNull ImageView videoFormAnswer, @NonNull ImageView videoFormHangup,
      @NonNull LinearLayout videoFormLin, @NonNull ImageView videoHangup,
      @NonNull ImageView videoHorn, @NonNull LinearLayout videoLin, @NonNull ImageView videoMicro,
      @NonNull TextView videoName, @NonNull TextView videoText) {
    this.rootView = rootView;
    this.LocalSurfaceView = LocalSurfaceView;
    this.RemoteSurfaceView = RemoteSurfaceView;
    this.videoAvatar = videoAvatar;
    this.videoCamera = videoCamera;
    this.videoCameraRotate = videoCameraRotate;
    this.videoFormAnswer = videoFormAnswer;
    this.videoFormHangup = videoFormHangup;
    this.videoFormLin = videoFormLin;
    this.videoHangup = videoHangup;
    this.videoHorn = videoHorn;
    this.videoLin = videoLin;
    this.videoMicro = videoMicro;
    this.videoName = videoName;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the failing id when a lookup breaks
    // out.
    int id;
    missingId: {
      id = R.id.LocalSurfaceView;
      SurfaceViewRenderer LocalSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (LocalSurfaceView == null) {
        break missingId;
      }

      id = R.id.RemoteSurfaceView;
      SurfaceViewRenderer RemoteSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (RemoteSurfaceView == null) {
        break missingId;
      }

      id = R.id.video_avatar;
      // The lookup is generic, so the declared type RoundedImageView must match the view in the
      // layout, or a ClassCastException is raised at this assignment.
      RoundedImageView videoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoAvatar == null) {
        break missingId;
      }

      id = R.id.video_camera;
      ImageView videoCamera = ViewBindings.findChildViewById(rootView, id);
      if (videoCamera == null) {
        break missingId;
      }

      id = R.id.video_camera_rotate;
      ImageView videoCameraRotate = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraRotate == null) {
        break missingId;
      }

      id = R.id.video_form_answer;
      ImageView videoFormAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoFormAnswer == null) {
        break missingId;
      }

      id = R.id.video_form_hangup;
      ImageView videoFormHangup = ViewBindings.findChildViewById(rootView, id);
      if (videoFormHangup == null) {
        break missingId;
      }

      id = R.id.video_form_lin;
      LinearLayout videoFormLin = ViewBindings.findChildViewById(rootView, id);
      if (videoFormLin == null) {
        break missingId;
      }

      id = R.id.video_hangup;
      ImageView videoHangup = ViewBindings.findChildViewById(rootView, id);
      if (videoHangup == null) {
        break missingId;
      }

      id = R.id.video_horn;
      ImageView videoHorn = ViewBindings.findChildViewById(rootView, id);
      if (videoHorn == null) {
        break missingId;
      }

      id = R.id.video_lin;
      LinearLayout videoLin = ViewBindings.findChildViewById(rootView, id);
      if (videoLin == null) {
        break missingId;
      }

      id = R.id.video_micro;
      ImageView videoMicro = ViewBindings.findChildViewById(rootView, id);
      if (videoMicro == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out. The cast requires the layout
      // root to be a RelativeLayout.
      return new ActivityVideoCallBinding((RelativeLayout) rootView, LocalSurfaceView,
          RemoteSurfaceView, videoAvatar, videoCamera, videoCameraRotate, videoFormAnswer,
          videoFormHangup, videoFormLin, videoHangup, videoHorn, videoLin, videoMicro, videoName,
          videoText);
    }
    // Lookups stop at the first absence. If both video_horn and video_micro were missing, only
    // video_horn, which is checked first, is named, ending the message with id/video_horn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
