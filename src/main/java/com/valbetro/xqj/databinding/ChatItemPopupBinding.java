/*
 * Binds the chat_item_popup layout, a LinearLayout root holding three text views: chat_detele,
 * chat_retsend and chat_revo. inflate builds the tree and passes it to bind, which resolves the
 * three ids in that order and only then creates the holder.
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

public final class ChatItemPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatDetele;

  @NonNull
  public final TextView chatRetsend;

  @NonNull
  public final TextView chatRevo;

  private ChatItemPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView chatDetele,
      @NonNull TextView chatRetsend, @NonNull TextView chatRevo) {
    this.rootView = rootView;
    this.chatDetele = chatDetele;
    this.chatRetsend = chatRetsend;
    this.chatRevo = chatRevo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChatItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the root is added with
   * parent.addView after inflating.
   */
  @NonNull
  public static ChatItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With chat_retsend and chat_revo both absent, the exception names chat_retsend, the first
   * failed lookup. A root that is not a LinearLayout fails at the cast instead.
   */
  @NonNull
  public static ChatItemPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_detele;
      TextView chatDetele = ViewBindings.findChildViewById(rootView, id);
      if (chatDetele == null) {
        break missingId;
      }

      id = R.id.chat_retsend;
      TextView chatRetsend = ViewBindings.findChildViewById(rootView, id);
      if (chatRetsend == null) {
        break missingId;
      }

      id = R.id.chat_revo;
      TextView chatRevo = ViewBindings.findChildViewById(rootView, id);
      if (chatRevo == null) {
        break missingId;
      }

      return new ChatItemPopupBinding((LinearLayout) rootView, chatDetele, chatRetsend, chatRevo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
