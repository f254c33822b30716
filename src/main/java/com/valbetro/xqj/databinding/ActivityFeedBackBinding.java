/*
 * Binds the activity_feed_back layout, whose root is a RelativeLayout, to eight typed fields: one
 * image, two EditTexts, three TextViews, a GridView and a LinearLayout. inflate creates the view
 * tree and delegates to bind, which resolves the eight IDs one after another. A binding is built
 * only when all eight are found; otherwise bind throws naming the first ID that failed, so callers
 * can use any field without a null check.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Unlike most layouts here, the root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedBack;

  @NonNull
  public final EditText feedContact;

  @NonNull
  public final TextView feedContactt;

  @NonNull
  public final EditText feedEdit;

  @NonNull
  public final GridView feedGrid;

  @NonNull
  public final LinearLayout feedLoading;

  @NonNull
  public final TextView feedOk;

  @NonNull
  public final TextView feedQuery;

  private ActivityFeedBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView feedBack,
      @NonNull EditText feedContact, @NonNull TextView feedContactt, @NonNull EditText feedEdit,
      @NonNull GridView feedGrid, @NonNull LinearLayout feedLoading, @NonNull TextView feedOk,
      @NonNull TextView feedQuery) {
    this.rootView = rootView;
    this.feedBack = feedBack;
    this.feedContact = feedContact;
    this.feedContactt = feedContactt;
    this.feedEdit = feedEdit;
    this.feedGrid = feedGrid;
    this.feedLoading = feedLoading;
    this.feedOk = feedOk;
    this.feedQuery = feedQuery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that container without adding it; the addView below attaches it when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_back;
      // The cast to the variable's type is implicit, so a non-ImageView under feed_back throws
      // ClassCastException rather than counting as missing.
      ImageView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.feed_contact;
      EditText feedContact = ViewBindings.findChildViewById(rootView, id);
      if (feedContact == null) {
        break missingId;
      }

      id = R.id.feed_contactt;
      // feed_contactt is a separate ID from feed_contact, checked just after it, and must resolve
      // to a TextView rather than an EditText.
      TextView feedContactt = ViewBindings.findChildViewById(rootView, id);
      if (feedContactt == null) {
        break missingId;
      }

      id = R.id.feed_edit;
      EditText feedEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedEdit == null) {
        break missingId;
      }

      id = R.id.feed_grid;
      GridView feedGrid = ViewBindings.findChildViewById(rootView, id);
      if (feedGrid == null) {
        break missingId;
      }

      id = R.id.feed_loading;
      LinearLayout feedLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedLoading == null) {
        break missingId;
      }

      id = R.id.feed_ok;
      TextView feedOk = ViewBindings.findChildViewById(rootView, id);
      if (feedOk == null) {
        break missingId;
      }

      id = R.id.feed_query;
      TextView feedQuery = ViewBindings.findChildViewById(rootView, id);
      if (feedQuery == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a LinearLayout root here would
      // throw ClassCastException.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, feedBack, feedContact,
          feedContactt, feedEdit, feedGrid, feedLoading, feedOk, feedQuery);
    }
    // Reached by break only; id names the first failed lookup in the order above, so a missing
    // feed_grid is reported even if feed_query is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
