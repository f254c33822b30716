/*
 * Wraps the word_item layout and exposes its one text view, word_cont, alongside the LinearLayout
 * root. inflate builds the layout and delegates to bind. bind succeeds only when that child exists
 * and otherwise throws NullPointerException naming the missing id.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class WordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wordCont;

  private WordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView wordCont) {
    this.rootView = rootView;
    this.wordCont = wordCont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so attachToParent, not the inflater, decides whether the
    // view joins the parent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.word_cont;
      TextView wordCont = ViewBindings.findChildViewById(rootView, id);
      if (wordCont == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WordItemBinding((LinearLayout) rootView, wordCont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
