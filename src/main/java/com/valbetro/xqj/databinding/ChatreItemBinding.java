/*
 * Binds a layout whose LinearLayout root carries eleven children (two RoundedImageViews, two
 * ImageViews, a nested LinearLayout and six TextViews) and exposes each as a final field. Both
 * inflate overloads inflate the layout, optionally attach it and pass it to bind. bind resolves
 * the children one at a time by ID and stops at the first missing one with a NullPointerException
 * that names it. Only when all eleven exist does it call the private constructor, so every field
 * of a returned binding is set.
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
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("Unused")
public final class ChatreItemBinding implements ViewBinding {
    /**
     * Root of the bound tree, obtained by casting the view given to bind and handed back by
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All public view fields are assigned once from lookups that bind has already checked, so none
     * is null and none changes after construction.
     */
    @NonNull
    public final RoundedImageView chaAvatar;

    @NonNull
    public final RoundedImageView chaAvatars;

    @NonNull
    public final TextView chaCont;

    @NonNull
    public final ImageView chaImg;

    @NonNull
    public final LinearLayout chaLin;

    @NonNull
    public final TextView chaName;

    @NonNull
    public final TextView chaNames;

    @NonNull
    public final ImageView chaPlay;

    @NonNull
    public final TextView chaText;

    @NonNull
    public final TextView chaTexts;

    @NonNull
    public final TextView chaTime;

    /**
     * Private; bind is the only caller and has already checked every argument for null.
     */
    private ChatreItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView chaAvatar,
                              @NonNull RoundedImageView chaAvatars, @NonNull TextView chaCont, @NonNull ImageView chaImg,
                              @NonNull LinearLayout chaLin, @NonNull TextView chaName, @NonNull TextView chaNames,
                              @NonNull ImageView chaPlay, @NonNull TextView chaText, @NonNull TextView chaTexts,
                              @NonNull TextView chaTime) {
        this.rootView = rootView;
        this.chaAvatar = chaAvatar;
        this.chaAvatars = chaAvatars;
        this.chaCont = chaCont;
        this.chaImg = chaImg;
        this.chaLin = chaLin;
        this.chaName = chaName;
        this.chaNames = chaNames;
        this.chaPlay = chaPlay;
        this.chaText = chaText;
        this.chaTexts = chaTexts;
        this.chaTime = chaTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the tree is not attached, and the root's XML layout params are
        // not applied.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ChatreItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout's own root,
        // which bind casts to LinearLayout. With true, inflate would return parent instead.
        // Attaching is done by hand, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.chatre_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view that is already inflated; it checks and collects children but inflates
     * nothing.
     */
    @NonNull
    public static ChatreItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            // findChildViewById returns the type the assignment declares, so a view of another
            // class under this ID throws ClassCastException here instead of taking the
            // missing-view break.
            id = R.id.cha_avatar;
            RoundedImageView chaAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chaAvatar == null) {
                break missingId;
            }

            // cha_avatars is a separate ID from cha_avatar; each must be present on its own, and
            // the first of the two that is missing is the one reported.
            id = R.id.cha_avatars;
            RoundedImageView chaAvatars = ViewBindings.findChildViewById(rootView, id);
            if (chaAvatars == null) {
                break missingId;
            }

            id = R.id.cha_cont;
            TextView chaCont = ViewBindings.findChildViewById(rootView, id);
            if (chaCont == null) {
                break missingId;
            }

            id = R.id.cha_img;
            ImageView chaImg = ViewBindings.findChildViewById(rootView, id);
            if (chaImg == null) {
                break missingId;
            }

            id = R.id.cha_lin;
            LinearLayout chaLin = ViewBindings.findChildViewById(rootView, id);
            if (chaLin == null) {
                break missingId;
            }

            id = R.id.cha_name;
            TextView chaName = ViewBindings.findChildViewById(rootView, id);
            if (chaName == null) {
                break missingId;
            }

            id = R.id.cha_names;
            TextView chaNames = ViewBindings.findChildViewById(rootView, id);
            if (chaNames == null) {
                break missingId;
            }

            id = R.id.cha_play;
            ImageView chaPlay = ViewBindings.findChildViewById(rootView, id);
            if (chaPlay == null) {
                break missingId;
            }

            id = R.id.cha_text;
            TextView chaText = ViewBindings.findChildViewById(rootView, id);
            if (chaText == null) {
                break missingId;
            }

            id = R.id.cha_texts;
            TextView chaTexts = ViewBindings.findChildViewById(rootView, id);
            if (chaTexts == null) {
                break missingId;
            }

            // Last lookup: only if cha_time is absent after all ten earlier IDs were found does
            // the message name cha_time.
            id = R.id.cha_time;
            TextView chaTime = ViewBindings.findChildViewById(rootView, id);
            if (chaTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, after all
            // eleven lookups have already passed.
            return new ChatreItemBinding((LinearLayout) rootView, chaAvatar, chaAvatars, chaCont, chaImg, chaLin,
                chaName, chaNames, chaPlay, chaText, chaTexts, chaTime);
        }
        // Converts the ID left in id into its package:type/entry resource name; getResourceName
        // throws if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
