/*
 * Wraps the authen_item layout: it inflates the layout, or takes a view that is already inflated,
 * and keeps typed references to the root LinearLayout and its seven child views, an avatar image
 * and six text views. Both inflate methods end in bind. bind looks every child up by id and builds
 * the holder only when all of them are found, so each instance has every field set.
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

public final class AuthenItemBinding implements ViewBinding {
  /**
   * The inflated or supplied view itself, exposed through getRoot; bind has already cast it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView authenAvatar;

  @NonNull
  public final TextView authenFailmsg;

  @NonNull
  public final TextView authenName;

  @NonNull
  public final TextView authenStatus;

  @NonNull
  public final TextView authenText;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView updateTime;

  private AuthenItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView authenAvatar, @NonNull TextView authenFailmsg,
      @NonNull TextView authenName, @NonNull TextView authenStatus, @NonNull TextView authenText,
      @NonNull TextView createTime, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.authenAvatar = authenAvatar;
    this.authenFailmsg = authenFailmsg;
    this.authenName = authenName;
    this.authenStatus = authenStatus;
    this.authenText = authenText;
    this.createTime = createTime;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate with attach set to false so that it can supply layout params.
   * The view is then added by hand only when attachToParent is true; a null parent works only with
   * false, because addView is called on it.
   */
  @NonNull
  public static AuthenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in field order, so if both authen_avatar and authen_failmsg are missing,
   * the exception names authen_avatar. The root is cast to LinearLayout, so a root of any other
   * type ends in a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static AuthenItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.authen_avatar;
      RoundedImageView authenAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authenAvatar == null) {
        break missingId;
      }

      id = R.id.authen_failmsg;
      TextView authenFailmsg = ViewBindings.findChildViewById(rootView, id);
      if (authenFailmsg == null) {
        break missingId;
      }

      id = R.id.authen_name;
      TextView authenName = ViewBindings.findChildViewById(rootView, id);
      if (authenName == null) {
        break missingId;
      }

      id = R.id.authen_status;
      TextView authenStatus = ViewBindings.findChildViewById(rootView, id);
      if (authenStatus == null) {
        break missingId;
      }

      id = R.id.authen_text;
      TextView authenText = ViewBindings.findChildViewById(rootView, id);
      if (authenText == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.updateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      return new AuthenItemBinding((LinearLayout) rootView, authenAvatar, authenFailmsg,
          authenName, authenStatus, authenText, createTime, updateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
