/*
 * Holds typed references to the three text views of the violations_item layout, so a row can be
 * filled without repeated lookups. Both inflate methods build the layout and pass its root to
 * bind. bind looks up each child by id and returns the wrapper only when all three are present. It
 * can also be called directly on a view that was inflated elsewhere.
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

public final class ViolationsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viosCont;

  @NonNull
  public final TextView viosTime;

  @NonNull
  public final TextView viosType;

  private ViolationsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView viosCont,
      @NonNull TextView viosTime, @NonNull TextView viosType) {
    this.rootView = rootView;
    this.viosCont = viosCont;
    this.viosTime = viosTime;
    this.viosType = viosType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViolationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViolationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attaching happens separately below, which means a true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.violations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationsItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in declaration order, and id keeps the last one tried. Breaking out of this
    // block therefore leaves the missing view's id for the error message below.
    missingId: {
      id = R.id.vios_cont;
      TextView viosCont = ViewBindings.findChildViewById(rootView, id);
      if (viosCont == null) {
        break missingId;
      }

      id = R.id.vios_time;
      TextView viosTime = ViewBindings.findChildViewById(rootView, id);
      if (viosTime == null) {
        break missingId;
      }

      id = R.id.vios_type;
      TextView viosType = ViewBindings.findChildViewById(rootView, id);
      if (viosType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViolationsItemBinding((LinearLayout) rootView, viosCont, viosTime, viosType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
