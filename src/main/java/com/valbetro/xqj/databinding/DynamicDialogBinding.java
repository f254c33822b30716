/*
 * Binds a layout whose LinearLayout root holds five TextViews and an EditText, exposing them as
 * fields. inflate builds the tree and calls bind, which looks up the six children by ID in
 * declaration order. bind constructs the binding only when every lookup returns a view. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

@SuppressWarnings("Unused")
public final class DynamicDialogBinding implements ViewBinding {
    /**
     * Root returned by getRoot; comes from the view passed to bind, which must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as a TextView under R.id.cancel, the same ID that CityareaDialogBinding binds as an
     * ImageView; the field type follows this layout alone.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView dyDe;

    @NonNull
    public final TextView dyNor;

    @NonNull
    public final TextView dyTi;

    /**
     * The only EditText here; like the other fields it is non-null once construction succeeds.
     */
    @NonNull
    public final EditText edit;

    /**
     * Called only by bind after all six lookups succeed; it stores its arguments without checks.
     */
    private DynamicDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                 @NonNull TextView confirm, @NonNull TextView dyDe,
                                 @NonNull TextView dyNor, @NonNull TextView dyTi,
                                 @NonNull EditText edit) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.dyDe = dyDe;
        this.dyNor = dyNor;
        this.dyTi = dyTi;
        this.edit = edit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; getRoot() must be added to a container
        // by the caller.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static DynamicDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind casts. The
        // manual addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dynamic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DynamicDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            // A view found under this ID that is not a TextView throws ClassCastException at the
            // assignment, because findChildViewById casts to the declared type.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.dy_de;
            TextView dyDe = ViewBindings.findChildViewById(rootView, id);
            if (dyDe == null) {
                break missingId;
            }

            id = R.id.dy_nor;
            TextView dyNor = ViewBindings.findChildViewById(rootView, id);
            if (dyNor == null) {
                break missingId;
            }

            id = R.id.dy_ti;
            TextView dyTi = ViewBindings.findChildViewById(rootView, id);
            if (dyTi == null) {
                break missingId;
            }

            // Last lookup: the message names edit only if all five TextViews were found and this
            // view is absent.
            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new DynamicDialogBinding((LinearLayout) rootView, cancel, confirm, dyDe, dyNor, dyTi, edit);
        }
        // id holds the ID of the lookup that broke out of the block, for example R.id.dy_nor when
        // cancel, confirm and dy_de were found and dy_nor was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
