/*
 * Binds the twenty child views of the activity_chat layout, all found by id under a LinearLayout
 * root, into public final fields: image buttons, several LinearLayout containers, an EditText, a
 * PullToRefreshListView and a MarqueeTextView. inflate creates the tree and passes it to bind.
 * bind resolves the ids one at a time and builds the instance through the private constructor only
 * after all twenty have been found. An instance holds the same view objects as the tree it was
 * bound from, so changes made through a field show up in that tree.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MarqueeTextView;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatAdd;

  @NonNull
  public final LinearLayout chatAutLin;

  @NonNull
  public final TextView chatAutText;

  @NonNull
  public final ImageView chatBack;

  @NonNull
  public final LinearLayout chatContent;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ImageView chatGift;

  @NonNull
  public final LinearLayout chatLin;

  @NonNull
  public final PullToRefreshListView chatListv;

  @NonNull
  public final ImageView chatMenu;

  @NonNull
  public final ImageView chatPhoto;

  @NonNull
  public final ImageView chatPicture;

  @NonNull
  public final ImageView chatSend;

  @NonNull
  public final LinearLayout chatSendlin;

  @NonNull
  public final MarqueeTextView chatTips;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final LinearLayout chatTitlin;

  @NonNull
  public final ImageView chatVideocall;

  @NonNull
  public final ImageView chatVoice;

  @NonNull
  public final ImageView chatVoicecall;

  /**
   * There are twenty parameters, ten of them ImageView and five LinearLayout, so a reordering here
   * or in bind compiles and binds the wrong views. Keep this order identical to the return
   * statement in bind.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatAdd,
      @NonNull LinearLayout chatAutLin, @NonNull TextView chatAutText, @NonNull ImageView chatBack,
      @NonNull LinearLayout chatContent, @NonNull EditText chatEdit, @NonNull ImageView chatGift,
      @NonNull LinearLayout chatLin, @NonNull PullToRefreshListView chatListv,
      @NonNull ImageView chatMenu, @NonNull ImageView chatPhoto, @NonNull ImageView chatPicture,
      @NonNull ImageView chatSend, @NonNull LinearLayout chatSendlin,
      @NonNull MarqueeTextView chatTips, @NonNull TextView chatTitle,
      @NonNull LinearLayout chatTitlin, @NonNull ImageView chatVideocall,
      @NonNull ImageView chatVoice, @NonNull ImageView chatVoicecall) {
    this.rootView = rootView;
    this.chatAdd = chatAdd;
    this.chatAutLin = chatAutLin;
    this.chatAutText = chatAutText;
    this.chatBack = chatBack;
    this.chatContent = chatContent;
    this.chatEdit = chatEdit;
    this.chatGift = chatGift;
    this.chatLin = chatLin;
    this.chatListv = chatListv;
    this.chatMenu = chatMenu;
    this.chatPhoto = chatPhoto;
    this.chatPicture = chatPicture;
    this.chatSend = chatSend;
    this.chatSendlin = chatSendlin;
    this.chatTips = chatTips;
    this.chatTitle = chatTitle;
    this.chatTitlin = chatTitlin;
    this.chatVideocall = chatVideocall;
    this.chatVoice = chatVoice;
    this.chatVoicecall = chatVoicecall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind. When it comes from inflate(inflater), it has no parent
    // until the caller attaches it.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the caller must add the result's root or set
    // it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params for the root from
    // parent while keeping it detached. This way bind below always receives the LinearLayout root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id, matching the constructor's parameter order. A new
      // view needs a lookup here, a field, a constructor parameter and an argument in the return
      // statement.
      id = R.id.chat_add;
      ImageView chatAdd = ViewBindings.findChildViewById(rootView, id);
      if (chatAdd == null) {
        break missingId;
      }

      id = R.id.chat_aut_lin;
      LinearLayout chatAutLin = ViewBindings.findChildViewById(rootView, id);
      if (chatAutLin == null) {
        break missingId;
      }

      id = R.id.chat_aut_text;
      TextView chatAutText = ViewBindings.findChildViewById(rootView, id);
      if (chatAutText == null) {
        break missingId;
      }

      id = R.id.chat_back;
      ImageView chatBack = ViewBindings.findChildViewById(rootView, id);
      if (chatBack == null) {
        break missingId;
      }

      id = R.id.chat_content;
      LinearLayout chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_gift;
      ImageView chatGift = ViewBindings.findChildViewById(rootView, id);
      if (chatGift == null) {
        break missingId;
      }

      id = R.id.chat_lin;
      LinearLayout chatLin = ViewBindings.findChildViewById(rootView, id);
      if (chatLin == null) {
        break missingId;
      }

      id = R.id.chat_listv;
      PullToRefreshListView chatListv = ViewBindings.findChildViewById(rootView, id);
      if (chatListv == null) {
        break missingId;
      }

      id = R.id.chat_menu;
      ImageView chatMenu = ViewBindings.findChildViewById(rootView, id);
      if (chatMenu == null) {
        break missingId;
      }

      id = R.id.chat_photo;
      ImageView chatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoto == null) {
        break missingId;
      }

      id = R.id.chat_picture;
      ImageView chatPicture = ViewBindings.findChildViewById(rootView, id);
      if (chatPicture == null) {
        break missingId;
      }

      id = R.id.chat_send;
      ImageView chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.chat_sendlin;
      LinearLayout chatSendlin = ViewBindings.findChildViewById(rootView, id);
      if (chatSendlin == null) {
        break missingId;
      }

      id = R.id.chat_tips;
      // chatTips is a MarqueeTextView. The generic lookup casts on assignment, so a plain TextView
      // under chat_tips would throw ClassCastException here rather than return null.
      MarqueeTextView chatTips = ViewBindings.findChildViewById(rootView, id);
      if (chatTips == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chat_titlin;
      LinearLayout chatTitlin = ViewBindings.findChildViewById(rootView, id);
      if (chatTitlin == null) {
        break missingId;
      }

      id = R.id.chat_videocall;
      ImageView chatVideocall = ViewBindings.findChildViewById(rootView, id);
      if (chatVideocall == null) {
        break missingId;
      }

      id = R.id.chat_voice;
      ImageView chatVoice = ViewBindings.findChildViewById(rootView, id);
      if (chatVoice == null) {
        break missingId;
      }

      id = R.id.chat_voicecall;
      ImageView chatVoicecall = ViewBindings.findChildViewById(rootView, id);
      if (chatVoicecall == null) {
        break missingId;
      }

      // All twenty lookups have succeeded by this point. The cast to LinearLayout is the last
      // check and throws ClassCastException if the root is another type.
      return new ActivityChatBinding((LinearLayout) rootView, chatAdd, chatAutLin, chatAutText,
          chatBack, chatContent, chatEdit, chatGift, chatLin, chatListv, chatMenu, chatPhoto,
          chatPicture, chatSend, chatSendlin, chatTips, chatTitle, chatTitlin, chatVideocall,
          chatVoice, chatVoicecall);
    }
    // For example, if chat_tips is absent, the fourteen lookups before it succeed and the break
    // leaves id at R.id.chat_tips. The message then names com.valbetro.xqj:id/chat_tips even if
    // chat_voice is missing too, since later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
