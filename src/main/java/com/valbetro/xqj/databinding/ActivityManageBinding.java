/*
 * Binds the activity_manage layout to typed, final fields so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and passes the result to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up eighteen child views in a
 * fixed order and either builds the binding from all of them or throws, naming the first id it
 * failed to find. The constructor is private, so every instance has passed through bind and holds
 * all eighteen views.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valbetro.xqj.R;

public final class ActivityManageBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout because bind casts the view it receives to that type before
   * constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final, set once in the constructor, and non-null after bind returns,
   * because bind throws rather than pass on a missing view.
   */
  @NonNull
  public final TextView mangeAuthen;

  @NonNull
  public final ImageView mangeBack;

  @NonNull
  public final TextView mangeChat;

  @NonNull
  public final TextView mangeCusto;

  @NonNull
  public final TextView mangeDynamic;

  @NonNull
  public final TextView mangeEnlist;

  @NonNull
  public final TextView mangeEvaluate;

  @NonNull
  public final TextView mangeFeed;

  @NonNull
  public final TextView mangeHear;

  @NonNull
  public final TextView mangeMember;

  @NonNull
  public final TextView mangeNumFemale;

  @NonNull
  public final TextView mangeNumMale;

  @NonNull
  public final TextView mangeNumTotal;

  @NonNull
  public final TextView mangePhoto;

  @NonNull
  public final TextView mangeReport;

  @NonNull
  public final TextView mangeSafety;

  /**
   * A view with this id that is not a PullToRefreshScrollView fails its assignment in bind with a
   * ClassCastException, as does any type mismatch there.
   */
  @NonNull
  public final PullToRefreshScrollView mangeScroll;

  @NonNull
  public final TextView mangeViolation;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; it
   * only stores the references.
   */
  private ActivityManageBinding(@NonNull LinearLayout rootView, @NonNull TextView mangeAuthen,
      @NonNull ImageView mangeBack, @NonNull TextView mangeChat, @NonNull TextView mangeCusto,
      @NonNull TextView mangeDynamic, @NonNull TextView mangeEnlist, @NonNull TextView mangeEvaluate,
      @NonNull TextView mangeFeed, @NonNull TextView mangeHear, @NonNull TextView mangeMember,
      @NonNull TextView mangeNumFemale, @NonNull TextView mangeNumMale,
      @NonNull TextView mangeNumTotal, @NonNull TextView mangePhoto, @NonNull TextView mangeReport,
      @NonNull TextView mangeSafety, @NonNull PullToRefreshScrollView mangeScroll,
      @NonNull TextView mangeViolation) {
    this.rootView = rootView;
    this.mangeAuthen = mangeAuthen;
    this.mangeBack = mangeBack;
    this.mangeChat = mangeChat;
    this.mangeCusto = mangeCusto;
    this.mangeDynamic = mangeDynamic;
    this.mangeEnlist = mangeEnlist;
    this.mangeEvaluate = mangeEvaluate;
    this.mangeFeed = mangeFeed;
    this.mangeHear = mangeHear;
    this.mangeMember = mangeMember;
    this.mangeNumFemale = mangeNumFemale;
    this.mangeNumMale = mangeNumMale;
    this.mangeNumTotal = mangeNumTotal;
    this.mangePhoto = mangePhoto;
    this.mangeReport = mangeReport;
    this.mangeSafety = mangeSafety;
    this.mangeScroll = mangeScroll;
    this.mangeViolation = mangeViolation;
  }

  /**
   * Returns the same root on every call, the view that was handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root;
    // attaching is always left to the step below.
    View root = inflater.inflate(R.layout.activity_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block, skipping the return and leaving id set to the
    // failed lookup. Example: if mange_authen is found but mange_back is not, id holds
    // R.id.mange_back and the sixteen lookups after it never run.
    missingId: {
      id = R.id.mange_authen;
      TextView mangeAuthen = ViewBindings.findChildViewById(rootView, id);
      if (mangeAuthen == null) {
        break missingId;
      }

      id = R.id.mange_back;
      ImageView mangeBack = ViewBindings.findChildViewById(rootView, id);
      if (mangeBack == null) {
        break missingId;
      }

      id = R.id.mange_chat;
      TextView mangeChat = ViewBindings.findChildViewById(rootView, id);
      if (mangeChat == null) {
        break missingId;
      }

      id = R.id.mange_custo;
      TextView mangeCusto = ViewBindings.findChildViewById(rootView, id);
      if (mangeCusto == null) {
        break missingId;
      }

      id = R.id.mange_dynamic;
      TextView mangeDynamic = ViewBindings.findChildViewById(rootView, id);
      if (mangeDynamic == null) {
        break missingId;
      }

      id = R.id.mange_enlist;
      TextView mangeEnlist = ViewBindings.findChildViewById(rootView, id);
      if (mangeEnlist == null) {
        break missingId;
      }

      id = R.id.mange_evaluate;
      TextView mangeEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (mangeEvaluate == null) {
        break missingId;
      }

      id = R.id.mange_feed;
      TextView mangeFeed = ViewBindings.findChildViewById(rootView, id);
      if (mangeFeed == null) {
        break missingId;
      }

      id = R.id.mange_hear;
      TextView mangeHear = ViewBindings.findChildViewById(rootView, id);
      if (mangeHear == null) {
        break missingId;
      }

      id = R.id.mange_member;
      TextView mangeMember = ViewBindings.findChildViewById(rootView, id);
      if (mangeMember == null) {
        break missingId;
      }

      id = R.id.mange_num_female;
      TextView mangeNumFemale = ViewBindings.findChildViewById(rootView, id);
      if (mangeNumFemale == null) {
        break missingId;
      }

      id = R.id.mange_num_male;
      TextView mangeNumMale = ViewBindings.findChildViewById(rootView, id);
      if (mangeNumMale == null) {
        break missingId;
      }

      id = R.id.mange_num_total;
      TextView mangeNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (mangeNumTotal == null) {
        break missingId;
      }

      id = R.id.mange_photo;
      TextView mangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (mangePhoto == null) {
        break missingId;
      }

      id = R.id.mange_report;
      TextView mangeReport = ViewBindings.findChildViewById(rootView, id);
      if (mangeReport == null) {
        break missingId;
      }

      id = R.id.mange_safety;
      TextView mangeSafety = ViewBindings.findChildViewById(rootView, id);
      if (mangeSafety == null) {
        break missingId;
      }

      id = R.id.mange_scroll;
      PullToRefreshScrollView mangeScroll = ViewBindings.findChildViewById(rootView, id);
      if (mangeScroll == null) {
        break missingId;
      }

      id = R.id.mange_violation;
      TextView mangeViolation = ViewBindings.findChildViewById(rootView, id);
      if (mangeViolation == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the arguments must follow the
      // constructor's parameter order, and since most are TextView a swapped pair would still
      // compile.
      return new ActivityManageBinding((LinearLayout) rootView, mangeAuthen, mangeBack, mangeChat,
          mangeCusto, mangeDynamic, mangeEnlist, mangeEvaluate, mangeFeed, mangeHear, mangeMember,
          mangeNumFemale, mangeNumMale, mangeNumTotal, mangePhoto, mangeReport, mangeSafety,
          mangeScroll, mangeViolation);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
