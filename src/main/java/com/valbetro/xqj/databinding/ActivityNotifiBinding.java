/*
 * Gives typed access to the activity_notifi layout: two Switch views and one ImageView under a
 * LinearLayout root. Inflation feeds the new tree to bind, which resolves the three ids in order.
 * It constructs the binding only once every one is found, and otherwise throws with the name of
 * the missing id.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityNotifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch notifiAudio;

  @NonNull
  public final ImageView notifiBack;

  @NonNull
  public final Switch notifiVibration;

  private ActivityNotifiBinding(@NonNull LinearLayout rootView, @NonNull Switch notifiAudio,
      @NonNull ImageView notifiBack, @NonNull Switch notifiVibration) {
    this.rootView = rootView;
    this.notifiAudio = notifiAudio;
    this.notifiBack = notifiBack;
    this.notifiVibration = notifiVibration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here. The view joins parent in the next step, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.notifi_audio;
      // The generic lookup takes its type from this declaration, so a view with this id that is
      // not a Switch causes a ClassCastException here instead of a null result.
      Switch notifiAudio = ViewBindings.findChildViewById(rootView, id);
      if (notifiAudio == null) {
        break missingId;
      }

      id = R.id.notifi_back;
      ImageView notifiBack = ViewBindings.findChildViewById(rootView, id);
      if (notifiBack == null) {
        break missingId;
      }

      id = R.id.notifi_vibration;
      Switch notifiVibration = ViewBindings.findChildViewById(rootView, id);
      if (notifiVibration == null) {
        break missingId;
      }

      return new ActivityNotifiBinding((LinearLayout) rootView, notifiAudio, notifiBack,
          notifiVibration);
    }
    // getResourceName gives the full package:type/entry form, so a missing notifi_vibration shows
    // up as a message ending in id/notifi_vibration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
