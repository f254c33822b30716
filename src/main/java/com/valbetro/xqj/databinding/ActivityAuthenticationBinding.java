/*
 * Binds the activity_authentication layout, a LinearLayout root with twelve required children: two
 * EditTexts for name and idcard, six ImageViews, a RoundedImageView, the project's MarqueeTextView
 * and two plain text views. inflate builds the tree and hands it to bind, which searches for each
 * child in a fixed order and builds the immutable holder only once all are found. Some ids, such
 * as authen_back and authen_fail, also appear in the activity_authen binding; lookups search only
 * below this binding's own root, so the two layouts can reuse them.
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
import com.valbetro.xqj.view.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authenBack;

  @NonNull
  public final TextView authenCardagree;

  @NonNull
  public final TextView authenComple;

  /**
   * Uses the project's MarqueeTextView class, while the activity_authen binding reads the same id
   * as a plain TextView; each layout decides the type its binding must match.
   */
  @NonNull
  public final MarqueeTextView authenFail;

  /**
   * authenIdcard and authenName are EditTexts, so their content can be typed by the user rather
   * than only set by code.
   */
  @NonNull
  public final EditText authenIdcard;

  @NonNull
  public final ImageView authenIdcardImg;

  @NonNull
  public final ImageView authenIdcardImgs;

  @NonNull
  public final EditText authenName;

  /**
   * Three separately bound ImageViews rather than a collection; each must exist in the layout or
   * bind throws.
   */
  @NonNull
  public final ImageView authenOthersimg1;

  @NonNull
  public final ImageView authenOthersimg2;

  @NonNull
  public final ImageView authenOthersimg3;

  @NonNull
  public final RoundedImageView authenPerson;

  /**
   * Takes the root plus twelve children in bind's lookup order; private so no caller can pass a
   * null view past the checks in bind.
   */
  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authenBack, @NonNull TextView authenCardagree,
      @NonNull TextView authenComple, @NonNull MarqueeTextView authenFail,
      @NonNull EditText authenIdcard, @NonNull ImageView authenIdcardImg,
      @NonNull ImageView authenIdcardImgs, @NonNull EditText authenName,
      @NonNull ImageView authenOthersimg1, @NonNull ImageView authenOthersimg2,
      @NonNull ImageView authenOthersimg3, @NonNull RoundedImageView authenPerson) {
    this.rootView = rootView;
    this.authenBack = authenBack;
    this.authenCardagree = authenCardagree;
    this.authenComple = authenComple;
    this.authenFail = authenFail;
    this.authenIdcard = authenIdcard;
    this.authenIdcardImg = authenIdcardImg;
    this.authenIdcardImgs = authenIdcardImgs;
    this.authenName = authenName;
    this.authenOthersimg1 = authenOthersimg1;
    this.authenOthersimg2 = authenOthersimg2;
    this.authenOthersimg3 = authenOthersimg3;
    this.authenPerson = authenPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching is left to addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup sequence follows field order; for example, with authen_idcard_imgs missing, back
    // through idcard_img succeed, id is set to authen_idcard_imgs, and the break skips name, the
    // three others images and person.
    missingId: {
      id = R.id.authen_back;
      ImageView authenBack = ViewBindings.findChildViewById(rootView, id);
      if (authenBack == null) {
        break missingId;
      }

      id = R.id.authen_cardagree;
      TextView authenCardagree = ViewBindings.findChildViewById(rootView, id);
      if (authenCardagree == null) {
        break missingId;
      }

      id = R.id.authen_comple;
      TextView authenComple = ViewBindings.findChildViewById(rootView, id);
      if (authenComple == null) {
        break missingId;
      }

      id = R.id.authen_fail;
      MarqueeTextView authenFail = ViewBindings.findChildViewById(rootView, id);
      if (authenFail == null) {
        break missingId;
      }

      id = R.id.authen_idcard;
      EditText authenIdcard = ViewBindings.findChildViewById(rootView, id);
      if (authenIdcard == null) {
        break missingId;
      }

      id = R.id.authen_idcard_img;
      ImageView authenIdcardImg = ViewBindings.findChildViewById(rootView, id);
      if (authenIdcardImg == null) {
        break missingId;
      }

      id = R.id.authen_idcard_imgs;
      ImageView authenIdcardImgs = ViewBindings.findChildViewById(rootView, id);
      if (authenIdcardImgs == null) {
        break missingId;
      }

      id = R.id.authen_name;
      EditText authenName = ViewBindings.findChildViewById(rootView, id);
      if (authenName == null) {
        break missingId;
      }

      id = R.id.authen_othersimg1;
      ImageView authenOthersimg1 = ViewBindings.findChildViewById(rootView, id);
      if (authenOthersimg1 == null) {
        break missingId;
      }

      id = R.id.authen_othersimg2;
      ImageView authenOthersimg2 = ViewBindings.findChildViewById(rootView, id);
      if (authenOthersimg2 == null) {
        break missingId;
      }

      id = R.id.authen_othersimg3;
      ImageView authenOthersimg3 = ViewBindings.findChildViewById(rootView, id);
      if (authenOthersimg3 == null) {
        break missingId;
      }

      id = R.id.authen_person;
      RoundedImageView authenPerson = ViewBindings.findChildViewById(rootView, id);
      if (authenPerson == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve lookups pass, so a wrong root class
      // surfaces as ClassCastException, not the missing-view message.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, authenBack, authenCardagree,
          authenComple, authenFail, authenIdcard, authenIdcardImg, authenIdcardImgs, authenName,
          authenOthersimg1, authenOthersimg2, authenOthersimg3, authenPerson);
    }
    // id is read here only after a break, so it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
