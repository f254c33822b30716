/*
 * Wraps one inflated evalute_popup layout whose LinearLayout root must contain a single required
 * TextView. inflate builds the view and passes the root to bind, which finds that TextView by id
 * and builds the binding, or throws naming evalu_cont if it is absent.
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

public final class EvalutePopupBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView evaluCont;

	private EvalutePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView evaluCont) {
		this.rootView = rootView;
		this.evaluCont = evaluCont;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EvalutePopupBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EvalutePopupBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches; parent only supplies layout params, and the explicit
		// addView attaches it, failing with NullPointerException when attachToParent is true and
		// parent is null.
		View root = inflater.inflate(R.layout.evalute_popup, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EvalutePopupBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// With one view the labeled block has a single exit: either the TextView is found and
		// returned, or id is left as R.id.evalu_cont for the message below.
		missingId: {
			id = R.id.evalu_cont;
			TextView evaluCont = ViewBindings.findChildViewById(rootView, id);
			if (evaluCont == null) {
				break missingId;
			}

			// ClassCastException if the inflated root is not a LinearLayout.
			return new EvalutePopupBinding((LinearLayout) rootView, evaluCont);
		}
		// Gives a name in the form package:id/evalu_cont, so the exception says which view is
		// missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
