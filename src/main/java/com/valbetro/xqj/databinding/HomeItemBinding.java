/*
 * Inflates the home_item layout and keeps typed references to its single rounded avatar and ten
 * text views beneath a LinearLayout root. Callers reach an instance only through inflate or bind,
 * because the constructor is private. bind resolves the eleven IDs in the order the fields are
 * declared, stopping at the first null. It then throws a NullPointerException with that ID's
 * resource name, so a returned binding never holds a null field.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemBinding implements ViewBinding {
  /**
   * Not public, unlike the child fields; callers read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeItemAuthen;

  @NonNull
  public final RoundedImageView homeItemAvatar;

  @NonNull
  public final TextView homeItemBasic;

  @NonNull
  public final TextView homeItemCity;

  @NonNull
  public final TextView homeItemIntro;

  @NonNull
  public final TextView homeItemMarl;

  @NonNull
  public final TextView homeItemName;

  @NonNull
  public final TextView homeItemOnline;

  @NonNull
  public final TextView homeItemSta;

  @NonNull
  public final TextView homeItemTag;

  @NonNull
  public final TextView homeItemWork;

  /**
   * Parameters arrive in the same order bind resolves the IDs, so adding a child means extending
   * both this list and the lookup sequence.
   */
  private HomeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView homeItemAuthen,
      @NonNull RoundedImageView homeItemAvatar, @NonNull TextView homeItemBasic,
      @NonNull TextView homeItemCity, @NonNull TextView homeItemIntro,
      @NonNull TextView homeItemMarl, @NonNull TextView homeItemName,
      @NonNull TextView homeItemOnline, @NonNull TextView homeItemSta, @NonNull TextView homeItemTag,
      @NonNull TextView homeItemWork) {
    this.rootView = rootView;
    this.homeItemAuthen = homeItemAuthen;
    this.homeItemAvatar = homeItemAvatar;
    this.homeItemBasic = homeItemBasic;
    this.homeItemCity = homeItemCity;
    this.homeItemIntro = homeItemIntro;
    this.homeItemMarl = homeItemMarl;
    this.homeItemName = homeItemName;
    this.homeItemOnline = homeItemOnline;
    this.homeItemSta = homeItemSta;
    this.homeItemTag = homeItemTag;
    this.homeItemWork = homeItemWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers can use LinearLayout methods on the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is shorthand for a detached root, for callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; if attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first check wins the error message: with home_item_authen and home_item_work both
      // absent, the exception names home_item_authen.
      id = R.id.home_item_authen;
      TextView homeItemAuthen = ViewBindings.findChildViewById(rootView, id);
      if (homeItemAuthen == null) {
        break missingId;
      }

      id = R.id.home_item_avatar;
      // The avatar is the only rounded image view here; since the lookup is generic, a
      // non-RoundedImageView with this ID would throw ClassCastException.
      RoundedImageView homeItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeItemAvatar == null) {
        break missingId;
      }

      id = R.id.home_item_basic;
      TextView homeItemBasic = ViewBindings.findChildViewById(rootView, id);
      if (homeItemBasic == null) {
        break missingId;
      }

      id = R.id.home_item_city;
      TextView homeItemCity = ViewBindings.findChildViewById(rootView, id);
      if (homeItemCity == null) {
        break missingId;
      }

      id = R.id.home_item_intro;
      TextView homeItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIntro == null) {
        break missingId;
      }

      id = R.id.home_item_marl;
      TextView homeItemMarl = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMarl == null) {
        break missingId;
      }

      id = R.id.home_item_name;
      TextView homeItemName = ViewBindings.findChildViewById(rootView, id);
      if (homeItemName == null) {
        break missingId;
      }

      id = R.id.home_item_online;
      TextView homeItemOnline = ViewBindings.findChildViewById(rootView, id);
      if (homeItemOnline == null) {
        break missingId;
      }

      id = R.id.home_item_sta;
      TextView homeItemSta = ViewBindings.findChildViewById(rootView, id);
      if (homeItemSta == null) {
        break missingId;
      }

      id = R.id.home_item_tag;
      TextView homeItemTag = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTag == null) {
        break missingId;
      }

      id = R.id.home_item_work;
      TextView homeItemWork = ViewBindings.findChildViewById(rootView, id);
      if (homeItemWork == null) {
        break missingId;
      }

      // Reaching this point means all eleven lookups returned views; a root that is not a
      // LinearLayout still fails at the cast.
      return new HomeItemBinding((LinearLayout) rootView, homeItemAuthen, homeItemAvatar,
          homeItemBasic, homeItemCity, homeItemIntro, homeItemMarl, homeItemName, homeItemOnline,
          homeItemSta, homeItemTag, homeItemWork);
    }
    // id holds the value set just before the failed lookup, and the local missingId does not clash
    // with the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
