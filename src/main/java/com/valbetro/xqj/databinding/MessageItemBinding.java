/*
 * Binds the message_item layout: a LinearLayout root with ten required children, which are two
 * LinearLayouts (content and menu), a RoundedImageView, an ImageView and six TextViews. inflate
 * builds the tree and passes it to bind, which looks up the children in a fixed order and builds
 * the object only after every lookup succeeds. content and menu are container views, so a caller
 * reaches the views under them either through these fields or through the separate fields that
 * bind also fills.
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

public final class MessageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is distinct from the content and menu containers and must itself be a
   * LinearLayout for the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final RoundedImageView messAvatar;

  @NonNull
  public final TextView messCont;

  @NonNull
  public final TextView messDelete;

  @NonNull
  public final TextView messName;

  @NonNull
  public final TextView messNum;

  @NonNull
  public final ImageView messOnline;

  @NonNull
  public final TextView messTime;

  @NonNull
  public final TextView messTop;

  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout menu, @NonNull RoundedImageView messAvatar, @NonNull TextView messCont,
      @NonNull TextView messDelete, @NonNull TextView messName, @NonNull TextView messNum,
      @NonNull ImageView messOnline, @NonNull TextView messTime, @NonNull TextView messTop) {
    this.rootView = rootView;
    this.content = content;
    this.menu = menu;
    this.messAvatar = messAvatar;
    this.messCont = messCont;
    this.messDelete = messDelete;
    this.messName = messName;
    this.messNum = messNum;
    this.messOnline = messOnline;
    this.messTime = messTime;
    this.messTop = messTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent only supplies the root's layout
    // parameters; addView below runs only when attachToParent is true, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run from content through mess_top, and each one stores its ID first, so a break
      // leaves id on the first absent view. Example: if content, menu and mess_avatar are found
      // but mess_cont is not, id is R.id.mess_cont and the six IDs after it are never searched.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.mess_avatar;
      RoundedImageView messAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messAvatar == null) {
        break missingId;
      }

      id = R.id.mess_cont;
      TextView messCont = ViewBindings.findChildViewById(rootView, id);
      if (messCont == null) {
        break missingId;
      }

      id = R.id.mess_delete;
      TextView messDelete = ViewBindings.findChildViewById(rootView, id);
      if (messDelete == null) {
        break missingId;
      }

      id = R.id.mess_name;
      TextView messName = ViewBindings.findChildViewById(rootView, id);
      if (messName == null) {
        break missingId;
      }

      id = R.id.mess_num;
      TextView messNum = ViewBindings.findChildViewById(rootView, id);
      if (messNum == null) {
        break missingId;
      }

      id = R.id.mess_online;
      // mess_online is the only child bound as a plain ImageView; the avatar uses
      // RoundedImageView.
      ImageView messOnline = ViewBindings.findChildViewById(rootView, id);
      if (messOnline == null) {
        break missingId;
      }

      id = R.id.mess_time;
      TextView messTime = ViewBindings.findChildViewById(rootView, id);
      if (messTime == null) {
        break missingId;
      }

      id = R.id.mess_top;
      TextView messTop = ViewBindings.findChildViewById(rootView, id);
      if (messTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field passed to the constructor is
      // non-null.
      return new MessageItemBinding((LinearLayout) rootView, content, menu, messAvatar, messCont,
          messDelete, messName, messNum, messOnline, messTime, messTop);
    }
    // Resolves the first missing ID to its resource name so that the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
