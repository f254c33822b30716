/*
 * Binds the shield_item layout to four required children, one RoundedImageView and three
 * TextViews, under a LinearLayout root. inflate creates the row detached, adds it to a parent only
 * on request, and hands it to bind. bind resolves the children by ID in a fixed order and builds
 * the binding, or throws an exception naming the first missing ID.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ShieldItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView shieldAvatar;

    @NonNull
    public final TextView shieldCancel;

    @NonNull
    public final TextView shieldName;

    @NonNull
    public final TextView shieldText;

    /**
     * The constructor is private, so instances come only from bind, after every child lookup has
     * produced a non-null view.
     */
    private ShieldItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView shieldAvatar, @NonNull TextView shieldCancel, @NonNull TextView shieldName, @NonNull TextView shieldText) {
        this.rootView = rootView;
        this.shieldAvatar = shieldAvatar;
        this.shieldCancel = shieldCancel;
        this.shieldName = shieldName;
        this.shieldText = shieldText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShieldItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item's own root; any parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.shield_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShieldItemBinding bind(@NonNull View rootView) {
          // Look up each required child view; the first missing one breaks out to the error below.
          int id;
          // Since id is set before each lookup, a break leaves it on the failed ID; for example,
          // with shield_name missing, the exception names shield_name and shield_text is never
          // checked.
          missingId: {
              id = R.id.shield_avatar;
              RoundedImageView shieldAvatar = ViewBindings.findChildViewById(rootView, id);
              if (shieldAvatar == null) {
                  break missingId;
              }

              id = R.id.shield_cancel;
              TextView shieldCancel = ViewBindings.findChildViewById(rootView, id);
              if (shieldCancel == null) {
                  break missingId;
              }

              id = R.id.shield_name;
              TextView shieldName = ViewBindings.findChildViewById(rootView, id);
              if (shieldName == null) {
                  break missingId;
              }

              id = R.id.shield_text;
              TextView shieldText = ViewBindings.findChildViewById(rootView, id);
              if (shieldText == null) {
                  break missingId;
              }

              // The cast requires the item's root to be a LinearLayout.
              return new ShieldItemBinding((LinearLayout) rootView, shieldAvatar, shieldCancel, shieldName, shieldText);
          }
        // Reached only by a break; getResourceName gives the readable name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
