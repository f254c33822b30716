/*
 * Binds the activity_person layout: a RelativeLayout root holding 39 required child views, made up
 * of stock widgets, RoundedImageView and the app's own list, grid, scroll and step views. inflate
 * builds the tree and hands it to bind. bind looks each id up in declaration order and builds the
 * binding through the private constructor only when all 39 are present. The first missing id ends
 * the search and becomes the text of a NullPointerException, so a caller never sees a binding with
 * a null field.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;
import com.valbetro.xqj.view.MyListView;
import com.valbetro.xqj.view.MyScrollView;
import com.valbetro.xqj.view.StepViews;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPersonBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. The cast in bind requires the layout's top element to
   * be that type or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first five fields come from ids with the mine_ prefix and the rest from ids with person_.
   * Each field name is its id with underscores removed and the following letter capitalised, e.g.
   * mine_pro_text becomes mineProText.
   */
  @NonNull
  public final TextView mineAuthen;

  @NonNull
  public final TextView mineMatri;

  /**
   * Typed as ProgressBar, so the element with id mine_pro must be a ProgressBar or subclass, or
   * the implicit cast at the lookup fails.
   */
  @NonNull
  public final ProgressBar minePro;

  @NonNull
  public final TextView mineProText;

  @NonNull
  public final TextView mineTag;

  @NonNull
  public final TextView personAgree;

  /**
   * RoundedImageView comes from the imported roundedimageview library. The element with id
   * person_avatar must be that class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final RoundedImageView personAvatar;

  @NonNull
  public final ImageView personBack;

  @NonNull
  public final LinearLayout personChat;

  @NonNull
  public final GridView personDynamic;

  /**
   * Declared as plain View, so any widget type with id person_dynamic_v satisfies the lookup.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View personDynamicV;

  @NonNull
  public final TextView personEnlist;

  @NonNull
  public final TextView personHeart;

  @NonNull
  public final TextView personId;

  @NonNull
  public final ImageView personImgbg;

  @NonNull
  public final LinearLayout personImgbgLin;

  @NonNull
  public final TextView personIng;

  @NonNull
  public final TextView personIngfail;

  @NonNull
  public final TextView personIngsucc;

  @NonNull
  public final TextView personIntro;

  @NonNull
  public final LinearLayout personLike;

  @NonNull
  public final ImageView personLikeimg;

  @NonNull
  public final TextView personLiketext;

  /**
   * MyListView, MyGridView, MyScrollView and StepViews fields are as strict as the stock ones:
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final MyListView personListvProfile;

  @NonNull
  public final MyListView personListvTa;

  @NonNull
  public final ImageView personMenu;

  @NonNull
  public final TextView personName;

  @NonNull
  public final MyGridView personPhoto;

  @NonNull
  public final RoundedImageView personRealavatar;

  @NonNull
  public final TextView personRefuse;

  @NonNull
  public final MyScrollView personScroll;

  @NonNull
  public final ImageView personSex;

  @NonNull
  public final StepViews personStepw;

  @NonNull
  public final HorizontalScrollView personStepwH;

  @NonNull
  public final LinearLayout personStepwLin;

  @NonNull
  public final View personStepwV;

  @NonNull
  public final TextView personText;

  @NonNull
  public final TextView personTitle;

  @NonNull
  public final LinearLayout personTitleLin;

  /**
   * Only bind calls this constructor, after every argument has been checked for null. It does no
   * checks itself and simply stores the 40 references.
   */
  private ActivityPersonBinding(@NonNull RelativeLayout rootView, @NonNull TextView mineAuthen,
      @NonNull TextView mineMatri, @NonNull ProgressBar minePro, @NonNull TextView mineProText,
      @NonNull TextView mineTag, @NonNull TextView personAgree,
      @NonNull RoundedImageView personAvatar, @NonNull ImageView personBack,
      @NonNull LinearLayout personChat, @NonNull GridView personDynamic,
      @NonNull View personDynamicV, @NonNull TextView personEnlist, @NonNull TextView personHeart,
      @NonNull TextView personId, @NonNull ImageView personImgbg,
      @NonNull LinearLayout personImgbgLin, @NonNull TextView personIng,
      @NonNull TextView personIngfail, @NonNull TextView personIngsucc,
      @NonNull TextView personIntro, @NonNull LinearLayout personLike,
      @NonNull ImageView personLikeimg, @NonNull TextView personLiketext,
      @NonNull MyListView personListvProfile, @NonNull MyListView personListvTa,
      @NonNull ImageView personMenu, @NonNull TextView personName, @NonNull MyGridView personPhoto,
      @NonNull RoundedImageView personRealavatar, @NonNull TextView personRefuse,
      @NonNull MyScrollView personScroll, @NonNull ImageView personSex,
      @NonNull StepViews personStepw, @NonNull HorizontalScrollView personStepwH,
      @NonNull LinearLayout personStepwLin, @NonNull View personStepwV,
      @NonNull TextView personText, @NonNull TextView personTitle,
      @NonNull LinearLayout personTitleLin) {
    this.rootView = rootView;
    this.mineAuthen = mineAuthen;
    this.mineMatri = mineMatri;
    this.minePro = minePro;
    this.mineProText = mineProText;
    this.mineTag = mineTag;
    this.personAgree = personAgree;
    this.personAvatar = personAvatar;
    this.personBack = personBack;
    this.personChat = personChat;
    this.personDynamic = personDynamic;
    this.personDynamicV = personDynamicV;
    this.personEnlist = personEnlist;
    this.personHeart = personHeart;
    this.personId = personId;
    this.personImgbg = personImgbg;
    this.personImgbgLin = personImgbgLin;
    this.personIng = personIng;
    this.personIngfail = personIngfail;
    this.personIngsucc = personIngsucc;
    this.personIntro = personIntro;
    this.personLike = personLike;
    this.personLikeimg = personLikeimg;
    this.personLiketext = personLiketext;
    this.personListvProfile = personListvProfile;
    this.personListvTa = personListvTa;
    this.personMenu = personMenu;
    this.personName = personName;
    this.personPhoto = personPhoto;
    this.personRealavatar = personRealavatar;
    this.personRefuse = personRefuse;
    this.personScroll = personScroll;
    this.personSex = personSex;
    this.personStepw = personStepw;
    this.personStepwH = personStepwH;
    this.personStepwLin = personStepwLin;
    this.personStepwV = personStepwV;
    this.personText = personText;
    this.personTitle = personTitle;
    this.personTitleLin = personTitleLin;
  }

  /**
   * Covariant return: the ViewBinding contract declares View, and narrowing it to RelativeLayout
   * lets callers use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent. The root's layout_ attributes
    // therefore get no container to build parameters from, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; with true it would
    // return parent, and bind would then search from the wrong view. Attachment, when requested,
    // is done by addView below.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break exits with id naming the view that was not
    // found, and the later lookups are skipped. For example, if only person_like were removed from
    // the layout, the 20 lookups before it succeed, the break fires at the 21st, and the message
    // names person_like.
    missingId: {
      id = R.id.mine_authen;
      // findChildViewById searches the views inside rootView at any depth, so how these views are
      // nested in inner layouts does not matter, only that each id exists once.
      TextView mineAuthen = ViewBindings.findChildViewById(rootView, id);
      if (mineAuthen == null) {
        break missingId;
      }

      id = R.id.mine_matri;
      TextView mineMatri = ViewBindings.findChildViewById(rootView, id);
      if (mineMatri == null) {
        break missingId;
      }

      id = R.id.mine_pro;
      ProgressBar minePro = ViewBindings.findChildViewById(rootView, id);
      if (minePro == null) {
        break missingId;
      }

      id = R.id.mine_pro_text;
      TextView mineProText = ViewBindings.findChildViewById(rootView, id);
      if (mineProText == null) {
        break missingId;
      }

      id = R.id.mine_tag;
      TextView mineTag = ViewBindings.findChildViewById(rootView, id);
      if (mineTag == null) {
        break missingId;
      }

      id = R.id.person_agree;
      TextView personAgree = ViewBindings.findChildViewById(rootView, id);
      if (personAgree == null) {
        break missingId;
      }

      id = R.id.person_avatar;
      RoundedImageView personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = R.id.person_back;
      ImageView personBack = ViewBindings.findChildViewById(rootView, id);
      if (personBack == null) {
        break missingId;
      }

      id = R.id.person_chat;
      LinearLayout personChat = ViewBindings.findChildViewById(rootView, id);
      if (personChat == null) {
        break missingId;
      }

      id = R.id.person_dynamic;
      GridView personDynamic = ViewBindings.findChildViewById(rootView, id);
      if (personDynamic == null) {
        break missingId;
      }

      id = R.id.person_dynamic_v;
      // With the plain View type, this check can fail only on absence, never on the widget's
      // class.
      View personDynamicV = ViewBindings.findChildViewById(rootView, id);
      if (personDynamicV == null) {
        break missingId;
      }

      id = R.id.person_enlist;
      TextView personEnlist = ViewBindings.findChildViewById(rootView, id);
      if (personEnlist == null) {
        break missingId;
      }

      id = R.id.person_heart;
      TextView personHeart = ViewBindings.findChildViewById(rootView, id);
      if (personHeart == null) {
        break missingId;
      }

      id = R.id.person_id;
      TextView personId = ViewBindings.findChildViewById(rootView, id);
      if (personId == null) {
        break missingId;
      }

      id = R.id.person_imgbg;
      ImageView personImgbg = ViewBindings.findChildViewById(rootView, id);
      if (personImgbg == null) {
        break missingId;
      }

      id = R.id.person_imgbg_lin;
      LinearLayout personImgbgLin = ViewBindings.findChildViewById(rootView, id);
      if (personImgbgLin == null) {
        break missingId;
      }

      id = R.id.person_ing;
      TextView personIng = ViewBindings.findChildViewById(rootView, id);
      if (personIng == null) {
        break missingId;
      }

      id = R.id.person_ingfail;
      TextView personIngfail = ViewBindings.findChildViewById(rootView, id);
      if (personIngfail == null) {
        break missingId;
      }

      id = R.id.person_ingsucc;
      TextView personIngsucc = ViewBindings.findChildViewById(rootView, id);
      if (personIngsucc == null) {
        break missingId;
      }

      id = R.id.person_intro;
      TextView personIntro = ViewBindings.findChildViewById(rootView, id);
      if (personIntro == null) {
        break missingId;
      }

      id = R.id.person_like;
      LinearLayout personLike = ViewBindings.findChildViewById(rootView, id);
      if (personLike == null) {
        break missingId;
      }

      id = R.id.person_likeimg;
      ImageView personLikeimg = ViewBindings.findChildViewById(rootView, id);
      if (personLikeimg == null) {
        break missingId;
      }

      id = R.id.person_liketext;
      TextView personLiketext = ViewBindings.findChildViewById(rootView, id);
      if (personLiketext == null) {
        break missingId;
      }

      id = R.id.person_listv_profile;
      // A view set to GONE is still in the hierarchy and counts as present here. Only removing the
      // element from the layout trips the break.
      MyListView personListvProfile = ViewBindings.findChildViewById(rootView, id);
      if (personListvProfile == null) {
        break missingId;
      }

      id = R.id.person_listv_ta;
      MyListView personListvTa = ViewBindings.findChildViewById(rootView, id);
      if (personListvTa == null) {
        break missingId;
      }

      id = R.id.person_menu;
      ImageView personMenu = ViewBindings.findChildViewById(rootView, id);
      if (personMenu == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_photo;
      MyGridView personPhoto = ViewBindings.findChildViewById(rootView, id);
      if (personPhoto == null) {
        break missingId;
      }

      id = R.id.person_realavatar;
      RoundedImageView personRealavatar = ViewBindings.findChildViewById(rootView, id);
      if (personRealavatar == null) {
        break missingId;
      }

      id = R.id.person_refuse;
      TextView personRefuse = ViewBindings.findChildViewById(rootView, id);
      if (personRefuse == null) {
        break missingId;
      }

      id = R.id.person_scroll;
      MyScrollView personScroll = ViewBindings.findChildViewById(rootView, id);
      if (personScroll == null) {
        break missingId;
      }

      id = R.id.person_sex;
      ImageView personSex = ViewBindings.findChildViewById(rootView, id);
      if (personSex == null) {
        break missingId;
      }

      id = R.id.person_stepw;
      // The four step-related views are looked up separately. bind does not check how they are
      // nested relative to each other, only that each id is found.
      StepViews personStepw = ViewBindings.findChildViewById(rootView, id);
      if (personStepw == null) {
        break missingId;
      }

      id = R.id.person_stepw_h;
      HorizontalScrollView personStepwH = ViewBindings.findChildViewById(rootView, id);
      if (personStepwH == null) {
        break missingId;
      }

      id = R.id.person_stepw_lin;
      LinearLayout personStepwLin = ViewBindings.findChildViewById(rootView, id);
      if (personStepwLin == null) {
        break missingId;
      }

      id = R.id.person_stepw_v;
      View personStepwV = ViewBindings.findChildViewById(rootView, id);
      if (personStepwV == null) {
        break missingId;
      }

      id = R.id.person_text;
      TextView personText = ViewBindings.findChildViewById(rootView, id);
      if (personText == null) {
        break missingId;
      }

      id = R.id.person_title;
      TextView personTitle = ViewBindings.findChildViewById(rootView, id);
      if (personTitle == null) {
        break missingId;
      }

      id = R.id.person_title_lin;
      LinearLayout personTitleLin = ViewBindings.findChildViewById(rootView, id);
      if (personTitleLin == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null. The argument order must match the
      // constructor's parameter order exactly: many neighbours share a type, such as the run of
      // TextView parameters, so a swap would still compile but bind fields to the wrong views.
      return new ActivityPersonBinding((RelativeLayout) rootView, mineAuthen, mineMatri, minePro,
          mineProText, mineTag, personAgree, personAvatar, personBack, personChat, personDynamic,
          personDynamicV, personEnlist, personHeart, personId, personImgbg, personImgbgLin,
          personIng, personIngfail, personIngsucc, personIntro, personLike, personLikeimg,
          personLiketext, personListvProfile, personListvTa, personMenu, personName, personPhoto,
          personRealavatar, personRefuse, personScroll, personSex, personStepw, personStepwH,
          personStepwLin, personStepwV, personText, personTitle, personTitleLin);
    }
    // Runs only after a break. getResourceName turns the integer id into a readable
    // package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
