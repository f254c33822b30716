/*
 * Wraps one inflated enlistmm_item layout and keeps direct references to its nine required
 * children, two RoundedImageViews and seven TextViews, so callers skip repeated view lookups. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * instance has all nine references resolved. bind checks the children in a fixed order and stops
 * at the first missing one, turning its id into a readable resource name for the exception. The
 * inflated root must be a LinearLayout, or the cast in bind fails.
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

/**
 * Instances never change: every field is final and is set once by the private constructor.
 */
public final class EnlistmmItemBinding implements ViewBinding {
	/**
	 * Kept private and handed out only through getRoot, which fulfils the ViewBinding contract.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RoundedImageView enmAvatar;

	@NonNull
	public final RoundedImageView enmAvatars;

	@NonNull
	public final TextView enmCont;

	@NonNull
	public final TextView enmName;

	@NonNull
	public final TextView enmNames;

	@NonNull
	public final TextView enmStatus;

	@NonNull
	public final TextView enmText;

	@NonNull
	public final TextView enmTexts;

	@NonNull
	public final TextView enmTime;

	/**
	 * Only bind calls this, and only after it has checked each view argument for null.
	 */
	private EnlistmmItemBinding(@NonNull LinearLayout rootView,
			@NonNull RoundedImageView enmAvatar, @NonNull RoundedImageView enmAvatars,
			@NonNull TextView enmCont, @NonNull TextView enmName, @NonNull TextView enmNames,
			@NonNull TextView enmStatus, @NonNull TextView enmText, @NonNull TextView enmTexts,
			@NonNull TextView enmTime) {
		this.rootView = rootView;
		this.enmAvatar = enmAvatar;
		this.enmAvatars = enmAvatars;
		this.enmCont = enmCont;
		this.enmName = enmName;
		this.enmNames = enmNames;
		this.enmStatus = enmStatus;
		this.enmText = enmText;
		this.enmTexts = enmTexts;
		this.enmTime = enmTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EnlistmmItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EnlistmmItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is not passed to the inflater: passing false lets parent only supply
		// layout params, and the explicit addView below does the attaching. Passing attachToParent
		// as true with a null parent fails with a NullPointerException at addView.
		View root = inflater.inflate(R.layout.enlistmm_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EnlistmmItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Labeled block: a lookup that returns null breaks out while id still holds that view's
		// id, so the code after the block knows which view was missing without one variable per
		// view.
		missingId: {
			// Lookups run in field order, and only the first missing view is reported even if
			// later ones are also absent.
			id = R.id.enm_avatar;
			RoundedImageView enmAvatar = ViewBindings.findChildViewById(rootView, id);
			if (enmAvatar == null) {
				break missingId;
			}

			id = R.id.enm_avatars;
			RoundedImageView enmAvatars = ViewBindings.findChildViewById(rootView, id);
			if (enmAvatars == null) {
				break missingId;
			}

			id = R.id.enm_cont;
			TextView enmCont = ViewBindings.findChildViewById(rootView, id);
			if (enmCont == null) {
				break missingId;
			}

			id = R.id.enm_name;
			TextView enmName = ViewBindings.findChildViewById(rootView, id);
			if (enmName == null) {
				break missingId;
			}

			id = R.id.enm_names;
			TextView enmNames = ViewBindings.findChildViewById(rootView, id);
			if (enmNames == null) {
				break missingId;
			}

			id = R.id.enm_status;
			TextView enmStatus = ViewBindings.findChildViewById(rootView, id);
			if (enmStatus == null) {
				break missingId;
			}

			id = R.id.enm_text;
			TextView enmText = ViewBindings.findChildViewById(rootView, id);
			if (enmText == null) {
				break missingId;
			}

			id = R.id.enm_texts;
			TextView enmTexts = ViewBindings.findChildViewById(rootView, id);
			if (enmTexts == null) {
				break missingId;
			}

			id = R.id.enm_time;
			TextView enmTime = ViewBindings.findChildViewById(rootView, id);
			if (enmTime == null) {
				break missingId;
			}

			// Throws ClassCastException if the inflated root is not a LinearLayout.
			return new EnlistmmItemBinding((LinearLayout) rootView, enmAvatar, enmAvatars, enmCont,
					enmName, enmNames, enmStatus, enmText, enmTexts, enmTime);
		}
		// Reached only through a break. If enm_avatar and enm_avatars are found but enm_cont is
		// not, id is R.id.enm_cont and the message ends with its full name, in the form
		// package:id/enm_cont.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
