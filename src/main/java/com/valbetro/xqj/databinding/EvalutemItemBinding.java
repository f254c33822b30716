/*
 * Wraps one inflated evalutem_item layout and holds its eleven required children, two
 * RoundedImageViews and nine TextViews, under a LinearLayout root. Both inflate overloads pass the
 * inflated root to bind, which is the only caller of the private constructor, so an instance
 * always has all eleven references set. bind looks the children up by id in a fixed order, leaves
 * the first missing id in a shared local and throws with that id's resource name. A root that is
 * not a LinearLayout makes bind fail at its cast.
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
 * Holds no state beyond these final view references and copies nothing from the views.
 */
public final class EvalutemItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RoundedImageView evaAvatar;

	@NonNull
	public final RoundedImageView evaAvatars;

	@NonNull
	public final TextView evaCont;

	@NonNull
	public final TextView evaName;

	@NonNull
	public final TextView evaNames;

	@NonNull
	public final TextView evaRefute;

	@NonNull
	public final TextView evaRefutetime;

	@NonNull
	public final TextView evaStatus;

	@NonNull
	public final TextView evaText;

	@NonNull
	public final TextView evaTexts;

	@NonNull
	public final TextView evaTime;

	/**
	 * Only bind calls this; argument order must match the order in bind's final new call, since
	 * all nine TextView parameters share one type and a swap would still compile.
	 */
	private EvalutemItemBinding(@NonNull LinearLayout rootView,
			@NonNull RoundedImageView evaAvatar, @NonNull RoundedImageView evaAvatars,
			@NonNull TextView evaCont, @NonNull TextView evaName, @NonNull TextView evaNames,
			@NonNull TextView evaRefute, @NonNull TextView evaRefutetime,
			@NonNull TextView evaStatus, @NonNull TextView evaText, @NonNull TextView evaTexts,
			@NonNull TextView evaTime) {
		this.rootView = rootView;
		this.evaAvatar = evaAvatar;
		this.evaAvatars = evaAvatars;
		this.evaCont = evaCont;
		this.evaName = evaName;
		this.evaNames = evaNames;
		this.evaRefute = evaRefute;
		this.evaRefutetime = evaRefutetime;
		this.evaStatus = evaStatus;
		this.evaText = evaText;
		this.evaTexts = evaTexts;
		this.evaTime = evaTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EvalutemItemBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the root gets no container layout params and is not attached; the
		// caller must add it to a hierarchy.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EvalutemItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach; parent only supplies layout params, and
		// addView below does the attaching, which throws NullPointerException for attachToParent
		// true with a null parent.
		View root = inflater.inflate(R.layout.evalutem_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EvalutemItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each null lookup breaks out of this block with id naming the view that failed. If the
		// first five are found but eva_refute is not, id is R.id.eva_refute and the last five are
		// never looked up.
		missingId: {
			id = R.id.eva_avatar;
			RoundedImageView evaAvatar = ViewBindings.findChildViewById(rootView, id);
			if (evaAvatar == null) {
				break missingId;
			}

			id = R.id.eva_avatars;
			RoundedImageView evaAvatars = ViewBindings.findChildViewById(rootView, id);
			if (evaAvatars == null) {
				break missingId;
			}

			id = R.id.eva_cont;
			TextView evaCont = ViewBindings.findChildViewById(rootView, id);
			if (evaCont == null) {
				break missingId;
			}

			id = R.id.eva_name;
			TextView evaName = ViewBindings.findChildViewById(rootView, id);
			if (evaName == null) {
				break missingId;
			}

			id = R.id.eva_names;
			TextView evaNames = ViewBindings.findChildViewById(rootView, id);
			if (evaNames == null) {
				break missingId;
			}

			id = R.id.eva_refute;
			TextView evaRefute = ViewBindings.findChildViewById(rootView, id);
			if (evaRefute == null) {
				break missingId;
			}

			// Looked up by its own id, separate from eva_refute; a layout that has only one of the
			// two still fails here or above.
			id = R.id.eva_refutetime;
			TextView evaRefutetime = ViewBindings.findChildViewById(rootView, id);
			if (evaRefutetime == null) {
				break missingId;
			}

			id = R.id.eva_status;
			TextView evaStatus = ViewBindings.findChildViewById(rootView, id);
			if (evaStatus == null) {
				break missingId;
			}

			id = R.id.eva_text;
			TextView evaText = ViewBindings.findChildViewById(rootView, id);
			if (evaText == null) {
				break missingId;
			}

			id = R.id.eva_texts;
			TextView evaTexts = ViewBindings.findChildViewById(rootView, id);
			if (evaTexts == null) {
				break missingId;
			}

			id = R.id.eva_time;
			TextView evaTime = ViewBindings.findChildViewById(rootView, id);
			if (evaTime == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout's root is not a LinearLayout.
			return new EvalutemItemBinding((LinearLayout) rootView, evaAvatar, evaAvatars, evaCont,
					evaName, evaNames, evaRefute, evaRefutetime, evaStatus, evaText, evaTexts,
					evaTime);
		}
		// Reached only through a break; getResourceName turns the stored id into a name of the
		// form package:id/eva_refutetime for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
