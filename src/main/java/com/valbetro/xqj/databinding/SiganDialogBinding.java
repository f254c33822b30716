/*
 * Binds the sigan_dialog layout, whose root is a RelativeLayout, to four required children: an
 * ImageView, two TextViews and a SignatureView. inflate builds the tree without attaching it, adds
 * it to a parent only if asked, and passes the root to bind. bind resolves each child by ID in
 * turn and either returns the binding or throws an exception naming the first ID it could not
 * find.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.webbottom.SignatureView;

public final class SiganDialogBinding implements ViewBinding {
    /**
     * getRoot returns this root as a RelativeLayout, not a LinearLayout, and bind casts to that
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView siganBack;

    @NonNull
    public final TextView siganCancel;

    @NonNull
    public final TextView siganConfirm;

    @NonNull
    public final SignatureView siganCont;

    private SiganDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView siganBack, @NonNull TextView siganCancel, @NonNull TextView siganConfirm, @NonNull SignatureView siganCont) {
        this.rootView = rootView;
        this.siganBack = siganBack;
        this.siganCancel = siganCancel;
        this.siganConfirm = siganConfirm;
        this.siganCont = siganCont;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiganDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiganDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the dialog's own root; the parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.sigan_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiganDialogBinding bind(@NonNull View rootView) {
          // Look up each required child view; the first missing one breaks out to the error below.
          int id;
          // id is updated before each lookup, so if sigan_confirm is missing, the exception names
          // sigan_confirm and sigan_cont is never looked up.
          missingId: {
              id = R.id.sigan_back;
              ImageView siganBack = ViewBindings.findChildViewById(rootView, id);
              if (siganBack == null) {
                  break missingId;
              }

              id = R.id.sigan_cancel;
              TextView siganCancel = ViewBindings.findChildViewById(rootView, id);
              if (siganCancel == null) {
                  break missingId;
              }

              id = R.id.sigan_confirm;
              TextView siganConfirm = ViewBindings.findChildViewById(rootView, id);
              if (siganConfirm == null) {
                  break missingId;
              }

              id = R.id.sigan_cont;
              // The assignment throws a ClassCastException if the layout gives this ID to a view
              // that is not a SignatureView.
              SignatureView siganCont = ViewBindings.findChildViewById(rootView, id);
              if (siganCont == null) {
                  break missingId;
              }

              // Reached only when all four views were found; the cast requires a RelativeLayout
              // root.
              return new SiganDialogBinding((RelativeLayout) rootView, siganBack, siganCancel, siganConfirm, siganCont);
          }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
