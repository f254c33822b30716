/*
 * Binds the activity_about layout. inflate creates its view tree, and bind finds the agreement,
 * back, privacy and version children by id, checking them in that order and wrapping them with the
 * LinearLayout root in one immutable object. A child that cannot be found ends bind with a
 * NullPointerException naming that id, so a returned binding has every field set.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAgreement;

  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final TextView aboutPrivacy;

  @NonNull
  public final TextView aboutVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutAgreement,
      @NonNull ImageView aboutBack, @NonNull TextView aboutPrivacy,
      @NonNull TextView aboutVersion) {
    this.rootView = rootView;
    this.aboutAgreement = aboutAgreement;
    this.aboutBack = aboutBack;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root so bind can cast it; attaching, when asked,
    // happens through addView just below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // about_back is an ImageView while the other three are TextViews; the result is cast to the
    // local's type, so a layout view of another class fails with ClassCastException rather than a
    // null.
    missingId: {
      id = R.id.about_agreement;
      TextView aboutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (aboutAgreement == null) {
        break missingId;
      }

      id = R.id.about_back;
      ImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      TextView aboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aboutAgreement, aboutBack,
          aboutPrivacy, aboutVersion);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
