/*
 * Holds the eleven views of the fragment_message layout: the LinearLayout root and ten children.
 * inflate produces the tree from R.layout.fragment_message, optionally adds it to a parent, and
 * calls bind. bind searches for each child id in order and stops at the first one absent, throwing
 * with that id's resource name. A returned binding therefore has every field set, and callers
 * reach the root only through getRoot.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msgFans;

  /**
   * msgFansnum, msgFollownum, msgFriendnum and msgSeenum are the four TextViews. Each is looked up
   * right after the LinearLayout of the same stem.
   */
  @NonNull
  public final TextView msgFansnum;

  @NonNull
  public final LinearLayout msgFollow;

  @NonNull
  public final TextView msgFollownum;

  @NonNull
  public final LinearLayout msgFriend;

  @NonNull
  public final TextView msgFriendnum;

  /**
   * The only child of its class here; it is bound from msg_listv like any other view.
   */
  @NonNull
  public final PullToRefreshListView msgListv;

  @NonNull
  public final LinearLayout msgNodata;

  @NonNull
  public final LinearLayout msgSee;

  @NonNull
  public final TextView msgSeenum;

  /**
   * bind is the only caller. Five LinearLayout and four TextView parameters share types, so
   * reordering them must be matched in the constructor call at the end of bind or fields would
   * receive the wrong views without a compile error.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout msgFans,
      @NonNull TextView msgFansnum, @NonNull LinearLayout msgFollow,
      @NonNull TextView msgFollownum, @NonNull LinearLayout msgFriend,
      @NonNull TextView msgFriendnum, @NonNull PullToRefreshListView msgListv,
      @NonNull LinearLayout msgNodata, @NonNull LinearLayout msgSee,
      @NonNull TextView msgSeenum) {
    this.rootView = rootView;
    this.msgFans = msgFans;
    this.msgFansnum = msgFansnum;
    this.msgFollow = msgFollow;
    this.msgFollownum = msgFollownum;
    this.msgFriend = msgFriend;
    this.msgFriendnum = msgFriendnum;
    this.msgListv = msgListv;
    this.msgNodata = msgNodata;
    this.msgSee = msgSee;
    this.msgSeenum = msgSeenum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is added at most once, by the branch
    // below. attachToParent true presumes a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ten lookups in a fixed order. The labelled break jumps past all later ones to the error
      // code after the block.
      id = R.id.msg_fans;
      LinearLayout msgFans = ViewBindings.findChildViewById(rootView, id);
      if (msgFans == null) {
        break missingId;
      }

      id = R.id.msg_fansnum;
      TextView msgFansnum = ViewBindings.findChildViewById(rootView, id);
      if (msgFansnum == null) {
        break missingId;
      }

      id = R.id.msg_follow;
      LinearLayout msgFollow = ViewBindings.findChildViewById(rootView, id);
      if (msgFollow == null) {
        break missingId;
      }

      id = R.id.msg_follownum;
      TextView msgFollownum = ViewBindings.findChildViewById(rootView, id);
      if (msgFollownum == null) {
        break missingId;
      }

      id = R.id.msg_friend;
      LinearLayout msgFriend = ViewBindings.findChildViewById(rootView, id);
      if (msgFriend == null) {
        break missingId;
      }

      id = R.id.msg_friendnum;
      TextView msgFriendnum = ViewBindings.findChildViewById(rootView, id);
      if (msgFriendnum == null) {
        break missingId;
      }

      id = R.id.msg_listv;
      PullToRefreshListView msgListv = ViewBindings.findChildViewById(rootView, id);
      if (msgListv == null) {
        break missingId;
      }

      id = R.id.msg_nodata;
      LinearLayout msgNodata = ViewBindings.findChildViewById(rootView, id);
      if (msgNodata == null) {
        break missingId;
      }

      id = R.id.msg_see;
      LinearLayout msgSee = ViewBindings.findChildViewById(rootView, id);
      if (msgSee == null) {
        break missingId;
      }

      id = R.id.msg_seenum;
      TextView msgSeenum = ViewBindings.findChildViewById(rootView, id);
      if (msgSeenum == null) {
        break missingId;
      }

      // Only reached when every child was found. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new FragmentMessageBinding((LinearLayout) rootView, msgFans, msgFansnum, msgFollow,
          msgFollownum, msgFriend, msgFriendnum, msgListv, msgNodata, msgSee, msgSeenum);
    }
    // If msg_see is missing, the eight earlier lookups succeeded and id is R.id.msg_see. The
    // thrown message names package:id/msg_see, and msg_seenum is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
