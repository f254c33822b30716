/*
 * Wraps an inflated reportm_item layout and keeps direct references to its twelve required child
 * views, so callers read them as fields instead of searching by ID. Both inflate overloads inflate
 * the layout without attaching it, add it to a parent only on request, and then pass the root to
 * bind. bind looks up each child in a fixed order and either builds the binding or throws an
 * exception naming the first missing ID. Every field is final and set once in the private
 * constructor, so a binding always matches the single view tree it was built from.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ReportmItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's root
   * must be one or that cast throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView remAvatar;

  @NonNull
  public final RoundedImageView remAvatars;

  @NonNull
  public final TextView remCont;

  @NonNull
  public final MyGridView remGrid;

  @NonNull
  public final TextView remName;

  @NonNull
  public final TextView remNames;

  @NonNull
  public final TextView remRecover;

  @NonNull
  public final TextView remRecovertime;

  @NonNull
  public final TextView remStatus;

  @NonNull
  public final TextView remText;

  @NonNull
  public final TextView remTexts;

  @NonNull
  public final TextView remTime;

  private ReportmItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView remAvatar,
      @NonNull RoundedImageView remAvatars, @NonNull TextView remCont,
      @NonNull MyGridView remGrid, @NonNull TextView remName, @NonNull TextView remNames,
      @NonNull TextView remRecover, @NonNull TextView remRecovertime, @NonNull TextView remStatus,
      @NonNull TextView remText, @NonNull TextView remTexts, @NonNull TextView remTime) {
    this.rootView = rootView;
    this.remAvatar = remAvatar;
    this.remAvatars = remAvatars;
    this.remCont = remCont;
    this.remGrid = remGrid;
    this.remName = remName;
    this.remNames = remNames;
    this.remRecover = remRecover;
    this.remRecovertime = remRecovertime;
    this.remStatus = remStatus;
    this.remText = remText;
    this.remTexts = remTexts;
    this.remTime = remTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: here the parent only supplies layout
    // parameters, and the explicit addView below handles attachment, so bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.reportm_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportmItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; for
    // example, if rem_cont is absent, the block is left with id equal to R.id.rem_cont and the
    // message names that view, not a later one.
    missingId: {
      id = R.id.rem_avatar;
      RoundedImageView remAvatar = ViewBindings.findChildViewById(rootView, id);
      if (remAvatar == null) {
        break missingId;
      }

      id = R.id.rem_avatars;
      RoundedImageView remAvatars = ViewBindings.findChildViewById(rootView, id);
      if (remAvatars == null) {
        break missingId;
      }

      id = R.id.rem_cont;
      TextView remCont = ViewBindings.findChildViewById(rootView, id);
      if (remCont == null) {
        break missingId;
      }

      id = R.id.rem_grid;
      // findChildViewById is generic, so if the layout gives this ID to a view that is not a
      // MyGridView, the assignment throws a ClassCastException.
      MyGridView remGrid = ViewBindings.findChildViewById(rootView, id);
      if (remGrid == null) {
        break missingId;
      }

      id = R.id.rem_name;
      TextView remName = ViewBindings.findChildViewById(rootView, id);
      if (remName == null) {
        break missingId;
      }

      id = R.id.rem_names;
      TextView remNames = ViewBindings.findChildViewById(rootView, id);
      if (remNames == null) {
        break missingId;
      }

      id = R.id.rem_recover;
      TextView remRecover = ViewBindings.findChildViewById(rootView, id);
      if (remRecover == null) {
        break missingId;
      }

      id = R.id.rem_recovertime;
      TextView remRecovertime = ViewBindings.findChildViewById(rootView, id);
      if (remRecovertime == null) {
        break missingId;
      }

      id = R.id.rem_status;
      TextView remStatus = ViewBindings.findChildViewById(rootView, id);
      if (remStatus == null) {
        break missingId;
      }

      id = R.id.rem_text;
      TextView remText = ViewBindings.findChildViewById(rootView, id);
      if (remText == null) {
        break missingId;
      }

      id = R.id.rem_texts;
      TextView remTexts = ViewBindings.findChildViewById(rootView, id);
      if (remTexts == null) {
        break missingId;
      }

      id = R.id.rem_time;
      TextView remTime = ViewBindings.findChildViewById(rootView, id);
      if (remTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which matches the @NonNull fields.
      return new ReportmItemBinding((LinearLayout) rootView, remAvatar, remAvatars, remCont,
          remGrid, remName, remNames, remRecover, remRecovertime, remStatus, remText, remTexts,
          remTime);
    }
    // Only reachable through a break; getResourceName turns the failed ID back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
