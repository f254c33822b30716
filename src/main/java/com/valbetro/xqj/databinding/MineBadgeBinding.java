/*
 * Binds the mine_badge layout, a LinearLayout root whose one required child is the ImageView
 * mine_exmar. inflate builds the tree and passes it to bind, which returns a binding if that child
 * exists and otherwise throws a NullPointerException naming its ID.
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

public final class MineBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mineExmar;

  private MineBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mineExmar) {
    this.rootView = rootView;
    this.mineExmar = mineExmar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only sets up layout parameters, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only one lookup, so a break here always means that mine_exmar was missing.
      id = R.id.mine_exmar;
      ImageView mineExmar = ViewBindings.findChildViewById(rootView, id);
      if (mineExmar == null) {
        break missingId;
      }

      return new MineBadgeBinding((LinearLayout) rootView, mineExmar);
    }
    // The missing ID's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
