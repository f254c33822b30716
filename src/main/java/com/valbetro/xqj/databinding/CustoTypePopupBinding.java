/*
 * Wraps a layout whose LinearLayout root holds two TextViews and exposes them as fields. inflate
 * passes the new tree to bind, which finds both children by ID before constructing the binding. If
 * one is missing, bind throws a NullPointerException naming it, reporting custo_cus first when
 * both are absent.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

@SuppressWarnings("Unused")
public final class CustoTypePopupBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView custoCus;

    @NonNull
    public final TextView custoSys;

    /**
     * Private; bind reaches it only when both lookups returned a view.
     */
    private CustoTypePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView custoCus,
                                  @NonNull TextView custoSys) {
        this.rootView = rootView;
        this.custoCus = custoCus;
        this.custoSys = custoSys;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustoTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static CustoTypePopupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root; a true attachToParent
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.custo_type_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustoTypePopupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            id = R.id.custo_cus;
            TextView custoCus = ViewBindings.findChildViewById(rootView, id);
            if (custoCus == null) {
                break missingId;
            }

            // Runs only if custo_cus was found, so a missing custo_sys is reported only when
            // custo_cus is present.
            id = R.id.custo_sys;
            TextView custoSys = ViewBindings.findChildViewById(rootView, id);
            if (custoSys == null) {
                break missingId;
            }

            return new CustoTypePopupBinding((LinearLayout) rootView, custoCus, custoSys);
        }
        // Names the ID left in id; getResourceName throws if that ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
