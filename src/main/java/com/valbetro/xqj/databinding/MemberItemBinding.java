/*
 * Binds the member_item layout: a LinearLayout root with one RoundedImageView and six TextViews,
 * found by the mem_ IDs. inflate creates the tree and hands it to bind, which searches the IDs in
 * a fixed order and builds the object only when all seven are present. Any absent view makes bind
 * throw, naming only the first one that is missing, so a layout with several missing IDs reports
 * them one at a time.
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

public final class MemberItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout after all child lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView memAvatar;

  @NonNull
  public final TextView memCreateTime;

  @NonNull
  public final TextView memLoginTime;

  @NonNull
  public final TextView memName;

  @NonNull
  public final TextView memStatus;

  @NonNull
  public final TextView memText;

  @NonNull
  public final TextView memUpdateTime;

  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView memAvatar,
      @NonNull TextView memCreateTime, @NonNull TextView memLoginTime, @NonNull TextView memName,
      @NonNull TextView memStatus, @NonNull TextView memText, @NonNull TextView memUpdateTime) {
    this.rootView = rootView;
    this.memAvatar = memAvatar;
    this.memCreateTime = memCreateTime;
    this.memLoginTime = memLoginTime;
    this.memName = memName;
    this.memStatus = memStatus;
    this.memText = memText;
    this.memUpdateTime = memUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only to make the root's layout parameters.
    // Attaching is done below on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is written to id before its search, so the break leaves id on the view that was
      // missing. Example: if mem_avatar, mem_createTime and mem_loginTime are found but mem_name
      // is not, id is R.id.mem_name and the other three IDs are never searched.
      id = R.id.mem_avatar;
      RoundedImageView memAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memAvatar == null) {
        break missingId;
      }

      id = R.id.mem_createTime;
      TextView memCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (memCreateTime == null) {
        break missingId;
      }

      id = R.id.mem_loginTime;
      TextView memLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (memLoginTime == null) {
        break missingId;
      }

      id = R.id.mem_name;
      TextView memName = ViewBindings.findChildViewById(rootView, id);
      if (memName == null) {
        break missingId;
      }

      id = R.id.mem_status;
      TextView memStatus = ViewBindings.findChildViewById(rootView, id);
      if (memStatus == null) {
        break missingId;
      }

      id = R.id.mem_text;
      TextView memText = ViewBindings.findChildViewById(rootView, id);
      if (memText == null) {
        break missingId;
      }

      id = R.id.mem_updateTime;
      TextView memUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (memUpdateTime == null) {
        break missingId;
      }

      return new MemberItemBinding((LinearLayout) rootView, memAvatar, memCreateTime, memLoginTime,
          memName, memStatus, memText, memUpdateTime);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
