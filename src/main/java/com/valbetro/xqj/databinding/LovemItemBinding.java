/*
 * Binds the lovem_item layout with the same seven child IDs and field types as the love_item
 * binding. inflate creates the tree and passes it to bind, which checks every required child
 * before it builds the object. Because all lookups must succeed first, a caller never receives a
 * partly filled binding: bind either returns with every field set or throws.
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

public final class LovemItemBinding implements ViewBinding {
  /**
   * Root that getRoot returns; the cast in bind requires the layout's top view to be a
   * LinearLayout.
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

  private LovemItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView loveAvatar,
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
  public static LovemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LovemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from adding the root itself, and the parent is used
    // only for layout parameters; addView below runs only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.lovem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LovemItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are searched in a fixed order, and id is updated before each search so that the
      // break carries the failing ID out of the block. If love_taavatar is absent, for example,
      // love_avatar and love_name have already been found but are discarded.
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

      return new LovemItemBinding((LinearLayout) rootView, loveAvatar, loveName, loveTaavatar,
          loveTaname, loveTatext, loveText, loveTime);
    }
    // Looks up the resource name of the ID that failed so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
