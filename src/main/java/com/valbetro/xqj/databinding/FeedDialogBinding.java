/*
 * Wraps one inflated feed_dialog layout and holds its six required children, four TextViews, one
 * EditText and one Switch, under a LinearLayout root. The inflate overloads inflate the layout and
 * hand the root to bind, which finds each child by id in a fixed order and is the only caller of
 * the private constructor. The first missing child makes bind throw an exception naming that id,
 * so a half-filled binding is never built.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class FeedDialogBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView cancel;

	@NonNull
	public final TextView confirm;

	@NonNull
	public final TextView detele;

	@NonNull
	public final EditText edit;

	@NonNull
	public final TextView recover;

	/**
	 * Typed as the platform android.widget.Switch, so the view under the swith id must be that
	 * class or a subclass of it, or the lookup's assignment throws ClassCastException.
	 */
	@NonNull
	public final Switch swith;

	private FeedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
			@NonNull TextView confirm, @NonNull TextView detele, @NonNull EditText edit,
			@NonNull TextView recover, @NonNull Switch swith) {
		this.rootView = rootView;
		this.cancel = cancel;
		this.confirm = confirm;
		this.detele = detele;
		this.edit = edit;
		this.recover = recover;
		this.swith = swith;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FeedDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so parent only sets layout params; addView below attaches it
		// and throws NullPointerException if attachToParent is true while parent is null.
		View root = inflater.inflate(R.layout.feed_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FeedDialogBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Lookups run in field order. If cancel, confirm and detele are found but edit is not, id
		// is R.id.edit and recover and swith are never checked.
		missingId: {
			id = R.id.cancel;
			TextView cancel = ViewBindings.findChildViewById(rootView, id);
			if (cancel == null) {
				break missingId;
			}

			id = R.id.confirm;
			TextView confirm = ViewBindings.findChildViewById(rootView, id);
			if (confirm == null) {
				break missingId;
			}

			id = R.id.detele;
			TextView detele = ViewBindings.findChildViewById(rootView, id);
			if (detele == null) {
				break missingId;
			}

			// A view found under edit that is not an EditText fails with ClassCastException at
			// this assignment, not through the missing-view path.
			id = R.id.edit;
			EditText edit = ViewBindings.findChildViewById(rootView, id);
			if (edit == null) {
				break missingId;
			}

			id = R.id.recover;
			TextView recover = ViewBindings.findChildViewById(rootView, id);
			if (recover == null) {
				break missingId;
			}

			id = R.id.swith;
			Switch swith = ViewBindings.findChildViewById(rootView, id);
			if (swith == null) {
				break missingId;
			}

			// ClassCastException if the inflated root is not a LinearLayout.
			return new FeedDialogBinding((LinearLayout) rootView, cancel, confirm, detele, edit,
					recover, swith);
		}
		// Reached only through a break; the stored id becomes a name of the form package:id/edit
		// in the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
