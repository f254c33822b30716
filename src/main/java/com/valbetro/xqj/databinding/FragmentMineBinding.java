/*
 * Holds direct references to the views of the fragment_mine layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up every required child id in a fixed order, stops at the first one it cannot find and throws
 * with that id's resource name. Only when all 33 lookups succeed does it build the binding, whose
 * fields are final and set once by the private constructor.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MarqueeTextView;
import com.valbetro.xqj.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are non-null by construction, since bind throws before it calls the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final LinearLayout mineAuthen;

  @NonNull
  public final TextView mineAuthenText;

  @NonNull
  public final RoundedImageView mineAvatar;

  @NonNull
  public final ImageView mineBg;

  @NonNull
  public final LinearLayout mineDynamic;

  @NonNull
  public final LinearLayout mineEnlist;

  @NonNull
  public final TextView mineEnlistnum;

  @NonNull
  public final LinearLayout mineEnlists;

  @NonNull
  public final TextView mineEnlistsnum;

  @NonNull
  public final LinearLayout mineEvaluate;

  @NonNull
  public final LinearLayout mineHeart;

  @NonNull
  public final TextView mineHeartnum;

  @NonNull
  public final LinearLayout mineHearts;

  @NonNull
  public final TextView mineHeartsnum;

  @NonNull
  public final LinearLayout mineHelp;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final MyListView mineList;

  @NonNull
  public final LinearLayout mineManage;

  @NonNull
  public final TextView mineNickname;

  @NonNull
  public final LinearLayout mineProfile;

  /**
   * Distinct from mineAvatar: both are RoundedImageView, but they are bound to different ids,
   * mine_realavatar and mine_avatar.
   */
  @NonNull
  public final RoundedImageView mineRealavatar;

  @NonNull
  public final LinearLayout mineReport;

  @NonNull
  public final PullToRefreshScrollView mineScroll;

  @NonNull
  public final LinearLayout mineSee;

  @NonNull
  public final LinearLayout mineSeting;

  @NonNull
  public final ImageView mineSex;

  @NonNull
  public final LinearLayout mineShield;

  @NonNull
  public final TextView mineTag;

  @NonNull
  public final LinearLayout mineTask;

  @NonNull
  public final TextView mineText;

  /**
   * Declared as MarqueeTextView, so the view under mine_tips must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final MarqueeTextView mineTips;

  @NonNull
  public final LinearLayout mineVideo;

  @NonNull
  public final LinearLayout mineVideoRewards;

  /**
   * Private so that bind is the only way to create a binding, which means every argument has
   * already been checked for null; the arguments follow the field declaration order.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mineAuthen,
      @NonNull TextView mineAuthenText, @NonNull RoundedImageView mineAvatar,
      @NonNull ImageView mineBg, @NonNull LinearLayout mineDynamic,
      @NonNull LinearLayout mineEnlist, @NonNull TextView mineEnlistnum,
      @NonNull LinearLayout mineEnlists, @NonNull TextView mineEnlistsnum,
      @NonNull LinearLayout mineEvaluate, @NonNull LinearLayout mineHeart,
      @NonNull TextView mineHeartnum, @NonNull LinearLayout mineHearts,
      @NonNull TextView mineHeartsnum, @NonNull LinearLayout mineHelp, @NonNull TextView mineId,
      @NonNull MyListView mineList, @NonNull LinearLayout mineManage,
      @NonNull TextView mineNickname, @NonNull LinearLayout mineProfile,
      @NonNull RoundedImageView mineRealavatar, @NonNull LinearLayout mineReport,
      @NonNull PullToRefreshScrollView mineScroll, @NonNull LinearLayout mineSee,
      @NonNull LinearLayout mineSeting, @NonNull ImageView mineSex,
      @NonNull LinearLayout mineShield, @NonNull TextView mineTag, @NonNull LinearLayout mineTask,
      @NonNull TextView mineText, @NonNull MarqueeTextView mineTips, @NonNull LinearLayout mineVideo,
      @NonNull LinearLayout mineVideoRewards) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.mineAuthen = mineAuthen;
    this.mineAuthenText = mineAuthenText;
    this.mineAvatar = mineAvatar;
    this.mineBg = mineBg;
    this.mineDynamic = mineDynamic;
    this.mineEnlist = mineEnlist;
    this.mineEnlistnum = mineEnlistnum;
    this.mineEnlists = mineEnlists;
    this.mineEnlistsnum = mineEnlistsnum;
    this.mineEvaluate = mineEvaluate;
    this.mineHeart = mineHeart;
    this.mineHeartnum = mineHeartnum;
    this.mineHearts = mineHearts;
    this.mineHeartsnum = mineHeartsnum;
    this.mineHelp = mineHelp;
    this.mineId = mineId;
    this.mineList = mineList;
    this.mineManage = mineManage;
    this.mineNickname = mineNickname;
    this.mineProfile = mineProfile;
    this.mineRealavatar = mineRealavatar;
    this.mineReport = mineReport;
    this.mineScroll = mineScroll;
    this.mineSee = mineSee;
    this.mineSeting = mineSeting;
    this.mineSex = mineSex;
    this.mineShield = mineShield;
    this.mineTag = mineTag;
    this.mineTask = mineTask;
    this.mineText = mineText;
    this.mineTips = mineTips;
    this.mineVideo = mineVideo;
    this.mineVideoRewards = mineVideoRewards;
  }

  /**
   * Satisfies ViewBinding and returns the same view that was handed to bind, typed as the layout's
   * root class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached, and the caller is
   * responsible for adding getRoot() to a view hierarchy.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it; a
   * null parent is allowed only with false.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent is still handed over so it can
    // supply layout parameters for the root, and attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attaching after inflation means bind always receives the layout's own root view rather
      // than the parent, which keeps the cast in bind valid.
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception from bind, after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids; apart from the null checks, the
   * root must be a RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labelled block: a break jumps straight past the constructor call to the error path, leaving
    // id set to the lookup that failed. For example, if mine_authen and mine_authen_text are found
    // but mine_avatar is not, id holds R.id.mine_avatar at the break and the message names that
    // resource.
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are missing, the
      // exception names only the first of them in this sequence.
      id = R.id.mine_authen;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // of another class under this id throws ClassCastException instead of reaching the
      // missing-id path.
      LinearLayout mineAuthen = ViewBindings.findChildViewById(rootView, id);
      if (mineAuthen == null) {
        break missingId;
      }

      id = R.id.mine_authen_text;
      TextView mineAuthenText = ViewBindings.findChildViewById(rootView, id);
      if (mineAuthenText == null) {
        break missingId;
      }

      id = R.id.mine_avatar;
      RoundedImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_bg;
      ImageView mineBg = ViewBindings.findChildViewById(rootView, id);
      if (mineBg == null) {
        break missingId;
      }

      id = R.id.mine_dynamic;
      LinearLayout mineDynamic = ViewBindings.findChildViewById(rootView, id);
      if (mineDynamic == null) {
        break missingId;
      }

      id = R.id.mine_enlist;
      LinearLayout mineEnlist = ViewBindings.findChildViewById(rootView, id);
      if (mineEnlist == null) {
        break missingId;
      }

      id = R.id.mine_enlistnum;
      TextView mineEnlistnum = ViewBindings.findChildViewById(rootView, id);
      if (mineEnlistnum == null) {
        break missingId;
      }

      id = R.id.mine_enlists;
      LinearLayout mineEnlists = ViewBindings.findChildViewById(rootView, id);
      if (mineEnlists == null) {
        break missingId;
      }

      id = R.id.mine_enlistsnum;
      TextView mineEnlistsnum = ViewBindings.findChildViewById(rootView, id);
      if (mineEnlistsnum == null) {
        break missingId;
      }

      id = R.id.mine_evaluate;
      LinearLayout mineEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (mineEvaluate == null) {
        break missingId;
      }

      id = R.id.mine_heart;
      LinearLayout mineHeart = ViewBindings.findChildViewById(rootView, id);
      if (mineHeart == null) {
        break missingId;
      }

      id = R.id.mine_heartnum;
      TextView mineHeartnum = ViewBindings.findChildViewById(rootView, id);
      if (mineHeartnum == null) {
        break missingId;
      }

      id = R.id.mine_hearts;
      LinearLayout mineHearts = ViewBindings.findChildViewById(rootView, id);
      if (mineHearts == null) {
        break missingId;
      }

      id = R.id.mine_heartsnum;
      TextView mineHeartsnum = ViewBindings.findChildViewById(rootView, id);
      if (mineHeartsnum == null) {
        break missingId;
      }

      id = R.id.mine_help;
      LinearLayout mineHelp = ViewBindings.findChildViewById(rootView, id);
      if (mineHelp == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = ViewBindings.findChildViewById(rootView, id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_list;
      MyListView mineList = ViewBindings.findChildViewById(rootView, id);
      if (mineList == null) {
        break missingId;
      }

      id = R.id.mine_manage;
      LinearLayout mineManage = ViewBindings.findChildViewById(rootView, id);
      if (mineManage == null) {
        break missingId;
      }

      id = R.id.mine_nickname;
      TextView mineNickname = ViewBindings.findChildViewById(rootView, id);
      if (mineNickname == null) {
        break missingId;
      }

      id = R.id.mine_profile;
      LinearLayout mineProfile = ViewBindings.findChildViewById(rootView, id);
      if (mineProfile == null) {
        break missingId;
      }

      id = R.id.mine_realavatar;
      RoundedImageView mineRealavatar = ViewBindings.findChildViewById(rootView, id);
      if (mineRealavatar == null) {
        break missingId;
      }

      id = R.id.mine_report;
      LinearLayout mineReport = ViewBindings.findChildViewById(rootView, id);
      if (mineReport == null) {
        break missingId;
      }

      id = R.id.mine_scroll;
      // Library and app view classes such as this one and MyListView go through the same generic
      // lookup; only the declared type differs.
      PullToRefreshScrollView mineScroll = ViewBindings.findChildViewById(rootView, id);
      if (mineScroll == null) {
        break missingId;
      }

      id = R.id.mine_see;
      LinearLayout mineSee = ViewBindings.findChildViewById(rootView, id);
      if (mineSee == null) {
        break missingId;
      }

      id = R.id.mine_seting;
      LinearLayout mineSeting = ViewBindings.findChildViewById(rootView, id);
      if (mineSeting == null) {
        break missingId;
      }

      id = R.id.mine_sex;
      ImageView mineSex = ViewBindings.findChildViewById(rootView, id);
      if (mineSex == null) {
        break missingId;
      }

      id = R.id.mine_shield;
      LinearLayout mineShield = ViewBindings.findChildViewById(rootView, id);
      if (mineShield == null) {
        break missingId;
      }

      id = R.id.mine_tag;
      TextView mineTag = ViewBindings.findChildViewById(rootView, id);
      if (mineTag == null) {
        break missingId;
      }

      id = R.id.mine_task;
      LinearLayout mineTask = ViewBindings.findChildViewById(rootView, id);
      if (mineTask == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.mine_tips;
      MarqueeTextView mineTips = ViewBindings.findChildViewById(rootView, id);
      if (mineTips == null) {
        break missingId;
      }

      id = R.id.mine_video;
      LinearLayout mineVideo = ViewBindings.findChildViewById(rootView, id);
      if (mineVideo == null) {
        break missingId;
      }

      // This is the last required id, and passing its check is what allows the constructor call
      // below.
      id = R.id.mine_video_rewards;
      LinearLayout mineVideoRewards = ViewBindings.findChildViewById(rootView, id);
      if (mineVideoRewards == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast to RelativeLayout is the one check that
      // bind does not turn into the missing-view message.
      return new FragmentMineBinding((RelativeLayout) rootView, mineAuthen, mineAuthenText,
          mineAvatar, mineBg, mineDynamic, mineEnlist, mineEnlistnum, mineEnlists, mineEnlistsnum,
          mineEvaluate, mineHeart, mineHeartnum, mineHearts, mineHeartsnum, mineHelp, mineId,
          mineList, mineManage, mineNickname, mineProfile, mineRealavatar, mineReport, mineScroll,
          mineSee, mineSeting, mineSex, mineShield, mineTag, mineTask, mineText, mineTips,
          mineVideo, mineVideoRewards);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never see a partly
    // bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
