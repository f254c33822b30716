/*
 * Gathers the views of layout activity_details_dynamic, a LinearLayout root with 27 required
 * children, into final typed fields. The inflate methods inflate the layout and pass its root to
 * bind, and bind can also be used on a root obtained elsewhere. bind finds each child by id in
 * alphabetical order of the id names, throws on the first that is absent, and otherwise builds the
 * instance through the private constructor. Views of the app's own classes MyGridView, MyListView
 * and MyScrollView and the RoundedImageView are found the same way as the platform widgets, each
 * cast to the type of the local that receives it.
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
import com.valbetro.xqj.view.MyGridView;
import com.valbetro.xqj.view.MyListView;
import com.valbetro.xqj.view.MyScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Constructed only by bind, through the private constructor; all fields are final, so a new layout
 * instance needs a new binding.
 */
public final class ActivityDetailsDynamicBinding implements ViewBinding {
    /**
     * Kept as LinearLayout because bind casts the root to that type; exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under this id must be a MyGridView or a subclass of it; any other class makes bind
     * fail with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final MyGridView dynameicGrid;

    @NonNull
    public final LinearLayout dynameicItemLin;

    @NonNull
    public final TextView dynamicAuthen;

    /**
     * Same type rule as the other fields: the layout must place a RoundedImageView, or a subclass,
     * under this id.
     */
    @NonNull
    public final RoundedImageView dynamicAvatar;

    @NonNull
    public final ImageView dynamicBack;

    @NonNull
    public final TextView dynamicCheck;

    @NonNull
    public final TextView dynamicContent;

    /**
     * The only EditText in this binding.
     */
    @NonNull
    public final EditText dynamicEdit;

    @NonNull
    public final LinearLayout dynamicFollow;

    @NonNull
    public final ImageView dynamicFollowimg;

    @NonNull
    public final TextView dynamicFollowtext;

    @NonNull
    public final ImageView dynamicLike;

    @NonNull
    public final TextView dynamicLikenum;

    /**
     * Must be a MyListView under this id, or the cast in bind fails.
     */
    @NonNull
    public final MyListView dynamicListv;

    @NonNull
    public final LinearLayout dynamicLocation;

    @NonNull
    public final ImageView dynamicLocationimg;

    @NonNull
    public final TextView dynamicLocationtext;

    @NonNull
    public final TextView dynamicMarital;

    @NonNull
    public final TextView dynamicName;

    @NonNull
    public final LinearLayout dynamicRelat;

    @NonNull
    public final ImageView dynamicReview;

    @NonNull
    public final TextView dynamicReviewnum;

    /**
     * Must be a MyScrollView under this id, for the same reason as the other typed fields.
     */
    @NonNull
    public final MyScrollView dynamicScroll;

    @NonNull
    public final ImageView dynamicSend;

    @NonNull
    public final TextView dynamicText;

    @NonNull
    public final TextView dynamicTime;

    @NonNull
    public final LinearLayout dynamicTitlin;

