/*
 * Gives typed, non-null access to the views of the home_search_dialog layout. inflate builds the
 * tree from that layout and passes its root to bind, which looks up two ImageViews and five
 * TagFlowLayouts by id under that root and hands them, with the root, to the private constructor.
 * Every field is final and set once there, so an instance stays tied to the tree it was bound to,
 * and a missing view ends binding with an exception instead of leaving a null field.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HomeSearchDialogBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the given root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final TagFlowLayout homeSearchFlowage;

  @NonNull
  public final TagFlowLayout homeSearchFlowcity;

  @NonNull
  public final TagFlowLayout homeSearchFlowexpect;

  @NonNull
  public final TagFlowLayout homeSearchFlowmatrimony;

  @NonNull
  public final TagFlowLayout homeSearchFlowsex;

  private HomeSearchDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull TagFlowLayout homeSearchFlowage,
      @NonNull TagFlowLayout homeSearchFlowcity, @NonNull TagFlowLayout homeSearchFlowexpect,
      @NonNull TagFlowLayout homeSearchFlowmatrimony, @NonNull TagFlowLayout homeSearchFlowsex) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.homeSearchFlowage = homeSearchFlowage;
    this.homeSearchFlowcity = homeSearchFlowcity;
    this.homeSearchFlowexpect = homeSearchFlowexpect;
    this.homeSearchFlowmatrimony = homeSearchFlowmatrimony;
    this.homeSearchFlowsex = homeSearchFlowsex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false, so the root can still receive layout
    // params from that parent, while the addView below does the attaching only when it is asked
    // for.
    View root = inflater.inflate(R.layout.home_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first null leaves this block, so later ids are never
    // searched; if cancel is found but confirm is not, id holds R.id.confirm at the break and the
    // error names confirm.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.home_search_flowage;
      TagFlowLayout homeSearchFlowage = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchFlowage == null) {
        break missingId;
      }

      id = R.id.home_search_flowcity;
      TagFlowLayout homeSearchFlowcity = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchFlowcity == null) {
        break missingId;
      }

      id = R.id.home_search_flowexpect;
      TagFlowLayout homeSearchFlowexpect = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchFlowexpect == null) {
        break missingId;
      }

      id = R.id.home_search_flowmatrimony;
      TagFlowLayout homeSearchFlowmatrimony = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchFlowmatrimony == null) {
        break missingId;
      }

      id = R.id.home_search_flowsex;
      TagFlowLayout homeSearchFlowsex = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchFlowsex == null) {
        break missingId;
      }

      return new HomeSearchDialogBinding((LinearLayout) rootView, cancel, confirm,
          homeSearchFlowage, homeSearchFlowcity, homeSearchFlowexpect, homeSearchFlowmatrimony,
          homeSearchFlowsex);
    }
    // getResourceName turns the int kept in id into its package:type/entry name, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
