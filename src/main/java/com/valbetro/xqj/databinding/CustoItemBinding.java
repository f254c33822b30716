/*
 * Binds a layout whose LinearLayout root holds a RoundedImageView and four TextViews, exposing
 * each as a field. Both inflate overloads inflate the layout and pass it to bind. bind resolves
 * the five children by ID in a fixed order, then builds the binding. If any child is missing it
 * throws a NullPointerException that names the first absent ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("Unused")
public final class CustoItemBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public view fields are set once from lookups that bind has already checked, so none is
     * null.
     */
    @NonNull
    public final RoundedImageView custoAvatar;

    @NonNull
    public final TextView custoName;

    @NonNull
    public final TextView custoNum;

    @NonNull
    public final TextView custoText;

    @NonNull
    public final TextView custoTime;

    /**
     * Only bind calls this, after all five lookups succeed.
     */
    private CustoItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView custoAvatar,
                             @NonNull TextView custoName, @NonNull TextView custoNum, @NonNull TextView custoText,
                             @NonNull TextView custoTime) {
        this.rootView = rootView;
        this.custoAvatar = custoAvatar;
        this.custoName = custoName;
        this.custoNum = custoNum;
        this.custoText = custoText;
        this.custoTime = custoTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root's XML layout params are not applied, and the caller
        // must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static CustoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root instead of parent. Attaching is
        // done below and fails if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.custo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustoItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            // Checked first; with custo_avatar and custo_time both missing, the message names only
            // custo_avatar.
            id = R.id.custo_avatar;
            RoundedImageView custoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (custoAvatar == null) {
                break missingId;
            }

            id = R.id.custo_name;
            TextView custoName = ViewBindings.findChildViewById(rootView, id);
            if (custoName == null) {
                break missingId;
            }

            id = R.id.custo_num;
            TextView custoNum = ViewBindings.findChildViewById(rootView, id);
            if (custoNum == null) {
                break missingId;
            }

            id = R.id.custo_text;
            TextView custoText = ViewBindings.findChildViewById(rootView, id);
            if (custoText == null) {
                break missingId;
            }

            id = R.id.custo_time;
            TextView custoTime = ViewBindings.findChildViewById(rootView, id);
            if (custoTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new CustoItemBinding((LinearLayout) rootView, custoAvatar, custoName, custoNum, custoText,
                custoTime);
        }
        // id is the ID of the failed lookup, for example R.id.custo_num if avatar and name were
        // found; getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