    /**
     * Assigns the arguments as given, with no checks, trusting bind to pass only views it actually
     * found.
     */
    private ActivityDetailsDynamicBinding(@NonNull LinearLayout rootView,
        @NonNull MyGridView dynameicGrid, @NonNull LinearLayout dynameicItemLin,
        @NonNull TextView dynamicAuthen, @NonNull RoundedImageView dynamicAvatar,
        @NonNull ImageView dynamicBack, @NonNull TextView dynamicCheck,
        @NonNull TextView dynamicContent, @NonNull EditText dynamicEdit,
        @NonNull LinearLayout dynamicFollow, @NonNull ImageView dynamicFollowimg,
        @NonNull TextView dynamicFollowtext, @NonNull ImageView dynamicLike,
        @NonNull TextView dynamicLikenum, @NonNull MyListView dynamicListv,
        @NonNull LinearLayout dynamicLocation, @NonNull ImageView dynamicLocationimg,
        @NonNull TextView dynamicLocationtext, @NonNull TextView dynamicMarital,
        @NonNull TextView dynamicName, @NonNull LinearLayout dynamicRelat,
        @NonNull ImageView dynamicReview, @NonNull TextView dynamicReviewnum,
        @NonNull MyScrollView dynamicScroll, @NonNull ImageView dynamicSend,
        @NonNull TextView dynamicText, @NonNull TextView dynamicTime,
        @NonNull LinearLayout dynamicTitlin) {
        this.rootView = rootView;
        this.dynameicGrid = dynameicGrid;
        this.dynameicItemLin = dynameicItemLin;
        this.dynamicAuthen = dynamicAuthen;
        this.dynamicAvatar = dynamicAvatar;
        this.dynamicBack = dynamicBack;
        this.dynamicCheck = dynamicCheck;
        this.dynamicContent = dynamicContent;
        this.dynamicEdit = dynamicEdit;
        this.dynamicFollow = dynamicFollow;
        this.dynamicFollowimg = dynamicFollowimg;
        this.dynamicFollowtext = dynamicFollowtext;
        this.dynamicLike = dynamicLike;
        this.dynamicLikenum = dynamicLikenum;
        this.dynamicListv = dynamicListv;
        this.dynamicLocation = dynamicLocation;
        this.dynamicLocationimg = dynamicLocationimg;
        this.dynamicLocationtext = dynamicLocationtext;
        this.dynamicMarital = dynamicMarital;
        this.dynamicName = dynamicName;
        this.dynamicRelat = dynamicRelat;
        this.dynamicReview = dynamicReview;
        this.dynamicReviewnum = dynamicReviewnum;
        this.dynamicScroll = dynamicScroll;
        this.dynamicSend = dynamicSend;
        this.dynamicText = dynamicText;
        this.dynamicTime = dynamicTime;
        this.dynamicTitlin = dynamicTitlin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the object bind received, the same root every other field was found under.
        return rootView;
    }

    @NonNull
    public static ActivityDetailsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params at inflation; the caller sets them when
        // it adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailsDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: passing parent still lets it supply layout params,
        // while attaching through inflate would return parent instead of the inflated root that
        // bind needs.
        View root = inflater.inflate(R.layout.activity_details_dynamic, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the root is attached, so a failed lookup throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * rootView has to be a LinearLayout; otherwise the cast in the return statement throws
     * ClassCastException, and only once every child has been found.
     */
    @NonNull
    public static ActivityDetailsDynamicBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // The break target lets one error path serve all 27 lookups; id is declared before the
        // block so that it outlives the child locals and still holds the failing id afterwards.
        missingId: {
            // Lookups follow alphabetical order of id names, dynameic_ ones first because 'e'
            // sorts before 'i'; with dynamic_edit and dynamic_send both absent, the error names
            // dynamic_edit.
            id = R.id.dynameic_grid;
            // A null result means no view with this id was found under rootView; the generic
            // result is cast to MyGridView, so a view of another class under this id throws
            // ClassCastException instead of returning null.
            MyGridView dynameicGrid = ViewBindings.findChildViewById(rootView, id);
            if (dynameicGrid == null) {
                break missingId;
            }

            id = R.id.dynameic_item_lin;
            LinearLayout dynameicItemLin = ViewBindings.findChildViewById(rootView, id);
            if (dynameicItemLin == null) {
                break missingId;
            }

            id = R.id.dynamic_authen;
            TextView dynamicAuthen = ViewBindings.findChildViewById(rootView, id);
            if (dynamicAuthen == null) {
                break missingId;
            }

            id = R.id.dynamic_avatar;
            RoundedImageView dynamicAvatar = ViewBindings.findChildViewById(rootView, id);
            if (dynamicAvatar == null) {
                break missingId;
            }

            id = R.id.dynamic_back;
            ImageView dynamicBack = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBack == null) {
                break missingId;
            }

            id = R.id.dynamic_check;
            TextView dynamicCheck = ViewBindings.findChildViewById(rootView, id);
            if (dynamicCheck == null) {
                break missingId;
            }

            id = R.id.dynamic_content;
            TextView dynamicContent = ViewBindings.findChildViewById(rootView, id);
            if (dynamicContent == null) {
                break missingId;
            }

            id = R.id.dynamic_edit;
            EditText dynamicEdit = ViewBindings.findChildViewById(rootView, id);
            if (dynamicEdit == null) {
                break missingId;
            }

            id = R.id.dynamic_follow;
            LinearLayout dynamicFollow = ViewBindings.findChildViewById(rootView, id);
            if (dynamicFollow == null) {
                break missingId;
            }

            id = R.id.dynamic_followimg;
            ImageView dynamicFollowimg = ViewBindings.findChildViewById(rootView, id);
            if (dynamicFollowimg == null) {
                break missingId;
            }

            id = R.id.dynamic_followtext;
            TextView dynamicFollowtext = ViewBindings.findChildViewById(rootView, id);
            if (dynamicFollowtext == null) {
                break missingId;
            }

            id = R.id.dynamic_like;
            ImageView dynamicLike = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLike == null) {
                break missingId;
            }

