/*
 * Wraps the word_dialog layout and exposes its five text views and its single edit field as fields
 * set once at construction. The inflate overloads build the view tree and pass it to bind. bind
 * resolves each child by id and either returns a complete wrapper or throws naming the first
 * absent view. getRoot returns the LinearLayout that contains them all.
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

public final class WordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView wordAdd;

  @NonNull
  public final TextView wordDe;

  @NonNull
  public final TextView wordNor;

  private WordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText edit, @NonNull TextView wordAdd,
      @NonNull TextView wordDe, @NonNull TextView wordNor) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.edit = edit;
    this.wordAdd = wordAdd;
    this.wordDe = wordDe;
    this.wordNor = wordNor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is a separate step, and asking to attach with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.word_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when any of the six views is missing, the break
    // leaves that id in place for the code after the block. For example, a layout lacking word_de
    // reports that entry even though cancel, confirm, edit and word_add were found.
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
      // findChildViewById is generic, so a view with this id that is not an EditText fails with
      // ClassCastException at this assignment instead of yielding null.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.word_add;
      TextView wordAdd = ViewBindings.findChildViewById(rootView, id);
      if (wordAdd == null) {
        break missingId;
      }

      id = R.id.word_de;
      TextView wordDe = ViewBindings.findChildViewById(rootView, id);
      if (wordDe == null) {
        break missingId;
      }

      id = R.id.word_nor;
      TextView wordNor = ViewBindings.findChildViewById(rootView, id);
      if (wordNor == null) {
        break missingId;
      }

      return new WordDialogBinding((LinearLayout) rootView, cancel, confirm, edit, wordAdd, wordDe,
          wordNor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
