/*
 * Wraps one inflated evalute_item layout and holds three required TextViews, one ImageView and the
 * LinearLayout root. The inflate overloads inflate the layout and hand the root to bind, which
 * finds each child by id in a fixed order and is the only caller of the private constructor. A
 * missing child stops bind at once with an exception that names it.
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

public final class EvaluteItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView evlaCont;

	/**
	 * Unlike the other three children this is an ImageView, so the view under evla_menu must be an
	 * ImageView or a subclass of it.
	 */
	@NonNull
	public final ImageView evlaMenu;

	@NonNull
	public final TextView evlaRefute;

	@NonNull
	public final TextView evlaTime;

	private EvaluteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView evlaCont,
			@NonNull ImageView evlaMenu, @NonNull TextView evlaRefute, @NonNull TextView evlaTime) {
		this.rootView = rootView;
		this.evlaCont = evlaCont;
		this.evlaMenu = evlaMenu;
		this.evlaRefute = evlaRefute;
		this.evlaTime = evlaTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EvaluteItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EvaluteItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// false keeps the inflater from attaching; parent only supplies layout params, and addView
		// below does the attaching, which throws NullPointerException if attachToParent is true
		// and parent is null.
		View root = inflater.inflate(R.layout.evalute_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EvaluteItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// The lookup's result type comes from the variable it is assigned to, so a view found
		// under an id but of the wrong class fails with ClassCastException at that assignment
		// rather than being treated as missing.
		missingId: {
			id = R.id.evla_cont;
			TextView evlaCont = ViewBindings.findChildViewById(rootView, id);
			if (evlaCont == null) {
				break missingId;
			}

			id = R.id.evla_menu;
			ImageView evlaMenu = ViewBindings.findChildViewById(rootView, id);
			if (evlaMenu == null) {
				break missingId;
			}

			id = R.id.evla_refute;
			TextView evlaRefute = ViewBindings.findChildViewById(rootView, id);
			if (evlaRefute == null) {
				break missingId;
			}

			id = R.id.evla_time;
			TextView evlaTime = ViewBindings.findChildViewById(rootView, id);
			if (evlaTime == null) {
				break missingId;
			}

			// The root cast fails with ClassCastException if the layout's root is not a
			// LinearLayout.
			return new EvaluteItemBinding((LinearLayout) rootView, evlaCont, evlaMenu, evlaRefute,
					evlaTime);
		}
		// Reached only through a break; id then holds the first missing view's id, such as
		// R.id.evla_menu when evla_cont exists but evla_menu does not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
