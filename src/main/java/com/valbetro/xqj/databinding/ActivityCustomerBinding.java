/*
 * Builds a typed holder for the customer layout inflated from R.layout.activity_customer, exposing
 * ten child views: four ImageViews, one EditText, one TextView, three LinearLayouts and one
 * pull-to-refresh list. Either inflate overload creates the root and passes it to bind, which
 * finds each child by id. The private constructor runs only after every lookup has succeeded, so
 * every field of a returned binding is non-null and fixed.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityCustomerBinding implements ViewBinding {
  /**
   * Stored from the view given to bind after a LinearLayout cast; getRoot hands back this exact
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customBack;

  @NonNull
  public final LinearLayout customContent;

  @NonNull
  public final EditText customEdit;

  @NonNull
  public final ImageView customImg;

  @NonNull
  public final PullToRefreshListView customListv;

  @NonNull
  public final ImageView customSend;

  @NonNull
  public final LinearLayout customSendlin;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final LinearLayout customTitlin;

  @NonNull
  public final ImageView customVoice;

  /**
   * The arguments are positional, and four of them are ImageViews: back, img, send and voice.
   * Swapping any two of those still compiles but binds the wrong views, so this order has to stay
   * aligned with the call in bind.
   */
  private ActivityCustomerBinding(@NonNull LinearLayout rootView, @NonNull ImageView customBack,
      @NonNull LinearLayout customContent, @NonNull EditText customEdit,
      @NonNull ImageView customImg, @NonNull PullToRefreshListView customListv,
      @NonNull ImageView customSend, @NonNull LinearLayout customSendlin,
      @NonNull TextView customTitle, @NonNull LinearLayout customTitlin,
      @NonNull ImageView customVoice) {
    this.rootView = rootView;
    this.customBack = customBack;
    this.customContent = customContent;
    this.customEdit = customEdit;
    this.customImg = customImg;
    this.customListv = customListv;
    this.customSend = customSend;
    this.customSendlin = customSendlin;
    this.customTitle = customTitle;
    this.customTitlin = customTitlin;
    this.customVoice = customVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while keeping attach false lets it build layout params for
    // the root; attaching is then a separate, explicit step.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true and dereferences parent, so a null parent is not
      // allowed together with true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups follow field order. Suppose custom_back, custom_content and custom_edit are found
    // but custom_img is not: the block exits with id set to R.id.custom_img, and the six later ids
    // are skipped.
    missingId: {
      id = R.id.custom_back;
      ImageView customBack = ViewBindings.findChildViewById(rootView, id);
      if (customBack == null) {
        break missingId;
      }

      id = R.id.custom_content;
      LinearLayout customContent = ViewBindings.findChildViewById(rootView, id);
      if (customContent == null) {
        break missingId;
      }

      id = R.id.custom_edit;
      EditText customEdit = ViewBindings.findChildViewById(rootView, id);
      if (customEdit == null) {
        break missingId;
      }

      id = R.id.custom_img;
      ImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      id = R.id.custom_listv;
      PullToRefreshListView customListv = ViewBindings.findChildViewById(rootView, id);
      if (customListv == null) {
        break missingId;
      }

      id = R.id.custom_send;
      ImageView customSend = ViewBindings.findChildViewById(rootView, id);
      if (customSend == null) {
        break missingId;
      }

      id = R.id.custom_sendlin;
      LinearLayout customSendlin = ViewBindings.findChildViewById(rootView, id);
      if (customSendlin == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.custom_titlin;
      LinearLayout customTitlin = ViewBindings.findChildViewById(rootView, id);
      if (customTitlin == null) {
        break missingId;
      }

      // This is the last of the ten lookups, so reaching the constructor call below means all ten
      // views were found.
      id = R.id.custom_voice;
      ImageView customVoice = ViewBindings.findChildViewById(rootView, id);
      if (customVoice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even when all
      // ten children exist.
      return new ActivityCustomerBinding((LinearLayout) rootView, customBack, customContent,
          customEdit, customImg, customListv, customSend, customSendlin, customTitle, customTitlin,
          customVoice);
    }
    // getResourceName resolves the id left by the break into its package:type/entry name, which is
    // then put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
