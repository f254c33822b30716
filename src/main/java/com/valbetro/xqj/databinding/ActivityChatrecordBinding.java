/*
 * Wraps the activity_chatrecord layout: a LinearLayout root with eight children found by id, among
 * them two EditText inputs, a PullToRefreshListView, a ProgressBar and a LinearLayout named
 * chatrNodata. inflate creates the tree and hands it to bind. bind resolves the ids in
 * alphabetical order and builds the holder through the private constructor once all eight are
 * present; otherwise it throws before any instance exists.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityChatrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatrBack;

  @NonNull
  public final EditText chatrFriendid;

  @NonNull
  public final EditText chatrImid;

  @NonNull
  public final PullToRefreshListView chatrListv;

  @NonNull
  public final ProgressBar chatrLoading;

  @NonNull
  public final LinearLayout chatrNodata;

  @NonNull
  public final TextView chatrSearch;

  @NonNull
  public final LinearLayout chatrTitlin;

  /**
   * chatrFriendid and chatrImid are both EditText, and chatrNodata and chatrTitlin are both
   * LinearLayout. The argument order here and in bind must agree, or the wrong view lands in a
   * field without a compile error.
   */
  private ActivityChatrecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatrBack,
      @NonNull EditText chatrFriendid, @NonNull EditText chatrImid,
      @NonNull PullToRefreshListView chatrListv, @NonNull ProgressBar chatrLoading,
      @NonNull LinearLayout chatrNodata, @NonNull TextView chatrSearch,
      @NonNull LinearLayout chatrTitlin) {
    this.rootView = rootView;
    this.chatrBack = chatrBack;
    this.chatrFriendid = chatrFriendid;
    this.chatrImid = chatrImid;
    this.chatrListv = chatrListv;
    this.chatrLoading = chatrLoading;
    this.chatrNodata = chatrNodata;
    this.chatrSearch = chatrSearch;
    this.chatrTitlin = chatrTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the inflated root rather than
    // parent. When the caller asks to attach, that is done by hand just below.
    View root = inflater.inflate(R.layout.activity_chatrecord, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatrecordBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.chatr_back;
      ImageView chatrBack = ViewBindings.findChildViewById(rootView, id);
      if (chatrBack == null) {
        break missingId;
      }

      id = R.id.chatr_friendid;
      EditText chatrFriendid = ViewBindings.findChildViewById(rootView, id);
      if (chatrFriendid == null) {
        break missingId;
      }

      id = R.id.chatr_imid;
      EditText chatrImid = ViewBindings.findChildViewById(rootView, id);
      if (chatrImid == null) {
        break missingId;
      }

      id = R.id.chatr_listv;
      PullToRefreshListView chatrListv = ViewBindings.findChildViewById(rootView, id);
      if (chatrListv == null) {
        break missingId;
      }

      // chatr_loading must be a ProgressBar. Since the generic lookup casts on assignment, a
      // different view class under this id throws ClassCastException instead of reaching the null
      // check.
      id = R.id.chatr_loading;
      ProgressBar chatrLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatrLoading == null) {
        break missingId;
      }

      id = R.id.chatr_nodata;
      LinearLayout chatrNodata = ViewBindings.findChildViewById(rootView, id);
      if (chatrNodata == null) {
        break missingId;
      }

      id = R.id.chatr_search;
      TextView chatrSearch = ViewBindings.findChildViewById(rootView, id);
      if (chatrSearch == null) {
        break missingId;
      }

      id = R.id.chatr_titlin;
      LinearLayout chatrTitlin = ViewBindings.findChildViewById(rootView, id);
      if (chatrTitlin == null) {
        break missingId;
      }

      return new ActivityChatrecordBinding((LinearLayout) rootView, chatrBack, chatrFriendid,
          chatrImid, chatrListv, chatrLoading, chatrNodata, chatrSearch, chatrTitlin);
    }
    // For example, with chatr_search missing, six lookups succeed and id keeps R.id.chatr_search.
    // The message then reads Missing required view with ID: com.valbetro.xqj:id/chatr_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
