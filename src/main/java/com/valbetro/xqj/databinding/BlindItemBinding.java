/*
 * Binds the blind_item layout, whose LinearLayout root holds a RoundedImageView, two text views
 * and two containers, a FrameLayout and a RelativeLayout. Callers either inflate it through
 * inflate, which hands the new tree to bind, or pass an existing view straight to bind. bind finds
 * all five children by id and throws before construction if any is absent.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BlindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blindItemCont;

  /**
   * The two containers are bound as well, so callers can act on them as a whole without another
   * view lookup.
   */
  @NonNull
  public final FrameLayout blindItemFra;

  @NonNull
  public final RoundedImageView blindItemImg;

  @NonNull
  public final RelativeLayout blindItemRela;

  @NonNull
  public final TextView blindItemTitle;

  private BlindItemBinding(@NonNull LinearLayout rootView, @NonNull TextView blindItemCont,
      @NonNull FrameLayout blindItemFra, @NonNull RoundedImageView blindItemImg,
      @NonNull RelativeLayout blindItemRela, @NonNull TextView blindItemTitle) {
    this.rootView = rootView;
    this.blindItemCont = blindItemCont;
    this.blindItemFra = blindItemFra;
    this.blindItemImg = blindItemImg;
    this.blindItemRela = blindItemRela;
    this.blindItemTitle = blindItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent chooses between returning a detached root and adding it to parent with addView.
   * In both cases parent is passed to inflate, which uses it for the root's layout params but does
   * not attach.
   */
  @NonNull
  public static BlindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is blind_item_cont, blind_item_fra, blind_item_img, blind_item_rela,
   * blind_item_title, and the first null stops the search, so later missing ids are not reported.
   * A root that is not a LinearLayout fails at the cast in the return.
   */
  @NonNull
  public static BlindItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blind_item_cont;
      TextView blindItemCont = ViewBindings.findChildViewById(rootView, id);
      if (blindItemCont == null) {
        break missingId;
      }

      id = R.id.blind_item_fra;
      FrameLayout blindItemFra = ViewBindings.findChildViewById(rootView, id);
      if (blindItemFra == null) {
        break missingId;
      }

      id = R.id.blind_item_img;
      RoundedImageView blindItemImg = ViewBindings.findChildViewById(rootView, id);
      if (blindItemImg == null) {
        break missingId;
      }

      id = R.id.blind_item_rela;
      RelativeLayout blindItemRela = ViewBindings.findChildViewById(rootView, id);
      if (blindItemRela == null) {
        break missingId;
      }

      id = R.id.blind_item_title;
      TextView blindItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (blindItemTitle == null) {
        break missingId;
      }

      return new BlindItemBinding((LinearLayout) rootView, blindItemCont, blindItemFra,
          blindItemImg, blindItemRela, blindItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
