/*
 * Inflates the home_items layout and keeps typed references to a rounded avatar and ten text views
 * under a LinearLayout root. Like the other item bindings, inflate builds or attaches the tree and
 * then defers to bind. bind resolves each ID in field order and only then calls the private
 * constructor. Two of its IDs use the home_item_ prefix and the rest use home_items_, and a
 * missing one still ends in a NullPointerException naming it.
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

public final class HomeItemsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the home_item_marl ID that HomeItemBinding also binds; R.id constants are shared by name
   * across layouts, so both bindings look up the same constant.
   */
  @NonNull
  public final TextView homeItemMarl;

  @NonNull
  public final TextView homeItemSta;

  @NonNull
  public final TextView homeItemsAuthen;

  @NonNull
  public final RoundedImageView homeItemsAvatar;

  @NonNull
  public final TextView homeItemsBasic;

  @NonNull
  public final TextView homeItemsCity;

  @NonNull
  public final TextView homeItemsIntro;

  @NonNull
  public final TextView homeItemsName;

  @NonNull
  public final TextView homeItemsOnline;

  @NonNull
  public final TextView homeItemsTag;

  @NonNull
  public final TextView homeItemsWork;

  /**
   * Parameter order matches the lookup order in bind, with the two home_item_ children first, then
   * the home_items_ ones alphabetically.
   */
  private HomeItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView homeItemMarl,
      @NonNull TextView homeItemSta, @NonNull TextView homeItemsAuthen,
      @NonNull RoundedImageView homeItemsAvatar, @NonNull TextView homeItemsBasic,
      @NonNull TextView homeItemsCity, @NonNull TextView homeItemsIntro,
      @NonNull TextView homeItemsName, @NonNull TextView homeItemsOnline,
      @NonNull TextView homeItemsTag, @NonNull TextView homeItemsWork) {
    this.rootView = rootView;
    this.homeItemMarl = homeItemMarl;
    this.homeItemSta = homeItemSta;
    this.homeItemsAuthen = homeItemsAuthen;
    this.homeItemsAvatar = homeItemsAvatar;
    this.homeItemsBasic = homeItemsBasic;
    this.homeItemsCity = homeItemsCity;
    this.homeItemsIntro = homeItemsIntro;
    this.homeItemsName = homeItemsName;
    this.homeItemsOnline = homeItemsOnline;
    this.homeItemsTag = homeItemsTag;
    this.homeItemsWork = homeItemsWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, leaving the caller to place the
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the optional addView below is the only attach
    // step; parent must be non-null when it runs.
    View root = inflater.inflate(R.layout.home_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order sets the reported ID: if home_item_marl and home_items_name are both
      // missing, the message names home_item_marl.
      id = R.id.home_item_marl;
      TextView homeItemMarl = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMarl == null) {
        break missingId;
      }

      id = R.id.home_item_sta;
      TextView homeItemSta = ViewBindings.findChildViewById(rootView, id);
      if (homeItemSta == null) {
        break missingId;
      }

      id = R.id.home_items_authen;
      TextView homeItemsAuthen = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsAuthen == null) {
        break missingId;
      }

      id = R.id.home_items_avatar;
      // The generic lookup takes its type from this variable, so a view with this ID that is not a
      // RoundedImageView throws ClassCastException here.
      RoundedImageView homeItemsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsAvatar == null) {
        break missingId;
      }

      id = R.id.home_items_basic;
      TextView homeItemsBasic = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsBasic == null) {
        break missingId;
      }

      id = R.id.home_items_city;
      TextView homeItemsCity = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsCity == null) {
        break missingId;
      }

      id = R.id.home_items_intro;
      TextView homeItemsIntro = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsIntro == null) {
        break missingId;
      }

      id = R.id.home_items_name;
      TextView homeItemsName = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsName == null) {
        break missingId;
      }

      id = R.id.home_items_online;
      TextView homeItemsOnline = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsOnline == null) {
        break missingId;
      }

      id = R.id.home_items_tag;
      TextView homeItemsTag = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsTag == null) {
        break missingId;
      }

      id = R.id.home_items_work;
      TextView homeItemsWork = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsWork == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so every field is non-null; the root must itself be a
      // LinearLayout for the cast to pass.
      return new HomeItemsBinding((LinearLayout) rootView, homeItemMarl, homeItemSta,
          homeItemsAuthen, homeItemsAvatar, homeItemsBasic, homeItemsCity, homeItemsIntro,
          homeItemsName, homeItemsOnline, homeItemsTag, homeItemsWork);
    }
    // getResourceName gives the package:type/entry form, so a missing home_items_work yields a
    // message ending in id/home_items_work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
