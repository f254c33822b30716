/*
 * Binds the activity_personality_label layout, whose LinearLayout root holds two ImageViews, a
 * TagFlowLayout from the imported flowlayout library and a TextView. Both inflate overloads end in
 * bind, which checks label_back, label_ok, label_tab and label_title in that order. The
 * constructor runs only after all four are found, so every public field is non-null for the life
 * of the binding.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityPersonalityLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelBack;

  @NonNull
  public final ImageView labelOk;

  /**
   * Typed as TagFlowLayout, so the element with id label_tab must be that class or a subclass. Any
   * other view with that id would fail the implicit cast in bind.
   */
  @NonNull
  public final TagFlowLayout labelTab;

  @NonNull
  public final TextView labelTitle;

  private ActivityPersonalityLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView labelBack, @NonNull ImageView labelOk, @NonNull TagFlowLayout labelTab,
      @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelBack = labelBack;
    this.labelOk = labelOk;
    this.labelTab = labelTab;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment. With no parent, the
    // root's layout_ attributes from the XML are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personality_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalityLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out to the throw below with id already set. The return at the end of
    // the block is reached only when every view exists.
    missingId: {
      id = R.id.label_back;
      ImageView labelBack = ViewBindings.findChildViewById(rootView, id);
      if (labelBack == null) {
        break missingId;
      }

      id = R.id.label_ok;
      ImageView labelOk = ViewBindings.findChildViewById(rootView, id);
      if (labelOk == null) {
        break missingId;
      }

      id = R.id.label_tab;
      TagFlowLayout labelTab = ViewBindings.findChildViewById(rootView, id);
      if (labelTab == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ActivityPersonalityLabelBinding((LinearLayout) rootView, labelBack, labelOk,
          labelTab, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
