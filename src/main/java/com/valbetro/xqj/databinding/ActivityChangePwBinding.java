/*
 * Binds the four views of the activity_change_pw layout, a LinearLayout root holding an ImageView,
 * a TextView and two EditText fields, into one holder whose fields never change. inflate creates
 * the tree and delegates to bind. bind finds each view by id and throws on the first one not
 * present, so callers get either a complete binding or an exception.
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

public final class ActivityChangePwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changpwBack;

  @NonNull
  public final TextView changpwComple;

  @NonNull
  public final EditText changpwNewpw;

  @NonNull
  public final EditText changpwOldpw;

  private ActivityChangePwBinding(@NonNull LinearLayout rootView, @NonNull ImageView changpwBack,
      @NonNull TextView changpwComple, @NonNull EditText changpwNewpw,
      @NonNull EditText changpwOldpw) {
    this.rootView = rootView;
    this.changpwBack = changpwBack;
    this.changpwComple = changpwComple;
    this.changpwNewpw = changpwNewpw;
    this.changpwOldpw = changpwOldpw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact LinearLayout that bind received. After an inflate with attachToParent
    // false, it is not yet in any hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityChangePwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.changpw_back;
      ImageView changpwBack = ViewBindings.findChildViewById(rootView, id);
      if (changpwBack == null) {
        break missingId;
      }

      id = R.id.changpw_comple;
      TextView changpwComple = ViewBindings.findChildViewById(rootView, id);
      if (changpwComple == null) {
        break missingId;
      }

      // changpw_newpw and changpw_oldpw are both EditText, so only the id keeps them apart. The
      // field each one lands in depends on the constructor's argument order.
      id = R.id.changpw_newpw;
      EditText changpwNewpw = ViewBindings.findChildViewById(rootView, id);
      if (changpwNewpw == null) {
        break missingId;
      }

      id = R.id.changpw_oldpw;
      EditText changpwOldpw = ViewBindings.findChildViewById(rootView, id);
      if (changpwOldpw == null) {
        break missingId;
      }

      return new ActivityChangePwBinding((LinearLayout) rootView, changpwBack, changpwComple,
          changpwNewpw, changpwOldpw);
    }
    // getResourceName turns the numeric id into its full resource name. For example, it gives
    // com.valbetro.xqj:id/changpw_oldpw when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
