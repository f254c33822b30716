/*
 * Binds the chat_item_friend_content layout: a LinearLayout root with a RoundedImageView avatar,
 * four ImageViews, three text views and an inner LinearLayout. ChatItemMineContentBinding has the
 * same nine ids and field types, so code that fills one item can use the same field names for
 * either layout. Each instance is built only by bind, after all nine lookups have succeeded.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChatItemFriendContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView chatAvatar;

  @NonNull
  public final ImageView chatAvimg;

  @NonNull
  public final TextView chatCont;

  @NonNull
  public final ImageView chatFail;

  /**
   * A LinearLayout nested inside the root, separate from rootView; it is bound like any other
   * child and must also exist.
   */
  @NonNull
  public final LinearLayout chatLin;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView chatPlay;

  @NonNull
  public final ImageView chatRippleimg;

  @NonNull
  public final TextView chatTopc;

  /**
   * Stores the views exactly as bind found them; no further checks happen here, since bind has
   * already rejected nulls.
   */
  private ChatItemFriendContentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chatAvatar, @NonNull ImageView chatAvimg,
      @NonNull TextView chatCont, @NonNull ImageView chatFail, @NonNull LinearLayout chatLin,
      @NonNull TextView chatName, @NonNull ImageView chatPlay, @NonNull ImageView chatRippleimg,
      @NonNull TextView chatTopc) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatAvimg = chatAvimg;
    this.chatCont = chatCont;
    this.chatFail = chatFail;
    this.chatLin = chatLin;
    this.chatName = chatName;
    this.chatPlay = chatPlay;
    this.chatRippleimg = chatRippleimg;
    this.chatTopc = chatTopc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller must add the returned root
   * to a container itself.
   */
  @NonNull
  public static ChatItemFriendContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with attach false, so the returned tree is the layout root itself.
   * Attaching is then done here with addView when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static ChatItemFriendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_friend_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order from chat_avatar to chat_topc, so a layout missing both
   * chat_fail and chat_play reports chat_fail. Since the root is cast in the return, the layout
   * root must be a LinearLayout or a ClassCastException follows.
   */
  @NonNull
  public static ChatItemFriendContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_avatar;
      RoundedImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_avimg;
      ImageView chatAvimg = ViewBindings.findChildViewById(rootView, id);
      if (chatAvimg == null) {
        break missingId;
      }

      id = R.id.chat_cont;
      TextView chatCont = ViewBindings.findChildViewById(rootView, id);
      if (chatCont == null) {
        break missingId;
      }

      id = R.id.chat_fail;
      ImageView chatFail = ViewBindings.findChildViewById(rootView, id);
      if (chatFail == null) {
        break missingId;
      }

      id = R.id.chat_lin;
      LinearLayout chatLin = ViewBindings.findChildViewById(rootView, id);
      if (chatLin == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chat_play;
      ImageView chatPlay = ViewBindings.findChildViewById(rootView, id);
      if (chatPlay == null) {
        break missingId;
      }

      id = R.id.chat_rippleimg;
      ImageView chatRippleimg = ViewBindings.findChildViewById(rootView, id);
      if (chatRippleimg == null) {
        break missingId;
      }

      id = R.id.chat_topc;
      TextView chatTopc = ViewBindings.findChildViewById(rootView, id);
      if (chatTopc == null) {
        break missingId;
      }

      return new ChatItemFriendContentBinding((LinearLayout) rootView, chatAvatar, chatAvimg,
          chatCont, chatFail, chatLin, chatName, chatPlay, chatRippleimg, chatTopc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
