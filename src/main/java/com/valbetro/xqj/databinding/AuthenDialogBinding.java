/*
 * Gives typed access to the twenty-two child views of the authen_dialog layout and its
 * LinearLayout root. inflate loads the layout and hands the root to bind, which fetches each view
 * by id in a fixed order, recording the id before every lookup. If all are found, bind passes them
 * with the root to the private constructor, which stores them in final public fields. At the first
 * null, bind stops and throws a NullPointerException whose message carries the missing view's
 * resource name, so every binding built holds no null view.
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

public final class AuthenDialogBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and exposed only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authAvatar;

  @NonNull
  public final TextView authBirth;

  @NonNull
  public final ImageView authCard;

  @NonNull
  public final ImageView authCards;

  @NonNull
  public final EditText authEdit;

  @NonNull
  public final TextView authFail;

  @NonNull
  public final LinearLayout authFailLin;

  @NonNull
  public final ImageView authImg;

  @NonNull
  public final TextView authInfo;

  @NonNull
  public final TextView authNation;

  /**
   * authOthersimg1 to authOthersimg3 are three separate ids, each looked up and checked on its
   * own.
   */
  @NonNull
  public final ImageView authOthersimg1;

  @NonNull
  public final ImageView authOthersimg2;

  @NonNull
  public final ImageView authOthersimg3;

  @NonNull
  public final ImageView authPerson;

  @NonNull
  public final TextView authRemark1;

  @NonNull
  public final TextView authRemark2;

  @NonNull
  public final TextView authRemark3;

  @NonNull
  public final TextView authSucc;

  @NonNull
  public final LinearLayout authSuccLin;

  @NonNull
  public final ImageView authVideo;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The 23 parameters are positional and many share a type, such as authRemark1 to authRemark3 or
   * the ImageViews authCard and authCards, so a reordering in bind would compile but bind fields
   * to the wrong views.
   */
  private AuthenDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView authAvatar,
      @NonNull TextView authBirth, @NonNull ImageView authCard, @NonNull ImageView authCards,
      @NonNull EditText authEdit, @NonNull TextView authFail, @NonNull LinearLayout authFailLin,
      @NonNull ImageView authImg, @NonNull TextView authInfo, @NonNull TextView authNation,
      @NonNull ImageView authOthersimg1, @NonNull ImageView authOthersimg2,
      @NonNull ImageView authOthersimg3, @NonNull ImageView authPerson,
      @NonNull TextView authRemark1, @NonNull TextView authRemark2, @NonNull TextView authRemark3,
      @NonNull TextView authSucc, @NonNull LinearLayout authSuccLin, @NonNull ImageView authVideo,
      @NonNull TextView cancel, @NonNull TextView confirm) {
    // Fields are assigned straight from the arguments with no checks; the @NonNull promise rests
    // on bind having rejected any null lookup before calling.
    this.rootView = rootView;
    this.authAvatar = authAvatar;
    this.authBirth = authBirth;
    this.authCard = authCard;
    this.authCards = authCards;
    this.authEdit = authEdit;
    this.authFail = authFail;
    this.authFailLin = authFailLin;
    this.authImg = authImg;
    this.authInfo = authInfo;
    this.authNation = authNation;
    this.authOthersimg1 = authOthersimg1;
    this.authOthersimg2 = authOthersimg2;
    this.authOthersimg3 = authOthersimg3;
    this.authPerson = authPerson;
    this.authRemark1 = authRemark1;
    this.authRemark2 = authRemark2;
    this.authRemark3 = authRemark3;
    this.authSucc = authSucc;
    this.authSuccLin = authSuccLin;
    this.authVideo = authVideo;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, cast to LinearLayout, so it is the inflated layout
    // root itself.
    return rootView;
  }

  @NonNull
  public static AuthenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root returned has no parent and no layout params computed
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent to compute the root's layout params but is told not to attach,
    // leaving that to addView when attachToParent is true.
    View root = inflater.inflate(R.layout.authen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The order follows the field list; the first missing view ends the search, so later ids are
      // neither checked nor reported.
      id = R.id.auth_avatar;
      ImageView authAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authAvatar == null) {
        break missingId;
      }

      id = R.id.auth_birth;
      TextView authBirth = ViewBindings.findChildViewById(rootView, id);
      if (authBirth == null) {
        break missingId;
      }

      id = R.id.auth_card;
      ImageView authCard = ViewBindings.findChildViewById(rootView, id);
      if (authCard == null) {
        break missingId;
      }

      id = R.id.auth_cards;
      ImageView authCards = ViewBindings.findChildViewById(rootView, id);
      if (authCards == null) {
        break missingId;
      }

      id = R.id.auth_edit;
      // authEdit must be an EditText, since the assignment casts the found view to the local's
      // type and throws ClassCastException otherwise.
      EditText authEdit = ViewBindings.findChildViewById(rootView, id);
      if (authEdit == null) {
        break missingId;
      }

      id = R.id.auth_fail;
      TextView authFail = ViewBindings.findChildViewById(rootView, id);
      if (authFail == null) {
        break missingId;
      }

      id = R.id.auth_fail_lin;
      LinearLayout authFailLin = ViewBindings.findChildViewById(rootView, id);
      if (authFailLin == null) {
        break missingId;
      }

      id = R.id.auth_img;
      ImageView authImg = ViewBindings.findChildViewById(rootView, id);
      if (authImg == null) {
        break missingId;
      }

      id = R.id.auth_info;
      TextView authInfo = ViewBindings.findChildViewById(rootView, id);
      if (authInfo == null) {
        break missingId;
      }

      id = R.id.auth_nation;
      TextView authNation = ViewBindings.findChildViewById(rootView, id);
      if (authNation == null) {
        break missingId;
      }

      id = R.id.auth_othersimg1;
      ImageView authOthersimg1 = ViewBindings.findChildViewById(rootView, id);
      if (authOthersimg1 == null) {
        break missingId;
      }

      id = R.id.auth_othersimg2;
      ImageView authOthersimg2 = ViewBindings.findChildViewById(rootView, id);
      if (authOthersimg2 == null) {
        break missingId;
      }

      id = R.id.auth_othersimg3;
      ImageView authOthersimg3 = ViewBindings.findChildViewById(rootView, id);
      if (authOthersimg3 == null) {
        break missingId;
      }

      id = R.id.auth_person;
      ImageView authPerson = ViewBindings.findChildViewById(rootView, id);
      if (authPerson == null) {
        break missingId;
      }

      id = R.id.auth_remark1;
      TextView authRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (authRemark1 == null) {
        break missingId;
      }

      id = R.id.auth_remark2;
      TextView authRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (authRemark2 == null) {
        break missingId;
      }

      id = R.id.auth_remark3;
      TextView authRemark3 = ViewBindings.findChildViewById(rootView, id);
      if (authRemark3 == null) {
        break missingId;
      }

      id = R.id.auth_succ;
      TextView authSucc = ViewBindings.findChildViewById(rootView, id);
      if (authSucc == null) {
        break missingId;
      }

      id = R.id.auth_succ_lin;
      LinearLayout authSuccLin = ViewBindings.findChildViewById(rootView, id);
      if (authSuccLin == null) {
        break missingId;
      }

      id = R.id.auth_video;
      ImageView authVideo = ViewBindings.findChildViewById(rootView, id);
      if (authVideo == null) {
        break missingId;
      }

      // cancel and confirm come from app-wide ids that other layouts also use; the search stays
      // inside rootView, so only this dialog's views can match.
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

      // Reached only after all twenty-two checks pass; the cast requires the layout root to be a
      // LinearLayout.
      return new AuthenDialogBinding((LinearLayout) rootView, authAvatar, authBirth, authCard,
          authCards, authEdit, authFail, authFailLin, authImg, authInfo, authNation, authOthersimg1,
          authOthersimg2, authOthersimg3, authPerson, authRemark1, authRemark2, authRemark3,
          authSucc, authSuccLin, authVideo, cancel, confirm);
    }
    // For instance, a layout lacking auth_video stops at that check, and the message ends with the
    // resource name of R.id.auth_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
