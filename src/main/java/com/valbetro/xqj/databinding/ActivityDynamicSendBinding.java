/*
 * Inflates or binds the activity_dynamic_send layout and exposes its root LinearLayout plus six
 * children, typed ImageView, EditText, GridView, ImageView, TextView and TextView. The static
 * inflate methods pass their root to bind, and bind is the sole caller of the private constructor.
 * An instance therefore exists only once all six lookups have succeeded. Lookups run in field
 * order, and the first absent id ends binding with a NullPointerException carrying that id's
 * resource name. All fields are final, so a binding stays tied to the one hierarchy it was built
 * from.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityDynamicSendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires. It is the
   * bound view itself, not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sendBack;

  @NonNull
  public final EditText sendEdit;

  @NonNull
  public final GridView sendGrid;

  @NonNull
  public final ImageView sendLocationImg;

  @NonNull
  public final TextView sendLocationText;

  @NonNull
  public final TextView sendOk;

  private ActivityDynamicSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView sendBack,
      @NonNull EditText sendEdit, @NonNull GridView sendGrid, @NonNull ImageView sendLocationImg,
      @NonNull TextView sendLocationText, @NonNull TextView sendOk) {
    this.rootView = rootView;
    this.sendBack = sendBack;
    this.sendEdit = sendEdit;
    this.sendGrid = sendGrid;
    this.sendLocationImg = sendLocationImg;
    this.sendLocationText = sendLocationText;
    this.sendOk = sendOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment, so the returned root is detached
    // and has no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root instead of the parent,
    // and that root is what bind must receive. The parent still supplies LayoutParams. Attaching
    // afterwards with addView places the root in the parent; a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_dynamic_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree lacking send_grid passes the send_back and send_edit checks, then breaks with
   * id set to R.id.send_grid. The exception names send_grid even if send_ok is also missing,
   * because lookups after the first failure never run.
   */
  @NonNull
  public static ActivityDynamicSendBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.send_back;
      ImageView sendBack = ViewBindings.findChildViewById(rootView, id);
      if (sendBack == null) {
        break missingId;
      }

      id = R.id.send_edit;
      EditText sendEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendEdit == null) {
        break missingId;
      }

      id = R.id.send_grid;
      GridView sendGrid = ViewBindings.findChildViewById(rootView, id);
      if (sendGrid == null) {
        break missingId;
      }

      id = R.id.send_location_img;
      ImageView sendLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (sendLocationImg == null) {
        break missingId;
      }

      id = R.id.send_location_text;
      TextView sendLocationText = ViewBindings.findChildViewById(rootView, id);
      if (sendLocationText == null) {
        break missingId;
      }

      id = R.id.send_ok;
      TextView sendOk = ViewBindings.findChildViewById(rootView, id);
      if (sendOk == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new ActivityDynamicSendBinding((LinearLayout) rootView, sendBack, sendEdit, sendGrid,
          sendLocationImg, sendLocationText, sendOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers see the failure when
    // they inflate or bind rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