            id = R.id.dynamic_likenum;
            TextView dynamicLikenum = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLikenum == null) {
                break missingId;
            }

            id = R.id.dynamic_listv;
            MyListView dynamicListv = ViewBindings.findChildViewById(rootView, id);
            if (dynamicListv == null) {
                break missingId;
            }

            id = R.id.dynamic_location;
            LinearLayout dynamicLocation = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLocation == null) {
                break missingId;
            }

            id = R.id.dynamic_locationimg;
            ImageView dynamicLocationimg = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLocationimg == null) {
                break missingId;
            }

            id = R.id.dynamic_locationtext;
            TextView dynamicLocationtext = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLocationtext == null) {
                break missingId;
            }

            id = R.id.dynamic_marital;
            TextView dynamicMarital = ViewBindings.findChildViewById(rootView, id);
            if (dynamicMarital == null) {
                break missingId;
            }

            id = R.id.dynamic_name;
            TextView dynamicName = ViewBindings.findChildViewById(rootView, id);
            if (dynamicName == null) {
                break missingId;
            }

            id = R.id.dynamic_relat;
            LinearLayout dynamicRelat = ViewBindings.findChildViewById(rootView, id);
            if (dynamicRelat == null) {
                break missingId;
            }

            id = R.id.dynamic_review;
            ImageView dynamicReview = ViewBindings.findChildViewById(rootView, id);
            if (dynamicReview == null) {
                break missingId;
            }

            id = R.id.dynamic_reviewnum;
            TextView dynamicReviewnum = ViewBindings.findChildViewById(rootView, id);
            if (dynamicReviewnum == null) {
                break missingId;
            }

            id = R.id.dynamic_scroll;
            MyScrollView dynamicScroll = ViewBindings.findChildViewById(rootView, id);
            if (dynamicScroll == null) {
                break missingId;
            }

            id = R.id.dynamic_send;
            ImageView dynamicSend = ViewBindings.findChildViewById(rootView, id);
            if (dynamicSend == null) {
                break missingId;
            }

            id = R.id.dynamic_text;
            TextView dynamicText = ViewBindings.findChildViewById(rootView, id);
            if (dynamicText == null) {
                break missingId;
            }

            id = R.id.dynamic_time;
            TextView dynamicTime = ViewBindings.findChildViewById(rootView, id);
            if (dynamicTime == null) {
                break missingId;
            }

            // Final lookup; on failure, id still holds dynamic_titlin when control reaches the
            // error below.
            id = R.id.dynamic_titlin;
            LinearLayout dynamicTitlin = ViewBindings.findChildViewById(rootView, id);
            if (dynamicTitlin == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeeded, so every argument meets the
            // constructor's @NonNull.
            return new ActivityDetailsDynamicBinding((LinearLayout) rootView, dynameicGrid,
                dynameicItemLin, dynamicAuthen, dynamicAvatar, dynamicBack, dynamicCheck,
                dynamicContent, dynamicEdit, dynamicFollow, dynamicFollowimg, dynamicFollowtext,
                dynamicLike, dynamicLikenum, dynamicListv, dynamicLocation, dynamicLocationimg,
                dynamicLocationtext, dynamicMarital, dynamicName, dynamicRelat, dynamicReview,
                dynamicReviewnum, dynamicScroll, dynamicSend, dynamicText, dynamicTime,
                dynamicTitlin);
        }
        // getResourceName yields the package:type/name form, e.g. "com.valbetro.xqj:id/dynamic_edit",
        // so the message is readable rather than numeric.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the id's resource name, and no
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
