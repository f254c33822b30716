/*
 * Binds the activity_audio_call layout, exposing ten required child views: a RoundedImageView
 * avatar, five ImageViews for answer, hangup, horn and micro, two LinearLayout groups and two text
 * views. inflate creates the tree and hands its root to bind, which looks the children up in a
 * fixed order and builds the immutable holder only when all ten exist. If any is missing, bind
 * throws a NullPointerException naming its id.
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

public final class ActivityAudioCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the makeramen RoundedImageView, so the layout element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final RoundedImageView audioAvatar;

  @NonNull
  public final ImageView audioFormAnswer;

  @NonNull
  public final ImageView audioFormHangup;

  /**
   * audioFormLin and audioLin are LinearLayout containers, bound like any other child so code can
   * reach each group as a whole.
   */
  @NonNull
  public final LinearLayout audioFormLin;

  @NonNull
  public final ImageView audioHangup;

  @NonNull
  public final ImageView audioHorn;

  @NonNull
  public final LinearLayout audioLin;

  @NonNull
  public final ImageView audioMicro;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioText;

  /**
   * Takes all eleven views in the order bind finds them; private so a binding can only come from
   * bind.
   */
  private ActivityAudioCallBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView audioAvatar, @NonNull ImageView audioFormAnswer,
      @NonNull ImageView audioFormHangup, @NonNull LinearLayout audioFormLin,
      @NonNull ImageView audioHangup, @NonNull ImageView audioHorn,
      @NonNull LinearLayout audioLin, @NonNull ImageView audioMicro, @NonNull TextView audioName,
      @NonNull TextView audioText) {
    this.rootView = rootView;
    this.audioAvatar = audioAvatar;
    this.audioFormAnswer = audioFormAnswer;
    this.audioFormHangup = audioFormHangup;
    this.audioFormLin = audioFormLin;
    this.audioHangup = audioHangup;
    this.audioHorn = audioHorn;
    this.audioLin = audioLin;
    this.audioMicro = audioMicro;
    this.audioName = audioName;
    this.audioText = audioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while inflate still
    // returns the layout root; attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_audio_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each writing id first, so on a missing view the break leaves id
    // at that view and the rest are never searched; for instance, without audio_horn, avatar
    // through hangup are found, id becomes audio_horn, and the method throws naming it.
    missingId: {
      id = R.id.audio_avatar;
      RoundedImageView audioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (audioAvatar == null) {
        break missingId;
      }

      id = R.id.audio_form_answer;
      ImageView audioFormAnswer = ViewBindings.findChildViewById(rootView, id);
      if (audioFormAnswer == null) {
        break missingId;
      }

      id = R.id.audio_form_hangup;
      ImageView audioFormHangup = ViewBindings.findChildViewById(rootView, id);
      if (audioFormHangup == null) {
        break missingId;
      }

      id = R.id.audio_form_lin;
      LinearLayout audioFormLin = ViewBindings.findChildViewById(rootView, id);
      if (audioFormLin == null) {
        break missingId;
      }

      id = R.id.audio_hangup;
      ImageView audioHangup = ViewBindings.findChildViewById(rootView, id);
      if (audioHangup == null) {
        break missingId;
      }

      id = R.id.audio_horn;
      ImageView audioHorn = ViewBindings.findChildViewById(rootView, id);
      if (audioHorn == null) {
        break missingId;
      }

      id = R.id.audio_lin;
      LinearLayout audioLin = ViewBindings.findChildViewById(rootView, id);
      if (audioLin == null) {
        break missingId;
      }

      id = R.id.audio_micro;
      ImageView audioMicro = ViewBindings.findChildViewById(rootView, id);
      if (audioMicro == null) {
        break missingId;
      }

      id = R.id.audio_name;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here even though every child was found.
      return new ActivityAudioCallBinding((LinearLayout) rootView, audioAvatar, audioFormAnswer,
          audioFormHangup, audioFormLin, audioHangup, audioHorn, audioLin, audioMicro, audioName,
          audioText);
    }
    // The exception reports the resource name of id, for example com.valbetro.xqj:id/audio_horn,
    // not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
