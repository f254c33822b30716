/*
 * Wraps the singlewheel_dialog layout so callers can reach its children without searching the tree
 * themselves. The inflate methods build the view tree and pass its root to bind. bind finds the
 * cancel and confirm images, the WheelView and the title text below that root and stores them in
 * final fields. getRoot returns the top LinearLayout, which a dialog can use as its content. If
 * the layout lacks any of the four ids, bind throws, so a caller never receives a partly filled
 * binding.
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

public final class SinglewheelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final WheelView singlewhWh;

  @NonNull
  public final TextView title;

  private SinglewheelDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull WheelView singlewhWh, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.singlewhWh = singlewhWh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglewheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView, so callers that attach
   * must supply the parent.
   */
  @NonNull
  public static SinglewheelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done separately below, which means bind always receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.singlewheel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglewheelDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup currently being tried, so a break leaves it on the first missing
    // view. For example, if cancel is found but confirm is not, the exception names the confirm
    // id.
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

      id = R.id.singlewh_wh;
      WheelView singlewhWh = ViewBindings.findChildViewById(rootView, id);
      if (singlewhWh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new SinglewheelDialogBinding((LinearLayout) rootView, cancel, confirm, singlewhWh,
          title);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message points at the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
