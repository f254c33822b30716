/*
 * Wraps one inflated enlistrecords_item layout and holds its four required TextViews plus the
 * LinearLayout root. Both inflate overloads go through bind, the only caller of the private
 * constructor, so an instance exists only when all four views were found. bind looks them up in a
 * fixed order and throws on the first one missing, naming it by resource name.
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

public final class EnlistrecordsItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView enreCont;

	@NonNull
	public final TextView enreName;

	@NonNull
	public final TextView enreStatus;

	@NonNull
	public final TextView enreTime;

	/**
	 * Only bind calls this, after checking each view for null.
	 */
	private EnlistrecordsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView enreCont,
			@NonNull TextView enreName, @NonNull TextView enreStatus, @NonNull TextView enreTime) {
		this.rootView = rootView;
		this.enreCont = enreCont;
		this.enreName = enreName;
		this.enreStatus = enreStatus;
		this.enreTime = enreTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EnlistrecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EnlistrecordsItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach, so parent only provides layout params, and
		// attaching happens in the addView below; attachToParent true with a null parent throws
		// NullPointerException there.
		View root = inflater.inflate(R.layout.enlistrecords_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EnlistrecordsItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each null lookup breaks out with id still set to that view's id. If enre_cont and
		// enre_name are found but enre_status is not, id is R.id.enre_status, and enre_time is
		// never checked.
		missingId: {
			id = R.id.enre_cont;
			TextView enreCont = ViewBindings.findChildViewById(rootView, id);
			if (enreCont == null) {
				break missingId;
			}

			id = R.id.enre_name;
			TextView enreName = ViewBindings.findChildViewById(rootView, id);
			if (enreName == null) {
				break missingId;
			}

			id = R.id.enre_status;
			TextView enreStatus = ViewBindings.findChildViewById(rootView, id);
			if (enreStatus == null) {
				break missingId;
			}

			id = R.id.enre_time;
			TextView enreTime = ViewBindings.findChildViewById(rootView, id);
			if (enreTime == null) {
				break missingId;
			}

			// ClassCastException here if the layout's root is not a LinearLayout.
			return new EnlistrecordsItemBinding((LinearLayout) rootView, enreCont, enreName,
					enreStatus, enreTime);
		}
		// Converts the failing id into its full resource name, in the form package:id/enre_status,
		// so the message says which view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
