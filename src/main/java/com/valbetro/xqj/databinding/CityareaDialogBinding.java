/*
 * Binds a layout whose LinearLayout root holds two ImageViews, three WheelViews and a TextView,
 * exposing them as fields. inflate creates the tree and passes it to bind. bind looks up the six
 * children by ID in declaration order and constructs the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first ID that had no view.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.WheelView;

@SuppressWarnings("Unused")
public final class CityareaDialogBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it comes from casting the view passed to bind, so that view must
     * be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.cancel; DynamicDialogBinding binds the same ID as a TextView, so the type
     * here depends only on this layout.
     */
    @NonNull
    public final ImageView cancel;

    @NonNull
    public final ImageView confirm;

    /**
     * The three WheelView fields are looked up in the order area, city, province. The missing-view
     * message reports whichever of these fails first in that order.
     */
    @NonNull
    public final WheelView singlewhArea;

    @NonNull
    public final WheelView singlewhCity;

    @NonNull
    public final WheelView singlewhProvince;

    @NonNull
    public final TextView title;

    /**
     * Private; bind reaches it only after every lookup has returned a view.
     */
    private CityareaDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
                                  @NonNull ImageView confirm, @NonNull WheelView singlewhArea,
                                  @NonNull WheelView singlewhCity, @NonNull WheelView singlewhProvince,
                                  @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.singlewhArea = singlewhArea;
        this.singlewhCity = singlewhCity;
        this.singlewhProvince = singlewhProvince;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityareaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds getRoot() where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static CityareaDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false so the return value is the layout's own root; the manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cityarea_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityareaDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            // An ID match on a view that is not an ImageView throws ClassCastException at this
            // assignment, because findChildViewById casts to the declared type.
            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            ImageView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.singlewh_area;
            WheelView singlewhArea = ViewBindings.findChildViewById(rootView, id);
            if (singlewhArea == null) {
                break missingId;
            }

            id = R.id.singlewh_city;
            WheelView singlewhCity = ViewBindings.findChildViewById(rootView, id);
            if (singlewhCity == null) {
                break missingId;
            }

            id = R.id.singlewh_province;
            WheelView singlewhProvince = ViewBindings.findChildViewById(rootView, id);
            if (singlewhProvince == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six views exist; the LinearLayout cast is the last check on
            // rootView.
            return new CityareaDialogBinding((LinearLayout) rootView, cancel, confirm, singlewhArea,
                    singlewhCity, singlewhProvince, title);
        }
        // id holds the ID of the lookup that broke out of the block, for example
        // R.id.singlewh_city if area was found and city was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
