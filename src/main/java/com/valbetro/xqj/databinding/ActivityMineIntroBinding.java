/*
 * Binds the activity_mine_intro layout, a LinearLayout root with four child views, to final
 * fields; the inflate overloads inflate it and call bind, which looks up all four ids in order and
 * throws naming the first one missing.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityMineIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView introBack;

  @NonNull
  public final EditText introEdit;

  @NonNull
  public final ImageView introOk;

  @NonNull
  public final TextView introTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityMineIntroBinding(@NonNull LinearLayout rootView, @NonNull ImageView introBack,
      @NonNull EditText introEdit, @NonNull ImageView introOk, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introBack = introBack;
    this.introEdit = introEdit;
    this.introOk = introOk;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater itself never attaches, and the
   * parent only supplies layout params.
   */
  @NonNull
  public static ActivityMineIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to it. Example: if intro_ok is absent, id is
    // R.id.intro_ok, intro_back and intro_edit were found, and intro_title is never looked up.
    missingId: {
      id = R.id.intro_back;
      ImageView introBack = ViewBindings.findChildViewById(rootView, id);
      if (introBack == null) {
        break missingId;
      }

      id = R.id.intro_edit;
      EditText introEdit = ViewBindings.findChildViewById(rootView, id);
      if (introEdit == null) {
        break missingId;
      }

      id = R.id.intro_ok;
      ImageView introOk = ViewBindings.findChildViewById(rootView, id);
      if (introOk == null) {
        break missingId;
      }

      id = R.id.intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another class throws ClassCastException here.
      return new ActivityMineIntroBinding((LinearLayout) rootView, introBack, introEdit, introOk,
          introTitle);
    }
    // The resource name, not the number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
