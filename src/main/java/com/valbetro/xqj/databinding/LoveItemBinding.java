/*
 * Wraps the love_item layout: the inflate methods build a view tree from that layout and pass its
 * root to bind, which looks up seven required children by ID and keeps them, with the root, in
 * final fields. bind can also be called by itself on a tree that was inflated elsewhere. An
 * instance only holds the references captured at bind time and never searches the tree again, so a
 * view later swapped out of the tree is not picked up.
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

public final class LoveItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to LinearLayout, so a
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView loveAvatar;

  @NonNull
  public final TextView loveName;

  @NonNull
  public final RoundedImageView loveTaavatar;

  @NonNull
  public final TextView loveTaname;

  @NonNull
  public final TextView loveTatext;

  @NonNull
  public final TextView loveText;

  @NonNull
  public final TextView loveTime;

  private LoveItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView loveAvatar,
      @NonNull TextView loveName, @NonNull RoundedImageView loveTaavatar,
      @NonNull TextView loveTaname, @NonNull TextView loveTatext, @NonNull TextView loveText,
      @NonNull TextView loveTime) {
    this.rootView = rootView;
    this.loveAvatar = loveAvatar;
    this.loveName = loveName;
    this.loveTaavatar = loveTaavatar;
    this.loveTaname = loveTaname;
    this.loveTatext = loveTatext;
    this.loveText = loveText;
    this.loveTime = loveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, while the parent still supplies layout
    // parameters for the root; attaching happens below only on request, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.love_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so a break leaves id naming the view that
      // was missing. Example: if love_avatar is found but love_name is not, id holds
      // R.id.love_name and the later IDs are never searched.
      id = R.id.love_avatar;
      RoundedImageView loveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loveAvatar == null) {
        break missingId;
      }

      id = R.id.love_name;
      TextView loveName = ViewBindings.findChildViewById(rootView, id);
      if (loveName == null) {
        break missingId;
      }

      id = R.id.love_taavatar;
      RoundedImageView loveTaavatar = ViewBindings.findChildViewById(rootView, id);
      if (loveTaavatar == null) {
        break missingId;
      }

      id = R.id.love_taname;
      TextView loveTaname = ViewBindings.findChildViewById(rootView, id);
      if (loveTaname == null) {
        break missingId;
      }

      id = R.id.love_tatext;
      TextView loveTatext = ViewBindings.findChildViewById(rootView, id);
      if (loveTatext == null) {
        break missingId;
      }

      id = R.id.love_text;
      TextView loveText = ViewBindings.findChildViewById(rootView, id);
      if (loveText == null) {
        break missingId;
      }

      id = R.id.love_time;
      TextView loveTime = ViewBindings.findChildViewById(rootView, id);
      if (loveTime == null) {
        break missingId;
      }

      return new LoveItemBinding((LinearLayout) rootView, loveAvatar, loveName, loveTaavatar,
          loveTaname, loveTatext, loveText, loveTime);
    }
    // The resource name of the first missing ID is turned into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
