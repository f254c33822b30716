/*
 * Holds one inflated layout, a LinearLayout root with nine typed child views, so callers reach the
 * children through fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and calls the private constructor only after all nine
 * are found. If a child is missing, bind throws a NullPointerException naming the first absent ID,
 * so a returned binding never holds a null view.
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
public final class ChatItemSystemContentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, which getRoot returns unchanged. bind fills it by casting the
     * view it receives, so that view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is set once in the constructor from a lookup that succeeded in bind,
     * so it is non-null for the life of the binding and lies in the tree under rootView.
     */
    @NonNull
    public final RoundedImageView chatAvatar;

    @NonNull
    public final ImageView chatAvimg;

    @NonNull
    public final TextView chatCont;

    @NonNull
    public final ImageView chatFail;

    @NonNull
    public final LinearLayout chatLin;

    @NonNull
    public final TextView chatName;

    @NonNull
    public final ImageView chatPlay;

    @NonNull
    public final ImageView chatRippleimg;

    @NonNull
    public final TextView chatTopc;

    /**
     * Private so that bind, after checking every lookup, is the only way to build an instance; the
     * constructor stores its arguments without further checks.
     */
    private ChatItemSystemContentBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView chatAvatar,
                                         @NonNull ImageView chatAvimg, @NonNull TextView chatCont,
                                         @NonNull ImageView chatFail, @NonNull LinearLayout chatLin,
                                         @NonNull TextView chatName, @NonNull ImageView chatPlay,
                                         @NonNull ImageView chatRippleimg, @NonNull TextView chatTopc) {
        this.rootView = rootView;
        this.chatAvatar = chatAvatar;
        this.chatAvimg = chatAvimg;
        this.chatCont = chatCont;
        this.chatFail = chatFail;
        this.chatLin = chatLin;
        this.chatName = chatName;
        this.chatPlay = chatPlay;
        this.chatRippleimg = chatRippleimg;
        this.chatTopc = chatTopc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's XML layout params are not applied and
     * the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ChatItemSystemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ChatItemSystemContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Passes false even when attaching, so that inflate returns the inflated root rather than
        // parent. A non-null parent still supplies the layout params. Attaching is done by hand
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.chat_item_system_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown while the
        // new view is already in parent.
        return bind(root);
    }

    /**
     * Works on a view that is already inflated and only checks and collects its children; it
     * inflates nothing.
     */
    @NonNull
    public static ChatItemSystemContentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId:
        {
            // Lookups run in declaration order. If chat_avatar and chat_cont were both absent,
            // only chat_avatar would be reported, because the first break skips the rest.
            id = R.id.chat_avatar;
            RoundedImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatAvatar == null) {
                break missingId;
            }

            id = R.id.chat_avimg;
            ImageView chatAvimg = ViewBindings.findChildViewById(rootView, id);
            if (chatAvimg == null) {
                break missingId;
            }

            id = R.id.chat_cont;
            TextView chatCont = ViewBindings.findChildViewById(rootView, id);
            if (chatCont == null) {
                break missingId;
            }

            id = R.id.chat_fail;
            ImageView chatFail = ViewBindings.findChildViewById(rootView, id);
            if (chatFail == null) {
                break missingId;
            }

            id = R.id.chat_lin;
            LinearLayout chatLin = ViewBindings.findChildViewById(rootView, id);
            if (chatLin == null) {
                break missingId;
            }

            id = R.id.chat_name;
            TextView chatName = ViewBindings.findChildViewById(rootView, id);
            if (chatName == null) {
                break missingId;
            }

            id = R.id.chat_play;
            ImageView chatPlay = ViewBindings.findChildViewById(rootView, id);
            if (chatPlay == null) {
                break missingId;
            }

            id = R.id.chat_rippleimg;
            ImageView chatRippleimg = ViewBindings.findChildViewById(rootView, id);
            if (chatRippleimg == null) {
                break missingId;
            }

            id = R.id.chat_topc;
            TextView chatTopc = ViewBindings.findChildViewById(rootView, id);
            if (chatTopc == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ChatItemSystemContentBinding((LinearLayout) rootView, chatAvatar, chatAvimg, chatCont,
                chatFail, chatLin, chatName, chatPlay, chatRippleimg, chatTopc);
        }
        // id still holds the ID whose lookup failed. getResourceName turns it into a
        // package:type/entry string for the message, and throws itself if that ID has no resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
