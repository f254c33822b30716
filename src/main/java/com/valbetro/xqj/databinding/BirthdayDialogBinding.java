/*
 * Binds the birthday_dialog layout to typed fields under a LinearLayout root: two WheelView
 * children, birth_month and birth_year, plus cancel and confirm images. inflate creates the view
 * tree and passes it to bind. bind resolves the four ids and throws if any is missing, so a built
 * instance never holds a null view.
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
import com.valbetro.xqj.view.WheelView;

public final class BirthdayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView birthMonth;

  @NonNull
  public final WheelView birthYear;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private BirthdayDialogBinding(@NonNull LinearLayout rootView, @NonNull WheelView birthMonth,
      @NonNull WheelView birthYear, @NonNull ImageView cancel, @NonNull ImageView confirm) {
    this.rootView = rootView;
    this.birthMonth = birthMonth;
    this.birthYear = birthYear;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.birthday_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order birth_month, birth_year, cancel, confirm; with cancel and confirm both
   * absent, the message names cancel. getResourceName then turns the failing id into a readable
   * name for the NullPointerException text.
   */
  @NonNull
  public static BirthdayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birth_month;
      WheelView birthMonth = ViewBindings.findChildViewById(rootView, id);
      if (birthMonth == null) {
        break missingId;
      }

      id = R.id.birth_year;
      WheelView birthYear = ViewBindings.findChildViewById(rootView, id);
      if (birthYear == null) {
        break missingId;
      }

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

      return new BirthdayDialogBinding((LinearLayout) rootView, birthMonth, birthYear, cancel,
          confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
