/*
 * Binds the friend_item layout: a LinearLayout root with a RoundedImageView under friend_avatar
 * and TextViews under friend_cont, friend_name, friend_text and friend_time. bind looks these up
 * in that order and builds the binding only when all five are present, naming the first missing id
 * in the thrown exception. The inflate overloads create the row and hand it to bind.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class FriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView friendAvatar;

  @NonNull
  public final TextView friendCont;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView friendText;

  @NonNull
  public final TextView friendTime;

  /**
   * Private, so each instance comes from bind and every field is non-null; the arguments follow
   * field order.
   */
  private FriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView friendAvatar, @NonNull TextView friendCont,
      @NonNull TextView friendName, @NonNull TextView friendText, @NonNull TextView friendTime) {
    this.rootView = rootView;
    this.friendAvatar = friendAvatar;
    this.friendCont = friendCont;
    this.friendName = friendName;
    this.friendText = friendText;
    this.friendTime = friendTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the row's layout parameters. Adding happens below,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, with friend_avatar, friend_cont and friend_name found but friend_text absent,
    // id equals R.id.friend_text at the break and the exception names it.
    missingId: {
      id = R.id.friend_avatar;
      RoundedImageView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friend_cont;
      TextView friendCont = ViewBindings.findChildViewById(rootView, id);
      if (friendCont == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_text;
      TextView friendText = ViewBindings.findChildViewById(rootView, id);
      if (friendText == null) {
        break missingId;
      }

      id = R.id.friend_time;
      TextView friendTime = ViewBindings.findChildViewById(rootView, id);
      if (friendTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other class throws ClassCastException here
      // instead of producing the missing-view message.
      return new FriendItemBinding((LinearLayout) rootView, friendAvatar, friendCont, friendName,
          friendText, friendTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
