/*
 * Binds the photo_dialog layout: a LinearLayout root containing cancel and confirm TextViews, an
 * EditText, and the photoDe and photoNor TextViews. Callers inflate it, optionally into a parent,
 * and then read the fields directly. bind is the single place where the children are found by id
 * and checked for presence.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class PhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The only editable input among the fields; it is typed EditText so its text can be read without
   * casting.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView photoDe;

  @NonNull
  public final TextView photoNor;

  private PhotoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText edit, @NonNull TextView photoDe,
      @NonNull TextView photoNor) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.edit = edit;
    this.photoDe = photoDe;
    this.photoNor = photoNor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must place getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edit;
      // The generic lookup is cast to EditText on assignment, so a view with this id of another
      // class throws ClassCastException rather than reaching the break.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.photo_de;
      TextView photoDe = ViewBindings.findChildViewById(rootView, id);
      if (photoDe == null) {
        break missingId;
      }

      id = R.id.photo_nor;
      TextView photoNor = ViewBindings.findChildViewById(rootView, id);
      if (photoNor == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. edit is the only EditText
      // parameter, so a swap among the TextView arguments would still compile unnoticed.
      return new PhotoDialogBinding((LinearLayout) rootView, cancel, confirm, edit, photoDe,
          photoNor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
