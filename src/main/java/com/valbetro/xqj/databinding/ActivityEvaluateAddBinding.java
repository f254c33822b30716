/*
 * Gives typed access to the activity_evaluate_add layout: its root LinearLayout plus two
 * ImageViews, an EditText and a TextView. Both inflate overloads inflate the layout and pass the
 * root to bind, the sole caller of the private constructor. bind checks four ids in a fixed order
 * and throws a NullPointerException naming the first missing one, so any instance returned has all
 * four fields set. evalu_add is also an id in activity_evaluate, but the lookup is scoped to
 * rootView, so here it resolves within this layout.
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

public final class ActivityEvaluateAddBinding implements ViewBinding {
  /**
   * The bound root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evaluAdd;

  @NonNull
  public final ImageView evaluaddBack;

  @NonNull
  public final EditText evaluaddEdit;

  @NonNull
  public final TextView evaluaddSave;

  private ActivityEvaluateAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView evaluAdd,
      @NonNull ImageView evaluaddBack, @NonNull EditText evaluaddEdit,
      @NonNull TextView evaluaddSave) {
    this.rootView = rootView;
    this.evaluAdd = evaluAdd;
    this.evaluaddBack = evaluaddBack;
    this.evaluaddEdit = evaluaddEdit;
    this.evaluaddSave = evaluaddSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so the call returns the layout root for bind. addView
    // below attaches it instead, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_evaluate_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if evaluadd_edit is missing, evalu_add and evaluadd_back are found first, then id
   * holds R.id.evaluadd_edit when the block breaks, and evaluadd_save is skipped.
   */
  @NonNull
  public static ActivityEvaluateAddBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.evalu_add;
      ImageView evaluAdd = ViewBindings.findChildViewById(rootView, id);
      if (evaluAdd == null) {
        break missingId;
      }

      id = R.id.evaluadd_back;
      ImageView evaluaddBack = ViewBindings.findChildViewById(rootView, id);
      if (evaluaddBack == null) {
        break missingId;
      }

      id = R.id.evaluadd_edit;
      EditText evaluaddEdit = ViewBindings.findChildViewById(rootView, id);
      if (evaluaddEdit == null) {
        break missingId;
      }

      id = R.id.evaluadd_save;
      TextView evaluaddSave = ViewBindings.findChildViewById(rootView, id);
      if (evaluaddSave == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ActivityEvaluateAddBinding((LinearLayout) rootView, evaluAdd, evaluaddBack,
          evaluaddEdit, evaluaddSave);
    }
    // Full resource name of the failed id, used in the exception message. An id these resources do
    // not know throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
