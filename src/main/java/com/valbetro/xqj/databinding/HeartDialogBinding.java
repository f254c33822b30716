/*
 * Inflates the heart_dialog layout and keeps typed references to its text views, one EditText, two
 * nested LinearLayouts and a RelativeLayout, all under a LinearLayout root. inflate creates the
 * view tree, optionally adds it to a parent and hands the root to bind. bind checks nine IDs in a
 * fixed order and constructs the instance only if every one resolves. A missing ID ends in a
 * NullPointerException carrying that ID's resource name.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class HeartDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancels;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView confirms;

  @NonNull
  public final EditText contedit;

  @NonNull
  public final TextView conttext;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lins;

  @NonNull
  public final RelativeLayout rela;

  private HeartDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView cancels, @NonNull TextView confirm, @NonNull TextView confirms,
      @NonNull EditText contedit, @NonNull TextView conttext, @NonNull LinearLayout lin,
      @NonNull LinearLayout lins, @NonNull RelativeLayout rela) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancels = cancels;
    this.confirm = confirm;
    this.confirms = confirms;
    this.contedit = contedit;
    this.conttext = conttext;
    this.lin = lin;
    this.lins = lins;
    this.rela = rela;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.heart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs are checked in this sequence, so the reported ID is the earliest missing one: with
      // cancel present but cancels and rela absent, the message names cancels.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancels;
      TextView cancels = ViewBindings.findChildViewById(rootView, id);
      if (cancels == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirms;
      TextView confirms = ViewBindings.findChildViewById(rootView, id);
      if (confirms == null) {
        break missingId;
      }

      id = R.id.contedit;
      // The EditText type comes from the assigned variable; a plain TextView carrying contedit
      // would fail here with ClassCastException, not fall through to the missing-ID path.
      EditText contedit = ViewBindings.findChildViewById(rootView, id);
      if (contedit == null) {
        break missingId;
      }

      id = R.id.conttext;
      TextView conttext = ViewBindings.findChildViewById(rootView, id);
      if (conttext == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lins;
      LinearLayout lins = ViewBindings.findChildViewById(rootView, id);
      if (lins == null) {
        break missingId;
      }

      id = R.id.rela;
      RelativeLayout rela = ViewBindings.findChildViewById(rootView, id);
      if (rela == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the cast requires the passed root itself to
      // be a LinearLayout.
      return new HeartDialogBinding((LinearLayout) rootView, cancel, cancels, confirm, confirms,
          contedit, conttext, lin, lins, rela);
    }
    // id was set just before the failing lookup, so it is definitely assigned here and names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
