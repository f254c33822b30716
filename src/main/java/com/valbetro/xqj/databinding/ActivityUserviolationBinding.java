/*
 * Gives typed, non-null access to the seven child views of the activity_userviolation layout and
 * its LinearLayout root. Instances come only from bind, which inflate calls after building the
 * view tree. bind checks each id in a fixed order, from viola_back to viola_words, and stops at
 * the first view it cannot find. The fields are final and never reassigned, so the object is a
 * fixed snapshot of one inflated tree.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityUserviolationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView violaBack;

  @NonNull
  public final PullToRefreshListView violaListv;

  @NonNull
  public final ProgressBar violaLoading;

  @NonNull
  public final TextView violaMem;

  @NonNull
  public final LinearLayout violaNodata;

  @NonNull
  public final TextView violaWord;

  @NonNull
  public final TextView violaWords;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ActivityUserviolationBinding(@NonNull LinearLayout rootView, @NonNull ImageView violaBack,
      @NonNull PullToRefreshListView violaListv, @NonNull ProgressBar violaLoading,
      @NonNull TextView violaMem, @NonNull LinearLayout violaNodata, @NonNull TextView violaWord,
      @NonNull TextView violaWords) {
    this.rootView = rootView;
    this.violaBack = violaBack;
    this.violaListv = violaListv;
    this.violaLoading = violaLoading;
    this.violaMem = violaMem;
    this.violaNodata = violaNodata;
    this.violaWord = violaWord;
    this.violaWords = violaWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserviolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserviolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater, so when it
    // is true parent must be non-null.
    View root = inflater.inflate(R.layout.activity_userviolation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserviolationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id. That
    // skips the constructor and falls through to the error.
    missingId: {
      id = R.id.viola_back;
      ImageView violaBack = ViewBindings.findChildViewById(rootView, id);
      if (violaBack == null) {
        break missingId;
      }

      id = R.id.viola_listv;
      PullToRefreshListView violaListv = ViewBindings.findChildViewById(rootView, id);
      if (violaListv == null) {
        break missingId;
      }

      id = R.id.viola_loading;
      ProgressBar violaLoading = ViewBindings.findChildViewById(rootView, id);
      if (violaLoading == null) {
        break missingId;
      }

      id = R.id.viola_mem;
      TextView violaMem = ViewBindings.findChildViewById(rootView, id);
      if (violaMem == null) {
        break missingId;
      }

      id = R.id.viola_nodata;
      LinearLayout violaNodata = ViewBindings.findChildViewById(rootView, id);
      if (violaNodata == null) {
        break missingId;
      }

      id = R.id.viola_word;
      TextView violaWord = ViewBindings.findChildViewById(rootView, id);
      if (violaWord == null) {
        break missingId;
      }

      id = R.id.viola_words;
      TextView violaWords = ViewBindings.findChildViewById(rootView, id);
      if (violaWords == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the inflated root to be that type; a different root type
      // throws ClassCastException here.
      return new ActivityUserviolationBinding((LinearLayout) rootView, violaBack, violaListv,
          violaLoading, violaMem, violaNodata, violaWord, violaWords);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends,
    // for example, with id/viola_mem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
