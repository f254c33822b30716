/*
 * Inflates the activity_task layout, or wraps a view tree that is already inflated, and exposes
 * its ten child views as non-null final fields. Both inflate overloads end in bind. bind looks up
 * every child id in a fixed order and only then calls the private constructor, so any instance it
 * returns has all fields set. A layout that lacks one of the ids fails at once in bind with that
 * id's resource name, rather than producing a half-filled binding. The top view is held privately
 * and handed out through getRoot.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;

public final class ActivityTaskBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to LinearLayout, so the layout's root element has to
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tackBack;

  @NonNull
  public final LinearLayout taskDynamic;

  @NonNull
  public final TextView taskDynamicIn;

  @NonNull
  public final FrameLayout taskFram;

  @NonNull
  public final LinearLayout taskFramLin;

  /**
   * Holds the app's own MyGridView type rather than a platform widget. The generic lookup result
   * in bind is assigned to this type, so a task_grid element of any other class fails with
   * ClassCastException.
   */
  @NonNull
  public final MyGridView taskGrid;

  @NonNull
  public final LinearLayout taskPhoto;

  @NonNull
  public final TextView taskPhotoIn;

  @NonNull
  public final LinearLayout taskSeevideo;

  @NonNull
  public final LinearLayout taskSeevideoLin;

  private ActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView tackBack,
      @NonNull LinearLayout taskDynamic, @NonNull TextView taskDynamicIn,
      @NonNull FrameLayout taskFram, @NonNull LinearLayout taskFramLin,
      @NonNull MyGridView taskGrid, @NonNull LinearLayout taskPhoto,
      @NonNull TextView taskPhotoIn, @NonNull LinearLayout taskSeevideo,
      @NonNull LinearLayout taskSeevideoLin) {
    this.rootView = rootView;
    this.tackBack = tackBack;
    this.taskDynamic = taskDynamic;
    this.taskDynamicIn = taskDynamicIn;
    this.taskFram = taskFram;
    this.taskFramLin = taskFramLin;
    this.taskGrid = taskGrid;
    this.taskPhoto = taskPhoto;
    this.taskPhotoIn = taskPhotoIn;
    this.taskSeevideo = taskSeevideo;
    this.taskSeevideoLin = taskSeevideoLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view to it. Attachment happens below only when asked for, and
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so on a break it still names the view that was not
    // found. For example, if only task_grid is absent, the first five lookups pass, id equals
    // R.id.task_grid, and the message names task_grid.
    missingId: {
      id = R.id.tack_back;
      ImageView tackBack = ViewBindings.findChildViewById(rootView, id);
      if (tackBack == null) {
        break missingId;
      }

      id = R.id.task_dynamic;
      LinearLayout taskDynamic = ViewBindings.findChildViewById(rootView, id);
      if (taskDynamic == null) {
        break missingId;
      }

      id = R.id.task_dynamic_in;
      TextView taskDynamicIn = ViewBindings.findChildViewById(rootView, id);
      if (taskDynamicIn == null) {
        break missingId;
      }

      id = R.id.task_fram;
      FrameLayout taskFram = ViewBindings.findChildViewById(rootView, id);
      if (taskFram == null) {
        break missingId;
      }

      id = R.id.task_fram_lin;
      LinearLayout taskFramLin = ViewBindings.findChildViewById(rootView, id);
      if (taskFramLin == null) {
        break missingId;
      }

      id = R.id.task_grid;
      MyGridView taskGrid = ViewBindings.findChildViewById(rootView, id);
      if (taskGrid == null) {
        break missingId;
      }

      id = R.id.task_photo;
      LinearLayout taskPhoto = ViewBindings.findChildViewById(rootView, id);
      if (taskPhoto == null) {
        break missingId;
      }

      id = R.id.task_photo_in;
      TextView taskPhotoIn = ViewBindings.findChildViewById(rootView, id);
      if (taskPhotoIn == null) {
        break missingId;
      }

      id = R.id.task_seevideo;
      LinearLayout taskSeevideo = ViewBindings.findChildViewById(rootView, id);
      if (taskSeevideo == null) {
        break missingId;
      }

      id = R.id.task_seevideo_lin;
      LinearLayout taskSeevideoLin = ViewBindings.findChildViewById(rootView, id);
      if (taskSeevideoLin == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityTaskBinding((LinearLayout) rootView, tackBack, taskDynamic, taskDynamicIn,
          taskFram, taskFramLin, taskGrid, taskPhoto, taskPhotoIn, taskSeevideo, taskSeevideoLin);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
