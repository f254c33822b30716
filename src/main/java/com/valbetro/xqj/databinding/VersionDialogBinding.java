/*
 * Gives typed access to the version_dialog layout's nine children: a cancel image, a confirm text
 * view, an inner LinearLayout, a ProgressBar with its text, and four version text views. The
 * inflate methods build the tree and delegate to bind. bind resolves the ids in a fixed order and
 * throws on the first one it cannot find, so either every field is set or no binding exists.
 * Callers use getRoot as the dialog content and update the progress bar and its text through their
 * fields. The inner lin container is reached as a separate LinearLayout, distinct from the root.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class VersionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancel is an ImageView while confirm is a TextView, so the two need different handling when
   * styled.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * This is a child LinearLayout found by id. It is distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView versionNew;

  @NonNull
  public final TextView versionOld;

  @NonNull
  public final TextView versionUp;

  @NonNull
  public final TextView versionUpCont;

  private VersionDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView confirm, @NonNull LinearLayout lin, @NonNull ProgressBar progress,
      @NonNull TextView progressText, @NonNull TextView versionNew, @NonNull TextView versionOld,
      @NonNull TextView versionUp, @NonNull TextView versionUpCont) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.lin = lin;
    this.progress = progress;
    this.progressText = progressText;
    this.versionNew = versionNew;
    this.versionOld = versionOld;
    this.versionUp = versionUp;
    this.versionUpCont = versionUpCont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root keeps no container-derived layout params and is returned detached.
   */
  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false guarantees the returned view is the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.version_dialog, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDialogBinding bind(@NonNull View rootView) {
    int id;
    // With nine sequential lookups, only the first missing id is reported. For example, if
    // progress and progress_text were both absent, the message would name progress alone.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.lin;
      // Typed as LinearLayout, so the element with id lin must be one, or the cast from
      // findChildViewById fails.
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed as ProgressBar, so an element with this id of another type throws ClassCastException
      // here.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.version_new;
      TextView versionNew = ViewBindings.findChildViewById(rootView, id);
      if (versionNew == null) {
        break missingId;
      }

      id = R.id.version_old;
      TextView versionOld = ViewBindings.findChildViewById(rootView, id);
      if (versionOld == null) {
        break missingId;
      }

      id = R.id.version_up;
      TextView versionUp = ViewBindings.findChildViewById(rootView, id);
      if (versionUp == null) {
        break missingId;
      }

      id = R.id.version_up_cont;
      TextView versionUpCont = ViewBindings.findChildViewById(rootView, id);
      if (versionUpCont == null) {
        break missingId;
      }

      // Reached only when all nine children exist. The root itself must be a LinearLayout,
      // matching getRoot's return type.
      return new VersionDialogBinding((LinearLayout) rootView, cancel, confirm, lin, progress,
          progressText, versionNew, versionOld, versionUp, versionUpCont);
    }
    // getResourceName renders the failing id in package:type/entry form, so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
