/*
 * Gathers the views of layout activity_del_account into one object of typed, non-null fields, so
 * callers reach each child without their own lookups. The inflate methods inflate the layout and
 * hand its root to bind; bind can also be called directly on a root the caller already has. bind
 * looks up the 24 required children by id, throws on the first one it cannot find, and otherwise
 * passes the root and every child to the private constructor. The object holds only these
 * references, and getRoot gives back the root the children were found under.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps pointing at the views it was built with; a freshly inflated layout needs a new
 * binding.
 */
public final class ActivityDelAccountBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts its argument to that type; kept private and reached
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView delaccountBack;

    @NonNull
    public final TextView delaccoutComple;

    @NonNull
    public final LinearLayout delaccoutFun;

    @NonNull
    public final ImageView delaccoutFunimg;

    @NonNull
    public final TextView delaccoutFuntext;

    @NonNull
    public final LinearLayout delaccoutHave;

    @NonNull
    public final ImageView delaccoutHaveimg;

    @NonNull
    public final TextView delaccoutHavetext;

    @NonNull
    public final LinearLayout delaccoutNotchat;

    @NonNull
    public final ImageView delaccoutNotchatimg;

    @NonNull
    public final TextView delaccoutNotchattext;

    @NonNull
    public final LinearLayout delaccoutNotsui;

    @NonNull
    public final ImageView delaccoutNotsuiimg;

    @NonNull
    public final TextView delaccoutNotsuitext;

    @NonNull
    public final LinearLayout delaccoutNottruth;

    @NonNull
    public final ImageView delaccoutNottruthimg;

    @NonNull
    public final TextView delaccoutNottruthtext;

    @NonNull
    public final LinearLayout delaccoutNotuse;

    @NonNull
    public final ImageView delaccoutNotuseimg;

    @NonNull
    public final TextView delaccoutNotusetext;

    @NonNull
    public final LinearLayout delaccoutOther;

    /**
     * The only EditText in this binding; the other children are LinearLayout, ImageView or
     * TextView.
     */
    @NonNull
    public final EditText delaccoutOtheredit;

    @NonNull
    public final ImageView delaccoutOtherimg;

    @NonNull
    public final TextView delaccoutOthertext;

    private ActivityDelAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView delaccountBack,
        @NonNull TextView delaccoutComple, @NonNull LinearLayout delaccoutFun,
        @NonNull ImageView delaccoutFunimg, @NonNull TextView delaccoutFuntext,
        @NonNull LinearLayout delaccoutHave, @NonNull ImageView delaccoutHaveimg,
        @NonNull TextView delaccoutHavetext, @NonNull LinearLayout delaccoutNotchat,
        @NonNull ImageView delaccoutNotchatimg, @NonNull TextView delaccoutNotchattext,
        @NonNull LinearLayout delaccoutNotsui, @NonNull ImageView delaccoutNotsuiimg,
        @NonNull TextView delaccoutNotsuitext, @NonNull LinearLayout delaccoutNottruth,
        @NonNull ImageView delaccoutNottruthimg, @NonNull TextView delaccoutNottruthtext,
        @NonNull LinearLayout delaccoutNotuse, @NonNull ImageView delaccoutNotuseimg,
        @NonNull TextView delaccoutNotusetext, @NonNull LinearLayout delaccoutOther,
        @NonNull EditText delaccoutOtheredit, @NonNull ImageView delaccoutOtherimg,
        @NonNull TextView delaccoutOthertext) {
        this.rootView = rootView;
        this.delaccountBack = delaccountBack;
        this.delaccoutComple = delaccoutComple;
        this.delaccoutFun = delaccoutFun;
        this.delaccoutFunimg = delaccoutFunimg;
        this.delaccoutFuntext = delaccoutFuntext;
        this.delaccoutHave = delaccoutHave;
        this.delaccoutHaveimg = delaccoutHaveimg;
        this.delaccoutHavetext = delaccoutHavetext;
        this.delaccoutNotchat = delaccoutNotchat;
        this.delaccoutNotchatimg = delaccoutNotchatimg;
        this.delaccoutNotchattext = delaccoutNotchattext;
        this.delaccoutNotsui = delaccoutNotsui;
        this.delaccoutNotsuiimg = delaccoutNotsuiimg;
        this.delaccoutNotsuitext = delaccoutNotsuitext;
        this.delaccoutNottruth = delaccoutNottruth;
        this.delaccoutNottruthimg = delaccoutNottruthimg;
        this.delaccoutNottruthtext = delaccoutNottruthtext;
        this.delaccoutNotuse = delaccoutNotuse;
        this.delaccoutNotuseimg = delaccoutNotuseimg;
        this.delaccoutNotusetext = delaccoutNotusetext;
        this.delaccoutOther = delaccoutOther;
        this.delaccoutOtheredit = delaccoutOtheredit;
        this.delaccoutOtherimg = delaccoutOtherimg;
        this.delaccoutOthertext = delaccoutOthertext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that was passed to bind, so whatever the caller does to it
        // affects the views held by the other fields too.
        return rootView;
    }

    @NonNull
    public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params for the root, so
        // these are settled only when the caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attachToParent is true: the parent still supplies layout
        // params for the root, and because inflate with attaching returns the parent rather than
        // the root, attaching by hand below keeps the inflated root as what bind receives.
        View root = inflater.inflate(R.layout.activity_del_account, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here;
        // with false it may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a LinearLayout, or the cast in the return statement throws
     * ClassCastException, and that only after every child has been found.
     */
    @NonNull
    public static ActivityDelAccountBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // id lives outside the labeled block because the child locals go out of scope at its end;
        // on a break it still holds the id just tried, which is the one that was not found.
        missingId: {
            // Ids are tried in alphabetical order of their names, so when several are absent the
            // message names the first; e.g. with delaccout_fun and delaccout_other both missing,
            // it reports delaccout_fun.
            id = R.id.delaccount_back;
            // findChildViewById returns null when no view with this id is found under rootView;
            // its generic result is cast to the local's type, so a view of another class under
            // this id fails with ClassCastException rather than taking the null path.
            ImageView delaccountBack = ViewBindings.findChildViewById(rootView, id);
            if (delaccountBack == null) {
                break missingId;
            }

            id = R.id.delaccout_comple;
            TextView delaccoutComple = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutComple == null) {
                break missingId;
            }

            id = R.id.delaccout_fun;
            LinearLayout delaccoutFun = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutFun == null) {
                break missingId;
            }

            id = R.id.delaccout_funimg;
            ImageView delaccoutFunimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutFunimg == null) {
                break missingId;
            }

            id = R.id.delaccout_funtext;
            TextView delaccoutFuntext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutFuntext == null) {
                break missingId;
            }

            id = R.id.delaccout_have;
            LinearLayout delaccoutHave = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutHave == null) {
                break missingId;
            }

            id = R.id.delaccout_haveimg;
            ImageView delaccoutHaveimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutHaveimg == null) {
                break missingId;
            }

            id = R.id.delaccout_havetext;
            TextView delaccoutHavetext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutHavetext == null) {
                break missingId;
            }

            id = R.id.delaccout_notchat;
            LinearLayout delaccoutNotchat = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotchat == null) {
                break missingId;
            }

            id = R.id.delaccout_notchatimg;
            ImageView delaccoutNotchatimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotchatimg == null) {
                break missingId;
            }

            id = R.id.delaccout_notchattext;
            TextView delaccoutNotchattext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotchattext == null) {
                break missingId;
            }

            id = R.id.delaccout_notsui;
            LinearLayout delaccoutNotsui = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotsui == null) {
                break missingId;
            }

            id = R.id.delaccout_notsuiimg;
            ImageView delaccoutNotsuiimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotsuiimg == null) {
                break missingId;
            }

            id = R.id.delaccout_notsuitext;
            TextView delaccoutNotsuitext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotsuitext == null) {
                break missingId;
            }

            id = R.id.delaccout_nottruth;
            LinearLayout delaccoutNottruth = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNottruth == null) {
                break missingId;
            }

            id = R.id.delaccout_nottruthimg;
            ImageView delaccoutNottruthimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNottruthimg == null) {
                break missingId;
            }

            id = R.id.delaccout_nottruthtext;
            TextView delaccoutNottruthtext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNottruthtext == null) {
                break missingId;
            }

            id = R.id.delaccout_notuse;
            LinearLayout delaccoutNotuse = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotuse == null) {
                break missingId;
            }

            id = R.id.delaccout_notuseimg;
            ImageView delaccoutNotuseimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotuseimg == null) {
                break missingId;
            }

            id = R.id.delaccout_notusetext;
            TextView delaccoutNotusetext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutNotusetext == null) {
                break missingId;
            }

            id = R.id.delaccout_other;
            LinearLayout delaccoutOther = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutOther == null) {
                break missingId;
            }

            id = R.id.delaccout_otheredit;
            EditText delaccoutOtheredit = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutOtheredit == null) {
                break missingId;
            }

            id = R.id.delaccout_otherimg;
            ImageView delaccoutOtherimg = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutOtherimg == null) {
                break missingId;
            }

            // Last lookup; if it fails, id is left at delaccout_othertext for the message below.
            id = R.id.delaccout_othertext;
            TextView delaccoutOthertext = ViewBindings.findChildViewById(rootView, id);
            if (delaccoutOthertext == null) {
                break missingId;
            }

            // Reached only when all 24 lookups returned views, so every argument is non-null.
            return new ActivityDelAccountBinding((LinearLayout) rootView, delaccountBack,
                delaccoutComple, delaccoutFun, delaccoutFunimg, delaccoutFuntext, delaccoutHave,
                delaccoutHaveimg, delaccoutHavetext, delaccoutNotchat, delaccoutNotchatimg,
                delaccoutNotchattext, delaccoutNotsui, delaccoutNotsuiimg, delaccoutNotsuitext,
                delaccoutNottruth, delaccoutNottruthimg, delaccoutNottruthtext, delaccoutNotuse,
                delaccoutNotuseimg, delaccoutNotusetext, delaccoutOther, delaccoutOtheredit,
                delaccoutOtherimg, delaccoutOthertext);
        }
        // getResourceName gives the package:type/name form, e.g. "com.valbetro.xqj:id/delaccout_fun",
        // so the message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the caller gets only this exception, with the resource
        // name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
