/*
 * Wraps a layout with a LinearLayout root and one ListView child. bind either returns both in a
 * new binding or throws a NullPointerException naming the missing ID.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class CustoCusPopupBinding implements ViewBinding {
    /**
     * Returned by getRoot; comes from casting the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView custoList;

    /**
     * Private; bind calls it only after custoList is found.
     */
    private CustoCusPopupBinding(@NonNull LinearLayout rootView, @NonNull ListView custoList) {
        this.rootView = rootView;
        this.custoList = custoList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustoCusPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static CustoCusPopupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated without attaching so the layout root comes back; the addView below attaches it
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.custo_cus_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustoCusPopupBinding bind(@NonNull View rootView) {
        // Only one child to check, so the lookup, the null test and the throw stand together
        // without a labeled block.
        int id = R.id.custo_list;

        ListView custoList = ViewBindings.findChildViewById(rootView, id);
        if (custoList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
        return new CustoCusPopupBinding((LinearLayout) rootView, custoList);
    }
}
