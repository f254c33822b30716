/*
 * Binds the violation_item layout: a RoundedImageView avatar and four text views under a
 * LinearLayout root. The inflate methods create the tree and pass the root to bind. bind looks up
 * the five children by id and builds the binding only when all are found. A row view can be bound
 * once and its fields reused to show new data. A layout missing any id makes bind throw with the
 * name of the first one missing.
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

public final class ViolationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The avatar is a RoundedImageView from an external library, so the view with id vio_avatar must
   * be that type or the cast fails.
   */
  @NonNull
  public final RoundedImageView vioAvatar;

  @NonNull
  public final TextView vioName;

  @NonNull
  public final TextView vioNum;

  @NonNull
  public final TextView vioStatus;

  @NonNull
  public final TextView vioText;

  private ViolationItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView vioAvatar, @NonNull TextView vioName, @NonNull TextView vioNum,
      @NonNull TextView vioStatus, @NonNull TextView vioText) {
    this.rootView = rootView;
    this.vioAvatar = vioAvatar;
    this.vioName = vioName;
    this.vioNum = vioNum;
    this.vioStatus = vioStatus;
    this.vioText = vioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the row keeps its XML layout params unresolved and stays detached.
   */
  @NonNull
  public static ViolationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, pass the list as parent with attachToParent false. Passing true requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViolationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.violation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view. For
    // example, if vio_name and vio_num are found but vio_status is not, the message names
    // vio_status.
    missingId: {
      id = R.id.vio_avatar;
      RoundedImageView vioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vioAvatar == null) {
        break missingId;
      }

      id = R.id.vio_name;
      TextView vioName = ViewBindings.findChildViewById(rootView, id);
      if (vioName == null) {
        break missingId;
      }

      id = R.id.vio_num;
      TextView vioNum = ViewBindings.findChildViewById(rootView, id);
      if (vioNum == null) {
        break missingId;
      }

      id = R.id.vio_status;
      TextView vioStatus = ViewBindings.findChildViewById(rootView, id);
      if (vioStatus == null) {
        break missingId;
      }

      id = R.id.vio_text;
      TextView vioText = ViewBindings.findChildViewById(rootView, id);
      if (vioText == null) {
        break missingId;
      }

      // The unchecked cast assumes the row's top element is a LinearLayout; any other type raises
      // ClassCastException.
      return new ViolationItemBinding((LinearLayout) rootView, vioAvatar, vioName, vioNum,
          vioStatus, vioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
