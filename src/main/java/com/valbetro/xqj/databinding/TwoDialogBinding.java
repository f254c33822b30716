/*
 * Wraps the two_dialog layout, which holds two WheelViews together with cancel and confirm images
 * and a title. The inflate methods inflate the layout and delegate to bind. bind resolves the five
 * children under the root and returns a binding only when all are present. Callers read the two
 * wheels through separate fields and show the LinearLayout from getRoot as the dialog body. A
 * missing id ends bind with a NullPointerException naming it.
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
import com.valbetro.xqj.view.WheelView;

public final class TwoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final WheelView singlewhOne;

  @NonNull
  public final WheelView singlewhTwo;

  @NonNull
  public final TextView title;

  private TwoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull WheelView singlewhOne, @NonNull WheelView singlewhTwo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.singlewhOne = singlewhOne;
    this.singlewhTwo = singlewhTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's own layout params from the XML are not resolved against a
   * container.
   */
  @NonNull
  public static TwoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. This keeps the returned view as the
    // LinearLayout that bind casts, and leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.two_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all five lookups, and id always tracks the current
    // lookup. For example, if singlewh_one is found but singlewh_two is not, the message names
    // singlewh_two.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.singlewh_one;
      // Both wheels are looked up independently by their own ids; the order decides which one is
      // reported when both are absent.
      WheelView singlewhOne = ViewBindings.findChildViewById(rootView, id);
      if (singlewhOne == null) {
        break missingId;
      }

      id = R.id.singlewh_two;
      WheelView singlewhTwo = ViewBindings.findChildViewById(rootView, id);
      if (singlewhTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout at the top of the layout; any other root type raises
      // ClassCastException.
      return new TwoDialogBinding((LinearLayout) rootView, cancel, confirm, singlewhOne,
          singlewhTwo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
