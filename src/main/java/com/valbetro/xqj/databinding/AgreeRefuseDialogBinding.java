/*
 * Gives typed access to the twelve child views of the agree_refuse_dialog layout plus its
 * LinearLayout root. inflate loads the layout and hands the root to bind, which looks the views up
 * one by one, keeping the id of each attempt. bind either calls the constructor with all of them
 * or throws a NullPointerException naming the first id not found. Callers then read the public
 * fields and getRoot() rather than searching the view tree themselves.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class AgreeRefuseDialogBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot(), typed as LinearLayout.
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
  public final TextView cont;

  @NonNull
  public final EditText contedit;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lins;

  @NonNull
  public final RelativeLayout rela;

  @NonNull
  public final Switch switchs;

  @NonNull
  public final LinearLayout switchslin;

  @NonNull
  public final TextView title;

  /**
   * Parameters are positional, and cancel, cancels, confirm, confirms, cont and title are all
   * TextViews, so swapping two of them in the call from bind would still compile but wire the
   * wrong views.
   */
  private AgreeRefuseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView cancels, @NonNull TextView confirm, @NonNull TextView confirms,
      @NonNull TextView cont, @NonNull EditText contedit, @NonNull LinearLayout lin,
      @NonNull LinearLayout lins, @NonNull RelativeLayout rela, @NonNull Switch switchs,
      @NonNull LinearLayout switchslin, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancels = cancels;
    this.confirm = confirm;
    this.confirms = confirms;
    this.cont = cont;
    this.contedit = contedit;
    this.lin = lin;
    this.lins = lins;
    this.rela = rela;
    this.switchs = switchs;
    this.switchslin = switchslin;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeRefuseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeRefuseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are resolved against parent when one is given, while adding it to
    // parent waits for the check below.
    View root = inflater.inflate(R.layout.agree_refuse_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeRefuseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in a fixed order, so if both cancels and title were missing, the message would
      // name cancels, the earlier one.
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

      id = R.id.cont;
      TextView cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.contedit;
      // contedit is typed EditText, so a view with that id must be an EditText or the assignment
      // throws ClassCastException.
      EditText contedit = ViewBindings.findChildViewById(rootView, id);
      if (contedit == null) {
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

      id = R.id.switchs;
      Switch switchs = ViewBindings.findChildViewById(rootView, id);
      if (switchs == null) {
        break missingId;
      }

      id = R.id.switchslin;
      LinearLayout switchslin = ViewBindings.findChildViewById(rootView, id);
      if (switchslin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AgreeRefuseDialogBinding((LinearLayout) rootView, cancel, cancels, confirm,
          confirms, cont, contedit, lin, lins, rela, switchs, switchslin, title);
    }
    // The failed lookup was the last to set id, so getResourceName reports that exact view in
    // package:type/entry form; a layout with no switchs view, for example, yields a message ending
    // in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
