/*
 * Binds the fragment_mine_data layout, whose root is a FrameLayout holding one required MyListView
 * under mineData_listv. The inflate overloads create the view and hand it to bind, which either
 * returns a binding with both references or throws naming the missing id.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyListView;

public final class FragmentMineDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyListView mineDataListv;

  private FragmentMineDataBinding(@NonNull FrameLayout rootView,
      @NonNull MyListView mineDataListv) {
    this.rootView = rootView;
    this.mineDataListv = mineDataListv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, so the FrameLayout cast in bind
    // holds even when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_mine_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mineData_listv;
      MyListView mineDataListv = ViewBindings.findChildViewById(rootView, id);
      if (mineDataListv == null) {
        break missingId;
      }

      // Only reached when the list was found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentMineDataBinding((FrameLayout) rootView, mineDataListv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
