/*
 * Binds the activity_enlist_mrecords layout to a root LinearLayout and three children: a TextView,
 * an ImageView and a plain ListView. inflate creates the views and hands the root to bind. bind
 * checks the three ids in order and either builds the binding through the private constructor or
 * throws a NullPointerException naming the first absent id. The references are final and set once.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityEnlistMrecordsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is not looked up, because bind receives it directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enlistTitle;

  @NonNull
  public final ImageView enlistreBack;

  @NonNull
  public final ListView enlistreList;

  private ActivityEnlistMrecordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enlistTitle, @NonNull ImageView enlistreBack,
      @NonNull ListView enlistreList) {
    this.rootView = rootView;
    this.enlistTitle = enlistTitle;
    this.enlistreBack = enlistreBack;
    this.enlistreList = enlistreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlistMrecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlistMrecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root rather than the parent. The parent is
    // used here only for LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enlist_mrecords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with enlist_title present and enlistre_back missing, id is R.id.enlistre_back when
   * the block breaks, so enlistre_list is never looked up. enlist_title is searched only under
   * rootView, so it resolves to this layout's view.
   */
  @NonNull
  public static ActivityEnlistMrecordsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.enlist_title;
      TextView enlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (enlistTitle == null) {
        break missingId;
      }

      id = R.id.enlistre_back;
      ImageView enlistreBack = ViewBindings.findChildViewById(rootView, id);
      if (enlistreBack == null) {
        break missingId;
      }

      id = R.id.enlistre_list;
      ListView enlistreList = ViewBindings.findChildViewById(rootView, id);
      if (enlistreList == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityEnlistMrecordsBinding((LinearLayout) rootView, enlistTitle, enlistreBack,
          enlistreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the first id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
