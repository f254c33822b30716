/*
 * Binds the activity_search layout to typed final fields. Its LinearLayout root has ten required
 * children: three ImageViews, an EditText, a ProgressBar, two TextViews, two LinearLayouts and a
 * PullToRefreshGridView from the pulltorefresh library. Both inflate overloads defer to bind,
 * which checks the children one by one in a fixed order. bind builds the binding only when all ten
 * are present, so the public fields are never null. A missing child stops the lookups at that
 * point and raises a NullPointerException naming it.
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

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valbetro.xqj.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchListgrid;

  /**
   * The typed local in bind casts the found view, so a layout view of another class under this id
   * fails with ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final PullToRefreshGridView searchListv;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final ImageView searchMore;

  @NonNull
  public final LinearLayout searchNodata;

  @NonNull
  public final TextView searchNodataText;

  @NonNull
  public final TextView searchSearch;

  @NonNull
  public final LinearLayout searchTitlin;

  /**
   * Private; the parameters arrive in the same order bind resolves them, and only after every
   * lookup has succeeded.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchBack,
      @NonNull EditText searchEdit, @NonNull ImageView searchListgrid,
      @NonNull PullToRefreshGridView searchListv, @NonNull ProgressBar searchLoading,
      @NonNull ImageView searchMore, @NonNull LinearLayout searchNodata,
      @NonNull TextView searchNodataText, @NonNull TextView searchSearch,
      @NonNull LinearLayout searchTitlin) {
    this.rootView = rootView;
    this.searchBack = searchBack;
    this.searchEdit = searchEdit;
    this.searchListgrid = searchListgrid;
    this.searchListv = searchListv;
    this.searchLoading = searchLoading;
    this.searchMore = searchMore;
    this.searchNodata = searchNodata;
    this.searchNodataText = searchNodataText;
    this.searchSearch = searchSearch;
    this.searchTitlin = searchTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root is still checked by
    // bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is requested, so root is the layout's own
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Attached after inflation but before bind runs, so a missing child throws with the view
      // already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.search_back;
      // Lookups run in alphabetical order of id name, which decides which missing view is
      // reported: with both search_edit and search_more absent, the message names search_edit.
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_listgrid;
      ImageView searchListgrid = ViewBindings.findChildViewById(rootView, id);
      if (searchListgrid == null) {
        break missingId;
      }

      id = R.id.search_listv;
      PullToRefreshGridView searchListv = ViewBindings.findChildViewById(rootView, id);
      if (searchListv == null) {
        break missingId;
      }

      id = R.id.search_loading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.search_more;
      ImageView searchMore = ViewBindings.findChildViewById(rootView, id);
      if (searchMore == null) {
        break missingId;
      }

      id = R.id.search_nodata;
      LinearLayout searchNodata = ViewBindings.findChildViewById(rootView, id);
      if (searchNodata == null) {
        break missingId;
      }

      id = R.id.search_nodata_text;
      TextView searchNodataText = ViewBindings.findChildViewById(rootView, id);
      if (searchNodataText == null) {
        break missingId;
      }

      id = R.id.search_search;
      TextView searchSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchSearch == null) {
        break missingId;
      }

      id = R.id.search_titlin;
      LinearLayout searchTitlin = ViewBindings.findChildViewById(rootView, id);
      if (searchTitlin == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; it is only attempted once all ten
      // children are found.
      return new ActivitySearchBinding((LinearLayout) rootView, searchBack, searchEdit,
          searchListgrid, searchListv, searchLoading, searchMore, searchNodata, searchNodataText,
          searchSearch, searchTitlin);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.valbetro.xqj:id/search_titlin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
