/*
 * Gathers the seventeen child views of the fragment_home layout, plus its RelativeLayout root,
 * into one holder. inflate creates the tree from R.layout.fragment_home and hands it to bind. bind
 * can also be called alone on a tree that already exists. bind resolves the ids one at a time in a
 * fixed order and builds the binding only when every one is found. The fields are public and
 * final, so the returned object is a fixed snapshot of the views found during that one bind call.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this. It is typed RelativeLayout because bind casts the root view to that
   * class before building the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeBlind;

  @NonNull
  public final LinearLayout homeEnlist;

  @NonNull
  public final LinearLayout homeHand;

  @NonNull
  public final ImageView homeListgrid;

  /**
   * homeListgrid and homeListgrids are separate ImageViews with separate ids and must not be
   * merged; the same holds for homeMore and homeMores.
   */
  @NonNull
  public final ImageView homeListgrids;

  @NonNull
  public final MyGridView homeListv;

  @NonNull
  public final ProgressBar homeLoading;

  @NonNull
  public final TextView homeLocation;

  @NonNull
  public final LinearLayout homeLove;

  @NonNull
  public final ImageView homeMore;

  @NonNull
  public final ImageView homeMores;

  @NonNull
  public final LinearLayout homeNodata;

  @NonNull
  public final PullToRefreshScrollView homeScroll;

  @NonNull
  public final ImageView homeSearch;

  @NonNull
  public final TabLayout homeTab;

  /**
   * homeTab and homeTabs are two distinct TabLayout instances, each found by its own id in bind.
   */
  @NonNull
  public final TabLayout homeTabs;

  @NonNull
  public final LinearLayout homeToplin;

  /**
   * Takes eighteen positional arguments, including six LinearLayouts and five ImageViews. Two
   * same-typed arguments swapped in bind's call would still compile and would silently cross
   * fields, so edit the parameter list and the call together.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout homeBlind,
      @NonNull LinearLayout homeEnlist, @NonNull LinearLayout homeHand,
      @NonNull ImageView homeListgrid, @NonNull ImageView homeListgrids,
      @NonNull MyGridView homeListv, @NonNull ProgressBar homeLoading,
      @NonNull TextView homeLocation, @NonNull LinearLayout homeLove, @NonNull ImageView homeMore,
      @NonNull ImageView homeMores, @NonNull LinearLayout homeNodata,
      @NonNull PullToRefreshScrollView homeScroll, @NonNull ImageView homeSearch,
      @NonNull TabLayout homeTab, @NonNull TabLayout homeTabs, @NonNull LinearLayout homeToplin) {
    this.rootView = rootView;
    this.homeBlind = homeBlind;
    this.homeEnlist = homeEnlist;
    this.homeHand = homeHand;
    this.homeListgrid = homeListgrid;
    this.homeListgrids = homeListgrids;
    this.homeListv = homeListv;
    this.homeLoading = homeLoading;
    this.homeLocation = homeLocation;
    this.homeLove = homeLove;
    this.homeMore = homeMore;
    this.homeMores = homeMores;
    this.homeNodata = homeNodata;
    this.homeScroll = homeScroll;
    this.homeSearch = homeSearch;
    this.homeTab = homeTab;
    this.homeTabs = homeTabs;
    this.homeToplin = homeToplin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater can build layout params for it, but false defers adding the
    // view. The branch below adds it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so one lookup path decides whether a binding is returned or
    // an exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, and a null result breaks out of the whole block,
    // skipping every lookup after it.
    missingId: {
      id = R.id.home_blind;
      LinearLayout homeBlind = ViewBindings.findChildViewById(rootView, id);
      if (homeBlind == null) {
        break missingId;
      }

      id = R.id.home_enlist;
      LinearLayout homeEnlist = ViewBindings.findChildViewById(rootView, id);
      if (homeEnlist == null) {
        break missingId;
      }

      id = R.id.home_hand;
      LinearLayout homeHand = ViewBindings.findChildViewById(rootView, id);
      if (homeHand == null) {
        break missingId;
      }

      id = R.id.home_listgrid;
      ImageView homeListgrid = ViewBindings.findChildViewById(rootView, id);
      if (homeListgrid == null) {
        break missingId;
      }

      id = R.id.home_listgrids;
      ImageView homeListgrids = ViewBindings.findChildViewById(rootView, id);
      if (homeListgrids == null) {
        break missingId;
      }

      // This id is stored in a MyGridView field despite the listv in its name, so the view with
      // this id in fragment_home must be a MyGridView.
      id = R.id.home_listv;
      MyGridView homeListv = ViewBindings.findChildViewById(rootView, id);
      if (homeListv == null) {
        break missingId;
      }

      id = R.id.home_loading;
      ProgressBar homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      id = R.id.home_location;
      TextView homeLocation = ViewBindings.findChildViewById(rootView, id);
      if (homeLocation == null) {
        break missingId;
      }

      id = R.id.home_love;
      LinearLayout homeLove = ViewBindings.findChildViewById(rootView, id);
      if (homeLove == null) {
        break missingId;
      }

      id = R.id.home_more;
      ImageView homeMore = ViewBindings.findChildViewById(rootView, id);
      if (homeMore == null) {
        break missingId;
      }

      id = R.id.home_mores;
      ImageView homeMores = ViewBindings.findChildViewById(rootView, id);
      if (homeMores == null) {
        break missingId;
      }

      id = R.id.home_nodata;
      LinearLayout homeNodata = ViewBindings.findChildViewById(rootView, id);
      if (homeNodata == null) {
        break missingId;
      }

      id = R.id.home_scroll;
      PullToRefreshScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.home_search;
      ImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_tab;
      TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_tabs;
      TabLayout homeTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeTabs == null) {
        break missingId;
      }

      id = R.id.home_toplin;
      LinearLayout homeToplin = ViewBindings.findChildViewById(rootView, id);
      if (homeToplin == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast throws ClassCastException
      // if the layout root is not a RelativeLayout, after every lookup has already passed.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeBlind, homeEnlist, homeHand,
          homeListgrid, homeListgrids, homeListv, homeLoading, homeLocation, homeLove, homeMore,
          homeMores, homeNodata, homeScroll, homeSearch, homeTab, homeTabs, homeToplin);
    }
    // id is the first lookup that failed. If home_listv is missing, the five earlier lookups
    // succeeded and id is R.id.home_listv. The message then ends with package:id/home_listv, and
    // the eleven lookups from home_loading to home_toplin never run. Only one missing view is
    // reported per call, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
