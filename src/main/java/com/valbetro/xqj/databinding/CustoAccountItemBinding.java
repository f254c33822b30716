/*
 * Wraps a layout with a LinearLayout root and one TextView child. bind checks that single child
 * and throws a NullPointerException naming its ID when it is absent.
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
public final class CustoAccountItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView custoAccName;

    /**
     * Called only by bind once custoAccName has been found, so the field is never null.
     */
    private CustoAccountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView custoAccName) {
        this.rootView = rootView;
        this.custoAccName = custoAccName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustoAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static CustoAccountItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.custo_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustoAccountItemBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block; the check and the throw sit together
        // below.
        int id = R.id.custo_acc_name;

        TextView custoAccName = ViewBindings.findChildViewById(rootView, id);
        if (custoAccName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a LinearLayout.
        return new CustoAccountItemBinding((LinearLayout) rootView, custoAccName);
    }
}
