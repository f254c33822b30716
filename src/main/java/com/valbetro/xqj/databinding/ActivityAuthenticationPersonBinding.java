/*
 * Binds the activity_authentication_person layout into one object whose public final fields hold
 * five child views, found by id under a RelativeLayout root. Either inflate overload creates the
 * view tree and hands it to bind, which looks up each child and then builds the instance through
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. The
 * fields never change after construction, so an instance stays tied to the tree it was bound from.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.facedetect.FaceDetectView;

public final class ActivityAuthenticationPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView authenBack;

  @NonNull
  public final TextView authenComple;

  @NonNull
  public final FaceDetectView authenFace;

  @NonNull
  public final ImageView authenSucc;

  @NonNull
  public final TextView authenText;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null before this runs.
   */
  private ActivityAuthenticationPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView authenBack, @NonNull TextView authenComple,
      @NonNull FaceDetectView authenFace, @NonNull ImageView authenSucc,
      @NonNull TextView authenText) {
    this.rootView = rootView;
    this.authenBack = authenBack;
    this.authenComple = authenComple;
    this.authenFace = authenFace;
    this.authenSucc = authenSucc;
    this.authenText = authenText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a hierarchy or set
    // it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below by addView, so attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_authentication_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationPersonBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.authen_back;
      ImageView authenBack = ViewBindings.findChildViewById(rootView, id);
      if (authenBack == null) {
        break missingId;
      }

      id = R.id.authen_comple;
      TextView authenComple = ViewBindings.findChildViewById(rootView, id);
      if (authenComple == null) {
        break missingId;
      }

      id = R.id.authen_face;
      FaceDetectView authenFace = ViewBindings.findChildViewById(rootView, id);
      if (authenFace == null) {
        break missingId;
      }

      id = R.id.authen_succ;
      ImageView authenSucc = ViewBindings.findChildViewById(rootView, id);
      if (authenSucc == null) {
        break missingId;
      }

      id = R.id.authen_text;
      TextView authenText = ViewBindings.findChildViewById(rootView, id);
      if (authenText == null) {
        break missingId;
      }

      // The cast runs after all five lookups and throws ClassCastException if the root is not a
      // RelativeLayout, for example when bind is given a view from another layout.
      return new ActivityAuthenticationPersonBinding((RelativeLayout) rootView, authenBack,
          authenComple, authenFace, authenSucc, authenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
