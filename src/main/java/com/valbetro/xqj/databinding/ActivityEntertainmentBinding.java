/*
 * Binds the activity_entertainment layout, whose root is a RelativeLayout, to an ImageView, a
 * ProgressBar and a RecyclerView found by id. inflate builds the tree and passes its root to bind.
 * bind looks up the three ids in order, then either calls the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityEntertainmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and the caller needs no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recycler;

  private ActivityEntertainmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ProgressBar loading, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.loading = loading;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, which bind requires. The parent only shapes
    // LayoutParams, and addView attaches the root afterwards when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root with back and recycler but no loading fails on the second lookup, so the
   * exception names loading and recycler is never searched.
   */
  @NonNull
  public static ActivityEntertainmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityEntertainmentBinding((RelativeLayout) rootView, back, loading, recycler);
    }
    // Gives the full resource name of the failed id for the exception message. An unknown id
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
