/*
 * Exposes the person_popup layout as a LinearLayout root plus five TextViews: chatAvatar,
 * chatEvaluate, chatReport, chatSeal and chatShield. The constructor is private, so instances come
 * only from inflate or bind. bind checks the five ids in that order and builds the object only
 * when all of them resolve.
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

public final class PersonPopupBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout so callers get the concrete type
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatAvatar;

  @NonNull
  public final TextView chatEvaluate;

  @NonNull
  public final TextView chatReport;

  @NonNull
  public final TextView chatSeal;

  @NonNull
  public final TextView chatShield;

  private PersonPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView chatAvatar,
      @NonNull TextView chatEvaluate, @NonNull TextView chatReport, @NonNull TextView chatSeal,
      @NonNull TextView chatShield) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatEvaluate = chatEvaluate;
    this.chatReport = chatReport;
    this.chatSeal = chatSeal;
    this.chatShield = chatShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root. Attaching is done
    // below, so the returned View stays the LinearLayout root.
    View root = inflater.inflate(R.layout.person_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonPopupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.chat_avatar;
      // The lookup searches the views beneath rootView; a null result means the layout lacks this
      // id.
      TextView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_evaluate;
      TextView chatEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (chatEvaluate == null) {
        break missingId;
      }

      id = R.id.chat_report;
      TextView chatReport = ViewBindings.findChildViewById(rootView, id);
      if (chatReport == null) {
        break missingId;
      }

      id = R.id.chat_seal;
      TextView chatSeal = ViewBindings.findChildViewById(rootView, id);
      if (chatSeal == null) {
        break missingId;
      }

      id = R.id.chat_shield;
      TextView chatShield = ViewBindings.findChildViewById(rootView, id);
      if (chatShield == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field is ever null.
      return new PersonPopupBinding((LinearLayout) rootView, chatAvatar, chatEvaluate, chatReport,
          chatSeal, chatShield);
    }
    // For example, if chat_report is absent, the first two lookups pass, id is left at
    // R.id.chat_report, and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
