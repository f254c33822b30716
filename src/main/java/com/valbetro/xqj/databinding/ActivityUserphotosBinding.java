/*
 * Gives typed, non-null access to the views of the activity_userphotos layout. A caller either
 * calls inflate, which builds the view tree and hands its root to bind, or calls bind on a tree it
 * already holds. bind looks up eight required child views by id in a fixed order. It constructs an
 * instance only once all eight are found, so every public field is set whenever the object exists.
 * getRoot returns the same root view that bind received.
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

public final class ActivityUserphotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoBack;

  @NonNull
  public final TextView photoDel;

  @NonNull
  public final PullToRefreshListView photoListv;

  @NonNull
  public final ProgressBar photoLoading;

  @NonNull
  public final LinearLayout photoNodata;

  @NonNull
  public final TextView photoNor;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final LinearLayout photoTitlin;

  /**
   * Private so that bind is the only way to construct an instance, and only after every view has
   * been found.
   */
  private ActivityUserphotosBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoBack,
      @NonNull TextView photoDel, @NonNull PullToRefreshListView photoListv,
      @NonNull ProgressBar photoLoading, @NonNull LinearLayout photoNodata,
      @NonNull TextView photoNor, @NonNull TextView photoTitle, @NonNull LinearLayout photoTitlin) {
    this.rootView = rootView;
    this.photoBack = photoBack;
    this.photoDel = photoDel;
    this.photoListv = photoListv;
    this.photoLoading = photoLoading;
    this.photoNodata = photoNodata;
    this.photoNor = photoNor;
    this.photoTitle = photoTitle;
    this.photoTitlin = photoTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserphotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters, and attaching is forced off.
   * The view is added afterwards if requested, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityUserphotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userphotos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserphotosBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.photo_back;
      ImageView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photo_del;
      TextView photoDel = ViewBindings.findChildViewById(rootView, id);
      if (photoDel == null) {
        break missingId;
      }

      id = R.id.photo_listv;
      PullToRefreshListView photoListv = ViewBindings.findChildViewById(rootView, id);
      if (photoListv == null) {
        break missingId;
      }

      id = R.id.photo_loading;
      ProgressBar photoLoading = ViewBindings.findChildViewById(rootView, id);
      if (photoLoading == null) {
        break missingId;
      }

      id = R.id.photo_nodata;
      LinearLayout photoNodata = ViewBindings.findChildViewById(rootView, id);
      if (photoNodata == null) {
        break missingId;
      }

      id = R.id.photo_nor;
      TextView photoNor = ViewBindings.findChildViewById(rootView, id);
      if (photoNor == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.photo_titlin;
      LinearLayout photoTitlin = ViewBindings.findChildViewById(rootView, id);
      if (photoTitlin == null) {
        break missingId;
      }

      return new ActivityUserphotosBinding((LinearLayout) rootView, photoBack, photoDel,
          photoListv, photoLoading, photoNodata, photoNor, photoTitle, photoTitlin);
    }
    // Only the first missing view is reported, since lookups stop there. If photo_del were absent,
    // the message would end with its full resource name, of the form package:id/photo_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
