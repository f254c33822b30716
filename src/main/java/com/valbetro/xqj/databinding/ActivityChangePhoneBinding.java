/*
 * Collects the seven child views of the activity_change_phone layout under a LinearLayout root
 * into public final fields, three of them EditText inputs. inflate produces the tree and passes it
 * to bind. bind resolves each id in order from change_back to change_pw and calls the private
 * constructor only when all seven were found. A caller holding an instance reads the views
 * directly without further lookups.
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

import com.valbetro.xqj.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeBack;

  @NonNull
  public final EditText changeCode;

  @NonNull
  public final TextView changeCodeget;

  @NonNull
  public final TextView changeComple;

  @NonNull
  public final LinearLayout changeLoading;

  @NonNull
  public final EditText changePhone;

  @NonNull
  public final EditText changePw;

  /**
   * Argument order must match the call in bind, since several parameters share a type. Swapping
   * changeCode and changePhone, both EditText, would compile and silently put each view in the
   * other's field.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeBack, @NonNull EditText changeCode,
      @NonNull TextView changeCodeget, @NonNull TextView changeComple,
      @NonNull LinearLayout changeLoading, @NonNull EditText changePhone,
      @NonNull EditText changePw) {
    this.rootView = rootView;
    this.changeBack = changeBack;
    this.changeCode = changeCode;
    this.changeCodeget = changeCodeget;
    this.changeComple = changeComple;
    this.changeLoading = changeLoading;
    this.changePhone = changePhone;
    this.changePw = changePw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
    // one until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks to attach. parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.change_back;
      ImageView changeBack = ViewBindings.findChildViewById(rootView, id);
      if (changeBack == null) {
        break missingId;
      }

      id = R.id.change_code;
      EditText changeCode = ViewBindings.findChildViewById(rootView, id);
      if (changeCode == null) {
        break missingId;
      }

      id = R.id.change_codeget;
      TextView changeCodeget = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeget == null) {
        break missingId;
      }

      id = R.id.change_comple;
      TextView changeComple = ViewBindings.findChildViewById(rootView, id);
      if (changeComple == null) {
        break missingId;
      }

      id = R.id.change_loading;
      LinearLayout changeLoading = ViewBindings.findChildViewById(rootView, id);
      if (changeLoading == null) {
        break missingId;
      }

      id = R.id.change_phone;
      EditText changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.change_pw;
      EditText changePw = ViewBindings.findChildViewById(rootView, id);
      if (changePw == null) {
        break missingId;
      }

      return new ActivityChangePhoneBinding((LinearLayout) rootView, changeBack, changeCode,
          changeCodeget, changeComple, changeLoading, changePhone, changePw);
    }
    // Reached only through a break. For example, if change_codeget is missing, change_back and
    // change_code were found, the four later ids are never checked, and the message names only
    // change_codeget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
