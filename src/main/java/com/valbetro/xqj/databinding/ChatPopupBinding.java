/*
 * Wraps a layout whose LinearLayout root holds four TextViews and exposes them as fields. inflate
 * builds the tree and passes it to bind, which finds the four children by ID and builds the object
 * only when all exist. Otherwise bind throws a NullPointerException naming the first missing ID.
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
public final class ChatPopupBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatFollow;

    @NonNull
    public final TextView chatProfile;

    @NonNull
    public final TextView chatReport;

    @NonNull
    public final TextView chatShield;

    /**
     * Called only from bind after all four lookups succeed, so none of the stored views is null.
     */
    private ChatPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView chatFollow,
                             @NonNull TextView chatProfile, @NonNull TextView chatReport,
                             @NonNull TextView chatShield) {
        this.rootView = rootView;
        this.chatFollow = chatFollow;
        this.chatProfile = chatProfile;
        this.chatReport = chatReport;
        this.chatShield = chatShield;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach; the caller must place
        // getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ChatPopupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root, which bind needs. The
        // addView below does the attaching, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.chat_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatPopupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            // chat_follow is checked first; if it is absent the message names it even when other
            // IDs are also missing.
            id = R.id.chat_follow;
            TextView chatFollow = ViewBindings.findChildViewById(rootView, id);
            if (chatFollow == null) {
                break missingId;
            }

            id = R.id.chat_profile;
            TextView chatProfile = ViewBindings.findChildViewById(rootView, id);
            if (chatProfile == null) {
                break missingId;
            }

            id = R.id.chat_report;
            TextView chatReport = ViewBindings.findChildViewById(rootView, id);
            if (chatReport == null) {
                break missingId;
            }

            id = R.id.chat_shield;
            TextView chatShield = ViewBindings.findChildViewById(rootView, id);
            if (chatShield == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new ChatPopupBinding((LinearLayout) rootView, chatFollow, chatProfile, chatReport, chatShield);
        }
        // id is left at the failing lookup's ID. For example, if chat_follow and chat_profile were
        // found and chat_report was not, the message names chat_report and chat_shield is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
