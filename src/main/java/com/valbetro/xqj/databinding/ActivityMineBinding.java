/*
 * Binds the activity_mine layout, rooted at a RelativeLayout, to twenty-two typed, final fields.
 * The inflate overloads inflate the layout and hand it to bind, and bind can also be used on a
 * view inflated elsewhere. bind looks up each id in a fixed order and either constructs the
 * binding or throws, naming the first id that was absent. Field types come from the platform, the
 * Material TabLayout, the makeramen RoundedImageView and the app's own MyScrollView and
 * MyViewPager, and each assignment in bind throws ClassCastException if the found view has another
 * class.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyScrollView;
import com.valbetro.xqj.view.MyViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of the other bindings; the final cast in
   * bind requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the makeramen RoundedImageView, so the mine_avatar view must be that class or a
   * subclass.
   */
  @NonNull
  public final RoundedImageView mineAvatar;

  @NonNull
  public final ImageView mineBack;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final ImageView mineImgbg;

  @NonNull
  public final LinearLayout mineImgbgLin;

  @NonNull
  public final LinearLayout mineIntro;

  @NonNull
  public final TextView mineIntroText;

  @NonNull
  public final TextView mineNickname;

  /**
   * MyViewPager and MyScrollView (mineScroll) are the app's own view classes; the views with these
   * ids must be instances of them for bind to succeed.
   */
  @NonNull
  public final MyViewPager minePager;

  @NonNull
  public final GridView minePhoto;

  /**
   * The only field typed as plain View, so whatever class carries mine_photov is accepted.
   */
  @NonNull
  public final View minePhotov;

  @NonNull
  public final ProgressBar minePro;

  @NonNull
  public final TextView mineProText;

  @NonNull
  public final LinearLayout mineProlin;

  @NonNull
  public final MyScrollView mineScroll;

  @NonNull
  public final ImageView mineSex;

  /**
   * Material components TabLayout; the layout's mine_tab view must be that class.
   */
  @NonNull
  public final TabLayout mineTab;

  @NonNull
  public final LinearLayout mineTag;

  @NonNull
  public final TextView mineTagText;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final LinearLayout mineTitleLin;

  /**
   * Only stores the references; bind has null-checked every argument before calling it.
   */
  private ActivityMineBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView mineAvatar, @NonNull ImageView mineBack, @NonNull TextView mineId,
      @NonNull ImageView mineImgbg, @NonNull LinearLayout mineImgbgLin,
      @NonNull LinearLayout mineIntro, @NonNull TextView mineIntroText,
      @NonNull TextView mineNickname, @NonNull MyViewPager minePager, @NonNull GridView minePhoto,
      @NonNull View minePhotov, @NonNull ProgressBar minePro, @NonNull TextView mineProText,
      @NonNull LinearLayout mineProlin, @NonNull MyScrollView mineScroll, @NonNull ImageView mineSex,
      @NonNull TabLayout mineTab, @NonNull LinearLayout mineTag, @NonNull TextView mineTagText,
      @NonNull TextView mineText, @NonNull TextView mineTitle,
      @NonNull LinearLayout mineTitleLin) {
    this.rootView = rootView;
    this.mineAvatar = mineAvatar;
    this.mineBack = mineBack;
    this.mineId = mineId;
    this.mineImgbg = mineImgbg;
    this.mineImgbgLin = mineImgbgLin;
    this.mineIntro = mineIntro;
    this.mineIntroText = mineIntroText;
    this.mineNickname = mineNickname;
    this.minePager = minePager;
    this.minePhoto = minePhoto;
    this.minePhotov = minePhotov;
    this.minePro = minePro;
    this.mineProText = mineProText;
    this.mineProlin = mineProlin;
    this.mineScroll = mineScroll;
    this.mineSex = mineSex;
    this.mineTab = mineTab;
    this.mineTag = mineTag;
    this.mineTagText = mineTagText;
    this.mineText = mineText;
    this.mineTitle = mineTitle;
    this.mineTitleLin = mineTitleLin;
  }

  /**
   * Returns the RelativeLayout root, the same instance that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only lets it build layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    // Attaching here, before bind, means a missing view throws after the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides a missing id, bind throws ClassCastException if a found view has the wrong class or
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out with id still holding its own id. Example: if mine_pager is
    // absent, id is R.id.mine_pager; the eight lookups before it have succeeded and the thirteen
    // after it are skipped.
    missingId: {
      id = R.id.mine_avatar;
      RoundedImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_back;
      ImageView mineBack = ViewBindings.findChildViewById(rootView, id);
      if (mineBack == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = ViewBindings.findChildViewById(rootView, id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_imgbg;
      ImageView mineImgbg = ViewBindings.findChildViewById(rootView, id);
      if (mineImgbg == null) {
        break missingId;
      }

      id = R.id.mine_imgbg_lin;
      LinearLayout mineImgbgLin = ViewBindings.findChildViewById(rootView, id);
      if (mineImgbgLin == null) {
        break missingId;
      }

      id = R.id.mine_intro;
      LinearLayout mineIntro = ViewBindings.findChildViewById(rootView, id);
      if (mineIntro == null) {
        break missingId;
      }

      id = R.id.mine_intro_text;
      TextView mineIntroText = ViewBindings.findChildViewById(rootView, id);
      if (mineIntroText == null) {
        break missingId;
      }

      id = R.id.mine_nickname;
      TextView mineNickname = ViewBindings.findChildViewById(rootView, id);
      if (mineNickname == null) {
        break missingId;
      }

      id = R.id.mine_pager;
      MyViewPager minePager = ViewBindings.findChildViewById(rootView, id);
      if (minePager == null) {
        break missingId;
      }

      id = R.id.mine_photo;
      GridView minePhoto = ViewBindings.findChildViewById(rootView, id);
      if (minePhoto == null) {
        break missingId;
      }

      id = R.id.mine_photov;
      View minePhotov = ViewBindings.findChildViewById(rootView, id);
      if (minePhotov == null) {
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

      id = R.id.mine_prolin;
      LinearLayout mineProlin = ViewBindings.findChildViewById(rootView, id);
      if (mineProlin == null) {
        break missingId;
      }

      id = R.id.mine_scroll;
      MyScrollView mineScroll = ViewBindings.findChildViewById(rootView, id);
      if (mineScroll == null) {
        break missingId;
      }

      id = R.id.mine_sex;
      ImageView mineSex = ViewBindings.findChildViewById(rootView, id);
      if (mineSex == null) {
        break missingId;
      }

      id = R.id.mine_tab;
      TabLayout mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.mine_tag;
      LinearLayout mineTag = ViewBindings.findChildViewById(rootView, id);
      if (mineTag == null) {
        break missingId;
      }

      id = R.id.mine_tag_text;
      TextView mineTagText = ViewBindings.findChildViewById(rootView, id);
      if (mineTagText == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.mine_title;
      TextView mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.mine_title_lin;
      LinearLayout mineTitleLin = ViewBindings.findChildViewById(rootView, id);
      if (mineTitleLin == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups; the arguments follow the constructor's
      // parameter order, which the compiler checks only by type.
      return new ActivityMineBinding((RelativeLayout) rootView, mineAvatar, mineBack, mineId,
          mineImgbg, mineImgbgLin, mineIntro, mineIntroText, mineNickname, minePager, minePhoto,
          minePhotov, minePro, mineProText, mineProlin, mineScroll, mineSex, mineTab, mineTag,
          mineTagText, mineText, mineTitle, mineTitleLin);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the inflate overloads pass it on to their callers without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
