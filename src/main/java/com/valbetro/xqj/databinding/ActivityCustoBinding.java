/*
 * Builds a typed holder for the layout inflated from R.layout.activity_custo, finding seven child
 * views by id: a back image, a pull-to-refresh list, a progress bar, a no-data container and three
 * text views. Both inflate overloads hand the new root to bind, which checks each id in turn and
 * is the only place the private constructor runs. A caller either gets a binding whose fields are
 * all non-null or gets an exception naming the first view that was not found.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityCustoBinding implements ViewBinding {
  /**
   * The same view passed to bind, stored after the LinearLayout cast; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView custoBack;

  @NonNull
  public final PullToRefreshListView custoListv;

  @NonNull
  public final ProgressBar custoLoading;

  @NonNull
  public final TextView custoName;

  @NonNull
  public final LinearLayout custoNodata;

  @NonNull
  public final TextView custoTitle;

  @NonNull
  public final TextView custoType;

  /**
   * Three of the parameters are TextViews taken in the order name, title, type. A call that swaps
   * them still compiles, so this order must match the arguments passed in bind.
   */
  private ActivityCustoBinding(@NonNull LinearLayout rootView, @NonNull ImageView custoBack,
      @NonNull PullToRefreshListView custoListv, @NonNull ProgressBar custoLoading,
      @NonNull TextView custoName, @NonNull LinearLayout custoNodata, @NonNull TextView custoTitle,
      @NonNull TextView custoType) {
    this.rootView = rootView;
    this.custoBack = custoBack;
    this.custoListv = custoListv;
    this.custoLoading = custoLoading;
    this.custoName = custoName;
    this.custoNodata = custoNodata;
    this.custoTitle = custoTitle;
    this.custoType = custoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root carries no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater size the root from the
    // parent's layout params; the actual attach, if requested, happens only through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_custo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups follow field order, and each one runs only if all earlier ones succeeded. For
    // example, if custo_back, custo_listv and custo_loading are found but custo_name is not, the
    // block exits with id equal to R.id.custo_name, and the remaining three ids are never
    // searched.
    missingId: {
      id = R.id.custo_back;
      ImageView custoBack = ViewBindings.findChildViewById(rootView, id);
      if (custoBack == null) {
        break missingId;
      }

      id = R.id.custo_listv;
      PullToRefreshListView custoListv = ViewBindings.findChildViewById(rootView, id);
      if (custoListv == null) {
        break missingId;
      }

      id = R.id.custo_loading;
      ProgressBar custoLoading = ViewBindings.findChildViewById(rootView, id);
      if (custoLoading == null) {
        break missingId;
      }

      id = R.id.custo_name;
      TextView custoName = ViewBindings.findChildViewById(rootView, id);
      if (custoName == null) {
        break missingId;
      }

      id = R.id.custo_nodata;
      LinearLayout custoNodata = ViewBindings.findChildViewById(rootView, id);
      if (custoNodata == null) {
        break missingId;
      }

      id = R.id.custo_title;
      TextView custoTitle = ViewBindings.findChildViewById(rootView, id);
      if (custoTitle == null) {
        break missingId;
      }

      id = R.id.custo_type;
      TextView custoType = ViewBindings.findChildViewById(rootView, id);
      if (custoType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, even though every
      // child was found.
      return new ActivityCustoBinding((LinearLayout) rootView, custoBack, custoListv, custoLoading,
          custoName, custoNodata, custoTitle, custoType);
    }
    // getResourceName gives the full package:type/entry form of the id left by the break, so the
    // exception text identifies exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
