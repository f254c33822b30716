/*
 * Inflates the hearm_item layout and keeps typed references to eight children: two rounded avatar
 * views and six text views under a LinearLayout root. Construction always goes through bind,
 * whether called directly or after inflate. bind resolves the IDs one by one in field order and
 * stops at the first null result. It then reports that ID's resource name in a
 * NullPointerException instead of returning a partly filled binding.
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

public final class HearmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView hearAvatar;

  @NonNull
  public final RoundedImageView hearAvatars;

  @NonNull
  public final TextView hearName;

  @NonNull
  public final TextView hearNames;

  @NonNull
  public final TextView hearStatus;

  @NonNull
  public final TextView hearText;

  @NonNull
  public final TextView hearTexts;

  @NonNull
  public final TextView hearTime;

  private HearmItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView hearAvatar,
      @NonNull RoundedImageView hearAvatars, @NonNull TextView hearName,
      @NonNull TextView hearNames, @NonNull TextView hearStatus, @NonNull TextView hearText,
      @NonNull TextView hearTexts, @NonNull TextView hearTime) {
    this.rootView = rootView;
    this.hearAvatar = hearAvatar;
    this.hearAvatars = hearAvatars;
    this.hearName = hearName;
    this.hearNames = hearNames;
    this.hearStatus = hearStatus;
    this.hearText = hearText;
    this.hearTexts = hearTexts;
    this.hearTime = hearTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HearmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HearmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below runs before bind, so the
    // returned binding's root is already in parent when requested.
    View root = inflater.inflate(R.layout.hearm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HearmItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup is generic, so the result is typed by the variable it is assigned to; a view
      // with this ID but another class would fail with ClassCastException rather than returning
      // null.
      id = R.id.hear_avatar;
      RoundedImageView hearAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hearAvatar == null) {
        break missingId;
      }

      id = R.id.hear_avatars;
      RoundedImageView hearAvatars = ViewBindings.findChildViewById(rootView, id);
      if (hearAvatars == null) {
        break missingId;
      }

      id = R.id.hear_name;
      TextView hearName = ViewBindings.findChildViewById(rootView, id);
      if (hearName == null) {
        break missingId;
      }

      id = R.id.hear_names;
      TextView hearNames = ViewBindings.findChildViewById(rootView, id);
      if (hearNames == null) {
        break missingId;
      }

      id = R.id.hear_status;
      TextView hearStatus = ViewBindings.findChildViewById(rootView, id);
      if (hearStatus == null) {
        break missingId;
      }

      id = R.id.hear_text;
      TextView hearText = ViewBindings.findChildViewById(rootView, id);
      if (hearText == null) {
        break missingId;
      }

      id = R.id.hear_texts;
      TextView hearTexts = ViewBindings.findChildViewById(rootView, id);
      if (hearTexts == null) {
        break missingId;
      }

      id = R.id.hear_time;
      TextView hearTime = ViewBindings.findChildViewById(rootView, id);
      if (hearTime == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups succeeded, so every public field is non-null;
      // a root that is not a LinearLayout still fails at the cast.
      return new HearmItemBinding((LinearLayout) rootView, hearAvatar, hearAvatars, hearName,
          hearNames, hearStatus, hearText, hearTexts, hearTime);
    }
    // The label and this local share the name missingId without a clash because Java keeps labels
    // in a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so a missing hear_time gives a message
    // ending in id/hear_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
