/*
 * Gives typed access to the views of the enlist_dialog layout. inflate produces the root and
 * passes it to bind. bind looks up ten child views: two cancel texts, two confirm texts, an edit
 * field, two texts, two LinearLayouts and a RelativeLayout. An instance is built only when all ten
 * lookups return a view, and getRoot returns the LinearLayout root.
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

/**
 * Instances are built only by bind, so every public field is set to a non-null view once and never
 * changes.
 */
public final class EnlistDialogBinding implements ViewBinding {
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
  public final TextView conttips;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lins;

  /**
   * The only RelativeLayout here; the view under R.id.rela must be that type or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rela;

  private EnlistDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView cancels, @NonNull TextView confirm, @NonNull TextView confirms,
      @NonNull EditText contedit, @NonNull TextView conttext, @NonNull TextView conttips,
      @NonNull LinearLayout lin, @NonNull LinearLayout lins, @NonNull RelativeLayout rela) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancels = cancels;
    this.confirm = confirm;
    this.confirms = confirms;
    this.contedit = contedit;
    this.conttext = conttext;
    this.conttips = conttips;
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
  public static EnlistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnlistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflated root is returned; the parent only provides layout params.
    View root = inflater.inflate(R.layout.enlist_dialog, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnlistDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run in the order the ids are listed, and id keeps the id of the first missing view.
    // Example: with cancel and cancels present but confirm absent, the third check breaks with id
    // at R.id.confirm, even if later views are also missing.
    missingId: {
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
      EditText contedit = ViewBindings.findChildViewById(rootView, id);
      if (contedit == null) {
        break missingId;
      }

      id = R.id.conttext;
      TextView conttext = ViewBindings.findChildViewById(rootView, id);
      if (conttext == null) {
        break missingId;
      }

      id = R.id.conttips;
      TextView conttips = ViewBindings.findChildViewById(rootView, id);
      if (conttips == null) {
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

      // All ten views are present here, so the constructor gets only non-null arguments.
      return new EnlistDialogBinding((LinearLayout) rootView, cancel, cancels, confirm, confirms,
          contedit, conttext, conttips, lin, lins, rela);
    }
    // Reached only through a break; the message names the missing view instead of printing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
