/*
 * Binds the activity_userenlist layout. Its back ImageView, PullToRefreshListView, ProgressBar and
 * one LinearLayout become non-null final fields. inflate always finishes in bind, and bind checks
 * the four ids in order before the private constructor runs. A layout missing any of them makes
 * bind throw with that id's resource name, so a returned binding always holds all four views.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityUserenlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView enliBack;

  /**
   * Typed as the library's PullToRefreshListView. The layout's enli_listv element has to be that
   * class for bind's lookup to assign.
   */
  @NonNull
  public final PullToRefreshListView enliListv;

  @NonNull
  public final ProgressBar enliLoading;

  @NonNull
  public final LinearLayout enliNodata;

  private ActivityUserenlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView enliBack,
      @NonNull PullToRefreshListView enliListv, @NonNull ProgressBar enliLoading,
      @NonNull LinearLayout enliNodata) {
    this.rootView = rootView;
    this.enliBack = enliBack;
    this.enliListv = enliListv;
    this.enliLoading = enliLoading;
    this.enliNodata = enliNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserenlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so the returned root has no container layout params
    // and is not placed in any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserenlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root layout params from parent
    // without adding it. The addView below does the attach, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_userenlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserenlistBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // On any break, id names the lookup that failed. For example, with enli_loading absent, two
    // lookups pass, id is R.id.enli_loading, and enli_nodata is not checked.
    missingId: {
      id = R.id.enli_back;
      ImageView enliBack = ViewBindings.findChildViewById(rootView, id);
      if (enliBack == null) {
        break missingId;
      }

      id = R.id.enli_listv;
      PullToRefreshListView enliListv = ViewBindings.findChildViewById(rootView, id);
      if (enliListv == null) {
        break missingId;
      }

      id = R.id.enli_loading;
      ProgressBar enliLoading = ViewBindings.findChildViewById(rootView, id);
      if (enliLoading == null) {
        break missingId;
      }

      id = R.id.enli_nodata;
      LinearLayout enliNodata = ViewBindings.findChildViewById(rootView, id);
      if (enliNodata == null) {
        break missingId;
      }

      // Reached only when all four lookups return views. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityUserenlistBinding((LinearLayout) rootView, enliBack, enliListv,
          enliLoading, enliNodata);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
