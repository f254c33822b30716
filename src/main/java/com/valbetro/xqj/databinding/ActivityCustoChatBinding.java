/*
 * Builds a typed holder for the chat screen layout inflated from R.layout.activity_custo_chat,
 * exposing nineteen child views: nine ImageViews, an EditText, two TextViews, five LinearLayouts,
 * a pull-to-refresh list and a progress bar. The inflate overloads create the root and delegate to
 * bind. bind looks up every id in a fixed order and calls the private constructor only after all
 * nineteen lookups succeed. Any caller holding an instance can rely on every field being non-null,
 * and because the fields are final they point at the same views for the binding's whole life.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityCustoChatBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to LinearLayout; getRoot returns exactly this object, not a
   * copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatcAdd;

  @NonNull
  public final ImageView chatcBack;

  @NonNull
  public final LinearLayout chatcContent;

  /**
   * The only editable view in this binding; like every field it is assigned once in the
   * constructor and cannot later be pointed at another view.
   */
  @NonNull
  public final EditText chatcEdit;

  @NonNull
  public final ImageView chatcGift;

  @NonNull
  public final LinearLayout chatcLin;

  @NonNull
  public final PullToRefreshListView chatcListv;

  @NonNull
  public final ProgressBar chatcLoading;

  @NonNull
  public final LinearLayout chatcNodata;

  @NonNull
  public final ImageView chatcPhoto;

  @NonNull
  public final ImageView chatcPicture;

  @NonNull
  public final TextView chatcRead;

  @NonNull
  public final ImageView chatcSend;

  @NonNull
  public final LinearLayout chatcSendlin;

  @NonNull
  public final TextView chatcTitle;

  @NonNull
  public final LinearLayout chatcTitlin;

  @NonNull
  public final ImageView chatcVideocall;

  @NonNull
  public final ImageView chatcVoice;

  @NonNull
  public final ImageView chatcVoicecall;

  /**
   * The parameters are positional and nine of them share the ImageView type, such as chatcPhoto
   * and chatcPicture or chatcVoice and chatcVoicecall. Swapping any two same-typed arguments still
   * compiles but silently binds the wrong view, so the argument list in bind must keep this exact
   * order.
   */
  private ActivityCustoChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatcAdd,
      @NonNull ImageView chatcBack, @NonNull LinearLayout chatcContent,
      @NonNull EditText chatcEdit, @NonNull ImageView chatcGift, @NonNull LinearLayout chatcLin,
      @NonNull PullToRefreshListView chatcListv, @NonNull ProgressBar chatcLoading,
      @NonNull LinearLayout chatcNodata, @NonNull ImageView chatcPhoto,
      @NonNull ImageView chatcPicture, @NonNull TextView chatcRead, @NonNull ImageView chatcSend,
      @NonNull LinearLayout chatcSendlin, @NonNull TextView chatcTitle,
      @NonNull LinearLayout chatcTitlin, @NonNull ImageView chatcVideocall,
      @NonNull ImageView chatcVoice, @NonNull ImageView chatcVoicecall) {
    this.rootView = rootView;
    this.chatcAdd = chatcAdd;
    this.chatcBack = chatcBack;
    this.chatcContent = chatcContent;
    this.chatcEdit = chatcEdit;
    this.chatcGift = chatcGift;
    this.chatcLin = chatcLin;
    this.chatcListv = chatcListv;
    this.chatcLoading = chatcLoading;
    this.chatcNodata = chatcNodata;
    this.chatcPhoto = chatcPhoto;
    this.chatcPicture = chatcPicture;
    this.chatcRead = chatcRead;
    this.chatcSend = chatcSend;
    this.chatcSendlin = chatcSendlin;
    this.chatcTitle = chatcTitle;
    this.chatcTitlin = chatcTitlin;
    this.chatcVideocall = chatcVideocall;
    this.chatcVoice = chatcVoice;
    this.chatcVoicecall = chatcVoicecall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied but attach is forced to false, so the inflater can still derive
    // layout params from the parent; attaching, when wanted, is done separately below.
    View root = inflater.inflate(R.layout.activity_custo_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then calls addView on parent, so parent must
      // not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustoChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup runs only after all earlier ones have succeeded. For example, if the first four
    // views are found but chatc_gift is missing, the break leaves id as R.id.chatc_gift, and the
    // remaining fourteen ids are never searched.
    missingId: {
      id = R.id.chatc_add;
      ImageView chatcAdd = ViewBindings.findChildViewById(rootView, id);
      if (chatcAdd == null) {
        break missingId;
      }

      id = R.id.chatc_back;
      ImageView chatcBack = ViewBindings.findChildViewById(rootView, id);
      if (chatcBack == null) {
        break missingId;
      }

      id = R.id.chatc_content;
      LinearLayout chatcContent = ViewBindings.findChildViewById(rootView, id);
      if (chatcContent == null) {
        break missingId;
      }

      id = R.id.chatc_edit;
      EditText chatcEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatcEdit == null) {
        break missingId;
      }

      id = R.id.chatc_gift;
      ImageView chatcGift = ViewBindings.findChildViewById(rootView, id);
      if (chatcGift == null) {
        break missingId;
      }

      id = R.id.chatc_lin;
      LinearLayout chatcLin = ViewBindings.findChildViewById(rootView, id);
      if (chatcLin == null) {
        break missingId;
      }

      id = R.id.chatc_listv;
      PullToRefreshListView chatcListv = ViewBindings.findChildViewById(rootView, id);
      if (chatcListv == null) {
        break missingId;
      }

      id = R.id.chatc_loading;
      ProgressBar chatcLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatcLoading == null) {
        break missingId;
      }

      id = R.id.chatc_nodata;
      LinearLayout chatcNodata = ViewBindings.findChildViewById(rootView, id);
      if (chatcNodata == null) {
        break missingId;
      }

      id = R.id.chatc_photo;
      ImageView chatcPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatcPhoto == null) {
        break missingId;
      }

      id = R.id.chatc_picture;
      ImageView chatcPicture = ViewBindings.findChildViewById(rootView, id);
      if (chatcPicture == null) {
        break missingId;
      }

      id = R.id.chatc_read;
      TextView chatcRead = ViewBindings.findChildViewById(rootView, id);
      if (chatcRead == null) {
        break missingId;
      }

      id = R.id.chatc_send;
      ImageView chatcSend = ViewBindings.findChildViewById(rootView, id);
      if (chatcSend == null) {
        break missingId;
      }

      id = R.id.chatc_sendlin;
      LinearLayout chatcSendlin = ViewBindings.findChildViewById(rootView, id);
      if (chatcSendlin == null) {
        break missingId;
      }

      id = R.id.chatc_title;
      TextView chatcTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatcTitle == null) {
        break missingId;
      }

      id = R.id.chatc_titlin;
      LinearLayout chatcTitlin = ViewBindings.findChildViewById(rootView, id);
      if (chatcTitlin == null) {
        break missingId;
      }

      id = R.id.chatc_videocall;
      ImageView chatcVideocall = ViewBindings.findChildViewById(rootView, id);
      if (chatcVideocall == null) {
        break missingId;
      }

      id = R.id.chatc_voice;
      ImageView chatcVoice = ViewBindings.findChildViewById(rootView, id);
      if (chatcVoice == null) {
        break missingId;
      }

      // This is the last of the nineteen checks; getting past it means every earlier lookup
      // returned a view.
      id = R.id.chatc_voicecall;
      ImageView chatcVoicecall = ViewBindings.findChildViewById(rootView, id);
      if (chatcVoicecall == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and a ClassCastException is thrown
      // otherwise. The argument order mirrors the constructor, so both must change together when a
      // view is added or removed.
      return new ActivityCustoChatBinding((LinearLayout) rootView, chatcAdd, chatcBack,
          chatcContent, chatcEdit, chatcGift, chatcLin, chatcListv, chatcLoading, chatcNodata,
          chatcPhoto, chatcPicture, chatcRead, chatcSend, chatcSendlin, chatcTitle, chatcTitlin,
          chatcVideocall, chatcVoice, chatcVoicecall);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // reported is that of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
